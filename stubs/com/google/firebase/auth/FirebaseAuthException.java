/*
 * Stand-in for Firebase Auth's FirebaseAuthException: an auth failure with the error code
 * ("ERROR_USER_NOT_FOUND", "ERROR_WRONG_PASSWORD", ...) that the login screens read.
 */
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
