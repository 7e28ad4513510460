// Stand-in for Konfetti's PartyFactory: collects a party's settings and builds it.
package nl.dionsegijn.konfetti.core;

import java.util.Collections;
import java.util.List;

import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;

public final class PartyFactory {
    private final EmitterConfig emitter;
    private int angle;
    /**
     * Values that are never set stay zero or empty here, while Konfetti's Party defaults to a full
     * 360 spread and non-empty colours, shapes and sizes.
     */
    private int spread;
    private float minSpeed;
    private float maxSpeed;
    private List<Integer> colors = Collections.emptyList();
    private List<Shape> shapes = Collections.emptyList();
    private List<Size> sizes = Collections.emptyList();
    private Position position = new Position.Relative(0.5, 0.5);

    public PartyFactory(EmitterConfig emitter) {
        this.emitter = emitter;
    }

    public PartyFactory angle(int angle) {
        this.angle = angle;
        return this;
    }

    public PartyFactory spread(int spread) {
        this.spread = spread;
        return this;
    }

    public PartyFactory colors(List<Integer> colors) {
        this.colors = colors;
        return this;
    }

    public PartyFactory shapes(List<Shape> shapes) {
        this.shapes = shapes;
        return this;
    }

    public PartyFactory sizes(List<Size> sizes) {
        this.sizes = sizes;
        return this;
    }

    public PartyFactory setSpeedBetween(float min, float max) {
        this.minSpeed = min;
        this.maxSpeed = max;
        return this;
    }

    public PartyFactory position(Position position) {
        this.position = position;
        return this;
    }

    public Party build() {
        return new Party(angle, spread, minSpeed, maxSpeed, colors, shapes, sizes, position, emitter);
    }
}
