/*
 * Magnifies the bar under a long press and lets the finger slide across bars, then restores every
 * bar on release. BEGIN selects the pressed bar's entry and runs magnifyOut: other bars turn gray
 * and narrow while the pressed bar widens. It also sets widthReduceValue, which magnifyInOut and
 * magnifyIn reuse. UPDATE moves the selection and the widening to a new bar with magnifyInOut, and
 * END clears the selection and runs magnifyIn to undo the widths and colours. Each animation is
 * preceded by endRunningAnimation, so it starts from a settled layout.
 */
package com.zoho.charts.plot.handlers;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.MotionEvent;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.helper.BarHelper;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.shape.BarPlotObject;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.List;

public class SingleMultiBarLongPressHandler implements ChartEventHandler {

    /**
     * True from a BEGIN on a bar until END, so UPDATE and END run even when the finger is over no
     * bar.
     */
    private boolean isBeginHandled = false;
    private ZChart barChart;
    private ValueAnimator magnifyInOut;
    private ValueAnimator magnifyOut;
    private ValueAnimator magnifyIn;
    /**
     * The bar currently widened; magnifyInOut narrows it and magnifyIn restores it.
     */
    private BarShape previous;
    /**
     * One tenth of the first bar's width when magnifyOut ran, in pixels. Example: width 40 gives
     * 4, so other bars narrow by 8 and the pressed bar widens by 8, each keeping its centre.
     */
    private float widthReduceValue;

    /**
     * ValueAnimator.end jumps to the final value and runs the update listeners, so shapes reach
     * their end positions before the next animation reads them as its start.
     */
    private void endRunningAnimation() {
        if (magnifyOut != null && magnifyOut.isRunning()) {
            magnifyOut.end();
        }
        if (magnifyInOut != null && magnifyInOut.isRunning()) {
            magnifyInOut.end();
        }

        if (magnifyIn != null && magnifyIn.isRunning()) {
            magnifyIn.end();
        }
    }

    /**
     * Reverses magnifyOut from the current layout. The selected bar narrows by 2 *
     * widthReduceValue and the others widen by the same amount, each about its centre, and every
     * bar gets back its data set colour. Touch is off until the animation reaches fraction 1.
     */
    private void magnifyIn(BarShape selectedShape, boolean isRotated, long duration) {
        barChart.setTouchEnabled(false);
        BarPlotObject barObject = (BarPlotObject) barChart.getPlotObjects().get(ZChart.ChartType.BAR);
        ArrayList<BarShape> barShapeList = (ArrayList<BarShape>) (List<?>) barObject.getBarSeries().getShapeList();
        float startX1[] = new float[barShapeList.size()];
        float startW1[] = new float[barShapeList.size()];
        float endX1[] = new float[barShapeList.size()];
        float endW1[] = new float[barShapeList.size()];
        // The four arrays are indexed like barShapeList, so the listener can interpolate each bar
        // by index.
        for (int i = 0; i < barShapeList.size(); i++) {
            BarShape shape = barShapeList.get(i);
            if (shape != selectedShape) {
                DataSet dataSet = barChart.getData().getDataSetForEntry((Entry) shape.getData());
                int color = dataSet.getColor(dataSet.getEntryIndex((Entry) shape.getData()));
                shape.setColor(color);
                startX1[i] = BarHelper.getX(isRotated, shape);
                startW1[i] = BarHelper.getWidth(isRotated, shape);
                endX1[i] = BarHelper.getX(isRotated, shape) - widthReduceValue;
                endW1[i] = BarHelper.getWidth(isRotated, shape) + (2f * widthReduceValue);
            } else {
                DataSet dataSet = barChart.getData().getDataSetForEntry((Entry) shape.getData());
                int color = dataSet.getColor(dataSet.getEntryIndex((Entry) shape.getData()));
                shape.setColor(color);
                startX1[i] = BarHelper.getX(isRotated, shape);
                startW1[i] = BarHelper.getWidth(isRotated, shape);
                endX1[i] = BarHelper.getX(isRotated, shape) + widthReduceValue;
                endW1[i] = BarHelper.getWidth(isRotated, shape) - (2f * widthReduceValue);
            }
        }
        magnifyIn = ValueAnimator.ofFloat(0f, 1f);
        magnifyIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                for (int i = 0; i < barShapeList.size(); i++) {
                    BarShape shape = barShapeList.get(i);
                    // Linear blend of start and end. Example: start 100, end 96, fraction 0.5
                    // gives 98.
                    BarHelper.setX(isRotated, shape, ((1 - fraction) * startX1[i]) + (endX1[i] * fraction));
                    BarHelper.setWidth(isRotated, shape, (1 - fraction) * startW1[i] + (endW1[i] * fraction));
                }
                if (animation.getAnimatedFraction() == 1f) {
                    barChart.setTouchEnabled(true);
                }
                barChart.invalidate();

            }
        });
        magnifyIn.setDuration(duration);
        magnifyIn.start();

    }

    /**
     * Hands the magnification from previous to selectedShape by animating from 0 to
     * widthReduceValue. previous shifts by 2v and narrows by 4v, while the new bar shifts by -2v
     * and widens by 4v, so both stay centred. Example: with w 4, a widened 48 px bar ends at 32
     * px, the width of the other narrowed bars, and a 32 px bar ends at 48 px. previous turns
     * gray, and the new bar gets its data set colour.
     */
    private void magnifyInOut(BarShape previous, BarShape selectedShape, boolean isRotated, long duration) {
        final float startX1 = BarHelper.getX(isRotated, previous);
        final float startW1 = BarHelper.getWidth(isRotated, previous);
        final float startX2 = BarHelper.getX(isRotated, selectedShape);
        final float startW2 = BarHelper.getWidth(isRotated, selectedShape);
        DataSet dataSet = barChart.getData().getDataSetForEntry((Entry) selectedShape.getData());
        int color = dataSet.getColor(dataSet.getEntryIndex((Entry) selectedShape.getData()));
        previous.setColor(Color.GRAY);
        selectedShape.setColor(color);

        magnifyInOut = ValueAnimator.ofFloat(0, widthReduceValue);
        magnifyInOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                BarHelper.setX(isRotated, previous, startX1 + 2f * currentValue);
                BarHelper.setWidth(isRotated, previous, startW1 - 4f * currentValue);

                BarHelper.setX(isRotated, selectedShape, startX2 - 2f * currentValue);
                BarHelper.setWidth(isRotated, selectedShape, startW2 + 4f * currentValue);

                barChart.invalidate();
            }
        });
        magnifyInOut.setDuration(duration);
        magnifyInOut.start();

    }

    /**
     * Grays every other bar and narrows it by 2 * widthReduceValue about its centre, while
     * widening the selected bar by the same amount. widthReduceValue is taken from the current
     * width of the first bar, so the list must not be empty. The animation runs linearly over the
     * given duration.
     */
    private void magnifyOut(BarShape selectedShape, boolean isRotated, long duration) {
        float startX1[];
        float startW1[];
        float endX1[];
        float endW1[];

        BarPlotObject barObject = (BarPlotObject) barChart.getPlotObjects().get(ZChart.ChartType.BAR);
        ArrayList<BarShape> barShapeList = (ArrayList<BarShape>) (List<?>) barObject.getBarSeries().getShapeList();
        widthReduceValue = 0.1f * BarHelper.getWidth(isRotated, barShapeList.get(0));
        startX1 = new float[barShapeList.size()];
        startW1 = new float[barShapeList.size()];
        endX1 = new float[barShapeList.size()];
        endW1 = new float[barShapeList.size()];
        for (int i = 0; i < barShapeList.size(); i++) {
            BarShape shape = barShapeList.get(i);
            if (shape != selectedShape) {
                shape.setColor(Color.GRAY);
                startX1[i] = BarHelper.getX(isRotated, shape);
                startW1[i] = BarHelper.getWidth(isRotated, shape);
                endX1[i] = BarHelper.getX(isRotated, shape) + widthReduceValue;
                endW1[i] = BarHelper.getWidth(isRotated, shape) - (2f * widthReduceValue);
            } else {
                startX1[i] = BarHelper.getX(isRotated, shape);
                startW1[i] = BarHelper.getWidth(isRotated, shape);
                endX1[i] = BarHelper.getX(isRotated, shape) - widthReduceValue;
                endW1[i] = BarHelper.getWidth(isRotated, shape) + (2f * widthReduceValue);
            }
        }
        magnifyOut = ValueAnimator.ofFloat(0f, 1f);
        magnifyOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                for (int i = 0; i < barShapeList.size(); i++) {
                    BarShape shape = barShapeList.get(i);
                    BarHelper.setX(isRotated, shape, ((1 - fraction) * startX1[i]) + (endX1[i] * fraction));
                    BarHelper.setWidth(isRotated, shape, (1 - fraction) * startW1[i] + (endW1[i] * fraction));
                }
                barChart.invalidate();
            }
        });
        magnifyOut.setDuration(duration);
        magnifyOut.start();

    }

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart barChart, EventRecognizer eventRecognizer) {
        // The cast happens before any null check; a null shape just yields a null shape1.
        BarShape shape1 = (BarShape) shape;
        // A gesture that does not begin on a bar is ignored entirely.
        if(shape == null && !isBeginHandled) return;
        switch (eventRecognizer.state) {
            case BEGIN:
                isBeginHandled = true;
                if (this.barChart == null || this.barChart != barChart) {
                    this.barChart = barChart;
                }
                if (shape != null) {
                    previous = (BarShape)shape;
                    // Three cases: no selection selects this bar; pressing the bar of the first
                    // selected entry keeps the selection and restores its colour; any other bar
                    // replaces the selection. All then magnify for 300 ms.
                    List<Entry> selectedEntries = this.barChart.getLastSelectedEntries();
                    if(selectedEntries == null) {
                        ArrayList<Entry> entries = new ArrayList<>();
                        entries.add((Entry) previous.getData());
                        this.barChart.selectEntry(entries);
                        endRunningAnimation();
                        magnifyOut(previous, this.barChart.isRotated(),300);
                    } else if(selectedEntries.get(0) == shape1.getData()) {
                        previous = shape1;
                        DataSet dataSet = this.barChart.getData().getDataSetForEntry((Entry) previous.getData());
                        int color = dataSet.getColor(dataSet.getEntryIndex((Entry) previous.getData()));
                        previous.setColor(color);
                        endRunningAnimation();
                        magnifyOut(previous, this.barChart.isRotated(),300);
                    } else {
                        previous = shape1;
                        ArrayList<Entry> entries = new ArrayList<>();
                        entries.add((Entry) previous.getData());
                        this.barChart.selectEntry(entries);
                        DataSet dataSet = this.barChart.getData().getDataSetForEntry((Entry) previous.getData());
                        int color = dataSet.getColor(dataSet.getEntryIndex((Entry) previous.getData()));
                        previous.setColor(color);
                        endRunningAnimation();
                        magnifyOut(previous, this.barChart.isRotated(), 300);
                    }
                }
                break;
            case UPDATE:
                // Acts only when the finger reaches a bar with a different entry, which needs
                // previous from a BEGIN on a bar. The selection moves with it and previous becomes
                // the new bar.
                if (shape1 != null && shape1.getData() != previous.getData()) {
                    ArrayList<Entry> entries = new ArrayList<>();
                    entries.add((Entry) shape1.getData());
                    this.barChart.selectEntry(entries);
                    endRunningAnimation();
                    magnifyInOut(previous, shape1, this.barChart.isRotated(), 300);
                    previous = shape1;
                }
                break;
            case END:
                // Clears the selection and shrinks back from whichever bar is widened.
                this.barChart.selectEntry(null);
                endRunningAnimation();
                magnifyIn(previous, this.barChart.isRotated(), 300);
                isBeginHandled = false;
                break;
        }
    }
}
