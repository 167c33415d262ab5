package com.quararen.renovace2;

/**
 * Business codes of the {code, message, data} envelope. The app may assign its own success code.
 */
public class RenovaceCode {
    /**
     * Not final, so the app can assign its own success code.
     */
    public static int CODE_SUCCESS = 200;
}
