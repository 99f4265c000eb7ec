// Stand-in for Cloud Firestore: a document found by a query (always exists); not the real SDK.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String path, String id, Map<String, Object> data) {
        super(path, id, data);
    }
}
