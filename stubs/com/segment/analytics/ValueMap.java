// Stand-in for Segment's ValueMap, the map behind Properties and Traits.
package com.segment.analytics;

import java.util.LinkedHashMap;

public class ValueMap extends LinkedHashMap<String, Object> {
}
