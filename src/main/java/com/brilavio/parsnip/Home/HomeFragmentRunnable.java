/*
 * Runs in two stages that share one AtomicBoolean. Stage 0 opens a socket to
 * Utils.connectivityProbeAddress() with a 1500 ms timeout and records whether it connected. If the
 * fragment still has an activity, stage 0 then posts a stage-1 instance with the same flag to the
 * UI thread. Stage 1 either saves the launch time, schedules a fragment callback and starts
 * SplashLoadingLevelActivity, or shows the trouble-loading-dish message.
 */
package com.brilavio.parsnip.Home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.firebase.firestore.CollectionReference;
import com.brilavio.parsnip.Game.SplashLoadingLevelActivity;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

import java.io.IOException;
import java.net.Socket;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HomeFragmentRunnable implements Runnable {

    public final int classId;
    public final HomeFragment fragment;
    /**
     * Written by stage 0 and read by stage 1; the atomic type makes the write visible across the
     * two threads.
     */
    public final AtomicBoolean connected;

    public HomeFragmentRunnable(HomeFragment homeFragment, AtomicBoolean connected, int classId) {
        this.classId = classId;
        this.fragment = homeFragment;
        this.connected = connected;
    }

    @Override
    public final void run() {

        switch (classId) {
            case 0:
               // Connectivity check off the UI thread, result is handled on the UI thread
               try {
                  Socket socket = new Socket();
                  socket.connect(Utils.connectivityProbeAddress(), 1500);
                  socket.close();
                  connected.set(true);
               } catch (IOException e) {
                  // Any IOException, including a timeout after 1500 ms, counts as offline.
                  connected.set(false);
               }
               // A detached fragment has no activity, so stage 1 is skipped and nothing is shown.
               if (fragment.getActivity() != null) {
                  fragment.getActivity().runOnUiThread(new HomeFragmentRunnable(fragment, connected, 1));
               }
               break;
            default:
               if (connected.get()) {
                  Intent intent = new Intent(fragment.getActivity(), SplashLoadingLevelActivity.class);
                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  // Runs HomeFragment$$ExternalSyntheticLambda1 with id 3 on this thread's looper
                  // 500 ms later; the startActivity call below happens first.
                  new Handler().postDelayed(new HomeFragment$$ExternalSyntheticLambda1(fragment, 3), 500L);
                  Context context = fragment.getActivity();
                  Long launchTime = Calendar.getInstance().getTimeInMillis();
                  // Reading the field makes sure Utils is initialised
                  CollectionReference feedbackRef = Utils.feedbackRef;
                  if (context != null) {
                     SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit();
                     // Epoch milliseconds of this launch, stored under LAUNCH_LEVEL_TIME in the
                     // private SETTINGS preferences; apply writes asynchronously.
                     editor.putLong("LAUNCH_LEVEL_TIME", launchTime);
                     editor.apply();
                  }

                  fragment.getActivity().startActivity(intent);
               } else {
                  Utils.noInternetMsg(fragment.getActivity(), fragment.getString(R.string.trouble_loading_dish));
               }
         }
    }
}
