/*
 * Turns a drag on a pie slice into a pull-out, shrink or remove gesture. BEGIN records the slice's
 * starting center, radius, inner arc radius and touch point in fields that later calls read.
 * UPDATE projects the drag onto the screen axis nearest the slice's middle angle, then moves the
 * slice outward along that angle or shrinks it. END removes the entry if more than one entry is
 * visible and the slice has shrunk enough, or else animates it back. BEGIN must run before UPDATE
 * or END.
 */
package com.drararex.core.handler.pie

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.ArcShapeAnimator
import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.PiePlotOptions
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PiePlotObject
import com.drararex.core.utils.Interpolator
import com.drararex.core.utils.InterpolatorInstanciator
import com.drararex.core.utils.helpers.CommonHelper
import com.drararex.core.utils.helpers.PieHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.utils.AnchorPoint
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt

open class PieScrollEventHandler : ChartEventHandler {

    private var arcShape: ArcShape? = null;
    private var originalCenter: AnchorPoint? = null;

    /**
     * Baseline radius from BEGIN, used to restore the slice, scale its alpha and measure how far
     * it has shrunk.
     */
    private var originalRadius = 0f;
    private var originalInnerRadius = 0f;

    /**
     * Lower bound for the shrink ratio at END. It is 0 unless BEGIN found an inner arc, in which
     * case it holds the inner arc radius.
     */
    private var finalRadius = 0f;

    private var radiusInterpolator: Interpolator<Float>? = null;

    private var innerRadiusInterpolator: Interpolator<Float>? = null;

    /**
     * Lets UPDATE and END calls with a null shape through once a drag has begun, so the gesture
     * continues after the finger leaves the slice.
     */
    private var isBeginHandled: Boolean = false;

    private var differenceValue: Float = 0f;
    private var preX: Float = 0f;
    private var preY: Float = 0f;

    private var isAnimInnerArc: Boolean = false;

    private var middleAngle: Float = 0f;

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {

        // Before any BEGIN, a call without a shape is ignored.
        if (shape == null && !isBeginHandled) {
            return;
        }

        when (recognizer?.state) {
            GestureState.BEGIN -> {
                // The shape is cast to ArcShape, so only arc shapes can start a drag.
                this.arcShape = shape as ArcShape;

                shape.let {
                    if (it.isInnerArcEnabled) {
                        //set the final radius to the inner arc radius.
                        finalRadius = it.innerArcRadius;
                    }
                    originalCenter = AnchorPoint(it.centerX, it.centerY);
                    originalRadius = it.radius;

                    //interpolator
                    radiusInterpolator = InterpolatorInstanciator.getInterpolator(0f, it.radius);

                    //inner arc present
                    if (it.isInnerArcEnabled) {
                        // Remembered so that animateRadius, called from END, also restores the
                        // inner arc.
                        isAnimInnerArc = true;
                        //interpolator
                        innerRadiusInterpolator = InterpolatorInstanciator.getInterpolator(0f, it.innerArcRadius);
                        originalInnerRadius = arcShape!!.innerArcRadius;
                    }

                    // originalCenter was set from these same coordinates just above, so both
                    // differences are zero and preX and preY equal the touch point.
                    val differenceX: Float = it.centerX - originalCenter!!.x.toFloat();
                    val differenceY: Float = it.centerY - originalCenter!!.y.toFloat();
                    preX = (recognizer.x - differenceX).toFloat();
                    preY = (recognizer.y - differenceY).toFloat();

                    //mid angle
                    middleAngle = PieHelper.getMidAngle(shape);

                    // Clears the selection when the dragged slice is the selected one or when
                    // nothing is selected. A selection on another slice is left alone.
                    if (chart.lastSelectedEntries != null) {
                        //if the same is selected on click than unhighlight the shape.
                        if (chart.lastSelectedEntries?.get(0) == shape.data) {
                            chart.selectEntry(null);
                        }
                    } else {
                        chart.selectEntry(null);
                    }
                    isBeginHandled = true;
                }
            }
            GestureState.UPDATE -> {

                arcShape?.let {
                    val pieChartObj: PiePlotObject = chart.plotObjects[ChartType.PIE] as PiePlotObject;
                    // Sub-shapes stay hidden during the drag and are shown again only when a
                    // return animation ends.
                    pieChartObj.pieSeries.drawSubShapes(false);

                    //drag distance along the direction of the slice's middle angle
                    when {
                        // middleAngle is in degrees. Each 90-degree sector maps to the screen axis
                        // nearest that angle, signed so that a positive value means outward.
                        // Exactly 45, 135 or 225 goes to the sector above it; exactly 315 falls to
                        // the last branch.
                        middleAngle > 315 || middleAngle < 45 -> {
                            // Example: with middleAngle 100 the y branch runs, and a drag of 20 px
                            // toward +y gives differenceValue 20.
                            differenceValue = (recognizer.x - preX).toFloat();
                        }
                        middleAngle >= 45 && middleAngle < 135 -> {
                            differenceValue = (recognizer.y - preY).toFloat();
                        }
                        middleAngle >= 135 && middleAngle < 225 -> {
                            differenceValue = (preX - recognizer.x).toFloat()
                        }
                        else -> {
                            differenceValue = (preY - recognizer.y).toFloat();
                        }
                    }
                    // A positive value pulls the slice outward. Zero takes the else branch, which
                    // restores the center and leaves the radius as it is.
                    if (differenceValue > 0) {
                        //move along the middle angle
                        it.radius = originalRadius;
                        // 0.017453292 converts degrees to radians. For middleAngle 0 and a drag of
                        // 40, the center moves 40 along +x and 0 along y.
                        it.centerX = (originalCenter!!.x + differenceValue * cos(middleAngle * 0.017453292f)).toFloat();
                        it.centerY = (originalCenter!!.y + differenceValue * sin(middleAngle * 0.017453292f)).toFloat();
                        // Alpha follows the drag relative to the radius, with a floor of 0.5. For
                        // radius 100, a drag of 30 gives 0.5 and a drag of 80 gives 0.8.
                        it.alpha = max((differenceValue / originalRadius).toDouble(), 0.5)
                    } else {
                        //restore original center
                        it.alpha = 1.0;
                        it.centerX = originalCenter!!.x.toFloat();
                        it.centerY = originalCenter!!.y.toFloat();
                        //dragging inward shrinks the radius
                        if (differenceValue < 0) {
                            // The drag distance's percentage within the 0..radius range is
                            // inverted, so a deeper inward drag gives a smaller radius. The same
                            // percent drives the inner arc, so both radii shrink together.
                            val percent: Double = 1 - radiusInterpolator!!.getPercentage(abs(differenceValue).toFloat());
                            it.radius = radiusInterpolator!!.interpolate(percent);
                            if (it.isInnerArcEnabled) {
                                it.innerArcRadius = innerRadiusInterpolator!!.interpolate(percent);
                            }
                        }
                    }
                    // Redraws after every update.
                    chart.invalidate();
                }
            }
            GestureState.END -> {
                arcShape?.let {
                    // Reset before either outcome, because UPDATE may have lowered it.
                    it.alpha = 1.0;
                    //if there is data count greater than one than go for removing entries by dragging ...
                    // then remove entry, else animate the shape
                    val totalVisibleEntries = chart.data?.getDataSetByType(ChartType.PIE)?.get(0)?.visibleEntryCount ?: return;
                    if (totalVisibleEntries > 1) {
                        //radius shrunk below 70% then remove the shape
                        if ((it.radius - finalRadius) / (originalRadius - finalRadius) < 0.7f) {
                            // The flags are cleared here because the return below skips the resets
                            // at the end of this branch.
                            isBeginHandled = false;
                            isAnimInnerArc = false;
                            // Half of 0.5 goes to the shrink animation and half to the removal.
                            animateRadiusAndRemoveEntry(chart, it.data as Entry, 0.5);
                            return;
                        }
                    }

                    val differenceX: Float = (it.centerX - originalCenter!!.x).toFloat();
                    val differenceY: Float = (it.centerY - originalCenter!!.y).toFloat();
                    // Straight-line distance the center was pushed out. Above 200 px, the chart's
                    // data is replaced with 1 to 10 random entries.
                    val differenceValue: Float = sqrt(differenceX * differenceX + differenceY * differenceY);
                    //dragged far from the center: load new random data
                    if (differenceValue > 200) {
                        val value = max((1..10).random(), 1);
                        setData(chart, value, 20f);
                    }

                    // A radius below the original means the slice was dragged inward, so it grows
                    // back. Otherwise it was pushed out, so its center slides back.
                    if (it.radius < originalRadius) {
                        animateRadius(chart, 0.3);
                    } else {
                        animateCenter(chart, 0.3);
                    }
                    // animateRadius has already read isAnimInnerArc when it was called, so
                    // clearing the flag after the animations start does not affect them.
                    isBeginHandled = false;
                    isAnimInnerArc = false;
                }
            }
            else -> {}
        }
    }

    /**
     * Replaces the chart's data with count entries named party0, party1 and so on, each with a
     * random whole value from 0 to range inclusive. It then sets pie options and refreshes the
     * chart.
     */
    open fun setData(chart: ZChart, count: Int, range: Float) {
        val colors = arrayListOf<Color>(Colors.red, Colors.beige, Colors.blue, Colors.yellow, Colors.coral);
        val entries = ArrayList<Entry>();

        for (i in 0 until count) {
            // With range 20, each value is a random integer from 0 to 20, stored as a Double.
            entries.add(Entry("party$i", (0..range.toInt()).random().toDouble()));
        }

        val dataSet = DataSet(entries, "Election Results", ChartType.PIE);
        dataSet.colors = colors;
        val chartData = ChartData(dataSet);
        chartData.setDrawValues(true)
        chart.chartConfig.chartData = chartData;
        // The old selection refers to entries that no longer exist, so it is cleared.
        chart.selectEntry(null);
        (chart.chartConfig.plotConfig.plotOptions[ChartType.PIE] as PiePlotOptions).apply {
            this.isOuterRingEnabled = true;
            this.isInnerRingEnabled = true;
            this.isCenterCircleEnabled = false;
            this.drawEntryLabels = true;
            this.xValuePosition = PiePlotOptions.ValuePosition.INSIDE_SLICE;
            this.yValuePosition = PiePlotOptions.ValuePosition.INSIDE_SLICE;
        };

        //notify dataset change
        chart.notifyDataSetChanged(true);
        // notifyDataSetChanged above rebuilds from the new data before this redraw.
        chart.invalidate();
    }

    /**
     * This method is responsible for animating remove shape by reducing radius.
     */
    private fun animateRadiusAndRemoveEntry(chart: ZChart, entry: Entry, duration: Double) {
        // PieHelper builds the shrink animation. The listener removes the entry only after it
        // ends, and the removal gets the other half of the duration. For 0.5, that is 0.25 each.
        val arcAnimator: ZAnimatorSet = PieHelper.getRemoveByRadiusAnim(chart, entry);
        arcAnimator.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: ZAnimator) {
                CommonHelper.removeEntry(chart, entry, duration * .5);
            }
        }
        arcAnimator.duration = duration * .5;
        arcAnimator.start();
    }

    /**
     * This method is responsible for animating the shape based on center point.
     */
    open fun animateCenter(chart: ZChart, duration: Double) {
        // Relies on arcShape and originalCenter set at BEGIN. The !! throws if they were never
        // set.
        val arcAnimator = ArcShapeAnimator(arcShape!!);
        //inward animation
        arcAnimator.centerTo(originalCenter!!.x.toFloat(), originalCenter!!.y.toFloat());
        arcAnimator.duration = duration;
        arcAnimator.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: ZAnimator) {
                super.onAnimationEnd(animator);
                val pieChartObj: PiePlotObject = chart.plotObjects[ChartType.PIE] as PiePlotObject;
                // Shows the sub-shapes that UPDATE hid, but only once the slice is back in place.
                pieChartObj.pieSeries.drawSubShapes(true);
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                super.onAnimationUpdate(animator);
                // Redraws on every animation frame.
                chart.invalidate();
            }

            override fun onAnimationStart(animator: ZAnimator) {
                super.onAnimationStart(animator);
                val pieChartObj: PiePlotObject = chart.plotObjects[ChartType.PIE] as PiePlotObject;
                // Keeps sub-shapes hidden while the slice slides back.
                pieChartObj.pieSeries.drawSubShapes(false);
            }
        }
        arcAnimator.start();
    }

    /**
     * Grows the slice back to the radii recorded at BEGIN, redrawing on each frame and showing
     * sub-shapes when done.
     */
    open fun animateRadius(chart: ZChart, duration: Double) {
        val arcAnimator = ArcShapeAnimator(arcShape!!);
        //inward animation
        //inner arc also
        if (isAnimInnerArc) {
            // Runs only when BEGIN found an inner arc, since originalInnerRadius is not set
            // otherwise.
            arcAnimator.innerRadiusTo(to = originalInnerRadius);
        }

        arcAnimator.radiusTo(to = originalRadius);
        arcAnimator.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: ZAnimator) {
                super.onAnimationEnd(animator);
                val pieChartObj: PiePlotObject = chart.plotObjects[ChartType.PIE] as PiePlotObject;
                pieChartObj.pieSeries.drawSubShapes(true);
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate();
            }
        }
        arcAnimator.duration = duration;
        arcAnimator.start();
    }
}
