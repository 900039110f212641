/*
 * Drives the Sankey chart's add and remove transitions for entries, its align and initial reveal
 * animations, and the hit test that finds the link under a touch. Adding entries marks them
 * visible, pulls in hidden entries that join a new node to an already visible node, and registers
 * a runnable on the SankeyDataWrapper before asking the chart to refresh. That runnable is built
 * from the old shapes captured beforehand. Removing entries fades the matching shapes out at once
 * and hands the rest to a listener. The methods share state: Entry.isVisible flags, the enabled
 * flag of each shape, and the SankeyPlotObject's node-label drawing flag, which is switched off
 * while an animation runs.
 */
package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.highlights.PolyUtils.Point;
import com.zoho.charts.model.highlights.PolyUtils.Polygon;
import com.zoho.charts.model.highlights.PolyUtils.QuadPoint;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.CircularSankeyInitialEvaluator;
import com.zoho.charts.plot.utils.MyDataPathShapeEvaluator;
import com.zoho.charts.plot.utils.SimpleSankeyInitialEvaluator;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.SankeyPlotObject;
import com.zoho.charts.wrapper.SankeyDataWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.lang.Math.pow;

/**
 * Stateless holder of static helpers; every method reads the Sankey plot object fresh from the
 * chart, so results always reflect the chart's current shape lists.
 */
public class SankeyHelper {

    /**
     * Shows the given entries and any hidden entry that links a newly shown node to an already
     * visible one. The caller's list is extended in place with those extra entries. The transition
     * itself runs later, from the runnable, once the chart has laid out the new shapes.
     */
    public static void addEntries(ZChart chart, List<Entry> entries, long duration) {

        // Touch stays off during the transition; this method never turns it back on, so the
        // runnable or code after it must do so.
        chart.setTouchEnabled(false);

        SankeyDataWrapper sankeyDataWrapper = chart.getSankeyDataWrapper();

        // The insertion-ordered set removes duplicates, so a node shared by two entries is listed
        // once, in first-seen order.
        Set<String> nodeStringSet = new LinkedHashSet<>();

        for(Entry entry : entries) {
            entry.isVisible = true;

            nodeStringSet.add(entry.getxString());
            nodeStringSet.add(entry.getyString());
        }

        Set<String> alreadyVisibleNodeSet = new HashSet<>();

        DataSet dataSet = chart.getData().getDataSetByType(ZChart.ChartType.SANKEY).get(0);

        // Pulls in hidden entries that connect to the new nodes. Only entries with exactly one end
        // in the new node set and the other end already visible are added. For example, adding A→B
        // when C→A is hidden and C is visible also adds C→A.
        for(Entry entry : dataSet.getValues()) {
            if(!entry.isVisible) {

                // Visibility is read from the wrapper as it stands before the refresh, so an entry
                // between two nodes that are both new is not pulled in by this loop.
                if(nodeStringSet.contains(entry.getxString()) && sankeyDataWrapper.isNodeVisible(entry.getyString())) {
                    entries.add(entry);
                    entry.isVisible = true;
                } else if(nodeStringSet.contains(entry.getyString()) && sankeyDataWrapper.isNodeVisible(entry.getxString())) {
                    entries.add(entry);
                    entry.isVisible = true;
                }
            }
        }

        // After the removal below, nodeStringSet holds only the nodes that were not visible
        // before, which are the ones that need a fade-in rather than a move.
        for(String node: nodeStringSet) {
            if(sankeyDataWrapper.isNodeVisible(node)) {
                alreadyVisibleNodeSet.add(node);
            }
        }

        nodeStringSet.removeAll(alreadyVisibleNodeSet);

        // Snapshots the current shapes before notifyDataSetChanged rebuilds them, so the runnable
        // can animate from the old layout to the new one.
        List<IShape> listOfOldPlotShapes = new ArrayList<>();
        List<BarShape> listOfOldNodeShapes = new ArrayList<>();

        final SankeyPlotObject sankeyPlotObject = (SankeyPlotObject) chart.getPlotObjects().get(ZChart.ChartType.SANKEY);

        if(sankeyPlotObject != null) {
            listOfOldPlotShapes.addAll(sankeyPlotObject.getSankeyPlotSeries().getShapeList());
            listOfOldNodeShapes.addAll(sankeyPlotObject.getNodeShapes());
        }

        Runnable onShapesPrepared = new SankeyHelperAddEntriesRunnable(chart, listOfOldPlotShapes, listOfOldNodeShapes, duration, entries, nodeStringSet);

        // The runnable must be registered before the refresh is triggered, so it is in place when
        // the wrapper reports that shapes are prepared.
        chart.getSankeyDataWrapper().setOnShapesPreparedOnJsResponse(onShapesPrepared);

        chart.notifyDataSetChanged(false);

    }

    /**
     * Builds one set that morphs every link and node matched in the current lists into its new
     * position. Shapes with no old counterpart get no animator here. Returns an empty set when
     * there is no Sankey plot or no link shapes.
     */
    public static AnimatorSet getAlignAnimation(ZChart chart, List<IShape> currentPlotShapeList, List<BarShape> currentNodeShapes) {

        final SankeyPlotObject sankeyPlotObject = (SankeyPlotObject) chart.getPlotObjects().get(ZChart.ChartType.SANKEY);

        if(sankeyPlotObject == null) return new AnimatorSet();

        PlotSeries plotSeries = sankeyPlotObject.getSankeyPlotSeries();

        if (plotSeries != null && !plotSeries.getShapeList().isEmpty()) {
            List<IShape> newPlotShapeList = plotSeries.getShapeList();
            List<BarShape> newNodeShapes = sankeyPlotObject.getNodeShapes();

            AnimatorSet plotShapesAndNodeShapeAnimatorSet = new AnimatorSet();
            // Both playTogether calls add animators with no ordering between them, so links and
            // nodes all start when the set starts.
            plotShapesAndNodeShapeAnimatorSet.playTogether(getSankeySeriesAlignAnimation(chart, currentPlotShapeList, newPlotShapeList));
            plotShapesAndNodeShapeAnimatorSet.playTogether(getNodeAlignAnimation(currentNodeShapes, newNodeShapes));

            // Node labels are hidden while shapes move, so they are not drawn at stale positions,
            // and are shown again at the end.
            plotShapesAndNodeShapeAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    sankeyPlotObject.setDrawNodeLabelShape(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    sankeyPlotObject.setDrawNodeLabelShape(true);
                }
            });

            return plotShapesAndNodeShapeAnimatorSet;
        }

        return new AnimatorSet();
    }


    // Binary search for the cubic bezier parameter t whose x lies closest to givenX.
    private static float getClosestTForX(float bx, float b1x, float control1X1, float control2X1, float givenX) {
        // Searches t over the whole curve, 0 to 1. closestT starts at 0 and only moves when a
        // sample is accepted or the lower bound is raised.
        float lowerT = 0;
        float higherT = 1;

        float closestT = lowerT;

        while(lowerT <= higherT) {

            // The 0.01 value serves both as the interval width at which the search stops and as
            // the step to the probe sample beside midT.
            float error = 0.01f;

            if(higherT - lowerT <= error) {
                break;
            }

            float midT  = (lowerT + higherT) / 2f;

            // These are the cubic Bernstein weights for the two control points. currentX is B(t) =
            // (1-t)^3·bx + 3(1-t)^2·t·c1 + 3t^2·(1-t)·c2 + t^3·b1x. For bx=0, b1x=100 and both
            // controls at 50, t=0.5 gives 0 + 18.75 + 18.75 + 12.5 = 50.
            double weightBx = 3 * pow((1 - midT), 2) * midT;
            double weightCx = 3 * pow(midT, 2) * (1 - midT);

            double currentX = pow((1 - midT), 3) * bx + weightBx * control1X1 + weightCx * control2X1 + pow(midT, 3) * b1x;

            double difference = Math.abs(givenX - currentX);

            // Any sample within 5 units of givenX is accepted at once, so the result is
            // approximate in x rather than exact.
            if(difference <= 5) {
                closestT = midT;
                break;
            }else {

                // Samples x at t+0.01 to learn which way the error shrinks. This works whether x
                // grows or falls with t, which matters for curves drawn right to left.
                float nextT = midT + error;

                weightBx = 3 * pow((1 - nextT), 2) * nextT;
                weightCx = 3 * pow(nextT, 2) * (1 - nextT);

                currentX = pow((1 - nextT), 3) * bx + weightBx * control1X1 + weightCx * control2X1 + pow(nextT, 3) * b1x;

                double differenceWithNextT = Math.abs(givenX - currentX);

                if(differenceWithNextT <= 5) {
                    closestT = nextT;
                    break;
                }else {
                    // If stepping forward does not reduce the error, the best t lies at or before
                    // midT, so the upper half is dropped. Otherwise the lower half is dropped and
                    // midT becomes the best so far. Example: bx=0, b1x=100, controls 50,
                    // givenX=80: x(0.5)=50 and x(0.51)≈50.75, so lowerT becomes 0.5.
                    if(difference <= differenceWithNextT) {
                        higherT = midT;
                    }else {
                        closestT = midT;
                        lowerT = closestT;
                    }
                }
            }

        }

        // If the loop ends because the interval narrowed without any sample within tolerance, the
        // last raised lower bound is returned, or 0 if the bound never moved.
        return closestT;
    }

    /**
     * Fades in the links for the given entries and the node bars labelled with a newly visible
     * node. When nothing can be animated it returns a plain 0→1 animator with no targets, so
     * callers can still set a duration and listeners on it.
     */
    static ValueAnimator getEntriesAddAnimation(ZChart chart, List<Entry> entries, Set<String> nodeStringSet) {

        final SankeyPlotObject sankeyPlotObject = (SankeyPlotObject) chart.getPlotObjects().get(ZChart.ChartType.SANKEY);

        if(sankeyPlotObject == null) return ValueAnimator.ofFloat(0.0f, 1.0f);

        PlotSeries plotSeries = sankeyPlotObject.getSankeyPlotSeries();

        if (entries == null || entries.isEmpty() || plotSeries == null || plotSeries.getShapeList() == null || plotSeries.getShapeList().isEmpty()) {
            return ValueAnimator.ofFloat(0.0f, 1.0f);
        }

        List<IShape> plotShapeList = plotSeries.getShapeList();
        final List<AbstractShape> toBeAddedShapes = new ArrayList<>();

        // Links are matched to entries by the Entry stored as the shape's data, using
        // List.contains and thus Entry.equals.
        for (IShape iShape : plotShapeList) {
            AbstractShape shape = (AbstractShape) iShape;
            if (entries.contains((Entry)shape.getData())) {
                toBeAddedShapes.add(shape);
            }
        }

        List<BarShape> nodeShapes = sankeyPlotObject.getNodeShapes();


        // Only bars whose label is in nodeStringSet fade in; bars of nodes that were already
        // visible keep their alpha and are moved by the align animation instead.
        for(BarShape barShape : nodeShapes) {
            if(nodeStringSet.contains(barShape.getLabel())) {
                toBeAddedShapes.add(barShape);
            }
        }

        ValueAnimator entriesAddAnimation = CommonHelper.getInterpolateAlphaAnimation(toBeAddedShapes, chart, 0.0f, 1.0f);
        entriesAddAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                sankeyPlotObject.setDrawNodeLabelShape(false);

                // Shapes are enabled only when the fade starts, so they stay hidden during any
                // start delay the caller sets.
                for(AbstractShape abstractShape : toBeAddedShapes) {
                    abstractShape.setEnabled(true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                sankeyPlotObject.setDrawNodeLabelShape(true);

            }
        });

        return entriesAddAnimation;
    }

    /**
     * Fades out the links for the given entries and the node bars named in nodeStringSet. It has
     * the same fallback of an empty 0→1 animator when the plot, the entries or the link list is
     * missing or empty.
     */
    private static ValueAnimator getEntriesRemoveAnimation(ZChart chart, List<Entry> entries, Set<String> nodeStringSet) {

        final SankeyPlotObject sankeyPlotObject = (SankeyPlotObject) chart.getPlotObjects().get(ZChart.ChartType.SANKEY);

        if(sankeyPlotObject == null) return ValueAnimator.ofFloat(0.0f, 1.0f);

        PlotSeries plotSeries = sankeyPlotObject.getSankeyPlotSeries();

        if (entries == null || entries.isEmpty() || plotSeries == null || plotSeries.getShapeList() == null || plotSeries.getShapeList().isEmpty()) {
            return ValueAnimator.ofFloat(0.0f, 1.0f);
        }

        List<IShape> plotShapeList = plotSeries.getShapeList();
        final List<AbstractShape> toBeRemovedShapes = new ArrayList<>();

        for (IShape iShape : plotShapeList) {
            AbstractShape shape = (AbstractShape) iShape;
            if (entries.contains((Entry)shape.getData())) {
                toBeRemovedShapes.add(shape);
            }
        }

        List<BarShape> nodeShapes = sankeyPlotObject.getNodeShapes();

        for(BarShape barShape : nodeShapes) {
            if(nodeStringSet.contains(barShape.getLabel())) {
                toBeRemovedShapes.add(barShape);
            }
        }

        ValueAnimator entriesRemoveAnimation = CommonHelper.getInterpolateAlphaAnimation(toBeRemovedShapes, chart, 1.0f, 0.0f);
        entriesRemoveAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                sankeyPlotObject.setDrawNodeLabelShape(false);
            }

            // Node labels are not restored here; they stay hidden after the fade-out until other
            // code switches them back on.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });

        return entriesRemoveAnimation;
    }

    /**
     * Linear scan that pairs a new node bar with the old bar carrying the same label. The first
     * match wins, and null means the node is new.
     */
    private static BarShape getEquivalentOldNodeShape(List<BarShape> oldBarShapeList, BarShape newBarShape) {

        for(BarShape oldBarShape : oldBarShapeList) {

            if(oldBarShape.getLabel().equals(newBarShape.getLabel())) {
                return oldBarShape;
            }
        }

        return null;
    }

    /**
     * Animates each new node bar from its old bounds to its new bounds on the new shape object.
     * Bars without an old label match get no animator, since they are expected to fade in instead.
     */
    public static List<Animator> getNodeAlignAnimation(List<BarShape> oldNodeShapeList, List<BarShape> newNodeShapeList) {

        List<Animator> nodeShapeAnimatorList = new ArrayList<>();

        for(BarShape shape : newNodeShapeList) {
            BarShape oldShape = getEquivalentOldNodeShape(oldNodeShapeList, shape);

            if(oldShape != null) {
                // ObjectAnimator drives these properties through the bar's setX, setY, setHeight
                // and setWidth by name, starting from the old values so the new bar first appears
                // where the old one was.
                PropertyValuesHolder propertyValuesHolderXOfNode = PropertyValuesHolder.ofFloat("x", oldShape.getX(), shape.getX());
                PropertyValuesHolder propertyValuesHolderYOfNode = PropertyValuesHolder.ofFloat("y", oldShape.getY(), shape.getY());

                PropertyValuesHolder propertyValuesHolderHeightOfNode = PropertyValuesHolder.ofFloat("height", oldShape.getHeight(), shape.getHeight());
                PropertyValuesHolder propertyValuesHolderWidthOfNode = PropertyValuesHolder.ofFloat("width", oldShape.getWidth(), shape.getWidth());

                ObjectAnimator nodeShapeAnimator = ObjectAnimator.ofPropertyValuesHolder(shape, propertyValuesHolderXOfNode, propertyValuesHolderYOfNode, propertyValuesHolderHeightOfNode, propertyValuesHolderWidthOfNode);

                nodeShapeAnimatorList.add(nodeShapeAnimator);
            }
        }

        return nodeShapeAnimatorList;
    }

    /**
     * For each new link that the chart can match to an old one, morphs its path from the old path
     * objects to the new ones. Unmatched links get no animator.
     */
    public static List<Animator> getSankeySeriesAlignAnimation(ZChart chart, List<IShape> oldSeriesShapeList, List<IShape> newSeriesShapeList) {

        List<Animator> animatorList = new ArrayList<>();

        for (IShape iShape : newSeriesShapeList) {

            DataPathShape dataPathShape = (DataPathShape) iShape;

            DataPathShape equivalentOldShape = (DataPathShape) chart.getEquivalentOldShape(oldSeriesShapeList, dataPathShape);

            if (equivalentOldShape != null) {

                // ObjectAnimator.ofObject sets the "listOfPath" property through a setter of that
                // name, with MyDataPathShapeEvaluator producing each in-between path.
                ObjectAnimator sankeyShapeAnimator = ObjectAnimator.ofObject(dataPathShape, "listOfPath", new MyDataPathShapeEvaluator(), equivalentOldShape.listOfPath, dataPathShape.listOfPath);

                animatorList.add(sankeyShapeAnimator);
            }
        }

        return animatorList;
    }


    /**
     * Returns the first link in list order that contains the touch point, or null. Ordinary links
     * are tested against their two cubic edges. Circular links are turned into a polygon and
     * tested for containment.
     */
    public static DataPathShape getTouchedLink(List<IShape> list, float touchX, float touchY) {

        if (list == null) return null;

        for (IShape iShape : list) {

            DataPathShape dataPathShape = (DataPathShape) iShape;

            // Links labelled exactly "CIRCULAR_LINK" take the polygon test. Every other label is
            // treated as a two-edge ribbon.
            boolean isCircularLink = dataPathShape.getLabel().equals("CIRCULAR_LINK");

            if (!isCircularLink) {

                float startX = 0;
                float startY = 0;

                int count = 0;

                // Move and line elements only update the start point of the next cubic. count
                // records how many edges the touch has been found to lie on the correct side of.
                for (DataPathShape.PathObject pathObject : dataPathShape.listOfPath) {

                    if (pathObject instanceof DataPathShape.MovePathObject || pathObject instanceof DataPathShape.LinePathObject) {

                        startX = pathObject.x;
                        startY = pathObject.y;

                    } else if (pathObject instanceof DataPathShape.CubicPathObject) {

                        DataPathShape.CubicPathObject cubicPathObject = (DataPathShape.CubicPathObject) pathObject;
                        float endX = cubicPathObject.x;

                        // The x range check is applied only to the first edge. The second edge
                        // runs back toward the start, so its start x is larger than its end x, and
                        // it is tested once the first edge has matched.
                        if (count != 0 || (touchX >= startX && touchX <= endX)) {

                            float closestT = getClosestTForX(startX, endX, cubicPathObject.controlX1, cubicPathObject.controlX2, touchX);
                            // Evaluates the y of the cubic at the t whose x is closest to touchX,
                            // using the same Bernstein weights as getClosestTForX.
                            double closestYForClosestT = pow((1 - closestT), 3) * startY + 3 * pow((1 - closestT), 2) * closestT * cubicPathObject.controlY1 + 3 * pow(closestT, 2) * (1 - closestT) * cubicPathObject.controlY2 + pow(closestT, 3) * cubicPathObject.y;

                            // The touch must have a larger y than the first edge and a smaller y
                            // than the second, placing it between the two curves. A count of 2
                            // means both tests passed.
                            if (count == 0) {

                                if (touchY > closestYForClosestT) {
                                    count++;
                                }
                            } else {
                                if (touchY < closestYForClosestT) {
                                    count++;
                                }
                            }

                        } else {
                            // Reached only when the touch is outside the first edge's x range, so
                            // this link cannot contain it and the remaining path elements are
                            // skipped.
                            if (count == 2) {
                                return dataPathShape;
                            }
                            break;
                        }
                    }
                }

                if (count == 2) {
                    return dataPathShape;
                }

            } else {

                // Builds the polygon from the move and line vertices and the quadratic corners,
                // then closes it.
                final Polygon.Builder polygonBuilder= new Polygon.Builder();

                for(DataPathShape.PathObject pathObject : dataPathShape.listOfPath) {

                    if (pathObject instanceof DataPathShape.MovePathObject || pathObject instanceof DataPathShape.LinePathObject) {
                        Point vertex = new Point(pathObject.x, pathObject.y);
                        polygonBuilder.addVertex(vertex);
                    } else if (pathObject instanceof DataPathShape.CubicPathObject) {

                        // Path elements after the first cubic are left out of the polygon, so only
                        // the outline built up to that point is hit-tested.
                        break;

                    } else if (pathObject instanceof DataPathShape.QuadPathObject) {

                        DataPathShape.QuadPathObject quadPathObject = (DataPathShape.QuadPathObject) pathObject;
                        QuadPoint controlPoint = new QuadPoint(quadPathObject.x, quadPathObject.y, quadPathObject.controlX1, quadPathObject.controlY1);
                        polygonBuilder.addCurve(controlPoint);

                    } else if (pathObject instanceof DataPathShape.ClosePathObject) {
                        polygonBuilder.close();
                    }
                }

                boolean hasTouchedThisCircularLink = polygonBuilder
                        .build()
                        .contains(new Point(touchX,touchY));

                if(hasTouchedThisCircularLink) {
                    return dataPathShape;
                }
            }
        }

        return null;
    }

    /**
     * Registers a runnable that, once shapes are prepared, reveals the chart column by column from
     * left to right. Node bars grow in width and links grow along their paths, each starting after
     * a staggered delay. The runnable only builds animators if the plot object and its link list
     * exist when it runs.
     */
    public static void performInitialAnimation(ZChart chart, Animator.AnimatorListener animatorListener, long duration) {

        final Runnable nodesVisibleRunnable = new Runnable() {

            @Override
            public void run() {

                SankeyPlotObject sankeyPlotObject = (SankeyPlotObject) chart.getPlotObjects().get(ZChart.ChartType.SANKEY);

                if(sankeyPlotObject != null) {
                    // get animator to animate nodes and links linearly one by one from source to sink

                    PlotSeries sankeyPlot = sankeyPlotObject.getSankeyPlotSeries();

                    if(sankeyPlot != null && sankeyPlot.getShapeList() != null) {

                        // Groups shapes by x: each node column is one key, and links are keyed by
                        // their startX. A link whose startX equals a node column's x joins that
                        // column's group.
                        final Map<Float, ArrayList<IShape>> energyLevel = new HashMap<>();

                        for(BarShape barShape : sankeyPlotObject.getNodeShapes()) {

                            if(energyLevel.containsKey(barShape.getX())) {
                                energyLevel.get(barShape.getX()).add(barShape);
                            } else {
                                ArrayList<IShape> list = new ArrayList<>();
                                list.add(barShape);
                                energyLevel.put(barShape.getX(), list);
                            }
                        }

                        // Captured before links are added, so xPositions holds only node column
                        // positions, sorted left to right; nodeDiff uses it to count the columns a
                        // link spans.
                        ArrayList<Float> xPositions = new ArrayList<>(energyLevel.keySet());
                        Collections.sort(xPositions);

                        // This is the number of distinct node columns, not the number of nodes.
                        int nodeCount = energyLevel.keySet().size();

                        for(IShape iLink : sankeyPlotObject.getSankeyPlotSeries().getShapeList()) {

                            DataPathShape link = (DataPathShape) iLink;

                            if(energyLevel.containsKey(link.startX)) {
                                energyLevel.get(link.startX).add(link);
                            } else {
                                ArrayList<IShape> list = new ArrayList<>();
                                list.add(link);
                                energyLevel.put(link.startX, list);
                            }
                        }

                        ArrayList<Float> energyKeys = new ArrayList<>(energyLevel.keySet());
                        Collections.sort(energyKeys);

                        // 20% of the duration is split across node columns and 80% across the
                        // remaining keys, which are the link start columns. Example: duration
                        // 1000, 3 node columns and 2 link columns give nodeDuration 66 and
                        // linkDuration 400.
                        long nodeDuration = (long) (duration * 0.2 / nodeCount);
                        long linkDuration = (long) (duration * 0.8 / (energyKeys.size() - nodeCount));

                        double nodeToNodeLinearity = 0.0;

                        // With a factor of 0.0 this adds nothing, so linkDuration keeps its value
                        // from the line above.
                        linkDuration = (long) (nodeDuration * nodeToNodeLinearity + linkDuration);

                        List<Animator> animatorList = new ArrayList<>();

                        long delay = 0;

                        // The keys are sorted, so groups are scheduled from the leftmost x to the
                        // rightmost. Each group's shapes share one start delay.
                        for(Float energyLevelAttribute : energyKeys) {

                            List<IShape> shapeList = energyLevel.get(energyLevelAttribute);

                            boolean containsBarShape = true;

                            for(final IShape iShape : shapeList) {

                                // Every shape is hidden up front and re-enabled by its own
                                // animator's start callback, so nothing shows before its turn.
                                iShape.setEnabled(false);

                                if(iShape instanceof BarShape) {

                                    BarShape barShape = ((BarShape) iShape);

                                    // Each bar grows from zero width to its laid-out width.
                                    ObjectAnimator barAnimator = ObjectAnimator.ofFloat(barShape, "width", 0, barShape.getWidth());
                                    barAnimator.setDuration(nodeDuration);
                                    barAnimator.setStartDelay(delay);

                                    animatorList.add(barAnimator);

                                    barAnimator.addListener(new AnimatorListenerAdapter() {

                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            iShape.setEnabled(true);
                                        }
                                    });

                                } else {

                                    containsBarShape = false;

                                    DataPathShape link = (DataPathShape) iShape;

                                    ObjectAnimator linkObjectAnimator = null;

                                    long nodesRCount = 0;

                                    // Both kinds of link grow from an empty path to their full
                                    // path through their own evaluator. Circular links read their
                                    // end x from path element 9, and simple links from element 1.
                                    if (link.getLabel().equals("CIRCULAR_LINK")) {

                                        linkObjectAnimator = ObjectAnimator.ofObject(link, "listOfPath", new CircularSankeyInitialEvaluator(), new ArrayList<DataPathShape.PathObject>(), link.listOfPath);

                                        nodesRCount = nodeDiff(xPositions, link.startX, link.listOfPath.get(9).x);

                                    } else {

                                        linkObjectAnimator = ObjectAnimator.ofObject(link, "listOfPath", new SimpleSankeyInitialEvaluator(), new ArrayList<DataPathShape.PathObject>(), link.listOfPath);

                                        nodesRCount = nodeDiff(xPositions, link.startX, link.listOfPath.get(1).x);

                                    }

                                    // A link's time is linkDuration times the number of node
                                    // columns it spans. Spanning two columns therefore takes twice
                                    // as long as spanning one.
                                    linkObjectAnimator.setDuration(linkDuration * nodesRCount);
                                    linkObjectAnimator.setStartDelay(delay);

                                    linkObjectAnimator.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            iShape.setEnabled(true);
                                        }

                                    });

                                    animatorList.add(linkObjectAnimator);
                                }

                            }

                            // The next group starts before this one ends: after 90% of
                            // nodeDuration for an all-bar group, or 80% of linkDuration if the
                            // group holds any link. With the numbers above, the delays go 0, 59,
                            // 379.
                            long Rd = (long) Math.floor(containsBarShape ? nodeDuration * 0.9 : linkDuration * 0.8);
                            delay += Rd;
                        }

                        // Runs for the whole duration so the chart redraws on every frame while
                        // the other animators change shape properties.
                        Animator invalidateAnimator = CommonHelper.getInvalidateAnimator(chart);
                        invalidateAnimator.setDuration(duration);

                        animatorList.add(invalidateAnimator);

                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(animatorList);

                        if(animatorListener != null) {
                            animatorSet.addListener(animatorListener);
                        }

                        animatorSet.start();

                    }
                }


            }
        };

        // Nothing animates here; the runnable runs only when the wrapper reports shapes prepared.
        chart.getSankeyDataWrapper().setOnShapesPreparedOnJsResponse(nodesVisibleRunnable);
    }

    /**
     * Counts the node columns a link crosses. i is the first column to the right of startX, and
     * endX is found by exact float equality. Example: columns [0, 100, 200], startX 10 and endX
     * 200 give i=1, index 2, result 2.
     */
    private static int nodeDiff(ArrayList<Float> xPositions, float startX, float endX) {

        for(int i = 0;i < xPositions.size(); i++) {
            float x = xPositions.get(i);

            if(x > startX) {
                return Math.abs(xPositions.indexOf(endX) - i) + 1;
            }
        }

        // Used when no column lies right of startX, as for a link starting after the last column.
        // It counts from endX's column to the last one: with 3 columns and endX 0 it gives 2.
        return xPositions.size() - xPositions.indexOf(endX) - 1;
    }



    /**
     * Registers a runnable that fades in all node bars, then either fades in every link (when the
     * wrapper has circular links) or grows each link out of a flat shape at its source x. All
     * animators run together over the full duration, with node labels hidden meanwhile.
     */
    public static void performInitialAnimation1(ZChart chart, Animator.AnimatorListener animatorListener, long duration) {

        final Runnable nodesVisibleRunnable = new Runnable() {

            @Override
            public void run() {

                SankeyPlotObject sankeyPlotObject = (SankeyPlotObject) chart.getPlotObjects().get(ZChart.ChartType.SANKEY);

                if(sankeyPlotObject != null) {

                    PlotSeries sankeyPlot = sankeyPlotObject.getSankeyPlotSeries();
                    if(sankeyPlot !=  null && sankeyPlot.getShapeList() != null) {

                        List<Animator> animatorList = new ArrayList<>();

                        // The node bar fade-in is added first and runs alongside the link
                        // animators.
                        animatorList.add(CommonHelper.getInterpolateAlphaAnimation(sankeyPlotObject.getNodeShapes(), chart, 0.0f, 1.0f));




                        // Circular links cannot be collapsed with the flat-start scheme below, so
                        // links fade in instead when any circular link exists.
                        if(chart.getSankeyDataWrapper().containsCircularLink()) {

                            List<AbstractShape> links = new ArrayList<>();

                            for(IShape iShape : sankeyPlot.getShapeList()) {
                                links.add((AbstractShape) iShape);
                            }

                            animatorList.add(CommonHelper.getInterpolateAlphaAnimation(links, chart, 0.0f, 1.0f));
                        } else {

                            float initialY = 0;
                            float lastY = 0;
                            float lastX = 0;

                            for(IShape iShape : sankeyPlot.getShapeList()) {

                                DataPathShape dataPathShape = (DataPathShape) iShape;

                                // Builds a starting path with the same element sequence as the
                                // link, so the evaluator can pair the elements one to one.
                                DataPathShape zeroHeightLink = new DataPathShape();

                                for(DataPathShape.PathObject pathObject : dataPathShape.listOfPath) {

                                    // Every point is pinned to the move point's x. For a path
                                    // move(x0,y0), cubic to (x1,y1), line to (x1,y2), cubic,
                                    // close, the result is a vertical bar at x0 from y0 down to
                                    // y0+|y2−y1|.
                                    if(pathObject instanceof DataPathShape.MovePathObject) {
                                        lastX = pathObject.x;
                                        lastY = pathObject.y;

                                        initialY = lastY;

                                        zeroHeightLink.moveTo(lastX, lastY);

                                    } else if(pathObject instanceof DataPathShape.LinePathObject) {
                                        float height = Math.abs(pathObject.y - lastY);

                                        // The line element's height is reapplied from initialY,
                                        // keeping the link's thickness while dropping its vertical
                                        // offset at the far end.
                                        lastY = initialY + height;

                                        zeroHeightLink.lineTo(lastX, lastY);
                                    } else if(pathObject instanceof  DataPathShape.CubicPathObject) {
                                        // Each cubic collapses to a single point, and lastY then
                                        // takes the cubic's real end y, so the next line measures
                                        // the link's true thickness there.
                                        zeroHeightLink.cubicTo(lastX, lastY, lastX, lastY, lastX, lastY);

                                        lastY = pathObject.y;

                                    } else if(pathObject instanceof DataPathShape.ClosePathObject) {
                                        zeroHeightLink.close();
                                    }
                                }

                                // Morphs from the flat starting path to the real path, so the link
                                // appears to stretch out from its source.
                                ObjectAnimator pathAnimator = ObjectAnimator.ofObject(dataPathShape, "listOfPath", new MyDataPathShapeEvaluator(), zeroHeightLink.listOfPath, dataPathShape.listOfPath);
                                animatorList.add(pathAnimator);
                            }

                            // The invalidate animator is added only in this branch; the circular
                            // branch relies on the alpha animators alone.
                            animatorList.add(CommonHelper.getInvalidateAnimator(chart));
                        }

                        AnimatorSet animatorSet = new AnimatorSet();

                        animatorSet.playTogether(animatorList);

                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                sankeyPlotObject.setDrawNodeLabelShape(false);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                sankeyPlotObject.setDrawNodeLabelShape(true);
                            }
                        });

                        if(animatorListener != null) {
                            animatorSet.addListener(animatorListener);
                        }

                        // AnimatorSet.setDuration applies this duration to every child, replacing
                        // any child's own duration.
                        animatorSet.setDuration(duration);
                        animatorSet.start();
                    }
                }
            }
        };

        chart.getSankeyDataWrapper().setOnShapesPreparedOnJsResponse(nodesVisibleRunnable);
    }

    /**
     * Registers a variant of the column-by-column reveal. Node bar animators and link animators go
     * into two separate sets that are started one after the other, and node labels are not hidden.
     */
    private static void performInitialAnimation2(ZChart chart, Animator.AnimatorListener animatorListener, long duration) {

        final Runnable nodesVisibleRunnable = new Runnable() {

            @Override
            public void run() {

                SankeyPlotObject sankeyPlotObject = (SankeyPlotObject) chart.getPlotObjects().get(ZChart.ChartType.SANKEY);

                if(sankeyPlotObject != null) {
                    // get animator to animate nodes and links linearly one by one from source to sink

                    PlotSeries sankeyPlot = sankeyPlotObject.getSankeyPlotSeries();

                    if(sankeyPlot != null && sankeyPlot.getShapeList() != null) {

                        final Map<Float, ArrayList<IShape>> energyLevel = new HashMap<>();

                        for(BarShape barShape : sankeyPlotObject.getNodeShapes()) {

                            if(energyLevel.containsKey(barShape.getX())) {
                                energyLevel.get(barShape.getX()).add(barShape);
                            } else {
                                ArrayList<IShape> list = new ArrayList<>();
                                list.add(barShape);
                                energyLevel.put(barShape.getX(), list);
                            }
                        }

                        int nodeCount = energyLevel.keySet().size();

                        for(IShape iLink : sankeyPlotObject.getSankeyPlotSeries().getShapeList()) {

                            DataPathShape link = (DataPathShape) iLink;

                            if(energyLevel.containsKey(link.startX)) {
                                energyLevel.get(link.startX).add(link);
                            } else {
                                ArrayList<IShape> list = new ArrayList<>();
                                list.add(link);
                                energyLevel.put(link.startX, list);
                            }
                        }

                        ArrayList<Float> energyKeys = new ArrayList<>(energyLevel.keySet());
                        Collections.sort(energyKeys);

                        // Nodes share 10% of the duration and links 90%. Example: duration 1000, 3
                        // node columns and 2 link columns give nodeDuration 33, NHOnNodeDuration
                        // 26 and linkDuration 450.
                        long nodeDuration = (long) (duration * 0.1 / nodeCount);
                        long NHOnNodeDuration = (long) (nodeDuration * 0.8); // NODE HOLD ON NODE DURATION
                        long linkDuration = (long) (duration * 0.9 / (energyKeys.size() - nodeCount));

                        // Bar animators go into distributiveASS and link animators into
                        // animatorList; each list is then played by its own set.
                        List<Animator> distributiveASS = new ArrayList<>();// distributive animator set with sequential and with parallel animator set
                        List<Animator> animatorList = new ArrayList<>();

                        long delay = 0;

                        for(Float energyLevelAttribute : energyKeys) {

                            List<IShape> shapeList = energyLevel.get(energyLevelAttribute);

                            boolean containsBarShape = true;

                            for(final IShape iShape : shapeList) {

                                iShape.setEnabled(false);
                                ObjectAnimator anim;

                                if(iShape instanceof BarShape) {

                                    BarShape barShape = ((BarShape) iShape);

                                    anim = ObjectAnimator.ofFloat(barShape, "width", 0, barShape.getWidth());
                                    anim.setDuration(nodeDuration);

                                    anim.setStartDelay(delay);

                                    distributiveASS.add(anim);

                                } else {

                                    containsBarShape = false;

                                    DataPathShape link = (DataPathShape) iShape;
                                    anim = ObjectAnimator.ofObject(link, "listOfPath", new SimpleSankeyInitialEvaluator(), new ArrayList<DataPathShape.PathObject>(), link.listOfPath);

                                    anim.setDuration(linkDuration);
                                    anim.setStartDelay(delay);

                                    animatorList.add(anim);
                                }

                                anim.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        iShape.setEnabled(true);
                                    }
                                });

                            }

                            // The next group's delay is advanced by the group's duration minus
                            // NHOnNodeDuration. With the numbers above, a bar group adds 7 and a
                            // link group adds 424.
                            long Rd = (long) Math.floor(containsBarShape ? nodeDuration - NHOnNodeDuration : linkDuration - NHOnNodeDuration);
                            delay += Rd;
                        }

                        Animator invalidateAnimator = CommonHelper.getInvalidateAnimator(chart);
                        invalidateAnimator.setDuration(duration);

                        animatorList.add(invalidateAnimator);
                        distributiveASS.add(invalidateAnimator);

                        AnimatorSet withSequenceAnimation = new AnimatorSet();

                        withSequenceAnimation.playTogether(animatorList);

                        AnimatorSet withParallelAnimation = new AnimatorSet();

                        withParallelAnimation.playTogether(distributiveASS);

                        // Both sets are started back to back, so their staggered delays count from
                        // almost the same moment.
                        withParallelAnimation.start();
                        withSequenceAnimation.start();

                    }
                }


            }
        };

        chart.getSankeyDataWrapper().setOnShapesPreparedOnJsResponse(nodesVisibleRunnable);
    }


    /**
     * Hides the given entries and fades out their links and any node left with no visible entry.
     * Unlike addEntries, the fade starts at once, and the remaining work belongs to the listener.
     */
    public static void removeEntries(ZChart chart, List<Entry> entries, long duration) {

        chart.setTouchEnabled(false);

        Set<String> nodeStringSet = new HashSet<>();

        DataSet dataSet = chart.getData().getDataSetByType(ZChart.ChartType.SANKEY).get(0);

        for(Entry entry : entries) {

            // Entries are marked hidden first, so in the scan below they no longer keep their own
            // nodes alive.
            entry.isVisible = false;

            nodeStringSet.add(entry.getxString());
            nodeStringSet.add(entry.getyString());
        }

        Set<String> toBeRemovedNodeSet = new HashSet<>(nodeStringSet);

        // A node is kept if any still-visible entry uses it at either end. Example: removing A→B
        // while C→B stays visible removes only node A.
        for(Entry entry : dataSet.getValues()) {
            if(entry.isVisible) {

                toBeRemovedNodeSet.remove(entry.getxString());
                toBeRemovedNodeSet.remove(entry.getyString());
            }
        }

        // The set is built from the shapes as they stand now, since no refresh has happened yet.
        final ValueAnimator removeEntriesAnimation = getEntriesRemoveAnimation(chart, entries, toBeRemovedNodeSet);

        Animator.AnimatorListener valueAnimatorHelper = new SankeyHelperRemoveEntriesListener(chart, entries, toBeRemovedNodeSet, duration);

        removeEntriesAnimation.addListener(valueAnimatorHelper);

        // The fade-out takes half of the duration; the listener receives the full duration for the
        // work it does afterwards.
        removeEntriesAnimation.setDuration(duration/2);

        removeEntriesAnimation.start();
    }

    /**
     * Either takes the links for the given entries and the node bars named in nodeStringSet out of
     * the plot's lists, or only disables them so they stay in place but are not drawn.
     */
    static void removeOrDisableShapesSankeyShapesForEntries(ZChart chart, List<Entry> entries, Set<String> nodeStringSet, boolean shouldRemoveShapes) {
        final SankeyPlotObject sankeyPlotObject = (SankeyPlotObject) chart.getPlotObjects().get(ZChart.ChartType.SANKEY);

        if(sankeyPlotObject == null) return;

        PlotSeries plotSeries = sankeyPlotObject.getSankeyPlotSeries();

        if(plotSeries == null) return;

        List<IShape> plotShapeList = plotSeries.getShapeList();
        final List<AbstractShape> toBeDisabledOrRemovedShapes = new ArrayList<>();

        // Shapes to remove are collected first and removed after the loop, because removing from a
        // list while iterating it with a for-each loop throws ConcurrentModificationException.
        for (IShape iShape : plotShapeList) {
            AbstractShape shape = (AbstractShape) iShape;
            if (entries.contains((Entry)shape.getData())) {

                if(shouldRemoveShapes) {
                    toBeDisabledOrRemovedShapes.add(shape);
                } else {
                    shape.setEnabled(false);
                }
            }
        }

        // The collecting list is cleared after the link removal, so it can be reused for node bars
        // without removing links a second time.
        if(shouldRemoveShapes) {
            plotShapeList.removeAll(toBeDisabledOrRemovedShapes);
            toBeDisabledOrRemovedShapes.clear();
        }


        List<BarShape> nodeShapes = sankeyPlotObject.getNodeShapes();

        for(BarShape barShape : nodeShapes) {
            if(nodeStringSet.contains(barShape.getLabel())) {

                if(shouldRemoveShapes) {
                    toBeDisabledOrRemovedShapes.add(barShape);
                } else {
                    barShape.setEnabled(false);
                }
            }
        }

        // Node bars are removed from the list returned by getNodeShapes, matched by label.
        if(shouldRemoveShapes) {
            nodeShapes.removeAll(toBeDisabledOrRemovedShapes);
        }
    }

}
