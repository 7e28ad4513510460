// Stand-in for the Branch SDK BranchUtil: test mode and the Branch key, read from the manifest's
// meta-data.
package io.branch.referral;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class BranchUtil {
    public static boolean isTestModeEnabled_;

    private BranchUtil() {
    }

    public static boolean checkTestMode(Context context) {
        Bundle metaData = metaData(context);
        return metaData != null && metaData.getBoolean("io.branch.sdk.TestMode", false);
    }

    /** The test key in test mode when the manifest has one, else the live key; null when absent. */
    public static String readBranchKey(Context context) {
        Bundle metaData = metaData(context);
        if (metaData == null) {
            return null;
        }
        String testKey = isTestModeEnabled_ ? metaData.getString("io.branch.sdk.BranchKey.test") : null;
        return testKey != null ? testKey : metaData.getString("io.branch.sdk.BranchKey");
    }

    private static Bundle metaData(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
