/*
 * A single callback that takes the platform as an Object and returns a boolean.
 */
package com.quararen.share;

public interface UShareInterceptor {

    boolean interruptShare(Object platform);
}
