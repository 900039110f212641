package com.drararex.core.jsonparser.helper;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.collections.CollectionsKt;

/**
 * Declaration order fixes ordinal() and the order of values() and the entries; reordering
 * constants changes both.
 */
public enum DashboardsChartType {

    Pie,

    Funnel,

    HalfDonut,
    Donut,

    Bar,
    HBar,

    Stacked,
    HStacked,

    Grouped,
    HGrouped,

    WATER_FALL,
    BoxPlot,
    BarRange,
    MARIMEKKO,

    Line,
    SmoothLine,

    Area,
    SmoothArea,
    StackedArea,
    SSmoothArea,
    AreaRange,

    Scatter,
    Bubble,
    PackedBubble,
    BubblePie,

    HeatMap,
    HeatMapSize,

    Combo,
    Web,
    Table,
    Pivot,

    Bullet,
    Dial,
    FullDial,
    TextCard,

    NoData,
    None,

    WordCloud,
    GeoHeatMap,
    Sankey,
    SunBurst;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final boolean isArea() {
        DashboardsChartType chartType = this;
        return chartType == Area || chartType == SmoothArea
                || chartType == StackedArea
                || chartType == AreaRange;
    }

    /**
     * Not the complement of isNonAxisChart: Web, BubblePie, Dial, TextCard, Table, Pivot, SunBurst
     * and others are in neither list.
     */
    public final boolean isAxisChart() {
        return CollectionsKt.listOf(new DashboardsChartType[]{Bar,
                HBar,
                Grouped,
                HGrouped,
                Stacked,
                HStacked,
                WATER_FALL,
                BoxPlot,
                BarRange,
                MARIMEKKO,
                Line,
                SmoothLine,
                Area,
                SmoothArea,
                StackedArea,
                AreaRange,
                Scatter,
                Bubble,
                PackedBubble,
                HeatMap,
                HeatMapSize,
                Combo,
                Bullet}).contains(this);
    }

    /**
     * Includes Bullet, so Bullet also counts as ordinal on x; only the H-prefixed types count as
     * horizontal.
     */
    public final boolean isBarFamily() {
        return CollectionsKt.listOf(new DashboardsChartType[]{
                Bar,
                Stacked,
                Grouped,
                HBar,
                HGrouped,
                HStacked,
                Bullet
        }).contains(this);
    }

    public final boolean isBubbleFamily() {
        DashboardsChartType type = this;
        return type == Bubble || type == BubblePie;
    }

    public final boolean isBullet() {
        DashboardsChartType chartType = this;
        return DashboardsChartType.Bullet == chartType;
    }

    /**
     * True for supported types other than TextCard, Table and Pivot; e.g. Bar is true, Pivot and
     * None are false.
     */
    public final boolean isChart() {
        DashboardsChartType chartType = this;
        boolean result=!chartType.isTexCard() && !chartType.isTable()&& !CollectionsKt.listOf(new DashboardsChartType[]{None, NoData}).contains(chartType)&& chartType.isChartSupported();
        return result;
    }


    /**
     * Covers every constant except SSmoothArea, NoData and None; a newly added constant stays
     * unsupported until listed here.
     */
    public final boolean isChartSupported() {
        DashboardsChartType type = this;
        boolean result=(CollectionsKt.listOf(new DashboardsChartType[]{
                Pie,
                Donut,
                HalfDonut,
                Funnel,
                Bar,
                HBar,
                Grouped,
                HGrouped,
                Stacked,
                HStacked,
                WATER_FALL,
                BoxPlot,
                BarRange,
                MARIMEKKO,
                Line,
                SmoothLine,
                Area,
                SmoothArea,
                StackedArea,
                AreaRange,
                Scatter,
                Bubble,
                PackedBubble,
                BubblePie,
                HeatMap,
                HeatMapSize,
                Combo,
                Web,
                TextCard,
                Bullet,
                Dial,
                FullDial,
                Table,
                Pivot,
                WordCloud,
                GeoHeatMap,
                Sankey,
                SunBurst}).contains(type));
        return result;
    }

    public final boolean isDial() {
        DashboardsChartType type=this;
        return type==Dial || type==FullDial;
    }

    public final boolean isDoughNut() {
        return CollectionsKt.listOf(new DashboardsChartType[]{
                Donut,
                HalfDonut
        }).contains(this);
    }

    public final boolean isGeoMap() {
        return CollectionsKt.listOf(new DashboardsChartType[]{
                GeoHeatMap
        }).contains(this);
    }

    public final boolean isHeatMapFamily() {
        DashboardsChartType chartType=this;
        return chartType==HeatMap || chartType==HeatMapSize;
    }

    public final boolean isHierarchyFamily() {
        DashboardsChartType chartType=this;
        return chartType==PackedBubble || chartType==SunBurst;
    }

    public final boolean isHorizontal() {
        return CollectionsKt.listOf(new DashboardsChartType[]{
                HBar,
                HGrouped,
                HStacked
        }).contains(this);
    }

    /**
     * Leaves out BarRange, BubblePie, the widgets, WordCloud, GeoHeatMap, Sankey and SunBurst, but
     * keeps Table and Pivot.
     */
    public final boolean isInteractiveChart() {
        return CollectionsKt.listOf(new DashboardsChartType[]{
                Pie,
                Donut,
                HalfDonut,
                Funnel,
                Bar,
                HBar,
                Grouped,
                HGrouped,
                Stacked,
                HStacked,
                WATER_FALL,
                BoxPlot,
                MARIMEKKO,
                Line,
                SmoothLine,
                Area,
                SmoothArea,
                StackedArea,
                AreaRange,
                Scatter,
                Bubble,
                PackedBubble,
                Combo,
                HeatMap,
                HeatMapSize,
                Web,
                Table,
                Pivot
        }).contains(this);
    }

    public final boolean isLine() {
        DashboardsChartType type = this;
        return type == Line || type == SmoothLine;
    }

    /**
     * Line and SmoothLine plus the four area types of isArea; SSmoothArea is in neither.
     */
    public final boolean isLineFamily() {
        return CollectionsKt.listOf(new DashboardsChartType[]{
                Line,
                SmoothLine,
                Area,
                SmoothArea,
                StackedArea,
                AreaRange
        }).contains(this);
    }

    public final boolean isMultiBar() {
        return CollectionsKt.listOf(new DashboardsChartType[]{
                Grouped,HGrouped
        }).contains(this);
    }

    public final boolean isNonAxisChart() {
        return CollectionsKt.listOf(new DashboardsChartType[]{
                Pie,
                Donut,
                HalfDonut,
                Funnel,
                WordCloud,
                GeoHeatMap,
                Sankey
        }).contains(this);
    }

    /**
     * Superset of isXOrdinal: adds Web, PackedBubble and the non-axis types, which already include
     * GeoHeatMap.
     */
    public final boolean isOrdinalX() {
        if (isBarFamily() || isWebOrPackedBubble() || isNonAxisChart() || isHeatMapFamily() || isGeoMap() ||
                this == WATER_FALL || this == BoxPlot || this == BarRange || this == MARIMEKKO) {
            return true;
        }

        return false;
    }

    /**
     * True only for HeatMap and HeatMapSize, since neither is in the bar family.
     */
    public final boolean isOrdinalY() {
        DashboardsChartType type = this;
        return ((type.isHeatMapFamily() && !type.isBarFamily()) ? 1 : 0) != 0;
    }

    /**
     * SSmoothArea is not counted as stacked.
     */
    public final boolean isStacked() {
        DashboardsChartType type = this;
        return type == Stacked || type == HStacked
                || type == StackedArea;
    }

    public final boolean isTable() {
        DashboardsChartType type = this;
        return DashboardsChartType.Table == type
                || DashboardsChartType.Pivot == type;
    }

    public final boolean isTexCard() {
        DashboardsChartType type = this;
        return DashboardsChartType.TextCard == type;
    }

    public final boolean isWeb() {
        DashboardsChartType type = this;
        return type == Web;
    }

    public final boolean isWebOrPackedBubble() {
        DashboardsChartType type = this;
        return type == Web
                || type == PackedBubble;
    }

    /**
     * Bullet is both a widget and a bar-family axis chart, so these predicates overlap.
     */
    public final boolean isWidget() {
        return CollectionsKt.listOf(new DashboardsChartType[]{
                TextCard
                , Bullet, Dial, FullDial
        }).contains(this);
    }

    /**
     * Bar family, heat maps and the four listed types; isOrdinalX is the wider set.
     */
    public final boolean isXOrdinal() {
        return isBarFamily() || isHeatMapFamily() ||
                this == WATER_FALL || this == BoxPlot || this == BarRange || this == MARIMEKKO;
    }

}
