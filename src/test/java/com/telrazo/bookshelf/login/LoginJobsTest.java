/*
 * Robolectric tests that open the login index and the account-login screen through ARouter and
 * PRouter routes, click through them, and check started intents, toasts, dialog fragments and the
 * session in UserInfoManager against the BackendServer that TestSupport provides. Each test starts
 * logged out. The server's privacyPolicy and touristlogin switches and the UMShareAPI WeChat
 * account are shared state, and setUp and the @After method reset them. nextStarted consumes one
 * started intent per call, and follow builds the next screen from that intent after checking its
 * class. openIndex waits until the server's answer has reached the agreement box, so the clicks
 * that follow see the intended state.
 */
package com.telrazo.bookshelf.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quararen.prouter.PRouter;
import com.quararen.ut.helper.ActivityManager;
import com.quararen.prouter.PRouterCallBack;
import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.TestSupport;
import com.telrazo.bookshelf.base.UserInfoManager;
import com.telrazo.bookshelf.bean.LoginModel;
import com.telrazo.bookshelf.model.LoginViewModel;
import com.telrazo.bookshelf.model.UpDataModel;
import com.telrazo.bookshelf.model.WebTransportModel;
import com.telrazo.bookshelf.view.activity.MainActivity;
import com.telrazo.bookshelf.web.WebActivity;
import com.telrazo.bookshelf.web.WebUrlConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/** The login index and the account login, reached through their routes, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // Clearing the session here lets the tests assert that getLoginModel and getUserInfo stay
        // null when a login does not go through.
        UserInfoManager.INSTANCE.onLogout();
        // With no WeChat account registered, the WeChat button shows "未安装该应用" instead of signing
        // in, as the WeChat test checks first.
        UMShareAPI.registerAccount(SHARE_MEDIA.WEIXIN, null);
    }

    @After
    public void restoreServerAndSignIn() {
        // Tests turn these switches off, so they are put back on and the next test starts with
        // both on.
        server.setSwitch("privacyPolicy", true);
        server.setSwitch("touristlogin", true);
        UMShareAPI.registerAccount(SHARE_MEDIA.WEIXIN, null);
    }

    /**
     * peekNextStartedActivity only looks at the intent, while getNextStartedActivity removes it.
     * Each call therefore consumes exactly one start, and a screen that starts two activities
     * needs two calls.
     */
    private Intent nextStarted() {
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private <T extends FragmentActivity> T follow(Class<T> screen) {
        Intent next = nextStarted();
        // The intent's component class must match before the activity is built from that same
        // intent, so its extras reach the screen as on a device.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * This counts, across everything the server has recorded so far, the bury points whose
     * bury_type equals the given type.
     */
    private static long buryCount(BackendServer server, String type) {
        return server.buryPoints().stream().filter(p -> type.equals(p.get("bury_type"))).count();
    }

    /**
     * The login index as /login/login opens it. The server's privacyPolicy switch decides the agreement box
     * on resume (off ticks it); this waits until that answer has reached the screen.
     */
    private LoginActivity openIndex(boolean agreed) {
        // The inverse is needed because an off switch ticks the box, as the method comment states.
        server.setSwitch("privacyPolicy", !agreed);
        // The baseline is taken before the screen opens, so only a type "9" point sent after this
        // moment ends the wait for an unticked box.
        long notAgreed = buryCount(server, "9");
        PRouter.openUrl(app, "/login/login");
        LoginActivity index = follow(LoginActivity.class);
        CheckBox box = index.findViewById(R.id.cbAgree);
        // A ticked box can be seen directly. An unticked one is the starting state, so the wait
        // relies on the new type "9" bury point to show that the server's answer has arrived.
        TestSupport.waitFor(() -> agreed ? box.isChecked() : buryCount(server, "9") > notAgreed);
        return index;
    }

    /**
     * This blocks until a fragment with the tag has been added, then returns it cast to
     * DialogFragment.
     */
    private static DialogFragment dialog(FragmentActivity screen, String tag) {
        TestSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void routesOpenTheirScreensAndFillAutowiredExtras() {
        // The int extra "type" is autowired into the field. With no tip extra, tip comes out as
        // the empty string, not null.
        ARouter.getInstance().build("/login/login").withInt("type", 1).navigation(app);
        LoginActivity index = follow(LoginActivity.class);
        assertEquals(1, index.type);
        assertEquals("", index.tip);

        // PRouter.openUrl also accepts an ARouter postcard and keeps its extras.
        PRouter.openUrl(app, ARouter.getInstance().build("/login/LOGIN_BY_ACCOUNT").withInt("type", 1));
        assertEquals(1, follow(LoginByAccountActivity.class).type);

        // Query parameters become string extras. back_url keeps its own encoded query intact, and
        // no "url" extra is added.
        PRouter.openUrl(app, Uri.parse("/login/login?tip=" + Uri.encode("请先登录") + "&back_url=" + Uri.encode("http://a/b?c=1")));
        LoginActivity withTip = follow(LoginActivity.class);
        assertEquals("请先登录", withTip.tip);
        assertEquals("http://a/b?c=1", withTip.getIntent().getStringExtra("back_url"));
        assertFalse(withTip.getIntent().hasExtra("url"));

        // An unregistered route reports LOSTURL through onFailed and starts no activity.
        AtomicReference<PRouterCallBack.TYPE> failed = new AtomicReference<>();
        PRouter.openUrl(app, "/userCenter/nowhere", new PRouterCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(PRouterCallBack.TYPE type, String reason) {
                failed.set(type);
            }
        });
        assertEquals(PRouterCallBack.TYPE.LOSTURL, failed.get());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginButtonsDoNothingUntilTheAgreementIsTicked() {
        // A WeChat account is registered, so only the unticked agreement can be what stops the
        // WeChat button below.
        UMShareAPI.registerAccount(SHARE_MEDIA.WEIXIN, Map.of("unionid", "wx-gate"));
        LoginActivity index = openIndex(false);
        CheckBox box = index.findViewById(R.id.cbAgree);
        View tip = index.findViewById(R.id.ivTipAgree);
        assertFalse(box.isChecked());
        assertEquals(View.VISIBLE, tip.getVisibility());

        index.findViewById(R.id.btnLoginWx).performClick();
        index.findViewById(R.id.btnLoginAccount).performClick();
        index.findViewById(R.id.btnLoginTourist).performClick();
        // Letting one second of delayed work run shows that the blocked clicks posted nothing that
        // starts a screen later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(UserInfoManager.INSTANCE.getLoginModel());
        assertNull(UserInfoManager.INSTANCE.getUserInfo());

        // Ticking the box hides the tip at once. The account button then opens the account screen
        // with the default type 0.
        box.performClick();
        assertEquals(View.GONE, tip.getVisibility());
        index.findViewById(R.id.btnLoginAccount).performClick();
        assertEquals(0, follow(LoginByAccountActivity.class).type);
    }

    @Test
    public void touristLoginFollowsTheSwitchThenOpensMainAndChecksForUpdates() {
        // With touristlogin off, the tourist button is hidden. The wait is needed because its
        // visibility follows the server's reply.
        server.setSwitch("touristlogin", false);
        LoginActivity hidden = openIndex(true);
        TestSupport.waitFor(() -> hidden.findViewById(R.id.btnLoginTourist).getVisibility() == View.GONE);

        server.setSwitch("touristlogin", true);
        LoginActivity index = openIndex(true);
        View tourist = index.findViewById(R.id.btnLoginTourist);
        TestSupport.waitFor(() -> tourist.getVisibility() == View.VISIBLE);
        AtomicReference<UpDataModel> update = new AtomicReference<>();
        // observeForever catches the update check result, which arrives after the tourist login.
        index.getViewModel(LoginViewModel.class).getUpdataLiveData().observeForever(update::set);

        tourist.performClick();
        // A tourist login starts MainActivity, finishes the index, and stores a session whose
        // nickname starts with "游客" and whose token is not empty.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(index.isFinishing());
        LoginModel session = UserInfoManager.INSTANCE.getLoginModel();
        assertTrue(session.getNickname().startsWith("游客"));
        assertFalse(UserInfoManager.INSTANCE.getUserToken().isEmpty());
        TestSupport.waitFor(() -> update.get() != null);
        assertEquals("1.0.3", update.get().getVersion());
    }

    @Test
    public void wechatLoginSignsInThroughTheRegisteredAccountOrSaysNotInstalled() {
        LoginActivity index = openIndex(true);
        index.findViewById(R.id.btnLoginWx).performClick();
        // The setUp left no WeChat account registered, so the click only toasts, and no session or
        // screen follows.
        TestSupport.waitFor(() -> "未安装该应用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(UserInfoManager.INSTANCE.getLoginModel());

        Map<String, String> wechat = new HashMap<>();
        // nanoTime makes the unionid differ from one run to the next.
        wechat.put("unionid", "wx-union-" + System.nanoTime());
        wechat.put("name", "微信书友");
        wechat.put("iconurl", "http://img.example.com/wx.png");
        wechat.put("gender", "女");
        UMShareAPI.registerAccount(SHARE_MEDIA.WEIXIN, wechat);
        index.findViewById(R.id.btnLoginWx).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(index.isFinishing());
        LoginModel session = UserInfoManager.INSTANCE.getLoginModel();
        assertEquals("微信书友", session.getNickname());
        assertEquals("女", session.getSex());
        // A WeChat sign-in records "weixin" as the last referer, while an account login records
        // "sy".
        assertEquals("weixin", UserInfoManager.INSTANCE.getLast_referer());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheWebPages() {
        LoginActivity index = openIndex(true);
        // The agreement link opens a page titled "用户协议" at getLanprotocolscHk, with isReadProtocol
        // set.
        index.findViewById(R.id.tvUserAgreement).performClick();
        WebTransportModel agreement = (WebTransportModel) nextStarted().getSerializableExtra("web_url_model");
        assertEquals("用户协议", agreement.title);
        assertEquals(WebUrlConfig.INSTANCE.getLanprotocolscHk(), agreement.url);
        assertTrue(agreement.isReadProtocol());

        ((CheckBox) index.findViewById(R.id.cbAgree)).performClick();
        // The privacy link starts WebActivity titled "隐私政策" at getPrivacyscHk, with isReadProtocol
        // false.
        index.findViewById(R.id.tvUserPrivate).performClick();
        Intent privacy = nextStarted();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        WebTransportModel page = (WebTransportModel) privacy.getSerializableExtra("web_url_model");
        assertEquals("隐私政策", page.title);
        assertEquals(WebUrlConfig.INSTANCE.getPrivacyscHk(), page.url);
        assertFalse(page.isReadProtocol());
    }

    @Test
    public void indexShowsTheTipExtraTheNewUserDialogForCode500AndOtherErrorsAsToasts() {
        // A tip extra is shown in CommonTipDialog with its cancel button hidden.
        ARouter.getInstance().build("/login/login").withString("tip", "您的账号已在别处登录").navigation(app);
        LoginActivity tipped = follow(LoginActivity.class);
        View tip = dialog(tipped, "CommonTipDialog").requireView();
        assertEquals("您的账号已在别处登录", text(tip, R.id.tvContent));
        assertEquals(View.GONE, tip.findViewById(R.id.btnCancel).getVisibility());

        LoginActivity index = openIndex(true);
        // Without a tip extra, no CommonTipDialog appears, even after the looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(index.getSupportFragmentManager().findFragmentByTag("CommonTipDialog"));
        LoginViewModel vm = index.getViewModel(LoginViewModel.class);
        // A wrong password comes back as a toast and adds no dialog.
        vm.loginByPhone("reader01", "wrongpass1", 0);
        TestSupport.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(index.getSupportFragmentManager().findFragmentByTag("CommonTipDialog"));

        // An unknown account comes back as the new-user dialog instead of a toast, and the index
        // stays open.
        vm.loginByPhone("nobody99", "password99", 0);
        View newUser = dialog(index, "CommonTipDialog").requireView();
        assertEquals("您好，您是尊贵的新用户，请您使用微信进行首次登录", text(newUser, R.id.tvContent));
        assertFalse(index.isFinishing());
    }

    /**
     * The index is opened with the agreement ticked, so the account button goes through. Both
     * fields are then filled.
     */
    private LoginByAccountActivity openAccountLogin(String account, String password) {
        LoginActivity index = openIndex(true);
        index.findViewById(R.id.btnLoginAccount).performClick();
        LoginByAccountActivity screen = follow(LoginByAccountActivity.class);
        ((EditText) screen.findViewById(R.id.etAccount)).setText(account);
        ((EditText) screen.findViewById(R.id.etPwd)).setText(password);
        return screen;
    }

    @Test
    public void accountSubmitNeedsTwoCharacterAccountAndEightCharacterPassword() {
        // The thresholds are at least 2 account characters and at least 8 password characters. "r"
        // with "password" (8) is disabled, "re" enables the button, and "passwor" (7) disables it
        // again.
        LoginByAccountActivity screen = openAccountLogin("", "");
        EditText account = screen.findViewById(R.id.etAccount);
        EditText password = screen.findViewById(R.id.etPwd);
        View submit = screen.findViewById(R.id.btnSubmit);
        assertFalse(submit.isEnabled());
        account.setText("r");
        password.setText("password");
        assertFalse(submit.isEnabled());
        account.setText("re");
        assertTrue(submit.isEnabled());
        password.setText("passwor");
        assertFalse(submit.isEnabled());
    }

    @Test
    public void accountLoginStoresTheSessionAndOpensMain() {
        LoginByAccountActivity screen = openAccountLogin("reader01", "password01");
        // The index is still alive behind the account screen. ActivityManager hands back that
        // instance so the test can check that it finishes too.
        LoginActivity index = (LoginActivity) ActivityManager.getActivity(LoginActivity.class);
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // reader01 has uid 10001 on this server.
        assertEquals(10001, UserInfoManager.INSTANCE.getLoginModel().uid);
        assertFalse(UserInfoManager.INSTANCE.getUserToken().isEmpty());
        assertEquals("sy", UserInfoManager.INSTANCE.getLast_referer());
        assertTrue(screen.isFinishing());
        assertTrue(index.isFinishing());
    }

    @Test
    public void wrongPasswordShowsAnErrorThatClosesAfterOneSecondAndReenablesSubmit() {
        LoginByAccountActivity screen = openAccountLogin("reader01", "wrongpass1");
        View submit = screen.findViewById(R.id.btnSubmit);
        submit.performClick();
        // Submit stays disabled while the request runs and while the error dialog is up.
        assertFalse(submit.isEnabled());
        DialogFragment error = dialog(screen, "AccountErrorDialog");
        assertEquals("账号或密码错误", text(error.requireView(), R.id.tvErrorTip));
        assertNull(UserInfoManager.INSTANCE.getLoginModel());
        assertFalse(submit.isEnabled());

        // At 900 ms the error dialog is still added. After 100 ms more, 1000 ms in all, it is gone
        // and submit is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(error.isAdded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(error.isAdded());
        assertTrue(submit.isEnabled());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void forgotOpensTheResetByPhoneScreenWithoutTheOriginalPasswordLink() {
        LoginByAccountActivity screen = openAccountLogin("", "");
        // The forgot link opens the reset screen with isForget 1, which hides the row linking to
        // the original-password change.
        screen.findViewById(R.id.tvForget).performClick();
        ModifyPwdByPhoneActivity reset = follow(ModifyPwdByPhoneActivity.class);
        assertEquals(1, reset.isForget);
        assertEquals(View.GONE, reset.findViewById(R.id.ll_modify_pwd_by_former).getVisibility());
    }
}
