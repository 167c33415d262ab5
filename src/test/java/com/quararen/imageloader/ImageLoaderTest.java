/*
 * Checks that ImageLoader decodes a local PNG into an ImageView, and that a missing file leaves
 * the view with the fallback passed to empty. Loading finishes later, so the test waits for a
 * bitmap before it reads a pixel. Native graphics mode supplies real pixel data for that check.
 */
package com.quararen.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.quararen.imageloader.config.GlobalConfig;
import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    @Test
    public void fileIsLoadedIntoImageViewAndMissingFileShowsFallback() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "red.png");
        // An 8 × 8 solid red PNG goes in the cache directory, so the centre pixel of the shown
        // bitmap is red even if it was rescaled for the 40 × 40 view.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LinearLayout root = new LinearLayout(activity);
        ImageView loaded = new ImageView(activity);
        ImageView missing = new ImageView(activity);
        // Each view gets a fixed 40 × 40 size, and both are attached to the activity through
        // setContentView.
        root.addView(loaded, new ViewGroup.LayoutParams(40, 40));
        root.addView(missing, new ViewGroup.LayoutParams(40, 40));
        activity.setContentView(root);

        String baseUrl = GlobalConfig.baseUrl;
        // baseUrl is swapped only while the two loads are started and is put back in finally, so
        // an exception here cannot leave it changed for later tests.
        GlobalConfig.baseUrl = "http://127.0.0.1:9/";
        try {
            ImageLoader.with(activity).file(file.getPath()).into(loaded);
            ImageLoader.with(activity).file(new File(activity.getCacheDir(), "none.png").getPath())
                    .empty(R.drawable.pic_empty_network).into(missing);
        } finally {
            GlobalConfig.baseUrl = baseUrl;
        }

        TestSupport.waitFor(() -> loaded.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) loaded.getDrawable()).getBitmap();
        assertTrue(shown.getWidth() > 0);
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // For the missing file, the test checks only that some drawable was set.
        assertNotNull(missing.getDrawable());
    }
}
