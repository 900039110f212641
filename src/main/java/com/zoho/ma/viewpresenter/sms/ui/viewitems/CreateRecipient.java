package com.zoho.ma.viewpresenter.sms.ui.viewitems;

public enum CreateRecipient {
    LISTS,
    SEGMENTS,
    TAGS,
    NONE;

    /**
     * Built once when the class initialises; every getEntries call returns this instance.
     */
    private static final ik.a_2 ENTRIES = rc.c_2.y(values());

    public static ik.a_2 getEntries() {
        return ENTRIES;
    }
}
