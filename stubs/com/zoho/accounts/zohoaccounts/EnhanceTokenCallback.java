// Stand-in for the sign-in service's scope-enhancement callback
// (com.zoho.accounts.zohoaccounts.EnhanceTokenCallback): a failure carries a token whose status
// tells why.
package com.zoho.accounts.zohoaccounts;

public abstract class EnhanceTokenCallback {
    public void onTokenFetchInitiated() {
    }

    public abstract void onTokenFetchComplete(IAMToken iamToken);

    public abstract void onTokenFetchFailed(IAMToken iamToken);
}
