// Stand-in for Firebase Auth FirebaseAuth: a plain sign-in service. Accounts live in memory, seeded
// from accounts.json beside this class; email sign-in checks the password, anonymous sign-in makes a
// new account, email and Google credentials can be linked to the current account; failures carry
// the Firebase error codes.
package com.google.firebase.auth;

import android.util.Base64;
import android.util.Patterns;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.zzaf;
import com.google.firebase.auth.internal.zzz;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseAuth {
    static final String PASSWORD_PROVIDER = "password";
    static final String GOOGLE_PROVIDER = "google.com";

    /** One service per app name for the life of the process, as the app's own singletons hold it. */
    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    private final String appName;
    private final List<zzaf> accounts = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();
    private zzaf currentUser;
    /** Addresses a password-reset mail was sent to, in order. */
    public final List<String> sentPasswordResetEmails = new ArrayList<>();

    private FirebaseAuth(FirebaseApp app) {
        this.appName = app.getName();
        loadAccounts();
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        synchronized (instances) {
            FirebaseAuth auth = instances.get(app.getName());
            if (auth == null) {
                auth = new FirebaseAuth(app);
                instances.put(app.getName(), auth);
            }
            return auth;
        }
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        // Every call makes a new account, even while an anonymous user is already signed in.
        // Firebase returns that signed-in anonymous user instead.
        currentUser = addAccount(newUid(), null, null);
        // Tasks come back already complete in this stub. Firebase's tasks complete only after the
        // server answers.
        return Tasks.forResult(new zzz(currentUser));
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!isEmail(email)) {
            return failure("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        zzaf user = findByEmail(email);
        if (user == null) {
            return failure("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
        }
        if (password == null || !password.equals(passwords.get(user.getUid()))) {
            return failure("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.");
        }
        currentUser = user;
        return Tasks.forResult(new zzz(user));
    }

    /** Email credentials sign in as above; a Google credential signs in its account, making one if new. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (PASSWORD_PROVIDER.equals(credential.provider)) {
            return signInWithEmailAndPassword(credential.email, credential.password);
        }
        JSONObject identity = readIdToken(credential.idToken);
        if (identity == null) {
            return failure("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed.");
        }
        String email = identity.optString("email");
        zzaf user = findByEmail(email);
        if (user == null) {
            user = addAccount(newUid(), email, identity.optString("name", null));
        }
        if (!user.providers.contains(GOOGLE_PROVIDER)) {
            user.providers.add(GOOGLE_PROVIDER);
        }
        if (user.getDisplayName() == null || user.getDisplayName().isEmpty()) {
            user.profile.displayName = identity.optString("name", null);
        }
        currentUser = user;
        return Tasks.forResult(new zzz(user));
    }

    /** Records the reset mail for a known address. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!isEmail(email)) {
            return failure("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        if (findByEmail(email) == null) {
            return failure("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
        }
        sentPasswordResetEmails.add(email);
        return Tasks.forResult(null);
    }

    public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        if (!isEmail(email)) {
            return failure("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        zzaf user = findByEmail(email);
        return Tasks.forResult(new SignInMethodQueryResult(user == null ? new ArrayList<>() : new ArrayList<>(user.providers)));
    }

    public synchronized void signOut() {
        // No auth state listeners are told here, unlike Firebase, which notifies them on sign-out.
        currentUser = null;
    }

    /** Links an email or Google credential to the given account, which then is the current one. */
    synchronized Task<AuthResult> link(FirebaseUser firebaseUser, AuthCredential credential) {
        zzaf user = (zzaf) firebaseUser;
        if (!accounts.contains(user)) {
            return failure("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
        }
        String email;
        String name = null;
        if (PASSWORD_PROVIDER.equals(credential.provider)) {
            email = credential.email;
            if (!isEmail(email)) {
                return failure("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
            }
            if (credential.password == null || credential.password.length() < 6) {
                return failure("ERROR_WEAK_PASSWORD", "The given password is invalid.");
            }
        } else {
            JSONObject identity = readIdToken(credential.idToken);
            if (identity == null) {
                return failure("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed.");
            }
            email = identity.optString("email");
            name = identity.optString("name", null);
        }
        if (user.providers.contains(credential.provider)) {
            return failure("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider.");
        }
        zzaf owner = findByEmail(email);
        if (owner != null && owner != user) {
            return PASSWORD_PROVIDER.equals(credential.provider)
                    ? failure("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
                    : failure("ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account.");
        }
        user.providers.add(credential.provider);
        if (PASSWORD_PROVIDER.equals(credential.provider)) {
            passwords.put(user.getUid(), credential.password);
        }
        if (user.getEmail() == null || user.getEmail().isEmpty()) {
            user.profile.email = email;
        }
        if (name != null && (user.getDisplayName() == null || user.getDisplayName().isEmpty())) {
            user.profile.displayName = name;
        }
        currentUser = user;
        return Tasks.forResult(new zzz(user));
    }

    synchronized Task<Void> deleteUser(FirebaseUser user) {
        // Any listed account can be deleted at any time in this stub. Firebase can refuse with
        // ERROR_REQUIRES_RECENT_LOGIN when the last sign-in is too old.
        if (!accounts.remove(user)) {
            return failure("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
        }
        passwords.remove(user.getUid());
        if (currentUser == user) {
            currentUser = null;
        }
        return Tasks.forResult(null);
    }

    private zzaf addAccount(String uid, String email, String displayName) {
        zzaf user = new zzaf(appName, uid, email, displayName);
        ((FirebaseUser) user).auth = this;
        accounts.add(user);
        return user;
    }

    private zzaf findByEmail(String email) {
        for (zzaf user : accounts) {
            if (user.getEmail() != null && user.getEmail().equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    private static <T> Task<T> failure(String code, String message) {
        // Every failure here is a plain FirebaseAuthException. Firebase throws subclasses such as
        // FirebaseAuthInvalidCredentialsException or FirebaseAuthUserCollisionException, so code
        // that catches those types never sees these failures.
        return Tasks.forException(new FirebaseAuthException(code, message));
    }

    /** Reads the claims of a Google ID token (a JWT); null when it is not one or has no email. */
    private static JSONObject readIdToken(String idToken) {
        if (idToken == null) {
            return null;
        }
        String[] parts = idToken.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            // Only the payload is decoded. The signature, issuer, audience and expiry go
            // unchecked, whereas Firebase has the token verified by its servers.
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            return isEmail(claims.optString("email")) ? claims : null;
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }

    private void loadAccounts() {
        try (InputStream in = FirebaseAuth.class.getResourceAsStream("accounts.json")) {
            if (in == null) {
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray list = new JSONObject(bytes.toString("UTF-8")).getJSONArray("accounts");
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                zzaf user = addAccount(entry.getString("uid"), entry.optString("email", null),
                        entry.optString("displayName", null));
                JSONArray providers = entry.optJSONArray("providers");
                for (int p = 0; providers != null && p < providers.length(); p++) {
                    user.providers.add(providers.getString(p));
                }
                if (entry.has("password")) {
                    passwords.put(user.getUid(), entry.getString("password"));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the seeded sign-in accounts", e);
        }
    }
}
