// Stand-in for the sign-in service's stored token row (com.zoho.accounts.zohoaccounts.database.TokenTable):
// the columns of the IAMOAuthTokens table.
package com.zoho.accounts.zohoaccounts.database;

public class TokenTable {
    public String ZUID;
    public String token;
    public String scopes;
    public long expiry;
    public String type;
    public String apiDomain;
    public String state;
}
