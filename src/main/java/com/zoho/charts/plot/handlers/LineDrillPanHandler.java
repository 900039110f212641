/*
 * Lets the user drag one point of a line chart, together with its area fill points and its marker,
 * along the value axis, and removes the dragged x value when the gesture ends. BEGIN finds the
 * entry under the touch and looks for path objects whose pixel coordinates exactly equal that
 * entry's pixel position. It stores those path objects and the matching marker in the handler's
 * lists. UPDATE shifts everything stored by the scroll distance, and END removes every visible
 * line and area entry at the selected x value. The lists and selectedXEntry carry state between
 * calls, so a BEGIN must come before the UPDATE and END calls of a gesture.
 */
package com.zoho.charts.plot.handlers;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.LineDatasetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.CommonHelper;
import com.zoho.charts.plot.helper.LineAreaHelper;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;

import java.util.ArrayList;

public class LineDrillPanHandler implements ChartEventHandler {
    /**
     * Path objects of the touched line that move with the drag: the point's own object and, on
     * stepped lines, the step segment after it.
     */
    ArrayList<DataPathShape.PathObject> selectedPathObject = new ArrayList<>();
    /**
     * Matching path objects in the area fill shape of the same data set, if it has one. They are
     * moved by the same distance so the fill follows the line.
     */
    ArrayList<DataPathShape.PathObject> selectedAreaPathObject = new ArrayList<>();
    ArrayList<MarkerShape> selectedMarkerShape = new ArrayList<>();
    float origX = 0;
    float origY = 0;

    /**
     * Entry chosen at BEGIN and read again at END to pick the x value to remove. It is cleared
     * after removal so that a later END without a new BEGIN does nothing.
     */
    Entry selectedXEntry;

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chartBase, EventRecognizer recognizer) {
        switch (recognizer.state) {
            case BEGIN:
                // Each gesture starts from an empty selection, so objects from an earlier drag are
                // not moved again.
                selectedMarkerShape.clear();
                selectedPathObject.clear();
                selectedAreaPathObject.clear();
                DataPathShape dataPathShape;
                if (shape != null) {
                    dataPathShape = (DataPathShape) shape;
                    DataSet dataSet = (DataSet) dataPathShape.getData();
                    // On stepped lines, each point's path object is followed by a LinePathObject
                    // for its step segment. The searches below skip over that segment and then
                    // select it together with the point.
                    boolean isStepChart = dataSet.getDataSetOption() instanceof LineDatasetOption && ((LineDatasetOption) dataSet.getDataSetOption()).mode == LineDatasetOption.Mode.STEPPED;
                    double[] xyValues = new double[2];
                    // On a rotated chart the x axis runs vertically, so the touch's screen y is
                    // read as the x value and its screen x as the y value.
                    if (chartBase.isRotated()) {
                        xyValues[0] = chartBase.getXTransformer().getValueForPixel(event.getY());
                        xyValues[1] = chartBase.getYTransformer(dataSet.getAxisIndex()).getValueForPixel(event.getX());
                    } else {
                        xyValues[0] = chartBase.getXTransformer().getValueForPixel(event.getX());
                        xyValues[1] = chartBase.getYTransformer(dataSet.getAxisIndex()).getValueForPixel(event.getY());
                    }
                    selectedXEntry = dataSet.getEntryForXValue(xyValues[0], xyValues[1]);
                    if (selectedXEntry != null) {
                        float[] pixelValues = new float[2];
                        // The entry is converted back to pixels so it can be compared with the
                        // stored path coordinates. The comparison is exact float equality, so a
                        // path object matches only if it was built from this same pixel position.
                        pixelValues[0] = chartBase.getXTransformer().getPixelForValue(selectedXEntry.getX());
                        pixelValues[1] = chartBase.getYTransformer(dataSet.getAxisIndex()).getPixelForValue(selectedXEntry.getY());
                        int pathIndex = -1;
                        int areaPathIndex = -1;
                        // pathIndex follows i, including the extra step made on stepped lines, so
                        // after the break it is the index of the matched object. For example, with
                        // a stepped path [point0, step0, point1, step1], point0 does not match,
                        // step0 is skipped, and point1 matches with pathIndex 1+1 = 2.
                        for(int i = 0; i < dataPathShape.listOfPath.size(); i++){
                            pathIndex++;
                            DataPathShape.PathObject pathObject = dataPathShape.listOfPath.get(i);
                            if(isTouched(pathObject, pixelValues[0], pixelValues[1], chartBase.isRotated())){
                                // Only the first marker whose data is this exact entry object is
                                // taken, since the test is reference identity.
                                for(IShape subShape : dataPathShape.getSubShapes()) {
                                    if(!(subShape instanceof MarkerShape)){
                                        continue;
                                    }
                                    MarkerShape markerShape = (MarkerShape) subShape;
                                    if(markerShape.getData() == selectedXEntry){
                                        selectedMarkerShape.add(markerShape);
                                        break;
                                    }
                                }

                                DataPathShape areaShape = LineAreaHelper.getFillShapeFromDataPathShape(dataPathShape);
                                if(areaShape!=null) {
                                    for( int j = 0; j< areaShape.listOfPath.size(); j++) {
                                        DataPathShape.PathObject pathObject1 = areaShape.listOfPath.get(j);
                                        areaPathIndex++;
                                        // An area path object is chosen when its coordinates equal
                                        // those of the line object just matched. The stepped-chart
                                        // skip keeps areaPathIndex pointing at the match, just as
                                        // pathIndex does for the line.
                                        if (pathObject1.x == pathObject.x && pathObject1.y == pathObject.y) {
                                            selectedAreaPathObject.add(pathObject1);
                                            break;
                                        } else if (isStepChart && j + 1 < areaShape.listOfPath.size() && (areaShape.listOfPath.get(j+1) instanceof DataPathShape.LinePathObject)) {
                                            j++;
                                            areaPathIndex++;
                                        }
                                    }
                                    // Adds the area's step segment that follows the matched point,
                                    // but only if the match is not the last object.
                                    if (isStepChart && selectedAreaPathObject.size() > 0 && areaPathIndex < areaShape.listOfPath.size()-1){
                                        selectedAreaPathObject.add(areaShape.listOfPath.get(areaPathIndex+1));
                                    }
                                }
                                selectedPathObject.add(pathObject);
                                origX = pathObject.x;
                                origY = pathObject.y;
                                break;
                            } else if(isStepChart){
                                if(i + 1 < dataPathShape.listOfPath.size() && dataPathShape.listOfPath.get(i+1) instanceof DataPathShape.LinePathObject){
                                    i++;
                                    pathIndex++;
                                }
                            }
                        }
                        // Adds the line's step segment after the matched point. The size check
                        // keeps this from firing when nothing matched, because pathIndex then sits
                        // at the last index.
                        if (isStepChart && selectedPathObject.size() > 0 && pathIndex < dataPathShape.listOfPath.size()-1) {
                            selectedPathObject.add(dataPathShape.listOfPath.get(pathIndex+1));
                        }
                    }
                }
                break;
            case UPDATE:
                // Nothing moves unless BEGIN matched a path object for the touched entry.
                if (selectedPathObject.size() > 0) {
                    // Each UPDATE adds the recognizer's distance to the stored coordinates, so the
                    // shift builds up over successive updates. Rotated charts use the horizontal
                    // distance because the value axis runs horizontally there.
                    float dragDistance = ((ScrollEventRecognizer) recognizer).distanceY;
                    if (chartBase.isRotated()) {
                        dragDistance = ((ScrollEventRecognizer) recognizer).distanceX;
                    }
                    updatePathObjectsForDrill(selectedPathObject, dragDistance, chartBase.isRotated());
                    if (selectedAreaPathObject.size() > 0) {
                        updatePathObjectsForDrill(selectedAreaPathObject, dragDistance, chartBase.isRotated());
                    }
                    if (selectedMarkerShape.size() > 0) {
                        updateMarkerShapesForDrill(selectedMarkerShape, dragDistance, chartBase.isRotated());
                    }
                }
                break;
            case END:
                if(selectedXEntry != null) {
                    ArrayList<Entry> selectedEntries = new ArrayList<>();
                    // Every visible line and area data set gives up its visible entries at the
                    // dragged x value, not just the touched one. The drop therefore removes the
                    // whole x position across both chart types.
                    ArrayList<DataSet> lineDataSets = chartBase.getData().getDataSetByType(ZChart.ChartType.LINE);
                    for (DataSet set : lineDataSets) {
                        if (set.isVisible()) {
                            selectedEntries.addAll(set.getVisibleEntriesForXValue(selectedXEntry.getX()));
                        }
                    }
                    ArrayList<DataSet> areaDataSets = chartBase.getData().getDataSetByType(ZChart.ChartType.AREA);
                    for (DataSet set : areaDataSets) {
                        if (set.isVisible()) {
                            selectedEntries.addAll(set.getVisibleEntriesForXValue(selectedXEntry.getX()));
                        }
                    }

                    // The removal goes to CommonHelper with the argument 1000L. The dragged pixel
                    // positions are not written back into the entries.
                    CommonHelper.removeEntries(chartBase, selectedEntries, 1000L);
                    selectedXEntry = null;
                }
                break;
            default:
                break;
        }

        // Runs for every state, so each drag step and the removal are redrawn at once.
        chartBase.invalidate();
    }

    /**
     * Path coordinates are in screen space, while x and y here are the x-axis and value-axis
     * pixels. On a rotated chart the value pixel lies on screen x. For example, axis pixels (120,
     * 40) match a path object at (40, 120).
     */
    private boolean isTouched(DataPathShape.PathObject pathObject, float x, float y, boolean isRotated) {
        if (isRotated) {
            return pathObject.x == y && pathObject.y == x;
        }
        return pathObject.x == x && pathObject.y == y;
    }

    /**
     * Moves only the value-axis coordinate: y normally, x when rotated. The positions along the x
     * axis stay fixed.
     */
    private void updatePathObjectsForDrill(ArrayList<DataPathShape.PathObject> pathObjectList, float dragDistance, boolean isRotated) {
        for (DataPathShape.PathObject pathObject : pathObjectList) {
            if (isRotated) {
                pathObject.x += dragDistance;
                continue;
            }
            pathObject.y += dragDistance;
        }
    }

    private void updateMarkerShapesForDrill(ArrayList<MarkerShape> markerShapeList, float dragDistance, boolean isRotated) {
        for (MarkerShape markerShape : markerShapeList) {
            if (isRotated) {
                markerShape.setX(markerShape.getX() + dragDistance);
                continue;
            }
            markerShape.setY(markerShape.getY() + dragDistance);
        }
    }

    private void animate(final ZChart chart, final DataPathShape.LinePathObject pathObject, float y) {
        chart.setTouchEnabled(false);
        ValueAnimator animator = ValueAnimator.ofFloat(pathObject.y, y);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                pathObject.y = value;
                chart.invalidate();
                if (animation.getAnimatedFraction() == 1) {
                    chart.setTouchEnabled(true);
                }
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    private void animate(final ZChart chart, final DataPathShape.MovePathObject pathObject, float y) {
        chart.setTouchEnabled(false);
        ValueAnimator animator = ValueAnimator.ofFloat(pathObject.y, y);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                pathObject.y = value;
                chart.invalidate();
                if (animation.getAnimatedFraction() == 1) {
                    chart.setTouchEnabled(true);
                }
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    private void animate(final ZChart chart, final DataPathShape.PathObject pathObject, float y) {
        chart.setTouchEnabled(false);
        ValueAnimator animator = ValueAnimator.ofFloat(pathObject.y, y);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                pathObject.y = value;
                chart.invalidate();
                if (animation.getAnimatedFraction() == 1) {
                    chart.setTouchEnabled(true);
                }
            }
        });
        animator.setDuration(500);
        animator.start();
    }
}
