package com.zoho.deskportalsdk.android.network;

import com.zoho.deskportalsdk.android.model.BusinessHoursPreference;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import fg.p;
import fg.s_2;

import gg.b_2;

/**
 * This class contains portal configuration response data from network call
 *
 */
public class DeskConfigResponse {

    @b_2("portalName")
    private String portalName;

    @b_2("portalId")
    private String portalId;

    @b_2("language")
    private String language;

    @b_2("name")
    private String name;

    @b_2("appSecretId")
    private String appSecretId;

    @b_2("jwtSecret")
    private String jwtSecret;

    @b_2("clientId")
    private String clientId;

    @b_2("departmentId")
    private String departmentId;

    @b_2("kbCategoryId")
    private String kbCategoryId;

    @b_2("forumCategoryId")
    private String forumCategoryId;

    @b_2("clientSecret")
    private String clientSecret;

    /**
     * asapPreferences, preferences and both chat key holders may be null, so every getter below
     * checks for null before the lookup.
     */
    @b_2("asapPreferences")
    private s_2 asapPreferences;

    @b_2("chatSDKAppKey")
    private s_2 chatSDKAppKey;

    @b_2("chatSDKAccessKey")
    private s_2 chatSDKAccessKey;

    @b_2("preferences")
    private s_2 preferences;

    /**
     * The annotated name staticVersion differs from the field name. The value is read back through
     * getKbArticleCSSVersion().
     */
    @b_2("staticVersion")
    private String kbArticleCSSVersion;

    @b_2("businessHours")
    private BusinessHoursPreference businessHoursPref;

    public DeskConfigResponse() {

    }

    public String getPortalName() {
        return portalName;
    }

    public String getPortalId() {
        return portalId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * getAppName() and getName() return the same field, and setAppName and setName both write it.
     */
    public String getAppName() {
        return name;
    }

    public String getAppSecretId() {
        return appSecretId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getKbCategoryId() {
        return kbCategoryId;
    }

    public String getForumCategoryId() {
        return forumCategoryId;
    }

    public String getKbArticleCSSVersion() {
        return kbArticleCSSVersion;
    }

    public BusinessHoursPreference getBusinessHoursPref() {
        return businessHoursPref;
    }

    public void setAppName(String v) {
        this.name = v;
    }

    public void setAppSecretId(String v) {
        this.appSecretId = v;
    }

    /**
     * This getter is named ClientSecretId but returns the clientSecret field.
     */
    public String getClientSecretId() {
        return clientSecret;
    }
    public String getClientId() {
        return clientId;
    }


    /**
     * Push notifications default to false when asapPreferences is null or its lookup for the key
     * gives null.
     */
    public boolean isPushNotifAllowed() {
        if(asapPreferences!=null){
            if(asapPreferences.q("isPushNotificationEnabled") != null) {
                return asapPreferences.q("isPushNotificationEnabled").f();
            }
            else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * Like push notifications, the agent photo defaults to false when the preference or the key is
     * missing.
     */
    public boolean canShowAgentPhoto() {
        if(asapPreferences != null) {
            if(asapPreferences.q("isAgentPhotoEnabled") != null) {
                return asapPreferences.q("isAgentPhotoEnabled").f();
            }
            else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The visibility flags from here down default to true, the opposite of the asapPreferences
     * flags. A missing preferences object leaves KB, forums, tags, public help center and self
     * sign-up all enabled.
     */
    public boolean isKBVisisble() {

        if (preferences != null) {
            p element = preferences.q("isKBVisible");
            if (element != null)
                return element.f();
        }
        return true;
    }

    public boolean isForumsVisible() {
        if (preferences != null) {
            p element = preferences.q("isForumsVisible");
            if (element != null)
                return element.f();
        }
        return true;
    }

    public boolean isTagsVisible() {

        if (preferences != null) {
            p element = preferences.q("isTagsVisible");
            if (element != null)
                return element.f();
        }
        return true;
    }

    public boolean isHelpCenterPublic() {
        if (preferences != null) {
            p element = preferences.q("isHelpCenterPublic");
            if (element != null)
                return element.f();
        }
        return true;
    }

    public boolean isSelfSignUpEnabled() {
        if (preferences != null) {
            p element = preferences.q("isSelfSignUpEnabled");
            if (element != null)
                return element.f();
        }
        return true;
    }

    /**
     * When no android entry exists, this logs a message and returns an empty string, never null,
     * so callers must treat "" as not configured.
     */
    public String getChatSDKAppKey() {
        if(this.chatSDKAppKey != null) {
            if(this.chatSDKAppKey.q("android") != null) {
                return this.chatSDKAppKey.q("android").m();
            }
            else {
                DeskUtil.checkAndLogMessage("Live chat is not configured for your application");
                return "";
            }
        } else {
            DeskUtil.checkAndLogMessage("Live chat is not configured for your application");
            return "";
        }
    }

    /**
     * This returns an empty string under the same conditions as getChatSDKAppKey but logs nothing.
     */
    public String getChatSDKAccessKey() {
        if(this.chatSDKAccessKey != null) {
            if(this.chatSDKAccessKey.q("android") != null) {
                return this.chatSDKAccessKey.q("android").m();
            }
            else {
                return "";
            }
        } else {
            return "";
        }
    }
}
