// Stand-in for Firebase Firestore Query: filters, orders and limits a collection of the in-memory store; get()
// and snapshot listeners evaluate it against the current documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Predicate<Map<String, Object>>> filters;
    private final List<Comparator<Map<String, Object>>> orders;
    private final List<String> orderFields;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Predicate<Map<String, Object>>> filters,
            List<Comparator<Map<String, Object>>> orders, List<String> orderFields, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.orderFields = orderFields;
        this.limit = limit;
    }

    private Query withFilter(Predicate<Map<String, Object>> filter) {
        List<Predicate<Map<String, Object>>> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(firestore, collectionPath, more, orders, orderFields, limit);
    }

    public Query whereEqualTo(String field, Object value) {
        Object wanted = DataConverter.toValue(value);
        return withFilter(doc -> DataConverter.compare(DataConverter.field(doc, field), wanted) == 0);
    }

    /**
     * Results stay in document id order unless orderBy is called. Firestore orders a != query by
     * the filtered field first.
     */
    public Query whereNotEqualTo(String field, Object value) {
        Object unwanted = DataConverter.toValue(value);
        return withFilter(doc -> {
            Object actual = DataConverter.field(doc, field);
            return actual != null && DataConverter.compare(actual, unwanted) != 0;
        });
    }

    public Query whereArrayContains(String field, Object value) {
        Object wanted = DataConverter.toValue(value);
        return withFilter(doc -> {
            Object actual = DataConverter.field(doc, field);
            return actual instanceof List && ((List<?>) actual).stream().anyMatch(v -> DataConverter.compare(v, wanted) == 0);
        });
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Comparator<Map<String, Object>> order = (a, b) -> DataConverter.compare(DataConverter.field(a, field), DataConverter.field(b, field));
        List<Comparator<Map<String, Object>>> more = new ArrayList<>(orders);
        more.add(direction == Direction.DESCENDING ? order.reversed() : order);
        List<String> fields = new ArrayList<>(orderFields);
        fields.add(field);
        return new Query(firestore, collectionPath, filters, more, fields, limit);
    }

    /**
     * A limit of 0 gives an empty result and a negative limit gives no limit. Firestore rejects
     * any limit that is not positive.
     */
    public Query limit(long limit) {
        return new Query(firestore, collectionPath, filters, orders, orderFields, limit);
    }

    /**
     * The Task is already complete when returned, unlike Firestore, whose get() completes later.
     */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(snapshot(run().entrySet()));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.watch(new FirebaseFirestore.Watch() {
            @Override
            Object state() {
                return new ArrayList<>(run().entrySet());
            }

            @Override
            void deliver(Object state) {
                listener.onEvent(snapshot((List<Map.Entry<String, Map<String, Object>>>) state), null);
            }
        });
    }

    /** The matching documents, path -> fields, in query order (document id order when no orderBy). */
    private LinkedHashMap<String, Map<String, Object>> run() {
        List<Map.Entry<String, Map<String, Object>>> matches = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : firestore.readCollection(collectionPath).entrySet()) {
            // As in Firestore, a document without an ordered field is left out.
            if (filters.stream().allMatch(f -> f.test(e.getValue()))
                    && orderFields.stream().allMatch(f -> DataConverter.field(e.getValue(), f) != null)) {
                matches.add(e);
            }
        }
        // Documents tied on every ordered field keep ascending id order, even when the last order
        // is DESCENDING. Firestore breaks such ties by id in the direction of the last orderBy.
        for (int i = orders.size() - 1; i >= 0; i--) {
            Comparator<Map<String, Object>> order = orders.get(i);
            matches.sort((a, b) -> order.compare(a.getValue(), b.getValue()));
        }
        LinkedHashMap<String, Map<String, Object>> result = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> e : matches) {
            if (limit >= 0 && result.size() >= limit) {
                break;
            }
            result.put(e.getKey(), e.getValue());
        }
        return result;
    }

    private QuerySnapshot snapshot(Collection<Map.Entry<String, Map<String, Object>>> docs) {
        List<QueryDocumentSnapshot> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : docs) {
            list.add(new QueryDocumentSnapshot(new DocumentReference(firestore, e.getKey()), DataConverter.copyMap(e.getValue())));
        }
        return new QuerySnapshot(list);
    }
}
