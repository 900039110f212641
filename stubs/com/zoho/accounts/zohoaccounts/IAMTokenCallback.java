// Stand-in for the sign-in service's token callback (com.zoho.accounts.zohoaccounts.IAMTokenCallback).
package com.zoho.accounts.zohoaccounts;

public abstract class IAMTokenCallback {
    private boolean called;

    public void onTokenFetchInitiated() {
    }

    public abstract void onTokenFetchComplete(IAMToken iamToken);

    public abstract void onTokenFetchFailed(IAMErrorCodes iamErrorCodes);

    /** Hands the token on once: a second delivery of the same fetch is dropped. */
    public void setCalledAndTokenComplete(IAMToken iamToken) {
        if (called) {
            return;
        }
        called = true;
        onTokenFetchComplete(iamToken);
    }
}
