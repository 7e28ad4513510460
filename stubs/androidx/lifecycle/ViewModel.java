// Stand-in for androidx.lifecycle ViewModel: an object kept per activity across recreation and
// cleared when the activity finishes.
package androidx.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }

    /** Called by the owning store when its activity finishes for good. */
    public final void clear() {
        onCleared();
    }
}
