package net.solmedex;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Key;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Records (JSON objects keyed by their keyField) kept in one file of the store directory,
 * AES-encrypted with a key from the password (or the given key).
 * @param <T> the subclass
 */
public abstract class EncryptedStore<T extends EncryptedStore<T>> {
    private static final Logger LOG = LoggerFactory.createLogger(EncryptedStore.class);

    /**
     * Without an app files dir (no context yet), stores last as long as the process.
     */
    private static File storeDir = new File(System.getProperty("java.io.tmpdir"), "blueid-" + java.util.UUID.randomUUID());

    protected final Map<String, JSONObject> entries = new LinkedHashMap<>();
    private final File file;
    private final String keyField;
    private final Key key;
    private final boolean loadOnce;
    private boolean loaded;

    /**
     * @param loadOnce true: the file is read on first use only; false: on every load()
     */
    protected EncryptedStore(String filename, String password, String table, String keyField, Key key, boolean loadOnce) {
        this.file = new File(storeDir, (filename + "-" + table).replaceAll("[^A-Za-z0-9._-]", "_") + ".db");
        this.keyField = keyField;
        this.key = key != null ? key : keyFromPassword(password);
        this.loadOnce = loadOnce;
    }

    /**
     * Where stores created from now on keep their files (the app's files dir).
     */
    public static void setStoreDir(File dir) {
        storeDir = dir;
    }

    private static Key keyFromPassword(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8));
            return new SecretKeySpec(digest, 0, 16, "AES");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A missing or unreadable file leaves the store empty.
     */
    public synchronized void load() {
        if (loadOnce && loaded) {
            return;
        }
        entries.clear();
        clearLocks();
        loaded = true;
        if (!file.exists()) {
            return;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            JSONArray records = new JSONArray(new String(cipher.doFinal(Files.readAllBytes(file.toPath())), StandardCharsets.UTF_8));
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                entries.put(record.getString(keyField), record);
            }
        } catch (Exception e) {
            LOG.warn("failed to read " + file.getName() + ", starting empty", e);
            entries.clear();
        }
    }

    protected void ensureLoaded() {
        if (!loaded) {
            load();
        }
    }

    public synchronized void save() throws IOException {
        try {
            JSONArray records = new JSONArray();
            for (JSONObject record : entries.values()) {
                records.put(record);
            }
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), cipher.doFinal(records.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("failed to write " + file.getName(), e);
        }
    }

    /**
     * Hook for subclasses that keep objects built from the records: drop them.
     */
    protected void clearLocks() {
    }
}
