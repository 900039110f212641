/*
 * Builds Android property animations for a bubble-pie chart, where points from different data sets
 * at the same x, y and y axis are grouped as slices of one bubble. groupBubblePieLayout and
 * BubblePieParam compute those groups. Each add or remove method takes the current arc shapes
 * (and, for data sets, the grouping), changes visibility, and calls notifyDataSetChanged to
 * rebuild the shapes. It then pairs rebuilt and old arcs so each tweens angles, radii and center
 * from its old geometry to its new one. Unpaired arcs grow from or shrink into a neighbouring
 * slice, angle zero or the plot's bottom edge; the initial animations sweep every arc open from
 * angle zero.
 */
package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.ViewTreeObserver;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.animation.MyPieCenterEvaluator;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.BubblePiePlotOption;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.BubblePiePlotObject;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class BubblePieHelper {

    /**
     * Groups the usable points of the given data sets into one BubblePieParam per distinct x, y
     * and y-axis index, in the order first met, and returns an empty list for empty input. A point
     * that matches an existing group is added to that group's pieValues, unless it comes from the
     * data set that created the group, in which case it is dropped. Example: set A has a point at
     * (1, 2) and set B has one at (1, 2) on the same axis; the result is one group with
     * dataSetIndex 0 whose pieValues hold A's entry, then B's.
     */
    public static ArrayList<BubblePieParam> groupBubblePieLayout(List<DataSet> dataSets, int sizeIndex, int pieValIndex) {
        BubblePieParam param;
        boolean isSame;
        ArrayList<BubblePieParam> bubblePieParams = new ArrayList<>();
        // j counts only data sets that pass the empty-or-hidden check, because the continue below
        // skips the increment; it is the dataSetIndex that is stored and compared.
        int j = 0;
        for (DataSet data : dataSets) {
            if(data.isEmptyOrHidden()) continue;
            for (Entry entry : data.getValues()) {
                // Hidden points and points with NaN x, y or pie value join no group. The pie value
                // is read from objectData by position and cast to Double, so pieValIndex must
                // address a Double slot.
                if(!entry.isVisible || Double.isNaN(entry.getX()) || Double.isNaN(entry.getY()) || Double.isNaN((Double) entry.objectData.get(pieValIndex))) continue;
                isSame = false;
                // isSame both tests and, for a match from another data set, records the entry, so
                // the loop stops at the first match. A match needs only equal x, y and axis, so at
                // most one group exists per position.
                for (BubblePieParam parm : bubblePieParams) {
                    isSame = parm.isSame(entry, data.getAxisIndex(), pieValIndex, j);
                    if (isSame) {
                        break;
                    }
                }
                if (!isSame) {
                    param = new BubblePieParam();
                    param.x = entry.getX();
                    param.xString = entry.getxString();
                    param.y = entry.getY();
                    param.yString = entry.getyString();
                    // The bubble size comes from the point that founds the group; later points at
                    // the same position do not change it.
                    param.size = (Double) entry.objectData.get(sizeIndex);
                    param.yAxisIndex = data.getAxisIndex();
                    param.dataSetIndex = j;
                    // The founding point is the first key, so slice order begins with the earliest
                    // counted data set at this position.
                    param.pieValues.put(entry, (Double) entry.objectData.get(pieValIndex));
                    bubblePieParams.add(param);
                }
            }
            j++;
        }
        return bubblePieParams;
    }

    /**
     * One bubble: a position on a y axis, its size, and the entries whose values form its slices.
     */
    public static class BubblePieParam {
        /**
         * Numeric position, compared with == in isSame; in equals the string forms take its place
         * whenever they are set.
         */
        public double x;
        public String xString;
        public double y;
        public String yString;
        public double size;
        public int yAxisIndex = 0;
        /**
         * Slice values keyed by entry. LinkedHashMap keeps insertion order, which is data set
         * order and then point order; the add-set and remove-set animations walk this order to
         * find a slice's neighbours.
         */
        public LinkedHashMap<Entry, Double> pieValues = new LinkedHashMap<>();
        /**
         * Index, among the data sets counted by groupBubblePieLayout, of the set whose point
         * created this group; -1 until assigned.
         */
        public int dataSetIndex = -1;

        /**
         * Returns true when the entry lies at this group's x and y on the given axis. As a side
         * effect, a matching entry from a data set other than dataSetIndex is put into pieValues
         * with its value at pieIndex, replacing any earlier value for the same key. A match from
         * the creating set is reported but not stored.
         */
        public boolean isSame(Entry entry, int yAxisIndex, int pieIndex, int index) {

            if (x == entry.getX() && y == entry.getY() && this.yAxisIndex == yAxisIndex) {
                if(dataSetIndex == index) return true;
                else {
                    pieValues.put(entry, (Double) entry.objectData.get(pieIndex));
                    return true;
                }
            } else {

                return false;
            }
        }

        /**
         * Map key lookup, used by the set animations to find which group owns an arc's entry.
         */
        public boolean containsPieEntry(Entry entry) {
            return pieValues.containsKey(entry);
        }

        /**
         * Two groups are equal when x (by string when this xString is set), y (likewise), size and
         * axis all match; dataSetIndex and pieValues are ignored. The set animations use this to
         * tell whether a bubble existed both before and after a visibility change, so a bubble
         * whose founding point, and so its size, changes counts as a different bubble.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BubblePieParam that = (BubblePieParam) o;
            return ((xString != null) ? xString.equals(that.xString) : (Double.compare(that.x, x) == 0)) &&
                    ((yString != null) ? yString.equals(that.yString) : (Double.compare(that.y, y) == 0)) &&
                    (Double.compare(that.size, size) == 0) &&
                    (yAxisIndex == that.yAxisIndex);
        }

        /**
         * Hashes the position, size and axis fields; dataSetIndex and pieValues are left out, as
         * in equals.
         */
        @Override
        public int hashCode() {
            return Objects.hash(x, xString, y, yString, size, yAxisIndex);
        }
    }

    /**
     * Animates entries that have just been made visible. Each rebuilt arc with an old counterpart
     * tweens from the old geometry, and the rest rise from the bottom of the content area. An
     * invalidate animator runs alongside to redraw the chart, and duration applies to every child
     * of the set.
     */
    public static void doBubblePieSeriesAddEntriesAnimation(final ZChart chart, final List<Entry> entries,
                                                      long duration) {

        final AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();

        final BubblePiePlotObject bubblePiePlotObject = (BubblePiePlotObject) chart.getPlotObjects().get(ZChart.ChartType.BUBBLE_PIE);
        // With no bubble-pie series there is nothing to animate, so touch is restored and the
        // listener is told at once; the entries' visibility is left unchanged on this path.
        if (bubblePiePlotObject.getBubblePieSeries() == null || bubblePiePlotObject.getBubblePieSeries().getShapeList() == null) {
            chart.setTouchEnabled(true);
            if(chart.getChartActionListener() != null) {
                chart.getChartActionListener().onEntryAdded(chart, entries, null, false);
            }
            return;
        }

        //Old shapes.
        List<IShape> oldSeries = bubblePiePlotObject.getBubblePieSeries().getShapeList();

        //Update data
        for (Entry entry : entries) {
            // Visibility must change before the rebuild so that the rebuilt shape list includes
            // these entries.
            entry.isVisible = true;
        }
        // Rebuilds the plot objects; the shape list read next holds the new layout, and oldSeries
        // is used for the earlier geometry.
        chart.notifyDataSetChanged(false);

        //Latest shapes
        List<IShape> newFunnelSeries = bubblePiePlotObject.getBubblePieSeries().getShapeList();

        List<ArcShape> includeAnimationShapes = new ArrayList<>(0);
        for(IShape iShape : newFunnelSeries) {
            ArcShape newFunnelShape = (ArcShape) iShape;
            // getEquivalentOldShape pairs the rebuilt arc with the arc for the same item in the
            // old list; null means the arc has no earlier geometry.
            ArcShape oldShape = (ArcShape) chart.getEquivalentOldShape(oldSeries, newFunnelShape);
            if(oldShape == null) {
                includeAnimationShapes.add(newFunnelShape);
                continue;
            }

            // Targets the rebuilt arc and starts it at the old arc's angles, radii and center, so
            // it moves from where it was to where it now belongs; MyPieCenterEvaluator
            // interpolates the PointF center.
            Animator animator = ObjectAnimator.ofPropertyValuesHolder(newFunnelShape, PropertyValuesHolder.ofFloat("absoluteAngle", oldShape.getAbsoluteAngle(), newFunnelShape.getAbsoluteAngle()),
                    PropertyValuesHolder.ofFloat("sliceAngle", oldShape.getSliceAngle(), newFunnelShape.getSliceAngle()),
                    PropertyValuesHolder.ofFloat("radius", oldShape.getRadius(), newFunnelShape.getRadius()),
                    PropertyValuesHolder.ofFloat("innerArcRadius", oldShape.getInnerArcRadius(), newFunnelShape.getInnerArcRadius()),
                    PropertyValuesHolder.ofObject("center", new MyPieCenterEvaluator(), oldShape.getCenter(), newFunnelShape.getCenter()));

            animators.add(animator);
        }
        // Arcs with no earlier geometry slide up from the bottom edge instead.
        animators.addAll(getIncludeShapeByHeightAnimation(chart, includeAnimationShapes));

        //Invalidate animator
        Animator invalidateAnimator = CommonHelper.getInvalidateAnimator(chart);
        animators.add(invalidateAnimator);

        animatorSet.playTogether(animators);
        // Touch is turned back on and the listener notified only after the whole set has finished.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                chart.setTouchEnabled(true);
                if(chart.getChartActionListener() != null) {
                    chart.getChartActionListener().onEntryAdded(chart, entries, null, false);
                }
            }
        });
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * Animates entries that have just been hidden. If no visible entry remains, all old arcs fade
     * out. Otherwise surviving arcs tween to their new geometry, and arcs of hidden entries fade
     * while they are temporarily put back into the rebuilt list.
     */
    public static void doBubblePieSeriesRemoveEntriesAnimation(final ZChart chart, final List<Entry> entries,
                                                          long duration) {
        final AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();

        final BubblePiePlotObject bubblePiePlotObject = (BubblePiePlotObject) chart.getPlotObjects().get(ZChart.ChartType.BUBBLE_PIE);
        if (bubblePiePlotObject.getBubblePieSeries() == null || bubblePiePlotObject.getBubblePieSeries().getShapeList() == null) {
            chart.setTouchEnabled(true);
            if(chart.getChartActionListener() != null) {
                chart.getChartActionListener().onEntryDeleted(chart, entries, null, false);
            }
            return;
        }

        //Old shapes.
        final List<IShape> oldSeries = bubblePiePlotObject.getBubblePieSeries().getShapeList();

        //Update data
        for (Entry entry : entries) {
            entry.isVisible = false;
        }
        chart.notifyDataSetChanged(false);

        // With no visible entries left, every old arc fades from alpha 1 to 0 and is removed from
        // oldSeries once the fade ends.
        if (chart.getData().getVisibleEntryCount() == 0) {
            ArrayList<AbstractShape> existingFunnelShapes = new ArrayList<>(oldSeries.size());
            for(IShape shape : oldSeries) {
                existingFunnelShapes.add((AbstractShape) shape);
            }
            Animator fadeAnim = CommonHelper.getInterpolateAlphaAnimation(existingFunnelShapes, chart, 1f, 0f);
            fadeAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    oldSeries.removeAll(existingFunnelShapes);
                }
            });
            animators.add(fadeAnim);
            Animator invalidateAnimator = CommonHelper.getInvalidateAnimator(chart);
            animators.add(invalidateAnimator);
            animatorSet.playTogether(animators);

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    // Rebuilds again after the fade, then restores touch and reports the deletion.
                    chart.notifyDataSetChanged(false);
                    chart.setTouchEnabled(true);
                    if(chart.getChartActionListener() != null) {
                        chart.getChartActionListener().onEntryDeleted(chart, entries, null, false);
                    }
                }
            });
            animatorSet.setDuration(duration);
            animatorSet.start();
            return;
        }

        //Latest shapes
        final List<IShape> newSeries = bubblePiePlotObject.getBubblePieSeries().getShapeList();

        final ArrayList<AbstractShape> removedEntriesShape = new ArrayList<>(0);
        for(IShape shape : oldSeries) {
            ArcShape oldShape = (ArcShape) shape;
            // The arguments are the reverse of the add path: this searches the rebuilt list for
            // the counterpart of an old arc.
            ArcShape newShape = (ArcShape) chart.getEquivalentOldShape(newSeries, oldShape);
            if(newShape == null) {
                // No counterpart means the arc belonged to a hidden entry.
                removedEntriesShape.add(oldShape);
                continue;
            }

            Animator animator = ObjectAnimator.ofPropertyValuesHolder(newShape, PropertyValuesHolder.ofFloat("absoluteAngle", oldShape.getAbsoluteAngle(), newShape.getAbsoluteAngle()),
                    PropertyValuesHolder.ofFloat("sliceAngle", oldShape.getSliceAngle(), newShape.getSliceAngle()),
                    PropertyValuesHolder.ofFloat("radius", oldShape.getRadius(), newShape.getRadius()),
                    PropertyValuesHolder.ofFloat("innerArcRadius", oldShape.getInnerArcRadius(), newShape.getInnerArcRadius()),
                    PropertyValuesHolder.ofObject("center", new MyPieCenterEvaluator(), oldShape.getCenter(), newShape.getCenter()));
            animators.add(animator);
        }

        //removed shapes animation.
        Animator fadeAnim = CommonHelper.getInterpolateAlphaAnimation(removedEntriesShape, chart, 1f, 0f);
        // The fading arcs are not in the rebuilt list, so they are appended when the fade starts
        // and removed when it ends, which keeps them in that list only while they fade.
        fadeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                newSeries.addAll(removedEntriesShape);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                newSeries.removeAll(removedEntriesShape);
            }
        });
        animators.add(fadeAnim);

        //Invalidate animator
        Animator invalidateAnimator = CommonHelper.getInvalidateAnimator(chart);
        animators.add(invalidateAnimator);

        animatorSet.playTogether(animators);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                chart.setTouchEnabled(true);
                if(chart.getChartActionListener() != null) {
                    chart.getChartActionListener().onEntryDeleted(chart, entries, null, false);
                }
            }
        });

        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * Builds one animator per arc that moves its center from the same x at the bottom of the
     * content area up to its laid-out center; angles and radii stay as laid out. Scrolling is
     * stopped first, even when the list is empty, and one evaluator instance is shared by all the
     * animators.
     */
    private static List<Animator> getIncludeShapeByHeightAnimation(ZChart chart, List<ArcShape> includeShapes) {
        chart.stopScroll();
        List<Animator> animatorList = new ArrayList<>(includeShapes.size());
        if(includeShapes.size() == 0) return animatorList;

        MyPieCenterEvaluator myPieCenterEvaluator = new MyPieCenterEvaluator();
        for(ArcShape arcShape : includeShapes) {
            Animator animator = ObjectAnimator.ofPropertyValuesHolder(arcShape, PropertyValuesHolder.ofObject("center", myPieCenterEvaluator, new PointF(arcShape.getCenter().x, chart.getViewPortHandler().contentBottom()), arcShape.getCenter()));
            animatorList.add(animator);
        }
        return animatorList;
    }

    /**
     * Animates data sets that have just been made visible. It groups the bubble-pie data sets
     * before and after the change, and tweens every rebuilt arc that has an old counterpart. For
     * each new arc it decides whether its whole bubble is new, in which case the arc sweeps open
     * from zero, or whether the arc joins an existing bubble, in which case it grows out of a
     * neighbouring old slice.
     */
    public static void doBubblePieSeriesAddSetAnimation(final ZChart chart, final List<DataSet> dataSets,
                                                      long duration) {
        final AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();

        final BubblePiePlotObject bubblePiePlotObject = (BubblePiePlotObject) chart.getPlotObjects().get(ZChart.ChartType.BUBBLE_PIE);
        if (bubblePiePlotObject.getBubblePieSeries() == null || bubblePiePlotObject.getBubblePieSeries().getShapeList() == null) {
            chart.setTouchEnabled(true);
            if(chart.getChartActionListener() != null) {
                chart.getChartActionListener().onEntryAdded(chart, null, dataSets, true);
            }
            return;
        }

        //Old shapes.
        List<IShape> oldSeries = bubblePiePlotObject.getBubblePieSeries().getShapeList();


        //Grouped layout old.
        BubblePiePlotOption plotOption = (BubblePiePlotOption) chart.getPlotOptions().get(ZChart.ChartType.BUBBLE_PIE);
        // The same list is grouped twice; only the visibility flags change between the two calls,
        // so the two groupings describe the layout before and after.
        ArrayList<DataSet> predictDataSets = chart.getData().getDataSetByType(ZChart.ChartType.BUBBLE_PIE);
        ArrayList<BubblePieParam> oldBubblePieParams = BubblePieHelper.groupBubblePieLayout(predictDataSets, plotOption.sizeIndex, plotOption.pieValIndex);

        //Updating data.
        for (DataSet dataSet : dataSets) {
            // Visibility is set on the data set objects themselves, so the second grouping of
            // predictDataSets sees the change.
            dataSet.setVisible(true);
        }
        chart.notifyDataSetChanged(false);

        //Grouped layout new
        ArrayList<BubblePieParam> newBubblePieParams = BubblePieHelper.groupBubblePieLayout(predictDataSets, plotOption.sizeIndex, plotOption.pieValIndex);

        // Checked again because the rebuild may leave the series or its shape list unset.
        if (bubblePiePlotObject.getBubblePieSeries() == null || bubblePiePlotObject.getBubblePieSeries().getShapeList() == null) {
            chart.setTouchEnabled(true);
            if(chart.getChartActionListener() != null) {
                chart.getChartActionListener().onEntryAdded(chart, null, dataSets, true);
            }
            return;
        }

        //Latest shapes
        List<IShape> newSeries = bubblePiePlotObject.getBubblePieSeries().getShapeList();

        List<ArcShape> includeAnimationShapes = new ArrayList<>(0);
        for(IShape iShape : newSeries) {
            ArcShape newArcShape = (ArcShape) iShape;
            ArcShape oldShape = (ArcShape) chart.getEquivalentOldShape(oldSeries, newArcShape);
            if(oldShape == null) {
                includeAnimationShapes.add(newArcShape);
                continue;
            }

            Animator animator = ObjectAnimator.ofPropertyValuesHolder(newArcShape, PropertyValuesHolder.ofFloat("absoluteAngle", oldShape.getAbsoluteAngle(), newArcShape.getAbsoluteAngle()),
                    PropertyValuesHolder.ofFloat("sliceAngle", oldShape.getSliceAngle(), newArcShape.getSliceAngle()),
                    PropertyValuesHolder.ofFloat("radius", oldShape.getRadius(), newArcShape.getRadius()),
                    PropertyValuesHolder.ofFloat("innerArcRadius", oldShape.getInnerArcRadius(), newArcShape.getInnerArcRadius()),
                    PropertyValuesHolder.ofObject("center", new MyPieCenterEvaluator(), oldShape.getCenter(), newArcShape.getCenter()));

            animators.add(animator);
        }

        // Each arc without an old counterpart is placed by finding its entry's group in the new
        // layout and then an equal group in the old layout.
        for(IShape iShape : includeAnimationShapes) {
            final ArcShape addedShape = (ArcShape) iShape;
            Entry data = (Entry) addedShape.getData();
            boolean isNewParam = true;
            boolean isSlicedPart = false;
            BubblePieHelper.BubblePieParam addedParent = null;
            BubblePieHelper.BubblePieParam oldParent = null;
            // Only the first new group containing the entry is used; isNewParam stays true when no
            // old group equals it.
            for(BubblePieHelper.BubblePieParam newParam : newBubblePieParams) {
                if(newParam.containsPieEntry(data)) {
                    isNewParam = true;
                    for (BubblePieHelper.BubblePieParam oldParam : oldBubblePieParams) {
                        if (oldParam.equals(newParam)) {
                            isNewParam = false;
                            oldParent = oldParam;
                            break;
                        }
                    }
                    addedParent = newParam;
                    break;
                }
            }

            // An arc whose entry is in no new group gets no animator.
            if(addedParent == null) continue;

            // The bubble did not exist before, so the slice sweeps from angle 0 to its laid-out
            // start and width, at its final radius and center.
            if (isNewParam) {
                Animator animator = ObjectAnimator.ofPropertyValuesHolder(addedShape,
                        PropertyValuesHolder.ofFloat("absoluteAngle", 0, addedShape.getAbsoluteAngle()),
                        PropertyValuesHolder.ofFloat("sliceAngle", 0, addedShape.getSliceAngle()));
                animators.add(animator);

                continue;
            }

            isSlicedPart = false;
            ArcShape sibling = null;

            // Nearest entry of the old group before the added one, and the first one from it onward.
            Entry previousEntry = null;
            Entry sliceParent = null;
            // Walks the new group's entries in order. previousEntry ends as the last entry before
            // the added one that the old group already had, and sliceParent as the first such
            // entry at or after it. Example: old group [a, c] and new group [a, b, c] with b added
            // give previousEntry a and sliceParent c; a new group [b, a, c] gives previousEntry
            // null and sliceParent a.
            for(Entry entry : addedParent.pieValues.keySet()) {

                if(entry == data) {
                    isSlicedPart = true;
                }

                // Stops at the first old entry from the added one onward; entries before that
                // point only update previousEntry.
                if(isSlicedPart && oldParent.containsPieEntry(entry)) {
                    sliceParent = entry;
                    break;
                }

                if(oldParent.containsPieEntry(entry)) {
                    previousEntry = entry;
                }
            }

            // The neighbour's geometry is read from the old list, as it was before the rebuild; a
            // null previousEntry matches only an arc that carries no data.
            sibling = (ArcShape) getOldShapeForEntry(oldSeries, previousEntry);

            if(sibling != null) {

                // Grows the added slice out of its preceding neighbour: it starts at the
                // neighbour's absolute angle with zero width and with the neighbour's radii and
                // center, then opens to its own values.
                Animator parentSplitAnimator = ObjectAnimator.ofPropertyValuesHolder(addedShape, PropertyValuesHolder.ofFloat("absoluteAngle", sibling.getAbsoluteAngle(), addedShape.getAbsoluteAngle()),
                        PropertyValuesHolder.ofFloat("sliceAngle", 0, addedShape.getSliceAngle()),
                        PropertyValuesHolder.ofFloat("radius", sibling.getRadius(), addedShape.getRadius()),
                        PropertyValuesHolder.ofFloat("innerArcRadius", sibling.getInnerArcRadius(), addedShape.getInnerArcRadius()),
                        PropertyValuesHolder.ofObject("center", new MyPieCenterEvaluator(), sibling.getCenter(), addedShape.getCenter()));

                animators.add(parentSplitAnimator);
                continue;
            }

            // With no earlier neighbour, the slice sweeps from angle 0 and borrows the radii and
            // center of the following old slice when that arc is found.
            PropertyValuesHolder angleHolder = PropertyValuesHolder.ofFloat("absoluteAngle", 0, addedShape.getAbsoluteAngle());
            PropertyValuesHolder sliceHolder = PropertyValuesHolder.ofFloat("sliceAngle", 0, addedShape.getSliceAngle());

            ArcShape parent = (ArcShape) getOldShapeForEntry(oldSeries, sliceParent);
            ObjectAnimator animation = null;
            if(parent != null) {
                PropertyValuesHolder radius = PropertyValuesHolder.ofFloat("radius", parent.getRadius(), addedShape.getRadius());
                PropertyValuesHolder innerRad = PropertyValuesHolder.ofFloat("innerArcRadius", parent.getInnerArcRadius(), addedShape.getInnerArcRadius());
                PropertyValuesHolder centerHolder = PropertyValuesHolder.ofObject("center", new MyPieCenterEvaluator(), parent.getCenter(), addedShape.getCenter());
                animation = ObjectAnimator.ofPropertyValuesHolder(addedShape,
                        angleHolder,
                        sliceHolder,
                        radius, innerRad, centerHolder);
            }else {
                animation = ObjectAnimator.ofPropertyValuesHolder(addedShape,
                        angleHolder,
                        sliceHolder);
            }

            animators.add(animation);
        }
        //Invalidate animator
        Animator invalidateAnimator = CommonHelper.getInvalidateAnimator(chart);
        animators.add(invalidateAnimator);

        animatorSet.playTogether(animators);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                chart.setTouchEnabled(true);
                if(chart.getChartActionListener() != null) {
                    chart.getChartActionListener().onEntryAdded(chart, null, dataSets, true);
                }
            }
        });
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * Animates data sets that have just been hidden. Groups are computed before the hiding and
     * after the rebuild, and surviving arcs tween to their new geometry. Each arc of a hidden set
     * either closes along with its whole bubble or folds into a neighbouring slice that remains.
     */
    public static void doBubblePieSeriesRemoveSetAnimation(final ZChart chart, final List<DataSet> dataSets,
                                                        long duration) {
        final AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();

        final BubblePiePlotObject bubblePiePlotObject = (BubblePiePlotObject) chart.getPlotObjects().get(ZChart.ChartType.BUBBLE_PIE);
        if (bubblePiePlotObject.getBubblePieSeries() == null || bubblePiePlotObject.getBubblePieSeries().getShapeList() == null) {
            chart.setTouchEnabled(true);
            if(chart.getChartActionListener() != null) {
                chart.getChartActionListener().onEntryDeleted(chart, null, dataSets, true);
            }
            return;
        }

        //Old shapes.
        List<IShape> oldSeries = bubblePiePlotObject.getBubblePieSeries().getShapeList();

        //Grouped layout old.
        BubblePiePlotOption plotOption = (BubblePiePlotOption) chart.getPlotOptions().get(ZChart.ChartType.BUBBLE_PIE);
        ArrayList<DataSet> predictDataSets = chart.getData().getDataSetByType(ZChart.ChartType.BUBBLE_PIE);
        // The old grouping must be taken before the visibility flags change.
        ArrayList<BubblePieParam> oldBubblePieParams = BubblePieHelper.groupBubblePieLayout(predictDataSets, plotOption.sizeIndex, plotOption.pieValIndex);

        //Update data
        for (DataSet dataSet : dataSets) {
            // The rebuild is deferred: if no data set stays visible, the old arcs are animated in
            // place, and the rebuild runs only after they finish.
            dataSet.setVisible(false);
        }

        if (chart.getData().getVisibleDataSetCount() == 0) {
            for (IShape iShape : oldSeries) {
                final ArcShape oldArcShape = (ArcShape) iShape;
                // Each arc's slice width shrinks to zero, and the arc removes itself from the old
                // list when its animator ends.
                Animator animator = ObjectAnimator.ofPropertyValuesHolder(oldArcShape, PropertyValuesHolder.ofFloat("sliceAngle", oldArcShape.getSliceAngle(), 0));
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        oldSeries.remove(oldArcShape);
                    }
                });
                animators.add(animator);
            }

            //Invalidate animator
            Animator invalidateAnimator = CommonHelper.getInvalidateAnimator(chart);
            animators.add(invalidateAnimator);

            animatorSet.playTogether(animators);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    // The deferred rebuild runs only after every arc has closed.
                    chart.notifyDataSetChanged(false);
                    chart.setTouchEnabled(true);
                    if(chart.getChartActionListener() != null) {
                        chart.getChartActionListener().onEntryDeleted(chart, null, dataSets, true);
                    }
                }
            });
            animatorSet.setDuration(duration);
            animatorSet.start();
            return;
        }

        // At least one data set stays visible, so the rebuild runs now, letting the new layout and
        // shapes be compared with the old ones.
        chart.notifyDataSetChanged(false);

        //Grouped layout new
        ArrayList<BubblePieParam> newBubblePieParams = BubblePieHelper.groupBubblePieLayout(predictDataSets, plotOption.sizeIndex, plotOption.pieValIndex);

        //Latest shapes
        final List<IShape> newSeries = bubblePiePlotObject.getBubblePieSeries().getShapeList();

        List<ArcShape> removedEntriesShape = new ArrayList<>(0);
        for(IShape shape : oldSeries) {
            ArcShape oldShape = (ArcShape) shape;
            // Searches the rebuilt list for the counterpart of each old arc; none means the arc
            // belongs to a hidden set.
            ArcShape newShape = (ArcShape) chart.getEquivalentOldShape(newSeries, oldShape);
            if(newShape == null) {
                removedEntriesShape.add(oldShape);
                continue;
            }

            Animator animator = ObjectAnimator.ofPropertyValuesHolder(newShape, PropertyValuesHolder.ofFloat("absoluteAngle", oldShape.getAbsoluteAngle(), newShape.getAbsoluteAngle()),
                    PropertyValuesHolder.ofFloat("sliceAngle", oldShape.getSliceAngle(), newShape.getSliceAngle()),
                    PropertyValuesHolder.ofFloat("radius", oldShape.getRadius(), newShape.getRadius()),
                    PropertyValuesHolder.ofFloat("innerArcRadius", oldShape.getInnerArcRadius(), newShape.getInnerArcRadius()),
                    PropertyValuesHolder.ofObject("center", new MyPieCenterEvaluator(), oldShape.getCenter(), newShape.getCenter()));
            animators.add(animator);
        }

        // Mirror of the add-set logic: find the old group of the removed entry, then an equal
        // group in the new layout.
        for(IShape iShape : removedEntriesShape) {
            final ArcShape removedShape = (ArcShape) iShape;
            Entry data = (Entry) removedShape.getData();
            boolean isNewParam = true;
            boolean isSlicedPart = false;
            BubblePieHelper.BubblePieParam removedParent = null;
            BubblePieHelper.BubblePieParam newParent = null;
            for (BubblePieHelper.BubblePieParam oldParam : oldBubblePieParams) {

                if (oldParam.containsPieEntry(data)) {
                    isNewParam = true;
                    for(BubblePieHelper.BubblePieParam newParam : newBubblePieParams) {
                        if (newParam.equals(oldParam)) {
                            isNewParam = false;
                            newParent = newParam;
                            break;
                        }
                    }
                    removedParent = oldParam;
                    break;
                }
            }

            if(removedParent == null) continue;

            // The whole bubble is gone, so the slice closes toward angle 0. It is put back into
            // the rebuilt list only for the length of its animation.
            if (isNewParam) {
                Animator animator = ObjectAnimator.ofPropertyValuesHolder(removedShape,
                        PropertyValuesHolder.ofFloat("absoluteAngle", removedShape.getAbsoluteAngle(), 0),
                        PropertyValuesHolder.ofFloat("sliceAngle", removedShape.getSliceAngle(), 0));
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation, boolean isReverse) {
                        newSeries.add(removedShape);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        newSeries.remove(removedShape);
                    }
                });
                animators.add(animator);

                continue;

            }

            isSlicedPart = false;
            ArcShape sibling = null;
            ZChart.ChartType type = ZChart.ChartType.BUBBLE_PIE;
            // Nearest entry of the new group before the removed one, and the first one from it onward.
            Entry previousEntry = null;
            Entry siblingEntry = null;
            // Walks the old group's entries in order. previousEntry ends as the last entry before
            // the removed one that stays in the new group, and siblingEntry as the first such
            // entry at or after it. Example: old [a, b, c] and new [a, c] with b removed give
            // previousEntry a and siblingEntry c.
            for(Entry entry : removedParent.pieValues.keySet()) {

                if(entry == data) {
                    isSlicedPart = true;
                }

                if(isSlicedPart && newParent.containsPieEntry(entry)) {
                    siblingEntry = entry;
                    break;
                }

                if(newParent.containsPieEntry(entry)) {
                    previousEntry = entry;
                }
            }

            // Unlike the add path, the neighbour is looked up through the chart after the rebuild
            // rather than in the old list.
            sibling = (ArcShape) chart.getShapeForObject(previousEntry, type);

            if(sibling != null) {
                // Folds the removed slice into its preceding neighbour: it moves to the
                // neighbour's absolute angle, radii and center while its width closes to zero.
                Animator parentMergeAnimator = ObjectAnimator.ofPropertyValuesHolder(removedShape, PropertyValuesHolder.ofFloat("absoluteAngle", removedShape.getAbsoluteAngle(), sibling.getAbsoluteAngle()),
                        PropertyValuesHolder.ofFloat("sliceAngle", removedShape.getSliceAngle(), 0),
                        PropertyValuesHolder.ofFloat("radius", removedShape.getRadius(), sibling.getRadius()),
                        PropertyValuesHolder.ofFloat("innerArcRadius", removedShape.getInnerArcRadius(), sibling.getInnerArcRadius()),
                        PropertyValuesHolder.ofObject("center", new MyPieCenterEvaluator(), removedShape.getCenter(), sibling.getCenter()));

                parentMergeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation, boolean isReverse) {
                        newSeries.add(removedShape);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        newSeries.remove(removedShape);
                    }
                });
                animators.add(parentMergeAnimator);
                continue;
            }

            // With no earlier neighbour, the slice closes toward angle 0 and, if the following
            // slice's arc is found, moves to that arc's radii and center.
            PropertyValuesHolder angleHolder = PropertyValuesHolder.ofFloat("absoluteAngle", removedShape.getAbsoluteAngle(), 0);
            PropertyValuesHolder sliceHolder = PropertyValuesHolder.ofFloat("sliceAngle", removedShape.getSliceAngle(), 0);

            ArcShape parent = (ArcShape) chart.getShapeForObject(siblingEntry, type);
            ObjectAnimator animation = null;
            if(parent != null) {
                PropertyValuesHolder radius = PropertyValuesHolder.ofFloat("radius", removedShape.getRadius(), parent.getRadius());
                PropertyValuesHolder innerRad = PropertyValuesHolder.ofFloat("innerArcRadius", removedShape.getInnerArcRadius(), parent.getInnerArcRadius());
                PropertyValuesHolder centerHolder = PropertyValuesHolder.ofObject("center", new MyPieCenterEvaluator(), removedShape.getCenter(), parent.getCenter());
                animation = ObjectAnimator.ofPropertyValuesHolder(removedShape,
                        angleHolder,
                        sliceHolder,
                        radius, innerRad, centerHolder);
            }else {

                animation = ObjectAnimator.ofPropertyValuesHolder(removedShape,
                        angleHolder,
                        sliceHolder);
            }
            // As in the other branches, the removed arc stays in the rebuilt list only while it
            // closes.
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    newSeries.add(removedShape);
                }

                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    newSeries.remove(removedShape);
                }
            });
            animators.add(animation);
        }

        //Invalidate animator
        Animator invalidateAnimator = CommonHelper.getInvalidateAnimator(chart);
        animators.add(invalidateAnimator);

        animatorSet.playTogether(animators);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                chart.setTouchEnabled(true);
                if(chart.getChartActionListener() != null) {
                    chart.getChartActionListener().onEntryDeleted(chart, null, dataSets, true);
                }
            }
        });
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * Linear search for the arc whose data is this very entry object, compared by identity rather
     * than equals; returns null when none matches.
     */
    private static IShape getOldShapeForEntry(List<IShape> oldShapes, Entry entry) {
        IShape shape = null;
        for (IShape iShape : oldShapes) {
            shape = iShape;
            if (((AbstractShape) shape).getData() == entry) {
                return shape;
            }
        }
        return null;
    }

    /**
     * Builds, but does not start, a set that sweeps every arc's absolute angle and slice width
     * from 0 to its laid-out value, with sub-shapes hidden while it runs; the caller must start
     * it.
     */
    public static AnimatorSet getInitialAnimation(final ZChart chart, final BubblePiePlotObject bubblePiePlotObject,
                                                  long duration) {
        AnimatorSet animatorSet = new AnimatorSet();

        // Any missing piece yields an empty set with no children, no listener and no duration.
        if (bubblePiePlotObject == null || bubblePiePlotObject.getBubblePieSeries() == null || bubblePiePlotObject.getBubblePieSeries().getShapeList() == null)
            return animatorSet;

        List<IShape> bubblePieShapes = bubblePiePlotObject.getBubblePieSeries().getShapeList();
        ObjectAnimator[] animators = new ObjectAnimator[bubblePieShapes.size()];

        for (int i = 0; i < bubblePieShapes.size(); i++) {
            ArcShape shape = (ArcShape) bubblePieShapes.get(i);

            // Captures the laid-out width as the end value of the sweep.
            float notScaledValue = shape.getSliceAngle();
            PropertyValuesHolder startSliceAngle = PropertyValuesHolder.ofFloat("sliceAngle", 0, notScaledValue);

            PropertyValuesHolder startAbsoluteAngle = PropertyValuesHolder.ofFloat("absoluteAngle", 0, shape.getAbsoluteAngle());
            animators[i] = ObjectAnimator.ofPropertyValuesHolder(shape, startAbsoluteAngle, startSliceAngle);
        }

        // An empty shape list also returns a set with no children and no duration.
        if(animators.length > 0) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    bubblePiePlotObject.getBubblePieSeries().setDrawSubShapes(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    bubblePiePlotObject.getBubblePieSeries().setDrawSubShapes(true);
                }
            });

            animatorSet.playTogether(animators);
            Animator invalidateAnim = CommonHelper.getInvalidateAnimator(chart);
            // playTogether adds the invalidate animator with no ordering constraint, so it starts
            // alongside the arc sweeps.
            animatorSet.playTogether(invalidateAnim);
            animatorSet.setDuration(duration);
        }
        return animatorSet;
    }

    /**
     * Runs the same opening sweep once the chart has been measured. A pre-draw listener waits for
     * a non-zero width and height, removes itself, and then builds and starts the animators. Touch
     * is off and sub-shapes are hidden while the animators run, and the caller's listener, if any,
     * is attached to the set.
     */
    public static void performInitialAnimation( final ZChart chart, final Animator.AnimatorListener animatorListener, final long duration) {
        final ViewTreeObserver vto = chart.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                boolean isObserverAttached = true;
                // Until both dimensions are non-zero, the listener stays registered and returns
                // true, so the frame still draws.
                if (chart.getHeight() != 0 && chart.getWidth() != 0) {
                    chart.getViewTreeObserver().removeOnPreDrawListener(this);
                    isObserverAttached = false;
                }
                if (isObserverAttached)
                    return true;
                final BubblePiePlotObject plotObj = (BubblePiePlotObject) chart.getPlotObjects().get(ZChart.ChartType.BUBBLE_PIE);
                // With no shapes to animate, a redraw is requested and this draw pass is
                // cancelled.
                if(plotObj == null || plotObj.getBubblePieSeries() == null || plotObj.getBubblePieSeries().getShapeList() == null) {
                    chart.invalidate();
                    return false;
                }
                List<IShape> pieShapes = plotObj.getBubblePieSeries().getShapeList();

                ObjectAnimator[] animators = new ObjectAnimator[pieShapes.size()];

                for (int i = 0; i < pieShapes.size(); i++) {
                    ArcShape shape = (ArcShape) pieShapes.get(i);

                    float notScaledValue = shape.getSliceAngle();
                    PropertyValuesHolder startSliceAngle = PropertyValuesHolder.ofFloat("sliceAngle", 0, notScaledValue);

                    PropertyValuesHolder startAbsoluteAngle = PropertyValuesHolder.ofFloat("absoluteAngle", 0, shape.getAbsoluteAngle());
                    animators[i] = ObjectAnimator.ofPropertyValuesHolder(shape, startAbsoluteAngle, startSliceAngle);
                }

                // An empty shape list cancels this draw pass without starting anything.
                if(animators.length <= 0) {
                    return false;
                }
                // All animators share one duration, so redrawing on the last one's updates covers
                // every frame.
                animators[animators.length - 1].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        chart.invalidate();
                    }
                });
                // Touch and sub-shape drawing are toggled once, from the first animator's start
                // and end.
                animators[0].addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        chart.setTouchEnabled(false);
                        plotObj.getBubblePieSeries().setDrawSubShapes(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        chart.setTouchEnabled(true);
                        plotObj.getBubblePieSeries().setDrawSubShapes(true);
                    }
                });
                AnimatorSet animatorSet = new AnimatorSet();

                // The caller's listener receives the set's start and end, not those of the
                // individual animators.
                if (animatorListener != null) {
                    animatorSet.addListener(animatorListener);
                }
                animatorSet.playTogether(animators);
                animatorSet.setDuration(duration);
                animatorSet.start();

                // Returning true lets this frame go ahead now that the animation has started.
                return true;
            }
        });
    }

}
