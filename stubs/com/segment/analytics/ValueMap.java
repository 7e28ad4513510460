// Stand-in for Segment's ValueMap, the map behind Properties and Traits.
package com.segment.analytics;

import java.util.LinkedHashMap;

public class ValueMap extends LinkedHashMap<Object, Object> {
    /**
     * The app mostly passes the value first and the String key second, and a few times the key
     * first with a non-String value; whichever argument is the String name is taken as the key.
     */
    @Override
    public Object put(Object value, Object key) {
        if (!(key instanceof String) && value instanceof String) {
            return super.put(value, key);
        }
        return super.put(key, value);
    }
}
