/*
 * Threads a RenovaceThread annotation can name for delivering results; MAIN is the only choice.
 */
package com.quararen.renovace2.thread;

public enum ThreadStrategy {
    MAIN
}
