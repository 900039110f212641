/*
 * Makes a dial level marker pop out on tap by widening its ring 10 pixels outward and 10 inward
 * over 200 ms, and pops it back on a second tap. previousShape records the popped marker and
 * changes only when an animation ends. Tapping another marker collapses the old one while the new
 * one expands. Tapping away from every marker collapses the popped one. Touch is disabled while
 * any of these animations run.
 */
package com.zoho.charts.plot.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.CommonHelper;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.DialPlotObject;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;

public class DialTapHandler implements ChartEventHandler{
    /**
     * The marker currently popped out, or null. It is set in the end listener, so it changes only
     * after an animation completes.
     */
    ArcShape previousShape;

    /**
     * Chooses among expand, collapse and swap by comparing the tapped shape with previousShape.
     * Example: radius 100 and inner radius 80 become 110 and 70 on expand, then return to 100 and
     * 80 on collapse.
     */
    private void performAnimation(final ZChart chart, final ArcShape shapeToBe) {
        if(previousShape == null) {
            PropertyValuesHolder shapeRadiusHolder = PropertyValuesHolder.ofFloat("radius", shapeToBe.getRadius(), shapeToBe.getRadius() + 10);
            PropertyValuesHolder shapeInnerArcRadiusHolder = PropertyValuesHolder.ofFloat("innerArcRadius", shapeToBe.getInnerArcRadius(), shapeToBe.getInnerArcRadius() - 10);
            ObjectAnimator shapeObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(shapeToBe, shapeRadiusHolder, shapeInnerArcRadiusHolder);
            shapeObjectAnimator.setDuration(200);
            shapeObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    chart.invalidate();
                }
            });
            shapeObjectAnimator.addListener(getListenerAdapter(chart, shapeToBe));
            shapeObjectAnimator.start();
        } else if(previousShape == shapeToBe) {
            PropertyValuesHolder shapeRadiusHolder = PropertyValuesHolder.ofFloat("radius", shapeToBe.getRadius(), shapeToBe.getRadius() - 10);
            PropertyValuesHolder shapeInnerArcRadiusHolder = PropertyValuesHolder.ofFloat("innerArcRadius", shapeToBe.getInnerArcRadius(), shapeToBe.getInnerArcRadius() + 10);
            ObjectAnimator shapeObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(shapeToBe, shapeRadiusHolder, shapeInnerArcRadiusHolder);
            shapeObjectAnimator.setDuration(200);
            shapeObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    chart.invalidate();
                }
            });
            shapeObjectAnimator.addListener(getListenerAdapter(chart, null));
            shapeObjectAnimator.start();
        } else {
            PropertyValuesHolder shapeRadiusHolder = PropertyValuesHolder.ofFloat("radius", shapeToBe.getRadius(), shapeToBe.getRadius() + 10);
            PropertyValuesHolder shapeInnerArcRadiusHolder = PropertyValuesHolder.ofFloat("innerArcRadius", shapeToBe.getInnerArcRadius(), shapeToBe.getInnerArcRadius() - 10);
            ObjectAnimator shapeObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(shapeToBe, shapeRadiusHolder, shapeInnerArcRadiusHolder);

            PropertyValuesHolder previousRadiusHolder = PropertyValuesHolder.ofFloat("radius", previousShape.getRadius(), previousShape.getRadius() - 10);
            PropertyValuesHolder previousInnerArcRadiusHolder = PropertyValuesHolder.ofFloat("innerArcRadius", previousShape.getInnerArcRadius(), previousShape.getInnerArcRadius() + 10);
            ObjectAnimator previousObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(previousShape, previousRadiusHolder, previousInnerArcRadiusHolder);

            // The three animators have no ordering between them, so the set starts them together.
            // The invalidate animator provides the redraws for this case.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(shapeObjectAnimator);
            animatorSet.play(previousObjectAnimator);
            animatorSet.play(CommonHelper.getInvalidateAnimator(chart));
            animatorSet.setDuration(200);
            animatorSet.addListener(getListenerAdapter(chart, shapeToBe));
            animatorSet.start();
        }
    }

    /**
     * Touch is blocked while animating, which keeps a second tap from reading previousShape before
     * it is updated.
     */
    private AnimatorListenerAdapter getListenerAdapter(final ZChart chart, final ArcShape shapeToBe) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                chart.setTouchEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                chart.setTouchEnabled(true);
                previousShape = shapeToBe;
            }
        };
    }

    @Override
    public void execute(MotionEvent motionEvent, IShape target, ZChart chart, EventRecognizer eventRecognizer){
        // Does nothing without a dial plot or without level markers.
        DialPlotObject dialPlotObject = (DialPlotObject) chart.getPlotObjects().get(ZChart.ChartType.DIAL);
        if (dialPlotObject == null) {
            return;
        }
        ArrayList<ArcShape> arcShapes;
        if (dialPlotObject.getLevelMarker() == null) {
            return;
        } else {
            // A non-null target is cast to ArcShape and animated directly, with no hit test.
            if (target != null) {
                ArcShape shape = (ArcShape) target;
                performAnimation(chart, shape);
                return;
            }
            arcShapes = dialPlotObject.getLevelMarker();
        }
        // Otherwise the first marker containing the touch point is animated.
        for (ArcShape shape : arcShapes) {
            if (shape.contains(motionEvent.getX(), motionEvent.getY())) {
                performAnimation(chart, shape);
                return;
            }
        }
        // A tap on no marker collapses the popped one by passing it back as the shape to toggle.
        if(previousShape != null) {
            performAnimation(chart, previousShape);
        }
    }
}
