// Stand-in for the sign-in client's token callback (com.zoho.accounts.clientframework.IAMTokenCallback).
package com.zoho.accounts.clientframework;

public abstract class IAMTokenCallback {
    public void onTokenFetchInitiated() {
    }

    public abstract void onTokenFetchComplete(IAMToken iamToken);

    public abstract void onTokenFetchFailed(IAMErrorCodes iamErrorCodes);
}
