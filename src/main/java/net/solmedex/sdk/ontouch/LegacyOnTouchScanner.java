/*
 * Reacts to SDK lifecycle and display events on Android versions before O by starting a dedicated
 * service and requesting scans. The screen state and the foreground flag held by the base class
 * decide the allowed scan mode. START, DISPLAY_ON and both app transitions lead to
 * startLegacyService, which enables and starts OnTouchLegacyService and then requests DEVICE_SCAN;
 * DISPLAY_OFF requests IDLE.
 */
package net.solmedex.sdk.ontouch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;

import net.solmedex.Logger;
import net.solmedex.LoggerFactory;

public class LegacyOnTouchScanner extends OnTouchScanner
{
    private static final Logger logger = LoggerFactory.createLogger(LegacyOnTouchScanner.class);
    
    LegacyOnTouchScanner(Context context)
    {
        super(context);
    }
    
    /**
     * Runs on START: the service is started only when the screen is on, so a start with the screen
     * off only records foreground and waits for a later DISPLAY_ON to resume the service.
     */
    private void handleStart()
    {
        // The foreground flag is set before the screen check, so it is updated even when the
        // screen is off.
        setForeground(true);
        if (isScreenOn())
        {
            startLegacyService();
        }
    }
    
    private boolean isScreenOn()
    {
        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as screen on, so the scanner still starts and
        // getAllowedScanMode does not return OFF in that case.
        return powerManager == null || powerManager.isInteractive();
    }
    
    private void setIdleMode()
    {
        this.requestMode(OperationMode.IDLE);
    }
    
    private void resumeService()
    {
        startLegacyService();
    }
    
    private void startLegacyService()
    {
        final ComponentName service = new ComponentName(this.context.getApplicationContext(), OnTouchLegacyService.class);
        // The service component is enabled before startService, since a disabled component cannot
        // be started; DONT_KILL_APP keeps the running process alive through the change.
        this.context.getPackageManager()
            .setComponentEnabledSetting(
                service,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        
        this.context.getApplicationContext().startService(new Intent(this.context.getApplicationContext(), OnTouchLegacyService.class));
        this.requestMode(OperationMode.DEVICE_SCAN);
    }
    
    @Override
    public void onEvent(SdkEvent event)
    {
        switch (event)
        {
            case START:
                handleStart();
                break;
            case DISPLAY_OFF:
                setIdleMode();
                break;
            // APP_IN_FOREGROUND sets the flag and then shares the DISPLAY_ON path, so both restart
            // the service and request DEVICE_SCAN.
            case APP_IN_FOREGROUND:
                setForeground(true);
                // fallthrough
            case DISPLAY_ON:
                resumeService();
                break;
            case APP_IN_BACKGROUND:
                setForeground(false);
                resumeService();
                break;
            default:
                // handle ignored events in the base class!
                super.onEvent(event);
        }
    }
    
    @Override
    protected ScanMode getAllowedScanMode()
    {
        logger.warn("scan mode indications: screenOn=" + isScreenOn() + ", appInForeground=" + isInForeground());

        // A screen that is off yields OFF regardless of the foreground flag.
        if (!isScreenOn())
        {
            return ScanMode.OFF;
        }

        // HIGH_SPEED when isInForeground() is true, the state set by setForeground(true) on start
        // and foreground events.
        if (isInForeground())
        {
            return ScanMode.HIGH_SPEED;
        }

        return ScanMode.LOW_POWER;
    }
    
    @Override
    protected boolean isScanRunning()
    {
        // Always false, so isScanModeAllowed in the base class increments lastScanSource on every
        // start and each low-power scan gets a fresh PendingIntent request code.
        return false;
    }
}
