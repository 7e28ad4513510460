// Stand-in for androidx.fragment.app FragmentManagerImpl: the concrete FragmentManager, with the
// internal name the app calls for popping the back stack.
package androidx.fragment.app;

public class FragmentManagerImpl extends FragmentManager {

    FragmentManagerImpl(FragmentActivity host, Fragment parent) {
        super(host, parent);
    }

    @Override
    public BackStackRecord beginTransaction() {
        return new BackStackRecord(this);
    }

    /** Pops the newest back-stack entry right away. */
    public boolean popBackStackImmediate$1() {
        return popBackStackImmediate();
    }
}
