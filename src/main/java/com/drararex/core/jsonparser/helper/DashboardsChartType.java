/*
 * Enumerates dashboard chart kinds and answers classification questions about them, each by
 * testing this constant against a fixed set. Most tests build a new list and call contains, so
 * every call allocates. The sets overlap: Bullet is in the bar family, the axis charts and the
 * widgets. isAxisChart and isNonAxisChart together still leave out BubblePie, Web, SunBurst, the
 * dials, the tables, TextCard, SSmoothArea, NoData and None.
 */
package com.drararex.core.jsonparser.helper;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.collections.CollectionsKt;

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

    /**
     * Built once from values(), so getEntries returns the same list, in declaration order, on
     * every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Covers four area kinds. SSmoothArea is not among them, and it is also absent from
     * isAxisChart, isLineFamily and isChartSupported.
     */
    public final boolean isArea() {
        return this == Area || this == SmoothArea
                || this == StackedArea
                || this == AreaRange;
    }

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
     * Includes Bullet alongside the six vertical and horizontal bar kinds.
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
        return this == Bubble || this == BubblePie;
    }

    public final boolean isBullet() {
        return DashboardsChartType.Bullet == this;
    }

    /**
     * isChartSupported excludes only SSmoothArea, NoData and None, so this is true for every other
     * type except TextCard, Table and Pivot. Dial, for example, counts as a chart.
     */
    public final boolean isChart() {
        return !isTexCard() && !isTable()&& !CollectionsKt.listOf(new DashboardsChartType[]{None, NoData}).contains(this)&& isChartSupported();
    }


    /**
     * Lists every constant except SSmoothArea, NoData and None.
     */
    public final boolean isChartSupported() {
        return (CollectionsKt.listOf(new DashboardsChartType[]{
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
                SunBurst}).contains(this));
    }

    public final boolean isDial() {
        return this==Dial || this==FullDial;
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
        return this==HeatMap || this==HeatMapSize;
    }

    public final boolean isHierarchyFamily() {
        return this==PackedBubble || this==SunBurst;
    }

    public final boolean isHorizontal() {
        return CollectionsKt.listOf(new DashboardsChartType[]{
                HBar,
                HGrouped,
                HStacked
        }).contains(this);
    }

    /**
     * Compared with isChartSupported, this omits BarRange, BubblePie, Bullet, Dial, FullDial,
     * TextCard, WordCloud, GeoHeatMap, Sankey and SunBurst, but it still includes Table and Pivot.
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
        return this == Line || this == SmoothLine;
    }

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

    /**
     * Not the complement of isAxisChart: Web, BubblePie, SunBurst, Dial, Table and TextCard, among
     * others, are in neither set.
     */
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
     * A superset of isXOrdinal that also accepts Web, PackedBubble and every non-axis type. Pie is
     * therefore true here but false in isXOrdinal, while Line is false in both.
     */
    public final boolean isOrdinalX() {
        if (isBarFamily() || isWebOrPackedBubble() || isNonAxisChart() || isHeatMapFamily() || isGeoMap() ||
                this == WATER_FALL || this == BoxPlot || this == BarRange || this == MARIMEKKO) {
            return true;
        }

        return false;
    }

    /**
     * No heat map kind is in the bar family, so this is true exactly for HeatMap and HeatMapSize.
     */
    public final boolean isOrdinalY() {
        return this.isHeatMapFamily() && !this.isBarFamily();
    }

    public final boolean isStacked() {
        return this == Stacked || this == HStacked
                || this == StackedArea;
    }

    public final boolean isTable() {
        return DashboardsChartType.Table == this
                || DashboardsChartType.Pivot == this;
    }

    public final boolean isTexCard() {
        return DashboardsChartType.TextCard == this;
    }

    public final boolean isWeb() {
        return this == Web;
    }

    public final boolean isWebOrPackedBubble() {
        return this == Web
                || this == PackedBubble;
    }

    /**
     * Bullet is a widget here and is also in isBarFamily and isAxisChart, so a Bullet matches all
     * three.
     */
    public final boolean isWidget() {
        return CollectionsKt.listOf(new DashboardsChartType[]{
                TextCard
                , Bullet, Dial, FullDial
        }).contains(this);
    }

    public final boolean isXOrdinal() {
        return isBarFamily() || isHeatMapFamily() ||
                this == WATER_FALL || this == BoxPlot || this == BarRange || this == MARIMEKKO;
    }

}
