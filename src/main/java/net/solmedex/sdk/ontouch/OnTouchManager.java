/*
 * Turns Bluetooth scan results for known secured objects into on-touch commands, reports what was
 * seen in batches, and runs at most one command at a time through a chosen channel. Subclasses
 * supply the platform side: requirement checks, the allowed scan mode, applying a scan source,
 * persistence and execution callback setup. initialize resolves the channel and throws if any
 * requirement is missing. loadSecuredObjects fills the local-name lookup that onDeviceDiscovered
 * reads. tryExecuteCommand and tryAcquire claim a static flag shared by all instances, and
 * onCommandFinished releases it. Mode changes go through requestMode and switchMode, while a
 * static timer restarts scanning when restarts come too often.
 */
package net.solmedex.sdk.ontouch;

import android.app.Notification;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.solmedex.AccessSynchronizer;
import net.solmedex.ChannelStore;
import net.solmedex.Logger;
import net.solmedex.LoggerFactory;
import net.solmedex.OnTouchBaseCallback;
import net.solmedex.OnTouchCommand;
import net.solmedex.sdk.api.BlueIDMobileDevice;
import net.solmedex.sdk.api.BlueIDMobileDeviceImpl;
import net.solmedex.sdk.api.Channel;
import net.solmedex.sdk.api.Command;
import net.solmedex.sdk.api.CommandExecutionResponse;
import net.solmedex.sdk.api.DiscoveredDevice;
import net.solmedex.sdk.api.SecuredObject;
import net.solmedex.sdk.api.access.AccessLock;
import net.solmedex.sdk.api.exceptions.AuthorizationException;
import net.solmedex.sdk.api.exceptions.ConnectException;
import net.solmedex.sdk.api.exceptions.MissingOnTouchRequirementException;
import net.solmedex.sdk.api.exceptions.RemoteException;
import net.solmedex.sdk.api.exceptions.SecuredObjectCommandException;
import net.solmedex.sdk.api.ontouch.OnTouchConfiguration;
import net.solmedex.sdk.api.ontouch.OnTouchRequirements;
import net.solmedex.sdk.util.SdkUtils;

import org.json.JSONException;

public abstract class OnTouchManager {

    /**
     * Static, so every instance writes to the same logger.
     */
    protected static final Logger log = LoggerFactory.createLogger(OnTouchManager.class);
    /**
     * Shared by every instance, so only one command can run at a time across all managers. Cleared
     * only by onCommandFinished, which the execution task calls when it ends.
     */
    private static AtomicBoolean executing = new AtomicBoolean(false);
    /**
     * Static and shared by all instances. It is armed only by restartScanTimer and cleared by
     * cancelRecoveryTimer or by its own task when it fires.
     */
    private static Timer recoveryTimer = null;
    /**
     * Start times of the last four scan restarts, oldest at index 0 and newest at index 3. The
     * array is static and shared, and it starts all zero.
     */
    private static long[] scanTimestamps = new long[4];

    protected BlueIDMobileDevice device;
    /**
     * Set by initialize from resolveChannel and replaceable through setOnTouchChannel.
     */
    OnTouchConfiguration.OnTouchChannel onTouchChannel;
    /**
     * Cleared to null by resetFields and not assigned elsewhere in this class. onDeviceDiscovered,
     * tryExecuteCommand, onEvent and onStart read it with no null check, while isReady and onStop
     * check it.
     */
    OnTouchConfiguration settings;
    /**
     * Becomes true only at the end of initialize, after every requirement passed. resetFields sets
     * it back to false.
     */
    boolean initialized;
    /**
     * Non-null while a delayed device report is pending. New discoveries join that batch instead
     * of arming another timer.
     */
    private Timer reportTimer;
    private boolean inForeground;
    OnTouchRequirementsChecker requirementsChecker;
    /**
     * Written only by switchMode and requestMode. DEVICE_SCAN_FORCED is never stored here.
     */
    private OperationMode operationMode = OperationMode.IDLE;

    /**
     * switchMode compares lastScanMode with the allowed scan mode, and passes lastScanSource to
     * applyScanSource.
     */
    ScanMode lastScanMode = ScanMode.OFF;
    int lastScanSource = 0;

    /**
     * Rebuilt by loadSecuredObjects. If two objects share a local name, the later one replaces the
     * earlier.
     */
    private Map<String, SecuredObjectEntry> devicesByLocalName = new HashMap<>();
    /**
     * Holds devices waiting for the next report. It is also the lock that guards it.
     */
    private final Set<DiscoveredDevice> discoveredDevices = new HashSet<>();

    /**
     * Keyed by secured object id. It suppresses discoveries and btlespp executions for an object
     * that was handled recently.
     */
    private ExpiringEntryCache repeatGuard = new ExpiringEntryCache();

    ExecutionCallback callback = null;

    public OnTouchManager() {
        resetFields();
    }

    /**
     * DEVICE_SCAN_FORCED becomes DEVICE_SCAN with forceScanning set, which skips the "already
     * scanning in the same mode" shortcut. A running command keeps COMMAND_EXECUTION whatever is
     * requested. If the allowed mode is OFF, a scan request ends in IDLE. If the subclass rejects
     * the allowed mode, operationMode is left unchanged and no restart is recorded.
     */
    private synchronized void switchMode(OperationMode mode, boolean onSdkUpdate) {
        // The new Exception is only there to put the caller's stack trace in the log.
        log.info("requested switch to " + mode + ", current: " + operationMode + ", last scan mode: " + lastScanMode + ", SRC: " + lastScanSource, new Exception("STATE SWITCH"));
        final OperationMode currentMode = operationMode;
        boolean forceScanning = false;
        if (mode.equals(OperationMode.DEVICE_SCAN_FORCED)) {
            forceScanning = true;
            mode = OperationMode.DEVICE_SCAN;
        }
        final ScanMode allowedScanMode = getAllowedScanMode();
        if (mode.equals(OperationMode.DEVICE_SCAN)) {
            log.warn("allowedScanMode = " + allowedScanMode);
        }
        // isExecuting reads the static flag, so this shortcut holds only while the claimed command
        // has not yet called onCommandFinished.
        if (currentMode.equals(OperationMode.COMMAND_EXECUTION) && isExecuting()) {
            log.warn("ignore request as we're currently executing a command");
            operationMode = OperationMode.COMMAND_EXECUTION;
        } else if (currentMode.equals(OperationMode.DEVICE_SCAN) && mode.equals(OperationMode.DEVICE_SCAN)
                && !lastScanMode.equals(ScanMode.OFF) && lastScanMode.equals(allowedScanMode) && !forceScanning) {
            log.warn("ignore request as we're currently scanning and still want to scan for devices in the same scan mode");
            operationMode = OperationMode.DEVICE_SCAN;
        } else {
            log.warn("current operationMode check: " + currentMode);
            // A local copy is taken so that both applyScanSource calls below use the same value.
            final int lastScanSource = this.lastScanSource;
            // When leaving or restarting a scan, the source is applied before the new mode if a
            // scan is running or the restart is forced.
            if ((isScanRunning() || forceScanning) && currentMode.equals(OperationMode.DEVICE_SCAN)) {
                applyScanSource(lastScanSource);
            }
            if (mode.equals(OperationMode.DEVICE_SCAN)) {
                if (!allowedScanMode.equals(ScanMode.OFF)) {
                    // Only here is a scan start recorded and the recovery check run.
                    if (isScanModeAllowed(allowedScanMode)) {
                        operationMode = OperationMode.DEVICE_SCAN;
                        restartScanTimer(onSdkUpdate);
                    }
                } else {
                    log.warn("ignore request as we're currently not allowed to start scanning");
                    mode = OperationMode.IDLE;
                    operationMode = mode;
                }
            } else {
                log.warn("switching to operationMode " + mode);
                operationMode = mode;
            }
            // If no scan was running and the restart is not forced, the source is applied after
            // the mode change instead.
            if (!isScanRunning() && currentMode.equals(OperationMode.DEVICE_SCAN) && !forceScanning) {
                applyScanSource(lastScanSource);
            }
        }

        log.warn("operationMode is now " + operationMode);
    }

    /**
     * Each call records a start in the shared array. With onSdkUpdate true, which only the
     * recovery task passes, no timer is cancelled or armed, so a recovery restart cannot arm
     * another recovery.
     */
    private void restartScanTimer(boolean onSdkUpdate) {
        System.arraycopy(scanTimestamps, 1, scanTimestamps, 0, 3);
        scanTimestamps[3] = System.currentTimeMillis();
        if (!onSdkUpdate) {
            cancelRecoveryTimer();
            // Four restarts within 30 s arm a recovery restart. The slots start at zero, so the
            // check cannot fire until four real starts exist. Example: starts at 0, 5, 10 and 20 s
            // give 20 s < 30 s. In the foreground the delay is 0 + 30 − 20 = 10 s; in the
            // background it is a flat 30 s.
            if (scanTimestamps[3] > scanTimestamps[0] && scanTimestamps[3] - scanTimestamps[0] < 30 * 1000) {
                recoveryTimer = new Timer();
                long delay = isInForeground() ? (scanTimestamps[0] + 30 * 1000) - scanTimestamps[3] : 30 * 1000;
                recoveryTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        cancelRecoveryTimer();
                        // The task restarts only if this instance is still scanning when the delay
                        // ends.
                        if (operationMode.equals(OperationMode.DEVICE_SCAN)) {
                            log.warn("Restart scan to recovery from app is scanning too frequently");
                            switchMode(OperationMode.DEVICE_SCAN_FORCED, true);
                        }
                    }
                }, delay);
            }
        }
    }

    /**
     * An UNDECIDED stored channel becomes NFC. NFC_MISSING or HCE_UNSUPPORTED then forces
     * BLUETOOTH whatever was stored. Example: stored NFC on a device reporting NFC_MISSING gives
     * BLUETOOTH.
     */
    private OnTouchConfiguration.OnTouchChannel resolveChannel() {
        final OnTouchConfiguration.OnTouchChannel channel = ChannelStore.getChannel();
        OnTouchConfiguration.OnTouchChannel result = OnTouchConfiguration.OnTouchChannel.UNDECIDED.equals(channel) ? OnTouchConfiguration.OnTouchChannel.NFC : channel;
        final Set<OnTouchRequirements> extraRequirements = getExtraRequirements();
        if (extraRequirements.contains(OnTouchRequirements.NFC_MISSING) || extraRequirements.contains(OnTouchRequirements.HCE_UNSUPPORTED)) {
            result = OnTouchConfiguration.OnTouchChannel.BLUETOOTH;
        }
        return result;
    }

    public abstract Set<OnTouchRequirements> getBaseRequirements();

    /**
     * Returns null when requirements are missing, BLE scanning is off, the name is null or
     * unknown, or the object was handled recently. Every call first cancels a pending recovery
     * restart, even when the result is then dropped.
     */
    OnTouchCommand onDeviceDiscovered(String localName, int rssi, List<UUID> serviceUUIDs) {
        cancelRecoveryTimer();
        try {
            checkRequirements();
        } catch (MissingOnTouchRequirementException e) {
            log.warn("failed to initialize onTouch due to missing requirements: " + e.getMissingRequirements());
            return null;
        }
        if (!settings.isBleScanActivated()) {
            return null;
        }
        SecuredObjectEntry entry = null;
        if (localName == null) {
            return null;
        }
        entry = devicesByLocalName.get(localName);
        if (entry == null) {
            return null;
        }

        final SecuredObject securedObject = entry.securedObject;
        if (repeatGuard.isRecent(securedObject.getId())) {
            return null;
        }

        // On-touch support is decided by comparing the object's service UUID with the advertised
        // UUIDs.
        final boolean thisDeviceOnTouchEnabled = SdkUtils.supportsOnTouch(entry.serviceUuid, serviceUUIDs);
        final boolean rssiThresholdReached = settings.isRSSIThresholdReached(rssi, isInForeground());

        // Only the report is filtered by the scan settings. An OnTouchCommand is still returned for a
        // known object.
        if ((thisDeviceOnTouchEnabled && settings.isScanForBlueIDonTouchDevicesEnabled())
                || (!thisDeviceOnTouchEnabled && settings.isScanForBlueIDDevicesEnabled())) {
            DiscoveredDevice discDevice = new DiscoveredDevice(securedObject.getId(), rssi, thisDeviceOnTouchEnabled);
            synchronized (discoveredDevices) {
                // HashSet.add keeps an equal element that is already there. Removing first lets
                // the newest instance, with its current rssi, take its place.
                discoveredDevices.remove(discDevice);
                discoveredDevices.add(discDevice);
            }
            // A delay of 0 reports at once. Otherwise the first device arms the timer and later
            // devices wait in the same batch until it fires.
            if (settings.getDeviceReportDelay() == 0) {
                reportDevices();
            } else if (reportTimer == null) {
                reportTimer = new Timer();
                reportTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        reportDevices();
                    }
                }, settings.getDeviceReportDelay());
            }
        }
        return new OnTouchCommand(securedObject, thisDeviceOnTouchEnabled, rssiThresholdReached, rssi);
    }

    /**
     * Called from the report timer thread, from onDeviceDiscovered and from tryExecuteCommand. The
     * callback gets a copy, and the set is cleared even when the callback throws.
     */
    private void reportDevices() {
        try {
            if (reportTimer != null) {
                reportTimer.cancel();
            }
        } catch (Exception e) {
        }
        // Cleared before the batch is taken, so a device added after it arms a new timer.
        reportTimer = null;
        synchronized (discoveredDevices) {
            if (!discoveredDevices.isEmpty()) {
                try {
                    callback.onDevicesReported(new ArrayList<>(discoveredDevices));
                } catch (Exception e) {
                    log.warn("failed to report discovered devices", e);
                }
                discoveredDevices.clear();
            }
        }
    }

    /**
     * Exceptions from cancel are swallowed. The field stays set only if cancel throws.
     */
    private void cancelRecoveryTimer() {
        if (recoveryTimer != null) {
            try {
                recoveryTimer.cancel();
                recoveryTimer = null;
            } catch (Exception e) {
            }
        }
    }

    protected abstract void applyScanSource(int scanSource);

    protected abstract void setupExecutionCallback(Class<? extends OnTouchBaseCallback> callbackClass, OnTouchConfiguration configuration);

    /**
     * Runs the task on the calling thread, so by default tryExecuteCommand returns only after the
     * command and onCommandFinished are done. Subclasses may override it.
     */
    protected void runTask(Runnable task) {
        task.run();
    }

    /**
     * IDLE is never stored, so the stored value is the last non-idle mode that BLUETOOTH_ON
     * restores.
     */
    private void storeMode() {
        if (OperationMode.IDLE.equals(operationMode)) {
            return;
        }
        log.info("storing current operationMode (" + operationMode + ")", new Exception("STORE MODE"));
        settings.storeOperationMode(operationMode);
        persistSettings();
    }

    /**
     * Before initialize this only syncs. Afterwards it records the service UUIDs, syncs, and
     * rebuilds the lookup. If the UUID set changed, it forces a scan restart, which bypasses the
     * same-mode shortcut in switchMode.
     */
    public void onSdkUpdate(final AccessSynchronizer synchronizer) throws IOException, JSONException {
        if (!initialized) {
            synchronizer.sync();
        } else {
            Set<UUID> serviceUUIDs = SdkUtils.getBluetoothServiceUUIDs(device);
            synchronizer.sync();
            loadSecuredObjects();
            if (!serviceUUIDs.equals(SdkUtils.getBluetoothServiceUUIDs(device))) {
                log.warn("service UUIDs don't match, restarting scan");
                requestMode(OperationMode.DEVICE_SCAN_FORCED);
            }
        }
    }

    /**
     * Only the base requirements and the callback check can fail once resolveChannel has run,
     * because NFC_MISSING or HCE_UNSUPPORTED move the channel to BLUETOOTH, and extra requirements
     * are added only for NFC. On failure, device and channel are already set but initialized stays
     * false.
     */
    public void initialize(final BlueIDMobileDevice device, final Class<? extends OnTouchBaseCallback> callback, OnTouchConfiguration config) throws MissingOnTouchRequirementException {
        log.warn("initialize onTouch instance " + this + " with " + config);
        this.device = device;
        ChannelStore.setChannel(config.getChannel());

        OnTouchConfiguration.OnTouchChannel channel = resolveChannel();
        this.onTouchChannel = channel;

        Set<OnTouchRequirements> requirements = new HashSet<>(getBaseRequirements());
        if (OnTouchConfiguration.OnTouchChannel.NFC.equals(channel)) {
            requirements.addAll(getExtraRequirements());
        }
        // A callback class from which no callback can be created counts as a missing requirement.
        if (OnTouchRequirementsChecker.createCallback(callback) == null) {
            requirements.add(OnTouchRequirements.EXECUTION_CALLBACK_MISSING);
        }

        if (!requirements.isEmpty()) {
            throw new MissingOnTouchRequirementException(requirements);
        }
        SdkUtils.disableScanningBySDK(true);

        setupExecutionCallback(callback, config);
        persistSettings();

        log.warn("applying configuration " + settings);
        log.warn("initialization done!");
        initialized = true;
    }

    public void setOnTouchChannel(OnTouchConfiguration.OnTouchChannel channel) {
        this.onTouchChannel = channel;
    }

    /**
     * Only the Bluetooth events change the mode. BLUETOOTH_OFF stores the current mode and goes
     * IDLE, and BLUETOOTH_ON requests the stored mode. The other listed events return unchanged,
     * and any event not listed throws.
     */
    public void onEvent(SdkEvent event) {
        final OperationMode mode;
        switch (event) {
            case BLUETOOTH_OFF:
                storeMode();
                mode = OperationMode.IDLE;
                break;
            case BLUETOOTH_ON:
                log.warn("operationMode set before going to IDLE: " + settings.getOperationMode());
                mode = settings.getOperationMode();
                break;
            case START:
            case DISPLAY_OFF:
            case DISPLAY_ON:
            case APP_IN_FOREGROUND:
            case APP_IN_BACKGROUND:
                return;
            default:
                throw new UnsupportedOperationException("event " + event + " was not handled");
        }
        requestMode(mode);
    }

    /**
     * If switchMode throws, the requested mode is stored (unless it is IDLE) and the instance
     * drops to IDLE, so a later BLUETOOTH_ON asks for it again. The nested lock is the same
     * reentrant monitor as switchMode's.
     */
    synchronized void requestMode(OperationMode mode) {
        try {
            switchMode(mode, false);
        } catch (Exception e) {
            log.debug("failed to request mode " + mode, e);
            operationMode = mode;
            storeMode();
            operationMode = OperationMode.IDLE;
        }
    }

    void setForeground(boolean inForeground) {
        this.inForeground = inForeground;
    }

    /**
     * Returns true only when the shared flag was claimed and the task was handed to runTask.
     * Execution being disabled, a recent btlespp object, an unknown channel, no command, a refused
     * execution or another claimed execution all return false without side effects.
     */
    boolean tryExecuteCommand(OnTouchCommand result, String channelName) {
        final SecuredObject securedObject = result.getSecuredObject();
        if (!settings.isOnTouchExecutionEnabled()) {
            log.info("onTouch is not enabled");
            return false;
        } else if ("btlespp".equals(channelName) && repeatGuard.isRecent(securedObject.getId())) {
            log.warn("skip instantly repeated connection");
            return false;
        }
        // The device must be a BlueIDMobileDeviceImpl, or this cast throws ClassCastException.
        BlueIDMobileDeviceImpl impl = ((BlueIDMobileDeviceImpl) device);
        final Channel channel = impl.getChannelProvider().getChannel(channelName);
        if (channel == null) {
            log.debug("channel " + channelName + " is not supported");
            return false;
        }
        final Command cmd = callback.selectCommand(securedObject, channel);
        if (cmd == null) {
            log.debug("callback returned no command for channel " + channelName);
            return false;
        } else if (!impl.isExecutionAllowed(securedObject, channel, cmd)) {
            return false;
        }

        // Pending discoveries are flushed before the command starts.
        reportDevices();

        // Claims the shared flag. The task releases it through onCommandFinished when it ends.
        if (executing.compareAndSet(false, true)) {
            runTask(() -> {
                try {
                    requestMode(OperationMode.COMMAND_EXECUTION);
                    log.info("onTouch " + securedObject.getId() + " start command execution");
                    try {
                        callback.onCommandExecutionStarted(securedObject, channel, cmd);
                    } catch (Exception e) {
                        log.warn("failed to callback to commandExecutionStarted", e);
                    }
                    CommandExecutionResponse response = impl.executeCommand(securedObject, channel, cmd, null, BlueIDMobileDeviceImpl.CommandFlag.FlagNone, true);
                    log.info("onTouch " + securedObject.getId() + " command execution successful, response = " + response);
                    // Example: a btlespp command finishing in the background uses
                    // getDelayAfterSuccessBackground. Every other success uses
                    // getDelayAfterSuccess.
                    long delay = settings.getDelayAfterSuccess();
                    if (!isInForeground() && channelName.equals("btlespp")) {
                        delay = settings.getDelayAfterSuccessBackground();
                    }

                    try {
                        // Success goes through touch with the success delay, while every failure
                        // path below goes through mark with the failure delay.
                        repeatGuard.touch(securedObject.getId(), delay);
                    } catch (Exception e) {
                        log.warn("failed to store execution info about command execution", e);
                    }
                    try {
                        callback.onCommandExecutionFinished(securedObject, channel, cmd, response, null);
                    } catch (Exception e) {
                        log.warn("failed to callback to handleSuccessfulExecution", e);
                    }
                } catch (RemoteException e) {
                    repeatGuard.mark(securedObject.getId(), settings.getDelayAfterFailure());
                    // A RemoteException caused by EOFException is reported to the callback as a
                    // ConnectException.
                    if (e.getCause() instanceof EOFException) {
                        callback.onCommandExecutionFinished(securedObject, channel, cmd, null, new ConnectException("connection was rejected"));
                        log.info("onTouch " + securedObject.getId() + " command execution not in range");
                    } else {
                        callback.onCommandExecutionFinished(securedObject, channel, cmd, null, e);
                        log.debug("onTouch " + securedObject.getId() + " command execution remote exception", e);
                    }
                } catch (AuthorizationException e) {
                    repeatGuard.mark(securedObject.getId(), settings.getDelayAfterFailure());
                    callback.onCommandExecutionFinished(securedObject, channel, cmd, null, e);
                    log.error("onTouch " + securedObject.getId() + " command execution authorization exception");
                } catch (SecuredObjectCommandException e) {
                    repeatGuard.mark(securedObject.getId(), settings.getDelayAfterFailure());
                    callback.onCommandExecutionFinished(securedObject, channel, cmd, null, e);
                    log.error("onTouch " + securedObject.getId() + " command execution Secure Object exception");
                } catch (Exception e) {
                    repeatGuard.mark(securedObject.getId(), settings.getDelayAfterFailure());
                    callback.onCommandExecutionFinished(securedObject, channel, cmd, null, e);
                    log.debug("onTouch " + securedObject.getId() + " command failed exception", e);
                } finally {
                    onCommandFinished();
                }
            });
            return true;
        } else {
            return false;
        }
    }

    protected abstract boolean isScanModeAllowed(ScanMode allowedScanMode);

    public abstract Set<OnTouchRequirements> getExtraRequirements();

    protected abstract ScanMode getAllowedScanMode();

    public OnTouchConfiguration.OnTouchChannel getOnTouchChannel() {
        return onTouchChannel;
    }

    public BlueIDMobileDevice getDevice() {
        return device;
    }

    protected abstract void checkRequirements() throws MissingOnTouchRequirementException;

    boolean isInForeground() {
        return inForeground;
    }

    boolean isExecuting() {
        return executing.get();
    }

    /**
     * True only when initialized and BLE scanning is activated in settings.
     */
    public boolean isReady() {
        log.warn("onTouchInitialized? " + initialized + ", bleScanActivated? " + (settings != null && settings.isBleScanActivated()));
        return initialized && settings.isBleScanActivated();
    }

    /**
     * The lookup is cleared first, so objects no longer on the device stop being matched.
     */
    void loadSecuredObjects() {
        devicesByLocalName.clear();
        for (final SecuredObject securedObject : device.getSecuredObjects()) {
            AccessLock lock = ((BlueIDMobileDeviceImpl) device).getAccessLock(securedObject);
            final SecuredObjectEntry entry = new SecuredObjectEntry(securedObject, lock, SdkUtils.getBluetoothServiceUUID(securedObject));
            devicesByLocalName.put(SdkUtils.getLocalNameForSecuredObject(device, securedObject.getId()), entry);
        }
    }

    /**
     * Claims the same flag as tryExecuteCommand without running anything. While it is held,
     * tryExecuteCommand returns false and switchMode keeps COMMAND_EXECUTION. The caller releases
     * it through onCommandFinished.
     */
    public boolean tryAcquire() {
        if (executing.compareAndSet(false, true)) {
            if (isReady()) {
                requestMode(OperationMode.IDLE);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * One lookup value for each local name, built by loadSecuredObjects.
     */
    static class SecuredObjectEntry {
        SecuredObject securedObject;
        AccessLock lock;
        UUID serviceUuid;

        SecuredObjectEntry(SecuredObject securedObject, AccessLock lock, UUID serviceUuid) {
            this.securedObject = securedObject;
            this.lock = lock;
            this.serviceUuid = serviceUuid;
        }
    }

    /**
     * DEVICE_SCAN_FORCED is only a request value; switchMode stores DEVICE_SCAN instead.
     */
    public enum OperationMode {
        IDLE, DEVICE_SCAN, DEVICE_SCAN_FORCED, COMMAND_EXECUTION
    }

    public enum ScanMode {
        OFF, LOW_POWER, HIGH_SPEED
    }

    public enum SdkEvent {
        START, DISPLAY_OFF, DISPLAY_ON, APP_IN_FOREGROUND, APP_IN_BACKGROUND, BLUETOOTH_OFF, BLUETOOTH_ON
    }

    interface ExecutionCallback {

        Command selectCommand(SecuredObject securedObject, Channel channel);

        void onDevicesReported(List<DiscoveredDevice> deviceList);

        void onCommandExecutionStarted(SecuredObject securedObject, Channel channel, Command command);

        void onCommandExecutionFinished(SecuredObject securedObject, Channel channel, Command command, CommandExecutionResponse response, Exception failure);

        Notification getLegacyForegroundNotification();
    }

    boolean isUninitialized() {
        return !initialized;
    }

    /**
     * Leaves operationMode, the lookup, the timers and the shared static state as they are.
     */
    void resetFields() {
        device = null;
        inForeground = false;
        settings = null;
        callback = null;
        requirementsChecker = new OnTouchRequirementsChecker();
        onTouchChannel = OnTouchConfiguration.OnTouchChannel.UNDECIDED;
        initialized = false;
    }

    /**
     * Enables scanning in settings. If a scan is running, it applies the scan source and requests
     * IDLE. The START event itself changes nothing.
     */
    public void onStart() {
        settings.setScanEnabled(true);
        if (operationMode.equals(OperationMode.DEVICE_SCAN)) {
            applyScanSource(lastScanSource);
            requestMode(OperationMode.IDLE);
        }
        onEvent(SdkEvent.START);
        persistSettings();
    }

    /**
     * Requests IDLE first, then disables scanning when settings exist, and persists the result.
     */
    public void onStop() {
        requestMode(OperationMode.IDLE);
        if (settings != null) {
            settings.setScanEnabled(false);
        }
        persistSettings();
    }

    protected abstract boolean isScanRunning();

    protected abstract void persistSettings();

    /**
     * The flag is cleared first, so the IDLE request below is not held back by the executing check
     * in switchMode. The scan is stopped only if the instance is ready and in DEVICE_SCAN.
     */
    public void onCommandFinished() {
        log.warn("triggerCommandExecutionFinishedActions");
        executing.set(false);
        if (isReady()) {
            if (operationMode.equals(OperationMode.DEVICE_SCAN)) {
                applyScanSource(lastScanSource);
                requestMode(OperationMode.IDLE);
            }
            onEvent(SdkEvent.START);
        }
    }
}
