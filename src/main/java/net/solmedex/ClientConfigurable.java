package net.solmedex;

import net.solmedex.sdk.ontouch.OnTouchManager;

/**
 * Settings a client link takes before it connects.
 */
public interface ClientConfigurable {
    void setOnTouchSession(OnTouchManager session);

    void setNoRetry(boolean noRetry);
}
