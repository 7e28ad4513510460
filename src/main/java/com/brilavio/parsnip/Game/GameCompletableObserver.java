/*
 * Handles the end of an RxJava Completable in one of three ways chosen by classId, and owner must
 * be the matching type or the cast throws ClassCastException. A value of 0 closes a GameActivity,
 * 1 hands a SplashLoadingLevelActivity to startGameOf, and any other value restores a
 * SettingsFragment's reset button. Success and failure differ only in detail: the game branch uses
 * a slide exit on success and a fade exit on failure, and the settings branch posts a delayed task
 * on success but shows an error toast on failure.
 */
package com.brilavio.parsnip.Game;

import android.os.Handler;
import android.widget.Toast;

import com.google.firebase.firestore.util.Util$$ExternalSyntheticLambda1;
import com.brilavio.parsnip.Home.SettingsFragment;
import com.brilavio.parsnip.R;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

public final class GameCompletableObserver
        extends DisposableCompletableObserver {


    public final Object owner;
    /**
     * Branch selector: 0 and 1 have their own cases, and every other value falls to the
     * SettingsFragment default.
     */
    public final int classId;

    public GameCompletableObserver(Object owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        switch (classId) {
            case 0: {
                GameActivity activity = (GameActivity) owner;
                activity.finish();
                // Called right after finish so the slide animations apply to this activity's exit.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }
            case 1: {
                SplashLoadingLevelActivity.startGameOf((SplashLoadingLevelActivity) owner);
                break;
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) owner;
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.cancel();
                }
                fragment.btnReset.setEnabled(true);
                // new Handler() uses the calling thread's Looper, so this works only if completion
                // arrives on a thread that has one; the task runs 200 ms later.
                new Handler().postDelayed(new Util$$ExternalSyntheticLambda1(this, 15), 200L);
                break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        switch (classId) {
            case 0: {
                GameActivity activity = (GameActivity) owner;
                activity.finish();
                activity.overridePendingTransition(R.anim.fade_in_anim, R.anim.fade_out_anim);
                break;
            }
            case 1: {
                SplashLoadingLevelActivity.startGameOf((SplashLoadingLevelActivity) owner);
                break;
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) owner;
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.cancel();
                }
                fragment.btnReset.setEnabled(true);
                // A detached fragment has no activity, so the toast is skipped.
                if (fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

}
