package retrofit2;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

/**
 * The app's sign-in repository around FirebaseAuth. signedInUser holds the signed-in FirebaseUser
 * (null when signed out) and follows every sign-in and sign-out made here.
 */
public final class OkHttpCall$1 {
    private static OkHttpCall$1 instance;

    // FirebaseUser, or null
    public Object signedInUser;
    // FirebaseAuth
    public Object firebaseAuth;

    private OkHttpCall$1() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        firebaseAuth = auth;
        signedInUser = auth.getCurrentUser();
    }

    public static synchronized OkHttpCall$1 getInstance() {
        if (instance == null) {
            instance = new OkHttpCall$1();
        }
        return instance;
    }

    public Task<AuthResult> loginWithEmailAndPassword(Activity activity, String email, String password) {
        return followUser(((FirebaseAuth) firebaseAuth).signInWithEmailAndPassword(email, password));
    }

    /**
     * A known user signs in with the Google account; otherwise the Google account is linked to the
     * user signed in now (the guest keeps their progress), or signs in when there is none.
     */
    public Task<AuthResult> signInWithGoogle(Activity activity, GoogleSignInAccount account, boolean isAlreadyUser) {
        FirebaseAuth auth = (FirebaseAuth) firebaseAuth;
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        FirebaseUser current = auth.getCurrentUser();
        if (isAlreadyUser || current == null) {
            return followUser(auth.signInWithCredential(credential));
        }
        return followUser(current.linkWithCredential(credential));
    }

    public void signOut() {
        ((FirebaseAuth) firebaseAuth).signOut();
        signedInUser = null;
    }

    // A successful sign-in makes its user the current one.
    private Task<AuthResult> followUser(Task<AuthResult> task) {
        return task.addOnCompleteListener(result -> {
            if (result.isSuccessful()) {
                signedInUser = result.getResult().getUser();
            }
        });
    }
}
