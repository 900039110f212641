// Stand-in for the sign-in service's token callback (com.zoho.accounts.zohoaccounts.IAMTokenCallback).
package com.zoho.accounts.zohoaccounts;

public abstract class IAMTokenCallback {
    public void onTokenFetchInitiated() {
    }

    public abstract void onTokenFetchComplete(IAMToken iamToken);

    public abstract void onTokenFetchFailed(IAMErrorCodes iamErrorCodes);
}
