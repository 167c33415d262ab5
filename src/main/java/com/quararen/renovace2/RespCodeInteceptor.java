package com.quararen.renovace2;

/**
 * Told about every envelope code other than {@link RenovaceCode#CODE_SUCCESS} that a request
 * builder receives, before the request fails with a {@link RenovaceException}.
 */
public interface RespCodeInteceptor {
    /**
     * This cannot stop the failure: the exception is thrown after every interceptor has been
     * called.
     */
    void intercept(int code, String message);
}
