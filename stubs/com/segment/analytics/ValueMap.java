// Stand-in for Segment's ValueMap, the map behind Properties and Traits. The app calls put with the
// value first and the key second.
package com.segment.analytics;

import java.util.LinkedHashMap;

public class ValueMap extends LinkedHashMap<Object, Object> {
    @Override
    public Object put(Object value, Object key) {
        return super.put(key, value);
    }
}
