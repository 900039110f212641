/*
 * Builds the opening grow-in animation for waterfall bar shapes and recolors those shapes when
 * entries or a data set are highlighted. getInitialAnimation picks a stacked or per-bar animation
 * from the plot options and runs every bar animator alongside an invalidate animator, hiding the
 * series' sub-shapes until the set ends. highlightEntries may first scroll the chart to the chosen
 * entry and then hands off to highlightShapes, which colors matching bars and grays the rest. Both
 * paths read the waterfall plot object and options registered on the chart under the WATERFALL
 * type.
 */
package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.os.Handler;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.WaterFallDataSetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.plotdata.IPlotOptions;
import com.zoho.charts.plot.plotdata.WaterFallPlotOptions;
import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.WaterFallPlotObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class WaterFallHelper {

    public static AnimatorSet getInitialAnimation(final ZChart chart, final WaterFallPlotObject plotObject, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        // With no plot object, series or shape list, an empty AnimatorSet with no duration or
        // listener is returned, so callers can always start it.
        if (plotObject != null && plotObject.getWaterFallSeries() != null && plotObject.getWaterFallSeries().getShapeList() != null) {
            IPlotOptions plotOptions = chart.getPlotOptions().get(ZChart.ChartType.WATERFALL);
            BarPlotOptions waterFallPlotOptions = (WaterFallPlotOptions) plotOptions;
            // The list is copied because the stacked path removes shapes from it as they are
            // grouped, which would otherwise empty the series' own shape list.
            List<IShape> shapes = new ArrayList<>(plotObject.getWaterFallSeries().getShapeList());
            ArrayList<Animator> animatorList = new ArrayList<>(shapes.size());

            if (waterFallPlotOptions.isStack) {
                animatorList.addAll(getInitialStackAnim(chart, shapes, ZChart.ChartType.WATERFALL));
            } else {
                animatorList.addAll(getInitialSingleGroupAnim(chart, shapes));
            }
            // The invalidate animator runs alongside the bar animators so the chart redraws on
            // each frame.
            animatorList.add(CommonHelper.getInvalidateAnimator(chart));
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Sub-shapes stay hidden while bars are still growing and are drawn again only
                    // once the whole set finishes.
                    plotObject.getWaterFallSeries().setDrawSubShapes(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    plotObject.getWaterFallSeries().setDrawSubShapes(true);
                }
            });
            animatorSet.playTogether(animatorList);
            animatorSet.setDuration(duration);
        }

        return animatorSet;
    }

    private static ArrayList<Animator> getInitialSingleGroupAnim(final ZChart chart, List<IShape> shapes) {
        ArrayList<Animator> animatorList = new ArrayList<>(shapes.size());
        ChartData data = chart.getData();
        List<DataSet> dataSets = new ArrayList<>(data.getDataSetByType(ZChart.ChartType.WATERFALL));
        boolean isRotated = chart.isRotated();
        // The animated properties follow the value axis: a rotated chart grows bars along x and
        // width, an upright one along y and height.
        String xProperty = isRotated ? "x" : "y";
        String widthProperty = isRotated ? "width" : "height";
        for (IShape shape : shapes) {
            BarShape shapeBar = (BarShape) shape;
            DataSet dataSet = data.getDataSetForEntry(dataSets, (Entry) shapeBar.getData());
            float xValue = BarHelper.getY(isRotated, shapeBar);
            float widthValue = BarHelper.getHeight(isRotated, shapeBar);

            PropertyValuesHolder widthHolder = PropertyValuesHolder.ofFloat(widthProperty, 0, widthValue);
            // Each bar starts at its own base with zero size and ends at its laid-out position and
            // size. NaN is passed as the previous base because bars here are not chained to one
            // another.
            PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat(xProperty, BarHelper.getBase(shapeBar, Float.NaN, chart.getYAxis(dataSet.getAxisIndex()).isInverted(),
                    isRotated), xValue);

            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(shapeBar, xHolder, widthHolder);
            animatorList.add(animator);
        }

        return animatorList;
    }

    public static ArrayList<Animator> getInitialStackAnim(ZChart chart, List<IShape> shapes, ZChart.ChartType type) {
        ArrayList<Animator> barAnim = new ArrayList<>(shapes.size());
        ChartData data = chart.getData();
        List<DataSet> dataSets = new ArrayList<>(data.getDataSetByType(type));
        boolean isRotated = chart.isRotated();
        String xProperty = isRotated ? "x" : "y";
        String widthProperty = isRotated ? "width" : "height";
        HashMap<Integer, List<BarShape>> xShapesAxisWise = new HashMap<>();
        HashMap<Integer, Float> xBaseAxisWise = new HashMap<>();
        // Bars are grouped one category at a time, so all bars sharing an x value on the same
        // y-axis start from one common base.
        for (String xValue : chart.getData().getXUniqueStrings().values()) {
            HashMap<Integer, ArrayList<BarShape>> barMap = BarHelper.findXBarShapes(data, dataSets, shapes, xValue);
            xShapesAxisWise.clear();
            xBaseAxisWise.clear();
            for (int index : barMap.keySet()) {
                // Shapes grouped under index -1 get no animator in this method.
                if (index == -1) {
                    continue;
                }

                AxisBase axisBase = chart.getYAxis(index);
                ArrayList<BarShape> stackShape = barMap.get(index);
                // Grouped shapes are removed from the caller's list so later categories search
                // fewer shapes.
                shapes.removeAll((Collection) stackShape);

                if (!xShapesAxisWise.containsKey(index)) {
                    xShapesAxisWise.put(index, new ArrayList<>());
                }

                // NaN compares unequal to every float, so the first shape in a group always stores
                // its base. Each later shape passes the previous base to getBase, and the map
                // keeps the last base that changed.
                float base = Float.NaN;

                for (BarShape barShape : barMap.get(index)) {
                    xShapesAxisWise.get(index).add(barShape);
                    float newBase = BarHelper.getBase(barShape, base, axisBase.isInverted(), isRotated);
                    if (base != newBase) {
                        xBaseAxisWise.put(index, newBase);
                        base = newBase;
                    }
                }
            }

            for (int index : barMap.keySet()) {
                if (index == -1) {
                    continue;
                }
                ArrayList<BarShape> listNullYAxisWise = barMap.get(index);
                for (BarShape shape : listNullYAxisWise) {

                    float xValue1 = BarHelper.getY(isRotated, shape);
                    float widthValue1 = BarHelper.getHeight(isRotated, shape);

                    PropertyValuesHolder widthHolder1 = PropertyValuesHolder.ofFloat(widthProperty, 0, widthValue1);
                    // Every shape in the axis group starts from the same stored base, and its size
                    // grows from 0 to its final value.
                    PropertyValuesHolder xHolder1 = PropertyValuesHolder.ofFloat(xProperty, xBaseAxisWise.get(index), xValue1);

                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(shape, xHolder1, widthHolder1);
                    barAnim.add(animator);
                }
            }
        }
        return barAnim;
    }

    public static void highlightDataSet(ZChart chart, DataSet set) {
        // A null set passes a null list, which recolors every bar normally instead of graying any.
        highlightShapes(set != null ? set.getValues() : null, chart);
        chart.selectDataSet(set);
        chart.invalidate();
    }

    public static void highlightEntries(final ZChart chart, List<Entry> selectedEntries) {
        if (selectedEntries != null && selectedEntries.size() > 0) {
            Entry entry = selectedEntries.get(0);

            // Only the first entry decides whether to scroll, and it must lie strictly between the
            // current axis minimum and maximum. An entry sitting exactly on a bound counts as
            // off-screen.
            if (!(entry.getX() < chart.getXAxis().getCurrentAxisMax() && entry.getX() > chart.getXAxis().getCurrentAxisMin())) {
                // Touch is disabled for the 300 ms scroll and re-enabled in the delayed task,
                // which waits 50 ms longer so recoloring happens after the view has moved.
                chart.setTouchEnabled(false);
                final int axisIndex = chart.getData().getDataSetForEntry(entry).getAxisIndex();
                chart.moveViewToAnimated(entry.getX(), 0, chart.getYAxisList().get(axisIndex).getAxisIndex(), null, 300);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chart.setTouchEnabled(true);
                        highlightShapes(selectedEntries, chart);
                        chart.invalidate();

                    }
                }, 300 + 50L);
            } else {
                highlightShapes(selectedEntries, chart);
            }
            // The selection and redraw happen at once even when recoloring is deferred, so bars
            // briefly keep their old colors during the scroll.
            chart.selectEntry(selectedEntries);
            chart.invalidate();
        } else if (selectedEntries == null) {
            highlightShapes(null, chart);
            chart.selectEntry(null);
            chart.invalidate();
        }
    }

    private static void highlightShapes(List<Entry> list, ZChart chart) {
        WaterFallPlotObject waterFallPlot = (WaterFallPlotObject) chart.getPlotObjects().get(ZChart.ChartType.WATERFALL);
        if (waterFallPlot != null && waterFallPlot.getWaterFallSeries() != null && waterFallPlot.getWaterFallSeries().getShapeList() != null) {
            List<IShape> shapeList = waterFallPlot.getWaterFallSeries().getShapeList();
            WaterFallPlotOptions options = (WaterFallPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.WATERFALL);

            for (IShape shape : shapeList) {
                BarShape barShape = (BarShape) shape;
                // A bar is colored when the list is null or contains its entry. Every other bar
                // turns gray.
                if (list == null || list.contains(barShape.getData())) {

                    Entry entry = (Entry) barShape.getData();
                    DataSet dataSet = chart.getData().getDataSetForEntry(entry);
                    WaterFallDataSetOption dataSetOption = (WaterFallDataSetOption) dataSet.getDataSetOption();

                    // A cascade index of 0 or more marks subtotal bars through the entry's
                    // objectData. A value there that parses to a nonzero int takes the cascade
                    // color ahead of the rising and falling rules.
                    int subTotalIndex = options.cascadeCategoriesDataIndex;
                    if (subTotalIndex >= 0 && Integer.parseInt(entry.objectData.get(subTotalIndex).toString()) != 0) {
                        // A color of -1 means no option color is set, so the data set's own color
                        // for that entry index is used.
                        if (dataSetOption != null && dataSetOption.cascadeCategoriesColor != -1) {
                            barShape.setColor(dataSetOption.cascadeCategoriesColor);
                        } else {
                            barShape.setColor(dataSet.getColor(dataSet.getEntryIndex(entry)));
                        }

                    } else if (entry.getY() >= 0) {
                        if (dataSetOption != null && dataSetOption.risingCategoriesColor != -1) {
                            barShape.setColor(dataSetOption.risingCategoriesColor);
                        } else {
                            barShape.setColor(dataSet.getColor(dataSet.getEntryIndex(entry)));
                        }

                    } else if (entry.getY() < 0) {
                        if (dataSetOption != null && dataSetOption.fallingCategoriesColor != -1) {
                            barShape.setColor(dataSetOption.fallingCategoriesColor);
                        } else {
                            barShape.setColor(dataSet.getColor(dataSet.getEntryIndex(entry)));
                        }

                    }
                } else {
                    barShape.setColor(Color.GRAY);
                }
            }
        }
    }
}
