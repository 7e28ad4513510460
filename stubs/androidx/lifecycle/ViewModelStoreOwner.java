// Stand-in for androidx.lifecycle ViewModelStoreOwner: an owner of view models (the activity here).
package androidx.lifecycle;

import java.util.HashMap;

public interface ViewModelStoreOwner {
    /** The owner's view models, keyed by class name. */
    HashMap<String, ViewModel> getViewModelStore();
}
