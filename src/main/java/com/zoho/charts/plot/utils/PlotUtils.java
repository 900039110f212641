/*
 * Turns chart data sets into plotting positions, and rebuilds a chart from a JSON description. The
 * bar-grouping methods take category and stack index arrays that refer to the full data set list.
 * They rewrite those arrays against the compacted list of non-empty visible sets from
 * getValidDataSets. getFinalYValuesForSets turns each visible set's entries into x and plotted-y
 * values, stacking them, running waterfall totals or converting them to percentages depending on
 * its flags. zChartRenderer reads the legend and axes with org.json, then reads the color axis,
 * data and plot options with a Gson set up with the two nested deserializers, and writes all of it
 * into the container's chart. The outer class's methods are static and share no fields.
 */
package com.zoho.charts.plot.utils;

import com.google.gson.reflect.TypeToken;
import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.AreaRadarDataSetOption;
import com.zoho.charts.model.datasetoption.BarDataSetOption;
import com.zoho.charts.model.datasetoption.BubbleDataSetOption;
import com.zoho.charts.model.datasetoption.IDataSetOption;
import com.zoho.charts.model.datasetoption.LineDatasetOption;
import com.zoho.charts.model.datasetoption.PackedBubbleDataSetOption;
import com.zoho.charts.model.datasetoption.ScatterDataSetOption;
import com.zoho.charts.model.datasetoption.WaterFallDataSetOption;
import com.zoho.charts.model.datasetoption.WordCloudDatasetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.ColorAxis;
import com.zoho.charts.plot.components.LimitLine;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.container.ChartContainer;
import com.zoho.charts.plot.legend.LegendView;
import com.zoho.charts.plot.plotdata.AreaPlotOption;
import com.zoho.charts.plot.plotdata.AreaRangePlotOption;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.plotdata.BoxPlotOptions;
import com.zoho.charts.plot.plotdata.BubblePiePlotOption;
import com.zoho.charts.plot.plotdata.BubblePlotOptions;
import com.zoho.charts.plot.plotdata.DialPlotOption;
import com.zoho.charts.plot.plotdata.FunnelPlotOption;
import com.zoho.charts.plot.plotdata.GeoMapPlotOptions;
import com.zoho.charts.plot.plotdata.HeatMapPlotOption;
import com.zoho.charts.plot.plotdata.IPlotOptions;
import com.zoho.charts.plot.plotdata.LinePlotOption;
import com.zoho.charts.plot.plotdata.PackedBubblePlotOption;
import com.zoho.charts.plot.plotdata.PiePlotOptions;
import com.zoho.charts.plot.plotdata.RadarPlotOptions;
import com.zoho.charts.plot.plotdata.ScatterPlotOption;
import com.zoho.charts.plot.plotdata.WaterFallPlotOptions;
import com.zoho.charts.plot.plotdata.WordCloudPlotOption;
import com.zoho.charts.shape.MarkerShape;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers; the nested deserializer classes are what zChartRenderer registers
 * with Gson.
 */
public class PlotUtils {

    /**
     * Returns the ratio at which the anchor has to be drawn based of the rotation angle
     * This method can be used dynamically change the ratio when the value of rotation angle changes
     * @param rotationAngle The rotation angle of the label
     * @return The ratio at which the anchor has to be drawn
     */
    public static float anchorRatioForRotationAngle(float rotationAngle) {
        // A zero angle keeps the full ratio of 1; only non-zero angles go through the 45-degree
        // interval logic.
        float ratio = 1f;
        if(rotationAngle != 0) {
            // Java's % keeps the sign of the dividend, so a negative angle gives a non-positive
            // offset. offsetRatio is then never above 0, which limits negative angles to a result
            // of 0 or 1.
            float offset = rotationAngle % 45f;
            float interval = 45f;
            float offsetRatio = offset / interval;
            // Odd-numbered 45-degree intervals count down from 1 and even ones count up. Example:
            // 30 gives offsetRatio 0.667 and ceil(0.667)=1, which is odd, so the result is
            // 1-0.667=0.333. 60 gives offsetRatio 0.333 and ceil(1.333)=2, which is even, so the
            // result is 0.333.
            if(Math.ceil(rotationAngle / interval) % 2 != 0) {
                // An exact multiple of 45 has offset 0 and counts as a full interval. 45 lands
                // here and yields 1-1=0, while 90 takes the even branch and yields 1.
                ratio = offsetRatio > 0 ? offsetRatio : 1f;
                ratio = 1-ratio;
            }
            else {
                ratio = offsetRatio > 0 ? offsetRatio : 1f;
            }
        }
        return ratio;
    }

    /**
     * Moves the empty, hidden and invalid Dataset indices to bottom and update the grouping indexes according to sorted dataSets
     *
     * @param dataSets          DataSets
     * @param isGrouped         true if group chart else false
     * @param categoriesIndexes categories indexes
     *
     * @return categories indexes
     */
    public static int[][] getFinalGroupingForBar(List<DataSet> dataSets, boolean isGrouped, int[][] categoriesIndexes) {
        // Indices written into a rebuilt result refer to positions in this compacted list, not in
        // dataSets.
        List<DataSet> validDataSets = getValidDataSets(dataSets);
        int validDataSetsCount      = validDataSets.size();

        // The first pass counts every referenced position, the valid ones among them, and the
        // groups that hold at least one valid set. A position listed twice is counted twice.
        int totalIndexInGroups      = 0;
        int nonEmptyIndexInGroups   = 0;
        int actualStackCategoriesLen = 0;
        for (int[] ints : categoriesIndexes) {
            boolean found = false;
            for (int position : ints) {
                DataSet dataset = dataSets.get(position);
                if (dataset.isNotEmptyAndVisible()) {
                    nonEmptyIndexInGroups++;
                    found = true;
                }
            }
            totalIndexInGroups += ints.length;
            if (found) {
                actualStackCategoriesLen++;
            }
        }

        // When the number of valid sets matches the number of referenced positions, the input
        // array is returned as is, still holding indices into dataSets.
        if (validDataSetsCount == totalIndexInGroups) {
            return categoriesIndexes;
        }
        else {
            // Grouped charts put every unreferenced valid set into one extra group, while
            // ungrouped charts give each such set its own group. The array is sized for that and
            // trimmed at the end.
            int remainingDataToBePlotted = validDataSetsCount - nonEmptyIndexInGroups;
            int finalGroupingLength = actualStackCategoriesLen + (isGrouped ? 1 : Math.abs(remainingDataToBePlotted));
            int[][] finalCategories = new int[finalGroupingLength][];
            // Each referenced set is removed from this copy, so after the loop it holds only the
            // sets that no group mentions.
            List<DataSet> dataSetCopy = new ArrayList<>(dataSets);

            int index = 0;
            int finalGroupingIndex = 0;
            for (int[] ints : categoriesIndexes) {
                int[] currentCategory;
                if (ints.length < 1) {
                    currentCategory = new int[0];
                } else {
                    currentCategory = new int[ints.length];
                }
                int categoryIndex = 0;
                boolean allDatasetsNullInCategory = true;
                for (int position : ints) {
                    DataSet dataSet = dataSets.get(position);
                    if (dataSet.isNotEmptyAndVisible()) {
                        // Maps the set to its position among the valid sets through indexOf, which
                        // compares with DataSet.equals.
                        currentCategory[categoryIndex] = validDataSets.indexOf(dataSet);
                        categoryIndex++;
                        // index counts the valid sets placed in any group; later it decides
                        // whether a trailing group of leftovers is needed.
                        index++;
                        allDatasetsNullInCategory = false;
                    }
                    // Every referenced set is removed, visible or not; each remove call takes out
                    // one matching occurrence.
                    dataSetCopy.remove(dataSet);
                }
                // Groups with no valid set are dropped rather than kept as empty arrays, so the
                // later groups move up.
                if (!allDatasetsNullInCategory) {
                    // Trimmed to the valid members and sorted into ascending valid-list order.
                    int[] copiedCategory = Arrays.copyOf(currentCategory, categoryIndex);
                    Arrays.sort(copiedCategory);
                    finalCategories[finalGroupingIndex] = copiedCategory;
                    finalGroupingIndex++;
                }
            }

            // Example: sets A, B, C, D with C hidden, and categoriesIndexes [[0,1]]. The group
            // becomes [0,1] and index reaches 2 of 3 valid sets. D is left in the copy and becomes
            // [2], giving [[0,1],[2]] whether grouped or not.
            if (index < validDataSetsCount) {
                // Grouped charts get one leftover group, sized by the valid sets not yet placed.
                int[] rest = new int[isGrouped ? validDataSetsCount - index : 1];
                int[] remainingIndex = null;
                int dataSetIndex = 0;
                for (DataSet remainingDataSet : dataSetCopy) {
                    if (remainingDataSet.isNotEmptyAndVisible()) {
                        int validDataSetIndex = validDataSets.indexOf(remainingDataSet);
                        if (isGrouped) {
                            rest[dataSetIndex] = validDataSetIndex;
                            dataSetIndex++;
                        } else {
                            // Ungrouped charts give each leftover valid set its own single-element
                            // group, in dataSetCopy order.
                            remainingIndex = new int[1];
                            remainingIndex[0] = validDataSetIndex;
                            int[] copy = Arrays.copyOf(remainingIndex, remainingIndex.length);
                            Arrays.sort(copy);
                            finalCategories[finalGroupingIndex] = copy;
                            finalGroupingIndex++;
                        }
                    }
                }

                // The single leftover group is added only for grouped charts, after all leftovers
                // are collected.
                if (isGrouped) {
                    int[] copy = Arrays.copyOf(rest, rest.length);
                    Arrays.sort(copy);
                    finalCategories[finalGroupingIndex] = copy;
                    finalGroupingIndex++;
                }
            }

            // Trims the slots left unused when groups were dropped.
            return Arrays.copyOf(finalCategories, finalGroupingIndex);
        }
    }

    /**
     * Re position the data by removing empty, hidden and invalid data from the categoryStackIndexes and keeping the original data if all the elements are valid
     *
     * @param dataSets            DataSets
     * @param isStacked          true if stacked else false
     * @param categoriesIndexes   categories indexes
     * @param categoryStackIndexes category stacks indexes
     *
     * @return category stacks indexes
     */
    public static int[][] getFinalStackGroupingForBar(List<DataSet> dataSets, boolean isStacked, int[][] categoriesIndexes, int[][] categoryStackIndexes) {
        // Stack entries in a rebuilt result are indices into this compacted list.
        List<DataSet> validDataSets = getValidDataSets(dataSets);

        int validDataSetsSize = validDataSets.size();
        // Unstacked charts skip the rebuild and give each category position its own one-element
        // stack.
        if (isStacked) {
            int totalLengthInStacks = 0;
            int indexesLength = 0;
            // Counts the valid positions across all stacks, and separately every position,
            // including invalid ones.
            for (int[] stack : categoryStackIndexes) {
                for (int index : stack) {
                    if (dataSets.get(index).isNotEmptyAndVisible()) {
                        indexesLength++;
                    }
                }
                totalLengthInStacks += stack.length;
            }

            // The input is returned unchanged when the valid count matches the number of stack
            // positions.
            if (validDataSetsSize == totalLengthInStacks) {
                return categoryStackIndexes;
            }
            else {
                // Sized for every stack plus one extra group per category, which is the most the
                // two passes below can add; it is trimmed on return.
                int[][] finalCategoryStackIndexes = new int[categoryStackIndexes.length + categoriesIndexes.length][];

                // Records every valid-list index already placed in a stack, for the category pass
                // below.
                Set<Integer> index = new HashSet<>(indexesLength);
                int count = 0;
                int categoryIndex = 0;
                for (int[] ints : categoryStackIndexes) {
                    int stackIndex = 0;
                    int[] stack = new int[ints.length];
                    boolean found = false;
                    // Each stack keeps only its non-empty visible sets, mapped to valid-list
                    // indices and sorted. A stack with none of them is dropped.
                    for (int position : ints) {
                        DataSet dataSet = dataSets.get(position);
                        if (dataSet.isNotEmptyAndVisible()) {
                            int i = validDataSets.indexOf(dataSet);
                            stack[stackIndex] = i;
                            count++;
                            index.add(i);
                            stackIndex++;
                            found = true;
                        }
                    }
                    if (found) {
                        int[] copy = Arrays.copyOf(stack, stackIndex);
                        Arrays.sort(copy);
                        finalCategoryStackIndexes[categoryIndex] = copy;
                        categoryIndex++;
                    }
                }
                //Missed values of categories
                if (count < validDataSetsSize) {
                    // Each category adds one group made of its positions that were not recorded,
                    // even when that group ends up empty. Positions are compared as written in
                    // categoriesIndexes against the recorded valid-list indices.
                    for (int[] aCategories : categoriesIndexes) {
                        int stackIndex = 0;
                        int[] stack = new int[aCategories.length];
                        for (int position : aCategories) {
                            if (!index.contains(position)) {
                                stack[stackIndex] = position;
                                stackIndex++;
                            }
                        }
                        int[] copy = Arrays.copyOf(stack, stackIndex);
                        Arrays.sort(copy);
                        finalCategoryStackIndexes[categoryIndex] = copy;
                        categoryIndex++;
                    }
                }
                // Drops the unused tail of the oversized array.
                return Arrays.copyOf(finalCategoryStackIndexes, categoryIndex);
            }
        }
        else {
            int count = 0;
            // Sized by the valid count. Positions are copied as written, in category order, and
            // any slot past the last position stays null.
            int[][] finalCategoryStackIndexes = new int[validDataSetsSize][];
            for (int[] ints : categoriesIndexes) {
                for (int position : ints) {
                    finalCategoryStackIndexes[count] = new int[]{position};
                    count++;
                }
            }
            return finalCategoryStackIndexes;
        }
    }

    /**
     * Returns a map of list of valid entries with plotting X values and Y values
     *
     * @param chart                 The ZChart
     * @param dataSetsToRender      Data sets to render
     * @param addMissedDataToSets   True if the missed Y values has to be added to the dataset
     * @param isPercentageStacked   True if it is a percentage stacked chart
     * @return Map of the indexes and their Y values
     */
    public static HashMap<Integer, LinkedHashMap<Integer, double[]>> getFinalYValuesForSets(ZChart chart, List<DataSet> dataSetsToRender, boolean addMissedDataToSets, boolean isPercentageStacked) {
        // Created as a LinkedHashMap, so iterating the result gives the sets in the order they
        // were added even though the declared type is HashMap.
        HashMap<Integer, LinkedHashMap<Integer, double[]>> plottingYValueDataInEntries = new LinkedHashMap<>();
        // A null or empty list yields an empty map.
        if (dataSetsToRender != null && !dataSetsToRender.isEmpty()) {
            // addMissedDataToSets decides both whether a shared X axis is built and which of the
            // three branches below runs.
            boolean areXValuesExists = addMissedDataToSets;
            double[] sortedXValues;
            if (areXValuesExists) {
                // With a custom category order on a line-family chart, judged by the first set,
                // the X values are the category positions 0..n-1, where n is the number of unique
                // X strings in the chart data.
                if(chart.getXAxis().isCustomCategoryOrderEnabled() && PlotUtils.isLineFamily(dataSetsToRender.get(0).chartType)){
                    sortedXValues = new double[chart.getData().getXUniqueStrings().values().size()];
                    for(int i=0; i<sortedXValues.length; i++){
                        sortedXValues[i] = i;
                    }
                }else{
                    // Otherwise the X values are the union of visible, non-NaN X values over all
                    // sets, sorted ascending.
                    sortedXValues = getSortedUniqueNonNanX(dataSetsToRender);
                }
            }
            else {
                // Without filling, only the length matters, as the map capacity below; the values
                // stay 0 and are never read.
                sortedXValues = new double[dataSetsToRender.get(0).getEntryCount()];
            }

            // Creates one map in advance for each non-empty visible set, so the filling branches
            // can look it up by set.
            for (int setIndex = 0; setIndex < dataSetsToRender.size(); setIndex++) {
                DataSet set = dataSetsToRender.get(setIndex);
                // Empty or hidden sets get no map and are skipped in every branch below, so they
                // are absent from the result.
                if (set.isEmptyOrHidden()) {
                    continue;
                }
                LinkedHashMap<Integer, double[]> plottingYValueData = new LinkedHashMap<>(sortedXValues.length);
                // Keys are chart-data indices, so a set's slot does not depend on its position in
                // dataSetsToRender.
                plottingYValueDataInEntries.put(chart.getData().getIndexOfDataSet(set), plottingYValueData);
            }
            // Stacked filling: at each X, visible sets are stacked in list order, with positive
            // and negative values kept on separate running totals. Each value is stored as {x,
            // stacked y, raw y}.
            if (addMissedDataToSets && !isPercentageStacked) {
                // Running waterfall total per set, keyed by the set's position in dataSetsToRender
                // rather than by its chart-data index.
                HashMap<Integer, Double> cascadeTotalOfEachDataset = new HashMap<>();

                for (int i = 0; i < dataSetsToRender.size(); i++) {
                    DataSet set = dataSetsToRender.get(i);
                    if (set.chartType == ZChart.ChartType.WATERFALL) {
                        cascadeTotalOfEachDataset.put(i, 0.0);
                    }
                }
                // State carried from one X value to the next: the previous X's two stack totals,
                // the running total that waterfall steps start from, and whether a cascade entry
                // ended the previous X.
                boolean isPreviousCommandCascade = false;
                // Missing points get keys -1, -2 and so on, counted across all sets and X values,
                // so they never clash with real entry indices, which start at 0.
                int missingEntryIndex = 0;
                double accumulationNegative = 0.0;
                double accumulationPositive = 0.0;
                double acceptedTotal = 0.0;
                for (double currentXValue : sortedXValues) {
                    // The stack of the previous X value with the larger magnitude feeds the running total
                    double previousStackTotal = -accumulationNegative > accumulationPositive ? accumulationNegative : accumulationPositive;
                    // Normally the previous X's stack adds to the running total. After a cascade
                    // entry, whose value is already a total, the running total is replaced
                    // instead.
                    if (!isPreviousCommandCascade) {
                        acceptedTotal += previousStackTotal;
                    }
                    else {
                        acceptedTotal = previousStackTotal;
                    }
                    isPreviousCommandCascade = false;
                    // Reset at each X. It records whether the latest non-NaN value went to the
                    // positive side, and a NaN value, read as 0, follows the side of the value
                    // before it.
                    boolean isAnyPositiveValue = true;
                    accumulationNegative = 0.0;
                    accumulationPositive = 0.0;
                    for (int setIndex = 0; setIndex < dataSetsToRender.size(); setIndex++) {
                        DataSet set = dataSetsToRender.get(setIndex);
                        if (set.isEmptyOrHidden()) {
                            continue;
                        }

                        boolean isWaterFallPlot = (set.chartType == ZChart.ChartType.WATERFALL);
                        WaterFallPlotOptions waterFallPlotOptions = null;
                        double cascadeTotal = 0.0;

                        // Waterfall sets read their cascade settings from the chart's WATERFALL
                        // plot options and resume from their own running total.
                        if (isWaterFallPlot) {
                            waterFallPlotOptions = (WaterFallPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.WATERFALL);
                            cascadeTotal = cascadeTotalOfEachDataset.get(setIndex);
                        }

                        // Only visible entries at exactly this X take part.
                        List<Entry> entries = set.getVisibleEntriesForXValue(currentXValue);
                        LinkedHashMap<Integer, double[]> plottingYValueData = plottingYValueDataInEntries.get(chart.getData().getIndexOfDataSet(set));

                        if (entries.size() > 0) {
                            // AREA keeps only the first entry at an X; skippedXValue remembers the
                            // X already stored for this set.
                            double skippedXValue = Double.MIN_VALUE;
                            // maxValue and minValue hold this set's largest positive and most
                            // negative contribution at this X, which is what the next set stacks
                            // on.
                            double maxValue = 0.0;
                            double minValue = 0.0;
                            double negativeYValue = 0.0;
                            double positiveYValue = 0.0;
                            double intermediateAccumulationYValue = 0.0;
                            for (int idx = 0; idx < entries.size(); idx++) {
                                Entry entry = entries.get(idx);
                                if (entry.isVisible) {
                                    boolean isCascadeCommand = false;

                                    if (isWaterFallPlot) {
                                        // An entry is a cascade (total) entry when the options
                                        // name a data column and that column, parsed as an
                                        // integer, is non-zero. A non-numeric value throws
                                        // NumberFormatException.
                                        isCascadeCommand = waterFallPlotOptions.cascadeCategoriesDataIndex != -1 && Integer.parseInt(entry.objectData.get(waterFallPlotOptions.cascadeCategoriesDataIndex).toString()) != 0;
                                    }

                                    double currentYValue = entry.getY();

                                    // NaN contributes 0 and leaves unchanged the side that the
                                    // next value is judged against.
                                    if(Double.isNaN(currentYValue)) {
                                        currentYValue = 0.0;
                                    }
                                    else {
                                        isAnyPositiveValue = true;
                                    }

                                    // A cascade entry with y 0 shows the set's running total
                                    // instead of zero.
                                    if (isCascadeCommand && currentYValue == 0) {
                                        currentYValue = cascadeTotal;
                                    }

                                    if (currentYValue >= 0 && isAnyPositiveValue) {
                                        // BAR adds up its entries at the same X within one set;
                                        // other types take each value alone.
                                        if (set.chartType == ZChart.ChartType.BAR) {
                                            positiveYValue += currentYValue;
                                        }
                                        else if (isWaterFallPlot) {
                                            // A plain waterfall step is lifted by the running
                                            // total of earlier X values. A cascade entry is not
                                            // lifted, since its value is already a total, and it
                                            // makes the next X restart from it.
                                            if (!isCascadeCommand) {
                                                intermediateAccumulationYValue = acceptedTotal;
                                            }
                                            else {
                                                isPreviousCommandCascade = true;
                                            }
                                            positiveYValue = currentYValue;
                                        }
                                        else if (set.chartType != ZChart.ChartType.AREA || currentXValue != skippedXValue) {
                                            positiveYValue = currentYValue;
                                        }

                                        int entryIndex = set.getEntryIndex(entry);
                                        // Later AREA entries at an X that is already stored are
                                        // neither stored nor given a new value.
                                        if (set.chartType == ZChart.ChartType.AREA) {
                                            if (currentXValue != skippedXValue) {
                                                // Example: two BAR sets with 3 and 5 at the same X
                                                // store 3 for the first set and 3+5=8 for the
                                                // second, and both keep their raw y.
                                                plottingYValueData.put(entryIndex, new double[]{currentXValue, accumulationPositive + positiveYValue + intermediateAccumulationYValue, entry.getY()});
                                                skippedXValue = currentXValue;
                                            }
                                        }
                                        else {
                                            plottingYValueData.put(entryIndex, new double[]{currentXValue, accumulationPositive + positiveYValue + intermediateAccumulationYValue, entry.getY()});
                                        }
                                        if (positiveYValue > maxValue) {
                                            maxValue = positiveYValue;
                                        }
                                        isAnyPositiveValue = true;
                                    }
                                    else {
                                        // Negative values, and NaN values that follow a negative
                                        // one, stack downward from the negative total in the same
                                        // way.
                                        if (set.chartType == ZChart.ChartType.BAR) {
                                            negativeYValue += currentYValue;
                                        }
                                        else {
                                            if (isWaterFallPlot) {
                                                if (!isCascadeCommand) {
                                                    intermediateAccumulationYValue = acceptedTotal;
                                                }
                                                else {
                                                    isPreviousCommandCascade = true;
                                                }
                                            }
                                            negativeYValue = currentYValue;
                                        }
                                        // Stored as {x, downward-stacked y, raw y}.
                                        plottingYValueData.put(set.getEntryIndex(entry), new double[]{currentXValue, accumulationNegative + negativeYValue + intermediateAccumulationYValue, entry.getY()});
                                        if (negativeYValue < minValue) {
                                            minValue = negativeYValue;
                                        }
                                        isAnyPositiveValue = false;
                                    }

                                }
                            }
                            // The next set at this X stacks on top of this set's extremes.
                            accumulationPositive += maxValue;
                            accumulationNegative += minValue;
                            // Worked waterfall, one set, y 10, then -4, then a cascade entry with
                            // y 0. The first X stores 10 and the set total becomes 10. The second
                            // is lifted by acceptedTotal 10 and stores 6, and the total becomes 6.
                            // At the third, acceptedTotal is 10-4=6; the cascade takes y=6 and
                            // stores 6.
                            if (isWaterFallPlot) {
                                double cascadeCommandTotal;
                                if (!isPreviousCommandCascade) {
                                    cascadeCommandTotal = cascadeTotal + maxValue + minValue;
                                }
                                else {
                                    // After a cascade entry, the set's total restarts from this
                                    // X's values alone.
                                    cascadeCommandTotal = maxValue + minValue;
                                }
                                cascadeTotalOfEachDataset.put(setIndex, cascadeCommandTotal);
                            }
                        }
                        else {
                            // A set without an entry at this X gets a placeholder with raw y NaN,
                            // so it still has a point at every X. The placeholder sits at the
                            // current top of the side the last value went to.
                            if (isAnyPositiveValue) {
                                plottingYValueData.put(--missingEntryIndex, new double[]{currentXValue, accumulationPositive, Double.NaN});
                            }
                            else {
                                plottingYValueData.put(--missingEntryIndex, new double[]{currentXValue, accumulationNegative, Double.NaN});
                            }

                        }
                    }
                }
            } else if (addMissedDataToSets && isPercentageStacked) {
                // Percentage stacking: at each X, the non-negative values are rescaled so that the
                // visible sets together reach 100.
                int missingEntryIndex = 0;

                for (double currentXValue : sortedXValues) {
                    // First pass: totals the non-negative, non-NaN values at this X over all
                    // visible sets, and keeps each set's entries for the second pass.
                    LinkedHashMap<DataSet, List<Entry>> dataSets = new LinkedHashMap<>();
                    double total = 0;

                    for (int setIndex = 0; setIndex < dataSetsToRender.size(); setIndex++) {
                        DataSet set = dataSetsToRender.get(setIndex);
                        if (set.isEmptyOrHidden()) {
                            continue;
                        }

                        List<Entry> entries = set.getVisibleEntriesForXValue(currentXValue);
                        for (Entry entry : entries) {
                            double currentYValue = entry.getY();
                            // Negative and NaN values count as 0 in percentage stacking, both in
                            // the total and in each share.
                            if (Double.isNaN(currentYValue) || currentYValue < 0) {
                                currentYValue = 0.0;
                            }
                            total = total + currentYValue;
                        }
                        dataSets.put(set, entries);
                    }

                    double accumulationYValue = 0.0;
                    Set<DataSet> keys = dataSets.keySet();
                    for (DataSet set : keys) {
                        List<Entry> entries = dataSets.get(set);
                        double maxValue = 0.0;
                        double intermediateAccumulationYValue = 0.0;
                        LinkedHashMap<Integer, double[]> plottingYValueData = plottingYValueDataInEntries.get(chart.getData().getIndexOfDataSet(set));
                        if (entries.size() > 0) {
                            for (Entry entry : entries) {
                                double currentYValue = entry.getY();
                                if (Double.isNaN(currentYValue) || currentYValue < 0) {
                                    currentYValue = 0.0;
                                }
                                // A zero total, for example when every value at this X is 0 or
                                // negative, gives 0 instead of dividing by zero.
                                if (currentYValue == 0 || total == 0) {
                                    currentYValue = 0;
                                }
                                else {
                                    // Example: values 30 and 10 in two sets give a total of 40, so
                                    // the first set is stored at 75 and the second at 75+25=100.
                                    currentYValue = (currentYValue / total) * 100;
                                }
                                // BAR entries of one set at one X add up; other types take each
                                // percentage alone.
                                if (set.chartType == ZChart.ChartType.BAR) {
                                    intermediateAccumulationYValue += currentYValue;
                                }
                                else {
                                    intermediateAccumulationYValue = currentYValue;
                                }
                                // Stored as {x, accumulated percentage, raw y}.
                                plottingYValueData.put(set.getEntryIndex(entry), new double[]{currentXValue, accumulationYValue + intermediateAccumulationYValue, entry.getY()});
                                if (intermediateAccumulationYValue > maxValue) {
                                    maxValue = intermediateAccumulationYValue;
                                }
                            }
                            // The next set starts from the top of this one.
                            accumulationYValue += maxValue;
                        }
                        else {
                            // Placeholder for a set without an entry at this X, at the current
                            // accumulated height, with raw y NaN.
                            plottingYValueData.put(--missingEntryIndex, new double[]{currentXValue, accumulationYValue, Double.NaN});
                        }
                    }
                }
            }
            else {
                // No filling: each set is processed on its own, over its entries in index order
                // and keyed by entry index, with no shared X axis. cascadeDataIndex is taken from
                // the WATERFALL plot options when a waterfall set is reached.
                int cascadeDataIndex = -1;
                for (int setIndex = 0; setIndex < dataSetsToRender.size(); setIndex++) {
                    DataSet set = dataSetsToRender.get(setIndex);
                    if (set.isEmptyOrHidden()) {
                        continue;
                    }
                    boolean isAreaRangePlot = set.chartType == ZChart.ChartType.AREA_RANGE;
                    boolean isWaterFallPlot = set.chartType == ZChart.ChartType.WATERFALL;
                    boolean isBarPlot = set.chartType == ZChart.ChartType.BAR;
                    boolean isBoxPlot = set.chartType == ZChart.ChartType.BOXPLOT;
                    boolean isBarRangePlot = set.chartType == ZChart.ChartType.BAR_RANGE;
                    if (isWaterFallPlot) {
                        WaterFallPlotOptions waterFallPlotOptions = (WaterFallPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.WATERFALL);
                        cascadeDataIndex = waterFallPlotOptions.cascadeCategoriesDataIndex;
                    }
                    // Replaces the map created in advance for this set.
                    LinkedHashMap<Integer, double[]> plottingYValueData = new LinkedHashMap<>();
                    // prevX and the two accumulations stack consecutive BAR entries that share an
                    // X; they reset whenever X changes.
                    double prevX = Double.NaN;
                    double waterfallCascadeSum = 0d;
                    double accumulationNegative = 0;
                    double accumulationPositive = 0;
                    for (int i = 0; i < set.getEntryCount(); i++) {
                        Entry entry = set.getEntryForIndex(i);
                        if (entry.isVisible) {
                            double y = entry.getY();
                            double y0 = entry.getY0();
                            // NaN y counts as 0 for bars and waterfalls, and NaN y or y0 counts as
                            // 0 for the range types, so for those types a NaN y never reaches the
                            // unstacked branch below.
                            if (isBarPlot || isWaterFallPlot) {
                                if (Double.isNaN(y)) {
                                    y = 0d;
                                }
                            }
                            if (isAreaRangePlot || isBoxPlot || isBarRangePlot) {
                                if (Double.isNaN(y)) {
                                    y = 0d;
                                }
                                if (Double.isNaN(y0)) {
                                    y0 = 0d;
                                }
                            }
                            // Only points with a real X and y are stacked or cumulated; the others
                            // are stored with their values as read, so every visible entry still
                            // has a slot.
                            if (!(Double.isNaN(entry.getX()) || Double.isNaN(y))) {
                                if (isBarPlot) {
                                    // Example: BAR entries at x 1 with y 2, -3 and 4 store 2, -3
                                    // and 2+4=6, since positive and negative values build separate
                                    // stacks.
                                    if (Double.isNaN(prevX) || prevX != entry.getX()) {
                                        prevX = entry.getX();
                                        accumulationNegative = 0;
                                        accumulationPositive = 0;
                                    }
                                    if (y >= 0) {
                                        accumulationPositive += y;
                                        y = accumulationPositive;
                                    }
                                    else {
                                        accumulationNegative += y;
                                        y = accumulationNegative;
                                    }
                                }
                                else if (isWaterFallPlot) {
                                    // A cascade entry with non-zero y resets the running sum to y.
                                    // With y 0 it keeps the sum, so it shows the total so far.
                                    if (cascadeDataIndex != -1 && Integer.parseInt(entry.objectData.get(cascadeDataIndex).toString()) != 0) {
                                        if (y != 0) {
                                            waterfallCascadeSum = y;
                                        }
                                    }
                                    else {
                                        // Plain steps add to the running sum. Example: 10, -4 and
                                        // a cascade entry with y 0 store 10, 6 and 6.
                                        waterfallCascadeSum += y;
                                    }
                                    y = waterfallCascadeSum;
                                }
                                // Range types carry the lower value y0 as a third element.
                                if (isAreaRangePlot || isBoxPlot || isBarRangePlot) {
                                    plottingYValueData.put(i, new double[]{entry.getX(), y, y0});
                                }
                                else {
                                    plottingYValueData.put(i, new double[]{entry.getX(), y});
                                }
                            }
                            else {
                                if (isAreaRangePlot || isBoxPlot || isBarRangePlot) {
                                    plottingYValueData.put(i, new double[]{entry.getX(), y, y0});
                                }
                                else {
                                    plottingYValueData.put(i, new double[]{entry.getX(), y});
                                }
                            }
                        }
                    }
                    plottingYValueDataInEntries.put(chart.getData().getIndexOfDataSet(set), plottingYValueData);
                }
            }
        }
        return plottingYValueDataInEntries;
    }

    /**
     * Method returns the sorted array of unique X values which is converted from the set
     *
     * @param dataSets List of data sets
     * @return sorted array of X values
     */
    private static double[] getSortedUniqueNonNanX(List<DataSet> dataSets) {
        // The initial capacity comes from the first set; the caller here has already checked that
        // the list is not empty.
        HashSet<Double> xValuesSet = new HashSet<>(dataSets.get(0).getEntryCount());

        for (DataSet dataSet : dataSets) {
            // Only empty sets are skipped; a hidden, non-empty set still adds the X values of its
            // visible entries.
            if (dataSet.isEmpty()) {
                continue;
            }
            for (Entry e : dataSet.getValues()) {
                // Hidden entries and NaN X values are left out, and the hash set drops duplicates.
                if (e.isVisible && !Double.isNaN(e.getX())) {
                    xValuesSet.add(e.getX());
                }
            }
        }

        int index = 0;
        double[] xValues = new double[xValuesSet.size()];
        for(double x : xValuesSet){
            xValues[index] = x;
            index ++;
        }
        // The hash set has no order, so the values are sorted ascending before they are returned.
        Arrays.sort(xValues);

        return xValues;
    }

    /**
     * Method returns the valid datasets
     *
     * @param dataSets List of DataSets
     *
     * @return List of valid DataSets
     */
    public static List<DataSet> getValidDataSets(List<DataSet> dataSets) {
        // Keeps the input order, so a set's position here is its index in the compacted space used
        // by the grouping methods.
        ArrayList<DataSet> validDataSets = new ArrayList<>();
        for(DataSet dataset : dataSets) {
            if (dataset.isNotEmptyAndVisible()) {
                validDataSets.add(dataset);
            }
        }
        return validDataSets;
    }

    /**
     * Line, area, radar and area-range count as the line family and every other type returns
     * false. A null type throws NullPointerException from the switch.
     */
    public static boolean isLineFamily(ZChart.ChartType chartType){
        switch (chartType) {
            case LINE:
            case AREA:
            case RADAR:
            case AREA_RANGE:
                return true;
        }
        return false;
    }

    /**
     * Copies the shared axis settings from one serialized axis object. The get calls throw
     * JSONException when a key is missing, while the optDouble reads fall back to NaN.
     */
    private static void parseAxisBase(AxisBase axisBase, JSONObject jsonObject, Gson gson)
            throws JSONException {

        // labelOffset, and axisTitleOffset below, must each carry left, top, right and bottom
        // numbers.
        axisBase.getLabelOffset().set(
                (float)jsonObject.getJSONObject("labelOffset").getDouble("left"),
                (float)jsonObject.getJSONObject("labelOffset").getDouble("top"),
                (float)jsonObject.getJSONObject("labelOffset").getDouble("right"),
                (float)jsonObject.getJSONObject("labelOffset").getDouble("bottom"));
        axisBase.setTextSize((float)jsonObject.getDouble("mTextSize"));
        axisBase.setTextColor(jsonObject.getInt("mTextColor"));
        // valueOf throws IllegalArgumentException for a name that is not in the enum; the same
        // holds for the other enum reads here.
        axisBase.setTickType(AxisBase.TickType.valueOf(jsonObject.get("tickType").toString()));
        // One pxPadVal feeds both the maximum and the minimum padding.
        axisBase.setMaxPxPadVal((float)jsonObject.getDouble("pxPadVal"));
        axisBase.setMinPxPadVal((float)jsonObject.getDouble("pxPadVal"));
        axisBase.setMinimumAxisSize((float)jsonObject.getDouble("minAxisSize"));
        axisBase.setSpaceMin(jsonObject.getDouble("mSpaceMin"));
        axisBase.setSpaceMax(jsonObject.getDouble("mSpaceMax"));
        axisBase.mDecimals = jsonObject.getInt("mDecimals");
        axisBase.labelCountType = AxisBase.LabelCountType.valueOf(jsonObject.get("labelCountType").toString());
        axisBase.setLabelCount(jsonObject.getInt("mLabelCount"));
        axisBase.setAxisTitle(jsonObject.getString("axisTitle"));
        axisBase.setDrawAxisTitle(jsonObject.getBoolean("drawAxisTitle"));
        axisBase.getAxisTitleOffset().set(
                (float)jsonObject.getJSONObject("axisTitleOffset").getDouble("left"),
                (float)jsonObject.getJSONObject("axisTitleOffset").getDouble("top"),
                (float)jsonObject.getJSONObject("axisTitleOffset").getDouble("right"),
                (float)jsonObject.getJSONObject("axisTitleOffset").getDouble("bottom"));
        axisBase.setDrawTickMark(jsonObject.getBoolean("isDrawTickMark"));
        axisBase.setTickMarkSizeInPx((float)jsonObject.getDouble("tickMarkSize"));
        axisBase.setMaxTickWidth((float) jsonObject.optDouble("maxTickWidth"));
        axisBase.setMaxTickHeight((float) jsonObject.optDouble("maxTickHeight"));
        axisBase.setForceMaxTickWidth(jsonObject.getBoolean("forceMaxTickWidth"));
        axisBase.setTruncateTick(jsonObject.getBoolean("isTruncateTick"));
        axisBase.setInverted(jsonObject.getBoolean("mInverted"));
        axisBase.setGridColor(jsonObject.getInt("mGridColor"));
        axisBase.setAxisLineColor(jsonObject.getInt("mAxisLineColor"));
        axisBase.setEnabled(jsonObject.getBoolean("mEnabled"));
        axisBase.setAxisIndex(jsonObject.getInt("axisIndex"));
        axisBase.setVisible(jsonObject.getBoolean("visible"));
        axisBase.setScaleType(AxisBase.ScaleType.valueOf(jsonObject.get("scaleType").toString()));
        axisBase.setDrawGridLines(jsonObject.getBoolean("mDrawGridLines"));
        axisBase.setDrawAxisLine(jsonObject.getBoolean("mDrawAxisLine"));
        axisBase.setDrawLabels(jsonObject.getBoolean("mDrawLabels"));
        axisBase.setDrawLimitLinesBehindData(jsonObject.getBoolean("mDrawLimitLineBehindData"));
        axisBase.setDrawGridLinesBehindData(jsonObject.getBoolean("mDrawGridLinesBehindData"));
        axisBase.setLabelRotationAngle((float)jsonObject.getDouble("mLabelRotationAngle"));
        axisBase.setAxisLineWidth((float)jsonObject.getDouble("mAxisLineWidth"));
        axisBase.setGridLineWidth((float)jsonObject.getDouble("mGridLineWidth"));
        axisBase.setMaximumDecimalInterval((float)jsonObject.getDouble("maximumDecimalInterval"));

        // Each limit line is deserialized with the given Gson and then enabled, whatever its
        // serialized enabled state, before it is added.
        if(jsonObject.getJSONArray("mLimitLines").length() > 0){
            for(int i=0; i<jsonObject.getJSONArray("mLimitLines").length(); i++){
                LimitLine limitLine = gson.fromJson(jsonObject.getJSONArray("mLimitLines").get(i).toString(), LimitLine.class);
                limitLine.setEnabled(true);
                axisBase.addLimitLine(limitLine);
            }
        }
    }

    /**
     * Reads the nested legend object. The orientation, position and marker type must be names of
     * enum constants.
     */
    private static void parseLegend(JSONObject jsonObject, LegendView legend)
            throws JSONException {
        legend.setEnable(jsonObject.getJSONObject("legend").getBoolean("enable"));
        legend.setContinuousLegend(jsonObject.getJSONObject("legend").getBoolean("continuousLegend"));
        legend.setOrientation(LegendView.Orientation.valueOf(jsonObject.getJSONObject("legend").getString("orientation")));
        legend.setPosition(LegendView.Position.valueOf(jsonObject.getJSONObject("legend").getString("position")));
        legend.formProperties.setType(MarkerShape.MarkerType.valueOf(
                jsonObject
                        .getJSONObject("legend")
                        .getJSONObject("formProperties")
                        .getString("type")));
    }

    /**
     * Updates the chart's existing X axis: X-specific fields first, then the shared ones.
     */
    private static void parseXAxis(ZChart chart, JSONObject xAxisJsonObject, Gson gson)
            throws JSONException {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.valueOf(xAxisJsonObject.getString("mPosition")));
        xAxis.setAvoidFirstLastClipping(xAxisJsonObject.getBoolean("mAvoidFirstLastClipping"));
        parseAxisBase(xAxis, xAxisJsonObject, gson);
    }

    /**
     * Each call asks the chart for a Y axis with the serialized dependency and fills it. Missing
     * space percentages become NaN through optDouble.
     */
    private static void parseYAxis(ZChart chart, JSONObject yAxisJsonObject, Gson gson)
            throws JSONException {
        YAxis yAxis = chart.createYAxis(YAxis.AxisDependency.valueOf(yAxisJsonObject.getString("mAxisDependency")));
        yAxis.setDrawBottomYLabelEntry(yAxisJsonObject.getBoolean("mDrawBottomYLabelEntry"));
        yAxis.setDrawTopYLabelEntry(yAxisJsonObject.getBoolean("mDrawTopYLabelEntry"));
        yAxis.setPosition(YAxis.YAxisLabelPosition.valueOf(yAxisJsonObject.getString("mPosition")));
        yAxis.setSpaceTop((float)yAxisJsonObject.optDouble("mSpacePercentTop"));
        yAxis.setSpaceBottom((float)yAxisJsonObject.optDouble("mSpacePercentBottom"));
        parseAxisBase(yAxis, yAxisJsonObject, gson);
    }

    /**
     * Fills the container's chart from its JSON description and returns that same chart. The order
     * is: legend, X axis, every Y axis in array order, rotation and border flags, color axis,
     * data, then plot options. A missing key or a bad enum name throws part-way, with the earlier
     * settings already applied.
     */
    public static ZChart zChartRenderer(ChartContainer chartContainer, String chartJsonMetaData) throws JSONException {

        // Every occurrence of the NaN substring is turned into null before parsing, including
        // inside string values.
        String removePoints = chartJsonMetaData.replaceAll("NaN", "null");

        ZChart chart = chartContainer.getChart();

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Plot options and data-set options are typed through interfaces, so these adapters pick
        // the concrete class from the JSON.
        gsonBuilder.registerTypeAdapter(new TypeToken<HashMap<ZChart.ChartType, IPlotOptions>>() {}.getType(), new PlotOptionDeserializer());
        gsonBuilder.registerTypeAdapter(new TypeToken<IDataSetOption>() {}.getType(), new DataSetOptionDeserializer());

        // GsonBuilder.create(): the registered adapters, then the date adapters of the builder's styles.
        Gson gson = gsonBuilder.create();

        JSONObject jsonObject = new JSONObject(removePoints);

        LegendView legend = chartContainer.getLegend();
        parseLegend(jsonObject, legend);

        // The axis objects are re-parsed from their text form into separate org.json objects.
        String xAxisString = jsonObject.get("xAxis").toString();
        JSONObject xAxisJsonObject = new JSONObject(xAxisString);
        parseXAxis(chart, xAxisJsonObject, gson);

        String yAxisString = jsonObject.get("yAxis").toString();
        JSONArray yAxisJsonArray = new JSONArray(yAxisString);
        for(int i=0; i<yAxisJsonArray.length(); i++){
            JSONObject yAxisJsonObject = yAxisJsonArray.getJSONObject(i);
            parseYAxis(chart, yAxisJsonObject, gson);
        }

        chart.setRotated(jsonObject.getBoolean("isRotated"));
        chart.borderEnabled = jsonObject.getBoolean("borderEnabled");

        // The color axis is deserialized straight into a ColorAxis with Gson.
        ColorAxis colorAxis = gson.fromJson(jsonObject.get("colorAxis").toString(), ColorAxis.class);
        chart.setColorAxis(colorAxis);

        // Data sets are deserialized through Gson, with any IDataSetOption value resolved by
        // DataSetOptionDeserializer, and then rewrapped in a new ChartData.
        ChartData data = gson.fromJson(jsonObject.get("data").toString(), ChartData.class);
        List<DataSet> dataSets = data.getDataSets();
        chart.setData(new ChartData(dataSets), true);

        // The parsed plot options are merged into the chart's own map: types present in the JSON
        // replace existing entries and the others are kept.
        HashMap<ZChart.ChartType, IPlotOptions> plotOptionsFromRaw = chart.getPlotOptions();
        HashMap<ZChart.ChartType, IPlotOptions> plotOptionsToRaw = gson.fromJson(jsonObject.get("plotOption").toString(), new TypeToken<HashMap<ZChart.ChartType, IPlotOptions>>() {}.getType());
        for(ZChart.ChartType key : plotOptionsToRaw.keySet()){
            plotOptionsFromRaw.put(key, plotOptionsToRaw.get(key));
        }

        return chart;
    }

    /**
     * Maps each key of the plotOption object to its concrete options class. Keys not listed here
     * are skipped without error.
     */
    public static class PlotOptionDeserializer implements JsonDeserializer<HashMap<ZChart.ChartType, IPlotOptions>> {

        private PlotOptionDeserializer() {}

        @Override
        public HashMap<ZChart.ChartType, IPlotOptions> deserialize(
                JsonElement json,
                Type typeOfT,
                JsonDeserializationContext context) {

            HashMap<ZChart.ChartType, IPlotOptions> plotOptions = new HashMap<>();
            Set<Map.Entry<String, JsonElement>> itemsSet = json.getAsJsonObject().entrySet();

            for(Map.Entry<String, JsonElement> entry : itemsSet) {
                switch (entry.getKey()) {
                    case "BAR":
                        plotOptions.put(ZChart.ChartType.BAR, context.deserialize(entry.getValue(), BarPlotOptions.class));
                        break;
                    case "LINE":
                        plotOptions.put(ZChart.ChartType.LINE, context.deserialize(entry.getValue(), LinePlotOption.class));
                        break;
                    case "AREA":
                        plotOptions.put(ZChart.ChartType.AREA, context.deserialize(entry.getValue(), AreaPlotOption.class));
                        break;
                    case "AREA_RANGE":
                        plotOptions.put(ZChart.ChartType.AREA_RANGE, context.deserialize(entry.getValue(), AreaRangePlotOption.class));
                        break;
                    case "BUBBLE":
                        plotOptions.put(ZChart.ChartType.BUBBLE, context.deserialize(entry.getValue(), BubblePlotOptions.class));
                        break;
                    case "BUBBLE_PIE":
                        plotOptions.put(ZChart.ChartType.BUBBLE_PIE, context.deserialize(entry.getValue(), BubblePiePlotOption.class));
                        break;
                    case "PACKED_BUBBLE":
                        plotOptions.put(ZChart.ChartType.PACKED_BUBBLE, context.deserialize(entry.getValue(), PackedBubblePlotOption.class));
                        break;
                    case "FUNNEL":
                        plotOptions.put(ZChart.ChartType.FUNNEL, context.deserialize(entry.getValue(), FunnelPlotOption.class));
                        break;
                    case "HEAT_MAP":
                        plotOptions.put(ZChart.ChartType.HEAT_MAP, context.deserialize(entry.getValue(), HeatMapPlotOption.class));
                        break;
                    case "GEO_HEATMAP":
                        plotOptions.put(ZChart.ChartType.GEO_HEATMAP, context.deserialize(entry.getValue(), GeoMapPlotOptions.class));
                        break;
                    case "PIE":
                        plotOptions.put(ZChart.ChartType.PIE, context.deserialize(entry.getValue(), PiePlotOptions.class));
                        break;
                    case "DIAL":
                        plotOptions.put(ZChart.ChartType.DIAL, context.deserialize(entry.getValue(), DialPlotOption.class));
                        break;
                    case "BOXPLOT":
                        plotOptions.put(ZChart.ChartType.BOXPLOT, context.deserialize(entry.getValue(), BoxPlotOptions.class));
                        break;
                    case "SCATTER":
                        plotOptions.put(ZChart.ChartType.SCATTER, context.deserialize(entry.getValue(), ScatterPlotOption.class));
                        break;
                    case "RADAR":
                        plotOptions.put(ZChart.ChartType.RADAR, context.deserialize(entry.getValue(), RadarPlotOptions.class));
                        break;
                    case "WORD_CLOUD":
                        plotOptions.put(ZChart.ChartType.WORD_CLOUD, context.deserialize(entry.getValue(), WordCloudPlotOption.class));
                        break;
                    case "WATERFALL":
                        plotOptions.put(ZChart.ChartType.WATERFALL, context.deserialize(entry.getValue(), WaterFallPlotOptions.class));
                        break;
                }
            }

            return plotOptions;
        }
    }

    /**
     * Reads a wrapper object whose type field names the chart type and whose setOption field holds
     * the options, and deserializes that subtree into the matching class.
     */
    public static class DataSetOptionDeserializer implements JsonDeserializer<IDataSetOption> {

        /**
         * Overwritten by every call, so it holds the type of the most recent object. The instance
         * registered in zChartRenderer is reused for every option in that parse.
         */
        public ZChart.ChartType chartType;

        private DataSetOptionDeserializer() {}

        @Override
        public IDataSetOption deserialize(
                JsonElement json,
                Type typeOfT,
                JsonDeserializationContext context) {

            JsonObject dataSetOptionJsonObject = json.getAsJsonObject();
            // valueOf throws IllegalArgumentException for an unknown type name.
            chartType = ZChart.ChartType.valueOf(dataSetOptionJsonObject.get("type").getAsString());

            switch (chartType) {
                case BAR -> {
                    JsonElement setOptionJsonObject = dataSetOptionJsonObject.get("setOption");
                    return context.deserialize(setOptionJsonObject, BarDataSetOption.class);
                }
                case LINE -> {
                    JsonElement setOptionJsonObject = dataSetOptionJsonObject.get("setOption");
                    return context.deserialize(setOptionJsonObject, LineDatasetOption.class);
                }
                // AREA, AREA_RANGE and RADAR share one options class.
                case AREA -> {
                    JsonElement setOptionJsonObject = dataSetOptionJsonObject.get("setOption");
                    return context.deserialize(setOptionJsonObject, AreaRadarDataSetOption.class);
                }
                case AREA_RANGE -> {
                    JsonElement setOptionJsonObject = dataSetOptionJsonObject.get("setOption");
                    return context.deserialize(setOptionJsonObject, AreaRadarDataSetOption.class);
                }
                case BUBBLE -> {
                    JsonElement setOptionJsonObject = dataSetOptionJsonObject.get("setOption");
                    return context.deserialize(setOptionJsonObject, BubbleDataSetOption.class);
                }
                case PACKED_BUBBLE -> {
                    JsonElement setOptionJsonObject = dataSetOptionJsonObject.get("setOption");
                    return context.deserialize(setOptionJsonObject, PackedBubbleDataSetOption.class);
                }
                case SCATTER -> {
                    JsonElement setOptionJsonObject = dataSetOptionJsonObject.get("setOption");
                    return context.deserialize(setOptionJsonObject, ScatterDataSetOption.class);
                }
                case WATERFALL -> {
                    JsonElement setOptionJsonObject = dataSetOptionJsonObject.get("setOption");
                    return context.deserialize(setOptionJsonObject, WaterFallDataSetOption.class);
                }
                case RADAR -> {
                    JsonElement setOptionJsonObject = dataSetOptionJsonObject.get("setOption");
                    return context.deserialize(setOptionJsonObject, AreaRadarDataSetOption.class);
                }
                case WORD_CLOUD -> {
                    JsonElement setOptionJsonObject = dataSetOptionJsonObject.get("setOption");
                    return context.deserialize(setOptionJsonObject, WordCloudDatasetOption.class);
                }
            }
            // Types without a case here, such as PIE or FUNNEL, yield null instead of an options
            // object.
            return null;
        }
    }
}
