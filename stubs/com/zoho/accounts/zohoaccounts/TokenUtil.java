// Stand-in for the sign-in service's token helpers (com.zoho.accounts.zohoaccounts.TokenUtil):
// the device account of a shared sign-in, removing a user whose refresh token is gone, and the
// early expiry that tokens for the push channel get.
package com.zoho.accounts.zohoaccounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class TokenUtil {
    /** A push-channel token is treated as expiring this much early. */
    private static final long WMS_OFFSET = 60_000L;

    /** The device account named by the user's e-mail; null when there is none. */
    public static Account getAccountFromAccountManager(Context context, UserTable user) {
        for (Account account : AccountManager.get(context).getAccounts()) {
            if (account.name != null && account.name.equals(user.email)) {
                return account;
            }
        }
        return null;
    }

    /** Forgets the user's tokens, and signs the user out of the stand-in when it is the signed-in one. */
    public static void deleteAndRemoveUser(Context context, ZohoUser zohoUser) {
        String zuid = zohoUser.getUser().ZUID;
        DBHelper.getInstance(context).deleteAllToken(zuid);
        IAMOAuth2SDK sdk = IAMOAuth2SDK.getInstance(context);
        UserData current = sdk.getCurrentUser();
        if (current != null && zuid != null && zuid.equals(current.getZuid())) {
            sdk.logoutAndRemoveCurrentUser(null);
        }
    }

    public static long offSetIfNeeded(long expiresAt, boolean forWMS) {
        return forWMS ? expiresAt - WMS_OFFSET : expiresAt;
    }
}
