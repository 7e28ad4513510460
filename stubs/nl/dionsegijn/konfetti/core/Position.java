// Stand-in for Konfetti's Position: where a party starts; Relative is a share of the view's width and height.
package nl.dionsegijn.konfetti.core;

public abstract class Position {
    private Position() {
    }

    public static final class Relative extends Position {
        public final double x;
        public final double y;

        public Relative(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }
}
