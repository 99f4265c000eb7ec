// Stand-in for Cloud Firestore: a filtered view of one collection of the in-memory database
// (whereEqualTo, whereGreaterThan; field names may be dotted paths into maps such as
// "ticket.endDate"). Results come ordered by document id, or by the inequality field first as in
// Firestore. Not the real SDK.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {
    static final class Filter {
        final String field;
        final boolean greaterThan;
        final Object value;

        Filter(String field, boolean greaterThan, Object value) {
            this.field = field;
            this.greaterThan = greaterThan;
            this.value = value;
        }

        boolean matches(Map<String, Object> data) {
            if (!DocumentMapper.hasPath(data, field)) {
                return false;
            }
            Object actual = DocumentMapper.getPath(data, field);
            if (greaterThan) {
                Integer c = DocumentMapper.compare(actual, value);
                return c != null && c > 0;
            }
            return DocumentMapper.valuesEqual(actual, value);
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;

    Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        return with(new Filter(field, false, DocumentMapper.toValue(value)));
    }

    public Query whereGreaterThan(String field, Object value) {
        return with(new Filter(field, true, DocumentMapper.toValue(value)));
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> matches = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : firestore.readAll(collectionPath)) {
            boolean ok = true;
            for (Filter f : filters) {
                ok &= f.matches(doc.getValue());
            }
            if (ok) {
                matches.add(new QueryDocumentSnapshot(collectionPath + "/" + doc.getKey(), doc.getKey(), doc.getValue()));
            }
        }
        for (Filter f : filters) {
            if (f.greaterThan) {
                // stable sort keeps the id order among equal values
                Collections.sort(matches, (a, b) -> DocumentMapper.compare(a.get(f.field), b.get(f.field)));
                break;
            }
        }
        return Tasks.forResult(new QuerySnapshot(matches));
    }

    private Query with(Filter filter) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(firestore, collectionPath, more);
    }
}
