/*
 * Lets a user drag bubble-pie slices vertically to either remove them or return them to place, and
 * hands other pans to SimplePanHandler. execute is driven by the scroll recognizer's BEGIN, UPDATE
 * and END states. BEGIN records the start point and any chart selection. The first UPDATE fixes
 * the pan direction, and later UPDATEs shift the chosen slices' centers. END either animates the
 * slices away and removes their entries, or animates them back. The fields carry this state from
 * one gesture event to the next, so a gesture's states must arrive in that order.
 */
package com.zoho.charts.plot.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.animation.MyPieCenterEvaluator;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.BubblePiePlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BubblePiePanEventHandler extends SimplePanHandler {

    public enum PanType{
        Y_AXIS,
        X_AXIS,
        NONE;
    }
    /**
     * Chart seen at the last BEGIN; the animation callbacks and helpers still use it after execute
     * returns.
     */
    ZChart chartBase;
    /**
     * Entries being dragged, filled at BEGIN from the chart's selection or at the first vertical
     * UPDATE from the touched x value.
     */
    ArrayList<Entry> selectedEntries;
    /**
     * Shapes of selectedEntries in the same order, built once when the pan is found to be
     * vertical.
     */
    ArrayList<ArcShape> selectedShapes;
    /**
     * Direction locked on the first UPDATE of a gesture; it is NONE until then and reset at each
     * BEGIN.
     */
    private PanType panOrientation;
    private float startX;
    private float startY;
    /**
     * True between a BEGIN that started on a shape and the following END, so UPDATE and END are
     * still handled here when the finger is no longer over a shape.
     */
    private boolean isBeginHandled;
    /**
     * Running sum of distanceY over the vertical drag; its sign picks filter or drill at END, and
     * END resets it to 0.
     */
    private float distMoved = 0;
    /**
     * Entry under the finger at BEGIN, used when a later UPDATE arrives with no shape.
     */
    private Entry beginEntry;
    /**
     * Center y of each dragged entry before any move, so shapes can be animated back to where they
     * started.
     */
    private final HashMap<Entry, Float> initialScatterValue = new HashMap<>();

    private OperationType operationType;

    public BubblePiePanEventHandler() {
        super();
        selectedShapes = new ArrayList<>();
        selectedEntries = new ArrayList<>();
        panOrientation = PanType.NONE;
        operationType = OperationType.NONE;
        isBeginHandled = false;
    }

    public enum OperationType{
        DRILL,
        FILTER,
        BOTH,
        NONE
    }

    /**
     * Collects the visible entries at aData's x value from every visible BUBBLE_PIE data set, so a
     * drag picks up the whole column of slices at that x.
     */
    private ArrayList<Entry> getEntriesForSelectedXValue(ZChart zChart, Entry aData) {
        ArrayList<Entry> list = new ArrayList<>();
        ArrayList<DataSet> dataSets = zChart.getData().getDataSetByType(ZChart.ChartType.BUBBLE_PIE);
        for(DataSet dataSet : dataSets){
            if(dataSet.isVisible()){
                list.addAll(dataSet.getVisibleEntriesForXValue(aData.getX()));
            }
        }
        return list;
    }

    /**
     * Returns BOTH for any input, so a vertical drag may move shapes in either direction.
     */
    private OperationType getOperationType(ZChart zChart, List<Entry> selectedXEntries) {
        return OperationType.BOTH;
    }

    /**
     * Picks the axis with the larger finger travel, and a rotated chart swaps the result. Example:
     * dx 20 and dy 5 give X_AXIS unrotated and Y_AXIS rotated. Equal distances give Y_AXIS
     * unrotated and X_AXIS rotated.
     */
    private PanType getPanType(float distanceX, float distanceY) {
        if(chartBase.isRotated()) {
            if (distanceX > distanceY)
                return PanType.Y_AXIS;
            else
                return PanType.X_AXIS;
        } else {
            if (distanceX > distanceY)
                return PanType.X_AXIS;
            else
                return PanType.Y_AXIS;
        }
    }

    /**
     * Shifts each center's y in place by distanceY; x is untouched.
     */
    private void moveShapes(List<ArcShape> shapeList, float distanceY){
        for(ArcShape shape : shapeList){
            shape.getCenter().y = shape.getCenter().y + distanceY;
        }
    }

    /**
     * Replaces the stored start positions with each shape's current center y, keyed by its entry.
     */
    private void prepareInitialValues(List<ArcShape> shapeList) {
        initialScatterValue.clear();
        for(ArcShape shape : shapeList){
            Entry data = (Entry)shape.getData();
            initialScatterValue.put(data, shape.getCenter().y);
        }
    }

    @Override
    public void execute(MotionEvent event, IShape shape, final ZChart chartBase, EventRecognizer recognizer) {
        ScrollEventRecognizer scrollEventRecognizer = (ScrollEventRecognizer) recognizer;

        // The gesture is handled here only if it began on a shape or a BEGIN was already handled;
        // otherwise the base pan handler takes it.
        if(shape != null || isBeginHandled){
            switch (scrollEventRecognizer.state){
                case BEGIN:
                    isBeginHandled = true;
                    panOrientation = PanType.NONE;
                    operationType = OperationType.NONE;
                    selectedEntries.clear();
                    selectedShapes.clear();
                    if(this.chartBase == null || this.chartBase != chartBase) {
                        this.chartBase = chartBase;
                    }
                    // A selection made earlier becomes the set to drag, so a vertical pan moves
                    // the selected slices rather than the touched column.
                    if (this.chartBase.getLastSelectedEntries() != null) {
                        selectedEntries.addAll(this.chartBase.getLastSelectedEntries());
                        operationType = getOperationType(this.chartBase, selectedEntries);
                    }
                    startX = event.getX();
                    startY = event.getY();
                    beginEntry = shape instanceof ArcShape ? (Entry) ((ArcShape) shape).getData() : null;
                    initialScatterValue.clear();
                    break;
                case UPDATE:
                    // An UPDATE without a handled BEGIN goes to the base pan.
                    if (!isBeginHandled) {
                        super.execute(event, shape, chartBase, recognizer);
                        return;
                    }
                    PlotSeries bubblePieSeries;
                    if (panOrientation == PanType.NONE) {
                        // Distances are measured from the BEGIN point, not per event, and the
                        // chosen orientation stays for the rest of the gesture.
                        panOrientation = getPanType(Math.abs(startX - event.getX()), Math.abs(startY - event.getY()));
                        if (panOrientation == PanType.Y_AXIS) {
                            // With no prior selection, the column at the touched x value is used;
                            // a non-null shape is cast to ArcShape here, so it must be one.
                            if(selectedEntries.size() == 0) {
                                Entry aData = shape != null ? (Entry) ((ArcShape) shape).getData() : beginEntry;
                                if (scrollEventRecognizer.distanceY < 0) {
                                    selectedEntries = getEntriesForSelectedXValue(this.chartBase,aData);
                                } else {
                                    selectedEntries = getEntriesForSelectedXValue(this.chartBase,aData);
                                }
                                operationType = getOperationType(this.chartBase, selectedEntries);
                            } else {
                                // With an existing selection, every slice in the bubble-pie series
                                // gets its own color back before the drag.
                                BubblePiePlotObject bubblePiePlotObject = (BubblePiePlotObject) chartBase.getPlotObjects().get(ZChart.ChartType.BUBBLE_PIE);
                                if(bubblePiePlotObject != null){
                                    bubblePieSeries = bubblePiePlotObject.getBubblePieSeries();
                                }else{
                                    bubblePieSeries = null;
                                }
                                if(bubblePieSeries != null){
                                    colorAllShapes(this.chartBase,bubblePieSeries);
                                }
                            }
                            // Each entry's shape from getShapeForObject is cast to ArcShape and
                            // kept in the same order as selectedEntries.
                            for(Entry entry : selectedEntries){
                                selectedShapes.add((ArcShape)this.chartBase.getShapeForObject(entry));
                            }
                            // Start positions are recorded before any move, so the snap-back
                            // animations know where to return.
                            prepareInitialValues(selectedShapes);
                            // The chart's selection and highlights are cleared once the dragged
                            // set is fixed.
                            chartBase.selectEntry(null);
                            chartBase.highlightShapes.clear();
                        } else {
                            // A horizontal pan also restores every slice's color.
                            BubblePiePlotObject bubblePiePlotObject = (BubblePiePlotObject) chartBase.getPlotObjects().get(ZChart.ChartType.BUBBLE_PIE);
                            if(bubblePiePlotObject != null){
                                bubblePieSeries = bubblePiePlotObject.getBubblePieSeries();
                            }else{
                                bubblePieSeries = null;
                            }
                            if(bubblePieSeries != null){
                                colorAllShapes(this.chartBase,bubblePieSeries);
                            }
                        }
                    }

                // Horizontal pans leave the slices in place.
                if (panOrientation == PanType.X_AXIS) {
                    if (chartBase.getLastSelectedEntries() != null && shape != null) {
                        chartBase.highlightShapes.clear();
                        this.chartBase.selectEntry(null);
                    }
                    // The base pan runs only when nothing is selected and the viewport is zoomed
                    // on either axis; otherwise the chart is just redrawn. Example: scaleX 2 with
                    // no selection pans the view, while scaleX 1 and scaleY 1 do not.
                    if (!(chartBase.getLastSelectedEntries() == null && (chartBase.getViewPortHandler().getScaleX() != 1 || chartBase.getViewPortHandler().getScaleY() != 1))) {
                        this.chartBase.invalidate();
                        return;
                    }
                    super.execute(event, shape, chartBase, recognizer);
                    return;
                }

                // distanceY is added before the direction check, so the check sees the position
                // after this event.
                distMoved = distMoved+(scrollEventRecognizer.distanceY);

                // A negative total moves shapes for DRILL or BOTH, and a positive total moves them
                // for FILTER or BOTH.
                if((operationType == OperationType.BOTH || operationType == OperationType.DRILL) && distMoved < 0){
                    moveShapes(selectedShapes, scrollEventRecognizer.distanceY);
                }else if((operationType == OperationType.BOTH || operationType == OperationType.FILTER) && distMoved > 0){
                    moveShapes(selectedShapes, scrollEventRecognizer.distanceY);
                }else{
                    // Otherwise distMoved minus distanceY is the offset already applied, so the
                    // shapes are moved back by it and the total is reset. Example: FILTER only,
                    // total 30, then distanceY -40 gives -10, so the shapes move by -30 to their
                    // start and the total becomes 0.
                    if(distMoved-scrollEventRecognizer.distanceY != 0){
                        moveShapes(selectedShapes, -(distMoved-scrollEventRecognizer.distanceY));
                    }
                    distMoved = 0;
                }
                this.chartBase.invalidate();

                    break;
                case END:
                    // Both lists must be non-empty because the animations read their first child
                    // animator. A positive total filters; zero or a negative total drills.
                    if(isBeginHandled && panOrientation == PanType.Y_AXIS && selectedEntries.size() != 0 && selectedShapes.size() != 0) {
                        if (distMoved > 0) {
                            filterShapes();
                        } else {
                            drillShapes();
                        }
                    }else{
                        super.execute(event, shape, chartBase, recognizer);
                    }
                    // panOrientation is left as it is here and is reset by the next BEGIN.
                    distMoved = 0;
                    isBeginHandled = false;
                    break;
            }
        } else{
            super.execute(event, shape, chartBase, recognizer);
        }

    }

    /**
     * A drag of at least 30% of the content height sends the shapes away and removes their
     * entries, while a shorter one animates them back. Example: content height 400 gives a
     * threshold of 120, so a total of 150 removes and 100 snaps back.
     */
    public void filterShapes(){
        if(distMoved >= chartBase.getContentRect().height()*0.3f) {
            // Touch stays off while the shapes leave and is turned back on in onAnimationEnd.
            chartBase.setTouchEnabled(false);
            AnimatorSet animation = new AnimatorSet();
            for (final ArcShape shape : selectedShapes) {
                // The target y adds contentRect.bottom to the current y, so each shape travels
                // down by that amount.
                PointF end = new PointF(shape.getCenter().x, (shape.getCenter().y + (chartBase.getContentRect().bottom)));
                animation.play(ObjectAnimator.ofObject(shape, "center", new MyPieCenterEvaluator(), shape.getCenter(), end));
            }
            animation.setDuration(500);
            // All children share the 500 ms duration, so one update listener on the first child
            // redraws every frame; selectedShapes must not be empty.
            ValueAnimator valueAnimator = (ValueAnimator) animation.getChildAnimations().get(0);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    chartBase.invalidate();
                }
            });
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    chartBase.setTouchEnabled(true);
                    // A single entry goes through removeEntry and several go through
                    // removeEntries, both with 1000L.
                    if (selectedEntries.size() > 1) {
                        chartBase.removeEntries(selectedEntries, 1000L);
                    } else {
                        chartBase.removeEntry(selectedEntries.get(0), 1000L);
                    }
                }
            });
            animation.start();
        }else{
            AnimatorSet animation = new AnimatorSet();
            for (final ArcShape shape : selectedShapes) {
                // The recorded start y is unboxed, so every dragged entry must be in
                // initialScatterValue.
                PointF end = new PointF(shape.getCenter().x, initialScatterValue.get(shape.getData()));
                animation.play(ObjectAnimator.ofObject(shape, "center", new MyPieCenterEvaluator(), shape.getCenter(), end));
            }
            animation.setDuration(500);
            ValueAnimator valueAnimator = (ValueAnimator) animation.getChildAnimations().get(0);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    chartBase.invalidate();
                    // Touch is re-enabled when the first child reaches its final frame.
                    if(valueAnimator.getAnimatedFraction() == 1f){
                        chartBase.setTouchEnabled(true);
                    }
                }
            });
            animation.start();
        }
    }
    /**
     * Animates every selected shape back to its recorded start y over 500 ms and makes no other
     * change to the data.
     */
    public void drillShapes(){
        AnimatorSet animation = new AnimatorSet();
        for (final ArcShape shape : selectedShapes) {
            PointF end = new PointF(shape.getCenter().x, initialScatterValue.get(shape.getData()));
            animation.play(ObjectAnimator.ofObject(shape, "center", new MyPieCenterEvaluator(), shape.getCenter(), end));
        }
        animation.setDuration(500);
        ValueAnimator valueAnimator = (ValueAnimator) animation.getChildAnimations().get(0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                chartBase.invalidate();
                if(valueAnimator.getAnimatedFraction() == 1f){
                    chartBase.setTouchEnabled(true);
                }
            }
        });
        animation.start();
    }

    /**
     * Gives each shape in the series the color the chart assigns to its entry and data set; every
     * shape must be an ArcShape that holds an Entry.
     */
    public static void colorAllShapes(ZChart zChart, PlotSeries plotSeries) {
        if(plotSeries.getShapeList() != null){
            List<IShape> shapeList = plotSeries.getShapeList();
            for(int i = 0;i < shapeList.size();i++){
                ArcShape shape = (ArcShape) shapeList.get(i);
                Entry data = (Entry) shape.getData();
                shape.setColor(zChart.getColor(zChart.getData().getDataSetForEntry(data),data));
            }
        }
    }
}
