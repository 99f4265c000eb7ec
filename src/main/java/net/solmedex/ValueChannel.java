/*
 * Extends Channel with an untyped value that can be read and replaced.
 */
package net.solmedex;

import net.solmedex.sdk.api.Channel;

public interface ValueChannel extends Channel {
    public Object getValue();
    public void setValue(Object value);
}
