// Stand-in for Firebase datatransport AlarmManagerSchedulerBroadcastReceiver: only the class-init
// marker field the app reads; nothing is scheduled here.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static int $r8$clinit;
}
