package net.solmedex.sdk.api;

/**
 * A command a ticket allows on a secured object, named by its id (e.g. "tokn", "time").
 */
public interface Command {
    String getId();
}
