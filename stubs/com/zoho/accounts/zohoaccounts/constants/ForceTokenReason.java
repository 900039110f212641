// Stand-in for the sign-in service's reasons for a forced token check
// (com.zoho.accounts.zohoaccounts.constants.ForceTokenReason).
package com.zoho.accounts.zohoaccounts.constants;

public enum ForceTokenReason {
    INVALID_OAUTH_TOKEN
}
