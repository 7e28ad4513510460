/*
 * Checks that the network can be reached and then launches a level from a comments adapter's
 * context. A type 0 run opens a socket to Utils.connectivityProbeAddress, waits up to 1500 ms for
 * the connection, stores the result in the shared AtomicBoolean and posts a type 1 copy of itself
 * to the UI thread. That second run reads the same flag. When connected, it saves the launch time,
 * places the level in currentLevel of Request.getInstance().url and starts
 * SplashLoadingLevelActivity; otherwise it shows a trouble-loading-dish message.
 */
package com.brilavio.parsnip.Home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.Game.SplashLoadingLevelActivity;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

import java.io.IOException;
import java.net.Socket;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

// Type 0 checks the connection in the background, any other type launches the level on the UI thread
public final class LevelCheckTask implements Runnable {
    public final int type;
    /**
     * Shared between the background run and the UI-thread run, so the result written by one is
     * visible to the other.
     */
    public final AtomicBoolean connected;
    public final Level level;
    public final RecipeFragment$CommentsAdapter adapter;

    public LevelCheckTask(RecipeFragment$CommentsAdapter adapter, AtomicBoolean connected, Level level, int type) {
        this.type = type;
        this.adapter = adapter;
        this.connected = connected;
        this.level = level;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:

                try {
                    Socket sock = new Socket();
                    // Any IOException, including a timeout after 1500 ms, counts as not connected.
                    sock.connect(Utils.connectivityProbeAddress(), 1500);
                    sock.close();
                    connected.set(true);
                } catch (IOException e) {
                    connected.set(false);
                }

                // If the context is null no type 1 task is posted, so nothing launches and no
                // message is shown; the cast requires an AppCompatActivity.
                if (adapter.context != null) {
                    ((AppCompatActivity) adapter.context).runOnUiThread(new LevelCheckTask(adapter, connected, level, 1));
                }
                break;
            default:

                if (connected.get()) {
                    // LAUNCH_LEVEL_TIME in the SETTINGS preferences gets the epoch milliseconds of
                    // this launch; apply writes it asynchronously.
                    Long launchTime = Calendar.getInstance().getTimeInMillis();
                    if (adapter.context != null) {
                        SharedPreferences.Editor editor = adapter.context.getApplicationContext()
                                .getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit();
                        editor.putLong("LAUNCH_LEVEL_TIME", launchTime);
                        editor.apply();
                    }
                    // The level is handed over through currentLevel. It is set before
                    // startActivity so that it is already in place when the activity starts.
                    Intent intent = new Intent(adapter.context, SplashLoadingLevelActivity.class);
                    // CLEAR_TOP brings an existing SplashLoadingLevelActivity in the task forward
                    // and finishes any activities above it, instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ((ExchangeFinder) Request.getInstance().url).currentLevel = this.level;
                    adapter.context.startActivity(intent);
                    return;
                }
                // Reached only when the check failed.
                Utils.noInternetMsg(adapter.context, adapter.context.getString(R.string.trouble_loading_dish));
                break;
        }

    }
}
