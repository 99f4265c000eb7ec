package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** STAND-IN (Google Maps needs Play services): a marker icon. */
public final class BitmapDescriptor {
    public final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
