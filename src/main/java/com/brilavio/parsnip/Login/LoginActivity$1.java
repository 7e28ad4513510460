/*
 * Two text watchers keep the continue button in step with both fields. It is enabled when the
 * email is non-empty and the password has at least 6 characters. Id 0 reacts to edits of the
 * email, id 1 to edits of the password, but each checks both fields. For example, typing "abcdef"
 * into the password with an email present enables the button at the sixth character.
 */
package com.brilavio.parsnip.Login;

import android.text.Editable;
import android.text.TextWatcher;

// Enables the continue button once an email and a password of at least 6 characters are entered;
// id 0 watches the email field, id 1 the password field.
public final class LoginActivity$1 implements TextWatcher {
    public final int classId;
    public final LoginActivity activity;

    public LoginActivity$1(LoginActivity loginActivity, int classId) {
        this.classId = classId;
        this.activity = loginActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.classId) {
            case 0:
                if (activity.txtEmail.getText() != null && activity.txtEmail.getText().toString().length() > 0) {
                    // With an email but a short password, nothing is called and the button keeps
                    // its state. The password watcher has already disabled it in that case.
                    if (activity.txtPassword.getText() != null && activity.txtPassword.getText().toString().length() >= 6) {
                        activity.enableContinueButton(true);
                    }
                } else {
                    activity.enableContinueButton(false);
                }
                return;
            default:
                // Length counts untrimmed text, so an email of only spaces still enables the
                // button; the click handler trims and rejects it.
                if (activity.txtPassword.getText() != null && activity.txtPassword.getText().toString().length() >= 6) {
                    if (activity.txtEmail.getText() != null && activity.txtEmail.getText().toString().length() > 0) {
                        activity.enableContinueButton(true);
                    }
                } else {
                    activity.enableContinueButton(false);
                }
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
