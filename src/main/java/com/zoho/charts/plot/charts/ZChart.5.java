package com.zoho.charts.plot.charts;

import android.graphics.Paint;
import android.util.Log;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.helper.DialHelper;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.plotdata.FunnelPlotOption;
import com.zoho.charts.plot.plotdata.PiePlotOptions;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.Utils;

/**
 * A chart whose content rectangle is inset from the border according to the chart types it holds
 * and the room its axes, labels and limit line values need.
 */
public class ZChart extends SingleChart {

    /**
     * When false, the end of calculateOffsets squeezes the content rectangle to zero height. As a
     * boolean field it starts false, so a visible plot needs it set.
     */
    public boolean showPlot;
    protected float mMinOffset;

    /**
     * Keys of getPlotObjects() and getPlotOptions(). calculateOffsets checks them in a fixed order
     * and the first match decides the layout. PACKED_BUBBLE or GEO_HEATMAP win over every other
     * type, and among non-XY charts FUNNEL wins over PIE, DIAL and RADAR.
     */
    public enum ChartType {
        PIE, BAR, LINE, AREA, AREA_RANGE, SCATTER, BUBBLE, FUNNEL, HEAT_MAP, DIAL, RADAR, PACKED_BUBBLE,
        WORD_CLOUD, BUBBLE_PIE, GEO_HEATMAP, WATERFALL, BOXPLOT, BAR_RANGE, MARIMEKKO, SANKEY, SUNBURST
    }
    
    /**
     * When true, calculateOffsets changes nothing and the viewport keeps whatever offsets it
     * already has.
     */
    private boolean mCustomViewPortEnabled;



    /**
     * Calculates the offsets of the content to the chart border depending on the chart type and on the size
     * and position of the axis labels, axis titles and limit line values.
     */
    @Override
    public void calculateOffsets() {

        if (!mCustomViewPortEnabled) {

            // These locals feed both the viewport and the showPlot collapse. The pie, dial and
            // radar paths leave them at zero.
            float offsetLeft = 0f, offsetRight = 0f, offsetTop = 0f, offsetBottom = 0f;

            // mMinOffset is in dp; every side below is floored at this pixel value.
            float minOffset = Utils.convertDpToPixel(mMinOffset);

            // These types reserve only the extra offsets, with no axis space, and return early, so
            // the showPlot collapse never applies to them.
            if (getPlotObjects().containsKey(ChartType.PACKED_BUBBLE) || getPlotObjects().containsKey(ChartType.GEO_HEATMAP)) {
                offsetTop += getExtraTopOffset();
                offsetRight += getExtraRightOffset();
                offsetBottom += getExtraBottomOffset();
                offsetLeft += getExtraLeftOffset();

                mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop), Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));

                prepareValuePxMatrix();
                prepareOffsetMatrix();
                return;
            } else if (!isXYChart()) {
                if (getPlotObjects().containsKey(ChartType.FUNNEL)) {
                    FunnelPlotOption plotOptions = (FunnelPlotOption) getPlotOptions().get(ChartType.FUNNEL);
                    float margin = plotOptions.getOuterPadding();
                    // The funnel's outer padding replaces minOffset as the floor on each side.
                    // This path returns before any matrix is prepared and skips the showPlot
                    // collapse.
                    mViewPortHandler.restrainViewPort(Math.max(margin, getExtraLeftOffset()), Math.max(margin, getExtraTopOffset()), Math.max(margin, getExtraRightOffset()), Math.max(margin, getExtraBottomOffset()));
                    return;
                } else if (getPlotObjects().containsKey(ChartType.PIE)) {
                    PiePlotOptions plotOptions = (PiePlotOptions) getPlotOptions().get(ChartType.PIE);
                    // Only the first pie data set is measured.
                    DataSet set = (DataSet) getData().getDataSetByType(ChartType.PIE).get(0);

                    // The start value is far below zero so that, when nothing is measured, length
                    // + 10 stays negative and minOffset decides each side.
                    float length = -999.0f ;

                    if (set.isDrawValuesEnabled() || (plotOptions.isDrawEntryLabel() && (plotOptions.mXValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE
                            || plotOptions.mYValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE))) {
                        // One Paint at the value text size measures both the x strings and the
                        // formatted y values.
                        Paint p = new Paint();
                        float textSizePx = set.getValueTextSize();
                        p.setTextSize(textSizePx);
                        int valEntryCount = set.getEntryCount();
                        ValueFormatter formatter = set.getValueFormatter();
                        for (int i = 0; i < valEntryCount; i++) {
                            Entry e = set.getEntryForIndex(i);

                            String formattedValue = formatter.getFormattedValue(e, e.getY());
                            boolean isEntryVisible = e.isVisible;
                            // Hidden entries take no room. An entry with a null x string or a NaN
                            // y adds nothing for that label.
                            if (isEntryVisible) {
                                if (e.getxString() != null && plotOptions.mXValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE) {
                                    float textLength = Utils.calcTextWidth(p, e.getxString());
                                    length = Math.max(length, textLength);
                                }
                                if (!Double.isNaN(e.getY()) && plotOptions.mYValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE) {
                                    float textLength = Utils.calcTextWidth(p, formattedValue);
                                    length = Math.max(length, textLength);
                                }
                            }

                        }

                    }
                    // Labels outside slices widen only the left and right sides. For example, a
                    // widest label of 60 px reserves 70 px on each side if that exceeds minOffset,
                    // while top and bottom get minOffset alone.
                    mViewPortHandler.restrainViewPort(Math.max(minOffset, length + 10), Math.max(minOffset, 0), Math.max(minOffset, length + 10), Math.max(minOffset, 0));
                    centerPlotForPieDial(ChartType.PIE);

                } else if (getPlotObjects().containsKey(ChartType.DIAL)) {
                    float affectedOffSetAtRight = 0f, affectedOffsetAtTop = 0f;
                    float extraSpacing = 10f;
                    for (YAxis yAxis : yAxisList) {
                        if (!yAxis.isEnabled() || !yAxis.isDrawLabelsEnabled() || !yAxis.isVisible()) {
                            continue;
                        }
                        // This must run before getRequiredLabelWidthOffset and
                        // getRequiredLabelHeightOffset are read.
                        yAxis.computeRequiredOffset();
                        if (yAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {

                            float xOffSet = yAxis.getRequiredLabelWidthOffset();
                            float maxSide = Math.max(yAxis.getLabelOffset().left, yAxis.getLabelOffset().right);
                            float maxVert = Math.max(yAxis.getLabelOffset().top, yAxis.getLabelOffset().bottom);
                            // The larger of all four label paddings is added to both the width and
                            // the height. Each qualifying axis overwrites the values of the one
                            // before, so the last one in yAxisList decides.
                            affectedOffSetAtRight = xOffSet + Math.max(maxSide, maxVert);

                            float yOffSet = yAxis.getRequiredLabelHeightOffset();
                            maxSide = Math.max(yAxis.getLabelOffset().left, yAxis.getLabelOffset().right);
                            maxVert = Math.max(yAxis.getLabelOffset().top, yAxis.getLabelOffset().bottom);
                            affectedOffsetAtTop = yOffSet + Math.max(maxSide, maxVert);

                        } else {
                            // An axis with labels inside the chart clears the offsets found so far
                            affectedOffSetAtRight = 0f;
                            affectedOffsetAtTop = 0f;
                        }
                    }
                    // The x axis offset is computed for later use but reserves no space in the
                    // dial layout.
                    if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() && mXAxis.isVisible()) {
                        mXAxis.computeRequiredOffset();
                    }

                    FSize minMaxLabelOffset = DialHelper.getOffsetNeededForMinMaxLAbel(this);
                    // Both sides are floored at the size the dial's min and max labels need.
                    if (affectedOffSetAtRight < minMaxLabelOffset.width) {
                        affectedOffSetAtRight = minMaxLabelOffset.width;
                    }
                    if (affectedOffsetAtTop < minMaxLabelOffset.height) {
                        affectedOffsetAtTop = minMaxLabelOffset.height;
                    }
                    // The same width goes on left and right and the same height on top and bottom,
                    // so the reserved frame is symmetric. extraSpacing is added in pixels and is
                    // not converted from dp.
                    mViewPortHandler.restrainViewPort(Math.max(minOffset, getExtraLeftOffset() + affectedOffSetAtRight + extraSpacing), Math.max(minOffset, getExtraTopOffset() + affectedOffsetAtTop),
                            Math.max(minOffset, getExtraRightOffset() + affectedOffSetAtRight + extraSpacing), Math.max(minOffset, getExtraBottomOffset() + affectedOffsetAtTop));

                    centerPlotForPieDial(ChartType.DIAL);
                    prepareValuePxMatrix();
                    prepareOffsetMatrix();
                    // The FSize goes back to its pool only after its last read and must not be
                    // touched afterwards.
                    FSize.recycleInstance(minMaxLabelOffset);
                } else if (getPlotObjects().containsKey(ChartType.RADAR)) {
                    float affectedOffSetAtRight = 0f, affectedOffsetAtTop = 0f;

                    float extraSpacing = 10f;
                    if (mXAxis.isEnabled() && mXAxis.isVisible()) {

                        // This is computed whenever the x axis is enabled and visible, but space
                        // is reserved only when its labels are drawn.
                        mXAxis.computeRequiredOffset();

                        if (mXAxis.isDrawLabelsEnabled()) {

                            float xOffSet = mXAxis.getRequiredLabelWidthOffset();
                            float maxSide = Math.max(mXAxis.getLabelOffset().left, mXAxis.getLabelOffset().right);
                            // Radar labels ring the plot, so the label width goes on both left and
                            // right and the label height on both top and bottom.
                            affectedOffSetAtRight = xOffSet + maxSide;

                            float yOffSet = mXAxis.getRequiredLabelHeightOffset();
                            float maxVert = Math.max(mXAxis.getLabelOffset().top, mXAxis.getLabelOffset().bottom);
                            affectedOffsetAtTop = yOffSet + maxVert;
                        }
                    }

                    // Y axes compute their offsets here but add nothing to the radar frame.
                    for (YAxis yAxis : yAxisList) {
                        if (!yAxis.isEnabled() || !yAxis.isVisible()) {
                            continue;
                        }
                        yAxis.computeRequiredOffset();


                    }

                    mViewPortHandler.restrainViewPort(Math.max(minOffset, getExtraLeftOffset() + affectedOffSetAtRight + extraSpacing), Math.max(minOffset, getExtraTopOffset() + affectedOffsetAtTop + extraSpacing),
                            Math.max(minOffset, getExtraRightOffset() + affectedOffSetAtRight + extraSpacing), Math.max(minOffset, getExtraBottomOffset() + affectedOffsetAtTop + extraSpacing));

                    prepareValuePxMatrix();
                    prepareOffsetMatrix();
                }
            } else {
                // These are running totals of the stacked Y axis boxes: affectedwidthSide for LEFT
                // axes, affectedwidthSide1 for the others.
                float affectedwidthSide = 0, affectedwidthSide1 = 0;
                float firstAffectedWidth = 0f;
                float firstAffectedHeight = 0f;
                float otherAffectedWidth = 0f;
                float otherAffectedHeight = 0f;
                // In a rotated chart the Y axes run along the top and bottom and the x axis along
                // the sides, so heights and widths swap roles compared with the branch below.
                if (isRotated()) {
                    for (YAxis yAxis : yAxisList) {
                        // This pass covers only axes that are enabled but not visible, with
                        // outside labels and limit lines that need room. Their limit values still
                        // reserve space even though the axis itself takes none.
                        if (!yAxis.isEnabled() || yAxis.isVisible() || yAxis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART || !yAxis.isOffsetNeededForLimitLine()) {
                            continue;
                        }

                        float xOffSet = yAxis.getLimitValueMaxHeight();
                        float temp = 0;
                        if (xOffSet > 0) {
                            temp = yAxis.getLabelOffset().top + yAxis.getLabelOffset().bottom;
                        }
                        float offsetNeededForLimitLine = temp + xOffSet;

                        if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                            firstAffectedWidth = Math.max(firstAffectedWidth, offsetNeededForLimitLine);
                        } else {
                            otherAffectedWidth = Math.max(otherAffectedWidth, offsetNeededForLimitLine);
                        }
                        // Hidden axes are not stacked, so they sit at offset zero.
                        yAxis.axisOffset = 0;

                    }

                    for (YAxis yAxis : yAxisList) {

                        if (yAxis.isEnabled() && yAxis.isVisible()) {
                            boolean labelOffsetEnabled = yAxis.isDrawLabelsEnabled();
                            boolean axisTitleOffsetEnabled = yAxis.isDrawAxisTitle() && !yAxis.getAxisTitle().isEmpty();
                            float xOffSet = 0f, offsetNeededForLimitLine = 0f;

                            if (yAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART && yAxis.isOffsetNeededForLimitLine()) {
                                xOffSet = yAxis.getLimitValueMaxHeight();
                                float temp = 0;
                                if (xOffSet > 0) {
                                    temp = yAxis.getLabelOffset().top + yAxis.getLabelOffset().bottom;
                                }
                                offsetNeededForLimitLine = temp + xOffSet;
                            }

                            // Without labels the limit line value alone decides the size
                            float offsetForLabel = offsetNeededForLimitLine;
                            if (labelOffsetEnabled) {
                                yAxis.computeRequiredOffset();
                                offsetForLabel = yAxis.getRequiredLabelHeightOffset();
                            }
                            if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                                float width = offsetForLabel;
                                if (labelOffsetEnabled) {
                                    // The label band must fit the wider of the tick labels and the
                                    // limit line values. It also adds the description offset, the
                                    // label padding and, when the title is drawn, the title
                                    // padding.
                                    float temp = Math.max(offsetForLabel, xOffSet);
                                    float tempHeight = temp + yAxis.getDescriptionOffset();
                                    width = yAxis.getLabelOffset().top + yAxis.getLabelOffset().bottom + tempHeight;
                                    width = width + (!yAxis.isDrawAxisTitle() ? 0 : yAxis.getAxisTitleOffset().top + yAxis.getAxisTitleOffset().bottom);
                                } else if (axisTitleOffsetEnabled) {
                                    float temp = Math.max(offsetForLabel, xOffSet);
                                    float tempHeight = temp + yAxis.getDescriptionOffset();
                                    width = yAxis.getLabelOffset().top + yAxis.getLabelOffset().bottom + tempHeight;
                                    width = width + (!yAxis.isDrawAxisTitle() ? 0 : yAxis.getAxisTitleOffset().top + yAxis.getAxisTitleOffset().bottom);
                                }

                                // LEFT axes stack outward with negative offsets. With boxes of 40
                                // and 30 px, the first sits at 0, the second at -40, and the side
                                // totals 70.
                                yAxis.axisOffset = -(affectedwidthSide);

                                // getMinimumAxisSize is a floor for each box, both for the stored
                                // natural size and for the running total.
                                yAxis.setNaturalRequiredSize(Math.max(width, yAxis.getMinimumAxisSize()));

                                affectedwidthSide += Math.max(width, yAxis.getMinimumAxisSize());


                            } else {
                                float height = offsetForLabel;
                                if (labelOffsetEnabled) {
                                    float temp = Math.max(offsetForLabel, xOffSet);
                                    float tempHeight = temp + yAxis.getDescriptionOffset();
                                    height = yAxis.getLabelOffset().top + yAxis.getLabelOffset().bottom + tempHeight;
                                    height = height + (!yAxis.isDrawAxisTitle() ? 0 : yAxis.getAxisTitleOffset().top + yAxis.getAxisTitleOffset().bottom);

                                }

                                yAxis.setNaturalRequiredSize(Math.max(height, yAxis.getMinimumAxisSize()));
                                // The other axes stack outward with positive offsets in list
                                // order.
                                yAxis.axisOffset = affectedwidthSide1;
                                affectedwidthSide1 += Math.max(height, yAxis.getMinimumAxisSize());
                            }


                        }
                    }

                    float leftSideYAxisBoxOffset = affectedwidthSide;
                    float rightSideYAxisBoxOffset = affectedwidthSide1;

                    if (isYAxisViewportClippingActive(YAxis.AxisDependency.LEFT)) {
                        // When clipping is active the side shrinks by however much its natural
                        // size exceeds its cap, and never grows: natural 120 with cap 80 removes
                        // 40, natural 60 with cap 80 removes nothing.
                        float lowerPotentialCap = Math.max(0.0f, getYAxisSideNaturalSize(YAxis.AxisDependency.LEFT) - getYAxisViewportCap(YAxis.AxisDependency.LEFT));
                        leftSideYAxisBoxOffset -= lowerPotentialCap;
                    }

                    if (isYAxisViewportClippingActive(YAxis.AxisDependency.RIGHT)) {
                        float lowerPotentialCap = Math.max(0.0f, getYAxisSideNaturalSize(YAxis.AxisDependency.RIGHT) - getYAxisViewportCap(YAxis.AxisDependency.RIGHT));
                        rightSideYAxisBoxOffset -= lowerPotentialCap;
                    }

                    float bottomXAxisOffset = 0f, topXAxisOffset = 0f;
                    if (mXAxis.isEnabled()) {

                        boolean labelOffsetEnabled = mXAxis.isDrawLabelsEnabled() && mXAxis.isVisible();
                        boolean axisTitleOffsetEnabled = mXAxis.isDrawAxisTitle() && !mXAxis.getAxisTitle().isEmpty() && mXAxis.isVisible();
                        float xOffSet = 0f, width = 0f;

                        // Limit value room is always reserved for a bottom x axis, and for a top
                        // one only when its limit lines need an offset.
                        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || (mXAxis.getPosition() == XAxis.XAxisPosition.TOP && mXAxis.isOffsetNeededForLimitLine())) {
                            xOffSet = mXAxis.getLimitValueMaxWidth();
                            width = mXAxis.getLabelOffset().left + mXAxis.getLabelOffset().right + xOffSet;
                        }
                        if (labelOffsetEnabled) {
                            mXAxis.computeRequiredOffset();
                            // Labels and limit values share one band sized by the larger of the
                            // two.
                            float offsetForLabel = Math.max(xOffSet, mXAxis.getRequiredLabelWidthOffset());
                            width = mXAxis.getLabelOffset().left + mXAxis.getLabelOffset().right + mXAxis.getDescriptionOffset()
                                    + (mXAxis.isDrawAxisTitle() ? mXAxis.getAxisTitleOffset().left + mXAxis.getAxisTitleOffset().right : 0) + offsetForLabel;
                        } else if (axisTitleOffsetEnabled) {
                            // With a title but no labels, the padding and title room are added on
                            // top of the limit value size.
                            width += mXAxis.getLabelOffset().left + mXAxis.getLabelOffset().right + mXAxis.getDescriptionOffset()
                                    + (mXAxis.isDrawAxisTitle() ? mXAxis.getAxisTitleOffset().left + mXAxis.getAxisTitleOffset().right : 0);
                        }


                        // Only these four positions reserve space; any other position leaves both
                        // x axis offsets at zero.
                        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                            bottomXAxisOffset = Math.max(width, mXAxis.getMinimumAxisSize());

                        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
                            topXAxisOffset = Math.max(width, mXAxis.getMinimumAxisSize());

                        }

                    }

                    // Rotated mapping: LEFT Y axes go on top and the others on the bottom; a
                    // bottom x axis goes on the left and a top one on the right.
                    offsetTop = getExtraTopOffset() + leftSideYAxisBoxOffset;
                    offsetRight = getExtraRightOffset() + topXAxisOffset;
                    offsetBottom = getExtraBottomOffset() + rightSideYAxisBoxOffset;
                    offsetLeft = getExtraLeftOffset() + bottomXAxisOffset;

                    // Each side takes the largest of its axis offset, the hidden axes' limit value
                    // need and minOffset. In the rotated layout only the Width totals are filled,
                    // so they apply to top and bottom.
                    mViewPortHandler.restrainViewPort(Math.max(minOffset, Math.max(offsetLeft, firstAffectedHeight)), Math.max(minOffset, Math.max(offsetTop, firstAffectedWidth)),
                            Math.max(minOffset, Math.max(offsetRight, otherAffectedHeight)), Math.max(minOffset, Math.max(offsetBottom, otherAffectedWidth)));
                } else {
                    for (YAxis yAxis : yAxisList) {
                        // As in the rotated pass, only enabled but hidden axes count here. They
                        // are measured by width and applied to left and right.
                        if (!yAxis.isEnabled() || yAxis.isVisible() || yAxis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART || !yAxis.isOffsetNeededForLimitLine()) {
                            continue;
                        }

                        float xOffSet = yAxis.getLimitValueMaxWidth();
                        float temp = 0;
                        if (xOffSet > 0) {
                            temp = yAxis.getLabelOffset().left + yAxis.getLabelOffset().right;
                        }
                        float offsetNeededForLimitLine = temp + xOffSet;

                        if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                            firstAffectedHeight = Math.max(firstAffectedHeight, offsetNeededForLimitLine);
                        } else {
                            otherAffectedHeight = Math.max(otherAffectedHeight, offsetNeededForLimitLine);
                        }
                        yAxis.axisOffset = 0;

                    }

                    for (YAxis yAxis : yAxisList) {

                        if (yAxis.isEnabled() && yAxis.isVisible()) {
                            boolean labelOffsetEnabled = yAxis.isDrawLabelsEnabled();
                            boolean axisTitleOffsetEnabled = yAxis.isDrawAxisTitle() && !yAxis.getAxisTitle().isEmpty();
                            float xOffSet = 0f, offsetNeededForLimitLine = 0f;

                            if (yAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART && yAxis.isOffsetNeededForLimitLine()) {
                                xOffSet = yAxis.getLimitValueMaxWidth();
                                float temp = 0;
                                if (xOffSet > 0) {
                                    temp = yAxis.getLabelOffset().left + yAxis.getLabelOffset().right;
                                }
                                offsetNeededForLimitLine = temp + xOffSet;
                            }

                            // Without labels the limit line value alone decides the size
                            float offsetForLabel = offsetNeededForLimitLine;
                            if (labelOffsetEnabled) {
                                yAxis.computeRequiredOffset();
                                offsetForLabel = yAxis.getRequiredLabelWidthOffset();
                            }
                            if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                                float width = offsetForLabel;
                                if (labelOffsetEnabled) {
                                    float temp = Math.max(offsetForLabel, xOffSet);
                                    float tempHeight = temp + yAxis.getDescriptionOffset();
                                    width = yAxis.getLabelOffset().left + yAxis.getLabelOffset().right + tempHeight;
                                    width = width + (!yAxis.isDrawAxisTitle() ? 0 : yAxis.getAxisTitleOffset().left + yAxis.getAxisTitleOffset().right);
                                } else if (axisTitleOffsetEnabled) {
                                    float temp = Math.max(offsetForLabel, xOffSet);
                                    float tempHeight = temp + yAxis.getDescriptionOffset();
                                    width = yAxis.getLabelOffset().left + yAxis.getLabelOffset().right + tempHeight;
                                    width = width + (!yAxis.isDrawAxisTitle() ? 0 : yAxis.getAxisTitleOffset().left + yAxis.getAxisTitleOffset().right);
                                }

                                yAxis.setNaturalRequiredSize(Math.max(width, yAxis.getMinimumAxisSize()));

                                yAxis.axisOffset = -(affectedwidthSide);

                                affectedwidthSide += Math.max(width, yAxis.getMinimumAxisSize());


                            } else {
                                float height = offsetForLabel;
                                if (labelOffsetEnabled) {
                                    float temp = Math.max(offsetForLabel, xOffSet);
                                    float tempHeight = temp + yAxis.getDescriptionOffset();
                                    height = yAxis.getLabelOffset().left + yAxis.getLabelOffset().right + tempHeight;
                                    height = height + (!yAxis.isDrawAxisTitle() ? 0 : yAxis.getAxisTitleOffset().left + yAxis.getAxisTitleOffset().right);

                                } else if (axisTitleOffsetEnabled) {
                                    float temp = Math.max(offsetForLabel, xOffSet);
                                    float tempHeight = temp + yAxis.getDescriptionOffset();
                                    height = yAxis.getLabelOffset().left + yAxis.getLabelOffset().right + tempHeight;
                                    height = height + (!yAxis.isDrawAxisTitle() ? 0 : yAxis.getAxisTitleOffset().left + yAxis.getAxisTitleOffset().right);

                                }

                                yAxis.setNaturalRequiredSize(Math.max(height, yAxis.getMinimumAxisSize()));
                                yAxis.axisOffset = affectedwidthSide1;
                                affectedwidthSide1 += Math.max(height, yAxis.getMinimumAxisSize());
                            }


                        }
                    }

                    float leftSideYAxisBoxOffset = affectedwidthSide;
                    float rightSideYAxisBoxOffset = affectedwidthSide1;

                    if (isYAxisViewportClippingActive(YAxis.AxisDependency.LEFT)) {
                        float lowerPotentialCap = Math.max(0.0f, getYAxisSideNaturalSize(YAxis.AxisDependency.LEFT) - getYAxisViewportCap(YAxis.AxisDependency.LEFT));
                        leftSideYAxisBoxOffset -= lowerPotentialCap;
                    }

                    if (isYAxisViewportClippingActive(YAxis.AxisDependency.RIGHT)) {
                        float lowerPotentialCap = Math.max(0.0f, getYAxisSideNaturalSize(YAxis.AxisDependency.RIGHT) - getYAxisViewportCap(YAxis.AxisDependency.RIGHT));
                        rightSideYAxisBoxOffset -= lowerPotentialCap;
                    }

                    float topXAxisOffset = 0f, bottomXAxisOffset = 0f;
                    if (mXAxis.isEnabled()) {

                        boolean labelOffsetEnabled = mXAxis.isDrawLabelsEnabled() && mXAxis.isVisible();
                        boolean axisTitleOffsetEnabled = mXAxis.isDrawAxisTitle() && !mXAxis.getAxisTitle().isEmpty() && mXAxis.isVisible();
                        float xOffSet = 0f, height = 0f;

                        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || (mXAxis.getPosition() == XAxis.XAxisPosition.TOP && mXAxis.isOffsetNeededForLimitLine())) {
                            xOffSet = mXAxis.getLimitValueMaxHeight();
                            height = mXAxis.getLabelOffset().top + mXAxis.getLabelOffset().bottom + xOffSet;
                        }
                        if (labelOffsetEnabled) {
                            mXAxis.computeRequiredOffset();
                            float offsetForLabel = Math.max(xOffSet, mXAxis.getRequiredLabelHeightOffset());
                            height = mXAxis.getLabelOffset().top + mXAxis.getLabelOffset().bottom + mXAxis.getDescriptionOffset()
                                    + (mXAxis.isDrawAxisTitle() ? mXAxis.getAxisTitleOffset().top + mXAxis.getAxisTitleOffset().bottom : 0) + offsetForLabel;

                        } else if (axisTitleOffsetEnabled) {
                            height += mXAxis.getLabelOffset().top + mXAxis.getLabelOffset().bottom + mXAxis.getDescriptionOffset()
                                    + (mXAxis.isDrawAxisTitle() ? mXAxis.getAxisTitleOffset().top + mXAxis.getAxisTitleOffset().bottom : 0);

                        }


                        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                            bottomXAxisOffset = Math.max(height, mXAxis.getMinimumAxisSize());

                        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
                            topXAxisOffset = Math.max(height, mXAxis.getMinimumAxisSize());

                        }

                    }

                    offsetTop = getExtraTopOffset() + topXAxisOffset;
                    offsetRight = getExtraRightOffset() + rightSideYAxisBoxOffset;
                    offsetBottom = getExtraBottomOffset() + bottomXAxisOffset;
                    offsetLeft = getExtraLeftOffset() + leftSideYAxisBoxOffset;

                    mViewPortHandler.restrainViewPort(Math.max(minOffset, Math.max(offsetLeft, firstAffectedHeight)), Math.max(minOffset, Math.max(offsetTop, firstAffectedWidth)),
                            Math.max(minOffset, Math.max(offsetRight, otherAffectedHeight)), Math.max(minOffset, Math.max(offsetBottom, otherAffectedWidth)));
                }

                if (getPlotObjects().containsKey(ChartType.BAR)) {
                    BarPlotOptions barPlotOptions = (BarPlotOptions) getPlotOptions().get(ChartType.BAR);
                    if (barPlotOptions.isRestrictViewPortToLevelMarkerWidth() && barPlotOptions.levelMarkerWidthPixel != 0) {
                        // This is the width of all bars at the marker width or the bar width,
                        // whichever is larger, plus spacing, times the x axis range; for example
                        // (20 + 10) * 5 = 150 px.
                        float barBlockSize = (float) ((Math.max(barPlotOptions.levelMarkerWidthPixel, barPlotOptions.barMaxWidPx) + barPlotOptions.barSpacePx) * mXAxis.mAxisRange);
                        // Only a block narrower than the current content is centred; a 400 px
                        // chart with a 150 px block gives 125 px on each side. These centred
                        // values replace the offsets computed from the axes.
                        if (barBlockSize < mViewPortHandler.contentWidth()) {
                            if (!isRotated()) {
                                offsetLeft = (getViewPortHandler().getChartWidth() / 2) - (barBlockSize / 2);
                                offsetRight = getViewPortHandler().getChartWidth() - ((getViewPortHandler().getChartWidth() / 2) + (barBlockSize / 2));
                            } else {
                                offsetTop = (getViewPortHandler().getChartHeight() / 2) - (barBlockSize / 2);
                                offsetBottom = getViewPortHandler().getChartHeight() - ((getViewPortHandler().getChartHeight() / 2) + (barBlockSize / 2));
                            }
                        }
                        mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop), Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));
                    }
                }
                if (mLogEnabled) {
                    Log.i("ZChart", "offsetLeft: " + offsetLeft + ", offsetTop: " + offsetTop + ", offsetRight: " + offsetRight + ", offsetBottom: " + offsetBottom);
                    Log.i("ZChart", "Content: " + mViewPortHandler.getContentRect().toString());
                }


                // Matrix change based on restrained ViewPort
                prepareOffsetMatrix();
                prepareValuePxMatrix();
            }

            // Without a plot the content keeps its left and right offsets but gets zero height.
            if (!showPlot) {
                // On the pie, dial and radar paths the offsets are still zero, so this test fails
                // for any non-negative height and the middle collapse applies.
                if (getViewPortHandler().getChartHeight() / 2 < offsetBottom || getViewPortHandler().getChartHeight() / 2 < offsetTop) {
                    // Offsets take more than half of the chart height: collapse the content onto the x-axis line
                    if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
                        // For a top x axis the line sits at offsetTop less the description offset
                        // and the bottom label padding, measured from the top. The bottom offset
                        // is the rest of the height.
                        mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), offsetTop + 0 - mXAxis.getDescriptionOffset() - mXAxis.getLabelOffset().bottom
                                , Math.max(minOffset, offsetRight), getViewPortHandler().getChartHeight() - (offsetTop + 0 - mXAxis.getDescriptionOffset() - mXAxis.getLabelOffset().bottom));
                    }
                    if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                        // Example: height 300, offsetBottom 200, description offset 4 and bottom
                        // label padding 6 give a top offset of 110 and a bottom offset of 190, a
                        // zero-height rectangle 110 px down.
                        mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), (getViewPortHandler().getChartHeight() - offsetBottom) + mXAxis.getDescriptionOffset() + mXAxis.getLabelOffset().bottom
                                , Math.max(minOffset, offsetRight), getViewPortHandler().getChartHeight() - ((getViewPortHandler().getChartHeight() - offsetBottom) + mXAxis.getDescriptionOffset() + mXAxis.getLabelOffset().bottom));
                    }

                } else {
                    // Collapse the content to the vertical middle of the chart
                    mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), getViewPortHandler().getChartHeight() / 2, Math.max(minOffset, offsetRight), getViewPortHandler().getChartHeight() / 2);
                }
            }
        }
    }
}
