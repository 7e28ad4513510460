// Stand-in for Firebase Firestore DocumentSnapshot: one document's fields as read at one moment.
package com.google.firebase.firestore;

import java.util.Map;

/**
 * Holds fields read from FirebaseFirestore; a null map marks a missing document, and the getters
 * return copies made by DataConverter.
 */
public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data == null ? null : DataConverter.copyMap(data);
    }

    public Object get(String field) {
        return data == null ? null : DataConverter.copy(DataConverter.field(data, field));
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Long getLong(String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.longValue();
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : DataConverter.toObject(data, valueType);
    }
}
