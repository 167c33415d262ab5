/*
 * Robolectric tests that drive ModifyPwdByPhoneActivity and ModifyOriginalPwdActivity for reader03
 * and prove each new password by logging in through LoginReposity. The SMS code is read back from
 * the server with lastSmsCode, so the right and wrong code paths can both be exercised. await
 * turns an RxJava Observable into a blocking call for the repository steps. After each test, the
 * password is reset to PASSWORD by SMS, because other tests share this account. One test checks
 * TimeCountUtil alone, covering its ticks after a cancel and a restart.
 */
package com.telrazo.bookshelf.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.TestSupport;
import com.telrazo.bookshelf.base.EnvironmentConfig;
import com.telrazo.bookshelf.base.UserInfoManager;
import com.telrazo.bookshelf.bean.LoginModel;
import com.telrazo.bookshelf.bean.SmsResult;
import com.telrazo.bookshelf.edit.UserReposity;
import com.telrazo.bookshelf.utils.TimeCountUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import io.reactivex.Observable;

/** Resetting the password by SMS code and changing it with the original one, for reader03 on the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {
    /**
     * This is reader03's phone number: once reader03 is logged in, the reset screen prefills
     * exactly this value.
     */
    private static final String PHONE = "13800000003";
    private static final String PASSWORD = "password03";
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        UserInfoManager.INSTANCE.onLogout();
    }

    /** Other test classes sign in as reader03 with its first password. */
    @After
    public void restorePassword() {
        UserReposity repo = new UserReposity();
        // A code is requested first, then passed to lostPasswd together with the smsid from the
        // reply. This runs after every test, even those that leave the password as it was.
        SmsResult sms = (SmsResult) await(repo.sendSms(PHONE, "3"));
        await(repo.lostPasswd(PHONE, PASSWORD, server.lastSmsCode(PHONE), sms.getSmsid()));
    }

    private static Object await(Observable<?> call) {
        AtomicReference<Object> got = new AtomicReference<>();
        // onNext and onError write to the same slot, so await returns either the value or the
        // Throwable. Callers cast the result, so an error surfaces as a cast failure in the test.
        call.subscribe(got::set, got::set);
        TestSupport.waitFor(() -> got.get() != null);
        return got.get();
    }

    private static Object login(String password) {
        // The empty third argument matches the other direct logins in these tests.
        return await(new LoginReposity().login("reader03", password, ""));
    }

    private <T extends Activity> T follow(Class<T> screen) {
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resetByPhoneSendsACodeCountsDownAndSetsTheNewPasswordOnlyWithTheRightCode() {
        ARouter.getInstance().build("/userCenter/modifyPwdByPhone").withInt("isForget", 1).navigation(app);
        ModifyPwdByPhoneActivity screen = follow(ModifyPwdByPhoneActivity.class);
        TextView getCode = screen.findViewById(R.id.tvStrCode);
        View ok = screen.findViewById(R.id.btnOk);
        // Ten digits keep the code button disabled, and the eleven-digit PHONE enables it.
        type(screen, R.id.etPhoneNumber, "1380000000");
        assertFalse(getCode.isEnabled());
        type(screen, R.id.etPhoneNumber, PHONE);
        assertTrue(getCode.isEnabled());
        type(screen, R.id.etPassWord, "newpass03");
        // OK needs the phone, the password and a code before it enables.
        assertFalse(ok.isEnabled());
        type(screen, R.id.etCode, "123456");
        assertTrue(ok.isEnabled());
        // Before any code has been sent, OK only toasts, and the toast is there immediately after
        // the click.
        ok.performClick();
        assertEquals("请先点击发送验证码", ShadowToast.getTextOfLatestToast());

        getCode.performClick();
        toast("验证码发送成功");
        // The countdown shows "60" right after sending and "59" one second later. The button stays
        // unclickable while it runs.
        assertEquals("60", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59", getCode.getText().toString());
        assertFalse(getCode.isClickable());

        String code = server.lastSmsCode(PHONE);
        // The wrong code is chosen so that it differs from the real one, whatever the server
        // issued.
        type(screen, R.id.etCode, code.equals("123456") ? "654321" : "123456");
        ok.performClick();
        toast("验证码错误");
        type(screen, R.id.etCode, code);
        // "short03" has 7 characters, so the local check toasts "密码必须大于8位" and the screen stays
        // open.
        type(screen, R.id.etPassWord, "short03");
        ok.performClick();
        assertEquals("密码必须大于8位", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // After 58 seconds in all the button is still locked. After 63 seconds it reads "获取验证码"
        // and can be clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(57));
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        type(screen, R.id.etPassWord, "newpass03");
        ok.performClick();
        // With the right code and "newpass03", the screen finishes, and a login with the new
        // password returns uid 10003.
        TestSupport.waitFor(screen::isFinishing);
        assertEquals(10003, ((LoginModel) login("newpass03")).uid);
    }

    @Test
    public void countdownRunsAgainAfterACancel() {
        List<Long> ticks = new ArrayList<>();
        // Trace for 3000 ms: the first run ticks 3000 and 2000 before the cancel, and no onFinish
        // follows. After resetMillis and start, the ticks run 3000, 2000, 1000, 0, then onFinish
        // adds -1.
        TimeCountUtil count = new TimeCountUtil(3000);
        count.setTimeCountUtilListener(new TimeCountUtil.TimeCountUtilListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                ticks.add(-1L);
            }
        });
        count.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        count.cancel();
        count.resetMillis(3000);
        count.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(List.of(3000L, 2000L, 3000L, 2000L, 1000L, 0L, -1L), ticks);
    }

    @Test
    public void changeWithTheOriginalPasswordClosesBothPasswordScreens() {
        // Logging reader03 in makes the phone screen prefill PHONE and show the original-password
        // row.
        EnvironmentConfig.onLogin((LoginModel) login(PASSWORD));
        ARouter.getInstance().build("/userCenter/modifyPwdByPhone").navigation(app);
        ModifyPwdByPhoneActivity byPhone = follow(ModifyPwdByPhoneActivity.class);
        assertEquals(PHONE, ((EditText) byPhone.findViewById(R.id.etPhoneNumber)).getText().toString());
        View former = byPhone.findViewById(R.id.ll_modify_pwd_by_former);
        assertEquals(View.VISIBLE, former.getVisibility());
        former.performClick();
        ModifyOriginalPwdActivity screen = follow(ModifyOriginalPwdActivity.class);

        // The uid field is prefilled from the session.
        assertEquals("10003", ((EditText) screen.findViewById(R.id.etUid)).getText().toString());
        View ok = screen.findViewById(R.id.btnOk);
        type(screen, R.id.etOldPassword, "wrongpass3");
        // "changed" has 7 characters and leaves OK disabled, while "changed03" has 9 and enables
        // it.
        type(screen, R.id.etNewPassword, "changed");
        assertFalse(ok.isEnabled());
        type(screen, R.id.etNewPassword, "changed03");
        assertTrue(ok.isEnabled());
        ok.performClick();
        // A wrong old password toasts and keeps the screen open. The right one toasts "修改成功" and
        // finishes both password screens.
        toast("原密码错误");
        assertFalse(screen.isFinishing());

        type(screen, R.id.etOldPassword, PASSWORD);
        ok.performClick();
        toast("修改成功");
        assertTrue(screen.isFinishing());
        assertTrue(byPhone.isFinishing());
        assertEquals(10003, ((LoginModel) login("changed03")).uid);
    }
}
