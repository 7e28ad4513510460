/*
 * Ids 0 and 1 run the same two-step network check as LoginActivity$$ExternalSyntheticLambda1. When
 * the network is reachable, the UI step carries on with the login. If a Firebase user is signed
 * in, it stores the uid, shows the progress dialog and loads the app data, ending in
 * LoginActivity$3. If no user is signed in, it signs out and re-enables the right login button. Id
 * 2 is built only by the three-argument constructor. It makes the Google Play services package the
 * notification delegate, or removes it, and completes the given task in every case.
 */
package com.brilavio.parsnip.Login;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;

import retrofit2.OkHttpCall$1;

// Ids 0 and 1 check the network and then finish the login (the flag marks an email login);
// id 2 sets up the notification delegate for Firebase Messaging.
public final class LoginActivity$$ExternalSyntheticLambda2 implements Runnable {
    public final int classId;
    public final Context context;
    /**
     * Holds an AtomicBoolean for ids 0 and 1 and a TaskCompletionSource for id 2. The casts in run
     * rely on each id being paired with its constructor.
     */
    public final Object data;
    /**
     * For ids 0 and 1 this is true after an email login. For id 2 it chooses whether to set or to
     * clear the delegate.
     */
    public final boolean flag;

    public LoginActivity$$ExternalSyntheticLambda2(Context context, boolean enabled, TaskCompletionSource taskCompletionSource) {
        // This constructor always yields id 2.
        this.classId = 2;
        this.context = context;
        this.flag = enabled;
        this.data = taskCompletionSource;
    }

    public LoginActivity$$ExternalSyntheticLambda2(LoginActivity loginActivity, AtomicBoolean atomicBoolean, boolean emailLogin, int classId) {
        this.classId = classId;
        this.context = loginActivity;
        this.data = atomicBoolean;
        this.flag = emailLogin;
    }

    @Override
    public final void run() {
        String gmsPackage = "com.google.android.gms";
        switch (this.classId) {
            case 0: {
                LoginActivity activity = (LoginActivity) context;
                AtomicBoolean reachable = (AtomicBoolean) data;
                try {
                    Socket socket = new Socket();
                    socket.connect(Utils.connectivityProbeAddress(), 1500);
                    socket.close();
                    reachable.set(true);
                } catch (IOException unused) {
                    reachable.set(false);
                }
                // Passes flag on, so the UI step knows which login path it is finishing.
                activity.runOnUiThread(new LoginActivity$$ExternalSyntheticLambda2(activity, reachable, flag, 1));
                return;
            }
            case 1: {
                LoginActivity activity = (LoginActivity) context;
                AtomicBoolean reachable = (AtomicBoolean) data;
                if (!reachable.get()) {
                    Utils.noInternetMsg(activity, activity.getString(R.string.no_internet_warning_msg));
                } else if (flag) {
                    // A missing user after an email login signs out and re-enables the continue
                    // button, so the user can try again.
                    if (OkHttpCall$1.getInstance().signedInUser != null) {
                        ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).setUserId(((FirebaseUser) OkHttpCall$1.getInstance().signedInUser).getUid());
                        // Tags crash reports with the same uid that was just stored.
                        FirebaseCrashlytics.getInstance().setUserId(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId());
                        activity.showProgressIndicator();
                        // The observer runs on an io thread because of observeOn. Id 1 makes
                        // LoginActivity$3 attach the listener used for email logins.
                        Request.getInstance().fetchAppData(activity).observeOn(Schedulers.io()).subscribe(new LoginActivity$3(activity, 1));
                    } else {
                        OkHttpCall$1.getInstance().signOut();
                        activity.enableContinueButton(true);
                    }
                } else if (OkHttpCall$1.getInstance().signedInUser != null) {
                    activity.showProgressIndicator();
                    ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).setUserId(((FirebaseUser) OkHttpCall$1.getInstance().signedInUser).getUid());
                    // Id 0 makes LoginActivity$3 attach the listener used for Google logins.
                    Request.getInstance().fetchAppData(activity).observeOn(Schedulers.io()).subscribe(new LoginActivity$3(activity, 0));
                } else {
                    // Signs out of the cached Google account as well, so the next attempt does not
                    // reuse it.
                    if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
                        activity.googleSignInClient.signOut();
                    }
                    OkHttpCall$1.getInstance().signOut();
                    activity.btnGoogleLogin.setEnabled(true);
                }
                return;
            }
            default: {
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) data;
                try {
                    // Goes on only when the caller has this app's own uid; otherwise it logs and
                    // returns, and the finally block still completes the task.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                        return;
                    }
                    Context applicationContext = context.getApplicationContext();
                    // Falls back to the given context when getApplicationContext returns null.
                    if (applicationContext == null) {
                        applicationContext = context;
                    }
                    SharedPreferences.Editor edit = applicationContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit();
                    // Records in the messaging preferences that this setup has run.
                    edit.putBoolean("proxy_notification_initialized", true);
                    edit.apply();
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    if (flag) {
                        notificationManager.setNotificationDelegate(gmsPackage);
                    } else if (gmsPackage.equals(notificationManager.getNotificationDelegate())) {
                        notificationManager.setNotificationDelegate(null);
                    }
                    return;
                } finally {
                    // Runs on every path, including the early return and any exception.
                    // trySetResult does not throw if the task is already complete.
                    taskCompletionSource.trySetResult(null);
                }
            }
        }
    }
}
