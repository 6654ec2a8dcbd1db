/*
 * Serves only as a container for the nested enum of authentication result codes; the outer class
 * has no fields or methods.
 */
package com.rensatec.compassBuzz.model.authentication;

public class AuthenticationResponse {
    /**
     * UNKNOWN is declared first, so its ordinal is 0. Reordering the constants changes the
     * ordinals of all that follow.
     */
    public enum AuthenticationResponseDataResult {
        UNKNOWN,
        SUCCESS,
        PASSWORD_INVALID,
        PASSWORD_REQUESTED,
        USER_LOCKED_OUT,
        USER_STATUS_UNVERIFIED,
        NOT_ENROLLED,
        SIGN_ON,
        CHALLENGE,
        BROWSE_QUESTIONS,
        BROWSE_IMAGES,
        WRONG_CHALLENGE_ANSWER,
        RESET_PASSWORD,
        OTP_SUCCESS,
        OTP_FAIL,
        EMAIL_SENT,
        LOCKOUT,
        OTP_SENT,
        OTP_FAILED,
        INVALID_CREDENTIALS,
    }
}
