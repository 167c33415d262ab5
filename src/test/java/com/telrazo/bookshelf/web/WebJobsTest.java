/*
 * Tests WebActivity and its WebFragment under Robolectric's shadow WebView: the URL each page
 * loads, back navigation, the JavaScript bridge registered as appInterface, external schemes,
 * downloads, file choosing, a cached daily-gift page and the sourceDebug WebSocket server. Most
 * tests call signIn first, which logs in through LoginReposity, registers the session with
 * EnvironmentConfig and builds MainActivity until user info loads, because page URLs and bridge
 * replies embed the uid and token. open starts WebActivity from a throwaway activity via
 * WebActivity.start and rebuilds it from the captured Intent. webView and bridge then pull the
 * WebView and its interface out of the llRoot container.
 */
package com.telrazo.bookshelf.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.TestSupport;
import com.telrazo.bookshelf.base.EnvironmentConfig;
import com.telrazo.bookshelf.base.UserInfoManager;
import com.telrazo.bookshelf.bean.LoginModel;
import com.telrazo.bookshelf.edit.EditUserInfoActivity;
import com.telrazo.bookshelf.login.LoginReposity;
import com.telrazo.bookshelf.model.WebTransportModel;
import com.telrazo.bookshelf.view.activity.MainActivity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    /**
     * Query suffix the app appends to page URLs, expected at the end of each loaded URL.
     */
    private static final String PARAMS = "app=197&tune=ASO000";

    /**
     * Backend base URL without a trailing slash, so expected URLs are built as base plus path.
     */
    private String base;
    private LoginModel login;

    private void signIn() {
        // The "/$" pattern removes only a single trailing slash.
        base = TestSupport.server().baseUrl().replaceAll("/$", "");
        AtomicReference<Object> got = new AtomicReference<>();
        new LoginReposity().login("reader01", "password01", "").subscribe(got::set, got::set);
        TestSupport.waitFor(() -> got.get() != null);
        login = (LoginModel) got.get();
        // Logs out only after the login call returns, then installs the returned model through
        // EnvironmentConfig.
        UserInfoManager.INSTANCE.onLogout();
        EnvironmentConfig.onLogin(login);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> UserInfoManager.INSTANCE.getUserInfo() != null);
    }

    /**
     * Builds the page model passed in the Intent; as the first test shows, needState true gives a
     * toolbar and false gives none with a transparent status bar.
     */
    private static WebTransportModel model(String url, String title, boolean needState) {
        WebTransportModel model = new WebTransportModel();
        model.url = url;
        model.title = title;
        model.isNeedState = needState;
        return model;
    }

    private static ActivityController<WebActivity> open(WebTransportModel model) {
        // WebActivity.start needs an Activity to start from; a bare one is enough, and its shadow
        // records the Intent.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(caller, model);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    private static WebView webView(Activity activity) {
        // The WebView is expected to be the first child of llRoot.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.llRoot)).getChildAt(0);
    }

    private static WebFragment.AppInterface bridge(Activity activity) {
        // Returns the object the page reaches under the name appInterface, so bridge methods can
        // be called as the page would.
        return (WebFragment.AppInterface) shadowOf(webView(activity)).getJavascriptInterface("appInterface");
    }

    /** Runs a bridge call on its own thread, as the page's JavaScript does, then lets the UI catch up. */
    private static void js(Runnable call) throws InterruptedException {
        // A failure is caught on the worker thread and rethrown on the test thread, because an
        // error on another thread would not fail the test; idle then runs whatever the bridge
        // posted to the main thread.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                failure.set(t);
            }
        }, "JavaBridge");
        thread.start();
        thread.join();
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Fetches a page directly, failing on any status other than 200.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Reads the page model that a bridge call put into the WebActivity Intent under web_url_model.
     */
    private static WebTransportModel modelOf(Intent intent) {
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return (WebTransportModel) intent.getSerializableExtra("web_url_model");
    }

    @Test
    public void pageLoadsWithAppParamsUnderTheModelsBars() throws Exception {
        signIn();
        WebActivity agreement = open(model(WebUrlConfig.INSTANCE.getLanprotocolscHk(), "用戶協議", true)).get();
        ShadowWebView page = shadowOf(webView(agreement));
        // The agreement page gets lang=tc plus the app params, with the base URL as Referer
        // header, and the served HTML must carry the same title.
        assertEquals(base + "/lanprotocolsc?lang=tc&" + PARAMS, page.getLastLoadedUrl());
        assertEquals(base, page.getLastAdditionalHttpHeaders().get("Referer"));
        assertTrue(get(page.getLastLoadedUrl()).contains("<title>用戶協議</title>"));
        assertEquals(View.VISIBLE, agreement.getToolbar().getVisibility());
        assertEquals("用戶協議", ((TextView) agreement.findViewById(R.id.toolbar_title_tv)).getText().toString());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView(agreement).getSettings().getMixedContentMode());

        WebActivity mall = open(model(WebUrlConfig.INSTANCE.getWEB_MALL(), null, false)).get();
        // The mall URL carries the login's uid and token, so signIn must run first; with no title
        // and no state it has no toolbar and draws under a transparent status bar.
        assertEquals(base + "/mall/index?uid=" + login.uid + "&token=" + login.getToken() + "&" + PARAMS,
                shadowOf(webView(mall)).getLastLoadedUrl());
        assertNull(mall.getToolbar());
        assertEquals(Color.TRANSPARENT, mall.getWindow().getStatusBarColor());
        assertTrue((mall.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
    }

    @Test
    public void backWalksThePageHistoryBeforeClosing() {
        signIn();
        WebActivity activity = open(model(WebUrlConfig.INSTANCE.getDEVOTE_LIST(), "贡献榜", true)).get();
        ShadowWebView page = shadowOf(webView(activity));
        String start = base + "/func/devoteList?" + PARAMS;
        assertEquals(start, page.getLastLoadedUrl());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // With start and then the ranking page in history, back steps back to start instead of
        // closing.
        page.pushEntryToHistory(start);
        page.pushEntryToHistory(base + "/rankingList?id=1");
        assertTrue(activity.dispatchKeyEvent(back));
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(start, webView(activity).getUrl());
        assertFalse(activity.isFinishing());

        // When the current entry is the wxpay page, back does not step back; it clears history and
        // reloads the start URL, so the go-back count stays at 1.
        page.pushEntryToHistory(base + "/wxpay?order=1");
        assertTrue(activity.dispatchKeyEvent(back));
        assertTrue(page.wasClearHistoryCalled());
        assertEquals(start, page.getLastLoadedUrl());
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // The toolbar's navigation icon is taken as its last ImageButton child; tapping it closes
        // the screen whatever the history holds.
        ImageButton navigation = null;
        for (int i = 0; i < activity.getToolbar().getChildCount(); i++) {
            if (activity.getToolbar().getChildAt(i) instanceof ImageButton) {
                navigation = (ImageButton) activity.getToolbar().getChildAt(i);
            }
        }
        assertNotNull(navigation);
        navigation.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeHandsUserInfoCopiesAndCloses() throws Exception {
        // When logged out the share URL is null; after signIn it is built from the uid.
        UserInfoManager.INSTANCE.onLogout();
        assertNull(WebUrlConfig.INSTANCE.getNewUserShare());
        signIn();
        assertEquals(base + "/share/?uid=" + login.uid, WebUrlConfig.INSTANCE.getNewUserShare());
        WebActivity activity = open(model(WebUrlConfig.INSTANCE.getSIGN_IN(), "签到", true)).get();
        WebFragment.AppInterface bridge = bridge(activity);

        // login hands user info back to the page as a javascript:login({...}) URL carrying the uid
        // and the profile name.
        js(bridge::login);
        String handed = shadowOf(webView(activity)).getLastLoadedUrl();
        assertTrue(handed, handed.startsWith("javascript:login({"));
        assertTrue(handed, handed.contains("\"uid\":\"" + login.uid + "\"") && handed.contains("书虫小明"));

        // copyText puts the text on the clipboard and shows a copy toast.
        js(() -> bridge.copyText("INVITE-8848"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INVITE-8848", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        assertFalse(activity.isFinishing());
        // closeWebview finishes the activity with result code 3.
        js(bridge::closeWebview);
        assertTrue(activity.isFinishing());
        assertEquals(3, shadowOf(activity).getResultCode());
    }

    @Test
    public void bridgeOpensPagesAndRoutes() throws Exception {
        signIn();
        // The room's auid is carried into pages the bridge opens, as the ranking check shows.
        WebTransportModel room = model(WebUrlConfig.INSTANCE.getFANS_LIST(), "粉丝榜", true);
        room.auid = "20001";
        WebActivity activity = open(room).get();
        WebFragment.AppInterface bridge = bridge(activity);

        // market opens the mall, with its own title, in a new WebActivity.
        js(bridge::market);
        WebTransportModel mall = modelOf(shadowOf(activity).getNextStartedActivity());
        assertEquals(base + "/mall/index", mall.url);
        assertEquals("商城", mall.title);

        // ranking opens the list page with the room's auid and a transparent bar.
        js(bridge::ranking);
        WebTransportModel ranking = modelOf(shadowOf(activity).getNextStartedActivity());
        assertEquals(base + "/beautifulList", ranking.url);
        assertEquals("20001", ranking.auid);
        assertTrue(ranking.isTransBar());

        js(bridge::uploadAvatar);
        assertEquals(EditUserInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // userDetail for uid 10002 starts nothing and leaves the screen open.
        js(() -> bridge.userDetail("10002"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void externalSchemesAndDownloadsLeaveTheWebView() {
        signIn();
        ActivityController<WebActivity> controller = open(model(WebUrlConfig.INSTANCE.getVIP_MEMBER(), "会员", true));
        WebActivity activity = controller.get();
        WebView webView = webView(activity);
        ShadowWebView page = shadowOf(webView);
        String start = page.getLastLoadedUrl();

        // When a page finishes, the client runs a javascript: URL in it.
        page.getWebViewClient().onPageFinished(webView, start);
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:"));

        // Backend page URLs stay in the WebView, so false is returned and no Intent is started; a
        // non-web scheme is handed to the system as a VIEW Intent and true is returned.
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(webView, base + "/small/vippage"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        String pay = "alipays://platformapi/startapp?saId=10000007";
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, pay));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(pay), view.getData());
        // After returning from the external app, pause and resume reload the start URL, replacing
        // the javascript: URL loaded when the page finished.
        controller.pause().resume();
        assertEquals(start, page.getLastLoadedUrl());

        // Downloads are not handled in the WebView; the file URL is handed to the system as a VIEW
        // Intent.
        page.getDownloadListener().onDownloadStart(base + "/files/book.epub", "ua", "", "application/epub+zip", 10);
        view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(base + "/files/book.epub"), view.getData());
    }

    @Test
    public void fileChooserPicksFromTheGallery() {
        signIn();
        WebActivity activity = open(model(WebUrlConfig.INSTANCE.getFLOWER_GIFT(), "送花", true)).get();
        WebView webView = webView(activity);
        // Chooser request in open mode accepting images and MP4 video; the remaining getters
        // return null or false.
        WebChromeClient.FileChooserParams video = new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*", "video/mp4"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> { }, video));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("*/*", pick.getType());
        assertArrayEquals(new String[]{"video/*", "image/*"}, pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }

    @Test
    public void cachedDailyGiftPageIsPreferredAndCounted() throws Exception {
        signIn();
        // A page at dailygift/index.html in the cache dir is loaded from disk in place of the
        // remote daily-gift URL.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dailygift/index.html");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write("<html><title>gift</title></html>".getBytes(StandardCharsets.UTF_8));
        }
        // The index taken before opening points at the new visit record.
        int before = TestSupport.server().buryPoints().size();
        try {
            WebActivity activity = open(model(WebUrlConfig.INSTANCE.getFLOWER_DRAW(), "每日礼包", true)).get();
            assertEquals("file://" + cached.getPath(), shadowOf(webView(activity)).getLastLoadedUrl());
            TestSupport.waitFor(() -> TestSupport.server().buryPoints().size() > before);
            java.util.Map<String, String> visit = TestSupport.server().buryPoints().get(before);
            // The visit is recorded as a spreeStatistic call with the login's uid and type visit.
            assertTrue(visit.toString(), visit.get("path").endsWith("spreeStatistic"));
            assertEquals(String.valueOf(login.uid), visit.get("uid"));
            assertEquals("visit", visit.get("type"));
        } finally {
            // Deleted in finally so the cached page cannot affect later tests.
            cached.delete();
        }
    }

    @Test
    public void socketServerAnswersSourceDebugOnly() throws Exception {
        // Port 0 lets the server pick a free port; only the sourceDebug path accepts a connection.
        WebSocketServer server = new WebSocketServer(0);
        server.start();
        try {
            assertTrue(connects("ws://127.0.0.1:" + server.getListeningPort() + "/sourceDebug"));
            assertFalse(connects("ws://127.0.0.1:" + server.getListeningPort() + "/other"));
        } finally {
            server.stop();
        }
    }

    /**
     * Returns whether the handshake completed within five seconds; the handlers are empty because
     * only that result is needed.
     */
    private static boolean connects(String uri) throws InterruptedException {
        WebSocketClient client = new WebSocketClient(URI.create(uri)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        boolean open = client.connectBlocking(5, TimeUnit.SECONDS);
        client.closeBlocking();
        return open;
    }
}
