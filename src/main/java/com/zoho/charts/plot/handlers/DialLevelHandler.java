/*
 * Lets the user hide and restore level-marker bands on a dial chart by tapping, with an animated
 * transition. A tap on a band removes its value and color from the current lists and pushes them
 * onto the removed stacks. A tap off the ring brings back the most recently removed band at its
 * original position. Both paths write the current levels into the dial entry's data and the colors
 * into the plot option, then call notifyDataSetChanged. filterOut or filterIn then animates from
 * the shapes captured before that rebuild to the rebuilt ones. Touch is disabled for the 1000 ms
 * animation.
 */
package com.zoho.charts.plot.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.animation.MyPieCenterEvaluator;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.CommonHelper;
import com.zoho.charts.plot.helper.DialHelper;
import com.zoho.charts.plot.helper.PieHelper;
import com.zoho.charts.plot.plotdata.DialPlotOption;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.DataAbstractShape;
import com.zoho.charts.shape.DialPlotObject;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialLevelHandler implements ChartEventHandler{

    boolean isEnabled = true;
    ZChart chart;
    DialPlotOption plotOption;
    /**
     * The original lists keep the constructor's order and are never changed here; the current
     * lists mirror what is drawn. The removed lists act as paired stacks, so index i of
     * removedLevelValues goes with index i of removedColors.
     */
    ArrayList<Double> currentLevelValues = new ArrayList<>();
    ArrayList<Double> originalLevelValues = new ArrayList<>();
    ArrayList<Double> removedLevelValues = new ArrayList<>();
    ArrayList<Integer> currentColors = new ArrayList<>();
    ArrayList<Integer> removedColors = new ArrayList<>();
    ArrayList<Integer> originalColors = new ArrayList<>();


    /**
     * Colors are paired with levels by index, so colors[i] is the color of levels.get(i); the
     * current lists start as copies of the originals.
     */
    public DialLevelHandler(ZChart chart, DialPlotOption plotOption, List<Double> levels, int[] colors){
        this.chart = chart;
        this.plotOption = plotOption;
        this.originalLevelValues.addAll(levels);
        this.currentLevelValues.addAll(levels);
        for (int color : colors) {
            this.originalColors.add(color);
        }
        this.currentColors.addAll(originalColors);
    }

    @Override
    public void execute(MotionEvent motionEvent, final IShape target, final ZChart chart, EventRecognizer eventRecognizer) {
        DialPlotObject dialPlotObject = (DialPlotObject) chart.getPlotObjects().get(ZChart.ChartType.DIAL);
        if (dialPlotObject == null)
            return;
        // Only the first shape of the dial series is used, and it is treated as the dial arc. Its
        // pre-rebuild geometry is the start point of the dial morph.
        final ArcShape dialShape = (ArcShape) dialPlotObject.getDialSeries().getShapeList().get(0);
        RectF rect = chart.getViewPortHandler().getContentRect();
        float radius = DialHelper.getRadius(plotOption, rect.width(), rect.height());
        float innerRadius = DialHelper.getInnerRadius(plotOption, rect.width(), rect.height());
        // The distance from the dial center decides whether the touch fell on the ring between
        // innerRadius and radius inclusive.
        float distance = PieHelper.distanceToCenter(chart, motionEvent.getX(), motionEvent.getY());
        boolean noTargetShape = false;
        // The restore path runs only for a touch off the ring while something has been removed. A
        // touch on the ring, or any touch with nothing removed, goes to the removal path.
        if (!(distance >= innerRadius && distance <= radius) && removedLevelValues.size() > 0) {
            noTargetShape = true;
        }
        if (noTargetShape) {
            // The last removed value and color are popped together, so restores undo removals in
            // reverse order.
            Double value = removedLevelValues.remove(removedLevelValues.size() - 1);
            int color = removedColors.remove(removedColors.size() - 1);
            int index = originalLevelValues.indexOf(value);
            if (index == 0) {
                currentLevelValues.add(0, value);
                currentColors.add(0, color);
            } else {
                // Walks back through the original order to find the nearest earlier level still
                // shown, and inserts after it. Example: original [10,20,30], removals of 20 then
                // 30, so current is [10]. Popping 30 gives index 2; 20 is absent, so index becomes
                // 1; 10 is at current index 0, so 30 goes in at 1, giving [10,30].
                while (index > 0) {
                    int currentIdx = currentLevelValues.indexOf(originalLevelValues.get(index - 1));
                    if (currentIdx == -1) {
                        index--;
                        continue;
                    }
                    currentLevelValues.add(currentIdx + 1, value);
                    currentColors.add(currentIdx + 1, color);
                    break;
                }
                // If no earlier level is still shown, the loop ends at 0 and the value goes to the
                // front.
                if (index == 0) {
                    currentLevelValues.add(0, value);
                    currentColors.add(0, color);
                }
            }
            // The entry's level list is cleared and refilled in place, so the rebuild in filterIn
            // draws exactly the current levels. The color array is rebuilt to stay the same length
            // and order.
            List<Double> levels = (List<Double>) ((Entry) dialShape.getData()).objectData.get(plotOption.levelMarkerDataIndex);
            levels.clear();
            levels.addAll(currentLevelValues);
            plotOption.levelMarkerColors = toIntArray(currentColors);
            filterIn(dialPlotObject);
            return;
        }
        ArcShape targetShape = (ArcShape) target;
        // When the recognizer gave the dial arc or nothing, markers are hit-tested. The loop does
        // not break, so the last marker that contains the point wins.
        if (targetShape == dialShape || targetShape == null) {
            for (ArcShape shape : dialPlotObject.getLevelMarker()) {
                if (shape.contains(motionEvent.getX(), motionEvent.getY())) {
                    targetShape = shape;
                }
            }
        }
        // A shape whose value is not currently shown, such as the dial arc when no marker matched,
        // is ignored.
        if (targetShape == null || !currentLevelValues.contains(targetShape.getValue())) {
            return;
        }

        // The index is read before removal so the color at the same position leaves with it. With
        // duplicate values, indexOf and remove both act on the first occurrence.
        int index = currentLevelValues.indexOf(targetShape.getValue());
        currentLevelValues.remove(targetShape.getValue());
        removedLevelValues.add(targetShape.getValue());
        removedColors.add(currentColors.remove(index));
        List<Double> levels = (List<Double>) ((Entry) dialShape.getData()).objectData.get(plotOption.levelMarkerDataIndex);
        levels.clear();
        levels.addAll(currentLevelValues);
        plotOption.levelMarkerColors = toIntArray(currentColors);
        filterOut(dialPlotObject);
    }

    // remove the levels from dial that was there in level values
    // but is not there in current level values.
    private void filterOut(final DialPlotObject dialPlotObject) {
        // The old dial arc and marker list are captured before notifyDataSetChanged so the
        // animators can start from the geometry now on screen.
        final ArcShape dialShape = (ArcShape) dialPlotObject.getDialSeries().getShapeList().get(0);
        ArrayList<ArcShape> levelMarkerShapes = dialPlotObject.getLevelMarker();
        final ArrayList<ArcShape> removedShapes = new ArrayList<>();
        final List<ArcShape> newLevelSeries;

        // Every old marker whose value is in removedLevelValues is collected, not only the one
        // just tapped.
        for(ArcShape shape : levelMarkerShapes) {
            if(removedLevelValues.contains(shape.getValue())) {
                removedShapes.add(shape);
            }
        }

        // Rebuilds the shapes from the updated entry data; the dial arc and markers are read again
        // after this.
        chart.notifyDataSetChanged(false);

        ArcShape modifiedDialShape = (ArcShape) dialPlotObject.getDialSeries().getShapeList().get(0);
        if(dialPlotObject.getLevelMarker() != null) {
            newLevelSeries = dialPlotObject.getLevelMarker();
        } else {
            newLevelSeries = new ArrayList<ArcShape>();
        }
        Transformer transformer = chart.getXTransformer();
        // Removed bands collapse toward the radius at domain value 0 plus one domain unit, and
        // toward the inner radius at domain value 0.
        float startRadius = transformer.getPixelForValue(0) + transformer.getPixelRangeForDomainValue(1);
        float startInnerRadius = transformer.getPixelForValue(0);
        RectF rect = chart.getViewPortHandler().getContentRect();
        PointF toCenter = new PointF(rect.centerX(), rect.centerY());
        double previousValue = 0;
        HashMap<ArcShape, Double> shapeValue = new HashMap<>();
        HashMap<Double, ArcShape> valueShape = new HashMap<>();
        // Each removed shape is mapped to the value of the nearest earlier surviving marker, or 0
        // if none. Example: old values [10,20,30] with 20 removed gives 20 → 10.
        for (ArcShape shape : levelMarkerShapes) {
            if(removedShapes.contains(shape)) {
                shapeValue.put(shape, previousValue);
            } else {
                previousValue = shape.getValue();
            }
        }
        levelMarkerShapes.removeAll(removedShapes);
        ArrayList<Animator> dialAnimators = new ArrayList<>();

        // Survivors are paired with rebuilt markers by position, and only when there are no more
        // rebuilt markers than survivors. The rebuilt ones are indexed by value for the
        // collapse-angle lookup below.
        if (newLevelSeries.size() <= levelMarkerShapes.size()) {
            for (int i = 0; i < newLevelSeries.size(); i++) {
                ArcShape oldArcShape = levelMarkerShapes.get(i);
                ArcShape newArcShape = newLevelSeries.get(i);
                dialAnimators.add(getDialAnimator(oldArcShape, newArcShape));
                valueShape.put(newArcShape.getValue(), newArcShape);
            }
        }

        for (int i = 0; i < removedShapes.size(); i++) {
            ArcShape removedShape = removedShapes.get(i);
            // By default a removed band collapses to absoluteAngle minus sliceAngle, e.g. 120 and
            // 40 give 80. If its preceding survivor has a rebuilt shape, it collapses to that
            // shape's absolute angle instead.
            float absoluteAngle = removedShape.getAbsoluteAngle() - removedShape.getSliceAngle();
            Double previousValueOfRemovedShape = shapeValue.get(removedShape);
            if(previousValueOfRemovedShape != null && valueShape.containsKey(previousValueOfRemovedShape)) {
                absoluteAngle = valueShape.get(previousValueOfRemovedShape).getAbsoluteAngle();
            }
            PropertyValuesHolder sliceAngle = PropertyValuesHolder.ofFloat("sliceAngle", removedShape.getSliceAngle(), 0f);
            PropertyValuesHolder absAngle = PropertyValuesHolder.ofFloat("absoluteAngle", removedShape.getAbsoluteAngle(), absoluteAngle);
            // Inner radius animates only when the inner arc is enabled; otherwise it holds at 0.
            PropertyValuesHolder innerRadius = PropertyValuesHolder.ofFloat("innerArcRadius", removedShape.isInnerArcEnabled() ? removedShape.getInnerArcRadius() : 0f, removedShape.isInnerArcEnabled() ? startInnerRadius : 0f);
            PropertyValuesHolder radius = PropertyValuesHolder.ofFloat("radius", removedShape.getRadius(), startRadius);
            PropertyValuesHolder centerHolder = PropertyValuesHolder.ofObject("center", new MyPieCenterEvaluator(), removedShape.getCenter(), toCenter);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(removedShape, absAngle, sliceAngle, innerRadius, radius, centerHolder);
            dialAnimators.add(objectAnimator);
        }
        ObjectAnimator dialAnimator = getDialAnimator(dialShape, modifiedDialShape);
        // Only the dial animator redraws the chart each frame. The other animators run alongside
        // it for the same duration and rely on those redraws.
        dialAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                chart.invalidate();
            }
        });
        dialAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                chart.setTouchEnabled(false);
                // The removed shapes are appended to the live marker list so they stay drawn while
                // shrinking; they are taken out again when the animation ends.
                newLevelSeries.addAll(removedShapes);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                chart.setTouchEnabled(true);
                newLevelSeries.removeAll(removedShapes);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        dialAnimators.add(dialAnimator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(dialAnimators);
        // The set's duration overrides each child's, so all shapes move in step over 1000 ms.
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    // add the levels to dial that was not there in level values
    // but is there in current level values.
    private void filterIn(DialPlotObject dialPlotObject) {
        Transformer transformer = chart.getXTransformer();
        RectF rect = chart.getViewPortHandler().getContentRect();
        final ArcShape dialShape = (ArcShape) dialPlotObject.getDialSeries().getShapeList().get(0);
        final List<ArcShape> shapeList;
        if(dialPlotObject.getLevelMarker() != null) {
            shapeList = dialPlotObject.getLevelMarker();
        } else {
            shapeList = new ArrayList<ArcShape>();
        }

        // These start values and fromCenter are read before the rebuild, so inserted bands grow
        // out of the old layout.
        float startRadius = transformer.getPixelForValue(0) + transformer.getPixelRangeForDomainValue(1);
        float startInnerRadius = transformer.getPixelForValue(0);
        PointF fromCenter = new PointF(rect.centerX(), rect.centerY());
        chart.notifyDataSetChanged(false);

        ArrayList<Animator> dialAnimators = new ArrayList<>();
        ArcShape modifiedDialShape = (ArcShape) dialPlotObject.getDialSeries().getShapeList().get(0);
        List<ArcShape> newShapeList = dialPlotObject.getLevelMarker();
        rect = chart.getViewPortHandler().getContentRect();
        PointF toCenter = new PointF(rect.centerX(), rect.centerY());

        int index = 0;
        ArrayList<ArcShape> additionalShapes = new ArrayList<>();

        // Walks the rebuilt markers with a cursor into the old list. A value match morphs the old
        // shape into the new one and advances the cursor. A mismatch marks an inserted band, which
        // is animated by where it sits.
        for (int i = 0; i < newShapeList.size(); i++) {
            ArcShape arcShape = newShapeList.get(i);
            ArcShape shape = null;
            if (index < shapeList.size()) {
                shape = shapeList.get(index);
            }
            if (index < shapeList.size() && shape.getValue() == arcShape.getValue()) {
                dialAnimators.add(getDialAnimator(shape, arcShape));
                index++;
            } else if (i == 0) {
                PropertyValuesHolder sliceAngle = PropertyValuesHolder.ofFloat("sliceAngle", 0f, arcShape.getSliceAngle());
                PropertyValuesHolder absAngle = PropertyValuesHolder.ofFloat("absoluteAngle", arcShape.getAbsoluteAngle() - arcShape.getSliceAngle(), arcShape.getAbsoluteAngle());
                PropertyValuesHolder radius = PropertyValuesHolder.ofFloat("radius", startRadius, arcShape.getRadius());
                PropertyValuesHolder innerRadius = PropertyValuesHolder.ofFloat("innerArcRadius", startInnerRadius, arcShape.getInnerArcRadius());
                PropertyValuesHolder centerHolder = PropertyValuesHolder.ofObject("center", new MyPieCenterEvaluator(), fromCenter, toCenter);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(arcShape, absAngle, sliceAngle, radius, innerRadius, centerHolder);
                dialAnimators.add(objectAnimator);
            } else if (i == newShapeList.size() - 1) {
                arcShape = newShapeList.get(i);
                PropertyValuesHolder absAngle;
                PropertyValuesHolder sliceAngle = PropertyValuesHolder.ofFloat("sliceAngle", 0f, arcShape.getSliceAngle());
                PropertyValuesHolder radius = PropertyValuesHolder.ofFloat("radius", startRadius, arcShape.getRadius());
                PropertyValuesHolder innerRadius = PropertyValuesHolder.ofFloat("innerArcRadius", startInnerRadius, arcShape.getInnerArcRadius());
                PropertyValuesHolder centerHolder = PropertyValuesHolder.ofObject("center", new MyPieCenterEvaluator(), fromCenter, toCenter);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(arcShape, sliceAngle, radius, innerRadius, centerHolder);
                dialAnimators.add(objectAnimator);
                for (ArcShape anAdditionalShapes : additionalShapes) {
                    absAngle = PropertyValuesHolder.ofFloat("absoluteAngle", arcShape.getAbsoluteAngle(), anAdditionalShapes.getAbsoluteAngle());
                    sliceAngle = PropertyValuesHolder.ofFloat("sliceAngle", 0f, anAdditionalShapes.getSliceAngle());
                    objectAnimator = ObjectAnimator.ofPropertyValuesHolder(anAdditionalShapes, absAngle, sliceAngle, radius, innerRadius, centerHolder);
                    dialAnimators.add(objectAnimator);
                }
            }
            else if (shape == null && index >= shapeList.size()) {
                additionalShapes.add(newShapeList.get(i));
            } else {
                PropertyValuesHolder sliceAngle = PropertyValuesHolder.ofFloat("sliceAngle", 0, arcShape.getSliceAngle());
                PropertyValuesHolder absAngle = PropertyValuesHolder.ofFloat("absoluteAngle", shape.getAbsoluteAngle() - shape.getSliceAngle(), arcShape.getAbsoluteAngle());
                PropertyValuesHolder centerHolder = PropertyValuesHolder.ofObject("center", new MyPieCenterEvaluator(), fromCenter, toCenter);
                PropertyValuesHolder radius = PropertyValuesHolder.ofFloat("radius", startRadius, arcShape.getRadius());
                PropertyValuesHolder innerRadius = PropertyValuesHolder.ofFloat("innerArcRadius", startInnerRadius, arcShape.getInnerArcRadius());

                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(arcShape, absAngle, sliceAngle, radius, innerRadius, centerHolder);
                dialAnimators.add(objectAnimator);
            }
        }

        dialAnimators.add(getDialAnimator(dialShape, modifiedDialShape));
        // The invalidate animator drives the per-frame redraws here and blocks touch for the
        // length of the set.
        Animator invalidateAnimator = CommonHelper.getInvalidateAnimator(chart);
        invalidateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                chart.setTouchEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                chart.setTouchEnabled(true);
            }
        });

        dialAnimators.add(invalidateAnimator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(dialAnimators);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Animates the new shape from the old shape's slice angle, absolute angle, radii and center to
     * its own values. ObjectAnimator sets each named property through the matching setter, so the
     * rebuilt shape first appears where the old one was.
     */
    private ObjectAnimator getDialAnimator(ArcShape oldShape, ArcShape newShape) {
        PropertyValuesHolder sliceAngle = PropertyValuesHolder.ofFloat("sliceAngle", oldShape.getSliceAngle(), newShape.getSliceAngle());
        PropertyValuesHolder absAngle = PropertyValuesHolder.ofFloat("absoluteAngle", oldShape.getAbsoluteAngle(), newShape.getAbsoluteAngle());
        PropertyValuesHolder radius = PropertyValuesHolder.ofFloat("radius", oldShape.getRadius(), newShape.getRadius());
        PropertyValuesHolder innerRadius = PropertyValuesHolder.ofFloat("innerArcRadius", oldShape.getInnerArcRadius(), newShape.getInnerArcRadius());
        PropertyValuesHolder centerHolder = PropertyValuesHolder.ofObject("center", new MyPieCenterEvaluator(), oldShape.getCenter(), newShape.getCenter());
        return ObjectAnimator.ofPropertyValuesHolder(newShape, absAngle, sliceAngle, radius, innerRadius, centerHolder);
    }

    /**
     * Unboxes element by element; the result has the list's length and order.
     */
    private int[] toIntArray(List<Integer> list){
        int[] ret = new int[list.size()];
        for(int i = 0;i < list.size();i++)
            ret[i] = list.get(i);
        return ret;
    }
}
