// Stand-in for the sign-in service's token (com.zoho.accounts.zohoaccounts.IAMToken): the
// access token the programs' requests carry, or the error code of a refused fetch.
package com.zoho.accounts.zohoaccounts;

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

    public String getToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public IAMErrorCodes getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "IAMToken(status=" + status + ", expiresIn=" + expiresIn + ")";
    }
}
