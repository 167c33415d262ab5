package com.telrazo.bookshelf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telrazo.bookshelf.base.EnvironmentConfig;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Shared by the tests: the replacement server in-process, and waiting for work that crosses threads. */
public final class TestSupport {
    /**
     * Kept in a static field, so later calls reuse the one server.
     */
    private static BackendServer server;

    private TestSupport() {
    }

    /**
     * The replacement server on the port the app's settings name (8866, or -Dbackend.port), started once per
     * sandbox, with the app's hosts pointed at it as the host config would.
     */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(Integer.getInteger("backend.port", 8866));
        }
        // Drops baseUrl's last character, so the hosts carry no trailing slash.
        String base = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        // The hosts are set on every call, not only when the server first starts.
        EnvironmentConfig.HOST_CONFIG = server.hostConfigUrl();
        EnvironmentConfig.HOST_URL = base;
        EnvironmentConfig.HOST_WEB_URL = base;
        EnvironmentConfig.HOST_NEW_WEB_URL = base;
        EnvironmentConfig.G_URL = base;
        EnvironmentConfig.STATIC = base;
        return server;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // 15 s of wall time; a condition already true returns after one idle.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // idle() runs only tasks due now and does not move the clock; the sleep below gives
            // other threads time.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
