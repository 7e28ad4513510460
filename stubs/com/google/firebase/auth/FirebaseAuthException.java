// Stand-in for Firebase Auth FirebaseAuthException: a failed auth call with its error code.
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    /** The error code, e.g. ERROR_USER_NOT_FOUND or ERROR_WRONG_PASSWORD. */
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
