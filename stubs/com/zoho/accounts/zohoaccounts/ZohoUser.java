// Stand-in for the sign-in service's user with its tokens (com.zoho.accounts.zohoaccounts.ZohoUser):
// a stored user row and the token rows stored for it.
package com.zoho.accounts.zohoaccounts;

import android.content.Context;

import com.zoho.accounts.zohoaccounts.database.TokenTable;

import java.util.ArrayList;
import java.util.List;

public class ZohoUser {
    private final UserTable user;
    private final List<TokenTable> tokenTable;

    public ZohoUser(UserTable user, List<TokenTable> tokenTable) {
        this.user = user;
        this.tokenTable = tokenTable != null ? tokenTable : new ArrayList<>();
    }

    public UserTable getUser() {
        return user;
    }

    public List<TokenTable> getTokenTable() {
        return tokenTable;
    }

    public UserData getUserData() {
        UserData data = new UserData(user.ZUID, user.email, user.displayName, user.isSsoAccount(), user.location,
                user.currentScopes, user.baseUrl, user.signedIn == 1, user.appLockStatus, user.mfaWithBioMetricConfigured,
                user.mfaSetupCompleted, user.firstName, user.lastName);
        data.setLocationMeta(user.locationMeta);
        data.setTimeZone(user.timeZone);
        return data;
    }

    /** The stand-in restricts no user. */
    public boolean isRestrictedUser(Context context) {
        return false;
    }

    /** The user's refresh token: its row, else the stand-in's token store; null when there is none. */
    public String getRefreshToken(Context context) {
        for (TokenTable table : tokenTable) {
            if ("RT".equals(table.type)) {
                return table.token;
            }
        }
        InternalIAMToken stored = DBHelper.getInstance(context).getToken(user.ZUID, "RT");
        return stored != null ? stored.getToken() : null;
    }
}
