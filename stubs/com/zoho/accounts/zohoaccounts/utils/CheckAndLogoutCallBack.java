// Stand-in for the sign-in service's session check callback
// (com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack).
package com.zoho.accounts.zohoaccounts.utils;

import com.zoho.accounts.zohoaccounts.IAMToken;

public interface CheckAndLogoutCallBack {
    void logoutUser();

    void retainUser(IAMToken iamToken);
}
