/*
 * Drives Bluetooth LE scanning for onTouch as a process-wide singleton whose concrete subclass is
 * picked by Android version. Setup stores the configuration, wraps the app's callback class into
 * an ExecutionCallback, registers a Bluetooth state receiver and a process lifecycle observer, and
 * loads secured objects. isScanModeAllowed builds filters from the device's service UUIDs and
 * starts either a callback scan for HIGH_SPEED or a PendingIntent scan keyed by lastScanSource,
 * which applyScanSource later stops with an equal PendingIntent. Settings persist in one private
 * SharedPreferences file, from which checkRequirements and initializeFallback restore state when
 * not yet initialized.
 */
package net.solmedex.sdk.ontouch;

import android.app.Notification;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.ParcelUuid;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.solmedex.OnTouchBaseCallback;
import net.solmedex.Logger;
import net.solmedex.LoggerFactory;
import net.solmedex.sdk.api.BlueIDMobileDeviceImpl;
import net.solmedex.sdk.api.Channel;
import net.solmedex.sdk.api.Command;
import net.solmedex.sdk.api.CommandExecutionResponse;
import net.solmedex.sdk.api.DiscoveredDevice;
import net.solmedex.sdk.api.SdkForAndroid;
import net.solmedex.sdk.api.SecuredObject;
import net.solmedex.sdk.api.access.AccessLock;
import net.solmedex.sdk.api.access.AccessOnTouchCallback;
import net.solmedex.sdk.api.exceptions.MissingOnTouchRequirementException;
import net.solmedex.sdk.api.ontouch.OnTouchCallback;
import net.solmedex.sdk.api.ontouch.OnTouchConfiguration;
import net.solmedex.sdk.api.ontouch.OnTouchRequirements;
import net.solmedex.sdk.util.SdkUtils;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public abstract class OnTouchScanner extends OnTouchManager
{
    private static final Logger logger = LoggerFactory.createLogger(OnTouchManager.class);
    
    /**
     * Single shared instance, created on the first getOrCreateInstance call and not replaced
     * afterwards.
     */
    private static OnTouchScanner instance;
    
    protected Context context;
    
    private boolean useThread;
    
    private OnTouchReceiver receiver;
    
    private OnTouchScanCallback scanCallback;

    private OnTouchLifecycleObserver lifecycleObserver;
    
    OnTouchScanner(Context context)
    {
        super();
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to a shorter-lived context; a null context stays null.
        this.context = context == null ? null : context.getApplicationContext();
        this.settings = new OnTouchConfiguration();
        // useThread is set only here, so runTask always starts a new thread.
        this.useThread = true;
    }
    
    // adapts the access or plain onTouch callback to the manager's callback interface
    private ExecutionCallback wrapCallback(OnTouchBaseCallback executionCallback)
    {
        // AccessOnTouchCallback is tested first, so a callback implementing both interfaces takes
        // the access-lock path.
        if (executionCallback instanceof AccessOnTouchCallback)
        {
            final AccessOnTouchCallback accessCallback = (AccessOnTouchCallback) executionCallback;
            return new ExecutionCallback()
            {
                @Override
                public Notification getLegacyForegroundNotification()
                {
                    return accessCallback.getLegacyForegroundNotification(OnTouchScanner.this.context);
                }
                
                @Override
                public Command selectCommand(SecuredObject object, Channel channel)
                {
                    // Casting device to BlueIDMobileDeviceImpl requires that implementation; any
                    // other device type throws ClassCastException here and in the two lock lookups
                    // below.
                    AccessLock lock = ((BlueIDMobileDeviceImpl) OnTouchScanner.this.device).getAccessLock(object);
                    String commandId = accessCallback.selectCommandForLock(OnTouchScanner.this.context, lock, channel);
                    // A null command id from the app falls back to the command with id tokn.
                    return object.getCommandById(commandId == null ? "tokn" : commandId);
                }
                
                @Override
                public void onDevicesReported(List<DiscoveredDevice> list)
                {
                    accessCallback.devicesDiscovered(OnTouchScanner.this.context, list);
                }
                
                @Override
                public void onCommandExecutionStarted(SecuredObject object, Channel channel, Command command)
                {
                    AccessLock lock = ((BlueIDMobileDeviceImpl) OnTouchScanner.this.device).getAccessLock(object);
                    accessCallback.commandExecutionStarted(OnTouchScanner.this.context, lock, channel, command);
                }
                
                @Override
                public void onCommandExecutionFinished(SecuredObject object, Channel channel, Command command,
                    CommandExecutionResponse response, Exception e)
                {
                    AccessLock lock = ((BlueIDMobileDeviceImpl) OnTouchScanner.this.device).getAccessLock(object);
                    accessCallback.commandExecutionResult(OnTouchScanner.this.context, lock, channel, command, response, e);
                }
            };
        }
        
        // A null callback, such as createCallback returns on failure, fails this check and throws.
        if (!(executionCallback instanceof OnTouchCallback))
        {
            throw new IllegalArgumentException("no valid execution callback found");
        }
        
        final OnTouchCallback onTouchCallback = (OnTouchCallback) executionCallback;
        return new ExecutionCallback()
        {
            @Override
            public Notification getLegacyForegroundNotification()
            {
                return onTouchCallback.getLegacyForegroundNotification(OnTouchScanner.this.context);
            }
            
            @Override
            public Command selectCommand(SecuredObject object, Channel channel)
            {
                return onTouchCallback.selectCommand(OnTouchScanner.this.context, object, channel);
            }
            
            @Override
            public void onDevicesReported(List<DiscoveredDevice> list)
            {
                onTouchCallback.devicesDiscovered(OnTouchScanner.this.context, list);
            }
            
            @Override
            public void onCommandExecutionStarted(SecuredObject object, Channel channel, Command command)
            {
                onTouchCallback.commandExecutionStarted(OnTouchScanner.this.context, object, channel, command);
            }
            
            @Override
            public void onCommandExecutionFinished(SecuredObject object, Channel channel, Command command,
                CommandExecutionResponse response, Exception e)
            {
                onTouchCallback.commandExecutionResult(OnTouchScanner.this.context, object, channel, command, response, e);
            }
        };
    }
    
    public static OnTouchScanner getOrCreateInstance(Context context)
    {
        // Later calls return the first instance even when given another context.
        if (instance != null) return instance;
        
        // The version decides the subclass once: O and later get the scanner without a service,
        // older versions the legacy one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            instance = new ModernOnTouchScanner(context);
        } else
        {
            instance = new LegacyOnTouchScanner(context);
        }

        logger.warn("creating new OnTouch instance " + instance);
        
        return instance;
    }
    
    private PendingIntent createScanPendingIntent(int scanSource)
    {
        final Intent i = new Intent(this.context, OnTouchReceiver.class)
            .setAction("net.solmedex.ontouch.action.DEVICE_FOUND");
        
        // The scan source is the request code, so each source has its own PendingIntent. stopScan
        // must be given an equal one (same code, same action and target) to stop the scan started
        // with it. Mutable, so the scanner's fill-in extras (the results) reach OnTouchReceiver.
        return PendingIntent.getBroadcast(this.context, scanSource, i, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
    
    /**
     * Returns null until getOrCreateInstance has run.
     */
    public static OnTouchManager getInstance()
    {
        return instance;
    }
    
    private SharedPreferences getPreferences()
    {
        // One private preferences file serves persistSettings and both load paths, so saved
        // settings come back in a new process.
        return this.context.getSharedPreferences("net.solmedex.ontouch.settings", Context.MODE_PRIVATE);
    }
    
    protected void registerLifecycleObserver()
    {
        // The null check makes repeated setups add the observer only once.
        if (this.lifecycleObserver == null)
        {
            this.lifecycleObserver = new OnTouchLifecycleObserver(this.context);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this.lifecycleObserver);
        }
    }
    
    protected void registerBluetoothReceiver()
    {
        // Registered once per instance; the receiver gets adapter state changes and ACL
        // disconnects.
        if (this.receiver == null)
        {
            this.receiver = new OnTouchReceiver();
            
            // register the BT state change events
            final IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            context.registerReceiver(this.receiver, filter);
        }
    }
    
    @Override
    public Set<OnTouchRequirements> getBaseRequirements()
    {
        return requirementsChecker.getBleRequirements(this.device, this.context);
    }
    
    @Override
    protected void applyScanSource(int scanSource)
    {
        try
        {
            logger.warn("stop scanning (with BluetoothLeScannerCompat; scan code = " + scanSource + ")");
            // The stop uses a PendingIntent rebuilt from the same scan source, which matches the
            // one started in isScanModeAllowed. Example: a low-power scan started with
            // lastScanSource 4 is stopped by applyScanSource(4).
            BluetoothLeScannerCompat.getScanner()
                .stopScan(this.context, createScanPendingIntent(scanSource));
            
            // Any callback scan is stopped too and the callback dropped, so the next
            // isScanModeAllowed builds a new one.
            if (this.scanCallback != null)
            {
                BluetoothLeScannerCompat.getScanner().stopScan(this.scanCallback);
                this.scanCallback = null;
            }
        } catch (IllegalStateException e)
        {
            // An IllegalStateException from either stop is only logged; one from the first stop
            // skips the second, leaving scanCallback set.
            logger.warn("cannot stop scanning", e);
        }
    }
    
    @Override
    protected void setupExecutionCallback(Class<? extends OnTouchBaseCallback> callbackClass, OnTouchConfiguration config)
    {
        // The given config object itself becomes settings and is changed in place by
        // setCallbackClass, so persistSettings later saves the class too.
        settings = config;
        settings.setCallbackClass(callbackClass);
        
        OnTouchBaseCallback appCallback = OnTouchRequirementsChecker.createCallback(callbackClass);
        // Throws IllegalArgumentException when the class could not be instantiated, before any
        // receiver or observer is registered.
        this.callback = wrapCallback(appCallback);
        
        logger.warn("registering onTouch receiver");
        registerBluetoothReceiver();
        
        logger.warn("registering lifecycle observer");
        registerLifecycleObserver();
        logger.warn("populating secured object cache");
        loadSecuredObjects();
    }
    
    @Override
    protected void runTask(Runnable runnable)
    {
        if (this.useThread)
        {
            // Each task runs on its own new thread, so tasks have no order among themselves and
            // never run on the caller's thread.
            new Thread(runnable).start();
        } else
        {
            runnable.run();
        }
    }
    
    @Override
    protected boolean isScanModeAllowed(final ScanMode scanMode)
    {
        // Both checks come before any side effect, so a refused mode neither changes
        // lastScanSource nor starts a scan.
        if (!this.initialized) return false;
        if (!this.settings.isScanEnabled()) return false;
        
        // increment the scan source id
        if (!this.isScanRunning())
        {
            // For the legacy scanner isScanRunning is false, so every call moves to a new source
            // id, for example 3 to 4; for the modern scanner the id stays fixed.
            this.lastScanSource++;
        }
        
        // Any mode other than HIGH_SPEED, including LOW_POWER, maps to SCAN_MODE_LOW_POWER.
        final ScanSettings scanSettings = new ScanSettings.Builder()
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .setUseHardwareBatchingIfSupported(false)
            .setUseHardwareCallbackTypesIfSupported(true)
            .setUseHardwareFilteringIfSupported(true)
            .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
            .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
            .setScanMode(scanMode.equals(ScanMode.HIGH_SPEED)
                ? ScanSettings.SCAN_MODE_LOW_LATENCY
                : ScanSettings.SCAN_MODE_LOW_POWER)
            .setReportDelay(0L)
            .build();
        
        
        // UUIDs that we need to find
        Set<UUID> uuids = SdkUtils.getBluetoothServiceUUIDs(device);
        // Without service UUIDs there is nothing to filter on, so the manager is sent to IDLE
        // instead of starting an unfiltered scan.
        if (uuids.isEmpty())
        {
            logger.warn("no service UUIDs found to scan for");
            this.requestMode(OperationMode.IDLE);
            return false;
        }
        
        // create filters for all found UUIDs
        final List<ScanFilter> filters = new ArrayList<ScanFilter>();
        for (UUID uuid : uuids)
        {
            logger.warn("adding scan filter for uuid " + uuid);
            filters.add(
                new ScanFilter.Builder()
                    .setServiceUuid(
                        ParcelUuid.fromString(uuid.toString()),
                        // mask that ignores the second group of the UUID
                        ParcelUuid.fromString("FFFFFFFF-0000-FFFF-FFFF-FFFFFFFFFFFF"))
                    .build()
            );
        }
        
        // The callback is kept across calls until applyScanSource clears it.
        if (scanCallback == null)
        {
            scanCallback = new OnTouchScanCallback(this, this.context);
        }
        
        this.lastScanMode = scanMode;
        
        logger.warn("start scanning (with BluetoothLeScannerCompat) using mode " + scanMode + " (scan code = " + this.lastScanSource + ")");
        
        // Low-power results arrive through a PendingIntent whose request code is lastScanSource,
        // tying that scan to a later applyScanSource with the same value.
        if (scanMode.equals(ScanMode.HIGH_SPEED))
        {
            // high power scans always use a callback
            BluetoothLeScannerCompat.getScanner()
                .startScan(filters, scanSettings, scanCallback);
        } else
        {
            // low power scans are implemented using intents.
            BluetoothLeScannerCompat.getScanner()
                .startScan(filters, scanSettings, context, createScanPendingIntent(this.lastScanSource));
        }
        
        
        return true;
    }
    
    @Override
    public Set<OnTouchRequirements> getExtraRequirements()
    {
        return requirementsChecker.getNfcRequirements(this.device, this.context);
    }
    
    @Override
    protected void checkRequirements() throws MissingOnTouchRequirementException
    {
        // if we are initialized, do nothing
        if (!this.initialized)
        {
            logger.warn("onTouch is not initialized yet");
            // Restores the persisted configuration, including the callback class, and initializes
            // with it; a missing requirement propagates as MissingOnTouchRequirementException.
            OnTouchConfiguration settings = OnTouchConfiguration.load(getPreferences());
            initialize(
                SdkForAndroid.getInstance(this.context),
                settings.getCallbackClass(),
                settings);
            
            logger.warn("initialized onTouch successfully!");
        }
    }
    
    @Override
    protected void persistSettings()
    {
        // Writes to the same preferences that checkRequirements and initializeFallback load.
        this.settings.save(getPreferences());
    }
    
    Notification getForegroundNotification()
    {
        // Null before initialization, since callback is set only during setup.
        if (!this.initialized) return null;
        return this.callback.getLegacyForegroundNotification();
    }
    
    /**
     * NFC sessions run when OnTouch is on the NFC channel, initialized for NFC alone if need be.
     */
    boolean isNfcEnabled()
    {
        return initializeFallback() && OnTouchConfiguration.OnTouchChannel.NFC.equals(getOnTouchChannel());
    }
    
    boolean initializeFallback()
    {
        // When already initialized on any channel, returns true without changing the channel.
        if (this.initialized) return true;
        
        logger.info("Initializing onTouch in fallback mode for NFC only");
        OnTouchConfiguration settings = OnTouchConfiguration.load(getPreferences());
        // Forces the NFC channel on the loaded settings, so this path initializes for NFC
        // regardless of the saved channel.
        settings.setChannel(OnTouchConfiguration.OnTouchChannel.NFC);
        
        try
        {
            initialize(SdkForAndroid.getInstance(context), settings.getCallbackClass(), settings);
        } catch (MissingOnTouchRequirementException e)
        {
            // A missing requirement yields false instead of an exception, so isNfcEnabled simply
            // reports NFC as off.
            return false;
        }
        
        // initialize can return without throwing yet leave initialized false; that case also
        // returns false.
        if (!this.initialized)
        {
            logger.debug("initialization succeeded but still reports that it did not succeed");
            return false;
        }
        return true;
    }
}
