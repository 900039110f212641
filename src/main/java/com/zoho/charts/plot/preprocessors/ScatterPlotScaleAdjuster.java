/*
 * Computes axis padding for scatter plots so that markers near the plot edges are not cut off. It
 * stores one x padding and one padding per enabled y axis through the inherited setters. Callers
 * pass an x scale to prepareViewportAdjustmentProperties, which picks one of two formulas based on
 * the constructor flag. Both formulas may first resize every scatter marker to fit the spacing
 * between entries. They then derive each padding from the largest marker extent, the axis range
 * and the content size. prepareShapeSize temporarily resets the viewport's x touch matrix and
 * reapplies the saved scale and translation afterwards.
 */
package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.model.datasetoption.ScatterDataSetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.helper.ScatterBubbleHelper;
import com.zoho.charts.plot.plotdata.IPlotOptions;
import com.zoho.charts.plot.plotdata.ScatterPlotOption;
import com.drararex.core.utils.FSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScatterPlotScaleAdjuster extends IPlotScaleAdjuster {

    /**
     * When true, the older bar-compatible formula is used; otherwise the newer closed-form
     * formula.
     */
    private boolean isBarPresent;

    public ScatterPlotScaleAdjuster(boolean isBarPresent) {
        this.isBarPresent = isBarPresent;
    }

    /**
     * Sets one square marker size for all scatter data sets, derived from the unzoomed pixel
     * spacing between entries and bounded by the option's minimum and maximum sizes.
     */
    private void prepareShapeSize(ZChart chart) {
        HashMap<ZChart.ChartType, IPlotOptions> plotOptions = chart.getPlotOptions();
        ScatterPlotOption option = (ScatterPlotOption) plotOptions.get(ZChart.ChartType.SCATTER);

        float initialDx = option.maximumShapeSizeInPixel;
        float maxWidthToInitialize = option.minimumShapeSizeInPixel;
        float scaleX = chart.getViewPortHandler().getScaleX();
        float transX = chart.getViewPortHandler().getTransX();

        // Spacing is measured at x scale 1 so the resulting marker size does not depend on the
        // current zoom level.
        chart.getViewPortHandler().getXTouchMatrix().setScale(1f, 1f);
        float minDistanceInPixel = chart.getXTransformer().getPixelRangeForDomainValue(1.0);
        if (chart.getXAxis().getScaleType() != AxisBase.ScaleType.ORDINAL) {
            // For non-ordinal axes, the pixel width of one domain unit is replaced by the helper's
            // width measured across the visible scatter data.
            minDistanceInPixel = ScatterBubbleHelper.getMaxWidthBetweenEntriesAcrossAllVisibleData(chart, ZChart.ChartType.SCATTER);
        }
        // Clamps the spacing into the minimum..maximum range; with min 10 and max 40, a spacing of
        // 25 stays 25, 60 becomes 40, and 5 becomes 10.
        initialDx = ((minDistanceInPixel >= maxWidthToInitialize && minDistanceInPixel <= initialDx)) ? minDistanceInPixel : ((minDistanceInPixel > initialDx) ? initialDx : maxWidthToInitialize);

        List<DataSet> dataSets = chart.getData().getDataSetByType(ZChart.ChartType.SCATTER);
        // All scatter data sets are resized, visible or not.
        for (DataSet dataSet : dataSets) {
            ScatterDataSetOption dataSetOption = (ScatterDataSetOption) dataSet.getDataSetOption();
            dataSetOption.getShapeProperties().setSize(FSize.getInstance(initialDx,initialDx));
        }

        // Reapplies the x scale and translation saved before the reset, so the user's zoom and pan
        // survive the measurement.
        chart.getViewPortHandler().getXTouchMatrix().setScale(scaleX, 1f);
        chart.getViewPortHandler().getXTouchMatrix().postTranslate(transX, 0);
    }

    @Override
    public void prepareViewportAdjustmentProperties(ZChart chart, float scale) {
        if (isBarPresent) {
            prepareViewportAdjustmentPropertiesForBarOld(chart, scale);
        } else {
            prepareViewportAdjustmentPropertiesNew(chart, scale);
        }
    }

    public void prepareViewportAdjustmentPropertiesForBarOld(ZChart chart, float scale) {
        List<DataSet> dataSets = ChartData.getVisibleDataSetByType(chart.getData().getDataSets(), ZChart.ChartType.SCATTER);
        // With no visible scatter data, the pad values are left as they already are.
        if (dataSets.isEmpty()) {
            return;
        }
        ScatterPlotOption scatterPlotOption = (ScatterPlotOption) chart.getPlotOptions().get(ZChart.ChartType.SCATTER);
        // Markers are resized only when both size bounds are nonzero and a zoom restriction width
        // is configured; otherwise the configured marker sizes are used.
        if (scatterPlotOption.minimumShapeSizeInPixel != 0 && scatterPlotOption.maximumShapeSizeInPixel != 0 && scatterPlotOption.maxWidthZoomRestrictionPixel != Float.MAX_VALUE) {
            prepareShapeSize(chart);
        }

        float maxShapeHalfWidth = -Float.MAX_VALUE;
        for (DataSet dataSet : dataSets) {
            if(dataSet.isVisible()) {
                ScatterDataSetOption shapeDataSetOption = (ScatterDataSetOption) dataSet.getDataSetOption();
                MarkerProperties shapeProperties = shapeDataSetOption.getShapeProperties();
                // Each data set's extent is the smaller side of its marker plus stroke width plus
                // 10 pixels; the largest extent across data sets drives every padding.
                float value = Math.min(shapeProperties.getSize().width, shapeProperties.getSize().height) + shapeProperties.getStrokeWidth() + 10;
                if (value > maxShapeHalfWidth)
                    maxShapeHalfWidth = value;
            }
        }

        // Pixel length along the x axis; a rotated chart lays x out vertically.
        float boundlessWidth = chart.isRotated() ? chart.getContentRect().height() : chart.getContentRect().width();

        double diff = chart.getXAxis().mAxisRange;
        double dMinLog = Math.ceil(Math.log10(chart.getXAxis().dataMin));
        double dMaxLog = Math.ceil(Math.log10(chart.getXAxis().dataMax));
        // With 500 px and an extent of 50, shapes is 10; a range of 100 gives shapeMax 10 and a
        // pad of (100 + 10) / 10 / 2 = 5.5 at scale 1.
        double shapes = (boundlessWidth / maxShapeHalfWidth);
        double shapeMax = diff / shapes;
        double shapeMaxLog = Math.ceil(Math.log10(shapeMax));
        double xShapePadVal = (diff + shapeMax) / shapes / scale / 2;
        setxMinPadVal(xShapePadVal);
        setxMaxPadVal(xShapePadVal);

        float boundedWidth = chart.isRotated() ? chart.getContentRect().width() : chart.getContentRect().height();

        List<YAxis> yAxisList = chart.getYAxisList();
        for (YAxis yAxis : yAxisList) {

            // Disabled axes receive no padding from this adjuster.
            if (!yAxis.isEnabled())
                continue;
            int yAxisIndex = yAxis.getAxisIndex();

            diff = yAxis.mAxisRange;
            dMinLog = Math.ceil(Math.log10(yAxis.dataMin));
            dMaxLog = Math.ceil(Math.log10(yAxis.dataMax));
            shapes = (boundedWidth / maxShapeHalfWidth);
            shapeMax = diff / shapes;
            shapeMaxLog = Math.ceil(Math.log10(shapeMax));
            // The y padding uses the viewport's current y scale, not the scale argument.
            double yShapePadVal = (diff + shapeMax) / shapes / chart.getViewPortHandler().getScaleY() / 2;
            setYMinPadVal(yAxisIndex, yShapePadVal);
            setYMaxPadVal(yAxisIndex, yShapePadVal);
        }
    }

    public void prepareViewportAdjustmentPropertiesNew(ZChart chart, float scale) {
        List<DataSet> dataSets = ChartData.getVisibleDataSetByType(chart.getData().getDataSets(), ZChart.ChartType.SCATTER);
        if (dataSets.isEmpty()) {
            return;
        }
        ScatterPlotOption scatterPlotOption = (ScatterPlotOption) chart.getPlotOptions().get(ZChart.ChartType.SCATTER);
        if (scatterPlotOption.minimumShapeSizeInPixel != 0 && scatterPlotOption.maximumShapeSizeInPixel != 0 && scatterPlotOption.maxWidthZoomRestrictionPixel != Float.MAX_VALUE) {
            prepareShapeSize(chart);
        }

        float maxShapeHalfWidth = -Float.MAX_VALUE;
        for (DataSet dataSet : dataSets) {
            if(dataSet.isVisible()) {
                ScatterDataSetOption shapeDataSetOption = (ScatterDataSetOption) dataSet.getDataSetOption();
                MarkerProperties shapeProperties = shapeDataSetOption.getShapeProperties();
                float value = Math.min(shapeProperties.getSize().width, shapeProperties.getSize().height) + shapeProperties.getStrokeWidth() + 10;
                if (value > maxShapeHalfWidth)
                    maxShapeHalfWidth = value;
            }
        }

        float boundlessWidth = chart.isRotated() ? chart.getContentRect().height() : chart.getContentRect().width();

        double diff = chart.getXAxis().mAxisRange;
        // Solves 2p = extent * (range + 2p) / width for the padding p on each side, so the added
        // range spans one marker extent after padding; range 100, extent 50 and width 500 give 100
        // * 50 / 450 / 2 ≈ 5.56 at scale 1.
        double xShapePadVal = (diff * maxShapeHalfWidth) / (boundlessWidth - maxShapeHalfWidth) / 2 / scale;
        setxMinPadVal(xShapePadVal);
        setxMaxPadVal(xShapePadVal);

        float boundedWidth = chart.isRotated() ? chart.getContentRect().width() : chart.getContentRect().height();

        List<YAxis> yAxisList = chart.getYAxisList();
        for (YAxis yAxis : yAxisList) {

            if (!yAxis.isEnabled())
                continue;
            int yAxisIndex = yAxis.getAxisIndex();

            diff = yAxis.mAxisRange;
            // Same relation as for x, but the y padding is not divided by any scale.
            double yShapePadVal = (diff * maxShapeHalfWidth) / (boundedWidth - maxShapeHalfWidth) / 2;
            setYMinPadVal(yAxisIndex, yShapePadVal);
            setYMaxPadVal(yAxisIndex, yShapePadVal);
        }
    }
}
