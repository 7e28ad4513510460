// Stand-in for Firebase Firestore FirebaseFirestore: an in-memory document store, filled from seed.json on first use,
// that applies writes at once and tells the snapshot listeners whose results changed (on the main Looper);
// after each write the backend's streak function (StreakTrigger) runs.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    // Full document path ("Users/u1/History/l1") to the document's fields.
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch> watches = new CopyOnWriteArrayList<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            instance.loadSeed();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    private void loadSeed() {
        try (InputStream in = FirebaseFirestore.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONObject seed = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
                String path = it.next();
                documents.put(path, (Map<String, Object>) DataConverter.fromJson(seed.getJSONObject(path)));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the Firestore seed", e);
        }
    }

    // ---- store access used by the references ----

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : DataConverter.copyMap(data);
    }

    /** Documents directly inside a collection, in id order, as path -> copied fields. */
    synchronized TreeMap<String, Map<String, Object>> readCollection(String collectionPath) {
        TreeMap<String, Map<String, Object>> result = new TreeMap<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.tailMap(prefix).entrySet()) {
            if (!e.getKey().startsWith(prefix)) {
                break;
            }
            if (e.getKey().indexOf('/', prefix.length()) < 0) {
                result.put(e.getKey(), DataConverter.copyMap(e.getValue()));
            }
        }
        return result;
    }

    void write(String path, Map<String, Object> data) {
        synchronized (this) {
            if (data == null) {
                documents.remove(path);
            } else {
                documents.put(path, data);
            }
        }
        for (Watch watch : watches) {
            watch.refresh();
        }
        StreakTrigger.afterWrite(this, path, data);
    }

    ListenerRegistration watch(Watch watch) {
        watches.add(watch);
        watch.refresh();
        return new com.google.firebase.firestore.core.ListenerRegistrationImpl(() -> {
            watch.active = false;
            watches.remove(watch);
        });
    }

    /** A snapshot listener: recomputes its result after each write and reports it when it differs. */
    abstract static class Watch {
        volatile boolean active = true;
        private Object lastState;
        private boolean reported;

        /** The current result's comparable state (ids and fields). */
        abstract Object state();

        /** Delivers the current result; runs on the main Looper. */
        abstract void deliver(Object state);

        void refresh() {
            Object state;
            synchronized (this) {
                state = state();
                if (reported && state.equals(lastState)) {
                    return;
                }
                reported = true;
                lastState = state;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) {
                    deliver(state);
                }
            });
        }
    }

    static List<String> splitPath(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }
}
