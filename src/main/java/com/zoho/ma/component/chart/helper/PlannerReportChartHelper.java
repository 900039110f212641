/*
 * Singleton holding two groups of report view-pager ids, each made of a base constant and the next
 * number: 10 and 11 for the conversion funnel, 20 and 21 for location.
 * getAllPlannerReportViewPagerIds joins them into a fresh list in that order.
 */
package com.zoho.ma.component.chart.helper;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class PlannerReportChartHelper {
    private static final ArrayList<Long> CONVERSION_FUNNEL_STATS_IDS;
    public static final long CONVERSION_FUNNEL_STATS = 10;
    private static final ArrayList<Long> LOCATION_STATS_IDS;
    /**
     * A compile-time constant, 10 + 10 = 20, so it is inlined and already usable in the static
     * block below.
     */
    public static final long LOCATION_STATS = CONVERSION_FUNNEL_STATS + 10;
    public static final PlannerReportChartHelper INSTANCE = new PlannerReportChartHelper();
    public static final int $stable = 8;

    private PlannerReportChartHelper() {
    }

    public final long getCONVERSION_FUNNEL_STATS() {
        return CONVERSION_FUNNEL_STATS;
    }

    public final long getLOCATION_STATS() {
        return LOCATION_STATS;
    }

    /**
     * Returns the shared static list itself. A caller that adds to or removes from it changes what
     * every later call and getAllPlannerReportViewPagerIds see.
     */
    public final ArrayList<Long> getConversionFunnelIds() {
        return CONVERSION_FUNNEL_STATS_IDS;
    }

    public final ArrayList<Long> getLocationIds() {
        return LOCATION_STATS_IDS;
    }

    /**
     * Builds a new list on each call, giving [10, 11, 20, 21]; changes to the returned list do not
     * reach the stored lists.
     */
    public final ArrayList<Long> getAllPlannerReportViewPagerIds() {
        ArrayList<Long> arrayList = new ArrayList<>();
        arrayList.addAll(getConversionFunnelIds());
        arrayList.addAll(getLocationIds());
        return arrayList;
    }

    static {
        // Derived from CONVERSION_FUNNEL_STATS, giving 10 and 11.
        CONVERSION_FUNNEL_STATS_IDS = new ArrayList<>(CollectionsKt.listOf(new Long[]{CONVERSION_FUNNEL_STATS, CONVERSION_FUNNEL_STATS + 1}));
        // Same pattern from LOCATION_STATS, giving 20 and 21.
        LOCATION_STATS_IDS = new ArrayList<>(CollectionsKt.listOf(new Long[]{LOCATION_STATS, LOCATION_STATS + 1}));
    }
}
