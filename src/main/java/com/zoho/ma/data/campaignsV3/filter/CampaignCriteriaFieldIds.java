/*
 * Holds fixed numeric field ids that identify the status, type and WhatsApp status fields in
 * campaign filter criteria.
 */
package com.zoho.ma.data.campaignsV3.filter;

public final class CampaignCriteriaFieldIds {
    public static final int $stable = 0;
    /**
     * All three ids are negative and distinct, and STATUS and TYPE differ by exactly one, so
     * callers can tell them apart by value alone.
     */
    public static final long STATUS = -1000000003L;
    public static final long TYPE = -1000000002L;
    public static final long WHATSAPP_STATUS = -1000002002L;
    @org.jetbrains.annotations.NotNull()
    public static final com.zoho.ma.data.campaignsV3.filter.CampaignCriteriaFieldIds INSTANCE = new com.zoho.ma.data.campaignsV3.filter.CampaignCriteriaFieldIds();
    
    private CampaignCriteriaFieldIds() {
        super();
    }
}
