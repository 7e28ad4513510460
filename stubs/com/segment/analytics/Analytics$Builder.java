// Stand-in for Segment Analytics.Builder: the write key and switches of the Analytics client.
package com.segment.analytics;

import android.content.Context;

public class Analytics$Builder {
    private final Context context;
    private final String writeKey;
    public boolean trackApplicationLifecycleEvents;
    public boolean recordScreenViews;
    public boolean trackDeepLinks;

    /** A singleton left from an earlier Application (an earlier test in this JVM) is dropped. */
    public Analytics$Builder(Context context, String writeKey) {
        this.context = context.getApplicationContext();
        this.writeKey = writeKey;
        synchronized (Analytics.class) {
            if (Analytics.singleton != null && Analytics.singleton.application != this.context) {
                Analytics.singleton = null;
            }
        }
    }

    public Analytics build() {
        return new Analytics(context, writeKey, trackApplicationLifecycleEvents, recordScreenViews, trackDeepLinks);
    }
}
