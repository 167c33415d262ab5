package com.quararen.ut;

import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Unix time in seconds.
     */
    public static long getCurrentTimeSecond() {
        // Integer division truncates, e.g. 123,999 ms gives 123 s.
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * True when both dates fall on the same calendar day in the default time zone.
     */
    public static boolean isSameDay(Date first, Date second) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        // DAY_OF_YEAR alone would match the same day in different years, so YEAR is compared too.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
