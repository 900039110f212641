/*
 * Turns a drag on a scatter or bubble chart into either a plain pan or a move of chosen marker
 * shapes along the value axis, which ends by removing their entries or animating them back. The
 * recognizer drives execute through BEGIN, UPDATE and END in that order. BEGIN records the start
 * point and any earlier selection. The first UPDATE fixes the drag direction and the shapes,
 * saving their positions in intialScatterValue, and later UPDATEs move them. END hands off to
 * filterShapes or drillShapes, which both depend on chartBase, selectedShapes and
 * intialScatterValue from the same gesture.
 */
package com.zoho.charts.plot.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.ScatterBubbleHelper;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotSeries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pan handler for scatter and bubble charts. A vertical drag on points moves them up (drill) or
 * down (filter); a horizontal drag or a drag on empty space is passed to the plain pan. On a
 * rotated chart the value axis is horizontal, so there right is up and left is down.
 */
public class ScatterPanHandler extends SimplePanHandler {

    float sizeOfHighlight = Utils.convertDpToPixel(2f);

    /**
     * Plot series of the chart's scatter or bubble type, looked up only to recolour its shapes.
     */
    private PlotSeries series;
    /**
     * Fixed once per gesture by the first UPDATE; NONE from BEGIN until then.
     */
    private PanType panType;
    /**
     * Which value-axis direction the dragged shapes may move in; set from getOperationType at
     * BEGIN or on the first vertical UPDATE.
     */
    private OperationType operationType;
    private MarkerShape selectedShape;

    /**
     * Running sum of valueDist over the gesture: negative means upward (drill side), positive
     * downward (filter side); reset to zero at END.
     */
    private float distMoved;
    /**
     * Touch position at BEGIN, compared with the first UPDATE's position to pick the pan type.
     */
    private float startX, startY;
    private float xDist, yDist;

    /**
     * Chart of the current gesture, set at BEGIN and read by the animations after END.
     */
    ZChart chartBase;
    private ScrollEventRecognizer scrollEventRecognizer;

    /**
     * Value-axis position (y, or x on a rotated chart) of each dragged shape when the drag
     * direction was decided, keyed by its entry. The snap-back animations return shapes here.
     */
    private final HashMap<Entry, Float> intialScatterValue = new HashMap<>();

    /**
     * Shapes of selectedEntries in the same order, filled on the first vertical UPDATE; the END
     * animations run over this list.
     */
    ArrayList<MarkerShape> selectedShapes = new ArrayList<>();
    ArrayList<Entry> selectedEntries = new ArrayList<>();

    /**
     * True from a BEGIN on a shape until END, so UPDATE and END stay here even when they arrive
     * with no shape.
     */
    private boolean isBeginHandled = false;

    /**
     * SCATTER when the plot options contain it, otherwise BUBBLE.
     */
    private ZChart.ChartType type;

    public enum PanType {
        Y_AXIS, X_AXIS, NONE
    }

    public enum OperationType {
        DRILL, FILTER, BOTH, NONE
    }

    public ScatterPanHandler() {
        distMoved = 0f;
        panType = PanType.NONE;
        operationType = OperationType.NONE;
    }

    /**
     * Gathers the visible entries at the given entry's x value from every visible data set of the
     * given type, so a downward drag can take the whole column.
     */
    private ArrayList<Entry> getEntriesForSelectedXValue(ZChart chart, Entry entry ,MotionEvent event, ZChart.ChartType type){
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<DataSet> scatterDataSets = chart.getData().getDataSetByType(type);
        for(DataSet dataSet:scatterDataSets){
            if(dataSet.isVisible()) {
                entries.addAll(dataSet.getVisibleEntriesForXValue(entry.getX()));
            }
        }
        return entries;
    }

    /**
     * Needs a non-empty list. Several entries can only be filtered. A single entry may go both
     * ways when one data set is visible or it is the only entry at its x; otherwise it can only
     * drill. Example: one entry, two visible data sets and two entries at that x gives DRILL.
     */
    private OperationType getOperationType(ZChart chart, List<Entry> entries) {
        if (entries.size() > 1) return OperationType.FILTER;
        if (chart.getData().getVisibleDataSetCount() == 1 || chart.getEntriesForX(entries.get(0).getX()).size() == 1)
            return OperationType.BOTH;
        else
            return OperationType.DRILL;
    }

    /**
     * Picks the axis with the larger absolute movement, mapped to the value axis when rotated.
     * Example upright: xDist 10, yDist 30 gives Y_AXIS; rotated, xDist 30, yDist 10 also gives
     * Y_AXIS. A tie gives Y_AXIS upright and X_AXIS rotated.
     */
    private PanType getPanType(float xDist, float yDist) {
        if (chartBase.isRotated()) {
            return ((xDist > yDist) ? PanType.Y_AXIS : PanType.X_AXIS);
        }

        return ((xDist > yDist) ? PanType.X_AXIS : PanType.Y_AXIS);
    }

    /**
     * dy is in upright terms (negative is towards larger values); on a rotated chart larger values
     * are to the right, so the shapes move along x the other way.
     */
    private void moveShapes(List<MarkerShape> shapes, float dy) {
        for (MarkerShape shape : shapes) {
            // Example: dy of -5 raises an upright shape by 5 px and moves a rotated one 5 px to
            // the right.
            if (chartBase.isRotated()) {
                shape.setX(shape.getX() - dy);
            } else {
                shape.setY(shape.getY() + dy);
            }
        }
    }

    private void prepareInitialValues(List<MarkerShape> shapes) {
        // Cleared first so positions from an earlier gesture cannot be used as snap-back targets;
        // each shape's data must be an Entry.
        intialScatterValue.clear();
        for (MarkerShape shape : shapes) {
            Entry entry = (Entry) shape.getData();
            intialScatterValue.put(entry, chartBase.isRotated() ? shape.getX() : shape.getY());
        }
    }

    @Override
    public void execute(MotionEvent initialEvent, IShape shape, ZChart chart, EventRecognizer recognizer) {

        // The cast needs a ScrollEventRecognizer, since UPDATE reads its distanceX and distanceY.
        scrollEventRecognizer = (ScrollEventRecognizer) recognizer;
        // Only a BEGIN on a shape starts a handled gesture; everything else goes to the plain pan
        // until that happens.
        if((shape == null || !"BEGIN".equals(recognizer.state.name())) && !isBeginHandled) {
            super.execute(initialEvent, shape, chart, recognizer);
            return;
        }

        switch (recognizer.state) {
            case BEGIN:
                isBeginHandled = true;
                panType = PanType.NONE;
                operationType = OperationType.NONE;
                selectedEntries.clear();
                selectedShapes.clear();

                if(chartBase == null || chartBase != chart){
                    chartBase = chart;
                }
                type = chart.getPlotOptions().containsKey(ZChart.ChartType.SCATTER) ? ZChart.ChartType.SCATTER : ZChart.ChartType.BUBBLE;
                // An earlier selection becomes the dragged set, and getOperationType reads its
                // first entry.
                if (chart.getLastSelectedEntries() != null) {
                    selectedEntries.addAll(chart.getLastSelectedEntries());
                    operationType = getOperationType(chartBase, selectedEntries);
                    selectedShape = (MarkerShape) chartBase.getShapeForObject(selectedEntries.get(0));
                }
                startX = initialEvent.getX();
                startY = initialEvent.getY();
                // Snap-back targets are recorded on the first vertical UPDATE, not here.
                intialScatterValue.clear();
                break;
            case UPDATE:
                // The drag along the value axis, in upright terms: a rotated chart's rightward
                // drag counts as an upward one.
                float valueDist = chartBase.isRotated() ? -scrollEventRecognizer.distanceX : scrollEventRecognizer.distanceY;
                // Only the first UPDATE decides the direction and the dragged set; later ones just
                // move shapes.
                if (panType == PanType.NONE) {
                    xDist = Math.abs(startX - initialEvent.getX());
                    yDist = Math.abs(startY - initialEvent.getY());
                    panType = getPanType(xDist, yDist);

                    if (panType == PanType.Y_AXIS) {
                        // With no earlier selection the touched shape and the starting direction
                        // decide which entries move.
                        if (selectedEntries.size() == 0) {
                            selectedShape = (MarkerShape) shape;
                            Entry entry = (Entry) selectedShape.getData();
                            // Shapes move by +valueDist, and positive is down the screen. An
                            // upward start drags only the touched point, while a downward start
                            // takes every visible point at the same x.
                            if(valueDist < 0){

                                selectedEntries.add(entry);

                            } else {
                                selectedEntries = getEntriesForSelectedXValue(chartBase, entry, initialEvent, type);
                            }
                            operationType = getOperationType(chartBase, selectedEntries);

                        } else {
                            // With an earlier selection, every shape of the series is recoloured
                            // before the selection is cleared below.
                            series = ScatterBubbleHelper.getPlotSeriesForType(chart.getPlotObjects(), type);
                            if (series != null) {
                                ScatterBubbleHelper.colorAllShapes(chartBase, series);
                            }
                        }
                        for (Entry ent : selectedEntries) {
                            selectedShapes.add((MarkerShape) chartBase.getShapeForObject(ent));
                        }
                        // Positions are saved before any move, so END can animate back to where
                        // the drag began.
                        prepareInitialValues(selectedShapes);
                        // Clears the chart's selection and highlight list once the dragged set is
                        // fixed.
                        chart.selectEntry(null);
                        chart.highlightShapes.clear();
                    }
                }
                // A horizontal drag (value-axis drag when rotated) is a pan, not a point move.
                if (panType == PanType.X_AXIS) {
                    if (chart.getLastSelectedEntries() != null && shape != null) {
                        chart.highlightShapes.clear();
                        chartBase.selectEntry(null);
                        series = ScatterBubbleHelper.getPlotSeriesForType(chart.getPlotObjects(), type);
                        if (series != null) {
                            ScatterBubbleHelper.colorAllShapes(chartBase, series);
                        }
                    }
                    // The plain pan runs only when there was no selection and the viewport is
                    // zoomed on either axis; otherwise the chart is just redrawn. Example: scaleX
                    // and scaleY both 1 gives a redraw only.
                    if (!(chart.getLastSelectedEntries() == null && (chart.getViewPortHandler().getScaleX() != 1f || chart.getViewPortHandler().getScaleY() != 1f))) {
                        chartBase.invalidate();
                        break;
                    }
                    super.execute(initialEvent, shape, chart, recognizer);
                    return;
                }
                // Move only in the direction the operation allows; otherwise undo the accumulated offset
                distMoved += valueDist;
                if (((operationType == OperationType.BOTH || operationType == OperationType.DRILL) && distMoved < 0)) {
                    moveShapes(selectedShapes, valueDist);
                } else if ((operationType == OperationType.BOTH || operationType == OperationType.FILTER) && distMoved > 0) {
                    moveShapes(selectedShapes, valueDist);
                } else if (distMoved - valueDist != 0) {
                    moveShapes(selectedShapes, -(distMoved - valueDist));
                    distMoved = 0;
                } else {
                    distMoved = 0;
                }
                chartBase.invalidate();
                break;
            case END:
                // Anything but a vertical drag with shapes ends as a plain pan; a net downward
                // drag filters, and zero or upward snaps back.
                if (panType != PanType.Y_AXIS || selectedEntries.size() == 0 || selectedShapes.size() == 0) {
                    super.execute(initialEvent, shape, chart, recognizer);
                } else {
                    if (distMoved > 0) {
                        filterShapes();
                    } else {
                        drillShapes();
                    }
                }
                // panType is reset at the next BEGIN, and isBeginHandled is cleared so the next
                // gesture must start on a shape again.
                distMoved = 0f;
                selectedShape = null;
                isBeginHandled = false;
                break;

        }

    }

    /**
     * Animates each dragged shape from where it is back to its saved position over 500 ms.
     * ObjectAnimator sets the "x" or "y" property on the shape. The listener sits only on the
     * first child, which shares the duration with the rest, so one redraw per frame covers them
     * all. It re-enables touch at fraction 1, and the list must not be empty.
     */
    public void drillShapes() {

        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator animatorCurrent;

        for(MarkerShape shape : selectedShapes) {
            animatorCurrent = ObjectAnimator.ofFloat(shape, chartBase.isRotated() ? "x" : "y",
                    chartBase.isRotated() ? shape.getX() : shape.getY(),
                    intialScatterValue.get(shape.getData()));
            animatorSet.play(animatorCurrent);
        }
        long duration = 500;
        animatorSet.setDuration(duration);
        ((ValueAnimator) animatorSet.getChildAnimations().get(0)).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                chartBase.invalidate();
                if (animation.getAnimatedFraction() == 1) {
                    chartBase.setTouchEnabled(true);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Removes the dragged entries after a long enough downward drag, otherwise snaps the shapes
     * back the same way as drillShapes.
     */
    public void filterShapes() {
        // Entries are removed only when the drag reaches 30% of the content height (width when
        // rotated), for example 300 px on a 1000 px plot. A shorter drag snaps back.
        if (distMoved >= (chartBase.isRotated() ? chartBase.getContentRect().width() : chartBase.getContentRect().height()) * 0.3f) {
            // Touch stays off until onAnimationEnd below, so no new gesture starts during the
            // slide-out.
            chartBase.setTouchEnabled(false);
            AnimatorSet animatorSet = new AnimatorSet();
            ValueAnimator animator;
            for(MarkerShape shape : selectedShapes) {
                // Shifts each shape by the content rect's bottom (right edge when rotated).
                // Example: y 400 with bottom 1000 ends at 1400, below the plot.
                animator = chartBase.isRotated()
                        ? ObjectAnimator.ofFloat(shape, "x", shape.getX(), shape.getX() - chartBase.getContentRect().right)
                        : ObjectAnimator.ofFloat(shape, "y", shape.getY(), shape.getY() + chartBase.getContentRect().bottom);
                animatorSet.play(animator);
            }
            long duration = 500;
            animatorSet.setDuration(duration);

            ((ValueAnimator) animatorSet.getChildAnimations().get(0)).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    chartBase.invalidate();
                }
            });

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    chartBase.setTouchEnabled(true);
                    // One entry goes through removeEntry and several through removeEntries, both
                    // given the same 1000 argument.
                    if (selectedEntries.size() > 1) {
                        chartBase.removeEntries(selectedEntries, 1000);
                    } else {
                        chartBase.removeEntry(selectedEntries.get(0), 1000);
                    }
                }
            });
            animatorSet.start();
        } else {

            // Short drag: same snap-back to intialScatterValue as drillShapes.
            AnimatorSet animatorSet = new AnimatorSet();
            ValueAnimator animatorCurrent;

            for(MarkerShape shape : selectedShapes) {
                animatorCurrent = ObjectAnimator.ofFloat(shape, chartBase.isRotated() ? "x" : "y",
                        chartBase.isRotated() ? shape.getX() : shape.getY(),
                        intialScatterValue.get(shape.getData()));
                animatorSet.play(animatorCurrent);
            }
            long duration = 500;
            animatorSet.setDuration(duration);
            ((ValueAnimator) animatorSet.getChildAnimations().get(0)).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    chartBase.invalidate();
                    if (animation.getAnimatedFraction() == 1) {
                        chartBase.setTouchEnabled(true);
                    }
                }
            });
            animatorSet.start();
        }
    }
}
