/*
 * Drives the app's first run under Robolectric as a single test: the splash and its consent
 * dialog, the login screen, the account login, then the main screen once its image has loaded. At
 * each step a view is clicked, then follow waits for the Intent that the screen starts and builds
 * the next activity from it, so extras are passed on as they would be on a device. idle and follow
 * advance the main looper clock in small slices with real sleeps in between, which lets work
 * finishing on other threads reach the looper.
 */
package com.telrazo.bookshelf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telrazo.bookshelf.login.LoginActivity;
import com.telrazo.bookshelf.login.LoginByAccountActivity;
import com.telrazo.bookshelf.splash.SplashActivity;
import com.telrazo.bookshelf.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start: launches the app under Robolectric as Android would, follows it from the launcher to the login
 * screen and, signed in, to the main screen; prints each screen's visible texts and saves a PNG of it.
 * Run with {@code mvn -q test-compile exec:exec@launch}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    /**
     * 720 × 1280 px is the configured 360 × 640 dp screen at xhdpi, where one dp is two pixels.
     */
    private static final int W = 720;
    private static final int H = 1280;
    /**
     * Counts screenshots so that the file names sort in the order they were taken.
     */
    private int shot;

    /**
     * Runs only the launch method through JUnitCore, so the Robolectric runner still sets up the
     * app; it prints each failure's trace and exits with 0 on success and 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(LaunchApp.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws IOException {
        TestSupport.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(300);
        show("Splash with the consent dialog", splash);
        // This works only while the consent dialog is showing, since dialog returns null otherwise
        // and dialogView then throws.
        dialogView(splash).findViewById(R.id.tvAgree).performClick();
        idle(300);
        show("Splash after consent", splash);

        Activity login = follow(splash, LoginActivity.class);
        idle(500);
        show("Login", login);
        CheckBox agree = login.findViewById(R.id.cbAgree);
        // performClick toggles the box, so it is clicked only when unchecked, which leaves it
        // checked either way.
        if (!agree.isChecked()) {
            agree.performClick();
        }
        login.findViewById(R.id.btnLoginAccount).performClick();

        Activity account = follow(login, LoginByAccountActivity.class);
        ((TextView) account.findViewById(R.id.etAccount)).setText("reader01");
        ((TextView) account.findViewById(R.id.etPwd)).setText("password01");
        idle(100);
        show("Login by account", account);
        account.findViewById(R.id.btnSubmit).performClick();

        Activity main = follow(account, MainActivity.class);
        ImageView avatar = main.findViewById(R.id.iv_read);
        // Waits up to 100 slices of 50 ms, 5 s of looper time, for the image view to get a
        // drawable before the shot.
        for (int i = 0; i < 100 && avatar.getDrawable() == null; i++) {
            idle(50);
        }
        show("Main (signed in)", main);
    }

    /** Runs the main looper (clock included) for ms, letting replies from the server thread arrive. */
    private static void idle(long ms) {
        // Advances in 50 ms slices, sleeping 20 ms of real time after each. ms is rounded up to a
        // whole slice, so idle(120) runs three slices, 150 ms in all.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    /** Waits until the activity starts the next one, then builds that one with the started Intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // The 20 s deadline is real time, because each pass also sleeps. getNextStartedActivity
        // removes the Intent it returns, so each start is seen only once.
        long end = System.currentTimeMillis() + 20000;
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        // Fails at once when the screen opened some activity other than the expected one.
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + next.getComponent());
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Dialog dialog(Activity activity) {
        // Only fragments of the support manager are searched, so the activity must be a
        // FragmentActivity, and a dialog shown without a DialogFragment is not found.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                Dialog d = ((DialogFragment) f).getDialog();
                if (d != null && d.isShowing()) {
                    return d;
                }
            }
        }
        return null;
    }

    private static View dialogView(Activity activity) {
        return dialog(activity).getWindow().getDecorView();
    }

    /** Prints the screen's name and shown texts, and saves it as NN-name.png under screens.dir. */
    private void show(String name, Activity activity) throws IOException {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        View decor = activity.getWindow().getDecorView();
        texts(decor);
        Dialog dialog = dialog(activity);
        if (dialog != null) {
            System.out.println("  -- dialog");
            texts(dialog.getWindow().getDecorView());
        }

        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The decor gets exactly the full 720 × 1280, as a window would give it, before it is
        // drawn into the bitmap.
        decor.measure(exactly(W), exactly(H));
        decor.layout(0, 0, W, H);
        decor.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            // Dims the screen with black at alpha 0x99 of 0xff, then draws the dialog at its own
            // size, capped at the screen and centred; a 600 × 400 dialog lands at 60, 440.
            canvas.drawColor(0x99000000);
            d.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.AT_MOST));
            d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            canvas.translate((W - d.getMeasuredWidth()) / 2f, (H - d.getMeasuredHeight()) / 2f);
            d.draw(canvas);
        }
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        // Builds the file name from the lower-cased name: runs of other characters become one
        // hyphen and a trailing one is dropped, so "Main (signed in)" as the fifth shot gives
        // 05-main-signed-in.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot,
                name.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("-$", "")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }

    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    private static void texts(View view) {
        // A view that is not shown, either itself or because of a hidden parent, is skipped along
        // with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // The transformation method is applied so text prints as it is displayed, for example
            // a password field in its masked form.
            CharSequence text = textView.getTransformationMethod() == null ? textView.getText()
                    : textView.getTransformationMethod().getTransformation(textView.getText(), textView);
            if (text != null && text.length() > 0) {
                // Newlines become spaces so that each text stays on one output line.
                System.out.println("  " + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i));
            }
        }
    }
}
