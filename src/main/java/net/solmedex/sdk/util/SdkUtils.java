package net.solmedex.sdk.util;

import android.bluetooth.BluetoothDevice;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.solmedex.DeviceCache;
import net.solmedex.SdkSetting;
import net.solmedex.TicketedObject;
import net.solmedex.sdk.api.BlueIDMobileDevice;
import net.solmedex.sdk.api.SecuredObject;
import net.solmedex.sdk.api.ontouch.NFCHandler;

/**
 * What OnTouch needs to know about the locks behind the secured objects, and the found-device
 * cache it fills.
 */
public class SdkUtils {
    private static NFCHandler nfcHandler;

    /**
     * A lock does OnTouch when it advertises its service UUID itself.
     */
    public static boolean supportsOnTouch(UUID serviceUuid, List<UUID> advertisedUuids) {
        return serviceUuid != null && advertisedUuids != null && advertisedUuids.contains(serviceUuid);
    }

    public static UUID getBluetoothServiceUUID(SecuredObject securedObject) {
        String uuid = ((TicketedObject) securedObject).getLockValue("serviceUuid");
        return uuid == null ? null : UUID.fromString(uuid);
    }

    public static Set<UUID> getBluetoothServiceUUIDs(BlueIDMobileDevice device) {
        Set<UUID> uuids = new HashSet<>();
        for (SecuredObject securedObject : device.getSecuredObjects()) {
            UUID uuid = getBluetoothServiceUUID(securedObject);
            if (uuid != null) {
                uuids.add(uuid);
            }
        }
        return uuids;
    }

    /**
     * The name the lock advertises, which its tickets carry as its Bluetooth address.
     */
    public static String getLocalNameForSecuredObject(BlueIDMobileDevice device, String securedObjectId) {
        SecuredObject securedObject = device.getSecuredObjectById(securedObjectId);
        return securedObject == null ? null : ((TicketedObject) securedObject).getLockValue("bluetoothAddress");
    }

    /**
     * While OnTouch scans, connections take devices from its cache instead of scanning themselves.
     */
    public static void disableScanningBySDK(boolean disable) {
        SdkSetting.DISABLE_BLE_SCANNING.setValue(String.valueOf(disable));
    }

    public static void addFoundBluetoothDevice(String name, BluetoothDevice device) {
        DeviceCache.getInstance().put(name, device);
    }

    public static void clearBluetoothCache() {
        DeviceCache.getInstance().clear();
    }

    public static void setNFCHandler(BlueIDMobileDevice device, NFCHandler handler) {
        nfcHandler = handler;
    }

    public static NFCHandler getNFCHandler() {
        return nfcHandler;
    }
}
