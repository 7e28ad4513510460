// Stand-in for androidx.core.view ViewCompat$Api17Impl: a view's resolved layout direction.
package androidx.core.view;

import android.view.View;

public final class ViewCompat$Api17Impl {

    private ViewCompat$Api17Impl() {
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
