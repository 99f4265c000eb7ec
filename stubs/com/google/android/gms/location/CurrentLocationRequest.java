package com.google.android.gms.location;

/** STAND-IN (fused location needs Play services): a request for the current location. */
public final class CurrentLocationRequest {
    private CurrentLocationRequest() {
    }

    public static final class Builder {
        public CurrentLocationRequest build() {
            return new CurrentLocationRequest();
        }
    }
}
