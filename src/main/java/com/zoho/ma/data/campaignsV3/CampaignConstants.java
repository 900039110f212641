/*
 * Defines fixed string keys for campaign report data: the report name, the click and open metrics,
 * a percentage key and an unsubscribe count key, all held on one shared instance.
 */
package com.zoho.ma.data.campaignsV3;

public final class CampaignConstants {
    public static final int $stable = 0;
    public static final com.zoho.ma.data.campaignsV3.CampaignConstants INSTANCE = new com.zoho.ma.data.campaignsV3.CampaignConstants();
    public static final String CAMPAIGN_REPORT = "campaign_report";
    public static final String CLICK = "click";
    public static final String OPEN = "open";
    public static final String PERCENTAGE = "percentage";
    /**
     * The stored text is un_sub_count, not the field name, so code that matches incoming keys must
     * compare against this literal value.
     */
    public static final String UN_SUBSCRIBE_COUNT = "un_sub_count";
    
    private CampaignConstants() {
        super();
    }
}
