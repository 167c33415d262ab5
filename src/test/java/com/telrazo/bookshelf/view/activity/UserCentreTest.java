/*
 * Exercises the screens reached from MainActivity after a real login through LoginReposity: the
 * feedback and report forms, the instructions image, the rewarded-video screen and account
 * cancellation. signIn logs out, logs in, hands the LoginModel to EnvironmentConfig and builds
 * MainActivity, waiting until user info has loaded. open and follow then take the next Intent the
 * main screen started, check its target class and build that activity from it. Assertions read
 * what the backend recorded, the latest toast and whether screens finish.
 */
package com.telrazo.bookshelf.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quararen.renovace2.RenovaceException;
import com.quararen.ut.SpUtil;
import com.shizhefei.view.largeimage.LargeImageView;
import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.TestSupport;
import com.telrazo.bookshelf.base.EnvironmentConfig;
import com.telrazo.bookshelf.base.SPConstant;
import com.telrazo.bookshelf.base.UserInfoManager;
import com.telrazo.bookshelf.bean.LoginModel;
import com.telrazo.bookshelf.dialog.CancelAccountDialog;
import com.telrazo.bookshelf.login.LoginActivity;
import com.telrazo.bookshelf.login.LoginReposity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/** The user-centre screens the main screen opens, for reader02 (uid 10002; reader04 cancels) on the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    private BackendServer server;
    /**
     * Main screen of the current sign-in; open and follow read the Intents it starts, so each
     * signIn replaces it.
     */
    private MainActivity main;

    @Before
    public void signIn() {
        server = TestSupport.server();
        signIn("reader02", "password02");
    }

    /**
     * Logging out first means the wait below ends only on user info loaded for this account; the
     * cast fails if login returned an error.
     */
    private LoginModel signIn(String account, String password) {
        UserInfoManager.INSTANCE.onLogout();
        Object got = login(account, password);
        EnvironmentConfig.onLogin((LoginModel) got);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> UserInfoManager.INSTANCE.getUserInfo() != null);
        return (LoginModel) got;
    }

    /**
     * The same reference takes success or error, so the result is a LoginModel or the error, which
     * callers cast as they expect.
     */
    private static Object login(String account, String password) {
        AtomicReference<Object> got = new AtomicReference<>();
        new LoginReposity().login(account, password, "").subscribe(got::set, got::set);
        TestSupport.waitFor(() -> got.get() != null);
        return got.get();
    }

    /** Taps a main-screen button and starts the screen it opens, checking which one it is. */
    private <T extends Activity> T open(int button, Class<T> screen) {
        main.findViewById(button).performClick();
        return follow(screen);
    }

    private <T extends Activity> T follow(Class<T> screen) {
        // Waits until an Intent is pending, since the click may start the screen later, then
        // consumes it so the next follow sees only the next Intent.
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the captured Intent gives the new screen the extras the main screen set.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void fill(Activity screen, String contact, String content) {
        ((EditText) screen.findViewById(R.id.etLinkWay)).setText(contact);
        ((EditText) screen.findViewById(R.id.etFeedBackContent)).setText(content);
    }

    @Test
    public void feedbackWithATagIsSentAndTheScreenStays() {
        FeedBackActivity screen = open(R.id.btn_feedback, FeedBackActivity.class);
        assertEquals("问题反馈", screen.getTitle().toString());
        RecyclerView tags = screen.findViewById(R.id.rv_list);
        // Six tag items are laid out; tapping the third selects it and leaves the first
        // unselected, and idling 100 ms of looper time runs any delayed selection update.
        assertEquals(6, tags.getChildCount());
        tags.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(tags.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertTrue(tags.findViewHolderForAdapterPosition(2).itemView.isSelected());

        // The index taken before sending points at the new record, because the shared server list
        // may already hold feedback from other tests.
        int before = server.feedbacks().size();
        fill(screen, "wx_reader02", "书架同步有时会慢");
        screen.findViewById(R.id.btnOk).performClick();
        TestSupport.waitFor(() -> server.feedbacks().size() > before);
        Map<String, Object> sent = server.feedbacks().get(before);
        assertEquals("10002", sent.get("uid"));
        assertEquals("wx_reader02", sent.get("contact"));
        assertEquals("书架同步有时会慢", sent.get("content"));
        TestSupport.waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        // Plain feedback shows a success toast and leaves the screen open, unlike report mode
        // below.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void reportIsSentAndTheScreenCloses() {
        // Reaches the same screen by route with typeOfFunction 1, which switches it to report mode
        // with its own title and submit label.
        ARouter.getInstance().build("/userCenter/feedBack").withInt("typeOfFunction", 1).navigation(main);
        FeedBackActivity screen = follow(FeedBackActivity.class);
        assertEquals("举报我们", screen.getTitle().toString());
        assertEquals("提交", ((Button) screen.findViewById(R.id.btnOk)).getText().toString());

        int before = server.feedbacks().size();
        fill(screen, "13800000002", "有违规内容");
        screen.findViewById(R.id.btnOk).performClick();
        // Report mode finishes the screen after a successful send.
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("有违规内容", server.feedbacks().get(before).get("content"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsContactAndContent() {
        FeedBackActivity screen = open(R.id.btn_feedback, FeedBackActivity.class);
        Button ok = screen.findViewById(R.id.btnOk);
        int before = server.feedbacks().size();

        // With both fields empty the contact check runs first; performClick calls the listener
        // even on a disabled button, so the missing-content message still appears once a contact
        // is typed.
        ok.performClick();
        assertEquals(screen.getString(R.string.tips_link_no_isempty), ShadowToast.getTextOfLatestToast());

        fill(screen, "wx_reader02", "");
        assertFalse(ok.isEnabled());
        ok.performClick();
        assertEquals(screen.getString(R.string.tips_content_is_noempty), ShadowToast.getTextOfLatestToast());

        fill(screen, "", "内容");
        assertFalse(ok.isEnabled());
        fill(screen, "wx_reader02", "内容");
        assertTrue(ok.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        // No step submitted anything, so the server count is unchanged.
        assertEquals(before, server.feedbacks().size());
    }

    @Test
    public void instructionsShowTheTallGuideImage() {
        InstructionsActivity screen = open(R.id.btn_instructions, InstructionsActivity.class);
        LargeImageView guide = screen.findViewById(R.id.iv_img);
        // A positive height and room to scroll down show that the guide image loaded and is taller
        // than the view.
        assertTrue(guide.getHeight() > 0);
        assertTrue(guide.canScrollVertically(1));
    }

    @Test
    public void rewardedVideoClearsTheBannerFlagWithAToast() {
        // Set first so the wait proves the video screen cleared it.
        EnvironmentConfig.isShowBannerAd = true;
        open(R.id.btn_ads_video, AdsVideoActivity.class);
        TestSupport.waitFor(() -> !EnvironmentConfig.isShowBannerAd);
        assertEquals("视频播放完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelAccountEndsTheSessionDropsTheAccountAndOpensLogin() {
        // Signs in again as the cancelling account, replacing the main screen built in setUp.
        LoginModel session = signIn("reader04", "password04");
        main.findViewById(R.id.btn_cancel_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling commits the dialog so it can be found by its simple class name tag.
        CancelAccountDialog dialog = (CancelAccountDialog) main.getSupportFragmentManager()
                .findFragmentByTag(CancelAccountDialog.class.getSimpleName());
        dialog.requireView().findViewById(R.id.tv_submit).performClick();

        // Confirming opens login, finishes the main screen and clears the login model both in
        // memory and in the user store.
        follow(LoginActivity.class);
        TestSupport.waitFor(main::isFinishing);
        assertFalse(UserInfoManager.INSTANCE.hasLogin());
        assertNull(UserInfoManager.INSTANCE.getLoginModel());
        assertNull(SpUtil.get(SPConstant.User.INSTANCE.getSpName()).readString(SPConstant.User.INSTANCE.getKEY_USER_LOGIN_MODEL()));

        // A password login now fails with code 500, and auto-login with the old session, put back
        // locally first, fails with 401, so the server has dropped the account and not just the
        // local session.
        assertEquals(500, ((RenovaceException) login("reader04", "password04")).getCode());
        UserInfoManager.INSTANCE.updateLoginModel(session);
        AtomicReference<Object> auto = new AtomicReference<>();
        new LoginReposity().autoLogin(session.uid).subscribe(auto::set, auto::set);
        TestSupport.waitFor(() -> auto.get() != null);
        assertEquals(401, ((RenovaceException) auto.get()).getCode());
    }
}
