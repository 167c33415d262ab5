package com.quararen.renovace2.thread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a service method: the thread its Observable delivers on. Requests always run on io.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RenovaceThread {
    /**
     * The thread that results are delivered on; MAIN is the only choice.
     */
    ThreadStrategy observeThread();
}
