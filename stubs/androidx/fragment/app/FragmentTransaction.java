// Stand-in for androidx.fragment.app FragmentTransaction: a list of fragment operations committed
// together. replace(containerViewId, fragment, tag) puts the fragment into that container in place of
// the fragments there.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {

    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;

    final ArrayList<BackStackRecord.Op> mOps = new ArrayList<>();
    final ArrayList<Runnable> mCommitRunnables = new ArrayList<>();
    boolean mAddToBackStack;
    boolean mCommitted;
    int mEnterAnim;
    int mExitAnim;
    int mPopEnterAnim;
    int mPopExitAnim;

    FragmentTransaction() {
    }

    FragmentTransaction addOp(int cmd, Fragment fragment, String tag) {
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was " + fragment.mTag + " now " + tag);
            }
            fragment.mTag = tag;
        }
        mOps.add(new BackStackRecord.Op(cmd, fragment));
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return addOp(OP_ADD, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        // The id is overwritten without a check, whereas androidx throws IllegalStateException
        // when the fragment already has a different container id.
        fragment.mContainerId = containerViewId;
        return addOp(OP_ADD, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        // A zero container id is accepted here, whereas androidx's replace throws
        // IllegalArgumentException for it.
        fragment.mContainerId = containerViewId;
        return addOp(OP_REPLACE, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return addOp(OP_REMOVE, fragment, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return addOp(OP_HIDE, fragment, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return addOp(OP_SHOW, fragment, null);
    }

    /** The animations are kept but not played. */
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        mEnterAnim = enter;
        mExitAnim = exit;
        mPopEnterAnim = popEnter;
        mPopExitAnim = popExit;
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        // The name is dropped in this stub, whereas androidx keeps it as the back-stack entry's
        // name.
        mAddToBackStack = true;
        return this;
    }

    public FragmentTransaction runOnCommit(Runnable runnable) {
        if (mAddToBackStack) {
            throw new IllegalStateException("runOnCommit cannot be used with transactions that are added to the back stack");
        }
        mCommitRunnables.add(runnable);
        return this;
    }

    public abstract int commit();

    public abstract int commitAllowingStateLoss();
}
