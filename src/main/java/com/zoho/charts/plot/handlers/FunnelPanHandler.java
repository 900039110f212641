/*
 * Lets the user swipe a funnel segment sideways to delete it. execute is driven by the
 * recognizer's BEGIN, UPDATE and END states, and it keeps the dragged shape, a snapshot of its
 * path points and the drag offsets in fields between calls. On BEGIN it drops the previous shape
 * and records the start x and a drag limit of 40% of the content width. On UPDATE it shifts the
 * captured shape's move and line points sideways by the total drag and fades the shape and its
 * label as the drag nears that limit. On END, a drag that reached the limit asks the chart to
 * remove the segment's entry when more than one valid entry remains; otherwise resetAnimation
 * slides the shape back and restores full opacity. Each gesture needs BEGIN first, since UPDATE
 * and END read the start x, limit and chart it stores.
 */
package com.zoho.charts.plot.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.ShapeGenerator.FunnelShapeGenerator;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.utils.Interpolator;
import com.zoho.charts.plot.utils.InterpolatorInstanciator;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.FunnelPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;


public class FunnelPanHandler implements ChartEventHandler {

    /**
     * Duration in ms of the snap-back animation in resetAnimation.
     */
    private static final long FUNNEL_ANIMATION = 300;
    /**
     * Duration in ms handed to chart.removeEntry when a swipe deletes a segment.
     */
    private static final long DELETE_ANIMATION = 500;
    private DataPathShape dataPathShape;
    /**
     * Drag distance in px that triggers deletion and at which the shape is fully faded; recomputed
     * at each BEGIN.
     */
    private float maxTransLimit;
    /**
     * initX is the touch-down x and previousX the x of the latest event.
     */
    private float initX, previousX;
    private float xDist, xTrans;
    /**
     * Positions of the captured shape's move and line points before any drag; null whenever no
     * shape is held.
     */
    private List<MPPointF> originalPoints = null;
    private ZChart funnelChart;

    public FunnelPanHandler() {

    }

    @Override
    public void execute(MotionEvent e, IShape shape, ZChart chart, EventRecognizer eventRecognizer) {
        float x;
        switch (eventRecognizer.state) {
            case BEGIN:
                resetInitShape();
                setInitShape(shape);
                this.funnelChart = chart;
                // The limit scales with the plot, e.g. a content width of 1000 px gives 400 px for
                // both deletion and full fade.
                maxTransLimit = chart.getViewPortHandler().contentWidth() * 0.4F;
                x = e.getX();
                // Both positions start at the touch-down x, so both offsets are zero until the
                // first UPDATE.
                previousX = initX = x;
                xDist = xTrans = 0;
                break;
            case UPDATE:
                x = e.getX();
                xDist = x - previousX;
                // xTrans is the total offset from touch-down, not the step since the last event;
                // e.g. down at 500 and now at 420 gives xTrans -80.
                xTrans = (x - initX);
                previousX = x;
                // A shape is picked up here only if BEGIN had none; once one is held, other shapes
                // under the finger are ignored until the next BEGIN clears it.
                setInitShape(shape);
                if (dataPathShape != null) {
                    moveShapeObject();
                    int alphaValue = getNewAlphaValue();
                    setAlphaValue(alphaValue);
                    funnelChart.invalidate();
                }
                break;
            case END:
                // Math.abs makes left and right swipes equal, and a drag of exactly the limit
                // qualifies.
                if (dataPathShape != null && Math.abs(xTrans) >= maxTransLimit) {
                    DataSet funnelDataSet = funnelChart.getData().getDataSetByType(ZChart.ChartType.FUNNEL).get(0);
                    List<Entry> validEntries = FunnelShapeGenerator.getValidEntries(funnelDataSet.getValues());
                    // With one valid entry or fewer, the segment snaps back instead of being
                    // removed.
                    if (validEntries.size() > 1) {
                        // The chart carries out the removal and its animation; this branch does
                        // not move the dragged shape back.
                        chart.removeEntry((Entry) dataPathShape.getData(), DELETE_ANIMATION);
                    } else {
                        resetAnimation();
                    }
                } else {
                    resetAnimation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the x and y of each move and line element, in path order, into new points; other
     * element kinds add nothing to the list.
     */
    private List<MPPointF> getPointsFromPathObject(DataPathShape dataPathShape) {
        List<MPPointF> originalPoints = new ArrayList<>();
        for (DataPathShape.PathObject pathObject : dataPathShape.getListOfPath()) {
            if (pathObject instanceof DataPathShape.MovePathObject) {
                DataPathShape.MovePathObject temp = (DataPathShape.MovePathObject) pathObject;
                originalPoints.add(MPPointF.getInstance(temp.x, temp.y));
            } else if (pathObject instanceof DataPathShape.LinePathObject) {
                DataPathShape.LinePathObject temp = (DataPathShape.LinePathObject) pathObject;
                originalPoints.add(MPPointF.getInstance(temp.x, temp.y));
            }
        }
        return originalPoints;
    }

    /**
     * The cast means only path shapes may reach this handler; the snapshot is taken once, when the
     * shape is first captured, so it holds the positions from before the drag.
     */
    private void setInitShape(IShape shape) {
        if (shape != null && dataPathShape == null) {
            dataPathShape = (DataPathShape) shape;
            originalPoints = getPointsFromPathObject(dataPathShape);
        }
    }

    /**
     * Runs at BEGIN so a shape from an earlier gesture is never reused.
     */
    private void resetInitShape() {
        this.dataPathShape = null;
        this.originalPoints = null;
    }

    /**
     * Each x is rebuilt from the snapshot plus the total offset rather than adding the step, so
     * repeated UPDATE events do not accumulate drift; y is untouched, so the move is purely
     * horizontal.
     */
    private void moveShapeObject() {
        int i = 0;
        for (DataPathShape.PathObject pathObject : dataPathShape.getListOfPath()) {
            if (pathObject instanceof DataPathShape.MovePathObject) {
                DataPathShape.MovePathObject temp = (DataPathShape.MovePathObject) pathObject;
                temp.x = originalPoints.get(i).x + xTrans;
            } else if (pathObject instanceof DataPathShape.LinePathObject) {
                DataPathShape.LinePathObject temp = (DataPathShape.LinePathObject) pathObject;
                temp.x = originalPoints.get(i).x + xTrans;
            }
            i++;
        }
    }

    /**
     * The same alpha goes to the segment and to its first sub-shape, cast to TextShape, so the
     * label fades along with it.
     */
    private void setAlphaValue(int alphaValue) {
        dataPathShape.setAlpha(alphaValue);
        if (dataPathShape.getSubShapes() != null && dataPathShape.getSubShapes().size() > 0) {
            TextShape textShape = (TextShape) dataPathShape.getSubShapes().get(0);
            textShape.setAlpha(alphaValue);
        }
    }

    /**
     * Maps drag distance linearly onto opacity: |xTrans| is capped at the limit, then alpha =
     * round((1 - val / limit) * 255). With a 400 px limit, a 100 px drag gives round(0.75 * 255) =
     * 191, and 400 px or more gives 0.
     */
    private int getNewAlphaValue() {
        int alphaValue;
        float val = Math.abs(xTrans) > maxTransLimit ? maxTransLimit : Math.abs(xTrans);
        float alphaVal = 1 - (val / maxTransLimit);
        alphaValue = Math.round(alphaVal * 255);
        return alphaValue;
    }

    /**
     * Animates a dragged shape back over 300 ms; with no captured shape there is nothing to
     * restore.
     */
    private void resetAnimation() {
        if (dataPathShape == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        List<DataPathShape.PathObject> pathObjectList = dataPathShape.getListOfPath();
        // Held in finals so the running animation keeps working on this gesture's shape even after
        // the next BEGIN nulls or replaces the fields.
        final DataPathShape animShape = dataPathShape;
        final List<MPPointF> animPoints = originalPoints;
        final float animTrans = xTrans;

        // Alpha runs from wherever the drag left it back to 255, e.g. from 191 to fully opaque.
        Interpolator colorInterPolator = InterpolatorInstanciator.getInterpolator((float) dataPathShape.getAlpha(), 255f);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float animatedFraction = animation.getAnimatedFraction();
                int i = 0;
                // Animates the shape, points and drag captured when this animation started.
                for (DataPathShape.PathObject pathObject : animShape.getListOfPath()) {

                    if (pathObject instanceof DataPathShape.MovePathObject) {
                        DataPathShape.MovePathObject temp = (DataPathShape.MovePathObject) pathObject;
                        float originalPointPoint = animPoints.get(i).x;
                        // The offset shrinks from the full drag to zero: with animTrans -80,
                        // fraction 0.5 puts the point at its original x minus 40, and fraction 1
                        // exactly at the original.
                        temp.x = originalPointPoint + (1 - animatedFraction) * animTrans;
                    } else if (pathObject instanceof DataPathShape.LinePathObject) {
                        DataPathShape.LinePathObject temp = (DataPathShape.LinePathObject) pathObject;
                        float originalPointPoint = animPoints.get(i).x;
                        temp.x = originalPointPoint + (1 - animatedFraction) * animTrans;
                    }
                    i++;
                }
                // The same fraction drives position and fade, so both finish together.
                int color = Math.round((float) colorInterPolator.interpolate((double) animatedFraction));
                animShape.setAlpha(color);
                if (animShape.getSubShapes() != null && animShape.getSubShapes().size() > 0) {
                    ((TextShape) animShape.getSubShapes().get(0)).setAlpha(color);
                }
                funnelChart.invalidate();
            }
        });
        animator.setDuration(FUNNEL_ANIMATION);
        animator.start();
    }

    private void removeEntry() {
        final Entry entry = (Entry) dataPathShape.getData();

        entry.isVisible = false;
        final List<IShape> oldShapeList = getFunnelSeries().getShapeList();
        oldShapeList.remove(dataPathShape);
        funnelChart.notifyDataSetChanged(false);

        final List<IShape> newShapeList = getFunnelSeries().getShapeList();

        getFunnelSeries().setDrawSubShapes(false);
        List<Animator> animatorList = new LinkedList<>();
        for (int i = 0; i < newShapeList.size(); i++) {

            final DataPathShape oldShape = (DataPathShape) oldShapeList.get(i);
            final DataPathShape newShape = (DataPathShape) newShapeList.get(i);

            addTempPoints(oldShape, newShape);
            final List<MPPointF> oldPathPoints = getPointsFromPathObject(oldShape);
            final List<MPPointF> newPathPoints = getPointsFromPathObject(newShape);

            ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    float animatedFraction = animation.getAnimatedFraction();
                    List<DataPathShape.PathObject> newPathList = newShape.getListOfPath();
                    List<DataPathShape.PathObject> oldPathList = oldShape.getListOfPath();
                    for (int i = 0; i < newPathList.size() - 1; i++) {

                        DataPathShape.PathObject newPathObj = newPathList.get(i);
                        DataPathShape.PathObject oldPathObj = oldPathList.get(i);

                        if (newPathObj instanceof DataPathShape.MovePathObject) {
                            DataPathShape.MovePathObject temp = (DataPathShape.MovePathObject) newPathObj;
                            temp.x = (oldPathPoints.get(i).getX() * (1 - animatedFraction) + newPathPoints.get(i).getX() * animatedFraction);
                            temp.y = (oldPathPoints.get(i).getY() * (1 - animatedFraction) + newPathPoints.get(i).getY() * animatedFraction);
                        } else if (newPathObj instanceof DataPathShape.LinePathObject) {
                            DataPathShape.LinePathObject temp = (DataPathShape.LinePathObject) newPathObj;
                            temp.x = (oldPathPoints.get(i).getX() * (1 - animatedFraction) + newPathPoints.get(i).getX() * animatedFraction);
                            temp.y = (oldPathPoints.get(i).getY() * (1 - animatedFraction) + newPathPoints.get(i).getY() * animatedFraction);
                        }
                    }
                }
            });
            animatorList.add(animator);
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                funnelChart.invalidate();
            }
        });
        animatorList.add(animator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.setDuration(DELETE_ANIMATION);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                funnelChart.setTouchEnabled(true);
                getFunnelSeries().setDrawSubShapes(true);
                funnelChart.notifyDataSetChanged(false);
                funnelChart.invalidate();

                List<Entry> deletedEntries = new ArrayList<>();
                deletedEntries.add(entry);
                if (funnelChart.getChartActionListener() != null) {
                    funnelChart.getChartActionListener().onEntryDeleted(funnelChart, deletedEntries, null, false);
                    funnelChart.selectEntry(null);
                }
            }
        });
        animatorSet.start();

    }

    private void addTempPoints(DataPathShape oldDataPathShape, DataPathShape newDataPathShape) {
        List<DataPathShape.PathObject> oldPathList = oldDataPathShape.getListOfPath();
        List<DataPathShape.PathObject> newPathList = newDataPathShape.getListOfPath();
        List<MPPointF> oldPathPoints = getPointsFromPathObject(oldDataPathShape);
        List<MPPointF> newPathPoints = getPointsFromPathObject(newDataPathShape);
        if (getActualSize(newPathList) == 6 && getActualSize(oldPathList) == 4) {
            addTempPoints(oldDataPathShape, oldPathPoints);
        } else if (getActualSize(newPathList) == 4 && getActualSize(oldPathList) == 6) {
            addTempPoints(newDataPathShape, newPathPoints);
        }
    }

    private void addTempPoints(DataPathShape dataPathShape, List<MPPointF> pathPoints) {
        float topX = (pathPoints.get(1).x + pathPoints.get(2).x) / 2f;
        float topY = (pathPoints.get(1).y + pathPoints.get(2).y) / 2f;
        float bottomX = (pathPoints.get(0).x + pathPoints.get(3).x) / 2f;
        float bottomY = (pathPoints.get(0).y + pathPoints.get(3).y) / 2f;
        dataPathShape.getListOfPath().add(2, new DataPathShape.LinePathObject(topX, topY));
        dataPathShape.getListOfPath().add(5, new DataPathShape.LinePathObject(bottomX, bottomY));
    }

    private int getActualSize(List<DataPathShape.PathObject> list) {
        return list.size() - 1;
    }

    private PlotSeries getFunnelSeries() {
        return ((FunnelPlotObject) funnelChart.getPlotObjects().get(ZChart.ChartType.FUNNEL)).getFunnelSeries();
    }

}
