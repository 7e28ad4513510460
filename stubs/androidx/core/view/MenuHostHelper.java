// Stand-in for androidx.core.view MenuHostHelper: the app uses this name as a ViewModelProvider on
// an activity (new MenuHostHelper(activity).get(X.class)).
package androidx.core.view;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

public class MenuHostHelper extends ViewModelProvider {

    public MenuHostHelper(FragmentActivity activity) {
        super(activity);
    }
}
