/*
 * Builds box-plot shapes and stores them on the box-plot plot object as four lists: a box for each
 * drawable entry, plus optional median lines, whiskers and their value labels. Boxes are placed
 * the same way as range bars, from the entry's y0 to its y within the data set's slot of the x
 * unit. Median and whisker values are read from the entry's objectData at indexes given in the
 * options, and a missing or non-numeric cell drops only that part. LABEL_PAINT is shared by all
 * calls and restyled for each data set before that set's labels are made.
 */
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.BarHelper;
import com.zoho.charts.plot.plotdata.BarRangePlotOption;
import com.zoho.charts.plot.plotdata.BoxPlotOptions;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.BoxPlotObject;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.LineShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.custom.WhiskerShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes box plots: for each visible entry a box from its low quartile (y0) to its high quartile (y),
 * placed as a range bar; a median line across the box (objectData at medianDataIndex) and whiskers
 * (objectData at min/maxWhiskersDataIndex), whiskersBandWidth of the box wide, joined to the box
 * edge (EDGES) or to the median (OVERLAY); and value labels of the median and whiskers.
 */
public class BoxPlotShapeGenerator extends TextShapeGenerator {

    /**
     * Static and reused, so its text size, typeface and colour are set again for each data set and
     * hold the style of the last set processed.
     */
    private static final Paint LABEL_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static void generatePlotShapes(ZChart chart) {
        IPlotObject plotObject = chart.getPlotObjects().get(ZChart.ChartType.BOXPLOT);
        if (!(plotObject instanceof BoxPlotObject) || chart.getData() == null) {
            return;
        }
        BoxPlotOptions options = chart.getPlotOptions().get(ZChart.ChartType.BOXPLOT) instanceof BoxPlotOptions
                ? (BoxPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BOXPLOT) : new BoxPlotOptions();
        boolean rotated = chart.isRotated();
        Transformer xT = chart.getXTransformer();
        List<IShape> boxes = new ArrayList<>();
        List<WhiskerShape> whiskers = new ArrayList<>();
        List<LineShape> medians = new ArrayList<>();
        List<IShape> labels = new ArrayList<>();
        for (DataSet set : chart.getData().getDataSetByType(ZChart.ChartType.BOXPLOT)) {
            if (!set.isVisible()) {
                continue;
            }
            Transformer yT = chart.getYTransformer(set.getAxisIndex());
            double offset = chart.getData().getGroupXOffset(set);
            // Set before the entry loop so every label of this set is made with this set's own
            // text style.
            LABEL_PAINT.setTextSize(set.getValueTextSize());
            LABEL_PAINT.setTypeface(set.getValueTypeface());
            LABEL_PAINT.setColor(set.getValueTextColor());
            for (int i = 0; i < set.getValues().size(); i++) {
                Entry e = set.getValues().get(i);
                if (!e.isVisible || Double.isNaN(e.getY()) || Double.isNaN(e.getY0())) {
                    continue;
                }
                double x = e.getX() + offset;
                float left = xT.getPixelForValue(x - options.fBarWidth / 2.0);
                float right = xT.getPixelForValue(x + options.fBarWidth / 2.0);
                float high = yT.getPixelForValue(e.getY());
                float low = yT.getPixelForValue(e.getY0());
                BarShape box = new BarShape();
                BarHelper.setX(rotated, box, Math.min(left, right));
                BarHelper.setWidth(rotated, box, Math.abs(right - left));
                BarHelper.setY(rotated, box, Math.min(high, low));
                BarHelper.setHeight(rotated, box, Math.abs(high - low));
                box.setColor(set.getColor(i));
                box.setData(e);
                boxes.add(box);

                // center is the box's middle across the category axis. middle starts as the box
                // midpoint and is replaced by the median's pixel when a median is drawn, and
                // OVERLAY whiskers connect at that point.
                float center = (left + right) / 2f;
                float middle = (high + low) / 2f;
                // A median is drawn only when it is enabled and objectData holds a usable number
                // at medianDataIndex.
                Double median = options.isMedianEnabled ? valueAt(e, options.medianDataIndex) : null;
                if (median != null) {
                    LineShape line = new LineShape();
                    middle = yT.getPixelForValue(median);
                    place(line, rotated, left, right, middle);
                    line.setColor(options.medianColor);
                    line.setStrokeWidth(options.medianStrokeWidth);
                    line.setData(e);
                    medians.add(line);
                    // The median label goes just past the box's far side on the category axis.
                    addLabel(labels, set, e, median, options.drawMedianValueEnabled, rotated, right, middle);
                }
                // With whiskers disabled, the entry is finished once its box and median have been
                // added.
                if (!options.isWhiskersEnabled) {
                    continue;
                }
                // Whiskers are a fraction of the box width. A 40-pixel box with whiskersBandWidth
                // 0.5 gives halfBand 10, which is a 20-pixel cap centred on the box.
                float halfBand = Math.abs(right - left) * options.whiskersBandWidth / 2f;
                boolean overlay = options.whiskerShowOn == BarRangePlotOption.ShowType.OVERLAY;
                // In these parallel arrays, index 0 is the lower whisker, which joins the low edge
                // in EDGES mode, and index 1 is the upper whisker, which joins the high edge.
                int[] indexes = {options.minWhiskersDataIndex, options.maxWhiskersDataIndex};
                float[] edges = {low, high};
                String[] names = {"min_whisker_line", "max_whisker_line"};
                for (int w = 0; w < 2; w++) {
                    Double value = valueAt(e, indexes[w]);
                    if (value == null) {
                        continue;
                    }
                    float at = yT.getPixelForValue(value);
                    WhiskerShape whisker = new WhiskerShape();
                    place(whisker, rotated, center - halfBand, center + halfBand, at);
                    // The connector ends at the box centre across the category axis and, along the
                    // value axis, at the box edge or the median. Rotation decides whether x or y
                    // holds each of these.
                    whisker.setConnectToX(rotated ? (overlay ? middle : edges[w]) : center);
                    whisker.setConnectToY(rotated ? center : (overlay ? middle : edges[w]));
                    whisker.setColor(options.whiskersColor);
                    whisker.setStrokeWidth(options.whiskersStrokeWidth);
                    whisker.setLabel(names[w]);
                    whisker.setData(e);
                    whiskers.add(whisker);
                    // The whisker's label goes just past the far end of its cap.
                    addLabel(labels, set, e, value, options.drawWhiskersValueEnabled, rotated, center + halfBand, at);
                }
            }
        }
        PlotSeries series = new PlotSeries();
        series.setShapeList(boxes);
        // The cast holds because of the instanceof check at the top of the method.
        BoxPlotObject boxPlotObject = (BoxPlotObject) plotObject;
        boxPlotObject.setBoxPlotSeries(series);
        boxPlotObject.setWhiskersShapes(whiskers);
        boxPlotObject.setMedianShapes(medians);
        boxPlotObject.setComponentLabelShapes(labels);
    }

    /** A line across the category axis from {@code from} to {@code to}, at {@code at} on the value axis. */
    private static void place(LineShape line, boolean rotated, float from, float to, float at) {
        // When rotated, the value axis runs along x, so from and to become y coordinates and at is
        // the x of both ends.
        line.setStartX(rotated ? at : from);
        line.setEndX(rotated ? at : to);
        line.setStartY(rotated ? from : at);
        line.setEndY(rotated ? to : at);
    }

    /** A value label just past {@code end} (the line's far end) at {@code at} on the value axis. */
    private static void addLabel(List<IShape> labels, DataSet set, Entry e, double value, boolean enabled,
                                 boolean rotated, float end, float at) {
        // A label is made only when the option flag and the data set's draw-values flag are both
        // on; a formatter that returns null also suppresses it.
        String text = enabled && set.isDrawValuesEnabled() ? set.getValueFormatter().getFormattedValue(e, value) : null;
        if (text == null) {
            return;
        }
        // The anchor puts the text's near edge at the point across the category axis and centres
        // it on the value axis. The point is taken from MPPointF's pool and returned after use.
        MPPointF anchor = MPPointF.getInstance(rotated ? 0.5f : 0f, rotated ? 0f : 0.5f);
        // Leaves 4 pixels between the line's end and the text.
        labels.add(generateShapeForTextAt(text, rotated ? at : end + 4f, rotated ? end + 4f : at, anchor, 0f, Float.NaN, LABEL_PAINT));
        MPPointF.recycleInstance(anchor);
    }

    /** The number in the entry's objectData at {@code index}, or null when there is none. */
    private static Double valueAt(Entry e, int index) {
        // A negative or out-of-range index, missing objectData or a null cell each mean there is
        // no value.
        if (index < 0 || e.objectData == null || index >= e.objectData.size() || e.objectData.get(index) == null) {
            return null;
        }
        Object cell = e.objectData.get(index);
        try {
            // A Number is converted directly and anything else is parsed from its string, so "3.5"
            // works; text that can't be parsed gives null instead of throwing.
            return cell instanceof Number ? ((Number) cell).doubleValue() : Double.parseDouble(cell.toString());
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
