/*
 * Describes the app's navigation modules: each has a string id, a drawable icon and a string title
 * resource, and most also carry a small int code. Icons and titles are private static fields read
 * through instance getters on the singleton INSTANCE. The default module order is a comma-joined
 * id string built by createDefaultModuleOrder, reached through buildDefaultModuleOrder, and cached
 * by a lazy delegate, so getDEFAULT_MODULE_ORDER builds it once and returns the same string after
 * that.
 */
package com.zoho.ma;


import kotlin.LazyKt;


import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class NavConstants {
    /**
     * Ids are plain lowercase strings; ITEM_ID_SETTINGS and QUICK_ACTION_ID_SETTINGS below both
     * hold settings, so a string check alone cannot tell the settings module from the settings
     * quick action.
     */
    public static final String ITEM_ID_CONTACTS = "contacts";
    public static final String ITEM_ID_DASHBOARD = "dashboard";
    public static final String ITEM_ID_EMAIL_CAMPAIGNS = "email_campaigns";
    public static final String ITEM_ID_JOURNEY = "journey";
    public static final String ITEM_ID_LISTS = "lists";
    public static final String ITEM_ID_MORE = "more";
    public static final String ITEM_ID_PLANNER = "planner";
    public static final String ITEM_ID_SEGMENTS = "segments";
    public static final String ITEM_ID_SETTINGS = "settings";
    public static final String ITEM_ID_SMS_CAMPAIGNS = "sms_campaigns";
    public static final String ITEM_ID_WEBSITE_ANALYTICS = "website_analytics";
    public static final String ITEM_ID_WHATSAPP = "whatsapp_campaigns";
    /**
     * Codes 1 to 9, each used once; journey, WhatsApp and website analytics have ids, icons and
     * titles but no code here.
     */
    public static final int ITEM_NAME_CONTACTS = 2;
    public static final int ITEM_NAME_DASHBOARD = 1;
    public static final int ITEM_NAME_EMAIL_CAMPAIGNS = 6;
    public static final int ITEM_NAME_LISTS = 3;
    public static final int ITEM_NAME_MORE = 9;
    public static final int ITEM_NAME_PLANNER = 5;
    public static final int ITEM_NAME_SEGMENTS = 4;
    public static final int ITEM_NAME_SETTINGS = 8;
    public static final int ITEM_NAME_SMS_CAMPAIGNS = 7;
    public static final NavConstants INSTANCE = new NavConstants();
    public static final String QUICK_ACTION_ID_FEEDBACK = "feedback";
    public static final String QUICK_ACTION_ID_SETTINGS = "settings";
    /**
     * The default order is joined with a literal comma rather than this constant, so changing
     * SEPARATOR alone leaves that string unchanged, and splitting it on the new separator would no
     * longer yield separate ids.
     */
    public static final String SEPARATOR = ",";
    public static final int $stable = 8;
    /**
     * Drawable resource ids from the generated R class; their values are assigned at build time,
     * so compare them only with other R.drawable references.
     */
    private static final int ITEM_ICON_DASHBOARD = R.drawable.dashboard_24;
    private static final int ITEM_ICON_CONTACTS = R.drawable.contacts_24;
    private static final int ITEM_ICON_LISTS = R.drawable.lists_24;
    private static final int ITEM_ICON_SEGMENTS = R.drawable.segment_24;
    private static final int ITEM_ICON_PLANNER = R.drawable.planner_24;
    private static final int ITEM_ICON_EMAIL_CAMPAIGNS = R.drawable.email_campaign_24;
    private static final int ITEM_ICON_SMS_CAMPAIGNS = R.drawable.sms_campaign_24;
    private static final int ITEM_ICON_SETTINGS = R.drawable.settings_24;
    private static final int ITEM_ICON_MORE = R.drawable.more_tab_24;
    private static final int ITEM_ICON_WHATSAPP_CAMPAIGNS = R.drawable.whatsapp_campaign_24;
    private static final int ITEM_ICON_JOURNEY = R.drawable.journey_24;
    private static final int ITEM_ICON_WEBSITE_ANALYTICS = R.drawable.web_analytics_24;
    private static final int ITEM_TITLE_DASHBOARD = R.string.module_dashboard;
    private static final int ITEM_TITLE_CONTACTS = R.string.module_contacts;
    private static final int ITEM_TITLE_LISTS = R.string.module_lists;
    private static final int ITEM_TITLE_SEGMENTS = R.string.module_segments;
    private static final int ITEM_TITLE_PLANNER = R.string.module_planner;
    private static final int ITEM_TITLE_EMAIL_CAMPAIGNS = R.string.module_email;
    private static final int ITEM_TITLE_SMS_CAMPAIGNS = R.string.module_sms;
    private static final int ITEM_TITLE_SETTINGS = R.string.module_settings;
    private static final int ITEM_TITLE_WHATSAPP = R.string.module_whatsapp;
    private static final int ITEM_TITLE_MORE = R.string.more;
    private static final int ITEM_TITLE_JOURNEY = R.string.label_journeys;
    private static final int ITEM_TITLE_WEBSITE_ANALYTICS = R.string.module_website_analytics;

    // Lazily computed; the lambda calls buildDefaultModuleOrder()
    private static final kotlin.Lazy defaultModuleOrderDelegate = LazyKt.lazy(NavConstants::buildDefaultModuleOrder);

    private NavConstants() {
    }

    /**
     * Public entry that builds a fresh string on each call, bypassing the cached value held by the
     * delegate.
     */
    public static String buildDefaultModuleOrder() {
        return createDefaultModuleOrder();
    }

    private static final String createDefaultModuleOrder() {
        // The literals match the ITEM_ID values but are typed out rather than referenced, so
        // renaming an id constant does not update this list.
        ArrayList list = CollectionsKt.arrayListOf(new String[]{"dashboard", "email_campaigns", "whatsapp_campaigns", "sms_campaigns", "journey", "planner", "website_analytics", "lists", "segments", "contacts"});
        // remove(Object) drops the first equal entry and returns false with no change if it is
        // absent; removing these three leaves seven ids in their starting order.
        list.remove("dashboard");
        list.remove("planner");
        list.remove("website_analytics");
        // Example result:
        // email_campaigns,whatsapp_campaigns,sms_campaigns,journey,lists,segments,contacts, with
        // no spaces, so splitting on a comma yields the seven ids; settings and more do not appear
        // in it.
        return String.join(",", list);
    }

    public final String getDEFAULT_MODULE_ORDER() {
        return (String) defaultModuleOrderDelegate.getValue();
    }

    /**
     * Icon getters from here on only return their final static field; call them on
     * NavConstants.INSTANCE.
     */
    public final int getITEM_ICON_CONTACTS() {
        return ITEM_ICON_CONTACTS;
    }

    public final int getITEM_ICON_DASHBOARD() {
        return ITEM_ICON_DASHBOARD;
    }

    public final int getITEM_ICON_EMAIL_CAMPAIGNS() {
        return ITEM_ICON_EMAIL_CAMPAIGNS;
    }

    public final int getITEM_ICON_JOURNEY() {
        return ITEM_ICON_JOURNEY;
    }

    public final int getITEM_ICON_LISTS() {
        return ITEM_ICON_LISTS;
    }

    public final int getITEM_ICON_MORE() {
        return ITEM_ICON_MORE;
    }

    public final int getITEM_ICON_PLANNER() {
        return ITEM_ICON_PLANNER;
    }

    public final int getITEM_ICON_SEGMENTS() {
        return ITEM_ICON_SEGMENTS;
    }

    public final int getITEM_ICON_SETTINGS() {
        return ITEM_ICON_SETTINGS;
    }

    public final int getITEM_ICON_SMS_CAMPAIGNS() {
        return ITEM_ICON_SMS_CAMPAIGNS;
    }

    public final int getITEM_ICON_WEBSITE_ANALYTICS() {
        return ITEM_ICON_WEBSITE_ANALYTICS;
    }

    public final int getITEM_ICON_WHATSAPP_CAMPAIGNS() {
        return ITEM_ICON_WHATSAPP_CAMPAIGNS;
    }

    /**
     * Title getters likewise return fixed string resource ids, one per module id, including more
     * and settings.
     */
    public final int getITEM_TITLE_CONTACTS() {
        return ITEM_TITLE_CONTACTS;
    }

    public final int getITEM_TITLE_DASHBOARD() {
        return ITEM_TITLE_DASHBOARD;
    }

    public final int getITEM_TITLE_EMAIL_CAMPAIGNS() {
        return ITEM_TITLE_EMAIL_CAMPAIGNS;
    }

    public final int getITEM_TITLE_JOURNEY() {
        return ITEM_TITLE_JOURNEY;
    }

    public final int getITEM_TITLE_LISTS() {
        return ITEM_TITLE_LISTS;
    }

    public final int getITEM_TITLE_MORE() {
        return ITEM_TITLE_MORE;
    }

    public final int getITEM_TITLE_PLANNER() {
        return ITEM_TITLE_PLANNER;
    }

    public final int getITEM_TITLE_SEGMENTS() {
        return ITEM_TITLE_SEGMENTS;
    }

    public final int getITEM_TITLE_SETTINGS() {
        return ITEM_TITLE_SETTINGS;
    }

    public final int getITEM_TITLE_SMS_CAMPAIGNS() {
        return ITEM_TITLE_SMS_CAMPAIGNS;
    }

    public final int getITEM_TITLE_WEBSITE_ANALYTICS() {
        return ITEM_TITLE_WEBSITE_ANALYTICS;
    }

    public final int getITEM_TITLE_WHATSAPP() {
        return ITEM_TITLE_WHATSAPP;
    }
}
