// Stand-in for Konfetti's Shape: the look of the pieces; DrawableShape draws a drawable (tinted or not).
package nl.dionsegijn.konfetti.core.models;

import android.graphics.drawable.Drawable;

public abstract class Shape {
    private Shape() {
    }

    public static final class DrawableShape extends Shape {
        public final Drawable drawable;
        public final boolean tint;

        public DrawableShape(Drawable drawable, boolean tint) {
            this.drawable = drawable;
            this.tint = tint;
        }
    }
}
