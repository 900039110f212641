/*
 * Keeps the SDK's on-device state outside the database, in two SharedPreferences files and three
 * directories, behind one instance for the whole process. getInstance must run before getDeskKey
 * and getNetworkCacheDir return real values; until then they fall back to an empty key and a path
 * in the temp directory. The app-keys file survives clearPreference. The main file holds the
 * server configuration, the user, and the push and chat flags. Downloaded attachments live in the
 * files directory, while copies of uploads and the HTTP cache live in the cache directory;
 * clearDiskCache empties all three but keeps the directories.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.zoho.deskportalsdk.android.model.DeskCommunityPreference;
import com.zoho.deskportalsdk.android.network.DeskConfigResponse;
import com.zoho.deskportalsdk.android.network.DeskProfileResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * What the portal keeps on the device outside its database: the app's keys, the portal's
 * configuration as the server sent it, the signed-in user, push registration, and the attachment
 * files (uploads, downloads) and network cache.
 */
public class DeskFileHandler {
    /**
     * Kept in its own file, apart from PREFS, so that clearPreference leaves the org id and app
     * key in place. Only deleteKeys clears this file.
     */
    private static final String APP_KEYS = "deskAppKeys";
    private static final String PREFS = "deskPortalPrefs";

    /**
     * Only the first caller's context is used; contexts passed to later getInstance calls are
     * ignored.
     */
    private static DeskFileHandler instance;

    private final Context applicationContext;
    private final SharedPreferences preferences;

    private DeskFileHandler(Context context) {
        // The application context is stored so that the singleton does not hold on to an Activity.
        // The given context is used only when getApplicationContext returns null.
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads calling at once cannot create two instances with separate
     * state.
     */
    public static synchronized DeskFileHandler getInstance(Context context) {
        if (instance == null) {
            instance = new DeskFileHandler(context);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    // ---- app keys (org id and app key the host app initialised with) ----

    public SharedPreferences getAppKeys() {
        return applicationContext.getSharedPreferences(APP_KEYS, Context.MODE_PRIVATE);
    }

    /**
     * apply writes asynchronously, but the values are visible to readers at once. The host's
     * package name is stored next to the keys.
     */
    public void saveAppData(long orgId, String appKey) {
        getAppKeys().edit()
                .putLong("deskOrgId", orgId)
                .putString("deskAppKey", appKey)
                .putString("deskAppPackageName", applicationContext.getPackageName())
                .apply();
    }

    public String getAppId() {
        // Empty until saveAppData has run.
        return getAppKeys().getString("deskAppKey", "");
    }

    /** Forgets the app keys and the configuration fetched for them. */
    public void deleteKeys() {
        getAppKeys().edit().clear().apply();
        // Removing deskKey and initFetchDone makes isInitFetchDone return false and getDeskKey
        // return empty, so the configuration is seen as not yet fetched. Other configuration
        // entries stay until setDeskKey overwrites them.
        preferences.edit().remove("deskKey").remove("initFetchDone").apply();
    }

    // ---- the portal's configuration ----

    /** The portal's id once its configuration is fetched, else empty. */
    public static String getDeskKey() {
        // Called before getInstance, this returns "" instead of failing on a null instance.
        if (instance == null) {
            return "";
        }
        return instance.preferences.getString("deskKey", "");
    }

    /** Keeps the configuration the server sent for this app. */
    public void setDeskKey(DeskConfigResponse config) {
        // All fields go through one editor and one apply, so they change together.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("deskKey", config.getPortalId());
        editor.putString("portalName", config.getPortalName());
        editor.putString("appTitle", config.getAppName());
        editor.putString("departmentId", config.getDepartmentId());
        editor.putString("kbCategoryId", config.getKbCategoryId());
        editor.putString("forumCategoryId", config.getForumCategoryId());
        editor.putString("kbArticleCSSVersion", config.getKbArticleCSSVersion());
        editor.putBoolean("isKBVisible", config.isKBVisisble());
        editor.putBoolean("isForumsVisible", config.isForumsVisible());
        editor.putBoolean("isHelpCenterPublic", config.isHelpCenterPublic());
        editor.putBoolean("isPushAllowed", config.isPushNotifAllowed());
        editor.putString("chatSDKAppKey", config.getChatSDKAppKey());
        editor.putString("chatSDKAccessKey", config.getChatSDKAccessKey());
        // Set in the same edit as the configuration, so it is true only once every field above has
        // been stored.
        editor.putBoolean("initFetchDone", true);
        editor.apply();
    }

    public boolean isInitFetchDone() {
        return preferences.getBoolean("initFetchDone", false);
    }

    /** The app's name on the portal, shown as the help screen's title. */
    public String getAppTiltle() {
        return preferences.getString("appTitle", "");
    }

    public String getChatPortalName() {
        return preferences.getString("portalName", "");
    }

    public String getChatSDKAppKey() {
        return preferences.getString("chatSDKAppKey", "");
    }

    public String getChatSDKAccessKey() {
        return preferences.getString("chatSDKAccessKey", "");
    }

    public String getDepartmentId() {
        return preferences.getString("departmentId", "");
    }

    public String getKbCategoryId() {
        return preferences.getString("kbCategoryId", "");
    }

    public String getForumCategoryId() {
        return preferences.getString("forumCategoryId", "");
    }

    public String getKbArticleCSSVersion() {
        return preferences.getString("kbArticleCSSVersion", "");
    }

    public boolean isKBVisisble() {
        // Help-centre and forum visibility, and public access, default to true before any
        // configuration is fetched. Push defaults to false.
        return preferences.getBoolean("isKBVisible", true);
    }

    public boolean isForumVisible() {
        return preferences.getBoolean("isForumsVisible", true);
    }

    public boolean isHelpCenterPublic() {
        return preferences.getBoolean("isHelpCenterPublic", true);
    }

    public boolean isPushAllowed() {
        return preferences.getBoolean("isPushAllowed", false);
    }

    /** The topic types that the community offers (announcement, discussion, ...). */
    public void setCommunityPreferences(DeskCommunityPreference communityPreference) {
        JsonArray types = communityPreference.getTopicTypesArray();
        // Storing null removes the key in SharedPreferences, so getCommunityTypes then returns
        // null.
        preferences.edit().putString("communityTypes", types == null ? null : types.toString()).apply();
    }

    /** The community's topic types, or null when the portal has not said. */
    public JsonArray getCommunityTypes() {
        String types = preferences.getString("communityTypes", null);
        // Covers both a missing key and an empty string. Otherwise the text was written from a
        // JsonArray, so it parses back as an array.
        if (TextUtils.isEmpty(types)) {
            return null;
        }
        return com.google.gson.JsonParser.parseString(types).getAsJsonArray();
    }

    // ---- the user ----

    public boolean isUserSignedIn() {
        return preferences.getBoolean("isUserSignedIn", false);
    }

    public void setUserSignedIn(boolean signedIn) {
        preferences.edit().putBoolean("isUserSignedIn", signedIn).apply();
    }

    public void setUserPref(DeskProfileResponse profile) {
        // Only the id, email and name are stored. The signed-in flag is set separately through
        // setUserSignedIn.
        preferences.edit()
                .putString("currentUserID", profile.getId())
                .putString("currentUserEmailID", profile.getEmailId())
                .putString("currentUserName", profile.getFullName())
                .apply();
    }

    public String getCurrentUserID() {
        return preferences.getString("currentUserID", "");
    }

    public String getCurrentUserEmailID() {
        return preferences.getString("currentUserEmailID", "");
    }

    // ---- push and live chat ----

    public String getFcmToken() {
        return preferences.getString("fcmToken", "");
    }

    public void setFcmToken(String token) {
        preferences.edit().putString("fcmToken", token).apply();
    }

    public String getInsId() {
        return preferences.getString("insId", "");
    }

    public void setInsId(String insId) {
        preferences.edit().putString("insId", insId).apply();
    }

    public boolean isPushRegistered() {
        return preferences.getBoolean("isPushRegistered", false);
    }

    /**
     * A setter that shares its name with the getter above; the boolean argument is what tells them
     * apart.
     */
    public void isPushRegistered(boolean registered) {
        preferences.edit().putBoolean("isPushRegistered", registered).apply();
    }

    public boolean isLiveChatInitiated() {
        return preferences.getBoolean("isLiveChatInitiated", false);
    }

    public void isLiveChatInitiated(boolean initiated) {
        preferences.edit().putBoolean("isLiveChatInitiated", initiated).apply();
    }

    /** Forgets everything but the app keys. */
    public void clearPreference() {
        // After this, isInitFetchDone is false, getDeskKey is empty and the user, push and chat
        // flags are back to their defaults.
        preferences.edit().clear().apply();
    }

    // ---- files ----

    private File attachmentsDir() {
        // Downloads go under the persistent files directory, while uploads go under the cache
        // directory, which the system may empty. The result of mkdirs is not checked.
        File dir = new File(applicationContext.getFilesDir(), "deskAttachments");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private File uploadsDir() {
        File dir = new File(applicationContext.getCacheDir(), "deskUploads");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Where HTTP responses are cached. */
    public static File getNetworkCacheDir() {
        if (instance == null) {
            // Before getInstance has run, this falls back to the JVM temp directory.
            return new File(System.getProperty("java.io.tmpdir"), "deskNetworkCache");
        }
        return new File(instance.applicationContext.getCacheDir(), "deskNetworkCache");
    }

    /** The name a downloaded attachment is kept under. */
    public String getAttachmentFileName(String attachmentId, String name) {
        // The id prefix keeps two attachments with the same name apart: id 42 and "report.pdf"
        // become "42_report.pdf".
        return attachmentId + "_" + name;
    }

    /** Where a downloaded attachment is kept. */
    public String getAttachmentPath(String attachmentId, String name) {
        return new File(attachmentsDir(), getAttachmentFileName(attachmentId, name)).getAbsolutePath();
    }

    /** Where a file picked for upload is copied to. */
    public String getUploadAttachmentPath(String fileName) {
        return new File(uploadsDir(), fileName).getAbsolutePath();
    }

    /** Keeps a file picked for upload. */
    public void writeFile(String fileName, InputStream in) {
        try {
            copy(in, new File(getUploadAttachmentPath(fileName)));
        } catch (IOException e) {
            // On failure the partly written copy is deleted so that a truncated file is not left
            // behind.
            new File(getUploadAttachmentPath(fileName)).delete();
            DeskUtil.checkAndLogMessage(e.getMessage());
        }
    }

    /** Keeps a downloaded attachment. */
    public void writeFile(String fileName, ResponseBody body) {
        try {
            // copy closes the body's stream whether it succeeds or fails.
            copy(body.byteStream(), new File(attachmentsDir(), fileName));
        } catch (IOException e) {
            new File(attachmentsDir(), fileName).delete();
            DeskUtil.checkAndLogMessage(e.getMessage());
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        // try-with-resources closes both streams even when a read or write throws, including the
        // stream the caller passed in.
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end, and only the bytes actually read are written, so a short
            // last chunk is not padded to 8192.
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Deletes the kept attachments, the copies of uploads and the network cache. */
    public void clearDiskCache() {
        deleteContents(attachmentsDir());
        deleteContents(uploadsDir());
        deleteContents(getNetworkCacheDir());
    }

    private static void deleteContents(File dir) {
        // listFiles returns null when the directory is missing or cannot be read, which leaves
        // nothing to delete.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Recurse first, because File.delete fails on a directory that is not empty.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
