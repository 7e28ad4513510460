/*
 * Checks the network in two steps that share one AtomicBoolean. Id 0 runs off the UI thread, opens
 * a socket to Utils.connectivityProbeAddress() and stores whether it connected. It then posts id 1
 * to the UI thread, which shows the no-internet message when the check failed.
 */
package com.brilavio.parsnip.Login;

import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

// Id 0 probes the network off the UI thread, id 1 then warns on the UI thread when it is unreachable.
public final class LoginActivity$$ExternalSyntheticLambda1 implements Runnable {
    public final int classId;
    public final LoginActivity activity;
    public final AtomicBoolean reachable;

    public LoginActivity$$ExternalSyntheticLambda1(LoginActivity loginActivity, AtomicBoolean atomicBoolean, int classId) {
        this.classId = classId;
        this.activity = loginActivity;
        this.reachable = atomicBoolean;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                try {
                    Socket socket = new Socket();
                    // The timeout is 1500 ms. Any IOException, a timeout included, counts as
                    // unreachable.
                    socket.connect(Utils.connectivityProbeAddress(), 1500);
                    socket.close();
                    reachable.set(true);
                } catch (IOException unused) {
                    reachable.set(false);
                }
                // Reuses the same AtomicBoolean, so the UI step reads the result that was just
                // stored.
                activity.runOnUiThread(new LoginActivity$$ExternalSyntheticLambda1(activity, reachable, 1));
                return;
            default:
                if (!reachable.get()) {
                    Utils.noInternetMsg(activity, activity.getString(R.string.no_internet_warning_msg));
                    return;
                }
                return;
        }
    }
}
