/*
 * Shows a long-press highlight on line and area charts: a stroke across the content area at the
 * selected x position, and an enlarged marker for each selected entry. On BEGIN, entries at the
 * touched x value are gathered from every visible line and area data set, or the chart's last
 * selected entries are reused. Both the highlight and the chart selection are then set. UPDATE
 * recomputes the entries only while the chart already has a selection, and it redraws only when
 * they differ. END, whether or not a shape is under the touch, clears the highlight shapes, the
 * entries and the selection.
 */
package com.zoho.charts.plot.handlers;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.LineDatasetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.LongPressEventRecognizer;
import com.drararex.core.utils.FSize;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.SimplePathShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class LineLongPressHandler implements ChartEventHandler {
    List<Entry> selectedEntries=new ArrayList<>();
    /**
     * Extra size added to every highlight marker beyond its grown shape size.
     */
    float sizeOfHighlight = Utils.convertDpToPixel(2f);
    /**
     * Stored by execute on every call so that getSelectedEntryInShape can read the transformers
     * without a parameter.
     */
    ZChart chartBase;
    DataPathShape selectedShape;

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chartBase, EventRecognizer recognizer) {
        this.chartBase = chartBase;
        // Every state but END is ignored when no shape lies under the touch.
        if (shape != null) {
            LongPressEventRecognizer eventRecognizer = (LongPressEventRecognizer) recognizer;
            switch (eventRecognizer.state) {
                case BEGIN:
                    if(this.chartBase == null || this.chartBase!=chartBase) {
                        this.chartBase = chartBase;
                    }
                    // When the chart already holds a selection, those entries are added to this
                    // list instead of resolving the touch.
                    if(this.chartBase.getLastSelectedEntries() != null) {
                        selectedEntries.addAll(this.chartBase.getLastSelectedEntries());
                    } else {
                        selectedShape = (DataPathShape) shape;
                        Entry selectedEntry = getSelectedEntryInShape(selectedShape,event);
                        selectedEntries = getEntriesForSelectedXValue(this.chartBase,selectedEntry,event);
                    }
                    this.chartBase.highlightShapes.clear();
                    // The highlight shapes are cleared first, so only one highlight group, the
                    // line with its markers, is shown at a time.
                    this.chartBase.highlightShapes.add(getHighLightedShapes(selectedEntries, this.chartBase));
                    this.chartBase.selectEntry(selectedEntries);
                    this.chartBase.invalidate();
                    break;
                case UPDATE:
                    if(this.chartBase.getLastSelectedEntries() != null) {
                        selectedShape = (DataPathShape) shape;
                        Entry selectedEntry = getSelectedEntryInShape(selectedShape,event);
                        selectedEntries = getEntriesForSelectedXValue(this.chartBase,selectedEntry,event);
                        // List equality compares the entries in order, so the highlight is rebuilt
                        // only when the touch moves to a different set of entries.
                        if (!this.chartBase.getLastSelectedEntries().equals(selectedEntries)) {
                            this.chartBase.highlightShapes.clear();
                            this.chartBase.highlightShapes.add(getHighLightedShapes(selectedEntries, this.chartBase));
                            this.chartBase.selectEntry(selectedEntries);
                            this.chartBase.invalidate();
                        }
                    }
                    break;
                case END:
                    this.chartBase.highlightShapes.clear();
                    selectedEntries.clear();
                    selectedShape = null;
                    this.chartBase.selectEntry(null);
                    this.chartBase.invalidate();
                    break;
                default:
                    break;
            }
        } else {
            switch (((LongPressEventRecognizer) recognizer).state) {
                case END:
                    this.chartBase.highlightShapes.clear();
                    selectedEntries.clear();
                    selectedShape = null;
                    this.chartBase.selectEntry(null);
                    this.chartBase.invalidate();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The entries are taken from each visible data set at the selected entry's x value: line data
     * sets first, then area. The event is not used. selectedEntry must not be null here, because
     * its x is read directly.
     */
    private ArrayList<Entry> getEntriesForSelectedXValue(ZChart chartBase, Entry selectedEntry,MotionEvent event) {
        ArrayList<Entry> tempEntryList = new ArrayList<>();
        ArrayList<DataSet> dataSets = chartBase.getData().getDataSetByType(ZChart.ChartType.LINE);
        for(DataSet set : dataSets){
            if(set.isVisible()){
                tempEntryList.addAll(set.getVisibleEntriesForXValue(selectedEntry.getX()));
            }
        }
        dataSets = chartBase.getData().getDataSetByType(ZChart.ChartType.AREA);
        for(DataSet set : dataSets){
            if(set.isVisible()){
                tempEntryList.addAll(set.getVisibleEntriesForXValue(selectedEntry.getX()));
            }
        }
        return tempEntryList ;
    }

    /**
     * Needs a non-empty list. The first entry's x pixel places the stroke: vertical from content
     * top to content bottom, or horizontal from content left to content right on a rotated chart.
     */
    private IShape getHighLightedShapes(List<Entry> selectedEntryList, ZChart chartBase)
    {
        DataSet dataSet = chartBase.getData().getDataSetForEntry(selectedEntryList.get(0));
        float[] pixelValues = new float[2];
        pixelValues[0] = chartBase.getXTransformer().getPixelForValue(selectedEntryList.get(0).getX());
        pixelValues[1] = chartBase.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(selectedEntryList.get(0).getY());

        Path hightlightShape = new Path();
        if(chartBase.isRotated())
        {
            hightlightShape.moveTo(chartBase.getViewPortHandler().contentLeft(), pixelValues[0]);
            hightlightShape.lineTo(chartBase.getViewPortHandler().contentRight(), pixelValues[0]);
        } else {
            hightlightShape.moveTo(pixelValues[0], chartBase.getViewPortHandler().contentTop());
            hightlightShape.lineTo(pixelValues[0], chartBase.getViewPortHandler().contentBottom());
        }
        SimplePathShape shape = new SimplePathShape();
        shape.setPath(hightlightShape);
        shape.setLabel("highlight");
        shape.setStrokeColor(Color.BLACK);
        shape.setStyle(Paint.Style.STROKE);
        shape.setStrokeWidth(3f);
        ArrayList<IShape> markers = new ArrayList<>(selectedEntryList.size());

        // Markers are built only for visible data sets whose option has shape properties. Each
        // data set's option is cast to LineDatasetOption, so area data sets are assumed to carry
        // that option type as well.
        for(Entry entry : selectedEntryList){
            DataSet tempDataSet = chartBase.getData().getDataSetForEntry(entry);
            int entryIndex = tempDataSet.getEntryIndex(entry);
            int dataSetIndex = chartBase.getData().getIndexOfDataSet(tempDataSet);
            int axisIndex = tempDataSet.getAxisIndex();
            LineDatasetOption option = (LineDatasetOption) tempDataSet.getDataSetOption();
            if(tempDataSet.isVisible() && option.getShapeProperties()!=null){
                // The marker grows from the smaller side of the configured shape size. For
                // example, a 10 by 12 shape gives 10 plus 2 dp, and then sizeOfHighlight adds
                // another 2 dp to the bound size.
                float size = Math.min(option.getShapeProperties().getSize().width , option.getShapeProperties().getSize().height);
                float newSize = size + Utils.convertDpToPixel(2f);

                // Position comes from the chart's final data value map, keyed by axis index, then
                // data set index, then entry index. That map yields an [x, y] pair, rather than
                // the entry's own values, so the marker sits where the point is drawn.
                double xValue = ((double[]) ((LinkedHashMap) ((HashMap) chartBase.getFinalYDataValues().get(axisIndex)).get(dataSetIndex)).get(entryIndex))[0];
                double yValue = ((double[]) ((LinkedHashMap) ((HashMap) chartBase.getFinalYDataValues().get(axisIndex)).get(dataSetIndex)).get(entryIndex))[1];

                float[] pixelValue = new float[2];
                pixelValue[0] = chartBase.getXTransformer().getPixelForValue(xValue);
                pixelValue[1] = chartBase.getYTransformer(axisIndex).getPixelForValue(yValue);

                MarkerShape markerShape;
                // When rotated, the value-axis pixel becomes screen x and the x-axis pixel becomes
                // screen y.
                if (chartBase.isRotated())
                {
                    markerShape = new MarkerShape();
                    markerShape.setX(pixelValue[1]);
                    markerShape.setY(pixelValue[0]);
                }
                else
                {
                    markerShape = new MarkerShape();
                    markerShape.setX(pixelValue[0]);
                    markerShape.setY(pixelValue[1]);
                }
                markerShape.setBoundSize(FSize.getInstance(newSize + sizeOfHighlight, newSize + sizeOfHighlight));
                markerShape.setType(option.getShapeProperties().getType());
                markerShape.setStyle(Paint.Style.FILL);
                markerShape.setColor(option.getShapeProperties().getFillColor());
                markers.add(markerShape);
            }
        }
        shape.setSubShapes(markers);
        return shape;
    }

    /**
     * Reads the chartBase field, which execute sets on every call.
     */
    private Entry getSelectedEntryInShape(DataPathShape dataPathShape, MotionEvent event) {
        // The entry is chosen from the touch's x and y values on this data set's own y axis.
        // Rotated charts swap the screen coordinates, as the drill handler does.
        DataSet dataSet = (DataSet)dataPathShape.getData();
        int axisIndex=dataSet.getAxisIndex();
        double[] xyValues = new double[2];
        if(chartBase.isRotated()){
            xyValues[0] = chartBase.getXTransformer().getValueForPixel(event.getY());
            xyValues[1] = chartBase.getYTransformer(axisIndex).getValueForPixel(event.getX());
        } else{
            xyValues[0] = chartBase.getXTransformer().getValueForPixel(event.getX());
            xyValues[1] = chartBase.getYTransformer(axisIndex).getValueForPixel(event.getY());
        }

        return dataSet.getEntryForXValue(xyValues[0],xyValues[1]);
    }
}
