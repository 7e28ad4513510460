// Stand-in for the Branch SDK BranchPreinstall, the preinstall-data reader.
package io.branch.referral;

import android.content.Context;

public final class BranchPreinstall {
    private BranchPreinstall() {
    }

    /** A device without a preinstall campaign (as every device here is) gives Branch nothing to read. */
    public static void getPreinstallSystemData(Branch branch, Context context) {
    }
}
