/*
 * Builds bubble markers for the bubble data sets and stores them as one series on the bubble plot
 * object. A first pass finds the smallest and largest size value over every entry of every bubble
 * set, visible or not, so hiding a set does not rescale the rest. The second pass places a filled
 * circle at each drawable point and scales its diameter linearly between the minimum and maximum
 * pixel sizes. generateLabels is a separate helper that measures a label's text and makes a text
 * shape for it.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;

import com.drararex.core.utils.FSize;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.BubblePlotOptions;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.BubblePlotObject;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes bubble charts: a circle at each visible point, its diameter between the options' minimum
 * and maximum shape size in proportion to the entry's size column (sizeIndex of its row).
 */
public class BubbleShapeGenerator extends TextShapeGenerator {

    public static void generatePlotShapes(ZChart chart) {
        IPlotObject plotObject = chart.getPlotObjects().get(ZChart.ChartType.BUBBLE);
        if (!(plotObject instanceof BubblePlotObject) || chart.getData() == null) {
            return;
        }
        BubblePlotOptions options = chart.getPlotOptions().get(ZChart.ChartType.BUBBLE) instanceof BubblePlotOptions
                ? (BubblePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BUBBLE) : new BubblePlotOptions();
        List<DataSet> sets = chart.getData().getDataSetByType(ZChart.ChartType.BUBBLE);
        // These start values are replaced by the first real size. If no entry has a size, maxSize
        // stays below minSize and every bubble gets the middle diameter.
        double minSize = Double.MAX_VALUE;
        double maxSize = -Double.MAX_VALUE;
        for (DataSet set : sets) {
            for (Entry e : set.getValues()) {
                double s = size(e, options);
                if (!Double.isNaN(s)) {
                    minSize = Math.min(minSize, s);
                    maxSize = Math.max(maxSize, s);
                }
            }
        }
        // A zero or negative option size counts as unset, and the defaults are 6 dp and 30 dp.
        float minPx = options.minimumShapeSizeInPixel > 0 ? options.minimumShapeSizeInPixel : Utils.convertDpToPixel(6f);
        float maxPx = options.maximumShapeSizeInPixel > 0 ? options.maximumShapeSizeInPixel : Utils.convertDpToPixel(30f);
        List<IShape> shapes = new ArrayList<>();
        for (DataSet set : sets) {
            if (!set.isVisible()) {
                continue;
            }
            for (int i = 0; i < set.getValues().size(); i++) {
                Entry e = set.getValues().get(i);
                if (!e.isVisible || Double.isNaN(e.getY())) {
                    continue;
                }
                float px = chart.getXTransformer().getPixelForValue(e.getX());
                float py = chart.getYTransformer(set.getAxisIndex()).getPixelForValue(e.getY());
                double s = size(e, options);
                // Example: with sizes from 10 to 50 and pixel sizes from 6 to 30, size 30 gives 6
                // + 24 * 20 / 40 = 18. An entry with no size, or a chart where all sizes are
                // equal, gets (minPx + maxPx) / 2.
                float d = Double.isNaN(s) || maxSize <= minSize ? (minPx + maxPx) / 2f
                        : (float) (minPx + (maxPx - minPx) * (s - minSize) / (maxSize - minSize));
                MarkerShape bubble = new MarkerShape();
                bubble.setType(MarkerShape.MarkerType.CIRCLE);
                // On a rotated chart the value axis runs horizontally, so the two pixel
                // coordinates swap.
                bubble.setX(chart.isRotated() ? py : px);
                bubble.setY(chart.isRotated() ? px : py);
                bubble.setBoundSize(new FSize(d, d));
                bubble.setColor(set.getColor(i));
                bubble.setStyle(Paint.Style.FILL);
                bubble.setData(e);
                shapes.add(bubble);
            }
        }
        PlotSeries series = new PlotSeries();
        series.setShapeList(shapes);
        ((BubblePlotObject) plotObject).setBubbleSeries(series);
    }

    private static double size(Entry e, BubblePlotOptions options) {
        // A size comes only from a Number in objectData at sizeIndex. Strings and missing cells
        // give NaN, which leaves the entry out of the range and gives it the middle diameter.
        if (options.sizeIndex < 0 || e.objectData == null || e.objectData.size() <= options.sizeIndex) {
            return Double.NaN;
        }
        Object v = e.objectData.get(options.sizeIndex);
        return v instanceof Number ? ((Number) v).doubleValue() : Double.NaN;
    }

    /**
     * A data label at (x, y) drawn with {@code paint} at {@code textSize}, turned by {@code angle};
     * kept inside the content area when {@code withinViewPort}. {@code size} receives the text's size.
     */
    public static com.zoho.charts.shape.TextShape generateLabels(boolean withinViewPort, float textSize, float angle,
                                                                 float x, float y, MPPointF anchor, String text,
                                                                 ViewPortHandler viewPortHandler, FSize size, Paint paint) {
        // A textSize of zero or less keeps the paint's current text size.
        if (textSize > 0) {
            paint.setTextSize(textSize);
        }
        // size is filled with the text's measured size before the shape is made, using the paint
        // as it is after any size change.
        Utils.calcTextSize(paint, text, size);
        return withinViewPort
                ? generateDataLabelsWithinViewPort(text, x, y, anchor, angle, Float.NaN, paint, viewPortHandler, false)
                : generateShapeForTextAt(text, x, y, anchor, angle, Float.NaN, paint);
    }
}
