/*
 * Stand-in for Fresco (com.facebook), written for this project: only the members its code calls.
 * Fresco needs native libraries that cannot load on the JVM; this one decodes with BitmapFactory on a
 * background thread and delivers to the view on the main thread. Like Fresco, it must be initialized
 * before controllers are built.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Fresco {
    private static ExecutorService executor;

    private Fresco() {
    }

    public static synchronized void initialize(Context context) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "fresco-decode");
                t.setDaemon(true);
                return t;
            });
        }
    }

    public static synchronized PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        if (executor == null) {
            throw new IllegalStateException("Fresco was not initialized: call Fresco.initialize(context) first");
        }
        return new PipelineDraweeControllerBuilder(executor);
    }
}
