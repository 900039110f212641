/*
 * Builds the animators and shape edits for word cloud changes. Every method works on the
 * WORD_CLOUD series' shape list, reached through words. entriesOf flattens data sets into their
 * entries, so the set-level and entry-level calls share one path. The callers own the timing: the
 * align animators carry the given duration, while the alpha animators carry none. removeOrDisable
 * edits the series list in place.
 */
package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.PlotSeries;
import com.zoho.charts.shape.TextShape;
import com.zoho.charts.shape.WordCloudPlotObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Word cloud changes: the words that stay glide from their old place to the new layout, added
 * words fade in, removed words fade out (and are then removed or only hidden).
 */
public class WordCloudHelper {

    /**
     * Returns the series' own list when it exists, which is what lets removeOrDisable filter it in
     * place. Otherwise it returns a new empty list, and edits to that list affect nothing.
     */
    private static List<IShape> words(ZChart chart) {
        WordCloudPlotObject plotObject = (WordCloudPlotObject) chart.getPlotObjects().get(ZChart.ChartType.WORD_CLOUD);
        if (plotObject == null || plotObject.getWordCloudSeries() == null || plotObject.getWordCloudSeries().getShapeList() == null) {
            return new ArrayList<>();
        }
        return plotObject.getWordCloudSeries().getShapeList();
    }

    /**
     * Entries of all the given sets, in set order. Duplicates are kept, which does not change the
     * result of contains.
     */
    private static List<Object> entriesOf(List<DataSet> dataSets) {
        List<Object> entries = new ArrayList<>();
        for (DataSet dataSet : dataSets) entries.addAll(dataSet.getValues());
        return entries;
    }

    /** Words of the current layout move from where their equivalent old word was. */
    public static List<Animator> getWordCloudSeriesAlignAnimatorList(ZChart chart, List oldShapes, long duration) {
        List<Animator> animators = new ArrayList<>();
        // Only TextShape words present in the current layout are considered.
        for (IShape shape : words(chart)) {
            if (!(shape instanceof TextShape)) continue;
            TextShape word = (TextShape) shape;
            @SuppressWarnings("unchecked")
            AbstractShape old = chart.getEquivalentOldShape((List<IShape>) oldShapes, word);
            if (old instanceof TextShape) {
                TextShape oldWord = (TextShape) old;
                // ObjectAnimator writes x and y through the word's setters. Example: old (10, 40)
                // to new (60, 40) moves the word only horizontally.
                Animator animator = ObjectAnimator.ofPropertyValuesHolder(word,
                        PropertyValuesHolder.ofFloat("x", oldWord.getX(), word.getX()),
                        PropertyValuesHolder.ofFloat("y", oldWord.getY(), word.getY()));
                animator.setDuration(duration);
                animators.add(animator);
            }
        }
        return animators;
    }

    /**
     * A shape matches when its data is contained in entries, compared by equals. No duration is
     * set here, so Android's default applies unless the caller sets one.
     */
    private static List<Animator> alphaAnimators(ZChart chart, Collection<?> entries, int from, int to) {
        List<Animator> animators = new ArrayList<>();
        for (IShape shape : words(chart)) {
            if (shape instanceof AbstractShape && entries.contains(((AbstractShape) shape).getData())) {
                // Alpha is on the 0 to 255 integer scale, so 0 to 255 is a full fade-in.
                animators.add(ObjectAnimator.ofInt(shape, "alpha", from, to));
            }
        }
        return animators;
    }

    public static List<Animator> getWordCloudAddAnimatorListForSets(ZChart chart, List<DataSet> dataSets) {
        return alphaAnimators(chart, entriesOf(dataSets), 0, 255);
    }

    public static List<Animator> getWordCloudAddAnimatorListForEntries(ZChart chart, List<Entry> entries) {
        return alphaAnimators(chart, entries, 0, 255);
    }

    public static List<Animator> getWordCloudRemovalAnimatorListForSets(ZChart chart, List<DataSet> dataSets) {
        return alphaAnimators(chart, entriesOf(dataSets), 255, 0);
    }

    public static List<Animator> getWordCloudRemovalAnimatorListForEntries(ZChart chart, List<Entry> entries) {
        return alphaAnimators(chart, entries, 255, 0);
    }

    /** Removes the data sets' words from the series ({@code remove}), or only hides them until they fade in. */
    public static void removeOrDisableWordShapesForDataSet(ZChart chart, List<DataSet> dataSets, boolean remove) {
        // Data sets are flattened through entriesOf, then handled exactly like entries.
        removeOrDisable(chart, entriesOf(dataSets), remove);
    }

    public static void removeOrDisableWordShapesForEntries(ZChart chart, List<Entry> entries, boolean remove) {
        // Copied into a List<Object> so that it fits removeOrDisable's signature.
        removeOrDisable(chart, new ArrayList<Object>(entries), remove);
    }

    /**
     * With remove true, matching words are dropped from the series. With false, they stay but get
     * alpha 0, ready for a fade from 0 to 255.
     */
    private static void removeOrDisable(ZChart chart, List<Object> entries, boolean remove) {
        List<IShape> words = words(chart);
        List<IShape> kept = new ArrayList<>();
        for (IShape shape : words) {
            boolean matches = shape instanceof AbstractShape && entries.contains(((AbstractShape) shape).getData());
            // Example: words a and b with entries [a]. With remove false, both stay and a is set
            // to alpha 0; with remove true, only b is kept.
            if (matches && !remove) ((AbstractShape) shape).setAlpha(0);
            if (!matches || !remove) kept.add(shape);
        }
        if (remove) {
            // The list is rewritten in place instead of being replaced, so the series itself ends
            // up holding the filtered words.
            words.clear();
            words.addAll(kept);
        }
        // The redraw happens whether words were removed or only hidden.
        chart.invalidate();
    }
}
