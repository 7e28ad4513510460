// Stand-in for Segment Traits: what is known about an identified user.
package com.segment.analytics;

public class Traits extends ValueMap {
}
