/*
 * Holds process-wide, in-memory flags and lookup collections that the chat code shares through
 * static getters and setters. Nothing is persisted, so every value returns to its initializer when
 * the process restarts. The two article lists record progress per department and are reset
 * together by clearArticleStatus. Bot-transfer blocks, location suggestions and downloaded image
 * URLs are keyed collections that nothing here removes from.
 */
package com.zoho.livechat.android.utils;

import android.net.Uri;

import com.zoho.livechat.android.models.LocationSuggestion;

import java.util.ArrayList;
import java.util.Hashtable;

public class SalesIQCache {

    /**
     * Has no initializer, so it is null until setOfflineMessage runs.
     */
    private static String offlineMessage;
    private static boolean library_props_status;
    private static boolean articles_dept_status;
    /**
     * These are lists rather than sets: repeated add calls store duplicates, and contains is
     * unaffected by them.
     */
    private static ArrayList<String> articlesUpdatedDepts = new ArrayList<>();
    private static ArrayList<String> articlesSyncedDepts = new ArrayList<>();
    private static boolean show_offline_message = false;
    private static boolean file_as_first_message = false;
    /**
     * Starts true, so the floating button counts as visible until it is set otherwise, while
     * hide_chatbutton starts false.
     */
    private static boolean float_button_visibility = true;
    private static boolean hide_chatbutton;
    /**
     * Hashtable rejects null keys and values, so blockBotTransfer(null), or addLocationSuggestions
     * with a null key or list, throws NullPointerException.
     */
    private static Hashtable<String, Boolean> blockBotTransfer = new Hashtable<>();
    private static Hashtable<String, ArrayList<LocationSuggestion>> locationSuggestions = new Hashtable<>();
    private static boolean add_visitor_requested = false;
    /**
     * Public and mutable; callers read and write this field directly, with no accessor.
     */
    public static Uri cameraimageuri = null;
    private static ArrayList<String> downloadedUserImages = new ArrayList<>();

    public static void setOfflineMessage(String offlineMessage) {
        SalesIQCache.offlineMessage = offlineMessage;
    }

    public static String getOfflineMessage() {
        return offlineMessage;
    }

    public static void showOfflineMessage(boolean show_offline_message) {
        SalesIQCache.show_offline_message = show_offline_message;
    }

    public static void allowStartChatWithFile(boolean file_as_first_message) {
        SalesIQCache.file_as_first_message = file_as_first_message;
    }

    public static boolean isLibraryPropsCalled() {
        return library_props_status;
    }

    public static void setLibraryPropsStatus(boolean library_props_status) {
        SalesIQCache.library_props_status = library_props_status;
    }

    public static void setArticlesDeptStatus(boolean articles_dept_status) {
        SalesIQCache.articles_dept_status = articles_dept_status;
    }

    public static boolean getArticlesDeptStatus() {
        return articles_dept_status;
    }

    public static void setArticlesUpdateStatus(String deptID) {
        articlesUpdatedDepts.add(deptID);
    }

    public static void setArticlesSyncStatus(String deptID) {
        articlesSyncedDepts.add(deptID);
    }

    /**
     * A null department id returns false without searching the list.
     */
    public static boolean isArticlesUpdated(String deptID) {
        return deptID != null && articlesUpdatedDepts.contains(deptID);
    }

    public static boolean isArticlesSynced(String deptID) {
        return deptID != null && articlesSyncedDepts.contains(deptID);
    }

    public static boolean canShowOfflineMessage() {
        return show_offline_message;
    }

    public static boolean canAllowFileSharingAsFirstMessage() {
        return file_as_first_message;
    }

    public static void setHideChatButton(boolean hide_chatbutton) {
        SalesIQCache.hide_chatbutton = hide_chatbutton;
    }

    public static boolean isHideChatbutton() {
        return hide_chatbutton;
    }

    public static void setFloatingChatButtonVisibility(boolean float_button_visibility) {
        SalesIQCache.float_button_visibility = float_button_visibility;
    }

    public static boolean getFloatingChatButtonVisibility() {
        return float_button_visibility;
    }

    /**
     * Resets only the two department lists; articles_dept_status keeps its value.
     */
    public static void clearArticleStatus() {
        articlesUpdatedDepts.clear();
        articlesSyncedDepts.clear();
    }

    public static void blockBotTransfer(String uniqueID) {
        blockBotTransfer.put(uniqueID, true);
    }

    public static boolean isBotTransferBlocked(String uniqueID) {
        // containsKey guards the unboxing of get, since a missing key would give null. Values are
        // only ever set to true, so presence alone decides the result.
        return blockBotTransfer.containsKey(uniqueID) && blockBotTransfer.get(uniqueID);
    }

    public static void addLocationSuggestions(String key, ArrayList<LocationSuggestion> suggestions) {
        // Putting a list under an existing key replaces the earlier list.
        locationSuggestions.put(key, suggestions);
    }

    public static ArrayList<LocationSuggestion> getLocationSuggestions(String key) {
        return locationSuggestions.get(key);
    }

    public static void setAddVisitorRequested(boolean add_visitor_requested) {
        SalesIQCache.add_visitor_requested = add_visitor_requested;
    }

    public static boolean isAddVisitorRequested() {
        return add_visitor_requested;
    }

    /**
     * Entries are compared with equals, so isUserImageAvailable must be given the same URL string
     * that was added here.
     */
    public static void addUser(String imageUrl){
        downloadedUserImages.add(imageUrl);
    }

    public static boolean isUserImageAvailable(String user){
        return user != null  && downloadedUserImages.contains(user);
    }
}
