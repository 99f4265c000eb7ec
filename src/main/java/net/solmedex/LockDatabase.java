/*
 * Keeps a lock client's locks in an encrypted store: JSON records sit in the inherited entries map
 * and each is mirrored by a CylinderLock built with the mobile device. initialize loads the store
 * and rebuilds the locks from entries, lookups call ensureLoaded first, and importLocks replaces
 * both collections together and then saves.
 */
package net.solmedex;

import java.io.IOException;
import java.security.Key;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.solmedex.sdk.api.BlueIDMobileDevice;
import net.solmedex.sdk.api.SecuredObject;
import net.solmedex.sdk.api.access.AccessLock;
import net.solmedex.sdk.metrics.AndroidSdkMetrics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the database of a lock client. It contains a list of {@link CylinderLock} that are
 * known to the lock client.
 */
public class LockDatabase extends EncryptedStore<LockDatabase> {
    private static final Logger log = LoggerFactory.createLogger(LockDatabase.class);
    private List<CylinderLock> locks = new ArrayList<>();
    private BlueIDMobileDevice device;
    private AndroidSdkMetrics metrics;

    public LockDatabase(final String filename, final String password, final Key key,
                        BlueIDMobileDevice device, AndroidSdkMetrics metrics) {

        super(filename, password, "locks", "id", key, true);

        this.device = device;
        this.metrics = metrics;
    }

    /**
     * Returns this so it can chain with construction; a JSONException is only logged and reported
     * to metrics, leaving locks with the records parsed before the failing one.
     */
    public synchronized LockDatabase initialize() {
        super.load();

        try {
            rebuildLocks();
        } catch (JSONException e) {
            log.debug("Failed to initially import database. Make sure the BlueID Mobile Device is " +
                    "properly initialized.",e);
            metrics.addMessage("Failed to initially import database. Make sure the BlueID Mobile Device is " +
                    "properly initialized.", e);
        }

        return this;
    }

    /**
     * Clearing first keeps repeated calls from duplicating locks; order follows the iteration
     * order of entries.
     */
    private void rebuildLocks() throws JSONException {
        locks.clear();
        for (JSONObject record: entries.values()) {
            locks.add(new CylinderLock(record, device));
        }
    }

    @Override
    protected synchronized void clearLocks() {
        locks.clear();
    }

    /**
     * @return a list of all available locks
     */
    public synchronized List<AccessLock> getLocks() {
        ensureLoaded();
        // A live read-only view of the same list, so later rebuilds and imports show through it.
        return Collections.unmodifiableList(locks);
    }

    public synchronized AccessLock findLock(String lockId) {
        ensureLoaded();
        // The null check runs after ensureLoaded, so a null id still triggers loading; an unknown
        // id returns null instead of throwing.
        if (lockId == null) {
            throw new IllegalArgumentException("argument must not be null");
        }

        for (CylinderLock lock : locks) {
            // Returns the first match, so if two locks share an id the earlier one in the list
            // wins.
            if (lockId.equals(lock.getId()))
                return lock;
        }
        return null;
    }

    public AccessLock getLock(SecuredObject securedObject) {
        if (securedObject == null) {
            throw new IllegalArgumentException("argument must not be null");
        }

        return findLock(securedObject.getId());
    }

    /**
     * Replaces all locks and records only after every record has parsed, then saves; a record that
     * fails to parse leaves both as they were.
     */
    public synchronized void importLocks(final JSONArray array)
            throws JSONException, IOException {
        // records is keyed by lock id, so two array items with id "A" give one record (the later
        // JSON) but two locks.
        List<CylinderLock> imported = new ArrayList<>();
        Map<String, JSONObject> records = new LinkedHashMap<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jo = array.getJSONObject(i);
            CylinderLock l = new CylinderLock(jo, device);
            imported.add(l);
            records.put(l.getId(), jo);
        }
        locks.clear();
        locks.addAll(imported);
        entries.clear();
        entries.putAll(records);
        // Runs after both collections are replaced, so if it throws, memory already holds the
        // imported locks.
        save();
    }
}
