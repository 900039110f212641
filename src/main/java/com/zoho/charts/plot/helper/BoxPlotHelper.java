/*
 * Colours the box plot shapes for a selection and builds the animators that remove one box.
 * Highlighting reads the shape list of the plot series for the given chart type. Each shape whose
 * data is an Entry gets its data set's colour if selected, or gray if not. The selection is then
 * recorded on the chart, and the chart is redrawn. The removal method only builds the animators
 * and returns them for the caller to play.
 */
package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import com.zoho.charts.shape.BarShape;
import com.zoho.charts.shape.LineShape;
import com.zoho.charts.shape.custom.WhiskerShape;
import android.graphics.Color;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.DataPlotObject;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.List;

/** Box plot highlighting and the animation that collapses one box with its whiskers and median. */
public class BoxPlotHelper {

    /**
     * A null or empty list clears the highlight, so every entry shape gets its own colour back.
     */
    public static void highlightEntries(ZChart chart, List<Entry> entries, ZChart.ChartType type) {
        highlight(chart, entries, type);
    }

    /** Highlights one data set's boxes (null: clears). */
    public static void highlightDataSet(ZChart chart, DataSet dataSet, ZChart.ChartType type) {
        // A null data set passes a null selection, which restores every shape's own colour;
        // otherwise only that set's values keep their colour.
        colorShapes(chart, shapesOf(chart, type), dataSet != null ? dataSet.getValues() : null);
        // Colours are set before the selection is recorded and the chart invalidated, so the next
        // draw shows both together.
        chart.selectDataSet(dataSet);
        chart.invalidate();
    }

    /**
     * Collapses a box towards its middle along the value axis, and its whiskers and median line
     * fade out with it. Shapes may be null.
     */
    public static List<Animator> getRemoveAnimatorForBoxEntryShapes(BarShape box, WhiskerShape min, WhiskerShape max,
                                                                   LineShape median, boolean isRotated) {
        List<Animator> animators = new ArrayList<>();
        if (box != null) {
            // pos and size are the box's start and extent along the value axis, read by
            // orientation so one code path serves both vertical and rotated plots.
            float pos = BarHelper.getY(isRotated, box);
            float size = BarHelper.getHeight(isRotated, box);
            // Position and size move together, so the box shrinks towards its midpoint, e.g. pos
            // 100 and size 40 animate to pos 120 and size 0.
            animators.add(ObjectAnimator.ofPropertyValuesHolder(box,
                    PropertyValuesHolder.ofFloat(isRotated ? "x" : "y", pos, pos + size / 2f),
                    PropertyValuesHolder.ofFloat(isRotated ? "width" : "height", size, 0f)));
        }
        // Whiskers and median fade from their current alpha to 0, and a null shape is skipped.
        for (AbstractShape shape : new AbstractShape[]{min, max, median}) {
            if (shape != null) {
                animators.add(ObjectAnimator.ofInt(shape, "alpha", shape.getAlpha(), 0));
            }
        }
        // Nothing is started here; the caller decides duration and plays the list, for example in
        // an AnimatorSet.
        return animators;
    }

    /** Shapes of the selection (null: all) get their data set's colour, the others gray. */
    private static void colorShapes(ZChart chart, List<IShape> shapes, java.util.Collection<?> selected) {
        if (shapes == null) return;
        for (IShape shape : shapes) {
            // Shapes whose data is not an Entry are skipped and keep their colour.
            if (!(shape instanceof AbstractShape) || !(((AbstractShape) shape).getData() instanceof Entry)) continue;
            AbstractShape abstractShape = (AbstractShape) shape;
            Entry entry = (Entry) abstractShape.getData();
            if (selected == null || selected.contains(entry)) {
                DataSet dataSet = chart.getData().getDataSetForEntry(entry);
                // When no data set owns the entry, its colour is left unchanged.
                if (dataSet != null) abstractShape.setColor(chart.getColor(dataSet, entry));
            } else {
                abstractShape.setColor(Color.GRAY);
            }
        }
    }

    private static List<IShape> shapesOf(ZChart chart, ZChart.ChartType type) {
        IPlotObject plotObject = chart.getPlotObjects().get(type);
        // Any other plot object, or one without a series, yields an empty list, so colouring does
        // nothing.
        if (plotObject instanceof DataPlotObject && ((DataPlotObject) plotObject).getPlotSeries() != null) {
            return ((DataPlotObject) plotObject).getPlotSeries().getShapeList();
        }
        return new ArrayList<>();
    }

    private static void highlight(ZChart chart, List<Entry> entries, ZChart.ChartType type) {
        // Null and empty both mean clear, and the chart then gets a null selection.
        boolean clear = entries == null || entries.isEmpty();
        colorShapes(chart, shapesOf(chart, type), clear ? null : entries);
        chart.selectEntry(clear ? null : entries);
        chart.invalidate();
    }
}
