package com.google.android.gms.maps;

/** STAND-IN (Google Maps needs Play services): called with the map once it is ready. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
