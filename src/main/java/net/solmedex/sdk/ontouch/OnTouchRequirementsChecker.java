/*
 * Collects which onTouch preconditions are unmet for the BLE and NFC channels and returns each gap
 * as an OnTouchRequirements value, in a set that is empty when everything is in place. The BLE
 * checks depend on Build.VERSION.SDK_INT: location services matter from M, the newer Bluetooth
 * permissions from S, and which location permission counts changes at Q and S. Both checks end
 * with the SDK initialization state. createCallback separately instantiates the app's callback
 * class by reflection for the scanner.
 */
package net.solmedex.sdk.ontouch;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.nfc.NfcManager;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

import net.solmedex.OnTouchBaseCallback;
import net.solmedex.Logger;
import net.solmedex.LoggerFactory;
import net.solmedex.sdk.api.BlueIDMobileDevice;
import net.solmedex.sdk.api.ontouch.OnTouchRequirements;

public class OnTouchRequirementsChecker
{
    private static final Logger logger;
    
    static
    {
        logger = LoggerFactory.createLogger(OnTouchRequirementsChecker.class);
    }
    
    /**
     * Needs a public no-argument constructor; a null class or a failed instantiation is logged at
     * debug level and yields null, which the caller must handle.
     */
    static OnTouchBaseCallback createCallback(Class<? extends OnTouchBaseCallback> callbackClass)
    {
        if (callbackClass != null)
        {
            try
            {
                return callbackClass.newInstance();
            } catch (NullPointerException x)
            {
                logger.debug("failed to get onTouch callback", x);
            } catch (IllegalAccessException|InstantiationException x)
            {
                logger.debug("failed to get callback class", x);
            }
        }
        return null;
    }
    
    public Set<OnTouchRequirements> getBleRequirements(BlueIDMobileDevice device, Context context)
    {
        int sdkVersion = Build.VERSION.SDK_INT;
        logger.warn("get missing BLE requirements for onTouch, current Android version: " + sdkVersion);

        // A HashSet, so a requirement reported by two checks appears once; the caller receives an
        // empty set when nothing is missing.
        Set<OnTouchRequirements> missingRequirements = new HashSet<>();
        
        // check bluetooth available and enabled
        logger.warn("check bluetooth exists and is enabled");
        final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // BLUETOOTH_MISSING and BLUETOOTH_DISABLED exclude each other: the enabled state is read
        // only once an adapter and LE support are known to exist.
        if (bluetoothManager == null || (bluetoothManager.getAdapter() == null) || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
        {
            // no bluetooth manager, no bluetooth adapter or no bluetooth LE support on the device
            missingRequirements.add(OnTouchRequirements.BLUETOOTH_MISSING);
        } else if (!bluetoothManager.getAdapter().isEnabled())
        {
            missingRequirements.add(OnTouchRequirements.BLUETOOTH_DISABLED);
        }

        // Location is checked only from M on; on earlier versions no location service requirement
        // is ever added.
        if (sdkVersion >= Build.VERSION_CODES.M)
        {
            logger.warn("check location manager exists");
            // A null LocationManager adds LOCATION_MANAGER_MISSING and skips the enabled check
            // entirely.
            final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null)
            {
                missingRequirements.add(OnTouchRequirements.LOCATION_MANAGER_MISSING);
            } else if (sdkVersion >= Build.VERSION_CODES.P)
            {
                logger.warn("check if location is enabled");
                if (!locationManager.isLocationEnabled())
                {
                    missingRequirements.add(OnTouchRequirements.LOCATION_SERVICE_DISABLED);
                }
            } else
            {
                logger.warn("check either network or gps provider is enabled");
                // Before P, location counts as on when either provider is enabled; only both being
                // off adds LOCATION_SERVICE_DISABLED.
                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) &&
                    !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                {
                    missingRequirements.add(OnTouchRequirements.LOCATION_SERVICE_DISABLED);
                }
            }
        }

        // From S on, scan and connect permissions are checked separately, so either or both can be
        // reported.
        if (sdkVersion >= Build.VERSION_CODES.S)
        {
            boolean hasBLEScan = context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_SCAN)
                == PackageManager.PERMISSION_GRANTED;

            boolean hasBLEConnect = context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                == PackageManager.PERMISSION_GRANTED;

            if (!hasBLEScan)
            {
                missingRequirements.add(OnTouchRequirements.BLUETOOTH_SCAN);
            }
            if (!hasBLEConnect)
            {
                missingRequirements.add(OnTouchRequirements.BLUETOOTH_CONNECT);
            }
        }

        boolean permissionFine = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED;

        boolean permissionCoarse = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED;

        logger.warn("location permissions: fine=" + permissionFine + ", coarse=" + permissionCoarse);

        // Starts true, so from S on no location permission is demanded. Example: API 29 with only
        // coarse granted gives false and adds the fine-location requirement; API 28 with only
        // coarse gives true; API 31 with neither stays true.
        boolean anyLocationGranted = true;
        if (sdkVersion < Build.VERSION_CODES.Q)
        {
            anyLocationGranted = permissionFine || permissionCoarse;
        } else if (sdkVersion == Build.VERSION_CODES.Q)
        {
            anyLocationGranted = permissionFine;
        } else if (sdkVersion < Build.VERSION_CODES.S)
        {
            anyLocationGranted = permissionFine;
        }

        if (!anyLocationGranted)
        {
            missingRequirements.add(OnTouchRequirements.PERMISSION_ACCESS_FINE_LOCATION_REQUIRED);
        }

        logger.warn("check if ID SDK is initialized");
        // check if blueid is initialized
        if (!device.isInitialized())
        {
            missingRequirements.add(OnTouchRequirements.BLUEID_NOT_INITIALIZED);
        }
        
        logger.warn("list of missing BLE requirements: " + missingRequirements);
        return missingRequirements;
    }

    public Set<OnTouchRequirements> getNfcRequirements(BlueIDMobileDevice device, Context context)
    {
        int sdkVersion = Build.VERSION.SDK_INT;
        logger.warn("get missing NFC requirements for onTouch, current Android version: " + sdkVersion);
        Set<OnTouchRequirements> missingRequirements = new HashSet<>();

        // check nfc available and enabled
        logger.warn("check nfc exists and is enabled");
        final NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        // NFC_MISSING and NFC_DISABLED exclude each other, while HCE support and the NFC
        // permission below are checked independently, so a device without NFC can report several
        // gaps at once.
        if (manager == null || (manager.getDefaultAdapter() == null))
        {
            // no nfc manager or no nfc adapter on the device
            missingRequirements.add(OnTouchRequirements.NFC_MISSING);
        } else if (!manager.getDefaultAdapter().isEnabled())
        {
            missingRequirements.add(OnTouchRequirements.NFC_DISABLED);
        }

        // check support for HCE
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION))
        {
            missingRequirements.add(OnTouchRequirements.HCE_UNSUPPORTED);
        }

        boolean permissionNfc = context.checkCallingOrSelfPermission(Manifest.permission.NFC)
            == PackageManager.PERMISSION_GRANTED;
        logger.warn("NFC permissions: nfc=" + permissionNfc);

        if (!permissionNfc)
        {
            missingRequirements.add(OnTouchRequirements.PERMISSION_NFC_REQUIRED);
        }
        
        logger.warn("check if ID SDK is initialized");
        // Checked last and regardless of the hardware results, so an uninitialized SDK is always
        // reported.
        if (!device.isInitialized())
        {
            missingRequirements.add(OnTouchRequirements.BLUEID_NOT_INITIALIZED);
        }
        
        logger.warn("list of missing NFC requirements: " + missingRequirements);
        return missingRequirements;
    }
}
