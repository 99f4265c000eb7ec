package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** STAND-IN (Google Maps needs Play services): a camera move to a target at a zoom. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
