/*
 * Moves data from a legacy ACaaS installation into the device Config, or, if no legacy data
 * exists, asks the server whether the device should use AC. migrate first reads tenantId and
 * apiUrl from the "config" store. It then reads myDevice and myLocks from the store named after
 * the tenant, and sets AC_ENABLED if any of these entries was found. When none is found and
 * isMigrationNeeded agrees, it runs AccessSynchronizer.migrateLegacyInstallation on a background
 * thread and waits up to five seconds for it. EntryStore only reads existing key/value databases
 * and never creates or upgrades their schema.
 */
package net.solmedex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.Normalizer;

import net.solmedex.sdk.api.BlueIDMobileDeviceImpl;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * checks whether a legacy ACaaS installation exists, and possibly migrates the internal data
 * structures to the new layout.
 */
public class AcMigration {
    private static final Logger log = LoggerFactory.createLogger(AcMigration.class);

    /**
     * Runs only for initialized devices whose AC_ENABLED is not "true". Every exception is logged
     * and swallowed, so callers never see a failure.
     */
    public static void migrate(Context context, BlueIDMobileDeviceImpl device) {
        if(!device.isInitialized()) {
            // no migration for uninitialized devices
            return;
        }

        Config config = device.getConfig();
        // parseBoolean returns false for null, so an unset AC_ENABLED goes on to the migration.
        if(Boolean.parseBoolean(config.getValue("AC_ENABLED"))) {
            // AC already enabled
            log.info("AC already enabled");
            return;
        }

        try {
            // Set by any one of the four legacy entries; a single hit is enough to enable AC.
            boolean found = false;

            // first, check for tenantId and apiUrl
            EntryStore store = new EntryStore(context, "config");
            String tenantId = store.getEntry("tenantId");
            if(tenantId != null) {
                found = true;
                config.setValue("AC_TENANT", tenantId);
            }

            String acUrl = store.getEntry("apiUrl");
            if(acUrl != null) {
                found = true;
                config.setValue("AC_URL", acUrl);
            }
            store.close();

            // then, check for the stored device info
            store = new EntryStore(context, "tenant-" + tenantId);
            // With no tenantId the store name is "tenant-null", which maps to the database file
            // "BlueIDStorage-tenant-null.db".
            String mdInfo = store.getEntry("myDevice");
            if(mdInfo != null) {
                found = true;
                JSONObject deviceInfo = new JSONObject(mdInfo);
                // Stored as indented JSON, with externalId replaced by the current device id.
                deviceInfo.put("externalId", device.getDeviceId());
                config.setValue("AC_MD_INFO", deviceInfo.toString(2));
            }

            // lastly, import lock list
            String myLocks = store.getEntry("myLocks");
            // The store is closed before the lock JSON is parsed, so a parse error cannot leave it
            // open.
            store.close();
            if(myLocks != null) {
                found = true;
                JSONObject obj = new JSONObject(myLocks);
                // A missing "locks" key throws and jumps to the outer catch. AC_TENANT, AC_URL and
                // AC_MD_INFO stay written, but AC_ENABLED does not.
                JSONArray locks = obj.getJSONArray("locks");
                device.getLockDatabase().importLocks(locks);
            }

            if(found) {
                // migration successful!
                log.info("found existing ACaaS installation");
                config.setValue("AC_ENABLED", Boolean.TRUE.toString());
                // The default URL (setting, else the trust center) is used only when the legacy config store had no apiUrl.
                if(config.isMissing("AC_URL")) {
                    log.debug("did not find AC URL, setting default value");
                    config.setValue("AC_URL", SdkSetting.ACCESS_API_URL.getValueOrDefault(
                            HttpRequest.resolveUrl(config.getValue("HOST"), config)));
                }
                log.info("finished migration!");
            } else if(isMigrationNeeded(config)) {
                // the check runs on a background thread
                final AccessSynchronizer sync = device.getAccessSynchronizer();
                // On success the synchronizer itself sets AC_ENABLED. A negative answer writes
                // AC_CHECK_AT_START=false, which makes isMigrationNeeded return false from then
                // on.
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        try {
                            boolean supported = sync.migrateLegacyInstallation();
                            if(supported) {
                                log.info("enabled AC support");
                            } else {
                                config.setValue("AC_CHECK_AT_START", Boolean.FALSE.toString());
                            }
                        } catch (Exception e) {
                            log.warn("failed to check for ACaaS support", e);
                        }
                    }
                };
                t.start();

                // wait max 5 seconds
                log.info("waiting for AC check result");
                // After the timeout the thread keeps running, so its config writes can land after
                // migrate has returned. If the wait is interrupted, the outer catch handles it.
                t.join(5000);
            }
        } catch (Exception e) {
            log.warn("failed to migrate from old ACaaS installation", e);
        }
    }

    /**
     * True only when AC_ENABLED is unset and AC_CHECK_AT_START is anything but "false", including
     * unset. For example, AC_ENABLED="false" gives false.
     */
    public static boolean isMigrationNeeded(Config config) {
        String acEnabled = config.getValue("AC_ENABLED");
        return !"false".equals(config.getValue("AC_CHECK_AT_START")) && acEnabled == null;
    }

    /**
     * read access to the key/value entries of a legacy storage database
     */
    static class EntryStore extends SQLiteOpenHelper {
        /**
         * The identifier is NFD-normalized, so an accented letter becomes its base letter plus a
         * mark. Everything except ASCII letters, digits and '-' is then dropped: "config" becomes
         * "BlueIDStorage-config.db". The schema version is fixed at 1.
         */
        EntryStore(Context context, String identifier) {
            super(context, "BlueIDStorage-" +
                            Normalizer.normalize(identifier, Normalizer.Form.NFD)
                                    .replaceAll("[^A-Za-z0-9-]", "") + ".db",
                    null, 1);
        }

        /**
         * The empty callbacks leave any schema untouched. If the file is missing, opening it
         * yields an empty database, the "entry" query then fails, and getEntry returns null.
         */
        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
        }
        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        }

        /**
         * Overridden so a file with a higher version opens without the default downgrade error.
         */
        @Override
        public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        }

        /**
         * Returns the value of the first row matching the key. It returns null when there is no
         * row or on any error, such as a missing table. The cursor is closed by
         * try-with-resources.
         */
        public String getEntry(String key) {
            try (Cursor c = getReadableDatabase().query("entry",
                    new String[] {"entry_value"},
                    "entry_key=?",
                    new String[]{key},
                    null,
                    null,
                    null)) {
                if(c.getCount() == 0) {
                    return null;
                }
                c.moveToNext();
                return c.getString(c.getColumnIndex("entry_value"));
            } catch (Exception e) {
                return null;
            }
        }
    }
}
