package com.zoho.charts.model.highlights;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.helper.BarHelper;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Highlighter for bar-like charts.
 */
public class BarHighlighter extends ChartHighlighter {

    /**
     * Variable to store the stack value for continuous positive values.
     */
    protected double positiveStackValue = 0.0;

    /**
     * Variable to store the stack value for continuous negative values.
     */
    protected double negativeStackValue = 0.0;

    /**
     * Reusable point that receives the pixel position of an entry.
     */
    protected MPPointF pixels = MPPointF.getInstance(0, 0);

    /**
     * ChartType of the series for which the highlighting is to be done.
     */
    ZChart.ChartType chartType;

    /**
     * Constructor
     *
     * @param chart Instance of the {@link ZChart}
     * @param type  Type of the series for which the highlighting is to be done
     */
    public BarHighlighter(ZChart chart, ZChart.ChartType type) {
        super(chart);
        this.chartType = type;
    }

    /**
     * Get the closest highlights by pixels.
     * <p/>
     * Case 1: Check if any of the bars exist in the {@link #mChart} at the pixel region specified by x and y values.
     * If false, then
     * Case 2: Find the nearest highlighted bar. The rule considered is that, only
     * those bars which are of the same x coordinate value as the value of the nearest bar, are elligible to be highlighted.
     *
     * @param highlights    List of current highlights
     * @param x             Touched region x value
     * @param y             Touched region y value
     * @param axisDependency {@link YAxis.AxisDependency} of the {@link DataSet} to be considered
     * @param minSelectionDistance Distance below which a highlight is picked in case 2
     * @return              Closest highlight
     */
    @Override
    public Highlight getClosestHighlightByPixel(List<Highlight> highlights, float x, float y, YAxis.AxisDependency axisDependency, float minSelectionDistance) {
        // buildHighlights moves neededX only for an entry strictly closer than xDistance.
        // Resetting to MAX_VALUE lets the next pass start fresh.
        this.xDistance = Float.MAX_VALUE;

        /*Case 1*/
        for (int i = 0; i < highlights.size(); i++) {
            Highlight highlight = highlights.get(i);
            if (axisDependency != null && highlight.getAxis() != axisDependency) {
                continue;
            }
            // The data index is a position in the entry list that buildHighlights stored for this
            // set, not an index into the set.
            Entry entry = closestEntryForSetMap.get(highlight.getDataSetIndex()).get(highlight.getDataIndex());
            IShape shape = mChart.getShapeForObject(entry);
            // A touch inside a bar's bounds wins at once, whatever the distances.
            if (shape instanceof BarShape && BarHelper.barContains(shape.getBound(), mChart.isRotated(), x, y)) {
                return highlight;
            }
        }

        /*Case 2*/
        Highlight closest = null;
        // Only highlights nearer than minSelectionDistance qualify. If none do, null is returned.
        float distance = minSelectionDistance;
        for (int i = 0; i < highlights.size(); i++) {
            Highlight highlight = highlights.get(i);

            if ( axisDependency != null && highlight.getAxis() != axisDependency ) {
                continue;
            }

            Entry entry = closestEntryForSetMap.get(highlight.getDataSetIndex()).get(highlight.getDataIndex());
            // Only entries at the shared closest x compete, so a nearer bar at another x is never
            // picked. Exact equality holds because neededX is copied from an entry's x.
            if (entry.getX() == neededX) {
                float distanceFromThisHighlight = this.getDistanceBetweenTwoPoints(x, y, highlight);
                if (distanceFromThisHighlight < distance) {
                    closest = highlight;
                    distance = distanceFromThisHighlight;
                }
            }
        }

        return closest;
    }

    /**
     * Resets the stack values and returns the distance between the given point and the highlight's pixel position.
     *
     * @param x1
     * @param y1
     * @param highlight
     * @return
     */

    @Override
    public float getDistanceBetweenTwoPoints(float x1, float y1, Highlight highlight) {

        // Any distance query also clears the stack totals built by buildHighlights.
        positiveStackValue = 0.0;
        negativeStackValue = 0.0;

        double dx = x1 - highlight.getXPx();
        double dy = y1 - highlight.getYPx();

        // This is the straight-line pixel distance. For example, a touch at (10, 10) and a
        // highlight at (13, 14) give 5.
        return (float) Math.hypot(dx, dy);
    }

    /**
     * Resets the stack values and returns the highlight found by the base highlighter.
     *
     * @param x             touched region x value
     * @param y             touched region y value
     * @return              Highlight for the touched region
     */
    @Override
    public Highlight getHighlight(float x, float y) {

        // The totals start at zero for each touch, so buildHighlights sums only this query's
        // entries.
        positiveStackValue = 0.0;
        negativeStackValue = 0.0;

        return super.getHighlight(x, y);
    }

    @Override
    public List<Highlight> buildHighlights(DataSet set, int dataSetIndex, double xVal, DataSet.Rounding rounding) {
        List<Highlight> highlights = new ArrayList<>();

        BarPlotOptions options = (BarPlotOptions) mChart.getPlotOptions().get(ZChart.ChartType.BAR);

        /*Checks if the chart is supported*/
        if( !isChartTypeSupported(set.chartType) ) {
            // Unsupported types return before closestEntryForSetMap is updated for this data set
            // index.
            return highlights;
        }

        List<Entry> entries = new ArrayList<>();
        Entry e = set.getEntryForXValue(xVal, Double.NaN, rounding);

        /*Calculates the closest X value*/
        if (e != null && Math.abs(e.getX() - xVal) < xDistance) {
            // Keeps the smallest x gap seen across the sets in this pass. For a touch at x 4.6,
            // sets matching at 4 and at 5 leave neededX at 5, with a gap of 0.4.
            xDistance = Math.abs(e.getX() - xVal);
            neededX = e.getX();
        }

        /*If an entry is found, the visible entries for the particular xValue is obtained*/
        if (e != null) {
            entries = set.getVisibleEntriesForXValue(e.getX());
        }

        // The list is stored even when empty, so this index always maps to the latest lookup.
        closestEntryForSetMap.put(dataSetIndex, entries);

        if (entries.size() == 0) {
            return highlights;
        }

        /*The positive and negative stack values are also calculated for each set of data, and highlights are built for each
         * of the entries*/
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);

            // Positive and negative values are summed separately. For y values 3, -2 and 5, the
            // totals are 8 and -2.
            positiveStackValue = entry.getY() > 0 ? positiveStackValue + entry.getY() : positiveStackValue;
            negativeStackValue = entry.getY() < 0 ? negativeStackValue + entry.getY() : negativeStackValue;

            // pixels is reused for every entry. Its coordinates are copied into the Highlight
            // before the next entry overwrites them.
            getPxPoints(entry, set, dataSetIndex, pixels);

            IShape shape = mChart.getShapeForObject(entry);

            if (shape instanceof BarShape) {
                // i is the position in entries, matching the lookup in getClosestHighlightByPixel.
                // Entries with no BarShape get no highlight, so the indexes can skip values.
                highlights.add(new Highlight(entry.getX(), entry.getY(), pixels.x, pixels.y, dataSetIndex, i, set.getAxisDependency()));
            }
        }

        return highlights;
    }

    /**
     * These bar-based types share this highlighter. Any other type gets no highlights.
     */
    public boolean isChartTypeSupported(ZChart.ChartType type) {
        switch (type) {
            case BAR:
            case MARIMEKKO:
            case WATERFALL:
            case BOXPLOT:
            case BAR_RANGE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Converts the entry's final stored x and y values to pixels. The set's axis index picks both
     * the stored values and the Y transformer, so values must exist for this entry.
     */
    public void getPxPoints(Entry entry, DataSet set, int dataSetIndex, MPPointF pixels) {
        HashMap<Integer, double[]> map = mChart.getFinalYDataValues().get(set.getAxisIndex()).get(dataSetIndex);
        double[] values = map.get(set.getEntryIndex(entry));
        double x = values[0];
        double y = values[1];
        pixels.x = mChart.getXTransformer().getPixelForValue(x);
        pixels.y = mChart.getYTransformer(set.getAxisIndex()).getPixelForValue(y);
    }

}
