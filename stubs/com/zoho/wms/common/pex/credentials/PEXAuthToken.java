// Stand-in for the messaging transport library (com.zoho.wms.common: WMS/PEX), which no registry
// serves. Only the members that the tree calls, written from the callers: JSON text to and from
// Hashtable/ArrayList, and a PEX connection over plain HTTP to the chat server (stand-in).
package com.zoho.wms.common.pex.credentials;

/** Signs in with an access key, naming the app, its platform and the user. */
public class PEXAuthToken extends PEXCredentials {
    private final String token;
    private String bundleId;
    private String userAgent;
    private String userName;
    private String displayName;

    public PEXAuthToken(String token) {
        this.token = token;
    }

    @Override
    public String getValue() {
        return token;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserName() {
        return userName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
