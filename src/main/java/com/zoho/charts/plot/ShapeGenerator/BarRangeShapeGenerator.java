/*
 * Builds the range-bar shapes for a chart and stores them as one series on its bar-range plot
 * object. For each visible bar-range data set it gets that set's y transformer and group x offset,
 * then turns each drawable entry's x span and its low and high values into pixels. BarHelper
 * decides which bar coordinates take the category and value pixels on a rotated chart, so this
 * code works only in category and value terms. A chart without a bar-range plot object or without
 * data is left unchanged.
 */
package com.zoho.charts.plot.ShapeGenerator;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.BarHelper;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.shape.BarRangePlotObject;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes range bars: for each visible entry a bar from its low value (y0) to its high value (y),
 * in its data set's slot of the x unit (the chart data's group offset), fBarWidth units wide.
 */
public class BarRangeShapeGenerator extends TextShapeGenerator {

    public static void generatePlotShapes(ZChart chart) {
        IPlotObject plotObject = chart.getPlotObjects().get(ZChart.ChartType.BAR_RANGE);
        // Returns before any work when the plot object is missing or of another kind; the cast at
        // the end depends on this check.
        if (!(plotObject instanceof BarRangePlotObject) || chart.getData() == null) {
            return;
        }
        // Uses default options when none of the right type are registered, so fBarWidth always has
        // a value.
        BarPlotOptions options = chart.getPlotOptions().get(ZChart.ChartType.BAR_RANGE) instanceof BarPlotOptions
                ? (BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR_RANGE) : new BarPlotOptions();
        boolean rotated = chart.isRotated();
        Transformer xT = chart.getXTransformer();
        List<IShape> bars = new ArrayList<>();
        for (DataSet set : chart.getData().getDataSetByType(ZChart.ChartType.BAR_RANGE)) {
            if (!set.isVisible()) {
                continue;
            }
            Transformer yT = chart.getYTransformer(set.getAxisIndex());
            // The group offset is the same for every entry of this set and moves its bars within
            // the x unit, so sets of the same type sit side by side.
            double offset = chart.getData().getGroupXOffset(set);
            for (int i = 0; i < set.getValues().size(); i++) {
                Entry e = set.getValues().get(i);
                // An entry missing either end gets no bar, but the index still advances, so
                // set.getColor(i) stays tied to the entry's position in the set.
                if (!e.isVisible || Double.isNaN(e.getY()) || Double.isNaN(e.getY0())) {
                    continue;
                }
                double x = e.getX() + offset;
                // Example: x = 3 with offset 0.2 and fBarWidth 0.5 gives x = 3.2, so the bar spans
                // the values 2.95 to 3.45 before conversion.
                float left = xT.getPixelForValue(x - options.fBarWidth / 2.0);
                float right = xT.getPixelForValue(x + options.fBarWidth / 2.0);
                float high = yT.getPixelForValue(e.getY());
                float low = yT.getPixelForValue(e.getY0());
                BarShape bar = new BarShape();
                // With min and abs the rectangle is valid whichever direction the transformers map
                // values in and in whatever order low and high arrive.
                BarHelper.setX(rotated, bar, Math.min(left, right));
                BarHelper.setWidth(rotated, bar, Math.abs(right - left));
                BarHelper.setY(rotated, bar, Math.min(high, low));
                BarHelper.setHeight(rotated, bar, Math.abs(high - low));
                bar.setColor(set.getColor(i));
                bar.setData(e);
                bars.add(bar);
            }
        }
        PlotSeries series = new PlotSeries();
        series.setShapeList(bars);
        ((BarRangePlotObject) plotObject).setBarRangeSeries(series);
    }
}
