// Stand-in for the sign-in service's silent verification settings
// (com.zoho.accounts.zohoaccounts.pojo.SilentVerificationConfigs): an integrity token and an FCM
// token, either of which may be missing.
package com.zoho.accounts.zohoaccounts.pojo;

public class SilentVerificationConfigs {
    private final String integrityToken;
    private final String fcmToken;

    public SilentVerificationConfigs(String integrityToken, String fcmToken) {
        this.integrityToken = integrityToken;
        this.fcmToken = fcmToken;
    }

    public String getIntegrityToken() {
        return integrityToken;
    }

    public String getFcmToken() {
        return fcmToken;
    }
}
