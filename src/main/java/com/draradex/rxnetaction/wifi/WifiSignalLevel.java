package com.draradex.rxnetaction.wifi;

/**
 * Signal strength of the current Wi-Fi connection in five steps, from none to excellent.
 */
public enum WifiSignalLevel {
    NO_SIGNAL(0, "no signal"),
    POOR(1, "poor"),
    FAIR(2, "fair"),
    GOOD(3, "good"),
    EXCELLENT(4, "excellent");

    public final int level;
    public final String description;

    WifiSignalLevel(int level, String description) {
        this.level = level;
        this.description = description;
    }

    /**
     * The number of steps, for {@link android.net.wifi.WifiManager#calculateSignalLevel}.
     */
    public static int getMaxLevel() {
        // Five steps, so the levels run 0 to 4 and every one of them maps to a constant in
        // fromLevel.
        return EXCELLENT.level + 1;
    }

    /**
     * The step for a level from 0 to getMaxLevel() - 1; anything else gives NO_SIGNAL.
     */
    public static WifiSignalLevel fromLevel(int level) {
        for (WifiSignalLevel signalLevel : values()) {
            if (signalLevel.level == level) {
                return signalLevel;
            }
        }
        // Any level outside 0 to 4, negative ones included, falls back here instead of throwing.
        return NO_SIGNAL;
    }
}
