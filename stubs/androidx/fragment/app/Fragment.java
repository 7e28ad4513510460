// Stand-in for androidx.fragment.app Fragment: a piece of a screen driven by its FragmentManager
// through create, view creation, start, resume and back down to destroy, with a child manager,
// arguments, a view lifecycle for LiveData and activity-result launchers.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class Fragment implements LifecycleOwner {

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    /** Set by each lifecycle callback of this class; the app sets it in its own onDestroy. */
    public boolean mCalled;

    int mState = INITIALIZING;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    public Fragment mParentFragment;
    FragmentManagerImpl mChildFragmentManager;
    Bundle mArguments;
    Bundle mSavedFragmentState;
    String mTag;
    boolean mAdded;
    boolean mHidden;
    boolean mRemoving;
    /** The container view id given with add(id, fragment, tag); 0 means the tagged host container. */
    int mContainerId;
    ViewGroup mContainer;
    View mView;
    private final Lifecycle mLifecycle = new Lifecycle();
    private Lifecycle mViewLifecycle;
    private LifecycleOwner mViewLifecycleOwner;

    public Fragment() {
    }

    // ---- state accessors -------------------------------------------------------------------

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final FragmentActivity requireActivity() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public final FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mFragmentManager;
    }

    public final FragmentManagerImpl getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            if (mHost == null) {
                throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
            }
            mChildFragmentManager = new FragmentManagerImpl(mHost, this);
            mChildFragmentManager.mCurState = Math.min(mState, childStateLimit());
        }
        return mChildFragmentManager;
    }

    /** The highest state children may reach: they get views only once this fragment has one. */
    private int childStateLimit() {
        return mView == null && mState >= VIEW_CREATED ? CREATED : mState;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle args) {
        if (mFragmentManager != null && mFragmentManager.mStateSaved) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        mArguments = args;
    }

    public final String getTag() {
        return mTag;
    }

    public View getView() {
        return mView;
    }

    public final View requireView() {
        if (mView == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return mView;
    }

    /**
     * Same test as the library: attached to a host and added by a transaction.
     */
    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isRemoving() {
        return mRemoving;
    }

    public final boolean isResumed() {
        return mState >= RESUMED;
    }

    /**
     * Unlike the library, this does not check that the view has a window token, so a view not yet
     * attached to a window still counts as visible here.
     */
    public final boolean isVisible() {
        return isAdded() && !isHidden() && mView != null && mView.getVisibility() == View.VISIBLE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (mViewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        return mViewLifecycleOwner;
    }

    public final LayoutInflater getLayoutInflater() {
        // A plain inflater from the context; the library's inflater is cloned from the host's and
        // carries the child fragment manager's factory.
        return LayoutInflater.from(requireContext());
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivity(Intent intent, Bundle options) {
        requireActivity().startActivity(intent, options);
    }

    /**
     * The launcher may be made before the fragment is attached; launching goes through the
     * activity it is attached to at that time.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // No state check here; the library throws IllegalStateException when this is called after
        // the fragment has been created.
        return new ActivityResultLauncher<>(input -> requireActivity().launchForResult(contract, input, callback));
    }

    // ---- callbacks the app overrides ---------------------------------------------------------

    public void onAttach(Context context) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onDetach() {
        mCalled = true;
    }

    // ---- driven by FragmentManager -----------------------------------------------------------

    void performAttach(FragmentManager manager) {
        mFragmentManager = manager;
        mHost = manager.mHost;
        mParentFragment = manager.mParent;
        // No perform method here checks mCalled after calling back; the library throws
        // SuperNotCalledException when an override of onAttach, onCreate, onStart, onResume,
        // onPause, onStop, onDestroyView, onDestroy or onDetach does not call super.
        onAttach(mHost);
    }

    void performCreate() {
        Bundle saved = mSavedFragmentState;
        Bundle childState = saved == null ? null : saved.getBundle(FragmentManager.STATE_KEY);
        if (childState != null) {
            getChildFragmentManager().restoreAllState(childState);
        }
        onCreate(saved);
        mState = CREATED;
        mLifecycle.setCurrentState(Lifecycle.State.CREATED);
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(CREATED);
        }
    }

    void performCreateView(ViewGroup container) {
        mViewLifecycle = new Lifecycle();
        final Lifecycle viewLifecycle = mViewLifecycle;
        mViewLifecycleOwner = () -> viewLifecycle;
        mView = onCreateView(getLayoutInflater(), container, mSavedFragmentState);
        mState = VIEW_CREATED;
        if (mView == null) {
            mViewLifecycle = null;
            mViewLifecycleOwner = null;
        } else {
            mContainer = container;
            if (container != null && mView.getParent() == null) {
                container.addView(mView);
            }
            if (mHidden) {
                mView.setVisibility(View.GONE);
            }
            onViewCreated(mView, mSavedFragmentState);
            mViewLifecycle.setCurrentState(Lifecycle.State.CREATED);
        }
        mSavedFragmentState = null;
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(childStateLimit());
        }
    }

    void performStart() {
        onStart();
        mState = STARTED;
        mLifecycle.setCurrentState(Lifecycle.State.STARTED);
        if (mViewLifecycle != null) {
            mViewLifecycle.setCurrentState(Lifecycle.State.STARTED);
        }
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(childStateLimit());
        }
    }

    void performResume() {
        onResume();
        mState = RESUMED;
        mLifecycle.setCurrentState(Lifecycle.State.RESUMED);
        if (mViewLifecycle != null) {
            mViewLifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(childStateLimit());
        }
    }

    void performPause() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(STARTED);
        }
        if (mViewLifecycle != null) {
            mViewLifecycle.setCurrentState(Lifecycle.State.STARTED);
        }
        mLifecycle.setCurrentState(Lifecycle.State.STARTED);
        onPause();
        mState = STARTED;
    }

    void performStop() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(VIEW_CREATED);
        }
        if (mViewLifecycle != null) {
            mViewLifecycle.setCurrentState(Lifecycle.State.CREATED);
        }
        mLifecycle.setCurrentState(Lifecycle.State.CREATED);
        onStop();
        mState = VIEW_CREATED;
    }

    void performDestroyView() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(CREATED);
        }
        if (mViewLifecycle != null) {
            mViewLifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        }
        onDestroyView();
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
        mContainer = null;
        mViewLifecycle = null;
        mViewLifecycleOwner = null;
        mState = CREATED;
    }

    void performDestroy() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchDestroy();
        }
        mLifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        onDestroy();
        mState = INITIALIZING;
        onDetach();
        mChildFragmentManager = null;
        mHost = null;
        mFragmentManager = null;
        mParentFragment = null;
    }

    void performHiddenChanged(boolean hidden) {
        if (mHidden == hidden) {
            return;
        }
        mHidden = hidden;
        if (mView != null) {
            mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        onHiddenChanged(hidden);
    }

    /** The fragment's own state plus its children's, as saved with the host's state. */
    Bundle performSaveInstanceState() {
        Bundle outState = new Bundle();
        onSaveInstanceState(outState);
        if (mChildFragmentManager != null) {
            outState.putBundle(FragmentManager.STATE_KEY, mChildFragmentManager.saveAllState());
        }
        return outState;
    }

    @Override
    public String toString() {
        // Shorter than the library's form, which also includes the fragment's unique id and its
        // container id.
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (mTag != null ? " tag=" + mTag : "") + "}";
    }
}
