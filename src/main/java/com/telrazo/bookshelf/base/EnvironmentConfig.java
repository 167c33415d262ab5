package com.telrazo.bookshelf.base;

import android.content.Context;
import android.text.TextUtils;

import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.bean.HostConfig;
import com.telrazo.bookshelf.bean.LoginModel;
import com.telrazo.bookshelf.service.config.ConfigReposity;

/**
 * The hosts the app talks to. init fills the host-config address and the first API host from the
 * settings when they are still unset; updateCacheConfig replaces the hosts with the ones the host
 * config names.
 */
public class EnvironmentConfig {
    public static String HOST_CONFIG = "";
    public static String HOST_URL = "";
    public static String HOST_WEB_URL = "";
    public static String HOST_NEW_WEB_URL = "";
    public static String G_URL = "";
    public static String STATIC = "";
    public static String ROOM_ID = "";
    public static boolean isFirstOpen = true;
    public static boolean isShowBannerAd = true;

    public static void init(Context context) {
        // Only empty values are filled, so hosts set before init are kept.
        if (TextUtils.isEmpty(HOST_CONFIG)) {
            HOST_CONFIG = context.getString(R.string.host_config_url);
        }
        if (TextUtils.isEmpty(HOST_URL)) {
            HOST_URL = context.getString(R.string.host_url);
        }
    }

    /**
     * The hosts are overwritten with whatever the config returns. HOST_CONFIG and ROOM_ID are left
     * as they are.
     */
    public static void updateCacheConfig(HostConfig hostConfig) {
        HOST_URL = hostConfig.getMain();
        HOST_WEB_URL = hostConfig.getQyweb();
        HOST_NEW_WEB_URL = hostConfig.getQywebnew();
        G_URL = hostConfig.getGurl();
        STATIC = hostConfig.getStaticX();
    }

    public static void onLogin(LoginModel loginModel) {
        UserInfoManager.INSTANCE.updateLoginModel(loginModel);
    }

    /**
     * Tells the server with the session that is ending (type 1 also cancels the account), then
     * clears the local login whatever the answer.
     */
    public static void onLogout(int type) {
        // The local session is cleared on success and on error alike, so a failed request cannot
        // keep the user logged in.
        ReposityManager.get().getRepo(ConfigReposity.class).logout(type)
                .subscribe(o -> UserInfoManager.INSTANCE.onLogout(), e -> UserInfoManager.INSTANCE.onLogout());
    }
}
