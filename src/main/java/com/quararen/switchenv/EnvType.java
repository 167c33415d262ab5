package com.quararen.switchenv;

/**
 * Server environment the app runs against.
 */
public enum EnvType {
    /**
     * getType() reports this int, not the ordinal, e.g. 1 for Release.
     */
    Release(1);

    private final int type;

    EnvType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
