/*
 * Finishes a sign-out or an account deletion once the Completable that writes a null fcmToken
 * ends, whether it completes or fails. SettingsFragment subscribes it with kind 1 from the
 * sign-out prompt and with kind 0 after a successful account deletion. Each callback signs out
 * through OkHttpCall$1. If a Google account was last signed in, it then signs out of the
 * GoogleSignInClient and waits for that task before clearing local state; with no Google account
 * it clears at once. Clearing removes the Request listeners, resets the cached ParsnipUser and the
 * user settings, opens WelcomeActivity with CLEAR_TOP and finishes the host activity.
 */
package com.brilavio.parsnip.Home;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.Misc.WelcomeActivity;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

import okhttp3.Request;

import retrofit2.OkHttpCall$1;

/**
 * Each instance serves one subscription. The fields are set once in the constructor and read by
 * both callbacks and by the nested Google sign-out listeners.
 */
public final class SettingsFragment$3 extends DisposableCompletableObserver {
    /**
     * 0 on the account-deletion path and 1 on the sign-out path. Each switch sends 0 to case 0 and
     * any other value to default, and the two branches run the same steps.
     */
    public final int kind;
    /**
     * Null when no Google account is signed in on the device. Null skips the Google sign-out and
     * its wait, and cleanup runs at once.
     */
    public final GoogleSignInAccount account;
    /**
     * Supplies the activity for the settings reset, the WelcomeActivity launch and finish.
     * getActivity() is read again at each use, so a detach during the Google sign-out is seen when
     * the listener runs.
     */
    public final SettingsFragment fragment;
    /**
     * Used only when account is non-null. SettingsFragment builds it just before subscribing.
     */
    public final GoogleSignInClient googleSignInClient;

    public SettingsFragment$3(SettingsFragment settingsFragment, GoogleSignInAccount googleSignInAccount, GoogleSignInClient googleSignInClient, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
        this.account = googleSignInAccount;
        this.googleSignInClient = googleSignInClient;
    }

    @Override
    public final void onComplete() {
        SettingsFragment settingsFragment = this.fragment;
        GoogleSignInClient googleSignInClient = this.googleSignInClient;
        GoogleSignInAccount googleSignInAccount = this.account;
        switch (this.kind) {
            case 0:
                // The app-level sign-out runs before the Google sign-out is started, so the
                // signed-in user is cleared whichever branch follows.
                OkHttpCall$1.getInstance().signOut();
                if (googleSignInAccount != null) {
                    // Cleanup waits for the Google sign-out task. OnCompleteListener fires on
                    // success and on failure alike, so a failed Google sign-out still ends on the
                    // welcome screen.
                    googleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener() {
                        @Override
                        public final void onComplete(Task task) {
                            switch (kind) {
                                case 0:
                                    // Removes the Request listeners, then resets the cached
                                    // ParsnipUser and the stored user settings before leaving the
                                    // screen.
                                    Request.getInstance().removeListeners();
                                    ((Request) Request.getInstance().method).resetParsnipUser();
                                    Utils.resetUserSettings(fragment.getActivity());
                                    // CLEAR_TOP drops any activities above WelcomeActivity if it
                                    // is already in the task. The host activity is then finished
                                    // so Back does not return to settings.
                                    fragment.startActivity(new Intent(fragment.getActivity(), WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    // getActivity() is null once the fragment is detached, and
                                    // finish is then skipped.
                                    if (fragment.getActivity() != null) {
                                        fragment.getActivity().finish();
                                        return;
                                    }
                                    return;
                                default:
                                    Request.getInstance().removeListeners();
                                    ((Request) Request.getInstance().method).resetParsnipUser();
                                    Utils.resetUserSettings(fragment.getActivity());
                                    fragment.startActivity(new Intent(fragment.getActivity(), WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    if (fragment.getActivity() != null) {
                                        fragment.getActivity().finish();
                                        return;
                                    }
                                    return;
                            }
                        }
                    });
                    // These returns end case 0. Without them control would fall into default and
                    // run the sign-out a second time.
                    return;
                } else {
                    // No Google account, so there is no task to wait for and cleanup runs
                    // immediately.
                    Request.getInstance().removeListeners();
                    ((Request) Request.getInstance().method).resetParsnipUser();
                    Utils.resetUserSettings(settingsFragment.getActivity());
                    settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    if (settingsFragment.getActivity() != null) {
                        settingsFragment.getActivity().finish();
                        return;
                    }
                    return;
                }
            default:
                // Reached for kind 1; it runs the same steps as case 0.
                OkHttpCall$1.getInstance().signOut();
                if (googleSignInAccount != null) {
                    googleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener() {
                        @Override
                        public final void onComplete(Task task) {
                            switch (kind) {
                                case 0:
                                    Request.getInstance().removeListeners();
                                    ((Request) Request.getInstance().method).resetParsnipUser();
                                    Utils.resetUserSettings(fragment.getActivity());
                                    fragment.startActivity(new Intent(fragment.getActivity(), WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    if (fragment.getActivity() != null) {
                                        fragment.getActivity().finish();
                                        return;
                                    }
                                    return;
                                default:
                                    Request.getInstance().removeListeners();
                                    ((Request) Request.getInstance().method).resetParsnipUser();
                                    Utils.resetUserSettings(fragment.getActivity());
                                    fragment.startActivity(new Intent(fragment.getActivity(), WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    if (fragment.getActivity() != null) {
                                        fragment.getActivity().finish();
                                        return;
                                    }
                                    return;
                            }
                        }
                    });
                    // The nested listener above now owns the cleanup, so nothing more runs here.
                    return;
                } else {
                    // Immediate cleanup for a user with no Google account on the sign-out path.
                    Request.getInstance().removeListeners();
                    ((Request) Request.getInstance().method).resetParsnipUser();
                    Utils.resetUserSettings(settingsFragment.getActivity());
                    settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    if (settingsFragment.getActivity() != null) {
                        settingsFragment.getActivity().finish();
                        return;
                    }
                    return;
                }
        }
    }

    @Override
    public final void onError(Throwable e) {
        SettingsFragment settingsFragment = this.fragment;
        GoogleSignInClient googleSignInClient = this.googleSignInClient;
        GoogleSignInAccount googleSignInAccount = this.account;
        switch (this.kind) {
            case 0:
                // The sign-out is done even though the token could not be cleared.
                OkHttpCall$1.getInstance().signOut();
                if (googleSignInAccount != null) {
                    // Just as in onComplete, cleanup runs after the Google task ends, whatever its
                    // result.
                    googleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener() {
                        @Override
                        public final void onComplete(Task task) {
                            switch (kind) {
                                case 0:
                                    Request.getInstance().removeListeners();
                                    ((Request) Request.getInstance().method).resetParsnipUser();
                                    Utils.resetUserSettings(fragment.getActivity());
                                    fragment.startActivity(new Intent(fragment.getActivity(), WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    if (fragment.getActivity() != null) {
                                        fragment.getActivity().finish();
                                        return;
                                    }
                                    return;
                                default:
                                    Request.getInstance().removeListeners();
                                    ((Request) Request.getInstance().method).resetParsnipUser();
                                    Utils.resetUserSettings(fragment.getActivity());
                                    fragment.startActivity(new Intent(fragment.getActivity(), WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    if (fragment.getActivity() != null) {
                                        fragment.getActivity().finish();
                                        return;
                                    }
                                    return;
                            }
                        }
                    });
                    return;
                } else {
                    // Without a Google account, cleanup runs at once after the failed token write.
                    Request.getInstance().removeListeners();
                    ((Request) Request.getInstance().method).resetParsnipUser();
                    Utils.resetUserSettings(settingsFragment.getActivity());
                    settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    if (settingsFragment.getActivity() != null) {
                        settingsFragment.getActivity().finish();
                        return;
                    }
                    return;
                }
            default:
                // Kind 1 failure path; it is the same as case 0.
                OkHttpCall$1.getInstance().signOut();
                if (googleSignInAccount != null) {
                    googleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener() {
                        @Override
                        public final void onComplete(Task task) {
                            switch (kind) {
                                case 0:
                                    Request.getInstance().removeListeners();
                                    ((Request) Request.getInstance().method).resetParsnipUser();
                                    Utils.resetUserSettings(fragment.getActivity());
                                    fragment.startActivity(new Intent(fragment.getActivity(), WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    if (fragment.getActivity() != null) {
                                        fragment.getActivity().finish();
                                        return;
                                    }
                                    return;
                                default:
                                    Request.getInstance().removeListeners();
                                    ((Request) Request.getInstance().method).resetParsnipUser();
                                    Utils.resetUserSettings(fragment.getActivity());
                                    fragment.startActivity(new Intent(fragment.getActivity(), WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    if (fragment.getActivity() != null) {
                                        fragment.getActivity().finish();
                                        return;
                                    }
                                    return;
                            }
                        }
                    });
                    return;
                } else {
                    // Immediate cleanup when the token write failed and no Google account is
                    // signed in.
                    Request.getInstance().removeListeners();
                    ((Request) Request.getInstance().method).resetParsnipUser();
                    Utils.resetUserSettings(settingsFragment.getActivity());
                    settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    if (settingsFragment.getActivity() != null) {
                        // Skipped when the fragment is already detached.
                        settingsFragment.getActivity().finish();
                        return;
                    }
                    return;
                }
        }
    }
}
