/*
 * Turns chart data into a color scale and the legend entries that describe it, and then answers
 * color lookups against that scale. prepareLegendEntries is the entry point. It fills dColors,
 * then either derives categories or a min/max from the chart's datasets (when no stops, categories
 * or ranges were set) or uses the configured ones. From those it builds tempStops, tempColors,
 * tempCategories and axisMin/axisMax, hands the current selection to the chart and returns the
 * legend. getColor, indexOfColourValue and indexOfCategory read that shared temp state, so they
 * reflect whatever the last prepareLegendEntries call built.
 */
package com.zoho.charts.plot.components;

import android.graphics.Color;

import com.zoho.charts.ColorArrayDeserializer;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.data.LegendEntry;
import com.zoho.charts.model.property.Range;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.IPlotOptions;
import com.zoho.charts.plot.utils.InterpolatorInstanciator;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public class ColorAxis {

    /**
     * Chooses how values map to colors: by dataset or entry position, by category name, by
     * interpolation between stops, or by membership in fixed ranges.
     */
    public enum Type {
        DISCRETE,
        DISCRETE_CONTINUES,
        LINEAR,
        LINEAR_RANGE
    }
    /**
     * Upper bound of the current stops; -Double.MAX_VALUE is the marker for no bound computed yet.
     */
    private double axisMax;

    /**
     * Lower bound of the current stops; Double.MAX_VALUE is the marker for no bound computed yet.
     */
    private double axisMin;

    @JsonAdapter(ColorArrayDeserializer.class)
    private int[] colors = {};             //Colors user assigns
    @JsonAdapter(ColorArrayDeserializer.class)
    private int[] dColors = {};            //Colors used for every type

    @JsonAdapter(ColorArrayDeserializer.class)
    private int[] tempColors = {};         // collect all dColors (user assigns + colors inserted in dataset )

    private String[] categories;               //DISCRETE_CONTINUES
    private Type legendType = Type.DISCRETE; // discrete, discrete continues (category), linear, range
    /**
     * NaN means unset; otherwise it replaces the computed upper bound and may add an extra stop.
     */
    private double maxValue;
    /**
     * NaN means unset; otherwise it replaces the computed lower bound and may add an extra stop.
     */
    private double minValue;
    private Range[] ranges;                 //LINEAR_RANGE
    private double[] stops = {};           // LINEAR

    private double[] tempStops = {};       // collect all stops (user assigns + stops inserted in dataset)
    private String[] tempCategories = {};      //collect all category (user assigns + categories inserted in dataset)


    /**
     * Min and max start inverted so that the first real value seen replaces each of them.
     */
    public ColorAxis () {
        categories = new String[0];
        ranges=new Range[0];
        minValue = Double.NaN;
        maxValue = Double.NaN;
        axisMin = Double.MAX_VALUE;
        axisMax = (-(Double.MAX_VALUE));
    }

    /**
     * Takes the largest value at objectData[index] over the leaf entries under e. A leaf whose
     * value is NaN, or whose objectData is too short, yields -Double.MAX_VALUE, so it never wins.
     * For example, leaves holding 3, NaN and 7 give 7.
     */
    private double computeMaxOnEntryForLinear(Entry e, int index) {
        double val = -(Double.MAX_VALUE);
        if(e.childEntries.isEmpty()) {
            if(e.objectData != null && e.objectData.size() > index) {
                double temp = (double) e.objectData.get(index);
                return !Double.isNaN(temp) ? temp : val;
            }
        }
        for(Entry child : e.childEntries) {
            val = Math.max(val, computeMaxOnEntryForLinear(child, index));
        }
        return val;
    }

    /**
     * Walks every dataset. Labels of non-pie, non-funnel datasets become categories when there is
     * no colour index or the type is DISCRETE. Otherwise each entry contributes a category
     * (DISCRETE_CONTINUES), its x string (pie or funnel in the fallback branch), or its linear min
     * and max.
     */
    private void computeMinMax(ZChart chart) {
        ArrayList<String> categories = new ArrayList<>();
        double minVal = Double.MAX_VALUE;
        double maxVal = -(Double.MAX_VALUE);
        Iterator<DataSet> itr = chart.getData().getDataSets().iterator();
        while (itr.hasNext()) {
            DataSet dataSet = itr.next();
            ZChart.ChartType chartType = dataSet.chartType;
            IPlotOptions plotOptions = chart.getPlotOptions().get(chartType);
            if((plotOptions.colourIndex == -1 || legendType == Type.DISCRETE) && chartType != ZChart.ChartType.PIE && chartType != ZChart.ChartType.FUNNEL) {
                if(dataSet.getLabel() != null && !categories.contains(dataSet.getLabel())) {
                    categories.add(dataSet.getLabel());
                }
                continue;
            }
            for(Entry entry : dataSet.getValues()) {
                if(plotOptions.colourIndex != -1 && legendType != Type.DISCRETE) {
                    if (legendType == Type.DISCRETE_CONTINUES) {
                        // objectData[colourIndex] is cast to String, so this column must hold text
                        // for DISCRETE_CONTINUES.
                        String category = (String) entry.objectData.get(plotOptions.colourIndex);
                        if (!categories.contains(category)){ //prevent duplication of categories
                            categories.add(category);
                        }
                    } else {
                        double minEntry = computeMinOnEntryForLinear(entry, plotOptions.colourIndex);
                        if(minEntry < minVal) {
                            minVal = minEntry;
                        }
                        double maxEntry = computeMaxOnEntryForLinear(entry, plotOptions.colourIndex);
                        if(maxEntry > maxVal) {
                            maxVal = maxEntry;
                        }
                    }
                } else {
                    // Unlike the other category additions, this one has no contains check, so
                    // repeated x strings each take their own slot.
                    categories.add(entry.getxString());  // for discrete and discrete continues collect the  categories from pie,funnel entries
                }
            }
        }
        // Any category found overrides the linear bounds with slot positions; for example, three
        // categories give min 0 and max 2.
        if(!categories.isEmpty()) {
            maxVal = categories.size() - 1;
            minVal = 0;
            tempCategories = new String[categories.size()];
            int i = 0;
            for(String label : categories) {
                tempCategories[i++] = label;
            }
        }

        // When nothing was found the markers are restored, and the caller skips building stops.
        if(minVal != Double.MAX_VALUE && maxVal != (-(Double.MAX_VALUE))) {
            axisMin =  minVal;
            axisMax = maxVal;
            // A user-set minValue or maxValue replaces the bound found in the data.
            if(!Double.isNaN(minValue)) {
                axisMin = minValue;
            }
            if(!Double.isNaN(maxValue)) {
                axisMax = maxValue;
            }
        } else {
            axisMin = Double.MAX_VALUE;
            axisMax = (-(Double.MAX_VALUE));
        }
    }

    /**
     * Mirrors the max search: NaN or missing leaf values yield Double.MAX_VALUE, so they never
     * become the minimum.
     */
    private double computeMinOnEntryForLinear(Entry e, int index) {
        double val = Double.MAX_VALUE;
        if(e.childEntries.isEmpty()) {
            if(e.objectData != null && e.objectData.size() > index) {
                double temp = (double) e.objectData.get(index);
                return !Double.isNaN(temp) ? temp : val;
            }
        }
        for(Entry child : e.childEntries) {
            val = Math.min(val, computeMinOnEntryForLinear(child, index));
        }
        return val;
    }

    /**
     * Used for every non-LINEAR type. LINEAR_RANGE takes the first range containing obj, and
     * DISCRETE_CONTINUES takes the category's position. Any other type takes entryIndex. Each
     * position wraps around dColors; for example, index 7 with 5 colors gives dColors[2]. A miss
     * or a negative entryIndex gives LTGRAY.
     */
    private int getColorsForDiscrete(Object obj, int entryIndex) {
        int Default = Color.LTGRAY;
        int color = Default;

        if (legendType == Type.LINEAR_RANGE) {
            for (int i = 0; i < ranges.length; i++) {
                // obj is cast to Double here, so range lookups need a boxed double.
                if (ranges[i].contains((Double) obj)) {
                    color = dColors[i % dColors.length];
                    break;
                }
            }
        } else if (legendType == Type.DISCRETE_CONTINUES) {
            for (int i = 0; i < tempCategories.length; i++) {
                if (tempCategories[i] != null && tempCategories[i].equals(obj)) {
                    color = dColors[i % dColors.length];
                    break;
                }
            }
        } else if(entryIndex >= 0) {
            return dColors[entryIndex % dColors.length];
        }
        return color;
    }

    /**
     * Builds one legend entry per item of the current scale. LINEAR gives a single gradient entry,
     * LINEAR_RANGE one per range, and DISCRETE_CONTINUES one per non-null category. Any other type
     * goes through the datasets.
     */
    private ArrayList<LegendEntry> getLegendEntries(ZChart chart) {
        ArrayList<LegendEntry> legendEntries = new ArrayList<>();


        // With neither stops nor categories prepared there is nothing to show, so the list is
        // empty.
        if(tempStops.length == 0 && tempCategories.length == 0) {
            return legendEntries;
        }

        if(legendType == Type.LINEAR) {
            LegendEntry entry = new LegendEntry();
            entry.type = legendType;
            entry.colors = tempColors;
            entry.data = tempStops;
            entry.label = "linear";
            legendEntries.add(entry);
            return legendEntries;
        }

        if(legendType == Type.LINEAR_RANGE) {
            for (int i = 0; i < ranges.length; i++) {

                Range range = ranges[i];

                LegendEntry legendEntry = new LegendEntry();
                legendEntry.type = legendType;
                legendEntry.colors = new int[]{dColors[i % dColors.length]};
                legendEntry.data = range;
                legendEntry.label = range.from + "-" + range.to;
                legendEntries.add(legendEntry);
            }
            return legendEntries;
        }

        if(legendType == Type.DISCRETE_CONTINUES) {
            for (int i = 0; i < tempCategories.length; i++) {
                String category = tempCategories[i];
                if (category == null) {
                    continue;
                }
                LegendEntry legendEntry = new LegendEntry();
                legendEntry.type = legendType;
                legendEntry.colors = new int[]{tempColors[i % dColors.length]};  // uses tempColors rather than dColors
                legendEntry.data = category;
                legendEntry.label = category;
                legendEntries.add(legendEntry);
            }
            return legendEntries;
        }

        //dataset based
        int dataSetIndex = 0, index = 0;
        // index counts datasets, while dataSetIndex counts legend slots. A pie or funnel dataset
        // advances the slot count by its entry count, and other datasets advance it by one. Labels
        // follow dataSetIndex and colors follow index. For example, a three-entry pie followed by
        // a bar gives the bar label slot 3 but color slot 1.
        while(index < chart.getData().getDataSets().size()) {
            DataSet dataSet = chart.getData().getDataSetByIndex(index);
            // Datasets without a label still enter here so that a pie or funnel can list its
            // entries. An unlabeled dataset of any other type leaves at the label check without
            // taking a label slot.
            if(dataSet.isNeedLegend() || dataSet.getLabel() == null) {
                if(dataSet.chartType == ZChart.ChartType.PIE || dataSet.chartType == ZChart.ChartType.FUNNEL) {
                    int i = dataSetIndex;
                    for(Entry entry : dataSet.getValues()) {
                    	// Entries with NaN x or y still use up a slot, so the later entries keep
                    	// the color and label that match their position.
                    	if(Double.isNaN(entry.getX()) || Double.isNaN(entry.getY())) {
                    		 ++i;
                    		continue;
                    	}
                        LegendEntry legendEntry = new LegendEntry();
                        legendEntry.type = legendType;
                        legendEntry.colors = new int[] {tempColors[i % tempColors.length]}; // uses tempColors rather than dColors
                        legendEntry.data = entry;
                        legendEntry.label = tempCategories[i % tempCategories.length];
                        legendEntry.isAvailable = entry.isVisible;
                        legendEntries.add(legendEntry);
                        ++i;
                    }
                    dataSetIndex = i;
                    ++index;
                    continue;
                }
                if(dataSet.getLabel() == null) {
                    ++index;
                    continue;
                }
                LegendEntry legendEntry = new LegendEntry();
                legendEntry.type = legendType;
                legendEntry.colors = new int[]{tempColors[index % tempColors.length]}; // uses tempColors rather than dColors
                legendEntry.data = dataSet;
                legendEntry.label = tempCategories[dataSetIndex % tempCategories.length];
                legendEntry.isAvailable = dataSet.isVisible();
                legendEntries.add(legendEntry);
            }
            dataSetIndex++;
            ++index;
        }

        return legendEntries;
    }

    /**
     * Assigns each category the stop equal to its position and a color cycled from dColors. For
     * example, three categories with two colors give stops 0, 1, 2 and colors c0, c1, c0, with the
     * axis running from 0 to 2. It expects at least one category; with none, reading tempStops[0]
     * throws.
     */
    private void prepareDiscreteContinuesStops(String[] categories) {
        //TODO : categories ,tempCategories ,  tempStops need to handle duplication
        tempStops = new double[categories.length];
        tempColors = new int[categories.length];

        for (int i = 0; i < categories.length; i++) {
            tempStops[i] = i;
            tempColors[i] = dColors[i % dColors.length];
        }
        axisMin = tempStops[0];
        axisMax = tempStops[categories.length - 1];

        tempCategories = categories;
    }

    /**
     * Expects at least one stop, in ascending order, since the first and last stops set the axis.
     * A set minValue or maxValue that differs from those ends is added as an extra stop at the
     * front or back. For example, stops {10, 50} with minValue 0 give {0, 10, 50} and an axis from
     * 0 to 50. Colors are taken by output position, so an added front stop shifts every later
     * color by one.
     */
    private void prepareLinearStops(double[] stops) {
        axisMin = stops[0];
        axisMax = stops[stops.length - 1];
        int length = stops.length;

        if(!Double.isNaN(minValue) && minValue != axisMin) {
            ++length;
        }

        if(!Double.isNaN(maxValue) && maxValue != axisMax) {
            ++length;
        }

        tempStops = new double[length];
        tempColors = new int[length];

        int pos = 0;

        if (!Double.isNaN(minValue)) {
            if(minValue != axisMin) {
                axisMin = minValue;
                tempStops[pos] = minValue;
                tempColors[pos] = dColors[pos % dColors.length];
                ++pos;
            }
        }

        for (double stop : stops) {
            tempStops[pos] = stop;
            tempColors[pos] = dColors[pos % dColors.length];
            ++pos;
        }

        if (!Double.isNaN(maxValue)) {
            if(maxValue != axisMax) {
                axisMax = maxValue;
                tempStops[pos] = maxValue;
                tempColors[pos] = dColors[pos % dColors.length];
            }
        }
    }

    /**
     * Reports the full current selection to the chart: the two axis bounds for LINEAR, every range
     * for LINEAR_RANGE, and otherwise every category.
     */
    private void setCurrentColorData(ZChart chart) {
        ArrayList<Object> values = new ArrayList<>();
        switch (legendType) {
            case LINEAR:
                values.add(axisMin);
                values.add(axisMax);
                break;
            case LINEAR_RANGE:
                for(Range range : getRanges()) {
                    values.add(range);
                }
                break;
            default:

                for(String val : tempCategories) {
                    values.add(val);
                }
                break;
        }
        chart.setSelectedColorObject(values);
    }

    public int[] getAxisColors() {
        return dColors;
    }

    public String[] getCategories() {
        return categories;
    }

    /**
     * Returns LTGRAY for null or NaN input. Any type other than LINEAR is passed to
     * getColorsForDiscrete with the entry index. LINEAR finds the segment holding y and blends its
     * two end colors. For example, with stops {0, 10, 50}, y = 30 falls in segment 1, giving a
     * fraction of (30 - 10) / 40 = 0.5.
     */
    public int getColor(Object obj, int index) {

        double y;

        if ((legendType == Type.DISCRETE_CONTINUES) || (legendType == Type.DISCRETE)) {
            if (obj == null) {
                return Color.LTGRAY;
            }
            y = indexOfCategory((String) obj);
        } else {
            if (obj == null) {
                return Color.LTGRAY;
            }
            // For the non-category types obj must be a boxed Double, since this cast unboxes it.
            y = (double) obj;
            if (Double.isNaN(y)) {
                return Color.LTGRAY;
            }
        }

        int colorIndex = -1, nextColorIndex;
        if (legendType != Type.LINEAR) {
            return getColorsForDiscrete(obj, index);
        }

        // A value of -1 means y lies outside the axis or fewer than two stops exist.
        colorIndex = indexOfColourValue(y);
        if(colorIndex == -1){
            return Color.LTGRAY;
        }

        nextColorIndex = colorIndex + 1;

        double startStop = tempStops[colorIndex];
        double endStop = tempStops[nextColorIndex];

        // The clamps catch a y slightly past a stop. They do not catch NaN, which is why the
        // equal-stops case below overrides the fraction.
        double interpolationFraction = (y - startStop) / (endStop - startStop);
        if(interpolationFraction > 1F){
            interpolationFraction = 1F;
        } else if(interpolationFraction < 0F){
            interpolationFraction = 0F;
        }

        // Equal stops make the fraction 0/0, which is NaN, so it is set to the midpoint instead.
        if(startStop == endStop) {
            interpolationFraction = .5F;
        }

        return InterpolatorInstanciator.getColorInterpolator(tempColors[colorIndex % tempColors.length],
                tempColors[nextColorIndex % tempColors.length]).interpolate(interpolationFraction);
    }

    public int[] getColors() {
        return colors;
    }

    public Type getLegendType() {
        return legendType;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public Range[] getRanges() {
        return ranges;
    }

    public double[] getStops() {
        return stops;
    }

    /**
     * Returns the position of the first equal, non-null entry in tempCategories, or -1 if there is
     * none.
     */
    public int indexOfCategory(String obj) {
        String category = obj;
        for (int i = 0; i < tempCategories.length; i++) {
            if (tempCategories[i] != null && tempCategories[i].equals(category)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the lower index of the first segment whose upper stop is at least y. A y exactly on
     * an inner stop belongs to the lower segment; for example, with stops {0, 10, 50}, y = 10
     * gives 0.
     */
    public int indexOfColourValue(double y) {

        if(y < axisMin || y > axisMax) {
            return -1;
        }

        int i = 1;
        while (i < tempStops.length) {
            if (y <= tempStops[i]) {
                return i - 1;
            }
            i++;
        }
        return -1;
    }

    /**
     * Collect all colors from all the datasets
     * @param dataSets
     */
    public void prepareColors(List<DataSet> dataSets) {
        // Colors the user assigned take precedence and are copied into dColors as they are.
        if (colors.length != 0) {
            dColors = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                dColors[i] = colors[i];
            }
            return;
        }

        // With no user colors, each dataset's colors are joined in dataset order.
        ArrayList<Integer> dataSetColors = new ArrayList<>();
        for (DataSet set : dataSets) {
            dataSetColors.addAll(set.getColors());
        }

        if (dataSetColors.size() > 0) {
            dColors = new int[dataSetColors.size()];
            for (int i = 0; i < dataSetColors.size(); i++) {
                dColors[i] = dataSetColors.get(i);
            }
        } else {
            // The two-color fallback keeps dColors non-empty, so the modulo lookups elsewhere
            // never divide by zero.
            dColors = new int[2];
            dColors[0] = Color.YELLOW;
            dColors[1] = Color.GREEN;
        }
    }

    /**
     * Must run before color lookups. The order matters: dColors first, then stops, then the
     * selection, then the legend, since each step reads what the one before produced.
     */
    public ArrayList<LegendEntry> prepareLegendEntries(ZChart chart) {

        prepareColors(chart.getData().getDataSets());

        // When nothing was configured, the scale is derived entirely from the data.
        if(stops.length == 0 && categories.length == 0 && ranges.length == 0) {
            computeMinMax(chart);
            if ((legendType == Type.DISCRETE || legendType == Type.DISCRETE_CONTINUES)
                    && tempCategories.length != 0) {
                // DISCRETE also goes through the category path, so dataset labels get stops 0 to
                // n-1.
                prepareDiscreteContinuesStops(tempCategories);
            } else if ((legendType == Type.LINEAR || legendType == Type.LINEAR_RANGE) && axisMin != Double.MAX_VALUE && axisMax != (-(Double.MAX_VALUE))) {
                // taken min max from dataset
                legendType = Type.LINEAR;
                // axisMin and axisMax already include any minValue or maxValue override.
                // prepareLinearStops therefore finds them equal and adds no extra stops.
                prepareLinearStops(new double[]{axisMin, axisMax});
            }
        } else {
            switch (legendType) {
                case LINEAR:
                    prepareLinearStops(stops);
                    break;
                case LINEAR_RANGE:
                    prepareRangeStops();
                    break;
                default:
                    // DISCRETE and DISCRETE_CONTINUES both use the configured categories.
                    prepareDiscreteContinuesStops(categories);
                    break;
            }
        }

        setCurrentColorData(chart);
        return getLegendEntries(chart);
    }

    /**
     * Each range adds two stops. Every range after the first starts at from + 1, so ranges {0-10}
     * and {10-20} give stops 0, 10, 11, 20 and an axis from 0 to 20. tempColors holds one color
     * per range, half as many as the stops. At least one range is expected; with none, reading
     * tempStops[0] throws.
     */
    public void prepareRangeStops() {
        tempStops = new double[ranges.length * 2];
        tempColors = new int[ranges.length];
        int j = 0;
        for (int i = 0; i < ranges.length; i++) {
            Range range = ranges[i];
            tempColors[i] = dColors[i % dColors.length];
            if (i == 0) {
                tempStops[j++] = range.from;
            } else {
                tempStops[j++] = range.from + 1; // to avoid overlapping the previous range
            }
            tempStops[j++] = range.to;
        }
        axisMin = tempStops[0];
        axisMax = tempStops[tempStops.length - 1];
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /**
     * prepareLegendEntries may change a data-derived LINEAR_RANGE to LINEAR, so read the type back
     * after preparing.
     */
    public void setLegendType(Type legendType) {
        this.legendType = legendType;
    }

    /**
     * Pass NaN to clear the override and let the data or stops decide the upper bound.
     */
    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Pass NaN to clear the override and let the data or stops decide the lower bound.
     */
    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    /**
     * A non-empty array switches prepareLegendEntries from data-derived stops to configured ones.
     */
    public void setRanges(Range[] ranges) {
        this.ranges = ranges;
    }

    public void setStops(double[] stops) {
        this.stops = stops;
    }
}
