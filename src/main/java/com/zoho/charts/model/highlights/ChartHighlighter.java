package com.zoho.charts.model.highlights;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.utils.MPPointD;
import com.zoho.charts.shape.DataPlotObject;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.DataAbstractShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the entry a touch points at on x/y charts: the entries of every visible data set closest
 * to the touched x, and among them the one nearest to the touch in pixels. neededX keeps the x
 * value of the last match, so that a combo chart can prefer the highlighter nearest in x.
 */
public class ChartHighlighter implements IHighlighter {

    protected final ZChart mChart;
    public double neededX = Double.NaN;
    /** How far in x the closest entry found so far lies from the touched x. */
    protected double xDistance = Double.MAX_VALUE;
    /** The entries at the matched x, per data set index, that the highlights point into. */
    protected final java.util.HashMap<Integer, List<Entry>> closestEntryForSetMap = new java.util.HashMap<>();

    public ChartHighlighter(ZChart chart) {
        this.mChart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        if (mChart.getData() == null) {
            return null;
        }
        float along = mChart.isRotated() ? y : x;
        double xVal = mChart.getXTransformer().getValueForPixel(along);
        List<Highlight> highlights = new ArrayList<>();
        List<DataSet> sets = mChart.getData().getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet set = sets.get(i);
            if (set.isVisible()) {
                highlights.addAll(buildHighlights(set, i, xVal, DataSet.Rounding.CLOSEST));
            }
        }
        Highlight result = getClosestHighlightByPixel(highlights, x, y, null, Float.MAX_VALUE);
        if (result != null) {
            neededX = result.getX();
        }
        return result;
    }

    @Override
    public Highlight getHighlightForAllSet(float x, float y) {
        return getHighlight(x, y);
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        return mChart.getData() == null ? null : mChart.getData().getEntryForHighlight(highlight);
    }

    /** The highlights of the set's visible entries at the x closest to {@code xVal}. */
    public List<Highlight> buildHighlights(DataSet set, int dataSetIndex, double xVal, DataSet.Rounding rounding) {
        List<Highlight> out = new ArrayList<>();
        Entry closest = set.getEntryForXValue(xVal, Double.NaN, rounding);
        if (closest == null) {
            return out;
        }
        neededX = closest.getX();
        for (Entry e : set.getVisibleEntriesForXValue(closest.getX())) {
            float px = mChart.getXTransformer().getPixelForValue(e.getX());
            float py = mChart.getYTransformer(set.getAxisIndex()).getPixelForValue(e.getY());
            float sx = mChart.isRotated() ? py : px;
            float sy = mChart.isRotated() ? px : py;
            out.add(new Highlight(e.getX(), e.getY(), sx, sy, dataSetIndex, set.getEntryIndex(e), set.getAxisDependency()));
        }
        return out;
    }

    /** The highlight nearest to (x, y) within {@code minSelectionDistance} pixels, on the given side (null: any). */
    public Highlight getClosestHighlightByPixel(List<Highlight> highlights, float x, float y,
                                                YAxis.AxisDependency axisDependency, float minSelectionDistance) {
        Highlight closest = null;
        float distance = minSelectionDistance;
        for (Highlight h : highlights) {
            if (axisDependency != null && h.getAxis() != axisDependency) {
                continue;
            }
            float d = getDistanceBetweenTwoPoints(x, y, h);
            if (d < distance) {
                distance = d;
                closest = h;
            }
        }
        return closest;
    }

    public float getDistanceBetweenTwoPoints(float x1, float y1, Highlight highlight) {
        return (float) Math.hypot(x1 - highlight.getXPx(), y1 - highlight.getYPx());
    }

    /** For charts of shapes (pie, funnel, bubbles, ...): the entry of the shape of {@code type} under (x, y). */
    protected Highlight getHighlightByShape(ZChart.ChartType type, float x, float y) {
        IPlotObject plotObject = mChart.getPlotObjects().get(type);
        if (!(plotObject instanceof DataPlotObject) || ((DataPlotObject) plotObject).getPlotSeries() == null
                || mChart.getData() == null) {
            return null;
        }
        for (IShape shape : ((DataPlotObject) plotObject).getPlotSeries().getShapeList()) {
            if (shape instanceof DataAbstractShape && shape.isEnabled() && shape.contains(x, y)
                    && ((DataAbstractShape) shape).getData() instanceof Entry) {
                Entry e = (Entry) ((DataAbstractShape) shape).getData();
                DataSet set = mChart.getData().getDataSetForEntry(e);
                if (set == null) {
                    set = mChart.getData().getDataSetForChildEntry(e);
                }
                int setIndex = mChart.getData().getIndexOfDataSet(set);
                neededX = e.getX();
                return new Highlight(e.getX(), e.getY(), x, y, setIndex, set == null ? -1 : set.getEntryIndex(e),
                        set == null ? YAxis.AxisDependency.LEFT : set.getAxisDependency());
            }
        }
        return null;
    }
}
