// Stand-in for androidx.fragment.app FragmentManagerImpl: the concrete FragmentManager.
package androidx.fragment.app;

public class FragmentManagerImpl extends FragmentManager {

    FragmentManagerImpl(FragmentActivity host, Fragment parent) {
        super(host, parent);
    }

    @Override
    public BackStackRecord beginTransaction() {
        return new BackStackRecord(this);
    }
}
