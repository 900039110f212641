// Stand-in for the messenger API (com.zoho.messenger.api), which no registry serves: the handler
// types that the messaging adapter (com.zoho.messenger.comm.WMSPEXAdapter) calls, with only the
// members it calls, written from its calls.
package com.zoho.messenger.api.constants;

/** A member's presence: its code and message. */
public class UserStatus {
    private final String code;
    private final String message;

    public UserStatus(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
