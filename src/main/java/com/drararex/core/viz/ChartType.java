/*
 * Lists the chart kinds and sorts each into axis or non-axis, polar and hierarchy groups through
 * membership tests on fixed sets of constants.
 */
package com.drararex.core.viz;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ChartType {
    PIE,
    BAR,
    BAR_RANGE,
    LINE,
    AREA,
    AREA_RANGE,
    SCATTER,
    BUBBLE,
    FUNNEL,
    HEAT_MAP,
    DIAL,
    RADAR,
    PACKED_BUBBLE,
    WORD_CLOUD,
    BUBBLE_PIE,
    GEO_HEATMAP,
    WATERFALL,
    BOXPLOT,
    SUNBURST,
    SANKEY;

    /**
     * Built once from values(), in declaration order; getEntries always returns this same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * The complement of isNonAxisChart, so a newly added constant counts as an axis chart unless
     * it is listed there.
     */
    public final boolean isAxisChart() {
        return !isNonAxisChart();
    }

    /**
     * DIAL and RADAR are polar but are not in the non-axis list, so both also report isAxisChart
     * true.
     */
    public final boolean isPolarChart() {
        return this == PIE || this == FUNNEL || this == DIAL || this == RADAR || this == SUNBURST;
    }

    public final boolean isNonAxisChart() {
        return this == PIE || this == FUNNEL || this == PACKED_BUBBLE || this == WORD_CLOUD
                || this == GEO_HEATMAP || this == SUNBURST || this == SANKEY;
    }

    public final boolean isHierarchyChart() {
        return this == PACKED_BUBBLE || this == SUNBURST;
    }
}
