// Stand-in for the sign-in service's error codes (com.zoho.accounts.zohoaccounts.IAMErrorCodes):
// the service is not rebuilt; these are the codes its callers name.
package com.zoho.accounts.zohoaccounts;

public enum IAMErrorCodes {
    OK("OK"),
    NETWORK_ERROR("Internet Interrupted"),
    INVALID_OAUTHTOKEN("Invalid OAuth token"),
    UNAUTHORISED_USER("Unauthorised user"),
    access_token_limit_reached("Limit for access token reached"),
    refresh_token_limit_reached("Limit for refresh token reached"),
    app_signature_failed("App signature check failed"),
    close_account("Account closed"),
    device_verification_failed("Device verification failed"),
    google_sign_in_failed("Google sign-in failed"),
    iam_network_response_error("Network response error"),
    inactive_refreshtoken("Refresh token inactive"),
    invalid_authtoken("Authtoken invalidated"),
    invalid_client_secret("Client secret did not match"),
    invalid_external_url("Invalid external URL"),
    invalid_mobile_code("Refresh token revoked from web"),
    no_pending_notification("No pending notification"),
    no_user("No user present"),
    null_pointer_exception("Null pointer exception"),
    remote_token_error("Error when getting remote token"),
    scope_already_enhanced("Scope already enhanced"),
    scope_enhancement_failed("Scope enhancement failed"),
    seamless_enhance_failed("Seamless enhancement failed"),
    temp_token_not_available("Temporary token not available"),
    unconfirmed_user("Unconfirmed user"),
    user_already_logged_in("User already signed in"),
    user_cancelled("User cancelled"),
    user_feedback("User chose to send feedback"),
    general_error("Something went wrong");

    private String description;
    private Throwable trace;
    /** The signed-in user's ZUID, for user_already_logged_in. */
    private String zuid;

    IAMErrorCodes(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name();
    }

    public Throwable getTrace() {
        return trace;
    }

    public void setTrace(Throwable trace) {
        this.trace = trace;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getZuid() {
        return zuid;
    }

    public void setZuid(String zuid) {
        this.zuid = zuid;
    }
}
