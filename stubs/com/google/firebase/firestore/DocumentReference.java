// Stand-in for Firebase Firestore DocumentReference: reads, writes and watches one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each Task it returns is already complete, and each write is applied to the in-memory store
 * before the method returns. In Firestore, these Tasks complete later, once the read or write is
 * done.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, firestore.read(path)));
    }

    public Task<Void> set(Object data) {
        Map<String, Object> doc = new LinkedHashMap<>();
        mergeInto(doc, DataConverter.toDocument(data));
        firestore.write(path, doc);
        return Tasks.forResult(null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> merged;
        synchronized (firestore) {
            merged = firestore.read(path);
            if (merged == null) {
                merged = new LinkedHashMap<>();
            }
            mergeInto(merged, DataConverter.toDocument(data));
        }
        firestore.write(path, merged);
        return Tasks.forResult(null);
    }

    public Task<Void> update(Map<String, Object> fields) {
        Map<String, Object> doc;
        synchronized (firestore) {
            doc = firestore.read(path);
            if (doc == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path,
                        FirebaseFirestoreException.Code.NOT_FOUND));
            }
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                setField(doc, FirebaseFirestore.splitPath(e.getKey().replace('.', '/')), e.getValue());
            }
        }
        firestore.write(path, doc);
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, value);
        // An unpaired last argument is dropped here. Firestore instead throws an
        // IllegalArgumentException when field and value arguments do not come in pairs.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            fields.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(fields);
    }

    public Task<Void> delete() {
        firestore.write(path, null);
        return Tasks.forResult(null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.watch(new FirebaseFirestore.Watch() {
            @Override
            Object state() {
                Map<String, Object> data = firestore.read(path);
                return data == null ? "missing" : data;
            }

            @Override
            void deliver(Object state) {
                listener.onEvent(new DocumentSnapshot(DocumentReference.this,
                        state instanceof Map ? (Map<String, Object>) state : null), null);
            }
        });
    }

    /** Merges fields as set(.., merge()) does: nested maps field by field, everything else replaced. */
    private static void mergeInto(Map<String, Object> target, Map<String, Object> source) {
        for (Map.Entry<String, Object> e : source.entrySet()) {
            Object current = target.get(e.getKey());
            if (e.getValue() instanceof Map && current instanceof Map) {
                mergeInto((Map<String, Object>) current, (Map<String, Object>) e.getValue());
            } else {
                setField(target, List.of(e.getKey()), e.getValue());
            }
        }
    }

    /** Sets (or, for FieldValue.delete(), removes) the field at a path, applying FieldValue transforms. */
    private static void setField(Map<String, Object> doc, List<String> fieldPath, Object value) {
        Map<String, Object> parent = doc;
        for (String segment : fieldPath.subList(0, fieldPath.size() - 1)) {
            Object child = parent.get(segment);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                parent.put(segment, child);
            }
            parent = (Map<String, Object>) child;
        }
        String name = fieldPath.get(fieldPath.size() - 1);
        if (value instanceof FieldValue) {
            Object result = ((FieldValue) value).applyTo(parent.get(name));
            if (result == FieldValue.REMOVED) {
                parent.remove(name);
            } else {
                parent.put(name, result);
            }
        } else {
            parent.put(name, DataConverter.toValue(value));
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
