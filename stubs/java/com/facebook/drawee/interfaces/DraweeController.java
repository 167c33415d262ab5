/*
 * Stand-in for Fresco (com.facebook), written for this project: only the members its code calls.
 * A controller loads its request's image (res:///id, asset:///path, file paths and URIs, content and
 * android.resource URIs, http and https) on a background thread, decodes it with BitmapFactory and
 * sets it on the view on the main thread, reporting to its listener. An animated WebP or GIF comes
 * as an AnimatedDrawable2 (started at once when auto-play is on); a still image has no animatable.
 */
package com.facebook.drawee.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each attach loads, decodes and shows the request's image: the whole source is read on the
 * executor and the result is posted to the main thread, and a result that arrives after onDetach
 * is dropped. Fresco's DraweeController is an interface, not a class. This stub caches nothing, so
 * every attach reads and decodes the image again, where Fresco would serve it from its caches.
 */
public final class DraweeController {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final String id = "controller_" + NEXT_ID.incrementAndGet();
    private final Executor executor;
    private final ImageRequest request;
    private final boolean autoPlayAnimations;
    private final ControllerListener<? super ImageInfo> listener;
    private volatile boolean attached;

    public DraweeController(Executor executor, ImageRequest request, boolean autoPlayAnimations,
                            ControllerListener<? super ImageInfo> listener) {
        this.executor = executor;
        this.request = request;
        this.autoPlayAnimations = autoPlayAnimations;
        this.listener = listener;
    }

    /**
     * Fresco's onAttach takes no arguments; this one needs the ImageView that the image is set on.
     */
    public void onAttach(final ImageView view) {
        attached = true;
        if (listener != null) {
            listener.onSubmit(id, null);
        }
        final Context context = view.getContext();
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                if (request == null || request.getSourceUri() == null) {
                    throw new IllegalArgumentException("no image request");
                }
                byte[] bytes = read(context, request.getSourceUri());
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    throw new IOException("cannot decode " + request.getSourceUri());
                }
                final AnimatedDrawable2 animatable = isAnimated(bytes) ? new AnimatedDrawable2(bitmap) : null;
                final Drawable drawable = animatable != null ? animatable
                        : new BitmapDrawable(context.getResources(), bitmap);
                final ImageInfo info = new ImageInfo(bitmap.getWidth(), bitmap.getHeight());
                main.post(() -> {
                    if (!attached) {
                        return;
                    }
                    view.setImageDrawable(drawable);
                    if (listener != null) {
                        listener.onFinalImageSet(id, info, animatable);
                    }
                    if (animatable != null && autoPlayAnimations) {
                        animatable.start();
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (attached && listener != null) {
                        listener.onFailure(id, e);
                    }
                });
            }
        });
    }

    public void onDetach() {
        attached = false;
        if (listener != null) {
            listener.onRelease(id);
        }
    }

    private static byte[] read(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        InputStream in;
        if ("res".equals(scheme)) {
            in = context.getResources().openRawResource(Integer.parseInt(uri.getLastPathSegment()));
        } else if ("asset".equals(scheme)) {
            String path = uri.getPath();
            in = context.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
        } else if (scheme == null || "file".equals(scheme)) {
            in = new FileInputStream(uri.getPath());
        } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            in = context.getContentResolver().openInputStream(uri);
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
            }
            in = connection.getInputStream();
        } else {
            throw new IOException("unsupported uri " + uri);
        }
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * An extended WebP whose header has the animation flag, or a GIF carrying a looping (NETSCAPE2.0)
     * application block.
     */
    private static boolean isAnimated(byte[] b) {
        if (b.length > 20 && ascii(b, 0, "RIFF") && ascii(b, 8, "WEBP") && ascii(b, 12, "VP8X")) {
            return (b[20] & 0x02) != 0;
        }
        if (b.length > 6 && ascii(b, 0, "GIF8")) {
            return new String(b, StandardCharsets.ISO_8859_1).contains("NETSCAPE2.0");
        }
        return false;
    }

    private static boolean ascii(byte[] b, int offset, String s) {
        for (int i = 0; i < s.length(); i++) {
            if (b[offset + i] != s.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
