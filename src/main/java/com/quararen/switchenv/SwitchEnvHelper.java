package com.quararen.switchenv;

/**
 * Holds the environment the app runs against: always Release.
 */
public class SwitchEnvHelper {

    private static final SwitchEnvHelper INSTANCE = new SwitchEnvHelper();

    /**
     * Final and never reassigned, so getEnvType() always returns Release.
     */
    private final EnvType envType = EnvType.Release;

    private SwitchEnvHelper() {
    }

    public static SwitchEnvHelper get() {
        return INSTANCE;
    }

    public EnvType getEnvType() {
        return envType;
    }
}
