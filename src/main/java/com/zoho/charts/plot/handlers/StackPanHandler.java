/*
 * Turns a scroll gesture on a stacked bar or marimekko chart into either a plain plot scroll or a
 * drag along the value axis that reshapes the bars. It previews each step live and settles the
 * result on release. BEGIN records the start point and clears the target maps. The first UPDATE
 * picks PAN or DRILL from which axis moved more and, for a drill started on a bar, snapshots every
 * bar's pixel start and length into intialYPx and intialHeight. Later UPDATEs add up the drag in
 * totYDist and blend bars between that snapshot and target maps built on the first frame of each
 * direction: filter in or out when the chart has a selected data set, otherwise drill in or out of
 * the bars at the touched x. END either commits the change (disabling or removing data sets,
 * removing entries, or calling drillInEntries) or animates bars back to the snapshot; gestures
 * that start off any shape go to SimplePanHandler.
 */
package com.zoho.charts.plot.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.BarHelper;
import com.zoho.charts.plot.helper.CommonHelper;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.utils.Constants.Action;
import com.zoho.charts.shape.BarPlotObject;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MariMekkoPlotObject;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class StackPanHandler extends SimplePanHandler {

    /**
     * Chart the handler last ran on; reassigned whenever execute is given a different chart, and
     * used by every helper below.
     */
    private ZChart barChart;
    /**
     * Bar under the finger when a drill started; stays null for PAN gestures or drills that did
     * not start on a shape, which turns off the per-frame drill work.
     */
    private BarShape selectedShape;
    /**
     * Read from the chart at BEGIN; non-null selects filter mode for the whole gesture, null
     * selects drill mode over the bars at the touched x.
     */
    private DataSet selectedDataSet;

    /**
     * NONE until the first UPDATE decides between PAN and DRILL; reset to NONE at both BEGIN and
     * END so each gesture decides afresh.
     */
    private Action panOrientation = Action.NONE;


    private float xDist;
    private float yDist;
    /**
     * Signed drag along the value axis since the drill began: negative means filter or drill in,
     * positive means out. It is clamped to plus or minus distToFilter or distToDrill and reset to
     * 0 at END.
     */
    private float totYDist = 0;
    private float previousX;
    private float previousY;
    /**
     * Drag length that counts as a full filter; the default of 500 px is replaced by 60% of the
     * content extent when a drill starts with no data set selected.
     */
    private float distToFilter = 500;
    /**
     * Drag length that counts as a full drill; recomputed like distToFilter, e.g. a 500 px content
     * extent gives 300 px.
     */
    private float distToDrill = 700;
    /**
     * Half the touched bar's width along the category axis, captured when a drill starts; bars
     * outside the touched column are narrowed from this value during a drill in.
     */
    private float origHalfWid = 0;
    /**
     * True while the drag is inside the threshold. At the clamp it allows one last frame at full
     * fraction and then turns false, so further dragging past the limit stops redrawing the bars
     * until the drag comes back inside.
     */
    private boolean allowBarPan = true;
    /**
     * -1 when the chart is rotated, so the recognizer's distanceX is negated before being added to
     * totYDist.
     */
    private int invertYDist = 1;

    /**
     * Bars whose entry shares the touched bar's x value; these are the bars moved by drill in and
     * drill out.
     */
    private ArrayList<BarShape> sameXBarShapes = new ArrayList<>();

    /**
     * Filled once, from the first bar data set's values, on the first BEGIN that finds it null,
     * and kept across gestures.
     */
    private Entry[] entryArray = null;

    /**
     * Snapshot of each bar's start pixel along the value axis, keyed by its Entry and taken by
     * prepareInitialValues when a drill starts; every interpolation and restore animation uses it
     * as the fraction-0 end.
     */
    private final HashMap<Entry, Float> intialYPx = new HashMap<>();
    /**
     * Companion to intialYPx holding each bar's signed length along the value axis at drill start.
     */
    private final HashMap<Entry, Float> intialHeight = new HashMap<>();

    /**
     * Data sets of chartType, refreshed at every BEGIN; used for visible-count checks, colour
     * lookup and choosing which data sets to disable.
     */
    private ArrayList<DataSet> dataSetForBar = new ArrayList<>();

    /**
     * Set at BEGIN and cleared at END; UPDATE and END are ignored without it, and while it is set,
     * events with no touched shape still reach this handler.
     */
    private boolean isBeginHandled = false;

    /**
     * Selects which plot series getPlotSeries returns; BAR by default, and MARIMEKKO is the only
     * other type with its own series.
     */
    protected ZChart.ChartType chartType = ZChart.ChartType.BAR;

    /**
     * Drill-in targets (fraction 1), built on the first drill-in frame of a gesture; they are
     * cleared at BEGIN and when a restore animation that uses them finishes.
     */
    private final HashMap<Entry, Float> drillInYPxValues = new HashMap<>();
    private final HashMap<Entry, Float> drillInHeightValues = new HashMap<>();

    /**
     * Drill-out targets that collapse the touched column, built and cleared like the drill-in
     * maps.
     */
    private final HashMap<Entry, Float> drillOutYPxValues = new HashMap<>();
    private final HashMap<Entry, Float> drillOutHeightValues = new HashMap<>();

    /**
     * Filter-in targets in which the selected data set's bars fill their columns, built on the
     * first filter-in frame.
     */
    private final HashMap<Entry, Float> filterInYPxValues = new HashMap<>();
    private final HashMap<Entry, Float> filterInHeightValues = new HashMap<>();

    /**
     * Filter-out targets in which the selected data set's bars vanish and the other bars restack,
     * built on the first filter-out frame.
     */
    private final HashMap<Entry, Float> filterOutYPxValues = new HashMap<>();
    private final HashMap<Entry, Float> filterOutHeightValues = new HashMap<>();


    @Override
    public void execute(MotionEvent e, IShape touchedShape, ZChart chart, EventRecognizer recognizer) {

        // Rebinds to the chart passed in, so one handler instance can follow whichever chart
        // delivers the event.
        if (barChart == null || barChart != chart) {
            this.barChart = chart;
        }

        // A gesture that does not start on a shape is handled as a plain pan by the parent class;
        // once BEGIN has run here, later events stay here even if the finger leaves every shape.
        if(touchedShape == null && !isBeginHandled) {
            super.execute(e, touchedShape, chart, recognizer);
            return;
        }

        // The cast assumes the recognizer delivering this handler's events is a
        // ScrollEventRecognizer; its state and distances drive everything below.
        ScrollEventRecognizer scrollRecognizer = (ScrollEventRecognizer) recognizer;

        // Looked up on each event so sub-shape drawing can be switched off when a drill starts and
        // back on after a zero-distance release.
        PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);

        switch (scrollRecognizer.state) {

            case BEGIN:

                selectedShape = null;

                panOrientation = Action.NONE;

                // Refreshed per gesture so later visible-count and disable logic sees the current
                // list of data sets.
                dataSetForBar = barChart.getData().getDataSetByType(chartType);

                if (entryArray == null) {
                    entryArray = new Entry[dataSetForBar.get(0).getValues().size()];
                    dataSetForBar.get(0).getValues().toArray(entryArray);
                }

                // The data set is taken from the chart's current selection at the start of every
                // gesture.
                selectedDataSet = barChart.getLastSelectedDataSet();

                // Orientation is decided later from the total movement away from this start point,
                // not from a single event's delta.
                previousX = e.getX();
                previousY = e.getY();

                // Clearing every target map here means the first drag frame rebuilds targets from
                // the current layout instead of reusing an older gesture's pixels.
                filterInYPxValues.clear();
                filterInHeightValues.clear();

                filterOutYPxValues.clear();
                filterOutHeightValues.clear();

                drillInYPxValues.clear();
                drillInHeightValues.clear();

                drillOutYPxValues.clear();
                drillOutHeightValues.clear();

                invertYDist = barChart.isRotated() ? -1 : 1;

                isBeginHandled = true;

                break;

            case UPDATE:

                // UPDATE without a handled BEGIN is dropped, since the start point and maps would
                // be stale.
                if (!isBeginHandled) {
                    return;
                }

                if (panOrientation == Action.NONE) {

                    // Example: on an unrotated chart, moving 5 px across and 20 px down gives
                    // DRILL; 20 across and 5 down gives PAN.
                    xDist = Math.abs(previousX - e.getX());
                    yDist = Math.abs(previousY - e.getY());


                    panOrientation = getRequiredActionType(xDist, yDist);

                    if (panOrientation == Action.DRILL) {

                        // Without a touched shape, selectedShape stays null, so no drill frames
                        // run and END only turns sub-shapes back on.
                        if(touchedShape != null) {

                            // Sub-shapes are hidden while bars are reshaped; restore animations
                            // and a zero-distance release turn them back on.
                            barSeries.setDrawSubShapes(false);

                            // The snapshot must exist before any target is built or any bar is
                            // interpolated, because both read intialYPx and intialHeight.
                            prepareInitialValues();

                            selectedShape = (BarShape) touchedShape;

                            // Only drill mode gathers the touched column and recomputes thresholds
                            // and half-width; filter mode keeps the current distToFilter.
                            if (selectedDataSet == null) {
                                sameXBarShapes = findXBarShapes(((Entry) selectedShape.getData()).getX());

                                // 60% of the content rect's extent as measured by
                                // BarHelper.getHeight for the current rotation, e.g. 400 px gives
                                // 240 px for both thresholds.
                                distToDrill = BarHelper.getHeight(barChart.isRotated(), barChart.getViewPortHandler().getContentRect()) * 0.6f;
                                distToFilter = BarHelper.getHeight(barChart.isRotated(), barChart.getViewPortHandler().getContentRect()) * 0.6f;

                                origHalfWid = getOrigBarWidthHalf(selectedShape);
                            }
                        }
                    }
                }
                if (panOrientation == Action.DRILL && selectedShape != null) {

                    // Per-event movement along the value axis (distanceX when rotated, distanceY
                    // otherwise), with the sign normalised by invertYDist before it is
                    // accumulated.
                    yDist = (barChart.isRotated() ? scrollRecognizer.distanceX : scrollRecognizer.distanceY) * invertYDist;

                    totYDist += yDist;

                    if (selectedDataSet != null) {

                        if (totYDist < 0) { // for filter In
                            if (Math.abs(totYDist) < distToFilter) {
                                // Fraction is the share of the threshold travelled, e.g. totYDist
                                // -150 with distToFilter 300 gives 0.5.
                                filterInDataSetBars(selectedDataSet, Math.abs(totYDist / distToFilter));
                                allowBarPan = true;
                            } else if (Math.abs(totYDist) >= distToFilter) {
                                // Clamping makes reversing the drag take effect at once instead of
                                // first unwinding any overshoot, and keeps fractions at or below
                                // 1.
                                totYDist = -distToFilter;
                                if (allowBarPan) {
                                    filterInDataSetBars(selectedDataSet, Math.abs(totYDist / distToFilter));
                                }
                                allowBarPan = false;
                            }

                        } else if ( totYDist > 0) { // for filter out
                            if (totYDist < distToFilter) {
                                // Same fraction rule in the opposite direction, e.g. +75 of 300
                                // gives 0.25 toward the filter-out targets.
                                filterOutDataSetBars(selectedDataSet, Math.abs(totYDist/distToFilter));
                                allowBarPan = true;
                            } else if (totYDist >= distToFilter) {
                                totYDist = distToFilter;
                                if (allowBarPan) {
                                    filterOutDataSetBars(selectedDataSet, distToFilter / distToFilter);
                                }
                                allowBarPan = false;
                            }
                        }
                    } else {

                        if (totYDist < 0) { // for drill in
                            if (Math.abs(totYDist) < distToDrill) {
                                // Drill-in fraction, e.g. -210 of 300 gives 0.7 toward the
                                // drill-in targets for the touched column.
                                drillInXBars(sameXBarShapes, Math.abs(totYDist / distToDrill));
                                allowBarPan = true;
                            } else if (Math.abs(totYDist) >= distToDrill) {
                                yDist = distToDrill - Math.abs(totYDist);
                                totYDist = -distToDrill;
                                if (allowBarPan) {
                                    drillInXBars(sameXBarShapes, Math.abs(totYDist / distToDrill));
                                }
                                allowBarPan = false;
                            }
                            // Other columns narrow as the drag grows: at -150 of 300 their
                            // half-width becomes half of origHalfWid, and at the clamp it becomes
                            // 0.
                            float fraction = 1 - Math.abs(totYDist / distToDrill);
                            changeBarWidth(sameXBarShapes, origHalfWid * fraction);

                        } else if (totYDist > 0) { //for drill out
                            if (totYDist < distToDrill) {
                                // Drill-out keeps other bars' widths; only the touched column
                                // collapses.
                                drillOutXBars(sameXBarShapes, Math.abs(totYDist/distToDrill));
                                allowBarPan = true;
                            } else if (totYDist >= distToDrill) {
                                totYDist = distToDrill;
                                if (allowBarPan) {
                                    drillOutXBars(sameXBarShapes, distToDrill / distToDrill);
                                }
                                allowBarPan = false;
                            }
                        }
                    }

                    // Redraws once per drill frame, after the whole reshape for that frame is
                    // done.
                    barChart.invalidate();

                } else if (panOrientation == Action.PAN) {

                    // PAN scrolls the plot with the recognizer's distances and then notifies the
                    // chart so dependent layout updates before the redraw.
                    barChart.scrollPlot(e, scrollRecognizer);

                    barChart.plotAffected();
                    barChart.invalidate();
                }
                break;

            case END:

                if (!isBeginHandled) {
                    return;
                }

                if (panOrientation == Action.DRILL) {

                    if (selectedDataSet != null) {

                        if (totYDist < 0) {

                            // Because of the clamp, totYDist cannot exceed distToFilter, so a
                            // filter in commits when the drag got within 100 px of the threshold,
                            // e.g. 210 of 300 gives -90, which is above -100. At least two data
                            // sets must be visible.
                            if (Math.abs(totYDist) - distToFilter > -100 && chart.getData().getVisibleDataSetCount(dataSetForBar) > 1) {
                                filterInDataSet(selectedDataSet);
                                selectedDataSet = null;
                                barChart.selectDataSet(null);

                            } else {
                                barChart.selectDataSet(null);
                                // Below the commit rule the bars animate from the current fraction
                                // back to 0, which is the snapshot.
                                animateDataSetBack(selectedDataSet, filterInYPxValues, filterInHeightValues, Math.abs(totYDist / distToFilter), 0);
                            }
                        } else if (totYDist > 0) {

                            // Filter out needs the full threshold, which the clamp makes reachable
                            // exactly, and again at least two visible data sets.
                            if (totYDist >= distToFilter && chart.getData().getVisibleDataSetCount(dataSetForBar) > 1) {
                                // Removes the selected data set from the chart with a duration
                                // argument of 600.
                                chart.removeDataSet(selectedDataSet, 600);
                                selectedDataSet = null;
                                barChart.selectDataSet(null);
                            } else {
                                barChart.selectDataSet(null);
                                animateDataSetBack(selectedDataSet, filterOutYPxValues, filterOutHeightValues, Math.abs(totYDist / distToFilter), 0);
                            }
                        }
                    } else {

                        if (sameXBarShapes != null) {

                            if (totYDist < 0) {
                                // Only a drag that reached the full threshold calls
                                // drillInEntries; a shorter one animates back and also restores
                                // other columns' widths.
                                if (Math.abs(totYDist) >= distToDrill) {
                                    drillInEntries(sameXBarShapes);
                                } else {
                                    animateEntriesBack(sameXBarShapes, drillInYPxValues, drillInHeightValues, Math.abs(totYDist / distToDrill), 0, true);
                                }
                            } else if(totYDist > 0) {
                                if (totYDist >= distToDrill) {
                                    // Reaching the full drill-out threshold removes the touched
                                    // column's entries; a shorter drag animates back without
                                    // touching widths.
                                    drillOutEntries(sameXBarShapes);
                                    barChart.selectDataSet(null);
                                } else {
                                    animateEntriesBack(sameXBarShapes, drillOutYPxValues, drillOutHeightValues, Math.abs(totYDist / distToDrill),  0, false);
                                }
                            }
                        }
                    }
                } else {
                    // Reached for PAN and for a gesture that never left NONE, applying the last
                    // scroll step on release.
                    barChart.scrollPlot(e, scrollRecognizer);
                    barChart.plotAffected();
                    barChart.invalidate();
                }

                // A release with zero net distance in drill mode only turns sub-shape drawing back on.
                if (panOrientation == Action.DRILL && totYDist == 0) {
                    barSeries.setDrawSubShapes(true);
                    barChart.invalidate();
                }
                // Resetting here makes every gesture start from zero with no orientation and
                // requires a fresh BEGIN.
                totYDist = 0;
                panOrientation = Action.NONE;
                isBeginHandled = false;
                break;
        }
    }

    /**
     * Grows every bar in the series from zero length to its current length over 700 ms with touch
     * disabled. Each animator re-enables touch and sub-shapes when it reaches its end, and all
     * share one duration.
     */
    private void animateAllNewBars() {

        barChart.setTouchEnabled(false);

        PlotSeries plotSeries = getPlotSeries(barChart.getPlotObjects().get(chartType), chartType);

        AnimatorSet animatorSet = new AnimatorSet();

        final ArrayList<Animator> setList = new ArrayList<Animator>();

        for (IShape shape : plotSeries.getShapeList()) {

            final BarShape barShape = (BarShape)shape;

            final boolean rotated = barChart.isRotated();

            float wid = BarHelper.getHeight(rotated, barShape);
            float yPx = BarHelper.getY(rotated, barShape);

            PropertyValuesHolder anim1 = PropertyValuesHolder.ofFloat("height", 0, wid);
            // y runs from the far edge back to the start while height grows, e.g. yPx 100 and
            // length 50 move y from 150 to 100, so the edge at 150 stays fixed.
            PropertyValuesHolder anim2 = PropertyValuesHolder.ofFloat("y", yPx+wid, yPx);

            ValueAnimator widthAnim = ValueAnimator.ofPropertyValuesHolder(anim2, anim1);
            widthAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {

                    BarHelper.setY(rotated, barShape, (float) valueAnimator.getAnimatedValue("y"));
                    BarHelper.setHeight(rotated, barShape, (float) valueAnimator.getAnimatedValue("height"));

                    barChart.invalidate();

                    // The final frame reports a fraction of exactly 1, which is the only point
                    // where touch and sub-shapes are restored.
                    if (valueAnimator.getAnimatedFraction() == 1) {

                        barChart.setTouchEnabled(true);

                        plotSeries.setDrawSubShapes(true);
                    }
                }
            });
            setList.add(widthAnim);
        }
        animatorSet.playTogether(setList);

        animatorSet.setDuration(700);
        animatorSet.start();
    }

    /**
     * Undoes a filter preview: it clears the selection, restores colours, then animates every
     * bar's fraction from startFraction to finalFraction between the snapshot and the given
     * targets over 400 ms. Touch is off until the last frame, which also clears the target maps
     * and selectedDataSet.
     */
    private void animateDataSetBack(final DataSet dataSet, final HashMap<Entry, Float> yPxValues, final HashMap<Entry,
            Float> heightValues, float startFraction, float finalFraction) {

        final PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);

        barChart.selectDataSet(null);

        barChart.setTouchEnabled(false);

        // restore the colours of bars that do not belong to the data set
        for (IShape shape : barSeries.getShapeList()) {

            BarShape barShape = (BarShape)shape;

            // A bar's colour is looked up from the data set owning its entry, at that entry's
            // index.
            if (!dataSet.contains((Entry) barShape.getData())) {
                DataSet dataSetTemp = barChart.getData().getDataSetForEntry(dataSetForBar, (Entry) barShape.getData());
                barShape.setColor(dataSetTemp.getColor(dataSetTemp.getEntryIndex((Entry) barShape.getData())));
            }
        }

        // Copied into a BarShape list because the interpolation helper takes bars rather than
        // plain shapes.
        final ArrayList<BarShape> barShapes = new ArrayList<>(barSeries.getShapeList().size());

        for(IShape shape: barSeries.getShapeList()) {
            barShapes.add((BarShape)shape);
        }

        // Runs backwards in fraction space, e.g. from 0.6 down to 0, so bars glide from their
        // preview position to their snapshot.
        ValueAnimator barAnim = ValueAnimator.ofFloat(startFraction, finalFraction);

        barAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                BarHelper.interpolateYHeightValues(barChart, barShapes, intialYPx, intialHeight, yPxValues, heightValues, (float) valueAnimator.getAnimatedValue());

                if (valueAnimator.getAnimatedFraction() == 1) {

                    selectedDataSet = null;

                    // Emptying the maps forces the next gesture to rebuild targets from the
                    // then-current layout.
                    yPxValues.clear();
                    heightValues.clear();

                    barChart.setTouchEnabled(true);

                    barSeries.setDrawSubShapes(true);
                }
            }
        });
        barAnim.setDuration(400);
        barAnim.start();
    }

    /**
     * Like animateDataSetBack but only for the given bars and without recolouring. When changeWid
     * is set, other columns' half-width follows (1 - value) times origHalfWid, e.g. value 0.4
     * gives 0.6 of it, reaching full width at 0.
     */
    private void animateEntriesBack(final ArrayList<BarShape> barShapes, final HashMap<Entry, Float> yPxValues, final HashMap<Entry, Float> heightValues, float startFraction, float finalFraction, final boolean changeWid) {

        barChart.setTouchEnabled(false);

        final PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);

        ValueAnimator barAnim = ValueAnimator.ofFloat(startFraction, finalFraction);

        barAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                float animatedValue = (float) valueAnimator.getAnimatedValue();

                // The given bars move between the snapshot and the passed drill targets at the
                // animated fraction.
                BarHelper.interpolateYHeightValues(barChart, barShapes, intialYPx, intialHeight, yPxValues, heightValues, (float) valueAnimator.getAnimatedValue());

                if (changeWid) {
                    changeBarWidth(barShapes, (1 - animatedValue) * origHalfWid);
                }

                if (valueAnimator.getAnimatedFraction() == 1) {

                    yPxValues.clear();
                    heightValues.clear();

                    barChart.setTouchEnabled(true);

                    barSeries.setDrawSubShapes(true);

                }
            }
        });
        barAnim.setDuration(400);
        barAnim.start();
    }

    /**
     * Sets each bar not in fixedShapes to width 2 times barWid, centred on its current centre
     * along the category axis; when rotated, y and height act as that axis.
     */
    private void changeBarWidth(ArrayList<BarShape> fixedShapes, float barWid) {

        PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);

        List<IShape> shapeList = barSeries.getShapeList();

        for (IShape shape : shapeList) {

            BarShape barShape = (BarShape)shape;

            // Bars in the touched column keep their width and only move along the value axis.
            if (fixedShapes.contains(barShape)) {
                continue;
            }

            if (barChart.isRotated()) {

                float centerY = barShape.centerY();

                barShape.setY(centerY - barWid);
                barShape.setHeight(2 * barWid);

                // If the new edge lands on the wrong side of the centre for the sign of
                // origHalfWid, the bar collapses to zero width at its centre instead.
                if (origHalfWid < 0) {

                    if (barShape.getY() < centerY) {
                        barShape.setY(centerY);
                        barShape.setHeight(0);
                    }
                } else {

                    if (barShape.getY() > centerY) {
                        barShape.setY(centerY);
                        barShape.setHeight(0);
                    }
                }
            } else {

                float centerX = barShape.centerX();

                // Example: centre 120 and barWid 5 give x 115 and width 10.
                barShape.setX(centerX - barWid);
                barShape.setWidth(2 * barWid);

                if (origHalfWid < 0) {

                    if (barShape.getX() < centerX) {
                        barShape.setX(centerX);
                        barShape.setWidth(0);
                    }
                } else {

                    if (barShape.getX() > centerX) {
                        barShape.setX(centerX);
                        barShape.setWidth(0);
                    }
                }
            }
        }
    }

    /**
     * Builds the drill-in targets once per gesture and then interpolates the touched column at the
     * given fraction. One reference bar is stretched by distToDrill along the value axis while
     * every other bar in the column shifts by distToDrill with its length unchanged.
     */
    private void drillInXBars(ArrayList<BarShape> fixedShapes, float fraction) {

        if (drillInYPxValues.isEmpty() && drillInHeightValues.isEmpty()) {

            // Start sentinels so that the first comparison always replaces them: unrotated picks
            // the largest end edge, rotated the smallest x.
            float minRefVal = (barChart.isRotated()) ? Float.MAX_VALUE : -Float.MAX_VALUE;
            BarShape refShape = null;

            for (BarShape shape: fixedShapes) {

                // Defaults to the first bar so refShape is set whenever the column is non-empty.
                if (refShape == null) {
                    refShape = shape;
                }

                // Unrotated compares the end edge y + height and rotated compares the start x,
                // both using the bars' current geometry.
                float comVal = (barChart.isRotated()) ? shape.getX() : shape.getY() + shape.getHeight();

                if ((!barChart.isRotated() && comVal > minRefVal) || (barChart.isRotated() && comVal < minRefVal)) {
                    refShape = shape;
                    minRefVal = comVal;
                }
            }

            if (barChart.isRotated()) {
                for (BarShape shape : fixedShapes) {

                    if (shape.getData() == refShape.getData()) {

                        Entry entry = (Entry) shape.getData();

                        // Rotated: a positive-width reference keeps its start and grows by
                        // distToDrill; otherwise its start moves by distToDrill and its length
                        // shrinks by the same amount.
                        if (shape.getWidth() > 0) {
                            drillInYPxValues.put(entry, intialYPx.get(entry));
                            drillInHeightValues.put(entry, intialHeight.get(entry) + distToDrill);
                        } else {
                            drillInYPxValues.put(entry, intialYPx.get(entry) + distToDrill);
                            drillInHeightValues.put(entry, intialHeight.get(entry) - distToDrill);
                        }
                        continue;
                    }
                    // Non-reference bars move by distToDrill with the same length, staying stacked
                    // against the stretched reference bar.
                    Entry entry = (Entry) shape.getData();
                    drillInYPxValues.put(entry, intialYPx.get(entry) + distToDrill);
                    drillInHeightValues.put(entry, intialHeight.get(entry));
                }

            } else {
                for (BarShape shape : fixedShapes) {

                    if (shape.getData() == refShape.getData()) {

                        Entry entry = (Entry) shape.getData();

                        // Unrotated: a negative-height bar keeps its start and extends further
                        // negative, e.g. y 200 and height -50 become y 200 and height -350 for a
                        // drill of 300.
                        if (shape.getHeight() < 0) {
                            drillInYPxValues.put(entry, intialYPx.get(entry));
                            drillInHeightValues.put(entry, intialHeight.get(entry) - distToDrill);
                        } else {
                            // A positive bar, e.g. y 200 and height 50, becomes y -100 and height
                            // 350, so its end edge at 250 stays fixed while it grows.
                            drillInYPxValues.put(entry, intialYPx.get(entry) - distToDrill);
                            drillInHeightValues.put(entry, intialHeight.get(entry) + distToDrill);
                        }
                        continue;
                    }
                    Entry entry = (Entry) shape.getData();
                    drillInYPxValues.put(entry, intialYPx.get(entry) - distToDrill);
                    drillInHeightValues.put(entry, intialHeight.get(entry));
                }
            }
        }
        BarHelper.interpolateYHeightValues(barChart, sameXBarShapes, intialYPx, intialHeight, drillInYPxValues, drillInHeightValues, fraction);
    }

    /**
     * Called on release when a drill-in drag reached distToDrill; as shown it logs and plays the
     * same restore animation as a shorter drag, including the width restore.
     */
    public void drillInEntries(ArrayList<BarShape> fixedShapes) { // extend this method to write your own logic

        Log.d("drill cancelled", "extend drillInEntries method in stackPanHandler to write your own drill logic");

        animateEntriesBack(sameXBarShapes, drillInYPxValues, drillInHeightValues, Math.abs(totYDist/distToDrill),0, true);
    }

    /**
     * Removes the touched column's entries from the chart, together with entries at the same x
     * string in hidden data sets of this chart type, with a duration argument of 800.
     */
    private void drillOutEntries(ArrayList<BarShape> fixedShapes) {

        ArrayList<Entry> removeList = new ArrayList<>();

        for (BarShape shape : fixedShapes) {
            removeList.add((Entry) shape.getData());
        }

        if (removeList.size() > 0) {
            // The first entry's x string stands for the whole column, since every fixed shape was
            // gathered by the same x value.
            String xString = removeList.get(0).getxString();

            ArrayList<DataSet> dataSets = barChart.getData().getDataSetByType(chartType);

            for (DataSet dataSet: dataSets) {
                if (!dataSet.isVisible()) {
                    removeList.addAll(dataSet.getAllEntriesForXString(xString));
                }
            }
        }

        barChart.removeEntries(removeList, 800);
    }

    /**
     * Drill-out targets collapse every bar in the column to zero length at one reference pixel.
     * Unrotated uses the largest snapshot end edge and rotated the smallest snapshot start, e.g.
     * bars 100 to 150 and 150 to 250 both target y 250 with height 0.
     */
    private void drillOutXBars(final ArrayList<BarShape> fixedShapes, float fraction) {

        float refYVal = (barChart.isRotated()) ? Float.MAX_VALUE : -Float.MAX_VALUE;

        if (drillOutYPxValues.isEmpty() && drillOutHeightValues.isEmpty()) {
            for (BarShape shape : fixedShapes) {

                // Reads the snapshot maps, so the reference is the column's extent at drill start
                // rather than mid-drag geometry.
                float comYVal =(barChart.isRotated()) ? intialYPx.get(shape.getData()) : intialYPx.get(shape.getData()) + intialHeight.get(shape.getData());

                if ((!barChart.isRotated() && comYVal > refYVal) || (barChart.isRotated() && comYVal < refYVal)) {
                    refYVal = comYVal;
                }
            }

            for (BarShape shape : fixedShapes) {
                Entry entry = (Entry) shape.getData();
                drillOutYPxValues.put(entry, refYVal);
                drillOutHeightValues.put(entry, 0f);
            }
        }
        // Interpolates only the given bars; other columns are untouched during drill out.
        BarHelper.interpolateYHeightValues(barChart, fixedShapes, intialYPx, intialHeight, drillOutYPxValues, drillOutHeightValues, fraction);
    }

    /**
     * Commits a filter in: bars in columns holding no entry of data fade from alpha 0xFF to 0 over
     * 400 ms. After the fade, or at once when no such column exists, every other visible data set
     * of this chart type is disabled through BarHelper.disableDataSets.
     */
    private void filterInDataSet(final DataSet data) {

        ArrayList<BarShape> removeList = new ArrayList<>();

        for (String xString : barChart.getData().getXUniqueStrings().values()) {

            boolean contains = false;

            ArrayList<BarShape> rectShapes = BarHelper.findXBarShapes(barChart,xString,chartType);

            // x strings with no bars on the plot are skipped rather than treated as empty columns.
            if (rectShapes == null) {
                continue;
            }

            for (BarShape iRectShape : rectShapes) {

                // One entry of the data set is enough to keep the whole column visible.
                if (data.contains((Entry) iRectShape.getData())) {
                    contains = true;
                    break;
                }
            }

            if (contains) {
                continue;
            }
            removeList.addAll(rectShapes);
        }

        if (!removeList.isEmpty()) {

            ValueAnimator valueAnimator = CommonHelper.getInterpolateAlphaAnimation(removeList, barChart, 0XFF, 0);

            valueAnimator.setDuration(400);

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    ArrayList<DataSet> dataSetsToDisable = new ArrayList<DataSet>();

                    for (DataSet dataSet : dataSetForBar) {
                        if (dataSet != data && dataSet.isVisible()) {
                            dataSetsToDisable.add(dataSet);
                        }
                    }

                    barChart.selectDataSet(null);

                    BarHelper.disableDataSets(barChart, dataSetsToDisable, 600);


                }
            });
            valueAnimator.start();
            } else {
                ArrayList<DataSet> dataSetsToDisable = new ArrayList<DataSet>();

                for (DataSet dataSet : dataSetForBar) {
                    if (dataSet != data && dataSet.isVisible()) {
                        dataSetsToDisable.add(dataSet);
                    }
                }
                barChart.selectDataSet(null);

                BarHelper.disableDataSets(barChart, dataSetsToDisable, 800);
            }
    }

    /**
     * Builds filter-in targets once, then interpolates every bar. In each column holding an entry
     * of data, that bar grows to span the column's full snapshot extent, and the other bars in
     * that column shrink to zero at the near or far edge.
     */
    private void filterInDataSetBars(final DataSet data, float fraction) {

        if (filterInYPxValues.isEmpty() && filterInHeightValues.isEmpty()) {

            for (String xStringForYValues : barChart.getData().getXUniqueStrings().values()) {

                // Columns with no entry of data get no targets in these maps.
                ArrayList<BarShape> rectShapes = BarHelper.findXBarShapes(barChart,xStringForYValues,chartType);

                if (rectShapes == null) {
                    continue;
                }

                // Column extent from the snapshot: smallest start edge and largest end edge, with
                // negative lengths normalised by getMinYPxOrMaxYPxForBarShapes.
                float sectionRefYPx = getMinYPxOrMaxYPxForBarShapes(rectShapes, true);
                float sectionRefYPxForDatasets = getMinYPxOrMaxYPxForBarShapes(rectShapes, false);

                BarShape dataSetShape = null;

                //loop to find dataset shape
                for (BarShape shape : rectShapes) {
                    if (data.contains((Entry) shape.getData())) {
                        dataSetShape = shape;
                        break;
                    }
                }

                // Example: a column spanning 100 to 300 and a data bar at 180 to 240 give that bar
                // y 100 and height 200; a bar at 120 collapses to 100 and one at 250 collapses to
                // 300.
                if (dataSetShape != null) {
                    for (BarShape shape : rectShapes) {

                        Entry entry = (Entry) shape.getData();

                        if (entry == dataSetShape.getData()) {

                            // Negative-length bars are stored from their far edge, so the target
                            // starts at the column end and has a negative length covering the
                            // column.
                            if (intialHeight.get(entry) < 0) {
                                filterInYPxValues.put(entry, sectionRefYPxForDatasets);
                                filterInHeightValues.put(entry, sectionRefYPx - sectionRefYPxForDatasets);
                            } else {
                                filterInYPxValues.put(entry, sectionRefYPx);
                                filterInHeightValues.put(entry, sectionRefYPxForDatasets - sectionRefYPx);
                            }
                        } else {

                            // Compares current start pixels, so bars before the data set's bar
                            // collapse onto the column start and the rest onto the column end.
                            if (BarHelper.getY(barChart.isRotated(), shape) < BarHelper.getY(barChart.isRotated(), dataSetShape)) {
                                filterInYPxValues.put(entry, sectionRefYPx);
                                filterInHeightValues.put(entry, 0f);
                            } else {
                                filterInYPxValues.put(entry, sectionRefYPxForDatasets);
                                filterInHeightValues.put(entry, 0f);
                            }
                        }
                    }
                }
            }
        }

        PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);

        ArrayList<BarShape> barShapes = new ArrayList<>(barSeries.getShapeList().size());

        for(IShape shape: barSeries.getShapeList()) {
            barShapes.add((BarShape)shape);
        }

        BarHelper.interpolateYHeightValues(barChart, barShapes, intialYPx, intialHeight, filterInYPxValues, filterInHeightValues, fraction);
    }

    /**
     * Builds filter-out targets once, then interpolates every bar. In each column, bars of other
     * data sets are restacked as if data's values were gone, keeping their snapshot lengths, while
     * data's own bars collapse to zero length at an edge of where they were.
     */
    private void filterOutDataSetBars(final DataSet data, float fraction) {

        if (filterOutYPxValues.isEmpty() && filterOutHeightValues.isEmpty()) {

            // This is true when exactly one of these holds: the axis is inverted, or the chart is
            // rotated. It flips which edge a stacked bar is measured from when computing target
            // pixels below.
            boolean isInvertorLogic = (barChart.getYAxis(data.getAxisIndex()).isInverted() && !barChart.isRotated()) || (!barChart.getYAxis(data.getAxisIndex()).isInverted() && barChart.isRotated());

            Collection<String> xUniqueStrings = barChart.getData().getXUniqueStrings().values();

            ArrayList<BarShape> rectShapes;

            ArrayList<Entry> dataSetShapes;

            for (String xStringForYValues : xUniqueStrings) {

                rectShapes = BarHelper.findXBarShapes(barChart,xStringForYValues,chartType);

                if (rectShapes == null) {
                    continue;
                }

                // Running value-space sums for the positive and negative stacks of this column,
                // converted to pixels with data's axis transformer.
                double yRef = 0, yRefNeg = 0;

                RectF sectionRectF = new RectF();

                dataSetShapes = new ArrayList<>();

                for (BarShape shape : rectShapes) {

                    Entry entry = (Entry) shape.getData();

                    if (data.contains(entry)) {
                        dataSetShapes.add(entry);
                        continue;
                    }

                    // Entries with a value of exactly 0 that are not in data get no target.
                    if (entry.getY() > 0) {

                        float yPx;

                        if (isInvertorLogic) {

                            yPx = barChart.getYTransformer(data.getAxisIndex()).getPixelForValue(yRef);

                        } else {

                            // Example without inversion: values 10, then 5 from data, then 20 give
                            // targets at the pixels for 10 and 30, so the third bar slides by
                            // data's 5 to sit on the first.
                            yPx = barChart.getYTransformer(data.getAxisIndex()).getPixelForValue(yRef + entry.getY());
                        }

                        // The sum grows only after the pixel is taken, so each bar is placed from
                        // the stack height reached before it; the order of rectShapes decides
                        // stacking.
                        yRef = yRef + entry.getY();

                        filterOutYPxValues.put(entry, yPx);
                        filterOutHeightValues.put(entry, intialHeight.get(entry));

                    } else if (entry.getY() < 0) {

                        float yPx;

                        // For the negative stack the start edge is the sum including the entry
                        // when inverted, and the previous sum otherwise.
                        if (isInvertorLogic) {

                            yPx = barChart.getYTransformer(data.getAxisIndex()).getPixelForValue(yRefNeg + entry.getY());

                        } else {

                            yPx = barChart.getYTransformer(data.getAxisIndex()).getPixelForValue(yRefNeg);
                        }

                        yRefNeg = yRefNeg + entry.getY();

                        filterOutYPxValues.put(entry, yPx);
                        filterOutHeightValues.put(entry, intialHeight.get(entry));
                    }
                }

                // Start sentinels so the first of data's bars always replaces them; if data has no
                // bars of a sign, that sign's sentinel is never used.
                float maxYValForSectionEntries = -Float.MAX_VALUE;
                float minYValForSectionEntries = Float.MAX_VALUE;

                for (Entry entry : dataSetShapes) {

                    if (isInvertorLogic) {

                        if (entry.getY() < 0) {

                            // With inversion, negative entries track the largest snapshot end edge
                            // and positive ones the smallest snapshot start.
                            float maximum1 = intialYPx.get(entry) + intialHeight.get(entry);
                            if (maximum1 > maxYValForSectionEntries) {
                                maxYValForSectionEntries = maximum1;
                            }
                        } else {
                            float minimum1 = intialYPx.get(entry);
                            if (minimum1 < minYValForSectionEntries) {
                                minYValForSectionEntries = minimum1;
                            }
                        }
                    } else  {

                        if (entry.getY() > 0) {
                            float maximum1 = intialYPx.get(entry) + intialHeight.get(entry);
                            if (maximum1 > maxYValForSectionEntries) {

                                maxYValForSectionEntries = maximum1;
                            }
                        } else {
                            float minimum1 = intialYPx.get(entry);
                            if (minimum1 < minYValForSectionEntries) {

                                minYValForSectionEntries = minimum1;
                            }
                        }
                    }
                }

                // Each bar of data gets the edge for its sign and a zero length, so it shrinks
                // into that edge as the fraction rises.
                for (Entry entry : dataSetShapes) {

                    if (isInvertorLogic) {

                        if (entry.getY() < 0) {

                            filterOutYPxValues.put(entry, maxYValForSectionEntries);
                        } else {

                            filterOutYPxValues.put(entry, minYValForSectionEntries);
                        }
                    } else {

                        if (entry.getY() > 0) {

                            filterOutYPxValues.put(entry, maxYValForSectionEntries);
                        } else {

                            filterOutYPxValues.put(entry, minYValForSectionEntries);
                        }
                    }
                    filterOutHeightValues.put(entry, 0f);
                }
            }
        }

        PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);

        ArrayList<BarShape> barShapes = new ArrayList<>(barSeries.getShapeList().size());

        for(IShape shape: barSeries.getShapeList()) {
            barShapes.add((BarShape)shape);
        }

        BarHelper.interpolateYHeightValues(barChart, barShapes, intialYPx, intialHeight, filterOutYPxValues, filterOutHeightValues, fraction);
    }

    /**
     * Returns every bar in the series whose entry's x equals xPx by exact double comparison, or
     * null when none match.
     */
    private ArrayList<BarShape> findXBarShapes(double xPx) {

        ArrayList<BarShape> recObjects = null;
        BarShape shape = null;

        PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);

        for (IShape tempShape : barSeries.getShapeList()) {

            shape = (BarShape)tempShape;

            if (((Entry) shape.getData()).getX() == xPx) {

                if (recObjects == null) {
                    recObjects = new ArrayList<>();
                }
                recObjects.add(shape);
            }
        }
        return recObjects;
    }

    /**
     * Gives a column's extent from the snapshot. With isMin it returns the smallest start edge,
     * and otherwise the largest end edge; for example yPx 200 with height -50 occupies 150 to 200,
     * so the minimum uses 150 and the maximum 200.
     */
    private float getMinYPxOrMaxYPxForBarShapes(ArrayList<BarShape> barShapes, boolean isMin) {

        float recValue = isMin ? Float.MAX_VALUE : -Float.MAX_VALUE;


        for (BarShape shape : barShapes) {
            Entry entry = (Entry) shape.getData();

            float yPx = intialYPx.get(entry);
            float height = intialHeight.get(entry);

            if (isMin) {

                if (height < 0) {
                    yPx = yPx + height;
                }

                if (yPx < recValue) {
                    recValue = yPx;
                }
            } else {

                if (!(height < 0)) {
                    yPx = yPx + height;
                }

                if (yPx > recValue) {
                    recValue = yPx;
                }
            }
        }
        return recValue;
    }

    private float getOrigBarWidthHalf(BarShape barShape) {
        // Half of the bar's extent along the category axis, as BarHelper.getWidth measures it for
        // the current rotation.
        return BarHelper.getWidth(barChart.isRotated(), barShape) / 2;
    }

    /**
     * Returns the bar series for BAR or the marimekko series for MARIMEKKO, or a new empty
     * PlotSeries when the plot object or series is null or the type is another one. Callers then
     * loop over an empty shape list and do nothing.
     */
    public static PlotSeries getPlotSeries(IPlotObject plotObject, ZChart.ChartType chartType) {

        PlotSeries barSeries;

        switch (chartType) {

            case BAR:

                BarPlotObject barPlotObject = (BarPlotObject) plotObject;
                if (barPlotObject != null && barPlotObject.getBarSeries() != null) {
                    barSeries =  barPlotObject.getBarSeries();
                } else {
                    barSeries = new PlotSeries();
                }
                break;

            case MARIMEKKO:

                MariMekkoPlotObject mariMekkoPlotObject = (MariMekkoPlotObject)plotObject;
                if (mariMekkoPlotObject != null && mariMekkoPlotObject.getMariMekkoSeries() != null) {
                    barSeries =  mariMekkoPlotObject.getMariMekkoSeries();
                } else {
                    barSeries = new PlotSeries();
                }
                break;

            default:
                barSeries = new PlotSeries();
        }

        return barSeries;
    }

    /**
     * Movement mostly along the value axis means DRILL, otherwise PAN. On a tie, unrotated charts
     * give DRILL, e.g. 10 and 10, while rotated charts give PAN.
     */
    private Action getRequiredActionType(float x, float y) {

        if (barChart.isRotated()) {

            return (x > y) ? Action.DRILL : Action.PAN;

        } else {

            return (x > y) ? Action.PAN : Action.DRILL;
        }
    }

    /**
     * Rebuilds the snapshot from every bar in the series, keyed by entry, with start and length
     * measured along the value axis for the current rotation.
     */
    private void prepareInitialValues() {

        intialYPx.clear();
        intialHeight.clear();

        PlotSeries barSeries = getPlotSeries(barChart.getPlotObjects().get(chartType),chartType);

        for (IShape shape : barSeries.getShapeList()) {

            BarShape barShape = (BarShape)shape;
            Entry entry = (Entry) barShape.getData();

            intialYPx.put(entry, BarHelper.getY(barChart.isRotated(), barShape));
            intialHeight.put(entry, BarHelper.getHeight(barChart.isRotated(), barShape));
        }
    }
}
