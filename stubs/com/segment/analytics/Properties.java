// Stand-in for Segment Properties: the properties of a tracked event.
package com.segment.analytics;

public class Properties extends ValueMap {
}
