/*
 * Sets up process-wide services at startup and reports foreground and background moves to Segment
 * analytics. onCreate publishes the instance statically, registers it for its own activity
 * callbacks and writes the launch time to the SETTINGS preferences. It then starts Customer.io,
 * Segment, Branch, an ExoPlayer disk cache, two notification channels and Crashlytics collection.
 * The started and stopped callbacks keep a count of started activities: its step from 0 to 1 sends
 * app_open, and its return to 0 sends a level event when the stopped activity is GameActivity or a
 * session-length event otherwise. Users flagged as admin are not tracked.
 */
package com.brilavio.parsnip.Misc;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;
import com.google.firebase.firestore.CollectionReference;
import com.segment.analytics.Analytics;
import com.segment.analytics.Analytics$Builder;
import com.segment.analytics.Properties;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.Question;
import com.brilavio.parsnip.Game.GameActivity;

import io.branch.referral.Branch;
import io.branch.referral.BranchPreinstall;
import io.branch.referral.BranchUtil;
import io.branch.referral.PrefHelper;
import io.customer.sdk.CustomerIO$Builder;
import io.customer.sdk.data.model.Region$EU;
import io.customer.sdk.util.Seconds$Companion;

import java.io.File;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

public class ParsnipApplication extends Application implements Application.ActivityLifecycleCallbacks {
  /**
   * Assigned at the start of onCreate, so it is null until the Application has been created.
   */
  public static ParsnipApplication appInstance;
  /**
   * ExoPlayer disk cache in a cache subfolder of getCacheDir(), evicting least recently used
   * entries.
   */
  public SimpleCache simpleCache;
  /**
   * Number of activities started and not yet stopped; onActivityStarted adds one and
   * onActivityStopped takes one away.
   */
  public int activityReferences = 0;

  @Override
  public final void onCreate() {
    // Init
    super.onCreate();
    appInstance = this;

    // Registering itself makes the callbacks below run for every activity in this process.
    registerActivityLifecycleCallbacks(this);

    Long sessionID = Calendar.getInstance().getTimeInMillis();
    CollectionReference feedbackRef = Utils.feedbackRef;
    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit();
    // The launch time in milliseconds is written under APP_OPENED_TIME; apply() saves it
    // asynchronously.
    editor.putLong("APP_OPENED_TIME", sessionID);
    editor.apply();

    new CustomerIO$Builder("YOUR_CUSTOMER_IO_SITE_ID", "YOUR_CUSTOMER_IO_API_KEY", Region$EU.INSTANCE, this).build();

    Analytics$Builder analyticsBuilder = new Analytics$Builder(this, "YOUR_SEGMENT_WRITE_KEY");
    analyticsBuilder.trackApplicationLifecycleEvents = true; // Enable this to record certain application events automatically!
    analyticsBuilder.recordScreenViews = true; // Enable this to record screen views automatically!
    analyticsBuilder.trackDeepLinks = true;
    Analytics analytics = analyticsBuilder.build();

    // Set the initialized instance as a globally accessible instance.
    synchronized (Analytics.class) {
      // Analytics.singleton may be set only once per process; a second assignment throws
      // IllegalStateException rather than replacing the client.
      if (Analytics.singleton != null) {
        throw new IllegalStateException("Singleton instance already exists.");
      }
      Analytics.singleton = analytics;
    }

    // Branch logging and SDK initialisation
    String branchVersionTag = Branch.GOOGLE_VERSION_TAG;
    if (!TextUtils.isEmpty(branchVersionTag)) {
      Log.i("BranchSDK", branchVersionTag);
    }
    PrefHelper.enableLogging_ = true;

    synchronized (Branch.class) {
      // The null check under the Branch.class lock lets only the first caller initialise the SDK,
      // after reading the test mode and the Branch key from this context.
      if (Branch.branchReferral_ == null) {
        BranchUtil.isTestModeEnabled_ = BranchUtil.checkTestMode(this);
        Branch.branchReferral_ = Branch.initBranchSDK(this, BranchUtil.readBranchKey(this));
        BranchPreinstall.getPreinstallSystemData(Branch.branchReferral_, this);
      }
    }

    LeastRecentlyUsedCacheEvictor leastRecentlyUsedCacheEvictor = new LeastRecentlyUsedCacheEvictor();

    // The null guard keeps one cache per Application instance, with its index kept in the
    // exoplayer_internal.db database.
    if(simpleCache == null) {
      simpleCache = new SimpleCache(
              new File(getCacheDir(), "cache"),
              leastRecentlyUsedCacheEvictor,
              new StandaloneDatabaseProvider(getApplicationContext(), "exoplayer_internal.db", null, 1));
    }

    NotificationManager manager = getSystemService(NotificationManager.class);
    // The PushNotifications id must match the channel id that MessagingService builds its
    // notifications with.
    NotificationChannel pushChannel = new NotificationChannel("PushNotifications", "Push Notifications", NotificationManager.IMPORTANCE_HIGH);
    if(manager != null) manager.createNotificationChannel(pushChannel);


    NotificationManager streakManager = getSystemService(NotificationManager.class);
    // StreakNotifications is a second high-importance channel, which users see as Local
    // Notifications.
    NotificationChannel streakChannel = new NotificationChannel("StreakNotifications", "Local Notifications", NotificationManager.IMPORTANCE_HIGH);
    if(streakManager != null) streakManager.createNotificationChannel(streakChannel);

    //Firebase Crashlytics - enabling data collection at runtime
    CrashlyticsCore core = FirebaseCrashlytics.getInstance().core;
    // With enabled set to TRUE, the steps below turn collection on: the manifest setting is
    // overridden, the arbiter's flag becomes true and true is saved under
    // firebase_crashlytics_collection_enabled.
    Boolean enabled = Boolean.TRUE;
    DataCollectionArbiter arbiter = core.dataCollectionArbiter;
    synchronized (arbiter) {
      if (enabled != null) {
        arbiter.setInManifest = false;
      }
      Boolean collectionEnabled;
      if (enabled != null) {
        collectionEnabled = enabled;
      } else {
        FirebaseApp firebaseApp = arbiter.firebaseApp;
        firebaseApp.checkNotDeleted();
        collectionEnabled = arbiter.getDataCollectionValueFromManifest(firebaseApp.applicationContext);
      }
      arbiter.crashlyticsDataCollectionEnabled = collectionEnabled;
      SharedPreferences.Editor arbiterEditor = arbiter.sharedPreferences.edit();
      if (enabled != null) {
        arbiterEditor.putBoolean("firebase_crashlytics_collection_enabled", true);
      } else {
        arbiterEditor.remove("firebase_crashlytics_collection_enabled");
      }
      arbiterEditor.apply();
      // Under the task lock, the pending data-collection task is completed once if automatic
      // collection is on; if collection is off and the task was already completed, a new
      // unresolved TaskCompletionSource replaces it.
      synchronized (arbiter.taskLock) {
        if (arbiter.isAutomaticDataCollectionEnabled()) {
          if (!arbiter.taskResolved) {
            arbiter.dataCollectionEnabledTask.trySetResult(null);
            arbiter.taskResolved = true;
          }
        } else if (arbiter.taskResolved) {
          arbiter.dataCollectionEnabledTask = new TaskCompletionSource<>();
          arbiter.taskResolved = false;
        }
      }
    }
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public final void onActivityStarted(Activity activity) {
    // The counter goes up on every start, but only its step from 0 to 1 sends app_open. Opening a
    // second activity starts it before the first one stops, so the count goes 1, 2, 1 and nothing
    // is sent.
    if (++activityReferences == 1 && !activity.isChangingConfigurations()) {
      // Admin users are not tracked
      if(!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAdmin()) {
        Properties properties = new Properties();

        Calendar calendar = Calendar.getInstance();
        long timestamp = calendar.getTimeInMillis();
        properties.put("timestamp", timestamp);

        // Integer division drops the minutes: +5:30 is 19,800,000 ms, which gives 5, and -3:30
        // gives -3.
        int offsetInHours = TimeZone.getDefault().getOffset(new Date().getTime()) / 3600000;
        properties.put("timeZone", offsetInHours);

        DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH.mm", Locale.ENGLISH);
        String localTime = timeFormatter.format(LocalTime.now());
        // At 14:30 the pattern gives 14.30, which is sent as the number 14.3, so the digits after
        // the point are minutes and not a fraction of an hour.
        properties.put("localTime", Double.valueOf(localTime));

        properties.put("session ID", Seconds$Companion.getAppOpenedTime(this));

        // Country code of the first configured locale, which is an empty string when that locale
        // has none.
        String country = this.getResources().getConfiguration().getLocales().get(0).getCountry();
        properties.put("country", country);

        Analytics.with(this).track("app_open", properties);
      }

    }
  }

  @Override
  public final void onActivityResumed(Activity activity) {}

  @Override
  public final void onActivityPaused(Activity activity) {}

  @Override
  public final void onActivityStopped(Activity activity) {
    boolean isChangingConfigurations = activity.isChangingConfigurations();
    // The count drops on every stop, configuration changes included; a configuration change only
    // suppresses the events below.
    --activityReferences;

    if (activityReferences == 0 && !isChangingConfigurations) {
      if (activity instanceof GameActivity) {
        Level level = null;
        Question question = null;
        try {
          // The level comes from the currentLevel field of Request.getInstance().url cast to
          // ExchangeFinder, and the question from ExchangeFinder.getCurrentQuestion().
          level = (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel;
          question = ExchangeFinder.getCurrentQuestion();

        } catch (IndexOutOfBoundsException | NullPointerException e) {
          // No level in progress
          level = null;
        }

        // If either lookup threw, level is null here whichever call failed, so no event is sent.
        if (question != null && level != null) {
          String levelId = level.getLevelId();
          String questionId = question.getId();
          String questionText = question.getQuestion();
          String title = level.getTitle();
          String category = level.getCategory();
          // The user is read by casting Request.getInstance().method to Request and its
          // lazyCacheControl to ParsnipUser; when getAdmin() is true no event is sent, as in the
          // other two checks.
          if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAdmin()) {
            Properties properties = new Properties();
            properties.put("timestamp", Calendar.getInstance().getTimeInMillis());
            properties.put("session ID", Seconds$Companion.getAppOpenedTime(this));
            properties.put("levelId", levelId);
            properties.put("questionId", questionId);
            properties.put("levelTime", Seconds$Companion.getLevelTime(this));
            // The caption joins category, title and question text: Math, Level 3 and 2+2? give
            // Math Level 3 - 2+2?.
            properties.put("caption", category + " " + title + " - " + questionText);
            Analytics.with(this).track("background_app_level", properties);
          }
        }
      } else {
        if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAdmin()) {
          Properties properties = new Properties();
          properties.put("session ID", Seconds$Companion.getAppOpenedTime(this));
          // Session length in whole seconds: 95,500 ms since the value from getAppOpenedTime gives
          // 95.
          long sessionTime = (Calendar.getInstance().getTimeInMillis()
                  - Seconds$Companion.getAppOpenedTime(this)) / 1000L;
          properties.put("sessionTime", sessionTime);
          Analytics.with(this).track("background_app", properties);
        }
      }
    }
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public final void onActivityDestroyed(Activity activity) {}
}
