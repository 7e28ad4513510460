// Stand-in for androidx.appcompat.widget PopupMenu$OnMenuItemClickListener: told which popup menu item
// was clicked (the app spells it with '$', so it is a top-level type here).
package androidx.appcompat.widget;

import android.view.MenuItem;

public interface PopupMenu$OnMenuItemClickListener {
    boolean onMenuItemClick(MenuItem item);
}
