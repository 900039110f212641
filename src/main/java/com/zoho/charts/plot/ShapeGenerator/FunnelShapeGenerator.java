package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;
import android.graphics.RectF;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.FunnelPlotObject;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a funnel from the first visible funnel data set: one slice per valid entry, stacked from
 * the top of the content, each as tall as the content shared equally and with its top edge as
 * wide (relative to the content width) as its value relative to the largest value, narrowing to
 * the next slice's width.
 */
public class FunnelShapeGenerator extends TextShapeGenerator {

    /** The entries that get a slice: visible, with a value that is a number above 0. */
    public static List<Entry> getValidEntries(List<Entry> entries) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : entries) {
            if (e.isVisible && !Double.isNaN(e.getY()) && e.getY() > 0) {
                out.add(e);
            }
        }
        return out;
    }

    public static void generatePlotShapes(ZChart chart) {
        IPlotObject plotObject = chart.getPlotObjects().get(ZChart.ChartType.FUNNEL);
        if (!(plotObject instanceof FunnelPlotObject) || chart.getData() == null) {
            return;
        }
        List<IShape> slices = new ArrayList<>();
        DataSet set = null;
        for (DataSet s : chart.getData().getDataSetByType(ZChart.ChartType.FUNNEL)) {
            if (s.isVisible()) {
                set = s;
                break;
            }
        }
        if (set != null) {
            List<Entry> entries = getValidEntries(set.getValues());
            double max = 0;
            for (Entry e : entries) {
                max = Math.max(max, e.getY());
            }
            RectF content = chart.getViewPortHandler().getContentRect();
            int n = entries.size();
            float height = n == 0 ? 0 : content.height() / n;
            for (int i = 0; i < n; i++) {
                Entry e = entries.get(i);
                float top = content.top + i * height;
                float topWidth = (float) (content.width() * e.getY() / max);
                float bottomWidth = i + 1 < n ? (float) (content.width() * entries.get(i + 1).getY() / max) : topWidth;
                float cx = content.centerX();
                DataPathShape slice = new DataPathShape(cx - topWidth / 2f, top);
                slice.lineTo(cx + topWidth / 2f, top);
                slice.lineTo(cx + bottomWidth / 2f, top + height);
                slice.lineTo(cx - bottomWidth / 2f, top + height);
                slice.close();
                slice.setStyle(Paint.Style.FILL);
                slice.setColor(set.getColor(set.getEntryIndex(e)));
                slice.setData(e);
                slices.add(slice);
            }
        }
        PlotSeries series = new PlotSeries();
        series.setShapeList(slices);
        ((FunnelPlotObject) plotObject).setFunnelSeries(series);
    }
}
