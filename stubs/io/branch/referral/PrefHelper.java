// Stand-in for the Branch SDK PrefHelper: the logging switch.
package io.branch.referral;

public class PrefHelper {
    public static boolean enableLogging_;
}
