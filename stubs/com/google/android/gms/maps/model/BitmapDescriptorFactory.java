package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** STAND-IN (Google Maps needs Play services): marker icons from bitmaps. */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
