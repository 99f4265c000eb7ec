package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * STAND-IN (plain, Google Maps needs Play services): a view holding one {@link GoogleMap} that draws
 * no tiles. getMapAsync hands the map to the callback on the main looper once onCreate has run;
 * the camera is kept in the state bundle.
 */
public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("camera.zoom")) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(
                    savedInstanceState.getDouble("camera.lat"), savedInstanceState.getDouble("camera.lng")),
                    savedInstanceState.getFloat("camera.zoom")));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map.getCameraPosition() != null) {
            outState.putDouble("camera.lat", map.getCameraPosition().target.latitude);
            outState.putDouble("camera.lng", map.getCameraPosition().target.longitude);
            outState.putFloat("camera.zoom", map.getCameraPosition().zoom);
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

}
