// Stand-in for androidx.appcompat.widget Toolbar$1: the name the app's inlined ItemTouchHelper set-up
// uses for its gesture detector; a GestureDetector (the int is a merged-class id and picks nothing).
package androidx.appcompat.widget;

import android.content.Context;
import android.view.GestureDetector;

public class Toolbar$1 extends GestureDetector {

    public Toolbar$1(Context context, GestureDetector.OnGestureListener listener, int classId) {
        super(context, listener);
    }
}
