// Stand-in for Konfetti's Size, in the order the app passes it: mass, mass variance, size in dp.
package nl.dionsegijn.konfetti.core.models;

public final class Size {
    public final float mass;
    public final float massVariance;
    public final int sizeInDp;

    public Size(float mass, float massVariance, int sizeInDp) {
        this.mass = mass;
        this.massVariance = massVariance;
        this.sizeInDp = sizeInDp;
    }
}
