package com.zoho.livechat.android.exception;

/** A visitor id with other characters than letters and digits. */
public class InvalidVisitorIDException extends Exception {
    public InvalidVisitorIDException(String message) {
        super(message);
    }
}
