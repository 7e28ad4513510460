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

/**
 * This runnable has two steps. With classId 0 it probes connectivity with a blocking socket, so it
 * must run off the main thread. It then reposts itself with classId 1 on the UI thread, which
 * launches the level or shows the no-internet message.
 */
public final class LevelsLaunchRunnable implements Runnable {
	
	/** fields */
	private final Level level;
	private final AtomicBoolean online;
	private final RecipeFragment$CommentsAdapter adapter;
	private final int classId;
	
	
	/** constructors */
	
	public LevelsLaunchRunnable(RecipeFragment$CommentsAdapter Adapter, final AtomicBoolean Online, Level Level, int ClassId){
		classId = ClassId;
		adapter = Adapter;
		online = Online;
		level = Level;
	}
	

	
	/** checks the connection, then launches the current level on the ui thread */
	public final void run(){
		
		switch (classId){
			
			case 0:
				
				//checks internet connection by reaching a public DNS server
				try {
					Socket socket = new Socket();
					// This blocks for up to 1500 ms. Any IOException, such as a timeout, refusal
					// or unreachable host, counts as offline.
					socket.connect(Utils.connectivityProbeAddress(), 1500);
					socket.close();
					online.set(true);
				} catch (IOException e) {
					online.set(false);
				}
				
				((AppCompatActivity)adapter.context).runOnUiThread(new LevelsLaunchRunnable(adapter, online, level, classId + 1));
				
			break;
			
			// Any classId other than 0 takes this launch path.
			default:
				
				final Context context = adapter.context;
				

				if(online.get()){

					// The launch time is stored in epoch milliseconds.
					final Long launchLevelTime = Calendar.getInstance().getTimeInMillis();


					//stores local var on phone to be retrieved during level launch
					if(context != null) {
						final SharedPreferences.Editor levelsCacheEditor = context.getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit();
						levelsCacheEditor.putLong("LAUNCH_LEVEL_TIME", launchLevelTime);
						levelsCacheEditor.apply();
					}

					//launches splash loading activity and saves level
					Intent intent = new Intent(context, SplashLoadingLevelActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					//send level to later loading activity
					((ExchangeFinder) Request.getInstance().url).currentLevel = level;

					//marks the level as a skills level
					intent.putExtra("SKILLS", true);

					//goes to loading activity
					context.startActivity(intent);

				}else{
					//no internet connection
					Utils.noInternetMsg(context, context.getString(R.string.trouble_finding_level));
				}


		}
		
	}
	
	

}
