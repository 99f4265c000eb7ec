package net.solmedex.sdk.api;

/**
 * A way to reach a secured object, named by its id (e.g. "btlespp").
 */
public interface Channel {
    String getId();
}
