package net.solmedex.sdk.ontouch;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps at most about 10 keys with an absolute expiry time. Expired keys are removed only when
 * looked up.
 */
class ExpiringEntryCache {

    private Map<String, Long> expiries = new HashMap<>();

    private void putWithExpiry(String key, long deltaMillis) {
        // when the cache is full, evict the entry that expires first
        if (!expiries.containsKey(key)) {
            if (expiries.size() == 10) {
                long current = System.currentTimeMillis();
                long expiry = current + deltaMillis;
                String choice = null;
                // Evicts the entry with the earliest expiry, counted only if it expires before the
                // new key would; else the new key expires first and is not kept.
                for (String name : expiries.keySet()) {
                    Long check = expiries.get(name);
                    if (check != null && check < expiry) {
                        expiry = check;
                        choice = name;
                    }
                }
                if (choice == null) {
                    return;
                }
                expiries.remove(choice);
            }
        }
        expiries.put(key, System.currentTimeMillis() + deltaMillis);
    }

    boolean isRecent(String key) {
        final Long expiry = expiries.get(key);
        if (expiry != null) {
            if (expiry > System.currentTimeMillis()) {
                return true;
            } else {
                expiries.remove(key);
            }
        }
        return false;
    }

    /**
     * mark and touch both set the expiry to now plus deltaMillis.
     */
    void mark(String key, long deltaMillis) {
        putWithExpiry(key, deltaMillis);
    }

    void touch(String key, long deltaMillis) {
        putWithExpiry(key, deltaMillis);
    }

}
