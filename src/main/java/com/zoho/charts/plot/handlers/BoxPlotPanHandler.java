/*
 * Handles scroll gestures on a box plot chart. On the first movement it picks between panning the
 * plot and "drilling" the touched box, which stretches or shrinks the box along the value axis.
 * During a drill, each move resizes the box by the drag, clamps it at zero size and at a growth
 * limit of 30 percent, pulls its whiskers and median toward one point through interpolators, and
 * narrows every other box. On release, a large enough shrinking drag removes the box's entry or
 * data set with animation; otherwise everything animates back. State lives in fields across the
 * BEGIN, UPDATE and END calls of a gesture, so those calls must arrive in that order.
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
import com.zoho.charts.plot.helper.BoxPlotHelper;
import com.zoho.charts.plot.helper.CommonHelper;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.utils.Interpolator;
import com.zoho.charts.plot.utils.InterpolatorInstanciator;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.BoxPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.LineShape;
import com.zoho.charts.shape.custom.WhiskerShape;

import java.util.ArrayList;
import java.util.List;

public class BoxPlotPanHandler extends SimplePanHandler {

    /**
     * Gesture mode chosen on the first UPDATE of a gesture and kept until the next BEGIN; NONE
     * means not decided yet.
     */
    private SingleMultiBarPanHandler.Action action = SingleMultiBarPanHandler.Action.NONE;
    /**
     * Box being drilled. It is null outside a drill, so at END a null value means a pan or a plain
     * scroll.
     */
    private BarShape selectedShape;
    /**
     * Whisker and median shapes that share the selected box's data object, looked up at drill
     * start; any of them may stay null.
     */
    private WhiskerShape minShape;
    private WhiskerShape maxShape;
    private LineShape medianShape;
    /**
     * Value-axis start coordinate and signed size of the box when the drill started; the release
     * animation returns to these values.
     */
    private float origTop;
    private float origHalfWid;
    /**
     * Touch point at BEGIN, compared with the first UPDATE to choose pan or drill.
     */
    private float previousX;
    private float previousY;
    private float xDist, yDist;
    /**
     * Signed growth limit of 30 percent of the box size, negative when upright and positive when
     * rotated; every drill start replaces the initial value.
     */
    private float drillDist = -5000f;
    /**
     * Accumulated drag along the value axis for the current drill. It is reset at BEGIN and END,
     * and isBarReseted resyncs it while the box is larger than at start.
     */
    private float totDist = 0f;
    /**
     * Lets one last, trimmed step through when the limit is reached; further steps past the limit
     * are dropped until the drag comes back inside it.
     */
    private boolean allowBarPan = true;
    /**
     * True when the box's origin stays fixed and only its size changes (negative height when
     * upright, positive width when rotated); otherwise the origin moves with the drag.
     */
    private boolean filterTypeOnlyHeight = false;
    /**
     * Coordinate the whiskers and median collapse onto: origTop when rotated, origTop + origHeight
     * when upright.
     */
    private float toPoint;
    private float origHeight;
    /**
     * Set only when BEGIN arrives with a shape, so later events of that gesture stay in this
     * handler even when no shape is under the finger.
     */
    private boolean isBeginHandled = false;
    private ZChart barChart;

    @Override
    public void execute(MotionEvent movement, IShape shape, ZChart zChart, EventRecognizer recognizer) {
        if (barChart == null || barChart != zChart) barChart = zChart;
        final ScrollEventRecognizer scrollRecognizer = (ScrollEventRecognizer) recognizer;
        // A gesture that begins off a shape is passed whole to the parent handler.
        if (shape == null && !isBeginHandled) {
            super.execute(movement, shape, zChart, recognizer);
            return;
        }
        switch (scrollRecognizer.state) {
            case BEGIN:
                isBeginHandled = true;
                selectedShape = null;
                action = SingleMultiBarPanHandler.Action.NONE;
                previousX = movement.getX();
                previousY = movement.getY();
                totDist = 0f;
                break;
            case UPDATE:
                if (action == SingleMultiBarPanHandler.Action.NONE) {

                    boolean isRotated = zChart.isRotated();
                    BoxPlotObject plotObject = (BoxPlotObject) zChart.getPlotObjects().get(ZChart.ChartType.BOXPLOT);

                    // Distances from the BEGIN point; the larger axis decides the mode once per
                    // gesture. Example, upright: 3 px sideways and 12 px down gives DRILL.
                    xDist = Math.abs(previousX - movement.getX());
                    yDist = Math.abs(previousY - movement.getY());
                    if ((action = getRequiredActionType(xDist, yDist))
                            == SingleMultiBarPanHandler.Action.DRILL) {
                        selectedShape = (BarShape) shape;
                        // Because && binds tighter than ||, this reads (upright and negative
                        // height) or (rotated and positive width).
                        if (!barChart.isRotated() && selectedShape.getHeight() < 0 || barChart.isRotated() && selectedShape.getWidth() > 0) {
                            filterTypeOnlyHeight = true;
                        } else {
                            filterTypeOnlyHeight = false;
                        }

                        // Example: an upright box 200 px tall gets drillDist -60, so it can grow
                        // by at most 60 px.
                        drillDist = barChart.isRotated() ? Math.abs(selectedShape.getWidth()) * 0.3f
                                : -(Math.abs(selectedShape.getHeight()) * 0.3f);
                        origTop = getOrigStartValue(selectedShape);
                        origHeight = BarHelper.getHeight(barChart.isRotated(), selectedShape);
                        origHalfWid = getOrigBarWidthHalf(selectedShape);
                        toPoint = isRotated ? origTop : origTop + origHeight;

                        // The previous drill's components are cleared first, because the lookup
                        // only assigns the shapes it finds.
                        maxShape = null;
                        minShape = null;
                        medianShape = null;
                        prepareWhiskerShapesForDrill(plotObject.getWhiskersShapes(), plotObject.getMedianShapes(), selectedShape.getData());

                        // Each interpolator runs from the component's current value-axis
                        // coordinate to toPoint; interpolateComponent then passes a fraction
                        // derived from the box size.
                        if (minShape != null) {
                            minStart = InterpolatorInstanciator.getInterpolator(isRotated ? minShape.getStartX() : minShape.getStartY(), toPoint);
                            minEnd = InterpolatorInstanciator.getInterpolator(isRotated ? minShape.getEndX() : minShape.getEndY(), toPoint);
                            minConnect = InterpolatorInstanciator.getInterpolator(isRotated ? minShape.getConnectToX() : minShape.getConnectToY(), toPoint);
                        }
                        if (maxShape != null) {
                            maxStart = InterpolatorInstanciator.getInterpolator(isRotated ? maxShape.getStartX() : maxShape.getStartY(), toPoint);
                            maxEnd = InterpolatorInstanciator.getInterpolator(isRotated ? maxShape.getEndX() : maxShape.getEndY(), toPoint);
                            maxConnect = InterpolatorInstanciator.getInterpolator(isRotated ? maxShape.getConnectToX() : maxShape.getConnectToY(), toPoint);
                        }
                        if (medianShape != null) {
                            medianStart = InterpolatorInstanciator.getInterpolator(isRotated ? medianShape.getStartX() : medianShape.getStartY(), toPoint);
                            medianEnd = InterpolatorInstanciator.getInterpolator(isRotated ? medianShape.getEndX() : medianShape.getEndY(), toPoint);
                        }
                    }
                }

                if (action == SingleMultiBarPanHandler.Action.DRILL && selectedShape != null) {
                    // Drag of this event along the box's value axis.
                    yDist = barChart.isRotated() ? scrollRecognizer.distanceX : scrollRecognizer.distanceY;
                    totDist += yDist;

                    // Within the growth limit the whole step is applied. Otherwise the step is
                    // trimmed so totDist lands exactly on drillDist. Example: drillDist -60 and
                    // totDist -50 before a step of -20 give totDist -70; the step becomes -20 -
                    // (-70 + 60) = -10 and totDist is set to -60.
                    if ((barChart.isRotated() ? totDist < drillDist : totDist > drillDist)) {
                        drillBar(selectedShape, yDist);
                        allowBarPan = true;
                    } else {
                        yDist -= totDist - drillDist;
                        totDist = drillDist;
                        if (allowBarPan) {
                            drillBar(selectedShape, yDist);
                        }
                        allowBarPan = false;
                    }

                    // The size is clamped at zero first, then totDist is resynced from geometry,
                    // so the width scale below uses the real growth.
                    checkBarDrillBound(selectedShape);
                    isBarReseted(selectedShape);
                    // The other boxes narrow in proportion to growth: totDist -30 with drillDist
                    // -60 gives scale 0.5, and at the limit scale 0 collapses them.
                    if (canChangeBarWidth(totDist)) {
                        float scale = 1 - (totDist / drillDist);
                        changeBarWidth(selectedShape, origHalfWid * scale);
                    }
                    barChart.invalidate();
                    // Returning here skips the break; drawing has already been requested.
                    return;
                } else if (action == SingleMultiBarPanHandler.Action.PAN) {
                    barChart.scrollPlot(movement, scrollRecognizer);
                    barChart.plotAffected();
                    barChart.invalidate();
                }
                break;
            case END:
                if (selectedShape != null) {
                    // Removal needs a shrinking drag of at least 30 percent of the original size.
                    // It also needs either one data set with more than one visible entry, or more
                    // than one visible data set.
                    if ((barChart.getData().getDataSetCount() == 1 && barChart.getData().getVisibleEntryCount() > 1 && canFilter(totDist, drillDist))
                            || (barChart.getData().getVisibleDataSetCount() > 1 && canFilter(totDist, drillDist))) {
                        DataSet dataSet = barChart.getData().getDataSetForEntry((Entry) selectedShape.getData());
                        // With several data sets, the box's whole data set is removed; with one,
                        // only this entry.
                        if (barChart.getData().getDataSetCount() > 1) {
                            barChart.selectDataSet(null);
                            removeShapes(dataSet);
                        } else {
                            barChart.selectEntry(null);
                            removeShapes(selectedShape);
                        }
                    } else if (action == SingleMultiBarPanHandler.Action.DRILL) {
                        if (barChart.getData().getDataSetCount() > 1) {
                            barChart.selectDataSet(null);
                        } else {
                            barChart.selectEntry(null);
                        }
                        animateTop();
                    }
                } else {
                    // selectedShape is null after a pan, so the final scroll step goes to the
                    // plot.
                    barChart.scrollPlot(movement, scrollRecognizer);
                    barChart.plotAffected();
                    barChart.invalidate();
                }
                // Cleared so that the next gesture starts fresh and its BEGIN can be delegated
                // again.
                totDist = 0f;
                isBeginHandled = false;
                break;
        }
    }

    /**
     * Half of the box's extent across the value axis; BarHelper picks the axis from the rotation.
     */
    private float getOrigBarWidthHalf(BarShape barShape) {
        return BarHelper.getWidth(barChart.isRotated(), barShape) / 2f;
    }

    /**
     * Value-axis start of the box, X or Y depending on rotation, read through BarHelper.
     */
    private float getOrigStartValue(BarShape barShape) {
        return BarHelper.getY(barChart.isRotated(), barShape);
    }

    /**
     * Animates the drilled box back to origHeight and origTop over 300 ms, with the components and
     * the other boxes' widths animated alongside. Each animator is added with play and no
     * ordering, so they all run together. Touch stays disabled until the size animator ends.
     */
    private void animateTop() {
        if (selectedShape != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            barChart.setTouchEnabled(false);
            final boolean isRotated = barChart.isRotated();
            float top = BarHelper.getY(isRotated, selectedShape);
            float bottom = BarHelper.getHeight(isRotated, selectedShape);
            PropertyValuesHolder property1 = PropertyValuesHolder.ofFloat("height", bottom, origHeight);
            PropertyValuesHolder property2 = PropertyValuesHolder.ofFloat("point", top, origTop);

            if (minShape != null || maxShape != null) {

                // Runs from the current size ratio to 1, so the fraction 1 - value moves the
                // components back to their start. Example: a box at half size starts at fraction
                // 0.5.
                final ValueAnimator compsAnimator = ValueAnimator.ofFloat(bottom / origHeight, 1);
                compsAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float scale = (float) animation.getAnimatedValue();
                        interpolateComponent(1 - scale);
                        barChart.invalidate();
                    }
                });
                animatorSet.play(compsAnimator);
            }

            if (canChangeBarWidth(totDist)) {
                // Runs totDist back to 0, so the scale 1 - value / drillDist climbs to 1, the
                // original half width.
                final ValueAnimator barWidthAnimator = ValueAnimator.ofFloat(totDist, 0);
                barWidthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float scale = (float) animation.getAnimatedValue();
                        scale = 1 - (scale / drillDist);
                        changeBarWidth(selectedShape, origHalfWid * scale);
                    }
                });
                animatorSet.play(barWidthAnimator);
            }

            ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(property1, property2);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float height = (float) animation.getAnimatedValue("height");
                    float y = (float) animation.getAnimatedValue("point");

                    BarHelper.setHeight(isRotated, selectedShape, height);
                    BarHelper.setY(isRotated, selectedShape, y);

                    barChart.invalidate();

                    // Touch is re-enabled only on the final frame of this animator.
                    if (animation.getAnimatedFraction() == 1) {
                        barChart.setTouchEnabled(true);
                    }
                }
            });
            animatorSet.play(animator);
            animatorSet.setDuration(300);
            animatorSet.start();
        }
    }

    /**
     * True once the drag has gone against the growth direction by at least -drillDist. Example:
     * upright with drillDist -60, true for dist >= 60.
     */
    private boolean canFilter(float dist, float drillDist) {
        return barChart.isRotated()
                ? dist <= -drillDist
                : dist >= -drillDist;
    }

    /**
     * True while the drill has grown the box: negative totDist when upright, positive when
     * rotated.
     */
    private boolean canChangeBarWidth(float totDist) {
        return barChart.isRotated()
                ? totDist > 0
                : totDist < 0;
    }

    /**
     * A drag along the value axis drills and a drag across it pans. On a tie an upright chart
     * drills and a rotated chart pans.
     */
    private SingleMultiBarPanHandler.Action getRequiredActionType(float xDist, float yDist) {
        if (barChart.isRotated()) {
            return xDist > yDist
                    ? SingleMultiBarPanHandler.Action.DRILL
                    : SingleMultiBarPanHandler.Action.PAN;
        } else {
            return xDist > yDist
                    ? SingleMultiBarPanHandler.Action.PAN
                    : SingleMultiBarPanHandler.Action.DRILL;
        }
    }

    /**
     * Interpolators from each component's coordinate at drill start to toPoint; they are set only
     * for the shapes found at that start.
     */
    Interpolator<Float> minStart = null, minEnd = null, minConnect = null;
    Interpolator<Float> maxStart = null, maxEnd = null, maxConnect = null;
    Interpolator<Float> medianStart = null, medianEnd = null;

    /**
     * Moves each found component to the given fraction along its interpolator. The fraction goes
     * below 0 while the box is larger than at drill start.
     */
    private void interpolateComponent(double scale) {
        if (minShape != null) {
            setStart(minShape, minStart.interpolate(scale));
            setEnd(minShape, minEnd.interpolate(scale));
            setConnect(minShape, minConnect.interpolate(scale));
        }
        if (maxShape != null) {
            setStart(maxShape, maxStart.interpolate(scale));
            setEnd(maxShape, maxEnd.interpolate(scale));
            setConnect(maxShape, maxConnect.interpolate(scale));
        }
        if (medianShape != null) {
            setStart(medianShape, medianStart.interpolate(scale));
            setEnd(medianShape, medianEnd.interpolate(scale));
        }
    }

    /**
     * Writes the box's value-axis start: X when rotated, Y otherwise.
     */
    private void setBarValue(BarShape barShape, float value) {
        if (barChart.isRotated()) {
            barShape.setX(value);
        } else {
            barShape.setY(value);
        }
    }

    /**
     * This and the two setters below write the value-axis coordinate of a line end, choosing X or
     * Y by rotation.
     */
    private void setConnect(WhiskerShape shape, float val) {
        if (barChart.isRotated()) {
            shape.setConnectToX(val);
        } else {
            shape.setConnectToY(val);
        }
    }

    private void setEnd(LineShape shape, float val) {
        if (barChart.isRotated()) {
            shape.setEndX(val);
        } else {
            shape.setEndY(val);
        }
    }

    private void setStart(LineShape shape, float val) {
        if (barChart.isRotated()) {
            shape.setStartX(val);
        } else {
            shape.setStartY(val);
        }
    }

    /**
     * Finds the whisker and median shapes whose data is the given entry data.
     */
    private void prepareWhiskerShapesForDrill(List<WhiskerShape> whiskerShapes, List<LineShape> medianShapes, Object actualData) {
        if (whiskerShapes != null) {
            for (WhiskerShape whiskerShape : whiskerShapes) {
                // Matching is by identity, not equals. A whisker labelled min_whisker_line becomes
                // minShape and any other matching whisker becomes maxShape; the loop stops once
                // both are set.
                if (whiskerShape.getData() == actualData) {
                    if (whiskerShape.getLabel().equals("min_whisker_line")) {
                        minShape = whiskerShape;
                    } else {
                        maxShape = whiskerShape;
                    }
                }
                if (minShape != null && maxShape != null) break;
            }
        }
        if (medianShapes != null) {
            for (LineShape shape : medianShapes) {
                if (shape.getData() == actualData) {
                    // Only the first median line holding the same data object is used.
                    medianShape = shape;
                    break;
                }
            }
        }
    }

    /**
     * Puts every found component onto toPoint; this runs when the box is clamped at zero size.
     */
    private void resetComponents() {
        if (barChart.isRotated()) {
            if (minShape != null) {
                minShape.setStartX(toPoint);
                minShape.setEndX(toPoint);
                minShape.setConnectToX(toPoint);
            }
            if (maxShape != null) {
                maxShape.setStartX(toPoint);
                maxShape.setEndX(toPoint);
                maxShape.setConnectToX(toPoint);
            }
            if (medianShape != null) {
                medianShape.setStartX(toPoint);
                medianShape.setEndX(toPoint);
            }
        } else {
            if (minShape != null) {
                minShape.setStartY(toPoint);
                minShape.setEndY(toPoint);
                minShape.setConnectToY(toPoint);
            }
            if (maxShape != null) {
                maxShape.setStartY(toPoint);
                maxShape.setEndY(toPoint);
                maxShape.setConnectToY(toPoint);
            }
            if (medianShape != null) {
                medianShape.setStartY(toPoint);
                medianShape.setEndY(toPoint);
            }
        }
    }

    /**
     * Gives every box in the series except the selected one the half width newHalfWidth around its
     * own current center, using Y and height when rotated, X and width otherwise. The sign of the
     * selected box's origHalfWid decides which side of the center is valid.
     */
    private void changeBarWidth(BarShape selectedBarShape, float newHalfWidth) {
        List<IShape> shapeList = ((BoxPlotObject) barChart.getPlotObjects().get(ZChart.ChartType.BOXPLOT)).getBoxPlotSeries().getShapeList();
        for (IShape shape : shapeList) {
            BarShape barShape = (BarShape) shape;
            if (barShape != selectedBarShape) {
                if (barChart.isRotated()) {
                    float centerY = barShape.centerY();
                    barShape.setY(centerY - newHalfWidth);
                    barShape.setHeight(newHalfWidth * 2);
                    //Collapse to the center instead of letting the width flip sign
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
                    // Example: origHalfWid 10 and newHalfWidth -2 put X at centerX + 2, past the
                    // center, so the box is set to zero width at its center.
                    float centerX = barShape.centerX();
                    barShape.setX(centerX - newHalfWidth);
                    barShape.setWidth(newHalfWidth * 2);
                    //Collapse to the center instead of letting the width flip sign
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
    }

    /**
     * Changes height/width by the drag distance to get the drill effect.
     */
    private void drillBar(BarShape barShape, float yDist) {
        // In fixed-origin mode only the size changes. Otherwise the origin moves by the step and
        // the size changes by the opposite amount, keeping the origin-plus-size edge in place. The
        // components then get the fraction 1 - size / origHeight; for example, height 50 of 200
        // gives 0.75.
        if (barChart.isRotated()) {
            if (filterTypeOnlyHeight) {
                barShape.setWidth(barShape.getWidth() + yDist);
            } else {
                barShape.setX(barShape.getX() + yDist);
                barShape.setWidth(barShape.getWidth() - yDist);
            }
            interpolateComponent(1 - barShape.getWidth() / origHeight);
        } else {
            if (filterTypeOnlyHeight) {
                barShape.setHeight(barShape.getHeight() + yDist);
            } else {
                barShape.setY(barShape.getY() + yDist);
                barShape.setHeight(barShape.getHeight() - yDist);
            }
            interpolateComponent(1 - barShape.getHeight() / origHeight);
        }
    }

    /**
     * Clamps the bar so it is not drilled past zero size.
     */
    private void checkBarDrillBound(BarShape barShape) {
        // In fixed-origin mode only the size is clamped to zero. Otherwise the box is also moved
        // to toPoint and the components collapse onto that point.
        if (barChart.isRotated()) {
            if (filterTypeOnlyHeight) {
                if (barShape.getWidth() < 0) {
                    barShape.setWidth(0);
                }
            } else {
                if (barShape.getWidth() > 0) {
                    barShape.setWidth(0);
                    barShape.setX(toPoint);
                    resetComponents();
                }
            }
        } else {
            if (filterTypeOnlyHeight) {
                if (barShape.getHeight() > 0) {
                    barShape.setHeight(0);
                }
            } else {
                if (barShape.getHeight() < 0) {
                    barShape.setHeight(0);
                    barShape.setY(toPoint);
                    resetComponents();
                }
            }
        }
    }

    /**
     * While the box is larger than at drill start, totDist is recomputed from geometry. Example,
     * upright fixed-origin: origHeight -100 and height -120 give 100 - 120 = -20. Moving origin:
     * origTop 50 and Y 40 give -10. In all other cases totDist is left unchanged.
     */
    private void isBarReseted(BarShape bar) {
        if (barChart.isRotated()) {
            if (filterTypeOnlyHeight) {
                if (selectedShape.getWidth() > origHeight) {
                    totDist = selectedShape.getWidth() - origHeight;
                    return;
                }
            } else {
                if (selectedShape.getX() > origTop) {
                    totDist = bar.getX() - origTop;
                    return;
                }
            }
        } else {
            if (filterTypeOnlyHeight) {
                if (selectedShape.getHeight() < origHeight) {
                    totDist = Math.abs(origHeight) - Math.abs(bar.getHeight());
                    return;
                }
            } else {
                if (selectedShape.getY() < origTop) {
                    totDist = bar.getY() - origTop;
                    return;
                }
            }
        }
    }

    /**
     * Removes the whole data set through the chart, passing 800 as the duration.
     */
    private void removeShapes(final DataSet selectedDataSet) {
        barChart.removeDataSet(selectedDataSet, 800);
    }

    /**
     * Plays the box's removal animators together with an invalidating animator for 300 ms, hiding
     * component labels and sub shapes while they run. At the end it shows them again and removes
     * the entry from the data. The parameter shadows the field of the same name.
     */
    private void removeShapes(final BarShape selectedShape) {
        final BoxPlotObject plotObject = (BoxPlotObject) barChart.getPlotObjects().get(ZChart.ChartType.BOXPLOT);
        List<Animator> removeAnimatorForBoxEntryShapes = BoxPlotHelper.getRemoveAnimatorForBoxEntryShapes(selectedShape, minShape, maxShape, medianShape, barChart.isRotated());
        removeAnimatorForBoxEntryShapes.add(CommonHelper.getInvalidateAnimator(barChart));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(removeAnimatorForBoxEntryShapes);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The plot object comes from a map lookup, so it is checked before use.
                if (plotObject != null) {
                    plotObject.drawComponentLabelShapes(true);
                    plotObject.getBoxPlotSeries().setDrawSubShapes(true);
                }
                ArrayList<Entry> valuesToRemove = new ArrayList<>();
                valuesToRemove.add((Entry) selectedShape.getData());
                barChart.removeEntries(valuesToRemove, 800);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (plotObject != null) {
                    plotObject.drawComponentLabelShapes(false);
                    plotObject.getBoxPlotSeries().setDrawSubShapes(false);
                }
            }
        });

        animatorSet.setDuration(300);
        animatorSet.start();
    }
}
