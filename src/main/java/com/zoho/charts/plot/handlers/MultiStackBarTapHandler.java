package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.BarHelper;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a bar of a multi or stacked bar chart selects that bar's entry (the other bars turn
 * gray); tapping the selected bar again, or empty space, clears the selection.
 */
public class MultiStackBarTapHandler implements ChartEventHandler {

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer) {
        List<Entry> selected = null;
        ZChart.ChartType type = ZChart.ChartType.BAR;
        if (shape instanceof BarShape && ((BarShape) shape).getData() instanceof Entry) {
            Entry entry = (Entry) ((BarShape) shape).getData();
            List<Entry> last = chart.getLastSelectedEntries();
            if (last == null || last.size() != 1 || last.get(0) != entry) {
                selected = new ArrayList<>();
                selected.add(entry);
            }
            DataSet dataSet = chart.getData().getDataSetForEntry(entry);
            if (dataSet != null) {
                type = dataSet.chartType;
            }
        }
        BarHelper.highlightEntries(chart, selected, type);
    }
}
