// Stand-in for the Branch SDK Branch: sessions report the parameters of the link that opened the
// app (links are the ones BranchUniversalObject builds); completed actions are kept in memory.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    public static final String GOOGLE_VERSION_TAG = "io.branch.sdk.android (stand-in)";
    /** Host of the links this stand-in builds and recognises. */
    public static final String LINK_HOST = "links.example";

    public static Branch branchReferral_;

    public final Context context;
    public final String branchKey;
    /** Metadata of each userCompletedAction call, in order. */
    public final List<JSONObject> completedActions = Collections.synchronizedList(new ArrayList<>());
    private boolean sessionStarted;

    private Branch(Context context, String branchKey) {
        this.context = context;
        this.branchKey = branchKey;
    }

    public static Branch initBranchSDK(Context context, String branchKey) {
        return new Branch(context.getApplicationContext(), branchKey);
    }

    public static Branch getInstance() {
        return branchReferral_;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public void userCompletedAction(JSONObject metadata) {
        completedActions.add(metadata);
    }

    /** Session parameters: whether a Branch link opened the app and, if so, what the link carries. */
    synchronized JSONObject sessionParams(Uri data) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("+is_first_session", !sessionStarted);
        sessionStarted = true;
        boolean clicked = data != null && LINK_HOST.equals(data.getHost());
        params.put("+clicked_branch_link", clicked);
        if (clicked) {
            params.put("~referring_link", data.toString());
            params.put("$canonical_identifier", data.getPath());
            for (String name : data.getQueryParameterNames()) {
                params.put("~" + name, data.getQueryParameter(name));
            }
        }
        return params;
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    /** Starts a session; the listener hears the result on the main thread, as the SDK's does. */
    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            Branch branch = branchReferral_;
            BranchReferralInitListener listener = callback;
            Uri link = data != null ? data : activity.getIntent() != null ? activity.getIntent().getData() : null;
            new Handler(Looper.getMainLooper()).post(() -> {
                JSONObject params = null;
                BranchError error = null;
                if (branch == null) {
                    error = new BranchError("Branch is not initialised", BranchError.ERR_BRANCH_NOT_INSTANTIATED);
                } else {
                    try {
                        params = branch.sessionParams(link);
                    } catch (JSONException e) {
                        error = new BranchError(e.getMessage(), BranchError.ERR_BRANCH_INIT_FAILED);
                    }
                }
                if (listener != null) {
                    listener.onInitFinished(params, error);
                }
            });
        }

        /** A re-init reads the link of the activity's current intent. */
        public void reInit() {
            init();
        }
    }
}
