/*
 * Checks the dialog base classes through two concrete dialogs in a Robolectric activity. The
 * gravity handler chain picks one handler class per GravityEnum value and applies its window
 * settings when the dialog is shown. The cancelable handler decides whether a back press closes a
 * dialog. The account error dialog's auto-close fires between 900 and 1100 ms of main-looper time.
 */
package com.telrazo.bookshelf.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.dialog.AccountErrorDialog;
import com.telrazo.bookshelf.dialog.ProtocolAgainTipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialogBaseTest {
    /**
     * A fresh activity is built for each test method, because JUnit makes a new instance per test;
     * every dialog here is shown through its fragment manager.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void gravityHandlerFollowsGravityEnum() {
        AccountErrorDialog dialog = new AccountErrorDialog();
        // Indexed by ordinal, so this table must follow GravityEnum's declaration order; adding or
        // reordering a constant needs a matching entry here, or the lookup below fails or compares
        // against the wrong class.
        Class<?>[] expected = {
                BaseDialogGravityHandler.class, BottomDialogGravityHandler.class, BaseDialogGravityHandler.class,
                BaseDialogGravityHandler.class, CenterDialogGravityHandler.class, BaseDialogGravityHandler.class,
                HeightFullScreenDialogGravityHandler.class, FullWithContentDialogGravityHandler.class,
                TranFullScreenDialogGravityHandler.class};
        for (GravityEnum gravity : GravityEnum.values()) {
            // Each value gets a new base handler; build() must return the concrete handler class
            // for the gravity set on it, and that handler must keep the gravity.
            BaseDialogGravityHandler handler = new BaseDialogGravityHandler(dialog);
            handler.setGravityEnum(gravity);
            BaseDialogGravityHandler built = handler.build();
            assertSame(gravity.name(), expected[gravity.ordinal()], built.getClass());
            assertEquals(gravity, built.getGravityEnum());
        }

        // The window attributes are read only after show and a looper idle, since the style
        // reaches the window once the dialog is showing.
        dialog.applyGravityStyle(GravityEnum.Bottom);
        dialog.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager.LayoutParams params = dialog.getDialog().getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(R.style.dialogAnimBottom, params.windowAnimations);
    }

    @Test
    public void cancelableHandlerDecidesWhetherBackCloses() {
        ProtocolAgainTipDialog fixed = ProtocolAgainTipDialog.Companion.newInstance();
        fixed.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fixed.getBaseCancelableHandler() instanceof CanNotCancelHandler);
        // The CanNotCancelHandler swallows back, so the dialog is still showing afterwards.
        pressBack(fixed.getDialog());
        assertTrue(fixed.getDialog().isShowing());
        fixed.dismiss();

        AccountErrorDialog cancelable = AccountErrorDialog.Companion.newInstance("tip");
        cancelable.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelable.getBaseCancelableHandler() instanceof CanCancelHandler);
        // The Dialog object is kept so its state can still be checked after the fragment closes
        // it.
        Dialog shown = cancelable.getDialog();
        pressBack(shown);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
    }

    @Test
    public void accountErrorDialogClosesItselfAfterOneSecond() {
        AccountErrorDialog dialog = new AccountErrorDialog.TipBuild().setErrorTip("密码错误")
                .setAutoClose(1000, host.getLifecycle()).build();
        dialog.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = dialog.getDialog();
        assertEquals("密码错误", ((TextView) shown.findViewById(R.id.tvErrorTip)).getText().toString());

        // 900 ms and then another 200 ms bracket the 1000 ms auto-close: the dialog is still
        // showing at 900 and gone by 1100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(shown.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(shown.isShowing());
    }

    /**
     * Both halves of the key press are sent, because a Dialog acts on back only when an up event
     * follows a tracked down event.
     */
    private static void pressBack(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
