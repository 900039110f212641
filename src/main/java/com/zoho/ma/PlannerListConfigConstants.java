/*
 * Names five uppercase string keys for planner entries: name, type, status, creation author and
 * added-on date, read statically or through the singleton INSTANCE.
 */
package com.zoho.ma;

public final class PlannerListConfigConstants {
    public static final String ADDED_ON = "ADDED_ON";
    public static final String CREATED_BY = "CREATED_BY";
    public static final PlannerListConfigConstants INSTANCE = new PlannerListConfigConstants();
    public static final String PLANNER_NAME = "PLANNER_NAME";
    public static final String PLANNER_TYPE = "PLANNER_TYPE";
    public static final String STATUS = "STATUS";
    public static final int $stable = 0;

    private PlannerListConfigConstants() {
    }
}
