package com.quararen.renovace2;

/**
 * A response whose envelope code is not the success code.
 */
public class RenovaceException extends RuntimeException {
    /**
     * The envelope code, kept apart from the message so callers can branch on it.
     */
    private final int code;

    public RenovaceException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
