package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * STAND-IN (plain, fused location needs Play services): the device location is the setting
 * calvora.location ("latitude,longitude"); without it the task succeeds with null, as the real
 * client does when no location is available.
 */
public class FusedLocationProviderClient {
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) {
        String setting = System.getProperty("calvora.location");
        if (setting == null || setting.isEmpty()) {
            return Tasks.forResult(null);
        }
        String[] latLng = setting.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(latLng[0].trim()));
        location.setLongitude(Double.parseDouble(latLng[1].trim()));
        return Tasks.forResult(location);
    }
}
