/*
 * Identity shared by access-control devices: id, name and description.
 */
package net.solmedex.sdk.api.access;

public interface AccessDevice {
    String getId();

    String getName();

    String getDescription();
}
