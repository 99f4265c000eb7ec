// Stand-in for Cloud Firestore: one document of the in-memory database; get, set, update and
// delete are carried out at once; not the real SDK.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(path(), id, firestore.read(collectionPath, id)));
    }

    /** Replaces the document with a map or with an object's properties. */
    public Task<Void> set(Object data) {
        firestore.write(collectionPath, id, DocumentMapper.toDocument(data));
        return Tasks.forResult(null);
    }

    /** Sets the given fields (dotted names reach into maps); fails when the document is missing. */
    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            fields.put(e.getKey(), DocumentMapper.toValue(e.getValue()));
        }
        if (!firestore.update(collectionPath, id, fields)) {
            return Tasks.forException(new FirebaseException("NOT_FOUND: No document to update: " + path()));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }

    public Task<Void> delete() {
        firestore.delete(collectionPath, id);
        return Tasks.forResult(null);
    }

    private String path() {
        return collectionPath + "/" + id;
    }
}
