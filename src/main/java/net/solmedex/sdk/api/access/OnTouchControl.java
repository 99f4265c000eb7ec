/*
 * Starts OnTouch with a callback class and an optional configuration, stops it, and reports its
 * state and channel type; start throws when requirements are unmet.
 */
package net.solmedex.sdk.api.access;

import net.solmedex.sdk.api.exceptions.MissingOnTouchRequirementException;
import net.solmedex.sdk.api.ontouch.OnTouchConfiguration;

public interface OnTouchControl {
    OnTouchConfiguration.OnTouchChannel getChannelType();

    boolean isStarted();

    void start(Class<? extends AccessOnTouchCallback> callback) throws MissingOnTouchRequirementException;

    void start(Class<? extends AccessOnTouchCallback> callback, OnTouchConfiguration configuration) throws MissingOnTouchRequirementException;

    void stop();
}
