/*
 * Generic one-method callback that hands a single value of type T to its receiver.
 */
package com.quararen.ut.callback;

public interface Callback<T> {
    void onCall(T t);
}
