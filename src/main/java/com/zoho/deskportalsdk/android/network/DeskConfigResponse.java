/*
 * Carries the portal configuration that Gson parses and turns its loosely typed JSON sections into
 * simple answers for the rest of the SDK. The plain string getters return fields as received. The
 * feature flags look up keys inside the raw asapPreferences and preferences objects on each call,
 * and the chat keys come from per-platform objects. A missing section or key makes each accessor
 * fall back to a fixed default rather than throw.
 */
package com.zoho.deskportalsdk.android.network;

import com.zoho.deskportalsdk.android.model.BusinessHoursPreference;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

/**
 * This class contains portal configuration response data from network call
 *
 */
public class DeskConfigResponse {

    @SerializedName("portalName")
    private String portalName;

    @SerializedName("portalId")
    private String portalId;

    @SerializedName("language")
    private String language;

    @SerializedName("name")
    private String name;

    @SerializedName("appSecretId")
    private String appSecretId;

    @SerializedName("jwtSecret")
    private String jwtSecret;

    @SerializedName("clientId")
    private String clientId;

    @SerializedName("departmentId")
    private String departmentId;

    @SerializedName("kbCategoryId")
    private String kbCategoryId;

    @SerializedName("forumCategoryId")
    private String forumCategoryId;

    @SerializedName("clientSecret")
    private String clientSecret;

    /**
     * Kept as a raw JsonObject; isPushNotifAllowed and canShowAgentPhoto read flags from it and
     * treat a missing object or key as false.
     */
    @SerializedName("asapPreferences")
    private JsonObject asapPreferences;

    /**
     * Per-platform map; getChatSDKAppKey reads only its "android" entry.
     */
    @SerializedName("chatSDKAppKey")
    private JsonObject chatSDKAppKey;

    @SerializedName("chatSDKAccessKey")
    private JsonObject chatSDKAccessKey;

    /**
     * Flags read by isKBVisisble, isForumsVisible, isTagsVisible, isHelpCenterPublic and
     * isSelfSignUpEnabled, which default to true when absent.
     */
    @SerializedName("preferences")
    private JsonObject preferences;

    /**
     * The JSON key "staticVersion" lands here and is returned by getKbArticleCSSVersion.
     */
    @SerializedName("staticVersion")
    private String kbArticleCSSVersion;

    @SerializedName("businessHours")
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
     * Shares the name field with getName, and setName and setAppName likewise write that same
     * field.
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
     * Returns the clientSecret field under a different getter name.
     */
    public String getClientSecretId() {
        return clientSecret;
    }
    public String getClientId() {
        return clientId;
    }


    /**
     * False unless asapPreferences exists and has isPushNotificationEnabled. For example,
     * {"isPushNotificationEnabled": true} gives true, and an empty object gives false.
     */
    public boolean isPushNotifAllowed() {
        if(asapPreferences!=null){
            if(asapPreferences.get("isPushNotificationEnabled") != null) {
                return asapPreferences.get("isPushNotificationEnabled").getAsBoolean();
            }
            else {
                return false;
            }
        }else {
            return false;
        }
    }

    public boolean canShowAgentPhoto() {
        if(asapPreferences != null) {
            if(asapPreferences.get("isAgentPhotoEnabled") != null) {
                return asapPreferences.get("isAgentPhotoEnabled").getAsBoolean();
            }
            else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Uses the opposite default to the asap flags: with no preferences object, or no isKBVisible
     * key, the KB counts as visible.
     */
    public boolean isKBVisisble() {

        if (preferences != null) {
            JsonElement element = preferences.get("isKBVisible");
            if (element != null)
                return element.getAsBoolean();
        }
        return true;
    }

    public boolean isForumsVisible() {
        if (preferences != null) {
            JsonElement element = preferences.get("isForumsVisible");
            if (element != null)
                return element.getAsBoolean();
        }
        return true;
    }

    public boolean isTagsVisible() {

        if (preferences != null) {
            JsonElement element = preferences.get("isTagsVisible");
            if (element != null)
                return element.getAsBoolean();
        }
        return true;
    }

    /**
     * Defaults to true like the other preferences flags, so only an explicit false in the JSON
     * turns it off.
     */
    public boolean isHelpCenterPublic() {
        if (preferences != null) {
            JsonElement element = preferences.get("isHelpCenterPublic");
            if (element != null)
                return element.getAsBoolean();
        }
        return true;
    }

    public boolean isSelfSignUpEnabled() {
        if (preferences != null) {
            JsonElement element = preferences.get("isSelfSignUpEnabled");
            if (element != null)
                return element.getAsBoolean();
        }
        return true;
    }

    /**
     * Returns an empty string and logs the notice through DeskUtil in both missing cases, whether
     * the whole object or only its "android" entry is absent.
     */
    public String getChatSDKAppKey() {
        if(this.chatSDKAppKey != null) {
            if(this.chatSDKAppKey.get("android") != null) {
                return this.chatSDKAppKey.get("android").getAsString();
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
     * Uses the same lookup as getChatSDKAppKey, but returns an empty string without logging when
     * the object or its "android" entry is missing.
     */
    public String getChatSDKAccessKey() {
        if(this.chatSDKAccessKey != null) {
            if(this.chatSDKAccessKey.get("android") != null) {
                return this.chatSDKAccessKey.get("android").getAsString();
            }
            else {
                return "";
            }
        } else {
            return "";
        }
    }
}
