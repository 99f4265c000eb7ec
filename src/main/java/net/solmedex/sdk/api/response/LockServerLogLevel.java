/*
 * Lock server log levels; ordinals run from 0 for NONE to 4 for DEBUG.
 */
package net.solmedex.sdk.api.response;

public enum LockServerLogLevel implements ResponseObject {
    NONE, ERROR, WARN, INFO, DEBUG
}
