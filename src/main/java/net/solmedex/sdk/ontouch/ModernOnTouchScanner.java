/*
 * Handles SDK events on Android O and later without starting a service of its own. App start and
 * foreground or background transitions request DEVICE_SCAN directly, and the foreground flag alone
 * picks HIGH_SPEED or LOW_POWER. All other events, including display changes, go to the base
 * class.
 */
package net.solmedex.sdk.ontouch;

import android.content.Context;

import net.solmedex.Logger;
import net.solmedex.LoggerFactory;

public class ModernOnTouchScanner extends OnTouchScanner
{
    private static final Logger logger = LoggerFactory.createLogger(ModernOnTouchScanner.class);
    
    ModernOnTouchScanner(Context context)
    {
        super(context);
    }
    
    /**
     * Acts only on a real transition: when the flag was already false, mode stays IDLE and nothing
     * is requested. The flag is cleared before the initialization check, so state stays current
     * even before setup; only the scan request waits for initialization.
     */
    private void handleBackground()
    {
        OperationMode mode = OperationMode.IDLE;
        if (isInForeground())
        {
            setForeground(false);
            mode = OperationMode.DEVICE_SCAN;
            logger.warn("switched to background!");
        }
        
        if (isUninitialized()) return;
        
        if (mode != OperationMode.IDLE)
        {
            this.requestMode(mode);
        }
    }
    
    /**
     * Mirror of handleBackground: a repeated APP_IN_FOREGROUND is a no-op, while the first one
     * sets the flag and requests DEVICE_SCAN once initialized.
     */
    private void handleForeground()
    {
        OperationMode mode = OperationMode.IDLE;
        if (!isInForeground())
        {
            setForeground(true);
            logger.warn("switched to foreground!");
            mode = OperationMode.DEVICE_SCAN;
        }

        if (isUninitialized())
        {
            logger.warn("not initialized!");
            return;
        }
        
        if (mode != OperationMode.IDLE)
        {
            this.requestMode(mode);
        }
    }
    
    private void handleAppStart()
    {
        if (isUninitialized())
        {
            logger.warn("not initialized!");
            return;
        }
        
        logger.warn("app start called");
        this.requestMode(OperationMode.DEVICE_SCAN);
    }
    
    @Override
    public void onEvent(SdkEvent event)
    {
        switch (event)
        {
            case START:
                handleAppStart();
                break;
            case APP_IN_FOREGROUND:
                handleForeground();
                break;
            case APP_IN_BACKGROUND:
                handleBackground();
                break;
            default:
                // handle ignored events in the base class!
                super.onEvent(event);
        }
    }
    
    @Override
    protected ScanMode getAllowedScanMode()
    {
        logger.warn(this + " allowed scan mode: appInForeground=" + isInForeground());
        // HIGH_SPEED when isInForeground() is true, the state set by handleForeground. There is no
        // screen check here, unlike the legacy scanner.
        return isInForeground() ? ScanMode.HIGH_SPEED : ScanMode.LOW_POWER;
    }
    
    @Override
    protected boolean isScanRunning()
    {
        // Always true, so isScanModeAllowed never increments lastScanSource here and every
        // PendingIntent scan reuses the same request code.
        return true;
    }
}
