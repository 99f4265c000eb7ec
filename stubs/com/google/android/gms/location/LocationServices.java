package com.google.android.gms.location;

import android.app.Activity;

/** STAND-IN (fused location needs Play services): hands out the location client. */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient();
    }
}
