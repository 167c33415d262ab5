/*
 * Sets up the process-wide services at launch and exposes the running instance through a static
 * accessor. onCreate stores the instance before calling super, so code reached from
 * BaseApplication's onCreate can already use getInstance. The order of the steps matters:
 * EnvironmentConfig.init fills HOST_URL before HttpHelper.init reads it, and key-value storage and
 * the user session are set up before either. The device id callback writes each id it receives
 * into shared preferences under the configured name and key.
 */
package com.telrazo.bookshelf;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.quararen.http.HttpHelper;
import com.quararen.imageloader.ImageLoader;
import com.quararen.prouter.PRouter;
import com.quararen.readerAds.AdsManager;
import com.quararen.renovace2.RenovaceCode;
import com.quararen.ut.SpUtil;
import com.quararen.ut.constans.Constants;
import com.quararen.ut.constans.FileConstants;
import com.telrazo.bookshelf.base.BaseApplication;
import com.telrazo.bookshelf.base.EnvironmentConfig;
import com.telrazo.bookshelf.base.SPConstant;
import com.telrazo.bookshelf.base.UserInfoManager;
import com.telrazo.bookshelf.config.AppHttpConfig;
import com.telrazo.bookshelf.utils.HttpErrorHandler;
import com.telrazo.bookshelf.utils.KVUtils;
import com.tortenex.deviceunique.OAIDHelper;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The app: app id and channel are BaseApplication's defaults; onCreate sets up storage, the
 * session, hosts, HTTP, router, images, downloads, ads and the device id for the whole process.
 */
public class MApplication extends BaseApplication {
    private static MApplication instance;

    public static MApplication getInstance() {
        return instance;
    }

    @Override
    public int getAppId() {
        return BaseApplication.Companion.getAppId();
    }

    @Override
    public String getChannel() {
        return BaseApplication.Companion.getChannel();
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        KVUtils.init(this);
        UserInfoManager.INSTANCE.init();
        FileConstants.initFileConfig(this);
        EnvironmentConfig.init(this);
        // Sets the response code that RenovaceCode counts as success, before any HTTP client
        // exists.
        RenovaceCode.CODE_SUCCESS = 200;
        HttpHelper.init(this, EnvironmentConfig.HOST_URL, AppHttpConfig.class, Constants.DEBUG);
        // Installed globally, so RxJava errors that reach no subscriber go to HttpErrorHandler.
        RxJavaPlugins.setErrorHandler(new HttpErrorHandler());
        PRouter.init(this, Constants.DEBUG);
        ImageLoader.init(this);
        Fresco.initialize(this);
        AdsManager.INSTANCE.init(this, getString(R.string.app_name), "YOUR_PANGLE_APP_ID", false, Constants.DEBUG, false);
        OAIDHelper.init(this, uuid -> SpUtil.get(SPConstant.Config.INSTANCE.getSpName())
                .saveData(SPConstant.Config.INSTANCE.getUUID(), uuid));
    }
}
