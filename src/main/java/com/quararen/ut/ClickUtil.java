package com.quararen.ut;

/**
 * Debounce for clicks: a click counts only when the previous counted one is at least
 * MIN_INTERVAL ms old.
 */
public class ClickUtil {

    private static final long MIN_INTERVAL = 500L;
    /**
     * Starts at 0, so the first click always counts.
     */
    private static long sLastClick;

    private ClickUtil() {
    }

    public static synchronized boolean isClickAvalible() {
        long now = System.currentTimeMillis();
        // For example, with the last counted click at 1000 ms, a click at 1400 is rejected, and
        // one at 1500 counts and becomes the new last.
        if (now - sLastClick < MIN_INTERVAL) {
            return false;
        }
        sLastClick = now;
        return true;
    }
}
