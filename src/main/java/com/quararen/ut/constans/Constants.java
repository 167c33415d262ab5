package com.quararen.ut.constans;

/**
 * DEBUG is not final, so the application can assign it at startup.
 */
public class Constants {

    /**
     * Debug switch of the library layer (router and HTTP logging), set by the application.
     */
    public static boolean DEBUG = false;
}
