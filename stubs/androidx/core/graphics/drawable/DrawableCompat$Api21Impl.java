// Stand-in for androidx.core.graphics.drawable DrawableCompat$Api21Impl: tints a drawable.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableCompat$Api21Impl {

    private DrawableCompat$Api21Impl() {
    }

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
