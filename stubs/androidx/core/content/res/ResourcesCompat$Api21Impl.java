// Stand-in for androidx.core.content.res ResourcesCompat$Api21Impl: themed drawable look-up.
package androidx.core.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourcesCompat$Api21Impl {

    private ResourcesCompat$Api21Impl() {
    }

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}
