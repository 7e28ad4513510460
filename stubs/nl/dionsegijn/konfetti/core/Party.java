// Stand-in for Konfetti's Party: one burst of confetti as PartyFactory built it.
package nl.dionsegijn.konfetti.core;

import java.util.List;

import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;

/**
 * Holds only what this factory sets; Konfetti's Party also has settings such as time to live and
 * fade-out, which are missing here.
 */
public final class Party {
    public final int angle;
    public final int spread;
    public final float minSpeed;
    public final float maxSpeed;
    public final List<Integer> colors;
    public final List<Shape> shapes;
    public final List<Size> sizes;
    public final Position position;
    public final EmitterConfig emitter;

    Party(int angle, int spread, float minSpeed, float maxSpeed, List<Integer> colors, List<Shape> shapes,
            List<Size> sizes, Position position, EmitterConfig emitter) {
        this.angle = angle;
        this.spread = spread;
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.colors = colors;
        this.shapes = shapes;
        this.sizes = sizes;
        this.position = position;
        this.emitter = emitter;
    }
}
