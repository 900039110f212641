/*
 * Names the string keys for dashboard revenue figures: contacts captured, deals won, name, revenue
 * and visits, reached statically or through the singleton INSTANCE.
 */
package com.zoho.ma;

public final class DashboardRevenueStat {
    public static final String CONTACTS_CAPTURED = "contacts_captured";
    public static final String DEALS_WON = "deals_won";
    public static final String NAME = "name";
    public static final String REVENUE = "revenue";
    public static final String VISITS = "visits";
    public static final DashboardRevenueStat INSTANCE = new DashboardRevenueStat();
    public static final int $stable = 0;

    private DashboardRevenueStat() {
    }
}
