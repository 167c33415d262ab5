/*
 * Shows a web page inside a fragment and links it to native features. setWebTransportModel builds
 * the URL to load by adding query parameters; initData may swap that URL for a cached local file;
 * initView creates the WebView and calls loadUrl; setView, run from setViewData, applies settings
 * and installs the page clients. The WebViewClient and WebChromeClient handle the loading
 * animation, the title, file picking and external URL schemes. Pages call native code through
 * AppInterface, exposed as "appInterface", and native code answers by loading "javascript:" URLs.
 * The fields url, mWebTransportModel, isRefresh and activityWeakReference are shared by these
 * paths.
 */
package com.telrazo.bookshelf.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.base.BaseApplication;
import com.telrazo.bookshelf.base.EnvironmentConfig;
import com.telrazo.bookshelf.base.UserInfoManager;
import com.telrazo.bookshelf.model.WebTransportModel;
import com.telrazo.bookshelf.service.config.ConfigReposity;
import com.telrazo.bookshelf.utils.ToastUtil;
import com.telrazo.bookshelf.widget.SimpleWebpView;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.logger.LogUtil;
import com.quararen.prouter.PRouter;
import com.quararen.switchenv.EnvType;
import com.quararen.switchenv.SwitchEnvHelper;
import com.quararen.ut.AppCache;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment that owns a WebView created in code; the host sets the model and optional callbacks
 * before the view is built, because loadUrl reads url, map and mWebTransportModel.
 */
public class WebFragment extends SimpleBaseFragment {

    /**
     * Created with the application context in initView and set to null in onDestroy, which is why
     * the posted bridge callbacks check it for null.
     */
    private CompatWebView mWebView;
    private LinearLayout layout;
    private RelativeLayout rlClose;
    /**
     * Extra request headers, holding only a Referer; loadUrl sends them with most loads, and it is
     * created only in setWebTransportModel.
     */
    private Map<String, String> map;
    private ToolbarCallBack mToolbarCallBack;
    private OverrideUrlCallBack mOverrideUrlCallBack;
    private WebTransportModel mWebTransportModel;
    /**
     * Decorated URL that is actually loaded; it stays null until setWebTransportModel runs, and
     * loadUrl returns early while it is empty.
     */
    private String url = null;
    private AppInterface appInterface;
    /**
     * Lets a URL containing "adorable" load only on the first loadUrl call, so later refreshes
     * skip it.
     */
    private boolean isFirstLoad = true;
    /**
     * Set in onActivityCreated; most bridge methods, keyBack and onClickCopy call get() on it, so
     * they need that callback to have run.
     */
    private WeakReference<Activity> activityWeakReference;

    /**
     * Requires a non-null model with a non-null url. The model's own url is kept as given, and the
     * decorated copy goes into the url field.
     */
    public void setWebTransportModel(WebTransportModel mWebTransportModel) {
        this.mWebTransportModel = mWebTransportModel;
        LogUtil.d("setWebTransportModel pre --> " + mWebTransportModel.url);

        if (this.mWebTransportModel.url.contains("?")) {
            this.url = this.mWebTransportModel.url + "&app=" + BaseApplication.Companion.getAppId()
                    + "&tune=" + BaseApplication.Companion.getChannel();
        } else if (this.mWebTransportModel.url.contains("mall")) {
            this.url = this.mWebTransportModel.url + "?uid=" + UserInfoManager.INSTANCE.getUserId() + "&token=" + UserInfoManager.INSTANCE.getUserToken()
                    + "&app=" + BaseApplication.Companion.getAppId()
                    + "&tune=" + BaseApplication.Companion.getChannel();
        } else {
            this.url = this.mWebTransportModel.url + "?app=" + BaseApplication.Companion.getAppId()
                    + "&tune=" + BaseApplication.Companion.getChannel();
        }
        // A model with no auid inherits the current room id from EnvironmentConfig, if one is set.
        if (TextUtils.isEmpty(this.mWebTransportModel.auid) && !TextUtils.isEmpty(EnvironmentConfig.ROOM_ID)) {
            this.mWebTransportModel.auid = EnvironmentConfig.ROOM_ID;
        }

        LogUtil.d("setWebTransportModel result --> " + url);
        map = new HashMap<>();
        map.put("Referer", EnvironmentConfig.HOST_URL);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Prefer locally cached copies of these pages when present
        if (mWebTransportModel != null && mWebTransportModel.url.contains("/qyTurnTable/index.html")) {
            File file = new File(requireActivity().getCacheDir() + "/dailygift/index.html");
            if (file.exists()) {
                mWebTransportModel.url = "file://" + requireActivity().getCacheDir() + "/dailygift/index.html";
                url = mWebTransportModel.url;
            }
        } else if (mWebTransportModel != null && mWebTransportModel.url.contains("/com-tortenex-qi-yu-talent-show-v3.0/index.html")) {
            File file = new File(requireActivity().getCacheDir() + "/gameXX/index.html");
            if (file.exists()) {
                mWebTransportModel.url = "file://" + requireActivity().getCacheDir() + "/gameXX/index.html";
                url = mWebTransportModel.url;
            }
        }
    }

    /**
     * Loading animation and its container; they stay visible until onProgressChanged reports 100.
     */
    SimpleWebpView loadWebp;
    LinearLayout llLoading;

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_web;
    }

    /**
     * The root layout stays INVISIBLE until progress reaches 100, so the page appears only once it
     * has fully loaded. loadUrl is called at the end of this method, while the settings and
     * clients are applied later in setView.
     */
    @Override
    protected void initView(View view) {
        llLoading = view.findViewById(R.id.llLoading);
        loadWebp = view.findViewById(R.id.loadWebp);
        appInterface = new AppInterface();
        layout = view.findViewById(R.id.llRoot);
        rlClose = view.findViewById(R.id.rlClose);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        llLoading.setVisibility(View.VISIBLE);
        loadWebp.setVisibility(View.VISIBLE);


        loadWebp.loadRes(R.drawable.h5_loding);
        loadWebp.setAutoPlay(true);
        layout.setVisibility(View.INVISIBLE);
        // Added to llRoot here; onDestroy removes it from whatever parent it has before destroying
        // it.
        mWebView = new CompatWebView(getContext().getApplicationContext());
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        layout.addView(mWebView);
        loadUrl();
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        setView();
    }

    /**
     * Configures the WebView. The user agent is extended twice: first with ";qiyu", then with
     * "livemeng_android" with no separator, so a base agent "UA" ends up as
     * "UA;qiyulivemeng_android".
     */
    private void setView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + ";qiyu");
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.addJavascriptInterface(appInterface, "appInterface");
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // isFirstOpen is a static flag, so the cache is wiped only for the first web page opened
        // in the process; later pages keep it.
        if (EnvironmentConfig.isFirstOpen){
            EnvironmentConfig.isFirstOpen = false;
            mWebView.clearCache(true);
        }
        // Cached resources are used even when they have expired, and the network is used only for
        // missing entries.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        String cacheDirPath = getContext().getCacheDir()
                .getAbsolutePath() + File.separator + "web_cacha";
        Log.i("cachePath", cacheDirPath);
        mWebView.getSettings().setAppCachePath(cacheDirPath);


        mWebView.getSettings().setSupportZoom(true);
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Both branches make the WebView transparent; the transparent mode also clears the root
        // layout's background.
        if (mWebTransportModel != null && mWebTransportModel.isTrans()) {
            mWebView.setBackgroundColor(0);
            layout.setBackgroundColor(0);
        } else {
            mWebView.setBackgroundColor(0);
        }
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "livemeng_android");
        // Because && binds tighter than ||, the XUANXIU check guards only the first term. url must
        // be non-null here, and this condition must match the one in onDestroyView so that
        // register and unregister stay paired.
        if (!TextUtils.isEmpty(WebUrlConfig.INSTANCE.getXUANXIU()) && url.contains(WebUrlConfig.INSTANCE.getXUANXIU())
                || url.contains("gameXX/index.html") || url.contains("func/roompay") || url.contains("func/wxpay")) {
            EventBus.getDefault().register(this);
        }
        mWebView.setWebViewClient(client);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessage = filePathCallback;
                boolean isVideo = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();
                    for (String acceptType : acceptTypes) {
                        if (acceptType.contains("video")) {
                            isVideo = true;
                            break;
                        }

                    }
                }
                getLocalPicture(REQUEST_FILE_PICKER, isVideo);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtil.d("onProgressChanged---> " + url + " " + newProgress);

                if (newProgress == 100) {
                    rlClose.setVisibility(View.GONE);
                }

                if (newProgress == 100) {
                    loadWebp.stop();
                    llLoading.setVisibility(View.GONE);
                    loadWebp.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);
                } else {
                    if (!loadWebp.isRunning()) {
                        loadWebp.start();
                        llLoading.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    if (getActivity() != null && getActivity() instanceof WebActivity) {
                        WebActivity webActivity = (WebActivity) getActivity();
                        if (webActivity != null) {
                            webActivity.setWebTitle(title);
                        }
                    }
                }
                super.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * Pending file-chooser callback; it is completed in onActivityResult and must receive a value
     * for the page's file input to finish.
     */
    public ValueCallback<Uri[]> uploadMessage;
    private final int REQUEST_FILE_PICKER = 30001;

    public void getLocalPicture(int requestCode, boolean isVideo) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (isVideo) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*", "image/*"});
            } else {
                intent.setType("image/*");
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            if (isVideo) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*", "image/*"});
            } else {
                intent.setType("image/*");
            }
        }

        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_FILE_PICKER && uploadMessage != null) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                Uri[] results = null;

                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    Uri result = Uri.parse(dataString);
                }
            }
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        }
    }

    /**
     * Chooses how to load. Statistics are reported for the flower-draw and daily-gift pages. A URL
     * containing "family" loads without the Referer header. "invitationenter" is POSTed to the raw
     * model URL plus uid, with that same string as the body. "adorable" loads only once.
     * Everything else loads with the headers.
     */
    public void loadUrl() {
        if (TextUtils.isEmpty(url)) return;
        LogUtil.d("loadUrl---> " + url);
        if (url.contains(WebUrlConfig.INSTANCE.getFLOWER_DRAW()) || url.contains("dailygift/index.html")) {
            ReposityManager.get()
                    .getRepo(ConfigReposity.class).spreeStatistic(UserInfoManager.INSTANCE.getLoginModel().uid + "", "visit")
                    .subscribe();
        }

        // Reached only with a non-empty url, and mWebTransportModel is dereferenced below, so the
        // model must be set.
        if (!url.contains("family")) {
            if (url.contains("invitationenter")) {
                String postUrl = mWebTransportModel.url + "?uid=" + UserInfoManager.INSTANCE.getUserId();
                mWebView.postUrl(postUrl, postUrl.getBytes());
            } else {
                if (!url.contains("adorable")) {
                    mWebView.loadUrl(WebFragment.this.url, map);
                } else {
                    if (isFirstLoad) {
                        mWebView.loadUrl(WebFragment.this.url, map);
                        isFirstLoad = false;
                    }

                }
            }
        } else {
            mWebView.loadUrl(url);
        }
        //判断是否有隐藏头部
        if (TextUtils.isEmpty(mWebTransportModel.title) && mToolbarCallBack != null) {
            mToolbarCallBack.showHide(false);
        }
    }

    /**
     * Removes the clients first so that no callbacks reach this fragment during teardown. It then
     * detaches the view, blanks it, stops it and destroys it. Any exception, including one from
     * super.onDestroy, is printed and swallowed.
     */
    @Override
    public void onDestroy() {
        try {
            if (mWebView != null) {
                mWebView.setWebViewClient(null);
                mWebView.setDownloadListener(null);
                mWebView.setWebChromeClient(null);
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                mWebView.stopLoading();
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.clearHistory();
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
            if (layout != null) {
                layout.removeAllViews();
            }
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Copies text with the host activity's clipboard service, so activityWeakReference must
     * already be set.
     */
    public void onClickCopy(String code) {
        ClipboardManager cmb = (ClipboardManager) activityWeakReference.get().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(code);
    }

    /**
     * Copies the code, then starts WeChat's launcher activity by explicit component in a new task.
     * If that activity is absent, the launch throws ActivityNotFoundException, which this method
     * does not catch.
     */
    private void openWechat(String code) {
        onClickCopy(code);
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivityForResult(intent, 0);
    }

    /**
     * Hands every download URL to an ACTION_VIEW intent, so the system picks an app to handle it.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    WebViewClient client = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mWebView == null)
                return;

            appInterface.login();
            if (mWebTransportModel.diamond != null && !mWebTransportModel.diamond.isEmpty()) {
                appInterface.load(mWebTransportModel.diamond);
            }
            mWebView.loadUrl("javascript:" + "function invite(str) {window.appInterface.invite(str)}");

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            
            LogUtil.d("上个界面点位-------->" + url);
            if (url == null) return false;
            if (mOverrideUrlCallBack != null) {
                if (mOverrideUrlCallBack.shouldOverrideUrlLoading(webView, url)) {
                    return true;
                }
            }

            // Start pages whose model URL contains any of these entries are reloaded on return
            // from an external app.
            String[] deals = {WebUrlConfig.INSTANCE.getFLOWER_DRAW(), "dailygift/index.html", WebUrlConfig.INSTANCE.getPAY_PAL(), WebUrlConfig.INSTANCE.getVIP_MEMBER(), WebUrlConfig.INSTANCE.getNOBLE_MEMBER(), WebUrlConfig.INSTANCE.getCHARGE_MEMBER(),
            WebUrlConfig.INSTANCE.getSIGN_IN(),WebUrlConfig.INSTANCE.getAUTUMN_CARD(),"qixi2021",WebUrlConfig.INSTANCE.getSTAR_CARD()};
            try {
                if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    if (!mWebTransportModel.url.contains(WebUrlConfig.INSTANCE.getYIYUAN_PAY()) && !mWebTransportModel.url.contains(WebUrlConfig.INSTANCE.getJybuy()) && !mWebTransportModel.url.contains(WebUrlConfig.INSTANCE.getGoldCharge())
                    && !mWebTransportModel.url.contains(WebUrlConfig.INSTANCE.getBuyFanGroupVip()) && !mWebTransportModel.url.contains(WebUrlConfig.INSTANCE.getROOM_PAY())) {
                        for (int i = 0; i < deals.length; i++) {
                            if (mWebTransportModel.url.contains(deals[i])) {
                                isRefresh = true;
                            }
                        }
                        
                    }
                    return true;
                }
                // This scheme is not opened; a network-error toast is shown and the WebView loads
                // it itself.
                if (url.startsWith("tbopen://")) {
                    ToastUtil.show(getContext(), "网络异常请重新连接");
                    return false;
                }

                if (mWebTransportModel.url.contains(WebUrlConfig.INSTANCE.getROOM_PAY())){
                    if ((!url.contains("wxvip?"))&&(!url.contains("wxpay?"))){
                        if (url.startsWith("https://www.sobot.com")){

                        }
                    }
                    
                }
            } catch (Exception e) {
                // Most often reached when startActivity finds no app for the scheme; a toast says
                // Alipay or WeChat is not installed.
                ToastUtil.show(getContext(), "您还没有安装支付宝或者微信客户端");
                return false;
            }
            return false;
        }
    };

    /**
     * Always returns true, so the back press is always consumed. It navigates back only while the
     * current URL is not the start page. Known payment hosts clear the history and reload url
     * instead of going back. A PAY_PAL page finishes the activity but still falls through to the
     * reload or goBack.
     */
    public boolean keyBack() {
        if (mWebView.canGoBack() && !mWebView.getUrl().contains(mWebTransportModel.url)) {
            if (mWebView.getUrl().contains(WebUrlConfig.INSTANCE.getPAY_PAL())) {
                activityWeakReference.get().finish();
            }
            if (mWebView.getUrl().contains("https://mclient.alipay.com/home/") || mWebView.getUrl().contains(EnvironmentConfig.HOST_URL+"/wxpay")
                    || mWebView.getUrl().contains("https://wx.tenpay.com") || mWebView.getUrl().contains(EnvironmentConfig.HOST_URL+"/Webview/adorabledesc")) {
                mWebView.clearHistory();
                mWebView.loadUrl(url);

            } else {
                mWebView.goBack();
            }
            return true;
        }

        activityWeakReference.get().finish();
        return true;
    }

    /**
     * Methods called from page JavaScript on a WebView background thread. Anything that touches
     * views is therefore posted to the UI thread with runOnUiThread or mWebView.post.
     */
    class AppInterface {

        private AppInterface() {
        }

        @JavascriptInterface
        public void load(String balance) {
            activityWeakReference.get().runOnUiThread(() -> {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:" + "load(" + balance + ")");
                }
            });
        }

        @JavascriptInterface
        public void guraduinfo(int level) {
            activityWeakReference.get().runOnUiThread(() -> {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:" + "guraduinfo(" + level + ")");
                }
            });
        }

        @JavascriptInterface
        public void closeWebview() {
            mWebView.post(() -> {
                LogUtil.d("closeWebview--> " + activityWeakReference.get().getLocalClassName());
                if (activityWeakReference.get().getLocalClassName().contains("ViewerLiveRoomActivity")) {
                    LogUtil.d("closeWebview--> 1");
                } else {
                    LogUtil.d("closeWebview--> 2");
                    activityWeakReference.get().setResult(3);
                    activityWeakReference.get().finish();
                }
            });
        }

        @JavascriptInterface
        public void uploadAvatar() {
            mWebView.post(() -> {
                PRouter.openUrl(activityWeakReference.get(), "/userCenter/UserInfoEditActivity");
            });
        }

        @JavascriptInterface
        public void startLive() {
            mWebView.post(() -> {
                activityWeakReference.get().setResult(Activity.RESULT_OK);
                activityWeakReference.get().finish();
            });
        }

        @JavascriptInterface
        public void pushGlory() {
            if (mWebView != null) {
                mWebView.post(() -> {
                });
            }
        }

        @JavascriptInterface
        public void contactService() {
            if (mWebView != null) {
                mWebView.post(() -> {
                });
            }
        }

        @JavascriptInterface
        public void popVc() {
            closeWebview();
        }

        @JavascriptInterface
        public void login() {
            activityWeakReference.get().runOnUiThread(() -> {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:" + "login(" + UserInfoManager.INSTANCE.getUserInfo() + ")");
                }
            });
        }

        @JavascriptInterface
        public void invite(String content) {
        }

        @JavascriptInterface
        public void userLogout() {
            activityWeakReference.get().runOnUiThread(() -> {
                LogUtil.d("userLogout");
                ToastUtil.show(AppCache.getContext(), "注销成功");
            });
        }

        @JavascriptInterface
        public void buryStatistic(String code) {
            LogUtil.d("buryStatistic--> " + code);
            MobclickAgent.onEvent(AppCache.getContext(), "maidian_custom_" + code);
        }

        @JavascriptInterface
        public void showDetail(String code) {
            openWechat(code);
        }

        @JavascriptInterface
        public void userDetail(String uid) {
            LogUtil.d("userDetail--> " + uid);
            mWebView.post(() -> {
                Postcard postcard = ARouter.getInstance().build("/userCenter/userHome")
                        .withInt("uid", Integer.valueOf(uid));
                PRouter.openUrl(activityWeakReference.get(), postcard);
            });
        }

        @JavascriptInterface
        public void unionDetail(String organizeId) {
            LogUtil.d("unionDetail--> " + organizeId);
            mWebView.post(() -> {
                Postcard postcard = ARouter.getInstance().build("/guild/OrganizeDetailsActivity")
                        .withString("organize_id", organizeId);
                PRouter.openUrl(activityWeakReference.get(), postcard);
            });
        }

        @JavascriptInterface
        public void closeActivity() {
            LogUtil.d("closePay---closeActivity");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        @JavascriptInterface
        public void openNewWechatPay(String userPath, String orderInfo) {
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = orderInfo; // 填小程序原始id
            LogUtil.e("openNewWechatPay--> " + orderInfo);
            req.path = userPath;
            if (SwitchEnvHelper.get().getEnvType() == EnvType.Release) {
                // 可选打开开发版，体验版和正式版
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            } else {
                // 可选打开开发版，体验版和正式版
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
            }
            api.sendReq(req);
        }

        @JavascriptInterface
        public void onMessage(String dataString) {
            activityWeakReference.get().runOnUiThread(() -> {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:" + "onMessage(" + dataString + ")");
                }
            });
        }

        @JavascriptInterface
        public void market() {
            mWebView.post(() -> {
                WebTransportModel model = new WebTransportModel();
                model.url = WebUrlConfig.INSTANCE.getWEB_MALL();
                model.title = "商城";
                WebActivity.start(getActivity(), model);
            });
        }

        @JavascriptInterface
        public void ranking() {
            mWebView.post(() -> {
                WebTransportModel model = new WebTransportModel();
                model.url = WebUrlConfig.INSTANCE.getBEAUTI_FULLIST();
                model.auid = mWebTransportModel.auid;
                model.isTransBar = true;
                WebActivity.start(getActivity(), model);
            });
        }

        @JavascriptInterface
        public void openvippage() {
            mWebView.post(() -> {
                Postcard postcard = ARouter.getInstance().build("/userCenter/VipNobleActivity")
                        .withString("aUid", mWebTransportModel.auid)
                        .withInt("pageVipLevel", 1);
                PRouter.openUrl(activityWeakReference.get(), postcard);
            });
        }

        @JavascriptInterface
        public void flowerList() {
            mWebView.post(() -> {
                WebTransportModel model = new WebTransportModel();
                model.url = WebUrlConfig.INSTANCE.getFLOWER_LIST();
                model.title = "转盘列表";
                WebActivity.start(getContext(), model);
            });
        }

        @JavascriptInterface
        public void copyText(String content) {
            if (!TextUtils.isEmpty(content)) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(content);
                mWebView.post(() -> ToastUtil.show(mContext, "复制成功"));
            }

        }

        @JavascriptInterface
        public void setPreviousTag(String data) {

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityWeakReference = new WeakReference<>(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            loadUrl();
            isRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setToolbarCallBack(ToolbarCallBack mCallBack) {
        mToolbarCallBack = mCallBack;
    }

    /**
     * showHide(false) is called by loadUrl when the model has no title.
     */
    public interface ToolbarCallBack {
        void showHide(boolean isShow);
    }

    public void setOverrideUrlCallBack(OverrideUrlCallBack mOverrideUrlCallBack) {
        this.mOverrideUrlCallBack = mOverrideUrlCallBack;
    }

    /**
     * Returning true consumes the URL before any built-in scheme handling.
     */
    public interface OverrideUrlCallBack {
        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    /**
     * Set in shouldOverrideUrlLoading and read and cleared in onResume.
     */
    boolean isRefresh = false;

    @Override
    public void onDestroyView() {
        if (!TextUtils.isEmpty(WebUrlConfig.INSTANCE.getXUANXIU()) && url.contains(WebUrlConfig.INSTANCE.getXUANXIU())
                || url.contains("gameXX/index.html") || url.contains("func/roompay") || url.contains("func/wxpay")) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
