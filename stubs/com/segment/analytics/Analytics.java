// Stand-in for Segment Analytics: keeps the tracked events and the identified user in memory.
package com.segment.analytics;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Analytics {
    public static Analytics singleton;

    public final Context application;
    public final String writeKey;
    public final boolean trackApplicationLifecycleEvents;
    public final boolean recordScreenViews;
    public final boolean trackDeepLinks;
    /** Every track call, in order. */
    public final List<Event> tracked = Collections.synchronizedList(new ArrayList<>());
    public volatile String userId;
    public volatile Traits traits;

    Analytics(Context application, String writeKey, boolean trackApplicationLifecycleEvents,
            boolean recordScreenViews, boolean trackDeepLinks) {
        this.application = application;
        this.writeKey = writeKey;
        this.trackApplicationLifecycleEvents = trackApplicationLifecycleEvents;
        this.recordScreenViews = recordScreenViews;
        this.trackDeepLinks = trackDeepLinks;
    }

    /** The instance set at start; one with no write key if none was set. */
    public static Analytics with(Context context) {
        synchronized (Analytics.class) {
            if (singleton == null) {
                singleton = new Analytics$Builder(context, null).build();
            }
            return singleton;
        }
    }

    public void track(String event, Properties properties) {
        tracked.add(new Event(event, properties));
    }

    public void identify(String userId, Traits traits) {
        this.userId = userId;
        this.traits = traits;
    }

    public record Event(String name, Properties properties) {
    }
}
