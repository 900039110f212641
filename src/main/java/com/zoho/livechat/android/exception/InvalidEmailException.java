package com.zoho.livechat.android.exception;

/** An email address that is not one. */
public class InvalidEmailException extends Exception {
    public InvalidEmailException(String message) {
        super(message);
    }
}
