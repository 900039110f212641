/*
 * Handles scroll gestures on a waterfall chart, choosing per gesture between panning the plot and
 * "drilling" a touched bar along its value axis. A gesture whose BEGIN lands on no shape is passed
 * wholly to SimplePanHandler. Otherwise execute records the start point at BEGIN, picks DRILL or
 * PAN from the first UPDATE's dominant direction, and then either resizes the touched bar while
 * narrowing every other bar of the waterfall series, or scrolls the plot. At END, a drill that
 * passed the filter threshold removes the bar's entry or data set with animations, and one that
 * did not animates the bars back. The drag total, threshold and original bar geometry are fields
 * shared by these steps, and isRotated decides throughout which screen axis is the value axis.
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
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.WaterFallPlotObject;

import java.util.ArrayList;
import java.util.List;

public class SingleMultiWaterFallPanHandler extends SimplePanHandler {

    /**
     * Gesture mode chosen once per gesture on its first UPDATE; it stays NONE until then.
     */
    public enum Action {
        DRILL, PAN, NONE;
    }


    private Action action = Action.NONE;
    private float previousX;

    private float previousY;
    /**
     * xDist and yDist hold the absolute distance from the BEGIN point when the mode is picked;
     * distMoved is the current event's step along the value axis.
     */
    private float distMoved, xDist, yDist;
    private ZChart barChart;
    /**
     * Bar being drilled; null when the gesture pans or no bar was under the first UPDATE.
     */
    private BarShape selectedShape;
    /**
     * origTop, origHeight and origHalfWid are the drilled bar's value-axis start, value-axis size
     * and half its category-axis size at drill start, used to restore it and to size the other
     * bars.
     */
    private float origTop;
    private float origHeight;
    private float origHalfWid;
    /**
     * Drag threshold along the value axis, recomputed at drill start as 30% of the bar's
     * value-axis size: negative when not rotated, positive when rotated.
     */
    private float drillDist = -300;
    /**
     * Drag total along the value axis for the current drill; it is held at drillDist once reached
     * and reset to zero at BEGIN and END.
     */
    private float totDist = 0;
    /**
     * Whether the step that crosses drillDist may still move the bar; it is set false after that
     * step, so later steps past the threshold leave the bar alone.
     */
    private boolean allowBarPan = true;
    private int sortCycle;

    /**
     * When true, drilling changes only the bar's size and leaves its start coordinate in place.
     */
    private boolean filterTypeOnlyHeight = false;

    /**
     * Copy of data set 0's entries, filled at the first BEGIN and not refreshed afterwards.
     */
    private Entry[] entryArray = null;

    /**
     * True from a BEGIN handled here until END, so later events with no shape under the finger
     * still reach this handler instead of the superclass.
     */
    private boolean isBeginHandled = false;

    public SingleMultiWaterFallPanHandler(){


    }


    /**
     * Animates the drilled bar from its current start and size back to origTop and origHeight over
     * 300 ms, blocking touch until the last frame. When totDist is on the lengthening side, it
     * also animates the other bars' half-width from origHalfWid * (1 - totDist / drillDist) back
     * to origHalfWid. For example, totDist -30 with drillDist -60 starts the other bars at half
     * width.
     */
    private void animateTop() {

        if (selectedShape != null) {

            final AnimatorSet set = new AnimatorSet();
            barChart.setTouchEnabled(false);

            final boolean rotated = barChart.isRotated();
            float currentY = BarHelper.getY(rotated,selectedShape);
            float currentHeight = BarHelper.getHeight(rotated, selectedShape);


            // The property names only label the two values read back in the listener; a
            // ValueAnimator with no target sets no properties itself.
            PropertyValuesHolder heightPropHolder = PropertyValuesHolder.ofFloat("height",currentHeight,origHeight);
            PropertyValuesHolder valueProperty = PropertyValuesHolder.ofFloat("point", currentY, origTop);
            ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(heightPropHolder,valueProperty);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {

                    BarHelper.setHeight(rotated,selectedShape,(float)animation.getAnimatedValue("height"));
                    BarHelper.setY(rotated,selectedShape,(float)animation.getAnimatedValue("point"));

                    barChart.invalidate();

                    if (animation.getAnimatedFraction() == 1.0f) {
                        barChart.setTouchEnabled(true);
                    }
                }
            });

            if (canChangeBarWidth(totDist)) {
                // totDist is captured here, so resetting it to zero at END after this call does
                // not change the animation.
                ValueAnimator animator = ValueAnimator.ofFloat(totDist, 0f);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(final ValueAnimator animation) {
                        float wRate = 1 - (float) animation.getAnimatedValue() / drillDist;
                        changeBarWidth(selectedShape, origHalfWid * wRate);
                    }
                });
                set.play(valueAnimator).with(animator);
            } else {
                set.play(valueAnimator);
            }

            set.setDuration(300);
            set.start();
        }
    }

    /**
     * True when totDist is on the side where drillBar makes the bar longer: negative when not
     * rotated, positive when rotated. The other bars are narrowed only then.
     */
    private boolean canChangeBarWidth(float totDist) {
        return barChart.isRotated() ? totDist > 0 : totDist < 0;
    }

    /**
     * Filter test used at END: the drag total must reach the mirror of drillDist, on the side
     * where the bar shrinks. For example, drillDist -60 needs totDist >= 60 when not rotated.
     */
    private boolean canFilter(float totDist, float drillDist) {
        return barChart.isRotated() ? totDist <= -drillDist : totDist >= -drillDist;
    }

    /**
     * Recentres every non-selected shape of the waterfall series on its own centre with
     * half-extent rate along the category axis, so all of them get width rate * 2. When rate has
     * the opposite sign to origHalfWid (e.g. origHalfWid 20 and rate -5), the start lands past the
     * centre and the bar collapses to zero size at its centre.
     */
    private void changeBarWidth(BarShape selectedShape, float rate){

        for (IShape shape : ((WaterFallPlotObject) barChart.getPlotObjects().get(ZChart.ChartType.WATERFALL)).getWaterFallSeries().getShapeList()){

            BarShape item = (BarShape) shape;

            if (item != selectedShape){

                if (barChart.isRotated()) {

                    float yCenter = item.centerY();
                    item.setY(yCenter - rate);
                    item.setHeight(rate * 2);
                    if (origHalfWid < 0){
                        if (item.getY() < yCenter) {
                            item.setY(yCenter);
                            item.setHeight(0);
                        }
                    } else {
                        if (item.getY() > yCenter) {
                            item.setY(yCenter);
                            item.setHeight(0);
                        }
                    }
                } else {

                    float xCenter = item.centerX();
                    item.setX(xCenter - rate);
                    item.setWidth(rate * 2);
                    if (origHalfWid < 0) {
                        if (item.getX() < xCenter) {
                            item.setX(xCenter);
                            item.setWidth(0);
                        }
                    } else {
                        if (item.getX() > xCenter) {
                            item.setX(xCenter);
                            item.setWidth(0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the drilled bar from shrinking through zero: its value-axis size is set to 0 once it
     * would change sign, with the direction checked depending on the size-only mode.
     */
    private void checkBarDrillBound(BarShape selectedBar) {
        if (barChart.isRotated()) {
            if (filterTypeOnlyHeight){
                if (selectedBar.getWidth() < 0){
                    selectedBar.setWidth(0);
                }
            } else {
                if (selectedBar.getWidth() > 0){
                    selectedBar.setWidth(0);
                }
            }
        } else {
            if (filterTypeOnlyHeight){
                if (selectedBar.getHeight() > 0){
                    selectedBar.setHeight(0);
                }
            } else {
                if (selectedBar.getHeight() < 0){
                    selectedBar.setHeight(0);
                }
            }
        }

    }

    /**
     * Applies one drag step to the bar. In size-only mode the value-axis size grows by dist.
     * Otherwise the start moves by dist and the size shrinks by it, so the far edge stays fixed.
     */
    private void drillBar(BarShape selectedBar, float dist) {

        if (barChart.isRotated()) {
            if (filterTypeOnlyHeight){
                selectedBar.setWidth(selectedBar.getWidth() + dist);
            } else {
                selectedBar.setX(selectedBar.getX() + dist);
                selectedBar.setWidth(selectedBar.getWidth() - dist);
            }
        } else {
            if (filterTypeOnlyHeight) {
                selectedBar.setHeight(selectedBar.getHeight() + dist);
            } else {
                selectedBar.setY(selectedBar.getY() + dist);
                selectedBar.setHeight(selectedBar.getHeight() - dist);
            }
        }
    }

    private float getOrigBarWidthHalf(BarShape selectedShape) {
        return BarHelper.getWidth(barChart.isRotated(), selectedShape)/2f;
    }

    /**
     * Value-axis start of the bar, stored as origTop when a drill starts.
     */
    private float getOrigStartValue(BarShape selectedBar) {
        return BarHelper.getY(barChart.isRotated(),selectedBar);
    }

    /**
     * Picks drill or pan from the dominant drag direction.
     */
    private Action getRequiredActionType(float distX, float distY){
        // A tie goes to DRILL when not rotated and to PAN when rotated, since both branches test
        // distX > distY.
        if(barChart.isRotated()){
            return distX > distY ? Action.DRILL : Action.PAN;
        }
        else{
            return distX > distY ? Action.PAN : Action.DRILL;
        }
    }

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer gestureEventRecognizer) {
        // The chart passed in replaces the stored one on each event; every helper below reads
        // barChart.
        if (barChart == null || barChart != chart) {
            barChart = chart;
        }
        ScrollEventRecognizer eventRecognizer = (ScrollEventRecognizer)gestureEventRecognizer;
        // A gesture that begins on no shape is left to SimplePanHandler for all its events,
        // because isBeginHandled stays false.
        if (shape == null && !isBeginHandled) {
            super.execute(event, shape, chart, gestureEventRecognizer);
            return;


        }
        switch (eventRecognizer.state) {
            case BEGIN:{
                isBeginHandled = true;
                selectedShape = null;
                action = Action.NONE;

                if (entryArray == null){
                    entryArray = new Entry[barChart.getData().getDataSetByIndex(0).getValues().size()];
                    barChart.getData().getDataSetByIndex(0).getValues().toArray(entryArray);
                }

                // The BEGIN point is kept to measure the direction of the first UPDATE.
                previousX = event.getX();
                previousY = event.getY();
                totDist = 0;
                break;

            }
            case UPDATE:{
                if (action == Action.NONE) {
                    // Distances are measured from the BEGIN point, not from the previous event,
                    // and only once per gesture.
                    xDist = Math.abs(previousX - event.getX());
                    yDist = Math.abs(previousY - event.getY());
                    action = getRequiredActionType(xDist, yDist);
                    //ANIMATION ACTIONS
                    if (action == Action.DRILL && shape != null) {
                        selectedShape = (BarShape) shape;
                        // A negative bar switches drilling to height-only mode. Any other bar
                        // clears the flag.
                        filterTypeOnlyHeight = (!barChart.isRotated() && selectedShape.getHeight() < 0) || (barChart.isRotated() && (selectedShape.getWidth() > 0));
                        // Example: a non-rotated bar of height 200 gives drillDist -60; a rotated
                        // bar of width 150 gives 45.
                        drillDist = barChart.isRotated() ? Math.abs(selectedShape.getWidth()) * 0.30f : -Math.abs(selectedShape.getHeight())* 0.30f;
                        origTop = getOrigStartValue(selectedShape);
                        origHeight = BarHelper.getHeight(barChart.isRotated(), selectedShape);
                        origHalfWid = getOrigBarWidthHalf(selectedShape);
                    }
                }
                // A DRILL gesture with no bar under its first UPDATE leaves selectedShape null, so
                // nothing moves until END.
                if (action == Action.DRILL && selectedShape != null) {

                    distMoved = barChart.isRotated() ? eventRecognizer.distanceX : eventRecognizer.distanceY;
                    yDist = distMoved;
                    totDist += distMoved;

                    // Below the threshold the whole step is applied. Otherwise only the part
                    // reaching drillDist is applied, and only once. For example, totDist -50 plus
                    // a step of -20 gives -70; the step is cut to -10 and totDist is held at -60.
                    if (barChart.isRotated() ? totDist < drillDist : totDist > drillDist) {
                        drillBar(selectedShape, distMoved);
                        // Coming back inside the threshold re-arms the single clipped step.
                        allowBarPan = true;
                    } else {
                        distMoved -= totDist - drillDist;
                        if (allowBarPan) {
                            drillBar(selectedShape, distMoved);
                        }
                        yDist = distMoved;
                        totDist = drillDist;
                        allowBarPan = false;
                    }
                    checkBarDrillBound(selectedShape);
                    // May rewrite totDist from the bar's geometry once the bar is pushed back past
                    // its original edge or size.
                    isBarReseted(selectedShape);

                    if (canChangeBarWidth(totDist)) {
                        // wRate falls from 1 at totDist 0 to 0 at drillDist (e.g. 0.5 at -30 with
                        // drillDist -60), so the other bars narrow to nothing as the drag nears
                        // the threshold.
                        float wRate = 1 - totDist / drillDist;
                        changeBarWidth(selectedShape, origHalfWid * wRate);
                    }

                    barChart.invalidate();
                } else if (action == Action.PAN) {
                    barChart.scrollPlot(event, eventRecognizer);
                    barChart.plotAffected();
                    barChart.invalidate();
                }
                break;
            }
            case END:{

                if (selectedShape != null){
                    //Filter Selection
                    if (barChart.getData().getDataSetCount() == 1 && barChart.getData().getVisibleEntryCount() > 1 &&  canFilter(totDist, drillDist) || barChart.getData().getVisibleDataSetCount() > 1 && canFilter(totDist, drillDist)) {
                        DataSet filterDataSet = barChart.getData().getDataSetForEntry((Entry)selectedShape.getData());
                        // With several data sets, the whole data set of the drilled entry is
                        // removed; with one, only that entry is removed.
                        if (barChart.getData().getDataSetCount() > 1){
                            barChart.selectDataSet(null);
                            removeShapes(filterDataSet);
                        }
                        else{
                            barChart.selectEntry(null);
                            removeShapes((Entry)selectedShape.getData());
                        }

                    } else {
                        //Reset Selection
                        if (action == Action.DRILL) {
                            if (barChart.getData().getDataSetCount() > 1) {
                                barChart.selectDataSet(null);

                            } else {
                                barChart.selectEntry(null);
                            }
                            animateTop();
                        }
                    }
                }
                else {
                    // With no drilled bar, the END event is applied as a last pan step.
                    barChart.scrollPlot(event,eventRecognizer);
                    barChart.plotAffected();
                    barChart.invalidate();
                }

                totDist = 0;
                isBeginHandled = false;
                break;
            }
        }

    }

    /**
     * When the drilled bar is pushed back past its original start or size, totDist is reset to
     * that overshoot read from the geometry, so the total follows the bar rather than the summed
     * steps. Example, not rotated in size-only mode: origHeight -100 and height -120 give totDist
     * 100 - 120 = -20.
     */
    private void isBarReseted(BarShape selectedBar) {
        if (barChart.isRotated()) {
            if (filterTypeOnlyHeight){
                if (selectedShape.getWidth() > origHeight){
                    totDist = selectedShape.getWidth() - origHeight;
                }
            } else {
                if (selectedShape.getX() > origTop){
                    totDist = selectedBar.getX() - origTop;
                }
            }
        } else {
            if(filterTypeOnlyHeight){
                if(selectedShape.getHeight() < origHeight){
                    totDist = Math.abs(origHeight) - Math.abs(selectedBar.getHeight());
                }
            } else {
                if (selectedShape.getY() < origTop){
                    totDist = selectedBar.getY() - origTop;
                }
            }
        }

    }

    /**
     * Shifts every shape by yDist along the category axis: x when not rotated, y when rotated.
     */
    private void panBars(List<IShape> shapeList, float yDist){
            if (barChart.isRotated()){
                for (IShape shape : shapeList){
                    ((BarShape)shape).setY(((BarShape)shape).getY() + yDist);
                }
            } else {
                for (IShape shape : shapeList){
                    ((BarShape)shape).setX(((BarShape)shape).getX() + yDist);
                }
            }

    }

    /**
     * Collects the waterfall shapes whose entries belong to dataSet and shrinks them with a 300 ms
     * height animation. Only after that animation ends is the data set removed from the chart,
     * with an 800 ms transition.
     */
    private void removeShapes(final DataSet dataSet){

        final List<BarShape> shapeList = new ArrayList<>();

        for (IShape shape : ((WaterFallPlotObject) barChart.getPlotObjects().get(ZChart.ChartType.WATERFALL)).getWaterFallSeries().getShapeList()){

            BarShape barShape = (BarShape) shape;
            if (dataSet.contains((Entry) barShape.getData())) {
                shapeList.add(barShape);

            }
        }
        AnimatorSet animatorSet = BarHelper.getRemoveShapeByHeightAnimation(barChart,shapeList,300L);

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                final List<DataSet> removedList = new ArrayList<>();
                removedList.add(dataSet);

                CommonHelper.removeDataSets(barChart, removedList, 800L);
            }
        });

        animatorSet.start();
    }

    /**
     * Single-entry form: the entry's shape comes from the chart lookup, and the entry is removed
     * only after the 300 ms shrink animation ends.
     */
    private void removeShapes(final Entry entry){


        final List<BarShape> shapeList = new ArrayList<>();
        final BarShape barShape = (BarShape) barChart.getShapeForObject(entry);
        shapeList.add(barShape);

        AnimatorSet animatorSet = BarHelper.getRemoveShapeByHeightAnimation(barChart,shapeList, 300L);

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                final List<Entry> removedList = new ArrayList<>();
                removedList.add(entry);
                CommonHelper.removeEntries(barChart, removedList, 800L);
            }
        });

        animatorSet.start();
    }

    /**
     * Sets the bar's value-axis start: x when rotated, y otherwise.
     */
    private void setBarValue(BarShape shape, float value){

    if (barChart.isRotated()){
        shape.setX(value);
    } else {
        shape.setY(value);
    }
}
}
