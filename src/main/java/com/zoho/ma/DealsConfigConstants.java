/*
 * Names the string keys for deal fields, from deal name and type to lead stage, expected revenue
 * and closing probability, reachable statically or via INSTANCE.
 */
package com.zoho.ma;

public final class DealsConfigConstants {
    /**
     * The value is the shorter CLOSING_PROB, not the constant's own name.
     */
    public static final String CLOSING_PROBABILITY = "CLOSING_PROB";
    public static final String CREATED_BY = "CREATED_BY";
    public static final String CREATED_DATE = "CREATED_DATE";
    public static final String DAYS_TO_CLOSE = "DAYS_TO_CLOSE";
    public static final String DEAL_NAME = "DEAL_NAME";
    public static final String DEAL_TYPE = "DEAL_TYPE";
    public static final String EXPECTED_REVENUE = "EXPECTED_REVENUE";
    public static final DealsConfigConstants INSTANCE = new DealsConfigConstants();
    public static final String LEAD_STAGE = "LEAD_STAGE";
    public static final int $stable = 0;

    private DealsConfigConstants() {
    }
}
