// Stand-in for the sign-in service's network result (com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse):
// whether the request succeeded, the JSON body, and on failure the error code and the exception.
package com.zoho.accounts.zohoaccounts.networking;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;

import org.json.JSONObject;

public class IAMNetworkResponse {
    private final boolean success;
    private final JSONObject response;
    private final IAMErrorCodes iamErrorCodes;
    private final Exception exception;

    public IAMNetworkResponse(boolean success, JSONObject response, IAMErrorCodes iamErrorCodes, Exception exception) {
        this.success = success;
        this.response = response != null ? response : new JSONObject();
        this.iamErrorCodes = iamErrorCodes;
        this.exception = exception;
    }

    public boolean isSuccess() {
        return success;
    }

    public JSONObject getResponse() {
        return response;
    }

    public IAMErrorCodes getIamErrorCodes() {
        return iamErrorCodes;
    }

    public Exception getException() {
        return exception;
    }
}
