/*
 * Turns pan gestures on a waterfall chart into either plot scrolling or a value-axis "drill" drag.
 * execute runs on the recognizer's BEGIN, UPDATE and END states, and the first UPDATE locks in the
 * orientation. When a drill starts, prepareInitialValues snapshots every bar's position and extent
 * along the value axis. The filter or drill helpers then build target maps once per gesture and
 * interpolate each bar between the snapshot and its target by the dragged fraction. On END the
 * change is either committed (data sets or entries are removed) or animated back to the snapshot,
 * and the target maps are cleared on BEGIN and when each animation finishes.
 */
package com.zoho.charts.plot.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.BarHelper;
import com.zoho.charts.plot.helper.CommonHelper;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.utils.Constants;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.WaterFallPlotObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Events that start outside any shape go to the SimplePanHandler behaviour; everything else is
 * handled here.
 */
public class StackWaterFallPanHandler extends SimplePanHandler {
    private ZChart chart;
    private DataSet selectedDataSet;
    private ArrayList<BarShape> sameXBarShapes;
    /**
     * Signed drag along the value axis since the drill began, summed from per-event deltas. It is
     * clamped to plus or minus the active threshold and reset to 0 on END.
     */
    private float totYDist = 0;
    private float previousX, previousY;
    /**
     * The starting values are replaced when a drill starts: both become 60% of the content rect's
     * extent along the value axis. For example, an 800 px content height gives 480.
     */
    private float distToFilter = 500f, distToDrill = 700f;
    /**
     * Half of the touched bar's extent along the category axis, taken at drill start.
     * changeBarWidth scales it down as a drill-in progresses, and animateEntriesBack scales it
     * back up.
     */
    private float origHalfWid = 0f;
    private BarShape selectedShape;
    private float xDist, yDist;
    /**
     * Filled from the first waterfall data set on the first BEGIN only, because of the null check
     * there.
     */
    private Entry[] entryArray = null;
    /**
     * NONE until the first UPDATE of a gesture decides DRILL or PAN. It stays fixed until END
     * resets it.
     */
    private Constants.Action panOrientation = Constants.Action.NONE;
    /**
     * Becomes false once the drag reaches a threshold, so the fraction-1 target is applied only on
     * the update that crosses it. It returns to true when the drag moves back inside the
     * threshold.
     */
    private  boolean allowBarPan = true;
    /**
     * -1 on rotated charts, so the sign of a drag along the rotated value axis matches the
     * unrotated case.
     */
    private int invertYDist = 1;
    private ArrayList<DataSet> dataSetForBar = new ArrayList<>();
    /**
     * Set on BEGIN and cleared on END. UPDATE and END do nothing without it, and while it is set,
     * events with no shape are still handled here rather than by the superclass.
     */
    private boolean isBeginHandled = false;

    /**
     * Snapshot keyed by Entry, filled by prepareInitialValues. Every interpolation starts from
     * these values, so they must be filled before any filter or drill helper runs.
     */
    private HashMap<Entry, Float> intialYPx = new HashMap<>();
    private HashMap<Entry, Float> intialHeight = new HashMap<>();

    /**
     * Drill targets for the bars at the touched x. They are built lazily while the maps are empty,
     * and emptied on BEGIN and when animateEntriesBack finishes.
     */
    private HashMap<Entry, Float> drillInYPxValues = new HashMap<>();
    private HashMap<Entry, Float> drillInHeightValues = new HashMap<>();
    private HashMap<Entry, Float> drillOutYPxValues = new HashMap<>();
    private HashMap<Entry, Float> drillOutHeightValues = new HashMap<>();

    /**
     * Filter targets for all waterfall bars. They follow the same lazy build and clearing rules as
     * the drill maps.
     */
    private HashMap<Entry, Float> filterInYPxValues = new HashMap<>();
    private HashMap<Entry, Float> filterInHeightValues = new HashMap<>();
    private HashMap<Entry, Float> filterOutYPxValues = new HashMap<>();
    private HashMap<Entry, Float> filterOutHeightValues = new HashMap<>();

    public StackWaterFallPanHandler() {
        sameXBarShapes = new ArrayList<>();
    }

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer eventRecognizer) {
        // Keeps the chart from the latest call so the helper methods can reach it through
        // this.chart.
        if (this.chart == null || this.chart != chart) {
            this.chart = chart;
        }
        // Only a gesture that began on empty space is handed to the superclass. Once BEGIN has
        // been handled here, later events without a shape stay in this handler.
        if (shape == null && !isBeginHandled) {
            super.execute(event, shape, chart, eventRecognizer);
            return;
        }
        // Assumes the recognizer is a ScrollEventRecognizer and that the chart has a waterfall
        // plot object; otherwise the casts fail.
        ScrollEventRecognizer sdeEventRecognizer = (ScrollEventRecognizer) eventRecognizer;
        PlotSeries waterFallSeries = ((WaterFallPlotObject) this.chart.getPlotObjects().get(ZChart.ChartType.WATERFALL)).getWaterFallSeries();

        switch (sdeEventRecognizer.state) {
            case BEGIN:
                selectedShape = null;
                panOrientation = Constants.Action.NONE;
                dataSetForBar = this.chart.getData().getDataSetByType(ZChart.ChartType.WATERFALL);
                // Built on the first BEGIN only and kept for later gestures.
                if (entryArray == null) {
                    entryArray = new Entry[(dataSetForBar.get(0).getValues().size())];
                    dataSetForBar.get(0).getValues().toArray(entryArray);
                }

                // Whether a data set is selected when the gesture starts decides the mode for the
                // whole gesture: dataset filtering if one is selected, drilling at one x if not.
                selectedDataSet = chart.getLastSelectedDataSet();

                previousX = event.getX();
                previousY = event.getY();
                // The target-building helpers compute only while their maps are empty. Clearing
                // them here makes each gesture compute fresh targets.
                filterInYPxValues.clear();
                filterInHeightValues.clear();
                filterOutYPxValues.clear();
                filterOutHeightValues.clear();
                drillInYPxValues.clear();
                drillInHeightValues.clear();
                drillOutYPxValues.clear();
                drillOutHeightValues.clear();
                invertYDist = this.chart.isRotated() ? -1 : 1;
                isBeginHandled = true;
                break;

            case UPDATE:
                if (!isBeginHandled) return;
                // Orientation comes from the total displacement since BEGIN. For example, on an
                // unrotated chart dx 3 and dy 10 give DRILL.
                if (panOrientation == Constants.Action.NONE) {
                    xDist = Math.abs(previousX - event.getX());
                    yDist = Math.abs(previousY - event.getY());
                    panOrientation = getRequiredActionType(xDist, yDist);
                    // Drill setup runs only when a bar is under the pointer. Without one,
                    // selectedShape stays null and the drill branch below does not run.
                    if (panOrientation == Constants.Action.DRILL && shape != null) {
                        // Sub-shapes are hidden while bars are being stretched. The end of
                        // animateEntriesBack or animateDataSetBack turns them back on.
                        waterFallSeries.setDrawSubShapes(false);
                        // The snapshot must be taken before any helper moves a bar, since every
                        // interpolation starts from it.
                        prepareInitialValues();
                        selectedShape = (BarShape) shape;
                        double curX = ((Entry) selectedShape.getData()).getX();
                        sameXBarShapes = findXBarShapes(curX);
                        distToDrill = BarHelper.getHeight(this.chart.isRotated(), this.chart.getViewPortHandler().getContentRect()) * 0.6f;
                        distToFilter = BarHelper.getHeight(this.chart.isRotated(), this.chart.getViewPortHandler().getContentRect()) * 0.6f;
                        origHalfWid = getOrigBarWidthHalf(selectedShape);
                    }
                }

                if (panOrientation == Constants.Action.DRILL && selectedShape != null) {
                    // Per-event delta along the value axis: distanceX on rotated charts, distanceY
                    // otherwise, with the sign adjusted by invertYDist.
                    yDist = (this.chart.isRotated() ? sdeEventRecognizer.distanceX : sdeEventRecognizer.distanceY) * invertYDist;
                    totYDist += yDist;
                    if (selectedDataSet != null) {
                        // A negative total drag filters the selected set in, a positive one
                        // filters it out. The fraction is the drag over the threshold: for
                        // example, -240 with a threshold of 480 gives 0.5.
                        if (totYDist < 0) {
                            if (Math.abs(totYDist) < distToFilter) {
                                filterInDataSetBars(this.selectedDataSet, Math.abs(totYDist / distToFilter));
                                allowBarPan = true;
                            } else if (Math.abs(totYDist) >= distToFilter) {
                                // Clamping means a reversed drag takes effect at once, instead of
                                // first unwinding the overshoot.
                                totYDist = -distToFilter;
                                // Applies the full target only on the update that crosses the
                                // threshold; later updates beyond it skip the work.
                                if (allowBarPan)
                                    filterInDataSetBars(this.selectedDataSet, Math.abs(totYDist / distToFilter));
                                allowBarPan = false;
                            }

                        } else if (totYDist > 0) {
                            if (totYDist < distToFilter) {
                                filterOutDataSetBars(this.selectedDataSet, Math.abs(totYDist / distToFilter));
                                allowBarPan = true;
                            } else if (totYDist >= distToFilter) {
                                totYDist = distToFilter;
                                if (allowBarPan)
                                    filterOutDataSetBars(this.selectedDataSet, Math.abs(totYDist / distToFilter));
                                allowBarPan = false;
                            }
                        }
                    } else {
                        // Drill mode works on the bars sharing the touched x: a negative drag
                        // drills in, a positive drag drills out.
                        if (totYDist < 0) {
                            if (Math.abs(totYDist) < distToDrill) {
                                drillInXBars(this.sameXBarShapes, Math.abs(totYDist / distToDrill));
                                allowBarPan = true;
                            } else if (Math.abs(totYDist) >= distToDrill) {
                                yDist = (distToDrill - Math.abs(totYDist));
                                totYDist = -distToDrill;
                                if (allowBarPan)
                                    drillInXBars(this.sameXBarShapes, Math.abs(totYDist / distToDrill));
                                allowBarPan = false;
                            }
                            // Bars at other x positions narrow as a drill-in grows. For example, a
                            // total of -350 with a threshold of 700 gives fraction 0.5, so the
                            // half-width becomes 0.5 × origHalfWid.
                            float fraction = 1 - Math.abs(totYDist / distToDrill);
                            changeBarWidth(this.sameXBarShapes, (fraction * origHalfWid));
                        } else if (totYDist > 0) {
                            if (totYDist < distToDrill) {
                                drillOutXBars(this.sameXBarShapes, Math.abs(totYDist / distToDrill));
                                allowBarPan = true;
                            } else if (totYDist >= distToDrill) {
                                totYDist = distToDrill;
                                if (allowBarPan)
                                    drillOutXBars(this.sameXBarShapes, Math.abs(totYDist / distToDrill));
                                allowBarPan = false;
                            }
                        }
                    }
                    this.chart.invalidate();
                } else if (panOrientation == Constants.Action.PAN) {
                    this.chart.scrollPlot(event, sdeEventRecognizer);
                    this.chart.plotAffected();
                    this.chart.invalidate();
                }
                break;

            case END:
                if (!isBeginHandled) return;
                if (panOrientation == Constants.Action.DRILL) {
                    if (selectedDataSet != null) {
                        if (totYDist < 0) {
                            // The filter-in commits once the drag is within 100 px of the
                            // threshold and more than one data set is visible. For example, with a
                            // threshold of 480, a drag of -400 gives -80, which is more than -100,
                            // so it commits. Because the total is clamped, its magnitude never
                            // exceeds the threshold.
                            boolean non = Math.abs(totYDist) - distToFilter > -100 && chart.getData().getVisibleDataSetCount(dataSetForBar) > 1;
                            if (non) {
                                filterInDataSet(this.selectedDataSet);
                                selectedDataSet = null;
                                this.chart.selectDataSet(null);
                            } else {
                                this.chart.selectDataSet(null);
                                // Without a commit, bars animate from the current fraction back to
                                // 0, which is the snapshot.
                                animateDataSetBack(selectedDataSet, filterInYPxValues, filterInHeightValues, Math.abs(totYDist / distToFilter), 0);
                            }
                        } else if (totYDist > 0) {
                            // A filter-out commits only at the full, clamped threshold and only
                            // while more than one data set is visible. The selected set is then
                            // removed with a duration argument of 600.
                            if (totYDist >= distToFilter && chart.getData().getVisibleDataSetCount(dataSetForBar) > 1) {
                                this.chart.removeDataSet(selectedDataSet, 600);
                                selectedDataSet = null;
                                this.chart.selectDataSet(null);
                            } else {
                                this.chart.selectDataSet(null);
                                animateDataSetBack(selectedDataSet, filterOutYPxValues, filterOutHeightValues, Math.abs(totYDist / distToFilter), 0);
                            }
                        }
                    } else if (sameXBarShapes != null) {
                        if (totYDist < 0) {
                            // The total is clamped, so reaching this branch means the drag was
                            // held at the full drill-in distance.
                            if (Math.abs(totYDist) >= distToDrill) {
                                drillInEntries(this.sameXBarShapes);
                            } else {
                                animateEntriesBack(this.sameXBarShapes, drillInYPxValues, drillInHeightValues, Math.abs(totYDist / distToDrill), 0, true);
                            }
                        } else if (totYDist > 0) {
                            // A full drill-out removes the touched entries through drillOutEntries
                            // and clears the selection.
                            if (totYDist >= distToDrill) {
                                drillOutEntries(this.sameXBarShapes);
                                this.chart.selectDataSet(null);
                            } else {
                                animateEntriesBack(this.sameXBarShapes, drillOutYPxValues, drillOutHeightValues, Math.abs(totYDist / distToDrill), 0, false);
                            }
                        }
                    }
                } else {
                    // A gesture that is not a drill, including one still NONE at END, ends with a
                    // final scroll.
                    this.chart.scrollPlot(event, sdeEventRecognizer);
                    this.chart.plotAffected();
                    this.chart.invalidate();
                }
                // Resetting here lets the next BEGIN start from a clean orientation and drag
                // total.
                totYDist = 0;
                panOrientation = Constants.Action.NONE;
                isBeginHandled = false;
                break;
        }
    }

    /**
     * Builds filter-in targets once per gesture from the snapshot. In each x stack, the bar of set
     * is stretched over the whole stack span, keeping its height's sign. The other bars collapse
     * to zero height at the min edge if their y is smaller than that bar's y, and at the max edge
     * otherwise. For example, a stack spanning 100..300 with the set's bar at 150..200 gives that
     * bar y 100 and height 200.
     */
    private void filterInDataSetBars(final DataSet set, float fraction) {
        if (filterInYPxValues.isEmpty() && filterInHeightValues.isEmpty()) {
            for (String xUnique : chart.getData().getXUniqueStrings().values()) {
                ArrayList<BarShape> sameXshapes = BarHelper.findXBarShapes(chart, xUnique, ZChart.ChartType.WATERFALL);
                // x stacks with no shapes, or none belonging to set, get no targets.
                if (sameXshapes == null) continue;
                float minYPx = getMinYPxOrMaxYPxForBarShapes(sameXshapes, true);
                float maxYPx = getMinYPxOrMaxYPxForBarShapes(sameXshapes, false);

                BarShape bs = null;
                for (BarShape barShape : sameXshapes) {
                    if (set.contains((Entry) barShape.getData())) {
                        bs = barShape;
                        break;
                    }
                }
                if (bs == null) continue;
                for (BarShape barShape : sameXshapes) {
                    Entry entry = (Entry) barShape.getData();
                    if (entry == bs.getData()) {
                        // A negative height means the bar grows from its y toward smaller values,
                        // so the target starts at max and has a negative height.
                        if (intialHeight.get(entry) < 0) {
                            filterInYPxValues.put(entry, maxYPx);
                            filterInHeightValues.put(entry, minYPx - maxYPx);
                        } else {
                            filterInYPxValues.put(entry, minYPx);
                            filterInHeightValues.put(entry, maxYPx - minYPx);
                        }
                    } else {
                        if (BarHelper.getY(chart.isRotated(), barShape) < BarHelper.getY(chart.isRotated(), bs)) {
                            filterInYPxValues.put(entry, minYPx);
                            filterInHeightValues.put(entry, 0f);
                        } else {
                            filterInYPxValues.put(entry, maxYPx);
                            filterInHeightValues.put(entry, 0f);
                        }
                    }
                }

            }
        }
        // Interpolates every waterfall bar, so each one needs a snapshot entry.
        PlotSeries waterFallSeries = ((WaterFallPlotObject) this.chart.getPlotObjects().get(ZChart.ChartType.WATERFALL)).getWaterFallSeries();
        ArrayList<BarShape> list = new ArrayList(waterFallSeries.getShapeList().size());
        for (IShape is : waterFallSeries.getShapeList()) list.add(((BarShape) is));

        BarHelper.interpolateYHeightValues(chart, list, intialYPx, intialHeight, filterInYPxValues, filterInHeightValues, fraction);
    }

    /**
     * Target building is left to BarHelper for a one-element list holding set. The work is done
     * only while both maps are empty, once per gesture.
     */
    private void filterOutDataSetBars(DataSet set, float fraction) {
        if (filterOutYPxValues.isEmpty() && filterOutHeightValues.isEmpty()) {
            ArrayList<DataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            BarHelper.prepareStackSetRemoveInterpolateValues(chart, dataSets, intialHeight, ZChart.ChartType.WATERFALL, filterOutYPxValues, filterOutHeightValues);

        }
        PlotSeries waterFallSeries = ((WaterFallPlotObject) this.chart.getPlotObjects().get(ZChart.ChartType.WATERFALL)).getWaterFallSeries();
        ArrayList<BarShape> list = new ArrayList(waterFallSeries.getShapeList().size());
        for (IShape is : waterFallSeries.getShapeList()) list.add(((BarShape) is));
        BarHelper.interpolateYHeightValues(this.chart, list, intialYPx, intialHeight, filterOutYPxValues, filterOutHeightValues, fraction);
    }

    /**
     * Matches bars by exact equality on the entry x. It returns null, not an empty list, when
     * nothing matches.
     */
    private ArrayList<BarShape> findXBarShapes(double xVal) {
        ArrayList<BarShape> arrayList = null;
        PlotSeries waterFallSeries = ((WaterFallPlotObject) this.chart.getPlotObjects().get(ZChart.ChartType.WATERFALL)).getWaterFallSeries();
        for (IShape is : waterFallSeries.getShapeList()) {
            BarShape barShape = (BarShape) is;
            if (((Entry) barShape.getData()).getX() == xVal) {
                if (arrayList == null)
                    arrayList = new ArrayList<>();
                arrayList.add(barShape);
            }
        }
        return arrayList;
    }

    /**
     * Finds the lowest start or highest end pixel of a stack using the snapshot values. A bar with
     * negative height spans yPx + height to yPx: for example, yPx 200 with height -50 covers
     * 150..200. Each entry must be in the snapshot, or unboxing the missing value throws. An empty
     * list returns Float.MAX_VALUE or -Float.MAX_VALUE.
     */
    private float getMinYPxOrMaxYPxForBarShapes(ArrayList<BarShape> shapes, boolean isMinYPx) {
        float yPx, minYPx = Float.MAX_VALUE, maxYPx = -Float.MAX_VALUE;
        for (BarShape barShape : shapes) {
            Entry entry = (Entry) barShape.getData();
            yPx = intialYPx.get(entry);
            float height = intialHeight.get(entry);
            if (isMinYPx) {
                if (height < 0) yPx = yPx + height;
                if (yPx < minYPx) minYPx = yPx;
            } else {
                // Negative heights keep yPx as the upper end; positive heights add the height.
                if (height < 0) ;
                else yPx = yPx + height;
                if (yPx > maxYPx) maxYPx = yPx;
            }
        }
        return isMinYPx ? minYPx : maxYPx;
    }

    /**
     * Builds drill-in targets once per gesture. The bar at the stack's far end grows by
     * distToDrill while its outer edge stays fixed, and every other bar at this x shifts by
     * distToDrill. For example, unrotated with y 300, height 50 and distance 700, the end bar
     * becomes y -400 and height 750, so its edge stays at 350.
     */
    private void drillInXBars(ArrayList<BarShape> barShapes, float fraction) {
        if (drillInYPxValues.isEmpty() && drillInHeightValues.isEmpty()) {
            float val = (chart.isRotated() ? Float.MAX_VALUE : -Float.MAX_VALUE), tempYPx;
            BarShape remBarShape = null;

            for (BarShape barShape : barShapes) {
                if (remBarShape == null)
                    remBarShape = barShape;
                // The end bar is chosen from live shapes: the largest y + height when unrotated,
                // the smallest x when rotated.
                tempYPx = chart.isRotated() ? barShape.getX() : barShape.getY() + barShape.getHeight();
                if ((!chart.isRotated() && tempYPx > val) || (chart.isRotated() && tempYPx < val)) {
                    val = tempYPx;
                    remBarShape = barShape;
                }
            }
            if (chart.isRotated()) {
                for (BarShape barShape : barShapes) {
                    if (barShape.getData() == remBarShape.getData()) {
                        Entry entry = (Entry) barShape.getData();
                        if (barShape.getWidth() > 0) {
                            drillInYPxValues.put(entry, intialYPx.get(entry));
                            drillInHeightValues.put(entry, intialHeight.get(entry) + distToDrill);
                        } else {
                            drillInYPxValues.put(entry, intialYPx.get(entry) + distToDrill);
                            drillInHeightValues.put(entry, intialHeight.get(entry) - distToDrill);
                        }
                    } else {
                        Entry entry = (Entry) barShape.getData();
                        drillInYPxValues.put(entry, intialYPx.get(entry) + distToDrill);
                        drillInHeightValues.put(entry, intialHeight.get(entry));
                    }

                }
            } else {
                for (BarShape barShape : barShapes) {
                    if (barShape.getData() == remBarShape.getData()) {
                        Entry entry = (Entry) barShape.getData();
                        if (barShape.getHeight() < 0) {
                            drillInYPxValues.put(entry, intialYPx.get(entry));
                            drillInHeightValues.put(entry, intialHeight.get(entry) - distToDrill);
                        } else {
                            drillInYPxValues.put(entry, intialYPx.get(entry) - distToDrill);
                            drillInHeightValues.put(entry, intialHeight.get(entry) + distToDrill);
                        }
                    } else {
                        Entry entry = (Entry) barShape.getData();
                        drillInYPxValues.put(entry, intialYPx.get(entry) - distToDrill);
                        drillInHeightValues.put(entry, intialHeight.get(entry));
                    }
                }
            }
        }
        // Interpolates the field sameXBarShapes, which is the list callers pass in as barShapes.
        BarHelper.interpolateYHeightValues(this.chart, sameXBarShapes, intialYPx, intialHeight, drillInYPxValues, drillInHeightValues, fraction);
    }

    /**
     * The default only logs and animates the bars back to the snapshot, restoring widths. A
     * subclass can override this public method to supply its own behaviour.
     */
    public void drillInEntries(ArrayList<BarShape> barShapes) {
        Log.d("drill cancelled", "extend drillInEntries method in stackPanHandler to write your own drill logic");
        animateEntriesBack(sameXBarShapes, drillInYPxValues, drillInHeightValues, Math.abs((totYDist / (distToDrill))), 0f, true);
    }

    /**
     * Collects the entries at the touched x, plus the entries with the same x string from data
     * sets whose isVisible is false. It removes them all through CommonHelper with a duration
     * argument of 800.
     */
    private void drillOutEntries(ArrayList<BarShape> sameXBarShapes) {
        ArrayList<Entry> remEntries = new ArrayList<>();
        for (BarShape bs : sameXBarShapes) remEntries.add((Entry) bs.getData());
        if (remEntries.size() > 0) {
            String curStr = remEntries.get(0).getxString();
            ArrayList<DataSet> dataSets = this.chart.getData().getDataSetByType(ZChart.ChartType.WATERFALL);
            for (DataSet set : dataSets) {
                if (set.isVisible()) continue;
                remEntries.addAll(set.getAllEntriesForXString(curStr));
            }
        }
        CommonHelper.removeEntries(this.chart, remEntries, 800);
    }

    /**
     * Builds drill-out targets once per gesture: every bar at the x collapses to zero height at
     * one point. That point is the largest snapshot y + height when unrotated, or the smallest
     * snapshot y when rotated. For example, bars at 100..150 and 150..230 both target y 230 with
     * height 0.
     */
    private void drillOutXBars(ArrayList<BarShape> barShapes, float fraction) {
        float val = (this.chart.isRotated() ? Float.MAX_VALUE : -Float.MAX_VALUE);
        float yPx;
        if (drillOutYPxValues.isEmpty() && drillOutHeightValues.isEmpty()) {
            for (BarShape barShape : barShapes) {
                if (chart.isRotated()) {
                    yPx = intialYPx.get(barShape.getData());
                } else {
                    float height = intialHeight.get(barShape.getData());
                    yPx = intialYPx.get(barShape.getData()) + height;
                }
                if ((!chart.isRotated() && yPx > val) || (chart.isRotated() && yPx < val)) val = yPx;
            }
            for (BarShape barShape : barShapes) {
                Entry entry = (Entry) barShape.getData();
                drillOutYPxValues.put(entry, val);
                drillOutHeightValues.put(entry, 0f);
            }
        }
        BarHelper.interpolateYHeightValues(this.chart, barShapes, intialYPx, intialHeight, drillOutYPxValues, drillOutHeightValues, fraction);
    }

    /**
     * Animates the fraction from initialFraction to finalFraction over 400 ms with touch disabled.
     * When changeWid is set, each frame also restores widths to (1 − fraction) × origHalfWid,
     * which is the full width at 0. At the end it clears the passed target maps, so the next
     * gesture rebuilds them, and re-enables touch and sub-shapes.
     */
    private void animateEntriesBack(final ArrayList<BarShape> barShapes, final HashMap<Entry, Float> toYPx, final HashMap<Entry, Float> toHeight, float initialFraction, float finalFraction, final boolean changeWid) {
        chart.setTouchEnabled(false);
        final PlotSeries waterFallSeries = ((WaterFallPlotObject) this.chart.getPlotObjects().get(ZChart.ChartType.WATERFALL)).getWaterFallSeries();
        ValueAnimator animator = ValueAnimator.ofFloat(initialFraction, finalFraction);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = (float) valueAnimator.getAnimatedValue();
                BarHelper.interpolateYHeightValues(StackWaterFallPanHandler.this.chart, barShapes, intialYPx, intialHeight, toYPx, toHeight, (float) valueAnimator.getAnimatedValue());
                if (changeWid) changeBarWidth(barShapes, ((1 - fraction) * origHalfWid));
                // Checks the animator's elapsed fraction, not the animated value, so the cleanup
                // runs once the animation completes, whatever the start and end values.
                if (valueAnimator.getAnimatedFraction() == 1) {
                    toYPx.clear();
                    toHeight.clear();
                    chart.setTouchEnabled(true);
                    waterFallSeries.setDrawSubShapes(true);
                }
            }
        });
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Gives each bar outside set back the colour the chart returns for its data set, then animates
     * all waterfall bars toward the snapshot over 400 ms with touch disabled. The cleanup at the
     * end mirrors animateEntriesBack and also drops the selected set.
     */
    private void animateDataSetBack(final DataSet set, final HashMap<Entry, Float> toYPx, final HashMap<Entry, Float> toHeight, float initialFraction, float finalFraction) {
        final PlotSeries barSeries = ((WaterFallPlotObject) this.chart.getPlotObjects().get(ZChart.ChartType.WATERFALL)).getWaterFallSeries();
        this.chart.selectDataSet(null);
        this.chart.setTouchEnabled(false);
        for (IShape is : barSeries.getShapeList()) {
            BarShape bs = (BarShape) is;
            Entry entry = (Entry) bs.getData();
            if (!set.contains(entry)) {
                DataSet dt = this.chart.getData().getDataSetForEntry(dataSetForBar, entry);
                int color = this.chart.getColor(dt, entry);
                bs.setColor(color);
            }
        }
        final ArrayList<BarShape> barShapes = new ArrayList(barSeries.getShapeList().size());
        for (IShape is : barSeries.getShapeList()) barShapes.add((BarShape) is);

        ValueAnimator animator = ValueAnimator.ofFloat(initialFraction, finalFraction);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                BarHelper.interpolateYHeightValues(StackWaterFallPanHandler.this.chart, barShapes, intialYPx, intialHeight, toYPx, toHeight, (float) valueAnimator.getAnimatedValue());
                if (valueAnimator.getAnimatedFraction() == 1) {
                    selectedDataSet = null;
                    toYPx.clear();
                    toHeight.clear();
                    chart.setTouchEnabled(true);
                    barSeries.setDrawSubShapes(true);
                }
            }
        });
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Commits a filter-in. The x stacks that hold no bar of set fade from alpha 1 to 0 over 400
     * ms, then every other visible waterfall set is removed with a duration of 600. If no such
     * stacks exist, removal starts at once with a duration of 800.
     */
    private void filterInDataSet(final DataSet set) {
        final ArrayList<BarShape> list = new ArrayList<>();
        // The labelled continue skips a whole x stack as soon as one of its bars belongs to set.
        bLoop:
        for (String curStr : this.chart.getData().getXUniqueStrings().values()) {
            ArrayList<BarShape> shapes = BarHelper.findXBarShapes(this.chart, curStr, ZChart.ChartType.WATERFALL);
            if (shapes == null) continue;
            for (BarShape bs : shapes) {
                if (set.contains((Entry) bs.getData())) continue bLoop;
            }
            list.addAll(shapes);

        }

        if (!list.isEmpty()) {
            ValueAnimator animator = CommonHelper.getInterpolateAlphaAnimation(list, this.chart, 1.0f, 0f);
            animator.setDuration(400);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ArrayList<DataSet> remDataSets = new ArrayList<>();
                    for (DataSet dt : dataSetForBar) {
                        if (dt != set && dt.isVisible()) {
                            remDataSets.add(dt);
                        }
                    }
                    StackWaterFallPanHandler.this.chart.selectDataSet(null);
                    CommonHelper.removeDataSets(StackWaterFallPanHandler.this.chart, remDataSets, 600);
                }
            });
            animator.start();
        } else {
            ArrayList<DataSet> remDataSets = new ArrayList<>();
            for (DataSet dt : dataSetForBar) {
                if (dt != set && dt.isVisible()) {
                    remDataSets.add(dt);
                }
            }
            this.chart.selectDataSet(null);
            CommonHelper.removeDataSets(this.chart, remDataSets, 800);
        }
    }

    /**
     * Re-centres every waterfall bar not in list to half-width hWid along the category axis,
     * keeping its centre. For example, centre 100 with hWid 20 gives start 80 and width 40. If the
     * new start falls on the wrong side of the centre for origHalfWid's sign, the bar collapses to
     * zero width at the centre.
     */
    private void changeBarWidth(ArrayList<BarShape> list, float hWid) {
        PlotSeries waterFallSeries = ((WaterFallPlotObject) this.chart.getPlotObjects().get(ZChart.ChartType.WATERFALL)).getWaterFallSeries();
        float center;
        for (IShape is : waterFallSeries.getShapeList()) {
            BarShape bs = (BarShape) is;
            if (!list.contains(bs)) {
                if (chart.isRotated()) {
                    center = bs.centerY();
                    bs.setY(center - hWid);
                    bs.setHeight(2 * hWid);

                    if (origHalfWid < 0) {
                        if (bs.getY() < center) {
                            bs.setY(center);
                            bs.setHeight(0f);
                        }
                    } else {
                        if (bs.getY() > center) {
                            bs.setY(center);
                            bs.setHeight(0f);
                        }
                    }
                } else {
                    center = bs.centerX();
                    bs.setX(center - hWid);
                    bs.setWidth(2 * hWid);

                    if (origHalfWid < 0) {
                        if (bs.getX() < center) {
                            bs.setX(center);
                            bs.setWidth(0f);
                        }
                    } else {
                        if (bs.getX() > center) {
                            bs.setX(center);
                            bs.setWidth(0f);
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses BarHelper.getWidth with the rotation flag, so it measures along the category axis in
     * either orientation.
     */
    private float getOrigBarWidthHalf(BarShape bs) {
        float initialBarWid = BarHelper.getWidth(this.chart.isRotated(), bs);
        return initialBarWid / 2;
    }

    /**
     * Unrotated charts drill on mostly vertical moves and pan on mostly horizontal ones, and
     * rotated charts do the reverse. Equal moves give DRILL unrotated and PAN rotated.
     */
    private Constants.Action getRequiredActionType(float xD, float yD) {
        if (chart.isRotated())
            return (xD > yD) ? Constants.Action.DRILL : Constants.Action.PAN;
        else
            return (xD > yD) ? Constants.Action.PAN : Constants.Action.DRILL;
    }

    /**
     * Rebuilds the per-entry snapshot from the live shapes along the value axis. It must run
     * before any filter or drill interpolation in a gesture.
     */
    private void prepareInitialValues() {
        intialYPx.clear();
        intialHeight.clear();


        PlotSeries waterFallSeries = ((WaterFallPlotObject) this.chart.getPlotObjects().get(ZChart.ChartType.WATERFALL)).getWaterFallSeries();
        for (IShape is : waterFallSeries.getShapeList()) {
            BarShape bs = (BarShape) is;
            Entry entry = (Entry) bs.getData();
            intialYPx.put(entry, BarHelper.getY(this.chart.isRotated(), bs));
            intialHeight.put(entry, BarHelper.getHeight(this.chart.isRotated(), bs));
        }
    }

}
