// Stand-in for androidx.fragment.app BackStackRecord: the concrete FragmentTransaction. It runs its
// operations on the manager (a replace removes the fragments already in the same container) and
// keeps what it did, so that popping it undoes exactly that.
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord extends FragmentTransaction {

    static final class Op {
        final int cmd;
        final Fragment fragment;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final FragmentManagerImpl mManager;
    /** The operations as run: replaces expanded into removes and an add. */
    final ArrayList<Op> mExecutedOps = new ArrayList<>();

    public BackStackRecord(FragmentManagerImpl manager) {
        mManager = manager;
    }

    /**
     * The library has only addToBackStack(String); this no-argument form exists only here and
     * passes null as the name.
     */
    public BackStackRecord addToBackStack() {
        addToBackStack(null);
        return this;
    }

    @Override
    public int commit() {
        return commitInternal(false);
    }

    @Override
    public int commitAllowingStateLoss() {
        return commitInternal(true);
    }

    /**
     * allowStateLoss is ignored here, so a commit after the state has been saved still goes
     * through; in the library such a commit throws IllegalStateException unless state loss is
     * allowed.
     */
    public int commitInternal(boolean allowStateLoss) {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        mManager.enqueue(this);
        return mAddToBackStack ? mManager.mBackStack.size() : -1;
    }

    void executeOps() {
        mExecutedOps.clear();
        for (Op op : mOps) {
            Fragment fragment = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    mExecutedOps.add(op);
                    mManager.addFragment(fragment);
                    break;
                case OP_REPLACE:
                    for (Fragment old : new ArrayList<>(mManager.mAdded)) {
                        if (old != fragment && sameContainer(old, fragment)) {
                            mExecutedOps.add(new Op(OP_REMOVE, old));
                            mManager.removeFragment(old);
                        }
                    }
                    mExecutedOps.add(new Op(OP_ADD, fragment));
                    mManager.addFragment(fragment);
                    break;
                case OP_REMOVE:
                    mExecutedOps.add(op);
                    mManager.removeFragment(fragment);
                    break;
                case OP_HIDE:
                    mExecutedOps.add(op);
                    mManager.hideFragment(fragment);
                    break;
                case OP_SHOW:
                    mExecutedOps.add(op);
                    mManager.showFragment(fragment);
                    break;
                // Commands other than these are skipped silently here; the library's executeOps
                // throws IllegalArgumentException for an unknown command.
                default:
                    break;
            }
        }
    }

    void executePopOps() {
        for (int i = mExecutedOps.size() - 1; i >= 0; i--) {
            Op op = mExecutedOps.get(i);
            switch (op.cmd) {
                case OP_ADD:
                    mManager.removeFragment(op.fragment);
                    break;
                case OP_REMOVE:
                    mManager.addFragment(op.fragment);
                    break;
                case OP_HIDE:
                    mManager.showFragment(op.fragment);
                    break;
                case OP_SHOW:
                    mManager.hideFragment(op.fragment);
                    break;
                default:
                    break;
            }
        }
    }

    void runCommitRunnables() {
        for (Runnable runnable : mCommitRunnables) {
            runnable.run();
        }
        mCommitRunnables.clear();
    }

    private static boolean sameContainer(Fragment a, Fragment b) {
        boolean aDialog = a instanceof DialogFragment && ((DialogFragment) a).mShowsDialog;
        boolean bDialog = b instanceof DialogFragment && ((DialogFragment) b).mShowsDialog;
        return !aDialog && !bDialog && a.mContainerId == b.mContainerId;
    }
}
