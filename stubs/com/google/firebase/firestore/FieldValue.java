// Stand-in for Firebase Firestore FieldValue: sentinels that set()/update() apply to the stored field.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * Each sentinel maps the stored field value to its new one; REMOVED marks a field to drop.
 */
public final class FieldValue {
    static final Object REMOVED = new Object();

    private final UnaryOperator<Object> transform;

    private FieldValue(UnaryOperator<Object> transform) {
        this.transform = transform;
    }

    Object applyTo(Object current) {
        return transform.apply(current);
    }

    public static FieldValue delete() {
        return new FieldValue(current -> REMOVED);
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(current -> {
            List<Object> list = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
            for (Object e : (List<?>) DataConverter.toValue(Arrays.asList(elements))) {
                if (!list.contains(e)) {
                    list.add(e);
                }
            }
            return list;
        });
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(current -> {
            List<Object> list = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
            list.removeAll((List<?>) DataConverter.toValue(Arrays.asList(elements)));
            return list;
        });
    }

    public static FieldValue increment(long l) {
        // An integer sum that overflows wraps around here, whereas the Firestore SDK caps it at
        // the long bounds.
        return new FieldValue(current -> current instanceof Double ? (Object) ((Double) current + l)
                : (Object) ((current instanceof Long ? (Long) current : 0L) + l));
    }
}
