package com.zoho.deskportalsdk.android.model;

/**
 * Error of a call: a code (101 no network connection, 102 request or server failure, 103 no data)
 * and a message, often the server's error body.
 */
public class DeskErrorModel {
    private int errorCode;
    private String errorMsg;

    public DeskErrorModel(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
