// Stand-in for Cloud Storage for Firebase: a small working store on local files, one process-wide
// instance; objects are files under a fresh folder in java.io.tmpdir. Not the real SDK.
package com.google.firebase.storage;

import java.io.File;
import java.util.UUID;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private File root;

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** The folder holding the stored objects, made on first use. */
    synchronized File root() {
        if (root == null) {
            root = new File(System.getProperty("java.io.tmpdir"), "firebase-storage-standin-" + UUID.randomUUID());
            root.mkdirs();
        }
        return root;
    }
}
