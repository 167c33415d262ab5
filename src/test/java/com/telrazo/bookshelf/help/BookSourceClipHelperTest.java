/*
 * Robolectric tests that drive BookSourceClipHelper through the system clipboard and check when it
 * adds a fragment tagged "ClipboardDialog". The first test starts with a clip that holds an Intent
 * instead of text, then a clip with a source URL inside other words. It confirms that URL with
 * tvSure and checks that the URL reached the load callback and was stored under "sourceUrl" in
 * ACache. After that, neither the same URL nor its .txt sibling brings a dialog. The second test
 * only checks that the bundled loader returns a value.
 */
package com.telrazo.bookshelf.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.utils.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class BookSourceClipHelperTest {
    /**
     * The .json URL is offered. The same path ending in .txt, used at the end of the first test,
     * must not bring a dialog.
     */
    private static final String URL = "https://books.example.com/source/xxl.json";

    @Test
    public void copiedSourceUrlIsOfferedOnceAndImportedOnSure() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BookSourceClipHelper helper = new BookSourceClipHelper(activity, activity.getSupportFragmentManager());
        List<String> loaded = new ArrayList<>();
        helper.setLoadBookSourceUrl(url -> {
            loaded.add(url);
            return Unit.INSTANCE;
        });

        // Any exception that reaches this thread's uncaught handler while the Intent clip is
        // checked is collected here, so the assertion below can report it. The finally block puts
        // the previous handler back so later tests keep it.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // This clip holds an Intent and no text, so checkClipboard must neither fail nor show
            // the dialog.
            activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newIntent("", new Intent()));
            helper.checkClipboard(false, activity);
            // Draining the main looper runs any work the check posted, so a dialog would already
            // be added before the lookup below.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertEquals(List.of(), crashes);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ClipboardDialog"));

        // The URL is wrapped in other words and is still picked out and offered.
        DialogFragment dialog = check(helper, activity, "import " + URL + " now");
        assertTrue(dialog != null && dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // tvSure passes exactly the bare URL to the callback once, without the surrounding words.
        assertEquals(List.of(URL), loaded);
        assertEquals(URL, ACache.get(activity).getAsString("sourceUrl"));
        assertNull(check(helper, activity, URL));
        assertNull(check(helper, activity, "https://books.example.com/source/xxl.txt"));
        // The count is still one after the two later checks, so neither of them called the
        // callback again.
        assertEquals(1, loaded.size());
    }

    @Test
    public void bundledSourceLoads() {
        assertNotNull(XxlSourceLoader.INSTANCE.invoke());
    }

    /**
     * This sets a plain-text clip, runs the check, drains the looper, and returns the tagged
     * fragment, or null when no dialog was added.
     */
    private static DialogFragment check(BookSourceClipHelper helper, FragmentActivity activity, String text) {
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", text));
        helper.checkClipboard(false, activity);
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ClipboardDialog");
    }
}
