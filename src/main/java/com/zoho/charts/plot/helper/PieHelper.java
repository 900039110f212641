package com.zoho.charts.plot.helper;

import android.graphics.Color;
import android.graphics.RectF;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.PiePlotOptions;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.DataPlotObject;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.List;

/** Pie geometry (centre, radius, slice angles) and the pie's data changes and highlighting. */
public class PieHelper {

    /** The pie's radius: half the smaller side of the content rect. */
    public static float getRadius(ZChart chart) {
        RectF content = chart.getViewPortHandler().getContentRect();
        return Math.min(content.width() / 2f, content.height() / 2f);
    }

    /** Distance of a view point from the pie's centre (the centre of the content rect). */
    public static float distanceToCenter(ZChart chart, float x, float y) {
        MPPointF center = chart.getCenterOffsets();
        float dx = x - center.x;
        float dy = y - center.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** The angle through the middle of the slice, clockwise degrees from +x in 0..360. */
    public static float getMidAngle(ArcShape arc) {
        float mid = arc.isClockWise()
                ? arc.getStartAngle() + arc.getAbsoluteAngle() - arc.getSliceAngle() / 2f
                : arc.getStartAngle() - arc.getAbsoluteAngle() + arc.getSliceAngle() / 2f;
        mid = mid % 360f;
        return mid < 0 ? mid + 360f : mid;
    }

    /**
     * Each visible pie entry's slice angle (its share of the absolute values times the pie's
     * maximum angle) and the running end angle of each slice, into the pie options.
     */
    public static void calcAnglesForPieData(ZChart chart) {
        PiePlotOptions options = (PiePlotOptions) chart.getPlotOptions().get(ZChart.ChartType.PIE);
        if (options == null || chart.getData() == null) {
            return;
        }
        List<Entry> entries = new ArrayList<>();
        for (DataSet dataSet : chart.getData().getDataSetByType(ZChart.ChartType.PIE)) {
            if (!dataSet.isVisible()) continue;
            for (Entry entry : dataSet.getValues()) {
                if (entry.isVisible && !Double.isNaN(entry.getY())) entries.add(entry);
            }
        }
        double sum = 0;
        for (Entry entry : entries) sum += Math.abs(entry.getY());
        float[] drawAngles = new float[entries.size()];
        float[] absoluteAngles = new float[entries.size()];
        float running = 0;
        for (int i = 0; i < entries.size(); i++) {
            drawAngles[i] = sum == 0 ? 0f : (float) (Math.abs(entries.get(i).getY()) / sum * options.mMaxAngle);
            running += drawAngles[i];
            absoluteAngles[i] = running;
        }
        options.drawAngles = drawAngles;
        options.absoluteAngles = absoluteAngles;
    }

    /** Shows the entry at once (no animation) and rebuilds the pie. */
    public static void addEntry(ZChart chart, Entry entry) {
        entry.isVisible = true;
        chart.notifyDataSetChanged(false);
        chart.invalidate();
    }

    public static void addEntries(ZChart chart, List<Entry> entries, long duration) {
        CommonHelper.addEntries(chart, entries, duration);
    }

    public static void removeEntries(ZChart chart, List<Entry> entries, long duration) {
        CommonHelper.removeEntries(chart, entries, duration);
    }

    /** Highlights the entries' slices (null or empty: clears the highlight). */
    public static void highlight(ZChart chart, List<Entry> entries) {
        boolean clear = entries == null || entries.isEmpty();
        IPlotObject plotObject = chart.getPlotObjects().get(ZChart.ChartType.PIE);
        if (plotObject instanceof DataPlotObject && ((DataPlotObject) plotObject).getPlotSeries() != null) {
            for (IShape shape : ((DataPlotObject) plotObject).getPlotSeries().getShapeList()) {
                if (!(shape instanceof ArcShape) || !(((ArcShape) shape).getData() instanceof Entry)) continue;
                ArcShape arc = (ArcShape) shape;
                Entry entry = (Entry) arc.getData();
                DataSet dataSet = chart.getData().getDataSetForEntry(entry);
                if (clear || entries.contains(entry)) {
                    if (dataSet != null) arc.setColor(chart.getColor(dataSet, entry));
                } else {
                    arc.setColor(Color.GRAY);
                }
            }
        }
        chart.selectEntry(clear ? null : entries);
        chart.invalidate();
    }
}
