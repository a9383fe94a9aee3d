package com.draradex.rxnetaction.wifi;

/**
 * A change of the Wi-Fi adapter's state: the new one and the one before, both
 * {@link android.net.wifi.WifiManager} WIFI_STATE_* values.
 */
public class WiFiState {
    private int state;
    private int previousState;

    /**
     * Both values are stored as given; nothing checks them against the WIFI_STATE_* values.
     */
    public WiFiState(int state, int previousState) {
        this.state = state;
        this.previousState = previousState;
    }

    public int getState() {
        return state;
    }

    public int getPreviousState() {
        return previousState;
    }
}
