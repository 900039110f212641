/*
 * Centralizes string constants that two fragments must both use verbatim, so a value written under
 * one of these names can be read back under the same name elsewhere. Each value differs from all
 * the others.
 */
package com.zoho.ma.viewpresenter.main;

/**
 * Keys for FragmentResultListener communication between fragments.
 */
public final class FragmentResult {

    /**
     * The private constructor stops other classes from creating instances; INSTANCE is the single
     * shared one.
     */
    private FragmentResult() {}

    public static final String FILTER_RESULT = "filter_result";
    public static final String ACTION_BOTTOM_SHEET_STATE = "action_bottom_sheet_state";
    public static final String ACTION_BOTTOM_SHEET_RETRY = "action_bottom_sheet_retry";
    public static final String BOT_STATUS_CHANGED = "bot_status_changed";
    public static final String DELETE_RECORD = "delete_record";
    public static final String CREATE_FRAGMENT = "create_fragment";
    public static final String SELECTED_TEMPLATE_ID = "selected_template_id";
    public static final String RECIPIENTS_UPDATED = "recipients_updated";
    public static final String SELECTED_SENDER = "selected_sender";
    public static final String FOLDER_RESULT = "folder_result";
    public static final String EDIT_NAME_SHEET_STATE = "edit_name_sheet_state";
    public static final FragmentResult INSTANCE = new FragmentResult();
}
