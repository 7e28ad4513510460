// Stand-in for Konfetti's Emitter: an emitting time that becomes an EmitterConfig with a rate.
package nl.dionsegijn.konfetti.core.emitter;

import java.util.concurrent.TimeUnit;

public final class Emitter {
    private final long durationMillis;

    public Emitter(long duration, TimeUnit unit) {
        this.durationMillis = unit.toMillis(duration);
    }

    public EmitterConfig perSecond(int amount) {
        return new EmitterConfig(durationMillis, amount);
    }
}
