// Stand-in for androidx.fragment.app FragmentActivity: an Activity that hosts support fragments (driven
// by its own lifecycle), keeps view models across recreation, pops the fragment back stack on back
// press and delivers activity-result launcher results from onActivityResult and
// onRequestPermissionsResult.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.HashMap;

public class FragmentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {

    /** Public so that it hides Activity's own package-private field of the same name. */
    public final FragmentController mFragments = new FragmentController(this);

    private final Lifecycle mLifecycle = new Lifecycle();
    private HashMap<String, ViewModel> mViewModels;
    private boolean mViewModelsRetained;
    private boolean mViewsCreated;

    private static final class PendingResult {
        final ActivityResultContract<Object, Object> contract;
        final ActivityResultCallback<Object> callback;

        PendingResult(ActivityResultContract<Object, Object> contract, ActivityResultCallback<Object> callback) {
            this.contract = contract;
            this.callback = callback;
        }
    }

    private final HashMap<Integer, PendingResult> mPendingResults = new HashMap<>();
    private int mNextRequestCode = 0x10000;

    public FragmentActivity() {
    }

    public FragmentManager getSupportFragmentManager() {
        return mFragments.getSupportFragmentManager();
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public HashMap<String, ViewModel> getViewModelStore() {
        if (mViewModels == null) {
            Object retained = getLastNonConfigurationInstance();
            mViewModels = retained instanceof HashMap ? (HashMap<String, ViewModel>) retained : new HashMap<>();
        }
        return mViewModels;
    }

    /** Called only when the activity is recreated; its view models then live on in the new one. */
    @Override
    public Object onRetainNonConfigurationInstance() {
        mViewModelsRetained = mViewModels != null;
        return mViewModels;
    }

    // ---- activity results --------------------------------------------------------------------

    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // No lifecycle check here; the library throws IllegalStateException when a launcher is
        // registered once the activity is STARTED.
        return new ActivityResultLauncher<>(input -> launchForResult(contract, input, callback));
    }

    /** The permission request the app registers with its arguments the other way round. */
    public final ActivityResultLauncher<String> registerForActivityResult(
            ActivityResultCallback<Boolean> callback, ActivityResultContracts.RequestPermission contract) {
        return new ActivityResultLauncher<>(input -> launchForResult(contract, input, callback));
    }

    /** Starts the contract's Intent (or permission request) and remembers where its result goes. */
    @SuppressWarnings("unchecked")
    <I, O> void launchForResult(ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> callback) {
        O synchronous = contract.getSynchronousResult(this, input);
        if (synchronous != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onActivityResult(synchronous));
            return;
        }
        // Request codes count up one by one here and pending results are not saved with the
        // instance state, so a result arriving after the activity is recreated falls through to
        // super; the library saves its pending requests and delivers such a result to the launcher
        // registered again.
        int requestCode = mNextRequestCode++;
        mPendingResults.put(requestCode, new PendingResult(
                (ActivityResultContract<Object, Object>) contract, (ActivityResultCallback<Object>) callback));
        Intent intent = contract.createIntent(this, input);
        if (ActivityResultContracts.RequestPermission.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            requestPermissions(intent.getStringArrayExtra(ActivityResultContracts.RequestPermission.EXTRA_PERMISSIONS), requestCode);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PendingResult pending = mPendingResults.remove(requestCode);
        if (pending != null) {
            pending.callback.onActivityResult(pending.contract.parseResult(resultCode, data));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PendingResult pending = mPendingResults.remove(requestCode);
        if (pending != null) {
            Intent data = new Intent()
                    .putExtra(ActivityResultContracts.RequestPermission.EXTRA_PERMISSIONS, permissions)
                    .putExtra(ActivityResultContracts.RequestPermission.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
            pending.callback.onActivityResult(pending.contract.parseResult(RESULT_OK, data));
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // ---- lifecycle ---------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The retained view models can be fetched only until onResume.
        getViewModelStore();
        super.onCreate(savedInstanceState);
        FragmentManagerImpl manager = mFragments.getSupportFragmentManager();
        Bundle fragments = savedInstanceState == null ? null : savedInstanceState.getBundle(FragmentManager.STATE_KEY);
        if (fragments != null) {
            manager.restoreAllState(fragments);
        }
        mLifecycle.setCurrentState(Lifecycle.State.CREATED);
        manager.dispatchCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FragmentManagerImpl manager = mFragments.getSupportFragmentManager();
        manager.mStateSaved = false;
        // Fragment views are made once the activity's own content view exists.
        if (!mViewsCreated) {
            mViewsCreated = true;
            manager.dispatchState(Fragment.VIEW_CREATED);
        }
        manager.execPendingActions();
        manager.dispatchState(Fragment.STARTED);
        mLifecycle.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        FragmentManagerImpl manager = mFragments.getSupportFragmentManager();
        manager.mStateSaved = false;
        manager.dispatchState(Fragment.RESUMED);
        mLifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        // Fragments are paused before Activity.onPause here; the library calls super.onPause first
        // and then pauses its fragments.
        mFragments.getSupportFragmentManager().dispatchState(Fragment.STARTED);
        mLifecycle.setCurrentState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Likewise fragments stop before Activity.onStop here, where the library calls
        // super.onStop first.
        mFragments.getSupportFragmentManager().dispatchState(Fragment.VIEW_CREATED);
        mLifecycle.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mFragments.getSupportFragmentManager().dispatchDestroy();
        mLifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        if (mViewModels != null && !mViewModelsRetained && !isChangingConfigurations()) {
            for (ViewModel model : mViewModels.values()) {
                model.clear();
            }
            mViewModels.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(FragmentManager.STATE_KEY, mFragments.getSupportFragmentManager().saveAllState());
    }

    /** Pops the fragment back stack first; with nothing to pop the activity handles back. */
    @Override
    public void onBackPressed() {
        if (mFragments.getSupportFragmentManager().popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }
}
