// Stand-in for the sign-in service's stored token (com.zoho.accounts.zohoaccounts.InternalIAMToken):
// a token of one kind ("AT" access, "RT" refresh, "CS" client secret, "TT" web temp token) with
// its expiry time (epoch milliseconds; -1 for none).
package com.zoho.accounts.zohoaccounts;

public class InternalIAMToken {
    /** A token for the push channel counts as expired this much early. */
    private static final long WMS_MARGIN = 60_000L;

    private final String token;
    private final long expiry;
    private final String scopes;
    private final String type;
    private final String zuid;
    private final String apiDomain;
    private String state;

    public InternalIAMToken(String token, long expiry, String scopes, String type, String zuid, String apiDomain) {
        this.token = token;
        this.expiry = expiry;
        this.scopes = scopes;
        this.type = type;
        this.zuid = zuid;
        this.apiDomain = apiDomain;
    }

    public InternalIAMToken(String token, long expiry, String scopes, String type) {
        this(token, expiry, scopes, type, null, null);
    }

    /** A web temp token: its state and its expiry time. */
    public InternalIAMToken(String token, String scopes, String state, long expiry) {
        this(token, expiry, scopes, "TT", null, null);
        this.state = state;
    }

    public String getToken() {
        return token;
    }

    public long getExpiry() {
        return expiry;
    }

    public String getScopes() {
        return scopes;
    }

    public String getType() {
        return type;
    }

    public String getZuid() {
        return zuid;
    }

    public String getApiDomain() {
        return apiDomain;
    }

    public String getState() {
        return state;
    }

    public boolean hasExpired(boolean forWMS) {
        if (token == null) {
            return true;
        }
        long margin = forWMS ? WMS_MARGIN : 0L;
        return expiry != -1L && System.currentTimeMillis() + margin >= expiry;
    }
}
