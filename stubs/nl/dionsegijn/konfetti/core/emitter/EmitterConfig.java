// Stand-in for Konfetti's EmitterConfig: how long an emitter runs and how many pieces it sends per second.
package nl.dionsegijn.konfetti.core.emitter;

public final class EmitterConfig {
    public final long durationMillis;
    public final int perSecond;

    EmitterConfig(long durationMillis, int perSecond) {
        this.durationMillis = durationMillis;
        this.perSecond = perSecond;
    }
}
