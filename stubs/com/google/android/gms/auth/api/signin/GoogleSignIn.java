// Stand-in for Play services GoogleSignIn: reads the picked account from the sign-in result and
// keeps the last signed-in account in the app's preferences until sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Patterns;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignIn {
    private static final String PREFS = "com.google.android.gms.signin";

    /** Options of the last sign-in intent handed out. */
    static GoogleSignInOptions pendingOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /**
     * Reads only this stub's own preferences, unlike Play services, which keeps the signed-in
     * account itself.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.getBoolean("signedIn", false)) {
            return null;
        }
        return new GoogleSignInAccount(prefs.getString("email", null), prefs.getString("displayName", null),
                prefs.getString("idToken", null));
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // The account is read from the result intent's extras rather than from Google's account
        // picker.
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null) {
            return Tasks.forException(new ApiException(12501, "Sign in cancelled"));
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new ApiException(12500, "Sign in failed"));
        }
        GoogleSignInOptions options = pendingOptions;
        String name = data.getStringExtra("displayName");
        boolean withEmail = options.scopes.contains(GoogleSignInOptions.zaa);
        String idToken = options.serverClientId == null ? null : idToken(options.serverClientId, email, name);
        GoogleSignInAccount account = new GoogleSignInAccount(withEmail ? email : null, name, idToken);
        ActivityThread.currentApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("signedIn", true)
                .putString("email", account.getEmail())
                .putString("displayName", name)
                .putString("idToken", idToken)
                .apply();
        return Tasks.forResult(account);
    }

    static void forget(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Builds an unsigned token (alg none, empty signature part), unlike Google, whose ID tokens
     * carry a Google signature.
     */
    private static String idToken(String audience, String email, String name) {
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com").put("aud", audience)
                    .put("email", email).put("name", name);
            return encode(header) + "." + encode(claims) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
