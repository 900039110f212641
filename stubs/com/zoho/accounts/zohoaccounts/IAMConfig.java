// Stand-in for the sign-in service's configuration (com.zoho.accounts.zohoaccounts.IAMConfig):
// the flags the programs set at start (the stand-in keeps them and reads none), and the values
// that the sign-in screens' requests carry: the client id, the scopes given at init, the redirect
// address that IAMOAuth2SDK.init sets from the server setting, the custom tab's colour.
package com.zoho.accounts.zohoaccounts;

public class IAMConfig {
    private static final IAMConfig INSTANCE = new IAMConfig();

    boolean migratedFromV2;
    boolean showFeedbackFlagInToolBar;
    boolean onlyEnhanceIfSeamless;
    boolean cnSetup;
    boolean customWebView;
    String cid = "local-client";
    String initScopes;
    String redirectUrl;
    int chromeTabColor = -1;

    public static IAMConfig getInstance() {
        return INSTANCE;
    }

    public boolean isCNSetup() {
        return cnSetup;
    }

    public String getCid() {
        return cid;
    }

    public String getInitScopes() {
        return initScopes;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getChromeTabColor() {
        return chromeTabColor;
    }

    /** Scopes are enhanced without asking the user only when the program asked for that. */
    public boolean shouldSeamlessEnhanceScope() {
        return onlyEnhanceIfSeamless;
    }

    public static class Builder {
        private static final Builder BUILDER = new Builder();

        public static Builder getBuilder() {
            return BUILDER;
        }

        public Builder isMigratedFromV2(boolean value) {
            INSTANCE.migratedFromV2 = value;
            return this;
        }

        public Builder showFeedbackFlagInToolBar(boolean value) {
            INSTANCE.showFeedbackFlagInToolBar = value;
            return this;
        }

        public Builder shouldOnlyEnhanceIfSeamless(boolean value) {
            INSTANCE.onlyEnhanceIfSeamless = value;
            return this;
        }

        public Builder setIsCNSetup(boolean value) {
            INSTANCE.cnSetup = value;
            return this;
        }

        public Builder shouldShowCustomWebView(boolean value) {
            INSTANCE.customWebView = value;
            return this;
        }

        public IAMConfig build() {
            return INSTANCE;
        }
    }
}
