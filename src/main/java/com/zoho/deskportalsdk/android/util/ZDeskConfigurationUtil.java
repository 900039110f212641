/*
 * Process-wide holder for one community configuration. getInstance lazily creates a single shared
 * instance; getCommunityConfiguration returns whatever was last set, and null until then.
 */
package com.zoho.deskportalsdk.android.util;

public class ZDeskConfigurationUtil {
    private static ZDeskConfigurationUtil instance;
    private ZDeskCommunityConfiguration communityConfiguration;

    private ZDeskConfigurationUtil() {}

    public static ZDeskConfigurationUtil getInstance() {
        if (instance == null) {
            instance = new ZDeskConfigurationUtil();
        }
        return instance;
    }

    public ZDeskCommunityConfiguration getCommunityConfiguration() {
        return communityConfiguration;
    }

    public void setCommunityConfiguration(ZDeskCommunityConfiguration communityConfiguration) {
        this.communityConfiguration = communityConfiguration;
    }
}
