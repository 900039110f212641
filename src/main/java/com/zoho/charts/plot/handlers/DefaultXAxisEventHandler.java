/*
 * Handles taps on the x-axis tick labels of a bar chart. A tap selects every visible entry in that
 * label's category, grays the other bars and bolds the label, and a second tap on the same label
 * undoes this. execute caches the tapped axis, maps the label text to a value and then to entries
 * through getEntriesForValue. It then chooses between clearing the selection, switching from a
 * data set or entry selection, and a fresh highlight. The static helpers find the x axis object,
 * its tick labels and the bar series from the chart.
 */
package com.zoho.charts.plot.handlers;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.ComponentBase;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.BarPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.List;

public class DefaultXAxisEventHandler implements AxisEventHandler {

    /**
     * X axis of the last tapped axis object, replaced when a different one is tapped.
     */
    XAxis axis;

    /**
     * Sets every tick label back to the axis typeface, which undoes any bold label.
     */
    public static void resetXTickLabelFont(ZChart zChartBase) {
        ComponentBase xaxis = zChartBase.getXAxis();
        List<TextShape> xTickLabels = getXTickLabels(zChartBase);
        if(xTickLabels != null && !xTickLabels.isEmpty()) {
            for (TextShape xLabel : xTickLabels) {
                xLabel.setTypeface(xaxis.getTypeface());
            }
        }
    }

    /**
     * Finds the axis object for the chart's x axis and casts its tick label shapes to TextShape.
     * It returns null when there is no such object or the object has no labels.
     */
    public static List<TextShape> getXTickLabels(ZChart zChartBase) {
        AxisObject xAxisObject = getXAxisObject(zChartBase, zChartBase.axisObjectGroup.getAxesList());

        if(xAxisObject != null && xAxisObject.getTickLabelShapes() != null && !xAxisObject.getTickLabelShapes().isEmpty()) {

            List<IShape> xLabelShapes = xAxisObject.getTickLabelShapes();
            if(xLabelShapes != null) {
                List<TextShape> textShapes = new ArrayList<>();
                for (IShape xLabelShape : xLabelShapes)
                    textShapes.add((TextShape) xLabelShape);
                return textShapes;
            }
        }
        return null;
    }

    /**
     * Returns the first label whose category maps to exactly this entry list, or null. The lists
     * are compared with List.equals, so order matters.
     */
    public static TextShape getXTickLabelShape(ZChart zChartBase, List<Entry> entries) {

        List<TextShape> xTickLabels = getXTickLabels(zChartBase);
        if(xTickLabels != null && !xTickLabels.isEmpty()) {
            for (TextShape textShape : xTickLabels) {
                double xValueForTickLabel = zChartBase.getXAxis().getValueForTickLabel(textShape.getText());
                List<Entry> entriesForXValue = DefaultXAxisEventHandler.getEntriesForValue(zChartBase.getXAxis(), xValueForTickLabel);
                if (entriesForXValue != null && entriesForXValue.equals(entries)) {
                    return textShape;
                }
            }
        }
        return null;
    }

    /**
     * Restores the data-set color of every bar not in list; bars in list keep their color, and a
     * null list changes nothing.
     */
    private void resetShapes(List<Entry> list) {
        if(list != null) {
            PlotSeries barPlotSeries = getBarPlotSeries(axis.getChart());
            List<IShape> shapeList = barPlotSeries.getShapeList();
            for (IShape iShape : shapeList) {
                AbstractShape shape = (AbstractShape) iShape;
                if (!list.contains(shape.getData())) {
                    DataSet dataSetForEntry = axis.getChart().getData().getDataSetForEntry((Entry) shape.getData());
                    shape.setColor(dataSetForEntry.getColor(dataSetForEntry.getEntryIndex((Entry) shape.getData())));
                }
            }
        }
    }

    /**
     * Grays every bar whose entry is not in list.
     */
    private void highlightShapes(List<Entry> list) {
        PlotSeries barPlotSeries = getBarPlotSeries(axis.getChart());
        List<IShape> shapeList = barPlotSeries.getShapeList();
        for (IShape iShape : shapeList) {
            AbstractShape shape = (AbstractShape) iShape;
            if(!list.contains(shape.getData())) {
                shape.setColor(Color.GRAY);
            }
        }
    }

    /**
     * Grays the bars of the old selection, then colors the bars of the new one; a bar in both
     * lists ends up colored because the second check runs last.
     */
    private void changeHighlightedShapes(List<Entry> previously, List<Entry> newList) {
        ZChart zChartBase = axis.getChart();


        PlotSeries barPlotSeries = getBarPlotSeries(zChartBase);
        List<IShape> shapeList = barPlotSeries.getShapeList();
        for (IShape iShape : shapeList) {
            AbstractShape shape = (AbstractShape) iShape;
            if(previously.contains(shape.getData())){
                shape.setColor(Color.GRAY);
            }
            if(newList.contains(shape.getData())){
                DataSet dataSetForEntry = zChartBase.getData().getDataSetForEntry((Entry) shape.getData());
                shape.setColor(dataSetForEntry.getColor(dataSetForEntry.getEntryIndex((Entry) shape.getData())));
            }
        }
    }

    /**
     * Casts the BAR plot object, so the chart must have one.
     */
    public static PlotSeries getBarPlotSeries(ZChart zChartBase) {
        BarPlotObject plotObject = (BarPlotObject) zChartBase.getPlotObjects().get(ZChart.ChartType.BAR);
        return plotObject.getBarSeries();
    }

    /**
     * Only ORDINAL and POLAR_ORDINAL axes produce entries: v is looked up in the unique x strings,
     * and every visible entry of a visible data set with that x string is collected. NaN, LINEAR,
     * LOGARITHMIC and no match all give null rather than an empty list.
     */
    public static List<Entry> getEntriesForValue(AxisBase axis, double v) {
        ArrayList<Entry> entries = new ArrayList<>();

        if (Double.isNaN(v)) {
            return null;
        }
        switch (axis.getScaleType()){
            case LINEAR:
                break;
            case LOGARITHMIC:
                break;
            case ORDINAL:
            case POLAR_ORDINAL:
                String s = axis.getChart().getData().getXUniqueStrings().get(v);
                for(DataSet dataSet : axis.getChart().getData().getDataSets()){
                    if(dataSet.isVisible()) {
                        for (Entry entry : dataSet.getValues()) {
                            if(entry.isVisible && entry.getxString() != null && entry.getxString().equals(s)){
                                entries.add(entry);
                            }
                        }
                    }
                }
                break;
        }

        if(entries.size() == 0){
            return null;
        }else{
            return  entries;
        }
    }

    /**
     * Matches by identity against the axis object's data.
     */
    public static AxisObject getXAxisObject(ZChart zChartBase, List<AxisObject> axesList) {
        if(axesList != null && !axesList.isEmpty()) {

            for (AxisObject object : axesList) {
                if(object.getData() == zChartBase.getXAxis()){
                    return object;
                }
            }
        }
        return null;
    }

    @Override
    public void execute(MotionEvent event, AxisObject axisObject, IShape shape) {
        // The cached axis is kept when the same axis is tapped again.
        if(axis != null && axis == axisObject.getData()){
            //do nothing
        }else{
            axis= (XAxis) axisObject.getData();
        }
        if(shape != null) {
            // Fonts are reset first, so only the newly tapped label ends up bold.
            resetXTickLabelFont(axis.getChart());
            TextShape textShape = (TextShape) shape;
            double xValue = axis.getValueForTickLabel(textShape.getText());
            List<Entry> entries = getEntriesForValue(axis, xValue);
            if (entries != null) {
                // Tapping the label of the current selection clears it and restores the other
                // bars.
                if (entries.equals(axis.getChart().getLastSelectedEntries())) {
                    resetShapes(entries);
                    axis.getChart().selectEntry(null);
                    axis.getChart().invalidate();
                } else if (axis.getChart().getLastSelectedDataSet() != null) {
                    changeHighlightedShapes(axis.getChart().getLastSelectedDataSet().getValues(), entries);
                    axis.getChart().selectDataSet(null);
                    axis.getChart().selectEntry(entries);
                    axis.getChart().invalidate();
                    textShape.setTypeface(Typeface.DEFAULT_BOLD);
                } else if (axis.getChart().getLastSelectedEntries() != null) {
                    changeHighlightedShapes(axis.getChart().getLastSelectedEntries(), entries);
                    axis.getChart().selectEntry(entries);
                    axis.getChart().invalidate();
                    textShape.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    // With nothing selected, every bar outside the category is grayed.
                    highlightShapes(entries);
                    axis.getChart().selectEntry(entries);
                    axis.getChart().invalidate();
                    textShape.setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else {
                resetXTickLabelFont(axis.getChart());
                axis.getChart().invalidate();
            }
        }else{
            // A tap away from the labels restores the bars outside the last selection and resets
            // the label fonts.
            resetShapes(axis.getChart().getLastSelectedEntries());
            resetXTickLabelFont(axis.getChart());
            axis.getChart().invalidate();
        }
    }
}
