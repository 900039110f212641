/*
 * Holds shared constants for the feedback module: the charset, the loader id, bundle keys for
 * dialog arguments, the log file name and an attachment directory path.
 */
package com.zoho.vtouch.feedback;

import android.os.Environment;

class FeedbackConstants {
    public static final String UTF  ="UTF-8";
    public static final int COMPOSE_DRAFT=5;
    /**
     * Evaluated once, when the class is first loaded, from the external storage directory at that
     * moment.
     */
    private static final String ANDROID_EXT_CACHE_DIR_FOR_ZSUPPORT =  Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/com.zoho.vtouch.feedback";
    private static final String ZSUPPORT_ROOT_DIRECTORY = ANDROID_EXT_CACHE_DIR_FOR_ZSUPPORT + "/files";
    public static final String ATTACHMENT_ROOT_DIRECTORY = ZSUPPORT_ROOT_DIRECTORY + "/Attachments";
    public static final int LOADER_FEEDBACK_ID =  4;
    public static final String DIALOG_BUILDER_TITLE = "dialog_builder_title";
    public static final String DIALOG_CONTENT = "dialog_content";
    public static final String DIALOG_NUMBER_OF_BUTTONS = "dialog_button_count";
    public static final String DIALOG_POSITIVE_BUTTON_CONTENT = "positive_content";
    public static final String DIALOG_NEUTRAL_BUTTON_CONTENT = "neutral_content";
    public static final String DIALOG_NEGATIVE_BUTTON_CONTENT = "negative_content";
    public static final String DIALOG_FROM = "dialog_from";
    public static final String LOG_FILE = "debug_logs.txt";

    public FeedbackConstants() {}
    
}
