/*
 * Tap selection for a funnel chart. execute() decides whether the tap selects a slice or clears
 * the selection. highlightShape() recolors every slice of the funnel series, hands the selection
 * to the chart and redraws. Selecting one slice turns the rest gray; clearing restores each
 * slice's data set color.
 */
package com.zoho.charts.plot.handlers;

import android.graphics.Color;
import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.FunnelHelper;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.List;

/** A tap on a funnel slice selects it (the other slices turn gray); a tap elsewhere clears the selection. */
public class FunnelTapHandler implements ChartEventHandler {

    /** Selects the slice's entry and greys the others; a null or non-slice target clears the selection. */
    public static void highlightShape(IShape target, ZChart chart) {
        List<Entry> selected = null;
        // Only shapes backed by an Entry can be selected; anything else leaves selected null,
        // which clears the selection.
        if (target instanceof AbstractShape && ((AbstractShape) target).getData() instanceof Entry) {
            selected = new ArrayList<>();
            selected.add((Entry) ((AbstractShape) target).getData());
        }
        PlotSeries series = FunnelHelper.getFunnelSeries(chart);
        if (series != null) {
            for (IShape shape : series.getShapeList()) {
                if (!(shape instanceof AbstractShape) || !(((AbstractShape) shape).getData() instanceof Entry)) continue;
                AbstractShape slice = (AbstractShape) shape;
                Entry entry = (Entry) slice.getData();
                // With no selection, every slice gets its data set color back, undoing earlier
                // graying.
                if (selected == null || selected.contains(entry)) {
                    DataSet dataSet = chart.getData().getDataSetForEntry(entry);
                    // A slice whose entry has no data set keeps its current color.
                    if (dataSet != null) slice.setColor(chart.getColor(dataSet, entry));
                } else {
                    slice.setColor(Color.GRAY);
                }
            }
        }
        // The chart receives null when the selection is cleared, or a one-entry list otherwise.
        chart.selectEntry(selected);
        chart.invalidate();
    }

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer) {
        List<Entry> last = chart.getLastSelectedEntries();
        // Compares by identity against a single-entry selection, so tapping the one selected slice
        // again toggles it off. With several entries selected, the tap selects the tapped slice
        // instead.
        boolean sameAsSelected = shape instanceof AbstractShape && last != null && last.size() == 1
                && last.get(0) == ((AbstractShape) shape).getData();
        highlightShape(sameAsSelected ? null : shape, chart);
    }
}
