package com.quararen.ut.helper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-unique request codes, kept within the 16 bits FragmentActivity allows.
 */
public class RequestCodeCreator {

    private static final AtomicInteger NEXT = new AtomicInteger(0x1000);

    private RequestCodeCreator() {
    }

    public static int generate() {
        // Masking keeps codes in 0..0xFFFF; counting starts at 0x1000, and after 0xFFFF the next
        // code is 0.
        return NEXT.getAndIncrement() & 0xFFFF;
    }
}
