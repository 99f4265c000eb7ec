/*
 * Builder sets only the three feature switches and hands out its single instance from build, while
 * channel, scan switch, operation mode and callback class have public setters instead. save writes
 * those seven fields to SharedPreferences under short keys, and load builds a fresh instance from
 * them, using defaults for missing keys. Thresholds, delays and immediate execution have no
 * setters and are never saved, so every instance keeps their initial values.
 */
package net.solmedex.sdk.api.ontouch;

import android.content.SharedPreferences;

import net.solmedex.OnTouchBaseCallback;
import net.solmedex.sdk.ontouch.OnTouchManager;

/**
 * What OnTouch does (execute commands, report nearby locks), on which channel, and the state the
 * running OnTouch keeps with it (scan switch, last mode, callback class), stored in preferences so
 * OnTouch can restart from them.
 */
public class OnTouchConfiguration {
    /**
     * Set only by Builder or load; any one of them is enough for isBleScanActivated once
     * scanEnabled is on.
     */
    private boolean onTouchExecution;
    private boolean scanForBlueIDDevicesEnabled;
    private boolean scanForBlueIDonTouchDevicesEnabled;
    private OnTouchChannel channel = OnTouchChannel.UNDECIDED;
    /**
     * Foreground and background RSSI limits; the background one is 10 higher, so it needs a
     * stronger signal.
     */
    private int rssiThreshold = -70;
    private int rssiThresholdBackground = -60;
    private long deviceReportDelay = 0;
    private long delayAfterSuccess = 5000;
    private long delayAfterSuccessBackground = 10000;
    private long delayAfterFailure = 2000;
    private boolean immediateExecution = true;
    /**
     * Master scan switch, separate from the three feature switches.
     */
    private boolean scanEnabled;
    /**
     * storeOperationMode only records the mode here; it switches nothing itself.
     */
    private OnTouchManager.OperationMode operationMode = OnTouchManager.OperationMode.IDLE;
    private Class<? extends OnTouchBaseCallback> callbackClass;

    public enum OnTouchChannel {
        UNDECIDED, NFC, BLUETOOTH
    }

    public OnTouchChannel getChannel() {
        return channel;
    }

    public void setChannel(OnTouchChannel channel) {
        this.channel = channel;
    }

    public boolean isOnTouchExecutionEnabled() {
        return onTouchExecution;
    }

    public boolean isScanForBlueIDDevicesEnabled() {
        return scanForBlueIDDevicesEnabled;
    }

    public boolean isScanForBlueIDonTouchDevicesEnabled() {
        return scanForBlueIDonTouchDevicesEnabled;
    }

    /**
     * Scanning is on and something wants its results.
     */
    public boolean isBleScanActivated() {
        // E.g. scanEnabled true with only scanForBlueIDonTouchDevicesEnabled true gives true;
        // scanEnabled false gives false whatever the three switches hold.
        return scanEnabled && (onTouchExecution || scanForBlueIDDevicesEnabled || scanForBlueIDonTouchDevicesEnabled);
    }

    public boolean isRSSIThresholdReached(int rssi, boolean inBackground) {
        // The limit itself counts as reached: in foreground -70 passes and -71 fails; in
        // background -65 fails against -60.
        return rssi >= (inBackground ? rssiThresholdBackground : rssiThreshold);
    }

    public long getDeviceReportDelay() {
        return deviceReportDelay;
    }

    public long getDelayAfterSuccess() {
        return delayAfterSuccess;
    }

    public long getDelayAfterSuccessBackground() {
        return delayAfterSuccessBackground;
    }

    public long getDelayAfterFailure() {
        return delayAfterFailure;
    }

    public boolean isImmediateExecution() {
        return immediateExecution;
    }

    public boolean isScanEnabled() {
        return scanEnabled;
    }

    public void setScanEnabled(boolean scanEnabled) {
        this.scanEnabled = scanEnabled;
    }

    public OnTouchManager.OperationMode getOperationMode() {
        return operationMode;
    }

    public void storeOperationMode(OnTouchManager.OperationMode operationMode) {
        this.operationMode = operationMode;
    }

    public Class<? extends OnTouchBaseCallback> getCallbackClass() {
        return callbackClass;
    }

    public void setCallbackClass(Class<? extends OnTouchBaseCallback> callbackClass) {
        this.callbackClass = callbackClass;
    }

    public void save(SharedPreferences preferences) {
        // apply updates the in-memory preferences at once and writes to disk in the background; a
        // null callbackClass is passed as a null string, which SharedPreferences treats as
        // removing the key.
        preferences.edit()
                .putBoolean("execution", onTouchExecution)
                .putBoolean("scanBlueID", scanForBlueIDDevicesEnabled)
                .putBoolean("scanOnTouch", scanForBlueIDonTouchDevicesEnabled)
                .putString("channel", channel.name())
                .putBoolean("scanEnabled", scanEnabled)
                .putString("operationMode", operationMode.name())
                .putString("callbackClass", callbackClass == null ? null : callbackClass.getName())
                .apply();
    }

    /**
     * An unknown or missing callback class loads as null.
     */
    @SuppressWarnings("unchecked")
    public static OnTouchConfiguration load(SharedPreferences preferences) {
        OnTouchConfiguration config = new OnTouchConfiguration();
        config.onTouchExecution = preferences.getBoolean("execution", false);
        config.scanForBlueIDDevicesEnabled = preferences.getBoolean("scanBlueID", false);
        config.scanForBlueIDonTouchDevicesEnabled = preferences.getBoolean("scanOnTouch", false);
        // A stored name that matches no constant makes valueOf throw IllegalArgumentException,
        // which load does not catch; the operationMode line behaves the same.
        config.channel = OnTouchChannel.valueOf(preferences.getString("channel", OnTouchChannel.UNDECIDED.name()));
        config.scanEnabled = preferences.getBoolean("scanEnabled", false);
        config.operationMode = OnTouchManager.OperationMode.valueOf(preferences.getString("operationMode", OnTouchManager.OperationMode.IDLE.name()));
        try {
            // With the key absent, the default "" reaches Class.forName, which throws
            // ClassNotFoundException, so a configuration saved without a callback reloads with
            // null.
            config.callbackClass = (Class<? extends OnTouchBaseCallback>) Class.forName(preferences.getString("callbackClass", ""));
        } catch (ClassNotFoundException e) {
            config.callbackClass = null;
        }
        return config;
    }

    @Override
    public String toString() {
        // Shows only the three switches and the channel; thresholds, scan switch, mode and
        // callback are left out.
        return "OnTouchConfiguration{execution=" + onTouchExecution + ", scanBlueID=" + scanForBlueIDDevicesEnabled
                + ", scanOnTouch=" + scanForBlueIDonTouchDevicesEnabled + ", channel=" + channel + "}";
    }

    public static class Builder {
        /**
         * Builder fills this one instance and build returns that same object every time, so
         * setters called after build change configurations already handed out.
         */
        private final OnTouchConfiguration config = new OnTouchConfiguration();

        public Builder setOnTouchExecution(boolean enabled) {
            config.onTouchExecution = enabled;
            return this;
        }

        public Builder setScanForBlueIDDevicesEnabled(boolean enabled) {
            config.scanForBlueIDDevicesEnabled = enabled;
            return this;
        }

        public Builder setScanForBlueIDonTouchDevicesEnabled(boolean enabled) {
            config.scanForBlueIDonTouchDevicesEnabled = enabled;
            return this;
        }

        public OnTouchConfiguration build() {
            return config;
        }
    }
}
