/*
 * Drives the password-reset screen: onCreate inflates the layout, starts the reset button disabled
 * and gives each clickable view a ForgotPassClickListener whose id picks back, reset or privacy.
 * The listener reads txtEmail and toggles the button through enableResetButton, so both public
 * fields must be set in onCreate before any click arrives. Back navigation, from the arrow or the
 * system, returns to LoginActivity with a slide transition.
 */
package com.brilavio.parsnip.Login;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView$10;

import com.brilavio.parsnip.R;

public class ForgotPassActivity extends AppCompatActivity {

    public AppCompatEditText txtEmail;
    public AppCompatButton btnReset;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);

        // Both fields are assigned here, before enableResetButton runs, because that method
        // dereferences btnReset.
        txtEmail = findViewById(R.id.txtEmail);
        btnReset = findViewById(R.id.btnResetPass);
        AppCompatImageView imgBack = findViewById(R.id.imgBack);
        LinearLayoutCompat linearPrivacy = findViewById(R.id.linearPrivacy);

        // start with the reset button disabled
        enableResetButton(false);

        // Events
        // go back to login
        imgBack.setOnClickListener(new ForgotPassClickListener(this, 0));

        // watch the email field
        SearchView$10 txtEmailChangeListener = new SearchView$10(this, 4);
        txtEmail.addTextChangedListener(txtEmailChangeListener);

        // Reset password
        btnReset.setOnClickListener(new ForgotPassClickListener(this, 1));

        // Go to privacy
        linearPrivacy.setOnClickListener(new ForgotPassClickListener(this, 2));
    }

    /**
     * Returns to LoginActivity instead of only popping this screen; with FLAG_ACTIVITY_CLEAR_TOP,
     * if LoginActivity is already in the task, the activities above it are closed.
     */
    @Override
    public final void onBackPressed() {
        // go back to login
        startActivity(new Intent(ForgotPassActivity.this, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

        // Called right after startActivity so that this switch uses the slide animations.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        finish();
    }

    public final void enableResetButton(boolean enable) {
        if (enable) {
            btnReset.setEnabled(true);
            // A null tint removes the grey tint set when disabled and restores the default
            // background.
            btnReset.setBackgroundTintList(null);
            btnReset.setTextColor(getColor(R.color.white));
        } else {
            btnReset.setEnabled(false);
            btnReset.setBackgroundTintList(getColorStateList(R.color.light_grey));
            btnReset.setTextColor(getColor(R.color.disabled_grey));
        }
    }

}
