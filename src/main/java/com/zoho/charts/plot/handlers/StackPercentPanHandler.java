/*
 * Turns a drag that starts on a bar of a stacked bar or marimekko chart into one of three
 * gestures: a plain scroll, a drill on the pressed bar's column, or a filter on the data set
 * selected on the chart. execute runs the BEGIN, UPDATE and END states of the scroll recognizer.
 * BEGIN resets state. The first UPDATE picks the gesture from the drag direction and snapshots
 * every bar's pixel y and height. Later UPDATEs move bars between that snapshot and lazily built
 * target maps, by the fraction of a pixel threshold that has been dragged. END either commits the
 * change to the chart data or animates the bars back. The snapshot maps, the target maps and the
 * running drag distance are shared by all helpers and are cleared or reset between gestures.
 */
package com.zoho.charts.plot.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.BarHelper;
import com.zoho.charts.plot.helper.CommonHelper;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.utils.Constants;
import com.zoho.charts.shape.BarPlotObject;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.DataAbstractShape;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MariMekkoPlotObject;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Falls back to SimplePanHandler for drags that begin off any bar. A drag whose BEGIN ran here is
 * handled here until END, even when later events carry no shape.
 */
public class StackPercentPanHandler extends SimplePanHandler {
    private BarShape selectedShape;
    private DataSet selectedDataSet;
    /**
     * NONE until the first UPDATE of a gesture classifies it as PAN or DRILL; END sets it back to
     * NONE.
     */
    private Constants.Action panOrientation = Constants.Action.NONE;
    /**
     * Touch position at BEGIN, compared with the first UPDATE's position to choose the gesture.
     */
    private float previousX;
    private float previousY;
    /**
     * At the first UPDATE these hold absolute offsets from the BEGIN point; yDist is then
     * overwritten with each UPDATE's signed delta.
     */
    private float yDist;
    private float xDist;
    /**
     * Signed drag along the value axis, summed over the gesture. Negative means filter in or drill
     * in, positive means filter out or drill out. It is clamped to plus or minus the active
     * threshold and zeroed at END.
     */
    private float totYDist = 0;
    /**
     * Pixel drag lengths at which a filter or drill completes, starting at 500 and 700. The first
     * drill classification on a bar with no selected data set sets both to 60% of the content
     * rect's value-axis length, e.g. 600 for 1000 px. The values persist into later gestures.
     */
    private float distToFilter = 500, distToDrill = 700;
    /**
     * Half the pressed bar's width across the category axis; the base from which the other columns
     * narrow while drilling in.
     */
    private float origHalfWid = 0;
    /**
     * Lets exactly one interpolation at full progress run when the drag first reaches a threshold.
     * Further updates are then skipped until the drag moves back below the threshold.
     */
    private boolean allowBarPan = true;
    /**
     * Multiplier for the recognizer's per-event distance, set to -1 at BEGIN when the chart is
     * rotated.
     */
    private int invertYDist = 1;
    private ZChart barChart;
    /**
     * Bars sharing the pressed bar's x value, or null when findXBarShapes matches none.
     */
    private ArrayList<BarShape> sameXBarShapes = new ArrayList<>();
    private Entry[] entryArray = null;

    /**
     * Pixel y and height of every bar, keyed by its Entry and read through BarHelper with the
     * chart's rotation at the first drill UPDATE. Every interpolation and animation starts from
     * these values.
     */
    private final HashMap<Entry, Float> intialYPx = new HashMap<>();
    private final HashMap<Entry, Float> intialHeight = new HashMap<>();
    /**
     * Data sets of chartType, read at BEGIN. Drill-in rewrites or hides them, and the filter paths
     * count and remove them.
     */
    private ArrayList<DataSet> dataSetForBar= new ArrayList<>();
    /**
     * True from BEGIN to END. It guards UPDATE and END so they act only on gestures this handler
     * began.
     */
    private boolean isBeginHandled = false;
    /**
     * Chooses which plot object, data sets and plot options this handler works on; BAR by default.
     */
    protected ZChart.ChartType chartType = ZChart.ChartType.BAR;

    public StackPercentPanHandler(){
    }
    public StackPercentPanHandler(ZChart.ChartType chartType){
        this.chartType = chartType;
    }
    @Override
    public void execute(MotionEvent e, IShape selectedElement, ZChart barChart, EventRecognizer eventRecognizer) {
        // Keeps the chart that sent this event, because the helpers read the field rather than the
        // parameter.
        if(this.barChart == null || this.barChart != barChart) this.barChart = barChart;

        // A drag that began off any bar goes to the plain pan handler. Once BEGIN has run here,
        // later events stay here even with no shape under the finger.
        if(selectedElement == null && !isBeginHandled){
            super.execute(e, selectedElement, barChart, eventRecognizer);
            return;
        }
        ScrollEventRecognizer recognizer = (ScrollEventRecognizer) eventRecognizer;

        // Resolved on every event. getPlotSeries returns a new PlotSeries instead of null when the
        // chart has no series of this type.
        final PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);
        switch (recognizer.state) {

            case BEGIN:
                selectedShape = null;
                panOrientation = Constants.Action.NONE;
                dataSetForBar = this.barChart.getData().getDataSetByType(chartType);
                if (entryArray == null) {
                    // Filled once from the first data set's values and kept across gestures.
                    entryArray = new Entry[dataSetForBar.get(0).getValues().size()];
                    dataSetForBar.get(0).getValues().toArray(entryArray);
                }
                // A data set selected on the chart turns the drag into filtering. Otherwise the
                // field is reset to null so the drag drills.
                if (this.barChart.getLastSelectedDataSet() != null)
                    selectedDataSet = this.barChart.getLastSelectedDataSet();
                else selectedDataSet = null;

                previousX = e.getX();
                previousY = e.getY();

                // Target maps are built on the first frame that needs them. Clearing them here
                // forces fresh targets from this gesture's layout.
                filterInYPxValues.clear();
                filterInHeightValues.clear();
                filterOutYPxValues.clear();
                filterOutHeightValues.clear();
                drillInYPxValues.clear();
                drillInHeightValues.clear();
                drillOutYPxValues.clear();
                drillOutHeightValues.clear();

                invertYDist = this.barChart.isRotated() ? -1 : 1;

                isBeginHandled = true;
                break;

            case UPDATE:
                if(!isBeginHandled) return;
                // Only the first UPDATE of a gesture classifies it; the choice holds until END.
                if(panOrientation == Constants.Action.NONE) {
                    xDist = Math.abs(previousX - e.getX());
                    yDist = Math.abs(previousY - e.getY());
                    panOrientation = getRequiredActionType(xDist, yDist);
                    // Drilling needs a bar under the finger. Without one, selectedShape stays null
                    // and the remaining updates change nothing.
                    if (panOrientation == Constants.Action.DRILL && selectedElement != null) {
                        // Sub-shapes stay hidden while bars move. An animation back or the new-bar
                        // animation turns them back on when it finishes.
                        barSeries.setDrawSubShapes(false);
                        prepareInitialValues();
                        selectedShape = (BarShape) selectedElement;
                        if(selectedDataSet == null) {
                            sameXBarShapes = findXBarShapes(((Entry) selectedShape.getData()).getX());
                            // Thresholds scale with the plot: a content height of 1000 px makes
                            // both 600 px.
                            distToDrill = BarHelper.getHeight(barChart.isRotated(),barChart.getViewPortHandler().getContentRect()) * .6f;
                            distToFilter = BarHelper.getHeight(barChart.isRotated(),barChart.getViewPortHandler().getContentRect()) * .6f;
                            origHalfWid = getOrigBarWidthHalf(selectedShape);
                        }
                    }
                }
                if (panOrientation == Constants.Action.DRILL && selectedShape != null) {
                    // Takes the recognizer's per-event delta on the value axis (distanceX when
                    // rotated) and adds it to totYDist.
                    yDist = (barChart.isRotated() ? recognizer.distanceX : recognizer.distanceY) * invertYDist;
                    totYDist += yDist;
                    if(selectedDataSet != null){
                        // Progress is abs(totYDist) divided by the threshold. With distToFilter
                        // 600 and totYDist -150, filterInDataSetBars gets 0.25.
                        if (totYDist < 0) {
                            if (Math.abs(totYDist) < distToFilter) {
                                filterInDataSetBars(selectedDataSet, Math.abs((totYDist / distToFilter)));
                                allowBarPan = true;
                            } else if (Math.abs(totYDist) >= distToFilter) {
                                // Clamping stops a drag past the threshold from building up extra
                                // distance, so dragging back leaves the cap at once.
                                totYDist = -distToFilter;
                                if(allowBarPan ) filterInDataSetBars(selectedDataSet, Math.abs((totYDist / distToFilter)));
                                allowBarPan = false;
                            }
                        } else if (totYDist > 0) {
                            if (totYDist < distToFilter ) {
                                filterOutDataSetBars(selectedDataSet, Math.abs((totYDist / distToFilter)));
                                allowBarPan = true;
                            } else if (totYDist >= distToFilter ) {
                                totYDist = distToFilter;
                                if(allowBarPan ) filterOutDataSetBars(selectedDataSet, Math.abs((totYDist / distToFilter)));
                                allowBarPan = false;
                            }
                        }
                    } else {
                        // Drill branch: a negative drag stretches the pressed column and narrows
                        // the others; a positive drag collapses the column.
                        if (totYDist < 0) {
                            if (Math.abs(totYDist) < distToDrill) {
                                drillInXBars(sameXBarShapes, Math.abs((totYDist / distToDrill)));
                                allowBarPan = true;
                            } else if (Math.abs(totYDist) >= distToDrill) {
                                yDist = distToDrill - Math.abs(totYDist);
                                totYDist = -distToDrill;
                                if(allowBarPan ) drillInXBars(sameXBarShapes, Math.abs((totYDist / distToDrill)));
                                allowBarPan = false;
                            }
                            // Narrows every other column in step with progress. At fraction 0.25
                            // each keeps 75% of origHalfWid, and at the threshold they reach zero
                            // width.
                            float scale = 1 - Math.abs((totYDist / distToDrill));
                            changeBarWidth(sameXBarShapes, origHalfWid * scale);
                        } else if (totYDist > 0) {
                            if (totYDist < distToDrill) {
                                drillOutXBars(sameXBarShapes, Math.abs((totYDist / distToDrill)));
                                allowBarPan = true;
                            } else if (totYDist >= distToDrill) {
                                totYDist = distToDrill;
                                if(allowBarPan ) drillOutXBars(sameXBarShapes, Math.abs((totYDist / distToDrill)));
                                allowBarPan = false;
                            }
                        }
                    }
                    barChart.invalidate();
                } else if(panOrientation == Constants.Action.PAN) {
                    // A pan scrolls the plot on every UPDATE and once more on END.
                    barChart.scrollPlot(e, recognizer);
                    barChart.plotAffected();
                    barChart.invalidate();
                }
                break;

            case END:
                if(!isBeginHandled) return;
                if (panOrientation == Constants.Action.DRILL) {
                    if (selectedDataSet != null) {
                        if (totYDist < 0) {
                            // Filter-in commits when the drag ended within 100 px of the threshold
                            // and more than one data set is visible. With distToFilter 600, a drag
                            // of -510 commits. Otherwise the bars go back from the current
                            // fraction to 0.
                            if ((Math.abs(totYDist) - distToFilter) > -100 && barChart.getData().getVisibleDataSetCount(dataSetForBar) > 1) {
                                filterInDataSet(selectedDataSet);
                                selectedDataSet = null;
                                barChart.selectDataSet(null);
                            } else {
                                barChart.selectDataSet(null);
                                animateDataSetBack(selectedDataSet,filterInYPxValues,filterInHeightValues,Math.abs((totYDist / distToFilter)),0);
                            }
                        } else if (totYDist > 0) {
                            // Filter-out needs the full threshold, plus more than one visible data
                            // set, before the selected one is removed over 600 ms.
                            if (totYDist >= distToFilter && barChart.getData().getVisibleDataSetCount(dataSetForBar) > 1) {
                                barChart.removeDataSet(selectedDataSet, 600);
                                selectedDataSet = null;
                                barChart.selectDataSet(null);
                            } else {
                                barChart.selectDataSet(null);
                                animateDataSetBack(selectedDataSet,filterOutYPxValues,filterOutHeightValues,Math.abs((totYDist / distToFilter)), 0);
                            }
                        }
                    } else if (sameXBarShapes != null) {
                        // A drill commits only at the full threshold: drill-in keeps this column
                        // and drill-out removes it. A shorter drag animates back, and only the
                        // drill-in case restores the other columns' widths.
                        if (totYDist < 0) {
                            if (Math.abs(totYDist) >= distToDrill) {
                                drillInEntries(sameXBarShapes);
                            } else {
                                animateEntriesBack(sameXBarShapes, drillInYPxValues, drillInHeightValues, Math.abs((totYDist / distToDrill)), 0, true);
                            }
                        } else if (totYDist > 0) {
                            if (totYDist >= distToDrill) {
                                drillOutEntries(sameXBarShapes);
                                barChart.selectDataSet(null);
                            } else {
                                animateEntriesBack(sameXBarShapes, drillOutYPxValues, drillOutHeightValues, Math.abs((totYDist / distToDrill)), 0, false);
                            }
                        }
                    }
                } else {
                    // Any gesture not classified as DRILL, including one still NONE, ends with a
                    // final scroll.
                    barChart.scrollPlot(e, recognizer);
                    barChart.plotAffected();
                    barChart.invalidate();
                }
                // These reset for each gesture. Target maps are emptied by the animations back or
                // at the next BEGIN.
                totYDist = 0;
                panOrientation = Constants.Action.NONE;
                isBeginHandled = false;
                break;

        }
    }

    /**
     * Drill targets per Entry, in the same pixel terms as the snapshot. An empty map means the
     * targets are not yet built for this gesture.
     */
    private final HashMap<Entry, Float> drillInYPxValues = new HashMap<>();
    private final HashMap<Entry, Float> drillInHeightValues = new  HashMap<>();
    private final HashMap<Entry, Float> drillOutYPxValues = new HashMap<>();
    private final HashMap<Entry, Float> drillOutHeightValues = new HashMap<>();

    /**
     * Stretches the pressed column by distToDrill along the value axis and interpolates it by
     * distFact. The bar with the extreme edge (largest y plus height when upright, smallest x when
     * rotated) grows by distToDrill, and every other bar shifts by it. Example, upright: bars y
     * 300 h 100 and y 400 h 100 with distToDrill 600 target y -300 h 100 and y -200 h 700.
     */
    private void drillInXBars(ArrayList<BarShape> sameXBarShapes,float  distFact){

        // Targets are built once per gesture from the snapshot and reused on every later frame.
        if (drillInYPxValues.isEmpty() && drillInHeightValues.isEmpty()) {
            float minX = barChart.isRotated() ? Float.MAX_VALUE : -Float.MAX_VALUE;
            BarShape minBarShape = null;
            for (BarShape shape : sameXBarShapes) {
                if (minBarShape == null) minBarShape = shape;
                float shapeMinXToMark = (barChart.isRotated() ? shape.getX() : shape.getY() + shape.getHeight());
                if ((!barChart.isRotated() && shapeMinXToMark > minX) || (barChart.isRotated() && shapeMinXToMark < minX)) {
                    minX = shapeMinXToMark;
                    minBarShape = shape;
                }
            }
            if (barChart.isRotated()) {
                for (BarShape shape : sameXBarShapes) {
                    if (shape.getData() == minBarShape.getData()) {
                        Entry entry = (Entry) shape.getData();
                        // A bar with negative width moves its start by distToDrill and gets a more
                        // negative length, so its length still grows by distToDrill in magnitude.
                        if (shape.getWidth() > 0) {
                            drillInYPxValues.put(entry, intialYPx.get(entry));
                            drillInHeightValues.put(entry, intialHeight.get(entry) + distToDrill);
                        } else {
                            drillInYPxValues.put(entry, intialYPx.get(entry) + distToDrill);
                            drillInHeightValues.put(entry, intialHeight.get(entry) - distToDrill);
                        }
                    } else {
                        Entry entry = (Entry) shape.getData();
                        drillInYPxValues.put(entry, intialYPx.get(entry) + distToDrill);
                        drillInHeightValues.put(entry, intialHeight.get(entry));
                    }
                }

            } else {
                for (BarShape shape : sameXBarShapes) {
                    if (shape.getData() == minBarShape.getData()) {
                        Entry entry = (Entry) shape.getData();
                        // The same rule for upright bars: a negative height keeps y and grows
                        // downward in magnitude, while a positive one moves up and grows.
                        if (shape.getHeight() < 0) {
                            drillInYPxValues.put(entry, intialYPx.get(entry));
                            drillInHeightValues.put(entry, intialHeight.get(entry) - distToDrill);
                        } else {
                            drillInYPxValues.put(entry, intialYPx.get(entry) - distToDrill);
                            drillInHeightValues.put(entry, intialHeight.get(entry) + distToDrill);
                        }
                    } else {
                        Entry entry = (Entry) shape.getData();
                        drillInYPxValues.put(entry, intialYPx.get(entry) - distToDrill);
                        drillInHeightValues.put(entry, intialHeight.get(entry));
                    }
                }
            }
        }

        BarHelper.interpolateYHeightValues(barChart, sameXBarShapes, intialYPx, intialHeight, drillInYPxValues, drillInHeightValues, distFact);
    }

    /**
     * Collapses every bar of the column to zero height at one pixel and interpolates by distFact.
     * That pixel is the largest initial y plus height when upright, or the smallest initial y when
     * rotated. Example: bars y 300 h 100 and y 400 h 100 both target y 500 h 0.
     */
    private void drillOutXBars(ArrayList<BarShape> sameXBarShapes,float  distFact){

        float minX = barChart.isRotated() ? Float.MAX_VALUE : -Float.MAX_VALUE;
        if (drillOutYPxValues.isEmpty() && drillOutHeightValues.isEmpty()) {
            for (DataAbstractShape shape : sameXBarShapes) {
                float shapeMinXToMark = barChart.isRotated() ? intialYPx.get(shape.getData()) : intialYPx.get(shape.getData())
                        + intialHeight.get(shape.getData());
                if ((!barChart.isRotated() && shapeMinXToMark > minX) || (barChart.isRotated() && shapeMinXToMark < minX)) {
                    minX = shapeMinXToMark;
                }
            }

            for (BarShape shape : sameXBarShapes) {
                Entry entry = (Entry) shape.getData();
                drillOutYPxValues.put(entry, minX);
                drillOutHeightValues.put(entry, 0.0f);
            }
        }
        BarHelper.interpolateYHeightValues(barChart, sameXBarShapes, intialYPx, intialHeight, drillOutYPxValues, drillOutHeightValues, distFact);
    }

    /**
     * Plays a drill back from fraction start to end over 400 ms with touch disabled. With
     * changeWid, the other columns widen by the same fraction, so start 0.25 begins at 75% of
     * origHalfWid.
     */
    private void animateEntriesBack(final ArrayList<BarShape> barShapes,final HashMap<Entry, Float> toYPx,final HashMap<Entry, Float> toHeight, float start, float end, final boolean changeWid){
        barChart.setTouchEnabled(false);
        final PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);
        ValueAnimator barAnimator = ValueAnimator.ofFloat(start,end);

        barAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                BarHelper.interpolateYHeightValues(barChart,barShapes,intialYPx,intialHeight,toYPx,toHeight,(float) animation.getAnimatedValue());
                if(changeWid) changeBarWidth(barShapes,origHalfWid*(1-value));
                // Cleanup runs inside the update listener once the fraction reaches 1: it empties
                // the target maps given to this call, re-enables touch and shows sub-shapes again.
                if(animation.getAnimatedFraction() == 1) {
                    toYPx.clear();
                    toHeight.clear();
                    barChart.setTouchEnabled(true);
                    barSeries.setDrawSubShapes(true);
                }
            }
        });
        barAnimator.setDuration(400);
        barAnimator.start();
    }

    /**
     * Returns every bar of the series from a partial filter. It clears the chart's selection and
     * gives each bar outside dataSet its data set's color at that entry's index. It then animates
     * all bars from fraction start to end over 400 ms with touch off. On the last frame it clears
     * selectedDataSet and the target maps and restores touch and sub-shapes.
     */
    private void animateDataSetBack(final DataSet dataSet, final HashMap<Entry, Float> toYPx,final HashMap<Entry, Float> toHeight, float start, float end){
       final PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);
        barChart.selectDataSet(null);
        barChart.setTouchEnabled(false);
        for (IShape shape : barSeries.getShapeList()) {
            BarShape barShape = (BarShape) shape;
            if (!dataSet.contains((Entry) barShape.getData())) {
                // The parent data set is looked up among dataSetForBar to find the color for that
                // entry's index.
                DataSet parentDataSet = barChart.getData().getDataSetForEntry(dataSetForBar,(Entry) barShape.getData());
                barShape.setColor(parentDataSet.getColor(parentDataSet.getEntryIndex((Entry) barShape.getData())));
            }
        }
        final ArrayList<BarShape> barShapes = new ArrayList<>(barSeries.getShapeList().size());
        for(IShape shape : barSeries.getShapeList()){
            barShapes.add ((BarShape) shape);
        }
        ValueAnimator barAnimator = ValueAnimator.ofFloat(start,end);
        barAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BarHelper.interpolateYHeightValues(barChart,barShapes,intialYPx,intialHeight,toYPx,toHeight,(float) animation.getAnimatedValue());
                if(animation.getAnimatedFraction() == 1) {
                    selectedDataSet = null;
                    toYPx.clear();
                    toHeight.clear();
                    barChart.setTouchEnabled(true);
                    barSeries.setDrawSubShapes(true);
                }
            }
        });
        barAnimator.setDuration(400);
        barAnimator.start();
    }

    /**
     * Commits a drill-in. Each data set of chartType is cut down to its single entry in the
     * pressed column, and the chart switches to non-stacked handlers and options before the new
     * bars grow in.
     */
    private void drillInEntries(final ArrayList<BarShape> sameXBarShapes ){
        dataSets:
        for (DataSet dataSet : dataSetForBar) {
            for (BarShape barShape : sameXBarShapes) {
                Entry entry = (Entry) barShape.getData();
                if(dataSet.contains(entry)){
                    ArrayList<Entry> values = new ArrayList<>();
                    values.add(entry);
                    dataSet.setValues(values);
                    // The labeled continue jumps to the next data set, so the hide below runs only
                    // for sets with no entry in the column.
                    continue dataSets;
                }
            }
            // data sets without an entry at the drilled x are hidden
            dataSet.setVisible(false);

        }
        // New instances replace all four gesture handlers, so after a drill-in this handler stops
        // receiving this chart's scroll events.
        barChart.scrollEventListener.handler = new SingleMultiBarPanHandler();
        barChart.tapEventListener.handler = new MultiStackBarTapHandler();
        barChart.pinchEventListener.handler = new PinchEventHandler();
        barChart.longPressEventListener.handler = new SingleMultiBarLongPressHandler();

        BarPlotOptions barPlotOptions = (BarPlotOptions) barChart.getPlotOptions().get(chartType);
        // Fixed pixel bar sizes and stacking turned off configure the drilled view.
        barPlotOptions.barMaxWidPx = 170;
        barPlotOptions.barMinWidPx = 100;
        barPlotOptions.barSpacePx = 10;
        barPlotOptions.isStack = false;
        barChart.selectDataSet(null);
        // Layout must be rebuilt before animateAllNewBars reads the new shapes' sizes.
        barChart.notifyDataSetChanged(true);
        animateAllNewBars();
    }

    /**
     * Commits a drill-out by removing the column's entries over 800 ms. Entries from hidden data
     * sets that share the first entry's xString are removed too. An empty column passes an empty
     * list.
     */
    private void drillOutEntries(ArrayList<BarShape> sameXBarShapes){
        ArrayList<Entry> removableEntries = new ArrayList<>();
        for (BarShape barShape : sameXBarShapes) {
            removableEntries.add((Entry) barShape.getData());
        }
        if (removableEntries.size() > 0) {
            // hidden data sets lose their entries at the same x as well
            String xString = removableEntries.get(0).getxString();
            for (DataSet dataSet : barChart.getData().getDataSetByType(chartType)) {
                if (!dataSet.isVisible()) {
                    removableEntries.addAll(dataSet.getAllEntriesForXString(xString));
                }
            }
        }
        barChart.removeEntries(removableEntries, 800);
    }

    /**
     * Grows every bar of the rebuilt series over 700 ms, all together and with touch disabled.
     * Each bar starts at zero length at its far edge (y plus height) and ends at its laid-out y
     * and height. Example: a bar at y 200 h 300 starts at y 500 h 0. Each animator re-enables
     * touch and sub-shapes when it finishes.
     */
    private void animateAllNewBars(){
        barChart.setTouchEnabled(false);
        final PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);
        AnimatorSet barAnimators=new AnimatorSet();
        ArrayList<Animator> animatorArrayList = new ArrayList<>();
        for (IShape shape : barSeries.getShapeList()) {
            final BarShape iteratedShape = (BarShape) shape;

            final boolean rotated= barChart.isRotated();
            float height=BarHelper.getHeight(rotated,iteratedShape);
            float y=BarHelper.getY(rotated,iteratedShape);
            PropertyValuesHolder propertyHeight = PropertyValuesHolder.ofFloat("height",0,height);
            PropertyValuesHolder propertyY = PropertyValuesHolder.ofFloat("y",y+height,y);
            ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(propertyY,propertyHeight);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    BarHelper.setY(rotated,iteratedShape,(float)animator.getAnimatedValue("y"));
                    BarHelper.setHeight(rotated,iteratedShape,(float)animator.getAnimatedValue("height"));
                    barChart.invalidate();
                    if(animator.getAnimatedFraction() == 1) {
                        barChart.setTouchEnabled(true);
                        barSeries.setDrawSubShapes(true);
                    }
                }
            });
            animatorArrayList.add(valueAnimator);
        }

        barAnimators.playTogether(animatorArrayList);
        barAnimators.setDuration(700);
        barAnimators.start();

    }

    /**
     * Half the bar's extent across the category axis; negative if the stored width is negative.
     */
    private float getOrigBarWidthHalf(BarShape shape){
        float shapeDim = BarHelper.getWidth(barChart.isRotated(),shape);
        return shapeDim/2;
    }

    /**
     * Gives every bar outside sameXBarShapes the width 2 * changeWidth, centered on its current
     * center: along y when rotated, along x when upright. Example: center 100 and changeWidth 15
     * give x 85 and width 30. If the new start lands on the wrong side of the center for the sign
     * of origHalfWid, the bar collapses to zero width at its center.
     */
    private void changeBarWidth(ArrayList<BarShape> sameXBarShapes,float changeWidth){
        final PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);
        for(IShape element:barSeries.getShapeList()){
            BarShape iteratedShape = (BarShape) element;
            if(!sameXBarShapes.contains(iteratedShape)){
                if(barChart.isRotated()){
                    float y = iteratedShape.centerY();
                    iteratedShape.setY(y-changeWidth);
                    iteratedShape.setHeight(changeWidth*2);
                    if(origHalfWid < 0 ) {
                        if (iteratedShape.getY() < y) {
                            iteratedShape.setY(y);
                            iteratedShape.setHeight(0);
                        }
                    } else{
                        if (iteratedShape.getY() > y) {
                            iteratedShape.setY(y);
                            iteratedShape.setHeight(0);
                        }
                    }
                } else {
                    float x = iteratedShape.centerX();
                    iteratedShape.setX(x-changeWidth);
                    iteratedShape.setWidth(changeWidth*2);
                    if(origHalfWid < 0 ){
                        if(iteratedShape.getX() < x ){
                            iteratedShape.setX(x);
                            iteratedShape.setWidth(0);
                        }
                    }else {
                        if(iteratedShape.getX() > x ){
                            iteratedShape.setX(x);
                            iteratedShape.setWidth(0);
                        }
                    }
                }
            }
        }
    }
    /**
     * Collects bars whose entry x equals xValue exactly, in series order. It returns null rather
     * than an empty list when none match, and END checks for that null.
     */
    private ArrayList<BarShape> findXBarShapes(double xValue){
        ArrayList<BarShape> sameXBarShapes = null;
        final PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);
        for(IShape element:barSeries.getShapeList()){
            DataAbstractShape iteratedShape = (BarShape) element;
            Entry sameXEntry = (Entry) iteratedShape.getData();
            if(sameXEntry.getX() == xValue ){
                if(sameXBarShapes == null) sameXBarShapes = new ArrayList<>();
                sameXBarShapes.add((BarShape)iteratedShape);
            }
        }
        return sameXBarShapes;
    }

    /**
     * Filter-out targets per Entry, built once per gesture.
     */
    private final HashMap<Entry, Float> filterOutYPxValues = new HashMap<>();
    private final HashMap<Entry, Float> filterOutHeightValues = new HashMap<>();

    /**
     * Builds targets for removing dataSet from every column, then interpolates all bars toward
     * them by distFact. The other bars in a column keep their snapshot heights but are restacked
     * by their percent of the column total, which closes the gap. dataSet's own bars shrink to
     * zero height at an edge of their snapshot span.
     */
    private void filterOutDataSetBars(DataSet dataSet,float distFact ){
        if (filterOutYPxValues.isEmpty() && filterOutHeightValues.isEmpty()) {
            // This is true when exactly one of these holds: the data set's y axis is inverted, or
            // the chart is rotated.
            boolean isInvertCase =(barChart.getYAxis(dataSet.getAxisIndex()).isInverted() && !barChart.isRotated() || !barChart.getYAxis(dataSet.getAxisIndex()).isInverted() && barChart.isRotated());
            Collection<String> xUniqueStrings = barChart.getData().getXUniqueStrings().values();
            ArrayList<Entry> filteredEntries = new ArrayList<>();
            for (String xString : xUniqueStrings){
                ArrayList<BarShape> xBarShapes = BarHelper.findXBarShapes(barChart, xString, chartType);
                if (xBarShapes == null) continue;
                double totalEntryYVal = 0;
                for (BarShape barShape : xBarShapes) {
                    double entryY = ((Entry) barShape.getData()).getY();
                    // NaN and negative values count as 0 in the column total and in the percents.
                    if (Double.isNaN(entryY) || entryY < 0) entryY = 0;
                    totalEntryYVal += entryY;
                }
                filteredEntries.clear();
                double previousY = 0;
                for (BarShape barShape : xBarShapes){
                    Entry dataEntry = (Entry) barShape.getData();
                    double entryY = dataEntry.getY();
                    if(Double.isNaN(entryY) || entryY<0) entryY = 0;
                    double entryPercent = (entryY != 0 && totalEntryYVal != 0) ? (entryY / totalEntryYVal) * 100 : 0;
                    if (dataSet.contains(dataEntry)) {
                        filteredEntries.add(dataEntry);
                    } else {
                        // Entries with a zero percent get no target here and do not advance
                        // previousY.
                        if (entryPercent > 0) {
                            // Example: values 20, 30 and 50 (total 100), removing the 30. The 20
                            // keeps cumulative 0 to 20 and the 50 moves to 20 to 70. So py for the
                            // 50 is the pixel of 70, or the pixel of 20 when isInvertCase.
                            float py = isInvertCase ?
                                    barChart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(previousY) :
                                    barChart.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(previousY + entryPercent);
                            filterOutYPxValues.put(dataEntry, py);
                            filterOutHeightValues.put(dataEntry, intialHeight.get(dataEntry));
                            previousY = previousY + entryPercent;
                        }
                    }
                }
                // Bounds are reset per column. isInvertCase decides which sign collapses onto the
                // largest bottom edge and which onto the smallest top edge of the removed bars.
                float maxYValue = -Float.MAX_VALUE;
                float minYValue = Float.MAX_VALUE;
                for (Entry entry : filteredEntries) {
                    if (isInvertCase) {
                        if (entry.getY() < 0) {
                            float bottomStackY = (intialYPx.get(entry) + intialHeight.get(entry));
                            if (bottomStackY > maxYValue) maxYValue = bottomStackY;
                        } else {
                            float topStackY = intialYPx.get(entry);
                            if (topStackY < minYValue) minYValue = topStackY;
                        }
                    } else {
                        if (entry.getY() > 0) {
                            float bottomStackY = (intialYPx.get(entry) + intialHeight.get(entry));
                            if (bottomStackY > maxYValue) maxYValue = bottomStackY;
                        } else {
                            float topStackY = intialYPx.get(entry);
                            if (topStackY < minYValue) minYValue = topStackY;
                        }
                    }
                }
                for(Entry entry : filteredEntries){
                    if(isInvertCase){
                        if(entry.getY() < 0){
                            filterOutYPxValues.put(entry,maxYValue);
                        } else {
                            filterOutYPxValues.put(entry,minYValue);
                        }
                    } else {
                        if(entry.getY() > 0){
                            filterOutYPxValues.put(entry,maxYValue);
                        } else {
                            filterOutYPxValues.put(entry,minYValue);
                        }
                    }
                    filterOutHeightValues.put(entry, 0.0f);
                }
            }
        }

        // The whole series is interpolated, so every column moves on each frame.
        final PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);
        ArrayList<BarShape> barShapes = new ArrayList<>(barSeries.getShapeList().size());
        for (IShape shape: barSeries.getShapeList()) {
            barShapes.add ((BarShape) shape);
        }
        BarHelper.interpolateYHeightValues(barChart,barShapes,intialYPx,intialHeight,filterOutYPxValues,filterOutHeightValues,distFact);
    }

    /**
     * Filter-in targets per Entry, built once per gesture.
     */
    private final HashMap<Entry, Float> filterInYPxValues = new HashMap<>();
    private final HashMap<Entry, Float> filterInHeightValues = new HashMap<>();
    /**
     * Builds targets that let dataSet's bar fill each column, then interpolates all bars by
     * distFact. In each column holding such a bar, that bar spans from the column's smallest to
     * its largest snapshot pixel edge. Every other bar collapses to zero height at one of those
     * edges. Columns without a bar of dataSet get no targets.
     */
    private void filterInDataSetBars(DataSet dataSet,float  distFact){
        if (filterInYPxValues.isEmpty() && filterInHeightValues.isEmpty()) {
            Collection<String> xUniqueStrings = barChart.getData().getXUniqueStrings().values();

            for (String xString : xUniqueStrings) {
                ArrayList<BarShape> xBarShapes = BarHelper.findXBarShapes(barChart, xString, chartType);
                if (xBarShapes == null) continue;
                // As named here, maxYValue holds the smallest edge (findMin true) and minYValue
                // the largest. Example: bars y 100 h 50 and y 150 h 100 give 100 and 250, so a
                // selected bar with positive height targets y 250 h -150.
                float maxYValue = getMinYPxOrMaxYPxForBarShapes(xBarShapes, true);
                float minYValue = getMinYPxOrMaxYPxForBarShapes(xBarShapes, false);
                // Only the first bar of dataSet found in the column counts as selected.
                BarShape selectedXBarShape = null;
                for (BarShape barShape : xBarShapes) {
                    if (dataSet.contains((Entry) barShape.getData())) {
                        selectedXBarShape = barShape;
                        break;
                    }
                }
                if (selectedXBarShape != null) {
                    for (BarShape barShape : xBarShapes) {
                        Entry entry = (Entry) barShape.getData();
                        if (entry == selectedXBarShape.getData()) {
                            if (intialHeight.get(entry) < 0) {
                                filterInYPxValues.put(entry, minYValue);
                                filterInHeightValues.put(entry, maxYValue - minYValue);
                            } else {
                                filterInYPxValues.put(entry, maxYValue);
                                filterInHeightValues.put(entry, minYValue - maxYValue);
                            }
                        } else {
                            // Bars that start at a smaller pixel than the selected bar collapse at
                            // maxYValue; the rest collapse at minYValue.
                            float toPx = BarHelper.getY(barChart.isRotated(), barShape) < BarHelper.getY(barChart.isRotated(), selectedXBarShape) ? maxYValue : minYValue;
                            filterInYPxValues.put(entry, toPx);
                            filterInHeightValues.put(entry, 0.0f);
                        }
                    }
                }
            }
        }

        final PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);
        ArrayList<BarShape> barShapes = new ArrayList<>(barSeries.getShapeList().size());
        for(IShape shape : barSeries.getShapeList()) barShapes.add((BarShape) shape);
        BarHelper.interpolateYHeightValues(barChart,barShapes,intialYPx,intialHeight,filterInYPxValues,filterInHeightValues,distFact);
    }

    /**
     * Scans the snapshot of the given bars. With findMin it returns the smallest start edge, using
     * y plus height for negative heights. Otherwise it returns the largest end edge, using y plus
     * height for non-negative heights. Example: bars y 40 h 60 and y 100 h -30 give 40 and 100.
     */
    private float getMinYPxOrMaxYPxForBarShapes(ArrayList<BarShape> barShapes, boolean findMin){
        float pixValue = findMin ? Float.MAX_VALUE : -Float.MAX_VALUE;
        for(BarShape shape : barShapes){
            Entry entry = (Entry)shape.getData();
            float yPx = intialYPx.get(entry);
            float height= intialHeight.get(entry);
            if(findMin){
                if(height < 0) yPx = yPx + height;
                if(yPx < pixValue ) pixValue = yPx;
            } else {
                if(!(height < 0)) yPx = yPx + height;
                if(yPx > pixValue ) pixValue = yPx;
            }
        }

        return pixValue;
    }
    /**
     * Commits a filter-in by removing every other visible data set of dataSetForBar. Columns with
     * no bar of selectedDataSet first fade from alpha 255 to 0 over 400 ms, and the 600 ms removal
     * starts when the fade ends. When every column has such a bar, the removal runs at once over
     * 800 ms.
     */
    private void filterInDataSet(final DataSet selectedDataSet){
        final ArrayList<BarShape> sameXBarShapes = new ArrayList<>();
        final Collection<String> xUniqueStrings = barChart.getData().getXUniqueStrings().values();

        for (String xString : xUniqueStrings) {
            ArrayList<BarShape> xBarShapes = BarHelper.findXBarShapes(barChart, xString, chartType);
            if (xBarShapes == null) continue;
            boolean hasSelectedDataSetBarShape = false;
            for (BarShape barShape : xBarShapes) {
                DataSet dataSet = selectedDataSet;
                if (dataSet.contains((Entry) barShape.getData())) {
                    hasSelectedDataSetBarShape = true;
                    break;
                }
            }
            if (!hasSelectedDataSetBarShape) sameXBarShapes.addAll(xBarShapes);
        }

        if (!sameXBarShapes.isEmpty()) {
            ValueAnimator alphaAnimator = CommonHelper.getInterpolateAlphaAnimation(sameXBarShapes, barChart, 255, 0);
            alphaAnimator.setDuration(400);
            alphaAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ArrayList<DataSet> removableDataSets = new ArrayList<>();
                    for (DataSet dataSet : dataSetForBar) {
                        if (dataSet != selectedDataSet && dataSet.isVisible()) {
                            removableDataSets.add(dataSet);
                        }
                    }
                    barChart.selectDataSet(null);
                    CommonHelper.removeDataSets(barChart, removableDataSets, 600);
                }
            });
            alphaAnimator.start();
        } else {
            ArrayList<DataSet> removableDataSets = new ArrayList<>();
            for (DataSet dataSet : dataSetForBar) {
                if (dataSet != selectedDataSet && dataSet.isVisible()) removableDataSets.add(dataSet);
            }
            barChart.selectDataSet(null);
            CommonHelper.removeDataSets(barChart, removableDataSets, 800);
        }
    }

    /**
     * Snapshots every bar's pixel y and height through BarHelper with the chart's rotation. It is
     * called at the first drill UPDATE, before any bar moves, and its maps are the start point of
     * all later interpolations.
     */
    private void prepareInitialValues(){
        intialYPx.clear();
        intialHeight.clear();
        PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);
        for(IShape shape : barSeries.getShapeList()){
            BarShape barShape = (BarShape) shape;
            Entry entry = (Entry) barShape.getData();
            intialYPx.put(entry, BarHelper.getY(barChart.isRotated(), barShape));
            intialHeight.put(entry, BarHelper.getHeight(barChart.isRotated(), barShape));
        }
    }

    /**
     * Upright charts pan on a mostly horizontal drag and drill otherwise; rotated charts do the
     * reverse. A tie, e.g. 5 and 5, drills when upright and pans when rotated.
     */
    private Constants.Action getRequiredActionType(float xDist,float yDist){
        if(barChart.isRotated()){
            return xDist > yDist ? Constants.Action.DRILL : Constants.Action.PAN;
        } else {
            return xDist > yDist ? Constants.Action.PAN : Constants.Action.DRILL;
        }
    }

    /**
     * Returns the bar or marimekko series when it and its shape list exist. Otherwise, including
     * for other chart types, it returns a new PlotSeries, so callers get an object instead of
     * null.
     */
    public static PlotSeries getPlotSeries(IPlotObject plotObject, ZChart.ChartType type){
        switch (type) {
            case BAR:
                BarPlotObject barPlotObject = (BarPlotObject) plotObject;
                if(barPlotObject !=null && barPlotObject.getBarSeries() != null && barPlotObject.getBarSeries().getShapeList() != null ){
                    return barPlotObject.getBarSeries();
                }
                break;
            case MARIMEKKO:
                MariMekkoPlotObject mariMekkoPlotObject = (MariMekkoPlotObject) plotObject;
                if(mariMekkoPlotObject !=null && mariMekkoPlotObject.getMariMekkoSeries() != null && mariMekkoPlotObject.getMariMekkoSeries().getShapeList() != null ){
                    return mariMekkoPlotObject.getMariMekkoSeries();
                }
                break;
        }
        return new PlotSeries();
    }
}
