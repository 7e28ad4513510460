// Stand-in for androidx.fragment.app FragmentManager: keeps the fragments added to an activity or a
// parent fragment, runs committed transactions on the main looper, moves the fragments along with
// the host's lifecycle, keeps a back stack that back presses pop, and saves and restores the
// fragments with the host's state. Fragment views go into the view with the fragment's container id
// inside the host (the activity's content view, or the parent fragment's view).
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class FragmentManager {

    static final String STATE_KEY = "android:support:fragments";

    final FragmentActivity mHost;
    final Fragment mParent;
    int mCurState = Fragment.INITIALIZING;
    boolean mStateSaved;
    boolean mDestroyed;

    final ArrayList<Fragment> mAdded = new ArrayList<>();
    /** Committed transactions that were added to the back stack, oldest first. */
    public ArrayList<BackStackRecord> mBackStack = new ArrayList<>();
    private final ArrayList<BackStackRecord> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mExecScheduled;
    private boolean mExecuting;

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    public abstract FragmentTransaction beginTransaction();

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        for (Fragment fragment : retainedFragments()) {
            if (tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    public java.util.List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    public int getBackStackEntryCount() {
        return mBackStack.size();
    }

    public boolean executePendingTransactions() {
        boolean any = !mPending.isEmpty();
        execPendingActions();
        return any;
    }

    /** Runs pending transactions, then undoes the newest back-stack transaction. */
    public boolean popBackStackImmediate() {
        execPendingActions();
        if (mBackStack.isEmpty()) {
            return false;
        }
        BackStackRecord record = mBackStack.remove(mBackStack.size() - 1);
        record.executePopOps();
        destroyUnreferenced(record.mExecutedOps);
        return true;
    }

    public boolean isStateSaved() {
        return mStateSaved;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    // ---- transactions ------------------------------------------------------------------------

    void enqueue(BackStackRecord record) {
        // A record enqueued after destruction is dropped with no error, whereas androidx throws
        // IllegalStateException when commit() is called on a destroyed manager.
        if (mDestroyed) {
            return;
        }
        mPending.add(record);
        if (!mExecScheduled) {
            mExecScheduled = true;
            mHandler.post(this::execPendingActions);
        }
    }

    void execPendingActions() {
        mExecScheduled = false;
        // A nested call returns quietly and leaves the pending records to the outer loop, whereas
        // androidx throws IllegalStateException when asked to execute transactions while it is
        // already executing them.
        if (mExecuting) {
            return;
        }
        mExecuting = true;
        try {
            while (!mPending.isEmpty() && !mDestroyed) {
                BackStackRecord record = mPending.remove(0);
                if (record.mAddToBackStack) {
                    mBackStack.add(record);
                }
                record.executeOps();
                if (!record.mAddToBackStack) {
                    destroyUnreferenced(record.mExecutedOps);
                }
                record.runCommitRunnables();
            }
        } finally {
            mExecuting = false;
        }
    }

    void addFragment(Fragment fragment) {
        // Adding a fragment that is already in the list is ignored here, whereas androidx throws
        // IllegalStateException because the fragment is already added.
        if (!mAdded.contains(fragment)) {
            mAdded.add(fragment);
        }
        fragment.mAdded = true;
        fragment.mRemoving = false;
        if (fragment.mFragmentManager == null) {
            fragment.mFragmentManager = this;
        }
        moveToState(fragment, mCurState);
    }

    void removeFragment(Fragment fragment) {
        mAdded.remove(fragment);
        fragment.mAdded = false;
        fragment.mRemoving = true;
        // A removed fragment loses its view; it is destroyed once no back-stack entry holds it.
        moveToState(fragment, Math.min(fragment.mState, Fragment.CREATED));
    }

    void showFragment(Fragment fragment) {
        fragment.performHiddenChanged(false);
    }

    void hideFragment(Fragment fragment) {
        fragment.performHiddenChanged(true);
    }

    /** Fragments that were removed but are still held by a back-stack entry. */
    private ArrayList<Fragment> retainedFragments() {
        ArrayList<Fragment> result = new ArrayList<>();
        for (BackStackRecord record : mBackStack) {
            for (BackStackRecord.Op op : record.mExecutedOps) {
                if (!op.fragment.mAdded && op.fragment.mState > Fragment.INITIALIZING && !result.contains(op.fragment)) {
                    result.add(op.fragment);
                }
            }
        }
        return result;
    }

    private void destroyUnreferenced(ArrayList<BackStackRecord.Op> ops) {
        ArrayList<Fragment> retained = retainedFragments();
        for (BackStackRecord.Op op : ops) {
            Fragment fragment = op.fragment;
            if (!fragment.mAdded && !retained.contains(fragment) && fragment.mState > Fragment.INITIALIZING) {
                moveToState(fragment, Fragment.INITIALIZING);
            }
        }
    }

    // ---- lifecycle ---------------------------------------------------------------------------

    void dispatchCreate() {
        mStateSaved = false;
        dispatchState(Fragment.CREATED);
    }

    void dispatchDestroy() {
        mDestroyed = true;
        mPending.clear();
        dispatchState(Fragment.INITIALIZING);
        for (Fragment fragment : retainedFragments()) {
            moveToState(fragment, Fragment.INITIALIZING);
        }
    }

    void dispatchState(int state) {
        mCurState = state;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            moveToState(fragment, state);
        }
    }

    void moveToState(Fragment f, int target) {
        if (f.mAdded && !mAdded.contains(f)) {
            return;
        }
        if (f.mAdded) {
            target = Math.min(target, mCurState);
        }
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    if (f.mHost == null) {
                        f.performAttach(this);
                    }
                    f.performCreate();
                    break;
                case Fragment.CREATED:
                    f.performCreateView(findContainer(f));
                    break;
                case Fragment.VIEW_CREATED:
                    f.performStart();
                    break;
                case Fragment.STARTED:
                    f.performResume();
                    break;
                default:
                    return;
            }
        }
        while (f.mState > target) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.performPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.VIEW_CREATED:
                    f.performDestroyView();
                    break;
                case Fragment.CREATED:
                    f.performDestroy();
                    break;
                default:
                    return;
            }
        }
    }

    /** Where a fragment's view goes: no container for dialogs or fragments added without one. */
    ViewGroup findContainer(Fragment fragment) {
        if (fragment instanceof DialogFragment && ((DialogFragment) fragment).mShowsDialog) {
            return null;
        }
        View root = mParent != null ? mParent.getView() : mHost.findViewById(android.R.id.content);
        // A nonzero container id that matches no view gives null here, so the fragment is created
        // without a container, whereas androidx throws IllegalArgumentException (no view found for
        // id) for a fragment that is not being restored.
        View container = root == null || fragment.mContainerId == 0 ? null : root.findViewById(fragment.mContainerId);
        return container instanceof ViewGroup ? (ViewGroup) container : null;
    }

    // ---- saved state -------------------------------------------------------------------------

    /** View.generateViewId() ids lie below the layouts' resource ids (0x7f......). */
    private static boolean isPagerPage(Fragment fragment) {
        return fragment.mContainerId != 0 && (fragment.mContainerId >>> 24) == 0;
    }

    Bundle saveAllState() {
        execPendingActions();
        mStateSaved = true;
        // Pager pages (in containers with generated ids) are rebuilt by their adapter, not restored here.
        ArrayList<Fragment> active = new ArrayList<>();
        for (Fragment fragment : mAdded) {
            // Leaving these fragments out of the saved state happens only in this stub, because
            // androidx saves every active fragment whatever its container id.
            if (!isPagerPage(fragment)) {
                active.add(fragment);
            }
        }
        for (Fragment fragment : retainedFragments()) {
            if (!active.contains(fragment) && !isPagerPage(fragment)) {
                active.add(fragment);
            }
        }
        ArrayList<Bundle> fragments = new ArrayList<>();
        for (Fragment fragment : active) {
            Bundle state = new Bundle();
            state.putString("class", fragment.getClass().getName());
            state.putString("tag", fragment.mTag);
            state.putInt("container", fragment.mContainerId);
            state.putBoolean("added", fragment.mAdded);
            state.putBoolean("hidden", fragment.mHidden);
            state.putBundle("arguments", fragment.mArguments);
            state.putBundle("state", fragment.mState >= Fragment.CREATED
                    ? fragment.performSaveInstanceState() : fragment.mSavedFragmentState);
            fragments.add(state);
        }
        ArrayList<Bundle> backStack = new ArrayList<>();
        for (BackStackRecord record : mBackStack) {
            int[] ops = new int[record.mExecutedOps.size() * 2];
            for (int i = 0; i < record.mExecutedOps.size(); i++) {
                BackStackRecord.Op op = record.mExecutedOps.get(i);
                ops[i * 2] = op.cmd;
                ops[i * 2 + 1] = active.indexOf(op.fragment);
            }
            Bundle entry = new Bundle();
            entry.putIntArray("ops", ops);
            backStack.add(entry);
        }
        Bundle out = new Bundle();
        out.putParcelableArrayList("fragments", fragments);
        out.putParcelableArrayList("backStack", backStack);
        return out;
    }

    void restoreAllState(Bundle state) {
        ArrayList<Bundle> fragments = state.getParcelableArrayList("fragments");
        ArrayList<Bundle> backStack = state.getParcelableArrayList("backStack");
        if (fragments == null) {
            return;
        }
        ArrayList<Fragment> active = new ArrayList<>();
        for (Bundle saved : fragments) {
            Fragment fragment;
            try {
                fragment = (Fragment) Class.forName(saved.getString("class"), true, mHost.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate fragment " + saved.getString("class")
                        + ": make sure class name exists, is public, and has an empty constructor that is public", e);
            }
            fragment.mTag = saved.getString("tag");
            fragment.mContainerId = saved.getInt("container");
            fragment.mHidden = saved.getBoolean("hidden");
            fragment.mArguments = saved.getBundle("arguments");
            fragment.mSavedFragmentState = saved.getBundle("state");
            fragment.mFragmentManager = this;
            if (saved.getBoolean("added")) {
                fragment.mAdded = true;
                mAdded.add(fragment);
            }
            active.add(fragment);
        }
        if (backStack != null) {
            for (Bundle entry : backStack) {
                BackStackRecord record = new BackStackRecord((FragmentManagerImpl) this);
                record.mAddToBackStack = true;
                int[] ops = entry.getIntArray("ops");
                for (int i = 0; ops != null && i + 1 < ops.length; i += 2) {
                    // Ops whose fragment was not saved are stored with index -1 and left out of
                    // the restored entry, so popping that entry does not bring those fragments
                    // back.
                    if (ops[i + 1] >= 0) {
                        record.mExecutedOps.add(new BackStackRecord.Op(ops[i], active.get(ops[i + 1])));
                    }
                }
                mBackStack.add(record);
            }
        }
        // Removed fragments kept for the back stack are created, as the real manager keeps them.
        for (Fragment fragment : active) {
            if (!fragment.mAdded && mCurState >= Fragment.CREATED) {
                moveToState(fragment, Fragment.CREATED);
            }
        }
    }
}
