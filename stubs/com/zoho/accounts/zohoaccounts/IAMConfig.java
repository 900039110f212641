// Stand-in for the sign-in service's configuration (com.zoho.accounts.zohoaccounts.IAMConfig):
// the flags the programs set at start; the stand-in keeps them and reads none.
package com.zoho.accounts.zohoaccounts;

public class IAMConfig {
    private static final IAMConfig INSTANCE = new IAMConfig();

    boolean migratedFromV2;
    boolean showFeedbackFlagInToolBar;
    boolean onlyEnhanceIfSeamless;
    boolean cnSetup;

    public static IAMConfig getInstance() {
        return INSTANCE;
    }

    public boolean isCNSetup() {
        return cnSetup;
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

        public IAMConfig build() {
            return INSTANCE;
        }
    }
}
