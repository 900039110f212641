// Stand-in for the sign-in service's token (com.zoho.accounts.zohoaccounts.IAMToken): the
// access token the programs' requests carry, or the error code of a refused fetch.
package com.zoho.accounts.zohoaccounts;

import java.util.HashMap;

public class IAMToken {
    private final String token;
    private final long expiresIn;
    private final IAMErrorCodes status;

    public IAMToken(String token, long expiresIn) {
        this(token, expiresIn, IAMErrorCodes.OK);
    }

    public IAMToken(String token, long expiresIn, IAMErrorCodes status) {
        this.token = token;
        this.expiresIn = expiresIn;
        this.status = status;
    }

    public IAMToken(IAMErrorCodes status) {
        this(null, -1, status);
    }

    /** An error that carries a token of the server's (an unconfirmed or inactive user's). */
    public IAMToken(String token, IAMErrorCodes status) {
        this(token, -1, status);
    }

    /** The token the stand-in's store holds; its expiry is the time left. */
    public IAMToken(InternalIAMToken token) {
        this(token.getToken(), token.getExpiry() - System.currentTimeMillis(), IAMErrorCodes.OK);
    }

    /** A stored token for the user; one that is missing is reported as no user. */
    public IAMToken(InternalIAMToken token, boolean forWMS, String zuid) {
        this(token == null ? null : token.getToken(), token == null ? -1 : token.getExpiry() - System.currentTimeMillis(),
                token == null || token.getToken() == null ? IAMErrorCodes.no_user : IAMErrorCodes.OK);
    }

    public String getToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public IAMErrorCodes getStatus() {
        return status;
    }

    /** The headers that a request made with this token carries. */
    public HashMap<String, String> getRequiredHeaderTokens() {
        HashMap<String, String> headers = new HashMap<>();
        if (token != null) {
            headers.put("Authorization", "Zoho-oauthtoken " + token);
        }
        return headers;
    }

    @Override
    public String toString() {
        return "IAMToken(status=" + status + ", expiresIn=" + expiresIn + ")";
    }
}
