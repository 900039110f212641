/*
 * Defines five field key strings (name, email, phone, status, added on), readable as constants or
 * through getters on the single INSTANCE.
 */
package com.zoho.ma.viewpresenter.search;

public final class SearchDDConfigs {

    public static final int $stable = 0;

    public static final SearchDDConfigs INSTANCE = new SearchDDConfigs();

    public static final String NAME = "name";

    public static final String EMAIL = "email";

    public static final String PHONE = "phone";

    /**
     * STATUS is private, so outside code can read it only through getSTATUS.
     */
    private static final String STATUS = "status";

    public static final String ADDED_ON = "added_on";

    private SearchDDConfigs() {}

    public final String getADDED_ON() {
        return ADDED_ON;
    }

    public final String getEMAIL() {
        return EMAIL;
    }

    public final String getNAME() {
        return NAME;
    }

    public final String getPHONE() {
        return PHONE;
    }

    public final String getSTATUS() {
        return STATUS;
    }
}
