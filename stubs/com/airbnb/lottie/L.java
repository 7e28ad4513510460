// Stand-in for the Branch preinstall-data reader the app calls under the name com.airbnb.lottie.L.
package com.airbnb.lottie;

import android.content.Context;
import io.branch.referral.Branch;

public final class L {
    private L() {
    }

    /** A device without a preinstall campaign (as every device here is) gives Branch nothing to read. */
    public static void getPreinstallSystemData(Branch branch, Context context) {
    }
}
