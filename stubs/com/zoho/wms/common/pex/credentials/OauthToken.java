// Stand-in for the messaging transport library (com.zoho.wms.common: WMS/PEX), which no registry
// serves. Only the members that the tree calls, written from the callers: JSON text to and from
// Hashtable/ArrayList, and a PEX connection over plain HTTP to the chat server (stand-in).
package com.zoho.wms.common.pex.credentials;

/** Signs in with an OAuth token that is renewed before it expires. */
public class OauthToken extends PEXCredentials {
    private String token;
    private long expiryTime;

    public OauthToken(String token, long expiryTime) {
        this.token = token;
        this.expiryTime = expiryTime;
    }

    public void update(String token, long expiryTime) {
        this.token = token;
        this.expiryTime = expiryTime;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    /** Stops the renewal that is due (none here: the stand-in never renews by itself). */
    public void unscheduleTask() {
    }

    /** Forgets the token. */
    public void clearInstance() {
        token = null;
        expiryTime = 0;
    }

    @Override
    public String getValue() {
        return token;
    }
}
