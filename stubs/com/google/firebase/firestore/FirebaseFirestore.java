// Stand-in for Cloud Firestore: a small working database in memory, one process-wide instance.
// Documents are maps of plain values (String, Boolean, Long, Double, Timestamp, List, Map) kept per
// collection, sorted by id. Every call is carried out at once; its Task's listeners run on the main
// looper. Not the real SDK.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** collection path -> (document id -> data) */
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Test hook: drops every collection. */
    public synchronized void resetForTesting() {
        collections.clear();
    }

    // ---- storage, used by the references and queries ----

    synchronized Map<String, Object> read(String collectionPath, String id) {
        Map<String, Object> data = documents(collectionPath).get(id);
        return data == null ? null : DocumentMapper.copyMap(data);
    }

    synchronized void write(String collectionPath, String id, Map<String, Object> data) {
        documents(collectionPath).put(id, data);
    }

    /** Sets each (possibly dotted) field; false when the document does not exist. */
    synchronized boolean update(String collectionPath, String id, Map<String, Object> fields) {
        Map<String, Object> data = documents(collectionPath).get(id);
        if (data == null) {
            return false;
        }
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            DocumentMapper.setPath(data, e.getKey(), e.getValue());
        }
        return true;
    }

    synchronized void delete(String collectionPath, String id) {
        documents(collectionPath).remove(id);
    }

    /** Copies of all documents of a collection, by id. */
    synchronized List<Map.Entry<String, Map<String, Object>>> readAll(String collectionPath) {
        List<Map.Entry<String, Map<String, Object>>> all = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : documents(collectionPath).entrySet()) {
            all.add(new java.util.AbstractMap.SimpleEntry<>(e.getKey(), DocumentMapper.copyMap(e.getValue())));
        }
        return all;
    }

    private TreeMap<String, Map<String, Object>> documents(String collectionPath) {
        TreeMap<String, Map<String, Object>> docs = collections.get(collectionPath);
        if (docs == null) {
            docs = new TreeMap<>();
            collections.put(collectionPath, docs);
        }
        return docs;
    }
}
