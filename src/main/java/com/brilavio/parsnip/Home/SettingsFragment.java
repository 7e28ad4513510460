/*
 * Builds the settings screen. It inflates the layout, wires each control in onCreateView and, in
 * onStart, switches the guest or account layout by the signed-in user's e-mail. Name edits,
 * progress reset, e-mail notifications and the push-token clear go through the repository in
 * Request.getInstance().method, whose lazyCacheControl holds the cached ParsnipUser read
 * throughout. Sign-out and account deletion both end in SettingsFragment$3. For deletion, a bottom
 * sheet re-authenticates by Google or e-mail login, and the login outcome goes to
 * updateUIOnUserDeleted, which deletes the user and then starts the same sign-out.
 */
package com.brilavio.parsnip.Home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.local.LocalStore$$ExternalSyntheticLambda3;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Repositories.ReceiveEmailsListener;
import com.brilavio.parsnip.DataLayer.ViewModels.MainViewModel;
import com.brilavio.parsnip.Game.GameCompletableObserver;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;
import com.brilavio.parsnip.SignUp.SignUpActivity;

import io.customer.sdk.util.Seconds$Companion;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Request;

import retrofit2.OkHttpCall$1;

/**
 * Settings screen with two layouts, picked in onStart. When the current user's email is null or
 * empty it shows the guest layout: reset progress, create account and the name popup. Otherwise it
 * shows the account layout: e-mail, sign out, delete account and e-mail notifications. Text and
 * visibility set in onCreateView can be overridden there.
 */
public class SettingsFragment extends Fragment {

    //Views
    public AppCompatButton btnReset, btnCreateAcc, btnDeleteAcc, btnGoogleLogin, btnEmailLogin;
    /**
     * Its tag holds "EDITING" while the name is being edited and "DONE" afterwards. Both listeners
     * call getTag().toString(), so the view must carry a tag before the first tap.
     */
    public AppCompatImageView imgEditUsername;
    public AppCompatTextView tvGreenCallOutTitle, tvGreenCallOutDescription;
    /**
     * Shown in place of the edit icon while a username update is pending.
     */
    public ProgressBar pbUsername;
    /**
     * txtNameOfUser and txtEmailOfUser sit in the main layout; txtEmail and txtPassword are the
     * delete-account sheet's login fields.
     */
    public AppCompatEditText txtNameOfUser, txtEmailOfUser, txtEmail, txtPassword;
    /**
     * Both rows are shown only in the account layout that onStart picks.
     */
    public LinearLayoutCompat linearEmail, linearEmailNotif;
    /**
     * Hidden by onStart for account users.
     */
    public MaterialCardView cardShare;
    /**
     * frmCreateAcc is forced visible for guests. frmEditNamePopup is shown and hidden together
     * with shadowView by showEditNamePopup.
     */
    public FrameLayout frmCreateAcc, frmEditNamePopup;
    /**
     * Dims the screen behind the name popup; tapping it closes the popup.
     */
    public View shadowView;

    //Bottom Sheet
    public BottomSheetBehavior sheetBehaviorDeleteAcc;


    //Firebase
    public GoogleSignInClient googleSignInClient;
    /**
     * Assigned only when the delete sheet exists in the layout. btnGoogleLogin launches it.
     */
    public ActivityResultLauncher<Intent> googleSignActivityResultLauncher;

    //Vars
    public AlertDialog progressDialog;

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        //Views Setup
        imgEditUsername = view.findViewById(R.id.imgEditUsername);
        // This view also serves as the sign-out button. onStart swaps its text, but the click
        // handler chooses its action by e-mail, not by text.
        btnReset = view.findViewById(R.id.btnResetProgress);
        // Opens sign-up for guests and shares the app for account users, as its click handler
        // shows.
        btnCreateAcc = view.findViewById(R.id.btnSaveProgress);
        btnDeleteAcc = view.findViewById(R.id.btnDeleteAcc);
        pbUsername = view.findViewById(R.id.pbUsername);
        txtNameOfUser = view.findViewById(R.id.txtName);
        txtEmailOfUser = view.findViewById(R.id.txtEmail);
        linearEmail = view.findViewById(R.id.linearEmail);
        linearEmailNotif = view.findViewById(R.id.linearEmailNotif);
        frmCreateAcc = view.findViewById(R.id.frmCardSaveProgress);
        frmEditNamePopup = view.findViewById(R.id.frmEditNamePopup);
        shadowView = view.findViewById(R.id.shadowView);
        AppCompatImageView imgTikTok = view.findViewById(R.id.imgTikTok);
        AppCompatImageView imgInstagram = view.findViewById(R.id.imgInstagram);
        AppCompatImageView imgTwitter = view.findViewById(R.id.imgTwitter);
        AppCompatTextView tvNotifSettings = view.findViewById(R.id.tvNotifSettings);
        SwitchCompat switchEmailNotif = view.findViewById(R.id.switch_email_notif);
        SwitchCompat switchSounds = view.findViewById(R.id.soundsSwitch);
        MaterialCardView cardDiscord = view.findViewById(R.id.cardDiscord);
        cardShare = view.findViewById(R.id.cardShare);
        AppCompatButton btnShareParsnip = view.findViewById(R.id.btnShareParsnip);
        tvGreenCallOutTitle = view.findViewById(R.id.tvGreenCallOutTitle);
        tvGreenCallOutDescription = view.findViewById(R.id.tvGreenCallOutDescription);

        //Delete Account Bottom Sheet Setup
        RelativeLayout rlDeleteAcc = view.findViewById(R.id.bottomSheetDeleteAcc);
        // The sheet can be missing from the layout. Then no behaviour is set from it, and the
        // sheet's login views and listeners are not wired.
        if (rlDeleteAcc != null) {
            sheetBehaviorDeleteAcc = BottomSheetBehavior.from(rlDeleteAcc);

        }
        if (sheetBehaviorDeleteAcc != null) {
            // Starts hidden. With skipCollapsed, a drag down from expanded goes straight to
            // hidden.
            sheetBehaviorDeleteAcc.setState(BottomSheetBehavior.STATE_HIDDEN);
            sheetBehaviorDeleteAcc.setSkipCollapsed(true);
        }

        if (rlDeleteAcc != null) {
            AppCompatImageView imgClose = rlDeleteAcc.findViewById(R.id.imgClose);
            btnGoogleLogin = rlDeleteAcc.findViewById(R.id.btnGoogleLogIn);
            txtEmail = rlDeleteAcc.findViewById(R.id.txtEmail);
            txtPassword = rlDeleteAcc.findViewById(R.id.txtPassWord);
            btnEmailLogin = rlDeleteAcc.findViewById(R.id.btnEmailLogin);

            // AndroidX requires registerForActivityResult before the fragment reaches STARTED.
            // onCreateView runs before onStart, so the call is in time here.
            googleSignActivityResultLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // The button disabled at the tap is enabled again unless an account is read
                        // below, e.g. when the picker is cancelled.
                        btnGoogleLogin.setEnabled(true);
                        // There are no request codes
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if(data != null){
                                // The button is disabled before the account is read so a second
                                // tap cannot start a parallel login. The paths below that start no
                                // login, and updateUIOnUserDeleted, enable it again.
                                btnGoogleLogin.setEnabled(false);
                                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                                try {
                                    // getResult throws ApiException when the returned intent
                                    // carries a sign-in failure, and the catch below re-enables
                                    // the button.
                                    GoogleSignInAccount account = task.getResult(ApiException.class);
                                    if(account != null) {
                                        btnGoogleLogin.setEnabled(false);
                                        // Re-authenticates with the picked account before
                                        // deletion. The button stays disabled while this login
                                        // runs.
                                        OkHttpCall$1.getInstance().signInWithGoogle(getActivity(),
                                                account,
                                                true).addOnCompleteListener(new HomeActivity$$ExternalSyntheticLambda3(9, this, task));
                                    } else {
                                        btnGoogleLogin.setEnabled(true);
                                    }
                                } catch (ApiException e) {
                                    btnGoogleLogin.setEnabled(true);
                                    Log.i("API_ERROR", e.toString());
                                }
                            }
                        }
                    });

            // Hiding the sheet also clears the typed credentials, so they are not there when it
            // next opens.
            imgClose.setOnClickListener(v -> {
                if (sheetBehaviorDeleteAcc != null) {
                    if (sheetBehaviorDeleteAcc.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                        sheetBehaviorDeleteAcc.setState(BottomSheetBehavior.STATE_HIDDEN);

                        txtEmail.setText("");
                        txtPassword.setText("");
                    }
                }
            });
            // Disabled at the tap. The result callback above enables it again.
            btnGoogleLogin.setOnClickListener(v -> {
                btnGoogleLogin.setEnabled(false);
                // A failure to build or launch the sign-in intent is reported with a retry toast.
                try {
                    //Google
                    Intent signInIntent = googleSignInClient.getSignInIntent();
                    googleSignActivityResultLauncher.launch(signInIntent);

                }catch (Exception e){
                    Toast.makeText(getActivity(), getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
                }
            });
            // E-mail login that comes before account deletion. Continue is disabled first and
            // re-enabled when validation or the login fails; after a login, updateUIOnUserDeleted
            // handles the outcome.
            btnEmailLogin.setOnClickListener(v -> {
                enableContinueButton(false);

                // The e-mail is trimmed but the password is not, so leading or trailing spaces in
                // a password are kept.
                String email = null;
                if(txtEmail.getText() != null)
                    email = txtEmail.getText().toString().trim();

                String pw = null;
                if(txtPassword.getText() != null)
                    pw = txtPassword.getText().toString();

                if(email == null || email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches() || pw == null || pw.isEmpty()){
                    Toast.makeText(getActivity(), R.string.please_enter_valid_email, Toast.LENGTH_SHORT).show();
                    enableContinueButton(true);
                }else{
                    // The login runs as a Task; its listener below runs when it ends.
                    Task<AuthResult> task = OkHttpCall$1.getInstance().loginWithEmailAndPassword(getActivity(), email, pw);
                    task.addOnCompleteListener(loginTask -> {
                        if (loginTask.isSuccessful()) {
                            // On success the signed-in user is passed on. The failure branch passes
                            // null, which updateUIOnUserDeleted treats as a failed login.
                            updateUIOnUserDeleted(loginTask.getResult().getUser());
                        } else {
                            // The fragment may have been detached while the login was running;
                            // updateUIOnUserDeleted shows the error.
                            if (getActivity() != null) {
                                enableContinueButton(true);
                                updateUIOnUserDeleted(null);
                            }
                        }
                    });
                }
            });

            txtEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Continue is enabled only when the e-mail is non-empty and the password has
                    // at least 6 characters. An empty e-mail disables it. A non-empty e-mail with
                    // a 5-character password leaves it in its current state.
                    if(txtEmail.getText() != null && txtEmail.getText().toString().length() > 0) {

                        if (txtPassword.getText() != null && txtPassword.getText().toString().length() >= 6) {
                            enableContinueButton(true);
                        }
                    }else{
                        enableContinueButton(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            txtPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Mirrors the e-mail watcher. A password shorter than 6 characters disables
                    // Continue whatever the e-mail holds.
                    if(txtPassword.getText() != null && txtPassword.getText().toString().length() >= 6) {
                        if (txtEmail.getText() != null && txtEmail.getText().toString().length() > 0) {
                            enableContinueButton(true);
                        }
                    }else{
                        enableContinueButton(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }


        //Listeners
        imgEditUsername.setOnClickListener(v -> {
            // The first tap enters editing: it focuses the field, moves the cursor to the end and
            // shows the done icon. The next tap saves.
            if (!imgEditUsername.getTag().toString().equalsIgnoreCase("EDITING")) {
                txtNameOfUser.requestFocus();
                if(txtNameOfUser.getText() != null)
                    txtNameOfUser.setSelection(txtNameOfUser.getText().length());
                imgEditUsername.setImageResource(R.drawable.ic_baseline_done_24);
                imgEditUsername.setTag("EDITING");
            } else {
                // A blank or whitespace-only name is not sent; the field is refilled from the
                // cached ParsnipUser instead.
                if (txtNameOfUser.getText() != null && !txtNameOfUser.getText().toString().trim().isEmpty()) {
                    // The progress bar replaces the edit icon until the update task ends, so a
                    // second save cannot be started meanwhile.
                    pbUsername.setVisibility(View.VISIBLE);
                    imgEditUsername.setVisibility(View.GONE);

                    ((Request) Request.getInstance().method).updateUsername(txtNameOfUser.getText().toString().trim()).addOnCompleteListener(task -> {
                        // Restore the stored name if the update failed
                        if (!task.isSuccessful()) {
                            txtNameOfUser.setText(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getName());
                        }
                        imgEditUsername.setVisibility(View.VISIBLE);
                        pbUsername.setVisibility(View.GONE);
                    });
                } else {
                    txtNameOfUser.setText(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getName());
                }
                // The keyboard and focus are dropped right away, before the update finishes.
                if (getActivity() != null) {
                    Utils.hideSoftKeyboard(getActivity(), txtNameOfUser);
                }
                txtNameOfUser.clearFocus();
                imgEditUsername.setImageResource(R.drawable.pencil);
                // Marks editing as done, so the next tap starts a new edit.
                imgEditUsername.setTag("DONE");
            }
        });

        // Tapping the dimmed area closes the name popup.
        shadowView.setOnClickListener(v -> {
            if (getActivity() != null) {
                showEditNamePopup(getActivity(), false);
            }
        });

        btnCreateAcc.setOnClickListener(v -> {
            // This button has two roles. For a guest (null or empty email) it opens sign-up
            // carrying the typed name. For an account user, or when there is no current user, it
            // shares the app.
            FirebaseUser currentUser = (FirebaseUser) OkHttpCall$1.getInstance().signedInUser;
            // Users without an e-mail are guests and can still create an account
            if(currentUser != null && (currentUser.getEmail() == null || currentUser.getEmail().isEmpty())) {
                // The typed name goes to sign-up as USER_NAME, or an empty string when the field
                // has no text.
                String usernameToPass = txtNameOfUser.getText() != null ? txtNameOfUser.getText().toString().trim() : "";
                startActivity(new Intent(getActivity(), SignUpActivity.class)
                        .putExtra("USER_NAME", usernameToPass)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("MAIN_ACTIVITY", false));
                if (getActivity() != null) {
                    // Slide-in animation for the sign-up screen; skipped when detached.
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }else{
                shareApp();
            }
        });

        cardDiscord.setOnClickListener(v -> {
            // The target address comes from a string resource.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.discord_link)));
            startActivity(browserIntent);
        });

        btnShareParsnip.setOnClickListener(v ->
            shareApp());

        btnReset.setOnClickListener(v -> {
            // Disabled at once so a double tap opens a single dialog. The No button and cancelling
            // the dialog enable it again.
            btnReset.setEnabled(false);
            if (getActivity() != null) {
                FirebaseUser user = (FirebaseUser) OkHttpCall$1.getInstance().signedInUser;
                if (user != null) {
                    final FragmentActivity activity = getActivity();
                    // Guests with no e-mail get the reset-progress prompt, and account users get
                    // the sign-out prompt, matching the label onStart gives this button.
                    if (user.getEmail() == null || user.getEmail().isEmpty()) {
                        if (activity != null && getActivity() != null) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                            builder.setCancelable(true);
                            builder.setTitle(R.string.parsnip);
                            builder.setMessage(R.string.reset_progress_prompt);
                            builder.setNegativeButton(R.string.no, (dialog, which) -> {
                                btnReset.setEnabled(true);
                                dialog.cancel();
                            });
                            builder.setPositiveButton(R.string.yes_reset_progress, (dialog, id) -> {

                                if (getActivity() != null) {
                                    AlertDialog.Builder progressBuilder = new AlertDialog.Builder(getActivity());
                                    // Not cancelable, so the progress dialog stays up until code
                                    // dismisses it.
                                    progressBuilder.setCancelable(false);
                                    progressBuilder.setView(LayoutInflater.from(getActivity()).inflate(R.layout.login_progress_view, null));
                                    progressDialog = progressBuilder.create();
                                    // The transparent window background lets the progress layout
                                    // show without the dialog frame.
                                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                    // Showing a dialog on a finishing or destroyed activity fails
                                    // with a window error, so show() is skipped then.
                                    if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                        progressDialog.show();
                                    }
                                }

                                // Clear the guest's progress
                                Request repository = (Request) Request.getInstance().method;
                                // Each progress field is mapped to null. The map and repository go
                                // to the Completable's source, and GameCompletableObserver
                                // receives its outcome.
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("completedDishes", null);
                                map.put("completedRecipes", null);
                                map.put("openedRecipes", null);
                                map.put("streak", null);
                                map.put("tutorial", null);
                                new CompletableCreate(new SkillsFragmentDelegate(3, repository, map))
                                        .subscribe(new GameCompletableObserver(this, 2));
                            });
                            // Back or an outside tap also enables the button again, since the
                            // dialog is cancelable.
                            builder.setOnCancelListener(dialog -> btnReset.setEnabled(true));
                            builder.setIcon(R.drawable.ic_baseline_history_24);
                            android.app.AlertDialog alert = builder.create();
                            if (!activity.isFinishing() && !activity.isDestroyed())
                                alert.show();
                            // AlertDialog creates its buttons when it is first shown, so they are
                            // fetched and recoloured only after show().
                            Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                            Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                            nbutton.setTextColor(ContextCompat.getColor(activity, R.color.blue));
                            pbutton.setTextColor(ContextCompat.getColor(activity, R.color.blue));
                        }
                    } else {
                        if (activity != null && getActivity() != null) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                            builder.setCancelable(true);
                            builder.setTitle(R.string.parsnip);
                            builder.setMessage(R.string.sign_out_prompt);
                            builder.setNegativeButton(R.string.no, (dialog, which) -> {
                                btnReset.setEnabled(true);
                                dialog.cancel();
                            });
                            builder.setPositiveButton(R.string.yes_sign_out, (dialog, id) -> {

                                //Analytics
                                // Sign-out is tracked only for non-admin users; the timestamp is
                                // epoch milliseconds.
                                if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAdmin()) {
                                    Properties properties = new Properties();
                                    properties.put("timestamp", Calendar.getInstance().getTimeInMillis());
                                    Analytics.with(getActivity()).track("sign_out", properties);
                                }

                                // This client is handed to SettingsFragment$3 for the Google
                                // sign-out. lastSignedInAccount is null when no Google account is
                                // signed in, and SettingsFragment$3 then skips the Google step.
                                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                        .requestIdToken(getString(R.string.default_web_client_id))
                                        .requestEmail()
                                        .build();
                                GoogleSignInClient client = GoogleSignIn.getClient(getActivity(), options);
                                GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(getActivity());

                                // Clear the push token before signing out
                                Request repository = (Request) Request.getInstance().method;
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("fcmToken", null);
                                // SettingsFragment$3 with kind 1 finishes the sign-out whether the
                                // token write completes or fails.
                                new CompletableCreate(new LocalStore$$ExternalSyntheticLambda3(repository, map, getActivity(), 10))
                                        .subscribe(new SettingsFragment$3(this, lastSignedInAccount, client, 1));
                            });
                            builder.setOnCancelListener(dialog -> btnReset.setEnabled(true));
                            builder.setIcon(R.drawable.ic_baseline_logout_24);
                            android.app.AlertDialog alert = builder.create();
                            if (!activity.isFinishing() && !activity.isDestroyed())
                                alert.show();
                            Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                            Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                            nbutton.setTextColor(ContextCompat.getColor(activity, R.color.blue));
                            pbutton.setTextColor(ContextCompat.getColor(activity, R.color.blue));
                        }
                    }
                }
            }
        });

        btnDeleteAcc.setOnClickListener(button -> {
            if (getActivity() != null) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                // Back and outside taps do not close it; only the dialog's own buttons act.
                builder.setCancelable(false);
                View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.delete_acc_dialog_layout, null);
                builder.setView(dialogLayout);

                AppCompatButton btnCancel = dialogLayout.findViewById(R.id.btnCancel);
                AppCompatButton btnDelete = dialogLayout.findViewById(R.id.btnDeleteAcc);

                android.app.AlertDialog dialog = builder.create();

                btnCancel.setOnClickListener(v -> dialog.cancel());

                btnDelete.setOnClickListener(new ActionClickListener(4, this, dialog));

                // Transparent window background so the custom layout's shape shows without the
                // default frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (!getActivity().isFinishing() && !getActivity().isDestroyed())
                    dialog.show();
            }
        });
        tvNotifSettings.setOnClickListener(v -> {
            if (getActivity() != null) {
                // Opens the system notification settings page for this app's package.
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                startActivity(intent);
            }
        });

        //Listener for sound
        if (getActivity() != null) {
            // Defaults to true, so sounds stay on until turned off. The value is kept in the
            // SETTINGS preferences under ENABLE_SOUNDS.
            switchSounds.setChecked(getActivity().getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("ENABLE_SOUNDS", true));
            switchSounds.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (getActivity() != null) {
                    // apply() stores the new value asynchronously without blocking the UI thread.
                    getActivity().getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("ENABLE_SOUNDS", isChecked).apply();
                }
            });
        }

        //Listener for email notif
        switchEmailNotif.setChecked(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getReceiveEmails());
        // The initial setChecked runs before this listener is attached, so showing the stored
        // value triggers no write.
        switchEmailNotif.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Request repository = (Request) Request.getInstance().method;
            HashMap<String, Object> map = new HashMap<>();
            // merge() writes only receiveEmails and keeps the user document's other fields. The
            // document id is the cached user's id.
            map.put("receiveEmails", isChecked);
            ((CollectionReference) repository.url)
                    .document(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId())
                    .set(map, SetOptions.merge())
                    .addOnCompleteListener(new ReceiveEmailsListener(isChecked));
        });

        //TikTok click listener
        imgTikTok.setOnClickListener(v -> {
            // Tries the installed app first by restricting the intent to its package.
            // ActivityNotFoundException means the app is absent, and the profile then opens
            // through a plain view intent, such as a browser.
            if (getActivity() != null) {
                Context context = getActivity();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tiktok.com/@sampleapp"));
                    intent.setPackage("com.zhiliaoapp.musically");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tiktok.com/@sampleapp")));
                }
            }
        });

        //Instagram click listener
        imgInstagram.setOnClickListener(v -> {
            // Same app-first pattern, with a web profile address as the fallback.
            if (getActivity() != null) {
                Context context = getActivity();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/sampleapp"));
                    intent.setPackage("com.instagram.android");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/sampleapp")));
                }
            }
        });

        //Twitter click listener
        imgTwitter.setOnClickListener(v -> {
            // The app intent uses the app's own URI scheme, while the fallback uses an https
            // profile address.
            if (getActivity() != null) {
                Context context = getActivity();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=1000000000000000000"));
                    intent.setPackage("com.twitter.android");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/sampleapp")));
                }
            }
        });

        //Listen for user change
        if (getActivity() != null) {
            // The view model is scoped to the host activity, so other fragments of that activity
            // share it.
            MainViewModel mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
            mainViewModel.init();
            // getViewLifecycleOwner ends the observation when this view is destroyed, so a
            // recreated view does not stack observers. The emitted user is not read; the name
            // comes from the cached ParsnipUser.
            mainViewModel.userLiveData.observe(getViewLifecycleOwner(), (user)->{
                if(getActivity() != null){
                    String name;
                    // Fall back to the Google account name when no name is stored
                    if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getName().isEmpty()) {
                        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(getActivity());
                        if (lastSignedInAccount != null) {
                            name = lastSignedInAccount.getDisplayName();
                        } else {
                            name = "";
                        }
                        // If the Google account has no display name, the stored name is used again, so the
                        // field may end up empty.
                        if (name == null || name.isEmpty()) {
                            name = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getName();
                        }
                    } else {
                        // A stored name always wins; for example, "Chef" is shown even if the
                        // Google account has a different display name.
                        name = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getName();
                    }
                    txtNameOfUser.setText(name);
                }
            });
        }

        return view;
    }


    @Override
    public final void onResume() {
        super.onResume();

        // Enables the bottom menu each time this screen resumes. The cast requires the host to be
        // HomeActivity.
        if(getActivity() != null){
            ((HomeActivity)getActivity()).enableBottomMenuItems(true);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The layout is chosen on every start, so it follows the current user after returning from
        // sign-up or login. With no activity or no user, the views keep their previous state.
        FirebaseUser currentUser = (FirebaseUser) OkHttpCall$1.getInstance().signedInUser;
        if (getActivity() != null &&
            currentUser != null) {

            String email = currentUser.getEmail();
            if (email == null || email.isEmpty()) {
                // Returning false lets the touch be handled as usual. With focus turned off, a
                // guest cannot type into the field and changes the name only through the popup.
                txtNameOfUser.setOnTouchListener((view, motionEvent) -> {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if (getActivity() != null) {
                            showEditNamePopup(getActivity(), true);
                        }
                    }
                    return false;
                });
                txtNameOfUser.setFocusable(false);
                imgEditUsername.setOnTouchListener((view, motionEvent) -> {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if (getActivity() != null) {
                            showEditNamePopup(getActivity(), true);
                        }
                    }
                    return false;
                });


                // Each change is checked first. The e-mail text is cleared whenever its row gets
                // hidden.
                if (linearEmail.getVisibility() != View.GONE) {
                    linearEmail.setVisibility(View.GONE);
                    txtEmailOfUser.setText("");
                }

                if (frmCreateAcc.getVisibility() == View.GONE) {
                    frmCreateAcc.setVisibility(View.VISIBLE);
                }

                // Labels are swapped by comparing the current text, so a label that matches
                // neither string is left unchanged.
                if (btnReset.getText().toString().equalsIgnoreCase(getString(R.string.sign_out))) {
                    btnReset.setText(R.string.reset_progress);
                }
               if(btnDeleteAcc.getVisibility() != View.GONE){
                   btnDeleteAcc.setVisibility(View.GONE);
               }

               if(linearEmailNotif.getVisibility() != View.GONE){
                   linearEmailNotif.setVisibility(View.GONE);
               }
            } else {

                // For account users, a touch on the name only switches the icon into editing mode;
                // the save still goes through the icon's click listener.
                txtNameOfUser.setOnTouchListener((view, motionEvent) -> {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
                            && !imgEditUsername.getTag().toString().equalsIgnoreCase("EDITING")) {
                        imgEditUsername.setImageResource(R.drawable.ic_baseline_done_24);
                        imgEditUsername.setTag("EDITING");
                    }
                    return false;
                });
                txtNameOfUser.setFocusable(true);

                if (linearEmail.getVisibility() != View.VISIBLE) {
                    linearEmail.setVisibility(View.VISIBLE);
                    // The e-mail text is filled in when the row changes from hidden to visible.
                    txtEmailOfUser.setText(email);
                }

                // Turns the create-account callout into a share prompt; btnCreateAcc shares the
                // app for account users.
                tvGreenCallOutTitle.setText(R.string.enjoying_parsnip);
                tvGreenCallOutDescription.setText(R.string.share_parsnip_profile_green);
                btnCreateAcc.setText(R.string.share_parsnip);
                if(cardShare.getVisibility() == View.VISIBLE){
                    cardShare.setVisibility(View.GONE);
                }

                if (btnReset.getText().toString().equalsIgnoreCase(getString(R.string.reset_progress))) {
                    btnReset.setText(R.string.sign_out);
                }

                if(btnDeleteAcc.getVisibility() != View.VISIBLE){
                    btnDeleteAcc.setVisibility(View.VISIBLE);
                }

                if(linearEmailNotif.getVisibility() != View.VISIBLE){
                    linearEmailNotif.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // Tells HomeActivity which toolbar items to show for this screen.
        if (getActivity() != null) {
            ((HomeActivity)getActivity()).setupToolbarItems("SETTINGS_FRAGMENT");
        }
    }


    /**
     * Sends a plain-text share through the system chooser. The subject is the app name and the
     * body is the share message followed by the share address. An exception from starting it is
     * shown as a long toast, and the analytics call is then skipped.
     */
    public final void shareApp(){
        if (getActivity() != null) {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message_profile) + "https://app.example/shareapp");
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));

                //Analytics
                Seconds$Companion.shareApp(getActivity());

            } catch (Exception e) {
                Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * show true makes the popup and shadow visible and fades them in. false sets both GONE, then
     * starts the fade-out animation on them.
     */
    public final void showEditNamePopup(FragmentActivity fragmentActivity, boolean show) {
        if (show) {
            frmEditNamePopup.setVisibility(View.VISIBLE);
            frmEditNamePopup.startAnimation(AnimationUtils.loadAnimation(fragmentActivity, R.anim.fade_in_anim));
            shadowView.setVisibility(View.VISIBLE);
            shadowView.startAnimation(AnimationUtils.loadAnimation(fragmentActivity, R.anim.fade_in_anim));
        } else {
            frmEditNamePopup.setVisibility(View.GONE);
            frmEditNamePopup.startAnimation(AnimationUtils.loadAnimation(fragmentActivity, R.anim.fade_out_anim));
            shadowView.setVisibility(View.GONE);
            shadowView.startAnimation(AnimationUtils.loadAnimation(fragmentActivity, R.anim.fade_out_anim));
        }
    }

    /**
     * Enabled clears the background tint so the layout's own background shows, with white text;
     * disabled applies a light grey tint and grey text. Nothing changes while detached, because
     * the colours are read through the activity.
     */
    public final void enableContinueButton(boolean enable){
        if(getActivity() != null) {
            if (enable) {
                btnEmailLogin.setEnabled(true);
                btnEmailLogin.setBackgroundTintList(null);
                btnEmailLogin.setTextColor(getActivity().getColor(R.color.white));
            } else {
                btnEmailLogin.setEnabled(false);
                btnEmailLogin.setBackgroundTintList(getActivity().getColorStateList(R.color.light_grey));
                btnEmailLogin.setTextColor(getActivity().getColor(R.color.disabled_grey));
            }
        }
    }

    /**
     * Receives the re-authenticated user, or null when the login failed. With a user and an
     * attached fragment, it deletes the current user and, on success, clears the push token and
     * hands off to SettingsFragment$3 with kind 0. Otherwise it re-enables Google login and shows
     * a retry toast.
     */
    public final void updateUIOnUserDeleted(FirebaseUser signedInUser){
        if(signedInUser != null && getActivity() != null){
            // The argument only signals that login succeeded; the account that gets deleted is
            // read again from OkHttpCall$1.
            FirebaseUser user = (FirebaseUser) OkHttpCall$1.getInstance().signedInUser;
            if(user != null) {
                user.delete()
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                Toast.makeText(getActivity(), R.string.account_delete_success, Toast.LENGTH_SHORT).show();

                                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                        .requestIdToken(getString(R.string.default_web_client_id))
                                        .requestEmail()
                                        .build();
                                GoogleSignInClient client = GoogleSignIn.getClient(getActivity(), options);
                                GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(getActivity());

                                // Clear the push token before signing out
                                Request repository = (Request) Request.getInstance().method;
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("fcmToken", null);
                                // observeOn(Schedulers.io()) delivers the SettingsFragment$3
                                // callbacks on an I/O scheduler thread.
                                new CompletableCreate(new LocalStore$$ExternalSyntheticLambda3(repository, map, getActivity(), 10))
                                        .observeOn(Schedulers.io())
                                        .subscribe(new SettingsFragment$3(this, lastSignedInAccount, client, 0));
                            } else {
                                // Deletion failed, so Google login is enabled again for another
                                // try.
                                btnGoogleLogin.setEnabled(true);
                                Toast.makeText(getActivity(), getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
                            }
                        });
            }

        }else{
            // Reached on a failed login, or with a user but no attached activity.
            btnGoogleLogin.setEnabled(true);
            Toast.makeText(getActivity(), getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
        }
    }
}
