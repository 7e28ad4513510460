// Stand-in for the Branch SDK BranchUniversalObject: builds a share link from its own inputs.
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

public class BranchUniversalObject {
    private String canonicalIdentifier = "";

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    /**
     * https://links.example/<canonical id>?channel=..&feature=..&campaign=..&stage=.., handed to the
     * listener on the main thread. Without an initialised Branch there is no link, only an error.
     */
    public void generateShortUrl(Context context, LinkProperties properties, Branch.BranchLinkCreateListener listener) {
        // This stub builds the link locally from the identifier and the four tags, leaving out the
        // control parameters, while the Branch SDK asks Branch's servers for a short link.
        String url = null;
        BranchError error = null;
        if (Branch.getInstance() == null) {
            error = new BranchError("Branch is not initialised", BranchError.ERR_BRANCH_NOT_INSTANTIATED);
        } else {
            Uri.Builder link = new Uri.Builder().scheme("https").authority(Branch.LINK_HOST)
                    .path(canonicalIdentifier);
            appendTag(link, "channel", properties.channel);
            appendTag(link, "feature", properties.feature);
            appendTag(link, "campaign", properties.campaign);
            appendTag(link, "stage", properties.stage);
            url = link.build().toString();
        }
        String result = url;
        BranchError failure = error;
        new Handler(Looper.getMainLooper()).post(() -> listener.onLinkCreate(result, failure));
    }

    private static void appendTag(Uri.Builder link, String name, String value) {
        if (value != null) {
            link.appendQueryParameter(name, value);
        }
    }
}
