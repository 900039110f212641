package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.BarHelper;
import com.zoho.charts.plot.listener.GestureState;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.List;

/**
 * The pan of single and multi bar charts. The first move of a gesture fixes it as a DRILL or a
 * PAN: along the value axis on a bar it drills, dragging that bar shorter; released past half of
 * its length, the bar's entry is removed (with several visible data sets, the bar's whole data
 * set), otherwise the bar springs back. Any other gesture pans the plot like
 * {@link SimplePanHandler}.
 */
public class SingleMultiBarPanHandler extends SimplePanHandler {

    public enum Action {
        NONE, PAN, DRILL
    }

    private static final long REMOVE_DURATION = 300L;

    private Action action = Action.NONE;
    private boolean beginHandled = false;
    private BarShape selectedShape;
    private float origY, origHeight, dragged;

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer) {
        if (!(recognizer instanceof ScrollEventRecognizer) || recognizer.state == null) {
            return;
        }
        ScrollEventRecognizer scroll = (ScrollEventRecognizer) recognizer;
        boolean rotated = chart.isRotated();
        switch (recognizer.state) {
            case BEGIN:
                action = Action.NONE;
                beginHandled = true;
                dragged = 0;
                selectedShape = shape instanceof BarShape ? (BarShape) shape : null;
                if (selectedShape != null) {
                    origY = BarHelper.getY(rotated, selectedShape);
                    origHeight = BarHelper.getHeight(rotated, selectedShape);
                }
                return;
            case UPDATE:
                if (action == Action.NONE) {
                    float dx = Math.abs(scroll.distanceX), dy = Math.abs(scroll.distanceY);
                    boolean alongValueAxis = rotated ? dx > dy : dy >= dx;
                    action = alongValueAxis && selectedShape != null ? Action.DRILL : Action.PAN;
                }
                if (action == Action.DRILL) {
                    drag(chart, rotated ? scroll.distanceX : scroll.distanceY);
                    return;
                }
                break;
            case END:
                if (action == Action.DRILL) {
                    finishDrill(chart);
                    reset();
                    return;
                }
                break;
        }
        if (action != Action.DRILL && beginHandled) {
            super.execute(event, shape, chart, recognizer);
        }
        if (recognizer.state == GestureState.END) {
            reset();
        }
    }

    /** Moves the bar's free end by the drag (never past its base) and redraws. */
    private void drag(ZChart chart, float distance) {
        boolean rotated = chart.isRotated();
        // A drag towards the base shortens the bar: downwards on an upright bar, leftwards on a rotated one.
        dragged += rotated ? -distance : distance;
        float shrink = Math.max(0f, Math.min(Math.abs(origHeight), dragged));
        float sign = Math.signum(origHeight == 0 ? 1 : origHeight);
        float newHeight = origHeight - sign * shrink;
        BarHelper.setHeight(rotated, selectedShape, newHeight);
        if (!rotated) {
            // An upright bar keeps its bottom edge: the top moves down as it shortens.
            BarHelper.setY(rotated, selectedShape, origY + sign * shrink);
        }
        chart.invalidate();
    }

    private void finishDrill(ZChart chart) {
        boolean rotated = chart.isRotated();
        boolean remove = origHeight != 0 && dragged > Math.abs(origHeight) / 2f
                && selectedShape.getData() instanceof Entry;
        if (remove) {
            Entry entry = (Entry) selectedShape.getData();
            DataSet dataSet = chart.getData().getDataSetForEntry(entry);
            List<DataSet> visible = dataSet == null ? new ArrayList<DataSet>()
                    : ChartData.getVisibleDataSetByType(chart.getData().getDataSets(), dataSet.chartType);
            if (visible.size() > 1) {
                List<DataSet> sets = new ArrayList<>();
                sets.add(dataSet);
                chart.removeDataSets(sets, REMOVE_DURATION);
                return;
            }
            int visibleEntries = 0;
            if (dataSet != null) {
                for (Entry e : dataSet.getValues()) {
                    if (e.isVisible) visibleEntries++;
                }
            }
            if (visibleEntries > 1) {
                List<Entry> entries = new ArrayList<>();
                entries.add(entry);
                chart.removeEntries(entries, REMOVE_DURATION);
                return;
            }
        }
        // Short of the threshold (or the last bar): back to where it started.
        BarHelper.setY(rotated, selectedShape, origY);
        BarHelper.setHeight(rotated, selectedShape, origHeight);
        chart.invalidate();
    }

    private void reset() {
        action = Action.NONE;
        beginHandled = false;
        selectedShape = null;
        dragged = 0;
    }
}
