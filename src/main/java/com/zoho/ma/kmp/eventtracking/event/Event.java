/*
 * Enumerates user actions that can be reported as tracked events, among them list clicks, filter
 * and sort changes, campaign operations paired as succeeded and failed, and portal or workspace
 * switches. ENTRIES is built once from values(), so getEntries returns one shared list in
 * declaration order.
 */
package com.zoho.ma.kmp.eventtracking.event;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Event {
    LIST_ITEM_CLICKED,
    SEARCH_CLICKED,
    FILTER_CLICKED,
    SWIPE_INITIATED,
    SORT_CLICKED,
    LONG_PRESS_INITIATED,
    FILTER_CLEARED,
    FILTER_APPLIED,
    DEFAULT_CONTACT_VIEW_SELECTED,
    SORT_APPLIED,
    DELETE_SUCCEEDED,
    DELETE_FAILED,
    PAUSE_SUCCEEDED,
    PAUSE_FAILED,
    RESUME_SUCCEEDED,
    RESUME_FAILED,
    CLONE_SUCCEEDED,
    CLONE_FAILED,
    SEND,
    SCHEDULE,
    RESCHEDULE,
    CANCEL_SCHEDULE,
    REPORT_CARD_CLICKED,
    RECIPIENT_TYPE_CHANGED,
    PREVIEW_CLICKED,
    LEARN_MORE_CLICKED,
    SUBSCRIPTION_TYPE_CHANGED,
    SEND_EMAIL_INITIATED,
    CALL_INITIATED,
    EMPTY_VALUE_CONTACT_PROPERTIES_SHOWN,
    EMPTY_VALUE_CONTACT_PROPERTIES_HIDDEN,
    EMPTY_VALUE_ACCOUNT_PROPERTIES_SHOWN,
    EMPTY_VALUE_ACCOUNT_PROPERTIES_HIDDEN,
    PORTAL_SWITCHED,
    WORKSPACE_SWITCHED,
    TIME_DURATION_SWITCHED,
    VISITORS_SWITCHED,
    BUDGET_DETAIL_CLICKED,
    ACTIVITY_SWITCHED,
    SMS_CREATE_CLICKED,
    WHATSAPP_CREATE_CLICKED,
    ADD_CONTACT_CLICKED,
    IMPORT_CONTACT_CLICKED;

    /**
     * Static initializers run after all enum constants exist, so values() here already holds every
     * constant.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries( values () );

    public static EnumEntries getEntries () {
        return ENTRIES;
    }
}
