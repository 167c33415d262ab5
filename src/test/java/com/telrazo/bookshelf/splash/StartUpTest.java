/*
 * Robolectric tests of SplashActivity's start-up choices. While the protocolConfig flag
 * isAgreeProtocol is unset, ProtocolTipDialog is shown and nothing starts. Agreeing stores the
 * flag and opens LoginActivity. A stored session plus the flag skips the dialog and opens
 * MainActivity. Rejecting shows ProtocolAgainTipDialog, and returning from it brings the first
 * dialog back without storing agreement. setUp clears the session, the preferences and
 * ProtocolTipDialog's companion state, so each test begins as a first launch.
 */
package com.telrazo.bookshelf.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quararen.ut.SpUtil;
import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.TestSupport;
import com.telrazo.bookshelf.base.EnvironmentConfig;
import com.telrazo.bookshelf.base.UserInfoManager;
import com.telrazo.bookshelf.bean.LoginModel;
import com.telrazo.bookshelf.dialog.ProtocolTipDialog;
import com.telrazo.bookshelf.login.LoginActivity;
import com.telrazo.bookshelf.login.LoginReposity;
import com.telrazo.bookshelf.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Before
    public void setUp() {
        TestSupport.server();
        UserInfoManager.INSTANCE.onLogout();
        // Without this, an agreement stored by an earlier test would hide the dialog.
        SpUtil.get("protocolConfig").clear();
        ProtocolTipDialog.Companion.destroy();
    }

    @Test
    public void agreeingOpensLoginWithoutSession() {
        FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tip = shown(splash, "ProtocolTipDialog");
        // While the dialog is up, the splash has started nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());

        tip.getDialog().findViewById(R.id.tvAgree).performClick();

        assertTrue(SpUtil.get("protocolConfig").readBoolean("isAgreeProtocol", false));
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
        // After agreeing, the splash finishes itself as it hands over to the login screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedSessionOpensMain() {
        AtomicReference<Object> got = new AtomicReference<>();
        // The login is done through the repository, and onLogin stores the session, so the splash
        // finds it. Setting the flag beforehand keeps the dialog from appearing.
        new LoginReposity().login("reader01", "password01", "").subscribe(got::set, got::set);
        TestSupport.waitFor(() -> got.get() != null);
        EnvironmentConfig.onLogin((LoginModel) got.get());
        SpUtil.get("protocolConfig").saveData("isAgreeProtocol", true);

        FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("ProtocolTipDialog"));

        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void rejectingAsksAgainAndReturnGoesBack() {
        FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tip = shown(splash, "ProtocolTipDialog");

        tip.getDialog().findViewById(R.id.tvReject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment again = shown(splash, "ProtocolAgainTipDialog");

        again.getDialog().findViewById(R.id.tvReturn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("ProtocolAgainTipDialog"));
        // Returning removes the second dialog and shows the first one again under the same tag.
        assertTrue(shown(splash, "ProtocolTipDialog").getDialog().isShowing());
        assertFalse(SpUtil.get("protocolConfig").readBoolean("isAgreeProtocol", false));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * This asserts that the tagged fragment is added and that its dialog exists and is showing,
     * naming the tag in the failure message.
     */
    private static DialogFragment shown(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " shown", dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog;
    }

    /** Runs the clock (countdown, replies from the server) until the splash starts the next screen. */
    private static Intent next(Activity splash) {
        AtomicReference<Intent> started = new AtomicReference<>();
        TestSupport.waitFor(() -> {
            // Each poll advances the main looper by 200 ms before checking, so countdowns and
            // posted replies progress. getNextStartedActivity consumes the intent it returns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            started.set(shadowOf(splash).getNextStartedActivity());
            return started.get() != null;
        });
        return started.get();
    }
}
