// Stand-in for androidx.fragment.app FragmentController: the activity's handle on its fragment manager.
package androidx.fragment.app;

public class FragmentController {

    private final FragmentManagerImpl mFragmentManager;

    FragmentController(FragmentActivity host) {
        mFragmentManager = new FragmentManagerImpl(host, null);
    }

    public FragmentManagerImpl getSupportFragmentManager() {
        return mFragmentManager;
    }
}
