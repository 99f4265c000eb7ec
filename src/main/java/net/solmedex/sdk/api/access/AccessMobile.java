package net.solmedex.sdk.api.access;

/**
 * This phone as the access-control API knows it.
 */
public interface AccessMobile extends AccessDevice {
}
