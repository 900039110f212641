/*
 * Collects the string names of campaign report sections as constants. They cover delivery, device,
 * location, browser, engagement and unique statistics, time-based email stats, and A/B test data
 * such as variations and the winner. Callers compare or send these literals rather than typing the
 * text inline, so each section name is spelled in one place. The class keeps no state beyond the
 * constants and one shared instance.
 */
package com.zoho.ma.data.campaignsV3;

public final class ReportType {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String AB_INFO = "ab_info";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String DELIVERY_STATS = "delivery_stats";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String DEVICE_STATS = "device_stats";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String EMAIL_STATS_OVER_TIME = "email_stats_over_time";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String ENGAGEMENT_STATS = "engagement_stats";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String LOCATION_STATS = "location_stats";
    /**
     * The A/B test group uses five keys: this one, the two variation keys, winner detail and ab
     * info. Renaming one literal changes only that key, not the others in the group.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String TEST_VARIATION = "test_variation";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String UNIQUE_STATS = "unique_stats";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String VARIATION_A = "variation_a";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String VARIATION_B = "variation_b";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String WEB_BROWSER_STATS = "web_browser_stats";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String WINNER_DETAIL = "winner_detail";
    /**
     * This is the only instance; the private constructor below stops code outside the class from
     * creating another.
     */
    @org.jetbrains.annotations.NotNull()
    public static final com.zoho.ma.data.campaignsV3.ReportType INSTANCE = new com.zoho.ma.data.campaignsV3.ReportType();
    
    private ReportType() {
        super();
    }
}
