/*
 * Hosts a WebFragment declared in the layout and drives it from a WebTransportModel passed in the
 * launching intent. start packs the model, user info and login model as extras.
 * onActivityCreateStart reads the model, and setViewData then initializes libraries, restores the
 * login model, picks toolbar or full-screen mode from isNeedState and hands the model to the
 * fragment. Both the hardware back key and toolbar navigation go to the fragment's keyBack, so the
 * fragment decides whether the press was consumed.
 */
package com.telrazo.bookshelf.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.base.EnvironmentConfig;
import com.telrazo.bookshelf.base.UserInfoManager;
import com.telrazo.bookshelf.bean.LoginModel;
import com.telrazo.bookshelf.bean.UserInfo;
import com.telrazo.bookshelf.config.AppHttpConfig;
import com.telrazo.bookshelf.model.WebTransportModel;
import com.telrazo.bookshelf.utils.ChannelUtil;
import com.telrazo.bookshelf.utils.HttpErrorHandler;
import com.telrazo.bookshelf.utils.StatusBarUtil;
import com.quararen.http.HttpHelper;
import com.quararen.prouter.PRouter;
import com.quararen.renovace2.RenovaceCode;
import com.quararen.share.ShareConfig;
import com.quararen.share.UShare;
import com.quararen.ut.AppCache;
import com.quararen.ut.ClickUtil;
import com.quararen.ut.constans.Constants;
import com.quararen.ut.constans.FileConstants;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.plugins.RxJavaPlugins;

public class WebActivity extends SimpleBaseActivity {

    private final String Spname = "qiyu";
    private final String processKey = "processKey";
    /**
     * Looked up from the layout fragment R.id.webFragment in setViewData.
     */
    private WebFragment webFragment;
    WebTransportModel mWebTransportModel;
    private LoginModel mLoginModel;
    private UserInfo mUserInfo;

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    /**
     * model must not be null. An empty auid is filled from EnvironmentConfig.ROOM_ID when that is
     * set. The current user info and login model travel as extras with it.
     */
    public static void start(Context context, WebTransportModel model) {
        Intent intent = new Intent(context, WebActivity.class);
        if (TextUtils.isEmpty(model.auid) && !TextUtils.isEmpty(EnvironmentConfig.ROOM_ID)) {
            model.auid = EnvironmentConfig.ROOM_ID;
        }
        // These three keys must match the ones read back in onActivityCreateStart and setViewData;
        // the model is read as Serializable, the other two as Parcelable.
        intent.putExtra("web_url_model", model);
        intent.putExtra("key_web_userinfo", UserInfoManager.INSTANCE.getUserInfo());
        intent.putExtra("key_web_login_model", UserInfoManager.INSTANCE.getLoginModel());
        context.startActivity(intent);
    }


    @Override
    protected int requestLayoutId() {
        // Fresco is initialized here, just before the layout id is returned to the base class.
        Fresco.initialize(this);
        return R.layout.activity_web;
    }

    @Override
    protected void onActivityCreateStart() {
        super.onActivityCreateStart();
        // setViewData uses this model with no null check, so the activity must be launched with
        // the web_url_model extra, as start does.
        mWebTransportModel = (WebTransportModel) getIntent().getSerializableExtra("web_url_model");
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(this.getResources().getDrawable(R.color.white));
        UserInfoManager.INSTANCE.init();
        FileConstants.initFileConfig(AppCache.getContext());
        boolean init = mWebTransportModel.isReadProtocol();
        Log.d("webactivity isRead ", "" + init);
        // isReadProtocol gates the environment, HTTP and Rx error handler setup; the same flag
        // also goes to UShare.init below, so with false none of the three are set up here.
        if (init) {
            //初始化环境
            EnvironmentConfig.init(AppCache.getContext());
            // The static success code is set to 200 before HttpHelper.init runs.
            RenovaceCode.CODE_SUCCESS = 200;
            // 全局Http请求
            HttpHelper.init(AppCache.getContext(), EnvironmentConfig.HOST_URL, AppHttpConfig.class, Constants.DEBUG);
            // 错误日志捕捉
            RxJavaPlugins.setErrorHandler(new HttpErrorHandler());
        }

        /**
         * 渠道
         */
        ShareConfig shareConfig = newShareConfig().setChannel(getChannel());
        UShare.init(AppCache.getContext(), shareConfig, init);
        PRouter.init(AppCache.getContext(), Constants.DEBUG);
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setScenarioType(AppCache.getContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMConfigure.setProcessEvent(true);
        webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.webFragment);
        // isTransBar only makes the status bar transparent and is independent of the isNeedState
        // choice below.
        if (mWebTransportModel.isTransBar()) {
            StatusBarUtil.transparentStatusBar(this);
        }
        mUserInfo = this.getIntent().getParcelableExtra("key_web_userinfo");
        mLoginModel = this.getIntent().getParcelableExtra("key_web_login_model");
        // A login model carried in the intent is pushed into UserInfoManager; when the extra is
        // absent UserInfoManager is left untouched.
        if (mLoginModel != null) {
            UserInfoManager.INSTANCE.updateLoginModel(mLoginModel);
        }

        // With isNeedState the title is shown and isToolBarEnable returns true; without it,
        // cancelState lets the content extend behind the status bar.
        if (mWebTransportModel.isNeedState) {
            setTitle(mWebTransportModel.title);
        } else {
            cancelState();
        }
        // Lets the fragment show or hide the toolbar; when the activity has no toolbar the call
        // does nothing.
        webFragment.setToolbarCallBack(new WebFragment.ToolbarCallBack() {
            @Override
            public void showHide(boolean isShow) {
                if (getToolbar() != null) {
                    getToolbar().setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            }
        });
        webFragment.setWebTransportModel(mWebTransportModel);
        // Toolbar navigation uses the same fragment keyBack as the hardware back key, but only
        // when ClickUtil.isClickAvalible returns true.
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isClickAvalible()) {
                        webFragment.keyBack();
                    }
                }
            });
        }
    }

    private ShareConfig newShareConfig() {
        return new ShareConfig("YOUR_UMENG_APPKEY")  //设置友盟统计的appKey
                .setQQKv("YOUR_QQ_APPID", "YOUR_QQ_APPKEY")  //设置QQ授权信息
                .setWechatKv("YOUR_WECHAT_APPID", "YOUR_WECHAT_APPSECRET")   //设置微信授权信息
                .setChannel(getChannel()); //设置渠道
    }

    private void cancelState() {
        // On API 21 and up the status bar stays but the layout goes under it and the bar turns
        // transparent; older versions set FLAG_FULLSCREEN, which hides it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                    .FLAG_FULLSCREEN);
        }
    }

    @Override
    protected boolean isToolBarEnable() {
        // Before the model has been read from the intent, the toolbar defaults to enabled.
        if (mWebTransportModel != null) {
            return mWebTransportModel.isNeedState;
        }
        return true;
    }

    /**
     * 获取渠道
     */
    String getChannel() {
        return ChannelUtil.getChannel(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because of the short-circuit, keyBack runs only for the back key; other keys return
        // false, and the back key returns whatever the fragment's keyBack reports.
        return ((keyCode == KeyEvent.KEYCODE_BACK) && keyBack());
    }

    public void setWebTitle(String title) {
        setTitle(title);
    }

    private boolean keyBack() {
        return webFragment.keyBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
