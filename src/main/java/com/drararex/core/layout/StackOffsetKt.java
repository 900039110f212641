/*
 * Computes stacked layouts for series of StackSpace bands, one band per column with from and to
 * edges. Each offset function sorts the series by getIndex, then walks the columns by position
 * while keeping a running per-column total in an array sized from the first series. Results are
 * written back through setFrom and setTo, and the input list itself is returned. offsetWiggle only
 * moves the first series' baseline and then calls offsetNone to stack. offsetExpand and
 * offsetSilhouette repeat offsetNone's stacking pass and then rescale or shift each column.
 */
package com.drararex.core.layout;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StackOffsetKt {

    // Non-negative values stack upward and negative values stack downward, each from its own running total.
    static final <T> List<StackParam<T>> offsetDiverging(final List<StackParam<T>> input) {
        // Sorting fixes the stacking order only: the list returned is still the input list in its
        // original order.
        List<StackParam<T>> sortByIndex = (List<StackParam<T>>) CollectionsKt.sortedWith((Iterable<? extends StackParam<T>>) input, new Comparator() {
            @Override
            public final int compare(final Object value1, final Object value2) {
                return ComparisonsKt.compareValues(((StackParam) value1).getIndex(), ((StackParam) value2).getIndex());
            }
        });

        // The column count comes from the first series in input order. An empty input makes get(0)
        // throw, and a series with more values than this overruns the array.
        final Double[] positive = new Double[input.get(0).getStackedValues().size()];

        for (int index = 0, length = positive.length; index < length; ++index) {
            positive[index] = 0.0D;
        }

        // Negative values get their own per-column totals, so they stack below zero independently
        // of the positive ones.
        final Double[] negative = new Double[input.get(0).getStackedValues().size()];

        for (int index = 0, length = negative.length; index < length; ++index) {
            negative[index] = 0.0D;
        }

        Iterator iterator = sortByIndex.iterator();

        while (iterator.hasNext()) {
            StackParam stack =(StackParam) iterator.next();
            // count starts at -1 so the first increment gives column 0. The check below fires only
            // if the int wraps past its maximum.
            int count = -1;


            Iterator values = stack.getStackedValues().iterator();

            while (values.hasNext()) {
                Object item = values.next();
                ++count;
                if (count < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                StackSpace v = (StackSpace) item;
                // The sign is read from to, so on entry to holds the series' raw value for this
                // column.
                double value = v.getTo();
                double offset;

                // With from 0 and a positive total of 3, a value of 2 becomes from 3 and to 5, and
                // the total becomes 5.
                if (value >= 0.0D) {
                    offset = v.getFrom();
                    v.setFrom(offset + positive[count]);
                    offset = positive[count];
                    positive[count] = offset + v.getTo();
                    v.setTo(positive[count]);
                } else {
                    // This branch ignores the incoming from. With a negative total of -3, a value
                    // of -2 becomes from -5 and to -3, and the total becomes -5, so from stays the
                    // lower edge.
                    offset = v.getTo();
                    v.setFrom(offset + negative[count]);
                    offset = v.getTo();
                    v.setTo(negative[count]);
                    // The total is updated last because setting to above still needed the old
                    // total.
                    negative[count] = offset + negative[count];
                }
            }
        }

        return input;
    }

    // Stacks the series, then divides by each column's total.
    static final <T> List<StackParam<T>> offsetExpand(final List<StackParam<T>> input) {
        List<StackParam<T>> sortByIndex = CollectionsKt.sortedWith((Iterable<? extends StackParam<T>>) input, new Comparator() {
            @Override
            public final int compare(final Object value1, final Object value2) {
                return ComparisonsKt.compareValues(((StackParam) value1).getIndex(), ((StackParam) value2).getIndex());
            }
        });

        // The same preconditions apply as in the other offsets: the input must be non-empty, and
        // no series may have more values than the first.
        final Double[] offset = new Double[((StackParam) input.get(0)).getStackedValues().size()];

        int count = 0;

        for (int length = offset.length; count < length; ++count) {
            offset[count] = 0.0D;
        }

        // This first pass is the same running sum as offsetNone, so afterwards offset holds each
        // column's total of raw values.
        for (StackParam stack : sortByIndex) {
            count = -1;

            Iterator values = stack.getStackedValues().iterator();

            while (values.hasNext()) {
                Object item = values.next();
                ++count;
                if (count < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                StackSpace v = (StackSpace) item;
                double offset1 = v.getFrom();
                v.setFrom(offset1 + offset[count]);
                offset1 = offset[count];
                offset[count] = offset1 + v.getTo();
                v.setTo(offset[count]);
            }
        }

        // The second pass divides by the total. Values 2 and 6 stack to 0..2 and 2..8 with a total
        // of 8, then become 0..0.25 and 0.25..1.
        Iterator iterator = ((Iterable) sortByIndex).iterator();

        while (iterator.hasNext()) {
            Object it = iterator.next();
            StackParam stack = (StackParam) it;
            int count2 = -1;

            Iterator values = stack.getStackedValues().iterator();

            while (values.hasNext()) {
                Object item = values.next();
                ++count2;
                if (count2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                StackSpace s = (StackSpace) item;
                // A column whose total is zero, such as all zeros or 3 and -3, is left unscaled
                // instead of being divided by zero.
                if (offset[count2] != 0.0) {
                    s.setFrom(s.getFrom() / offset[count2]);
                    s.setTo(s.getTo() / offset[count2]);
                }
            }
        }

        return input;
    }

    /**
     * Plain stacking in getIndex order: each band's from gains the column's running total, and its
     * to becomes the new total. Values 3 then 5, both with from 0, give 0..3 and 3..8.
     * offsetWiggle delegates here after shifting its baseline.
     */
    static final <T> List<StackParam<T>> offsetNone(final List<StackParam<T>> input) {
        List<StackParam<T>> sortByIndex = CollectionsKt.sortedWith((Iterable<? extends StackParam<T>>) input, new Comparator() {
            @Override
            public final int compare(final Object value1, final Object value2) {
                return ComparisonsKt.compareValues(((StackParam) value1).getIndex(), ((StackParam) value2).getIndex());
            }
        });

        final Double[] s0 = new Double[input.get(0).getStackedValues().size()];

        int index = 0;

        for (int length = s0.length; index < length; ++index) {
            s0[index] = 0.0D;
        }

        Iterator iterator = ((Iterable) sortByIndex).iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            StackParam stack = (StackParam) element;
            int count = -1;
            Iterator values = stack.getStackedValues().iterator();

            while (values.hasNext()) {
                Object item = values.next();
                ++count;
                if (count < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                StackSpace s = (StackSpace) item;
                double offset = s.getFrom();
                // from is added to rather than replaced, so a nonzero incoming from, such as the
                // baseline offsetWiggle sets on the first series, raises or lowers every band
                // stacked above it.
                s.setFrom(offset + s0[count]);
                offset = s0[count];
                // The total is updated before to is set, so to receives the new total and the next
                // series starts from it.
                s0[count] = offset + s.getTo();
                s.setTo(s0[count]);
            }
        }

        return input;
    }

    // Stacks the series, then centers each column around zero.
    static final <T> List<StackParam<T>> offsetSilhouette(final List<StackParam<T>> input) {
        final List<StackParam<T>> sortByIndex = CollectionsKt.sortedWith((Iterable<? extends StackParam<T>>) input, new Comparator() {
            @Override
            public final int compare(final Object value1, final Object value2) {
                return ComparisonsKt.compareValues(((StackParam) value1).getIndex(), ((StackParam) value2).getIndex());
            }
        });

        // As elsewhere, the input must be non-empty and no series may have more values than the
        // first.
        final Double[] s0 = new Double[input.get(0).getStackedValues().size()];

        int index = 0;

        for (int length = s0.length; index < length; ++index) {
            s0[index] = 0.0D;
        }

        Iterator iterator = ((Iterable) sortByIndex).iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            StackParam stack = (StackParam) element;
            int count = -1;

            Iterator l = stack.getStackedValues().iterator();

            while (l.hasNext()) {
                Object item = l.next();
                ++count;
                if (count < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                StackSpace s = (StackSpace) item;
                double offset = s.getFrom();
                s.setFrom(offset + s0[count]);
                offset = s0[count];
                s0[count] = offset + s.getTo();
                s.setTo(s0[count]);
            }
        }

        // In this second pass s0 holds each column's total, and subtracting half of it centers the
        // column. Values 3 and 5 stack to 0..3 and 3..8 with a total of 8, then become -4..-1 and
        // -1..4.
        iterator = ((Iterable) sortByIndex).iterator();

        while (iterator.hasNext()) {
            Object element2 = iterator.next();
            StackParam stack = (StackParam) element2;
            int count = -1;
            Iterator l = stack.getStackedValues().iterator();

            while (l.hasNext()) {
                Object item = l.next();
                ++count;
                if (count < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                StackSpace s = (StackSpace) item;
                // Both edges move by the same amount, so band heights do not change.
                s.setFrom(s.getFrom() - s0[count] / 2.0D);
                s.setTo(s.getTo() - s0[count] / 2.0D);
            }
        }

        return input;
    }

    // Shifts the baseline of the first series to reduce the weighted change in slope, then stacks.
    static final <T> List<StackParam<T>> offsetWiggle(final List<StackParam<T>> input) {
        // The sorted order decides which series sits lowest. Only the first series in that order
        // has its bands moved here.
        final List<StackParam<T>> sortByIndex = CollectionsKt.sortedWith((Iterable<? extends StackParam<T>>) input, new Comparator() {

            @Override
            public final int compare(final Object value1, final Object value2) {
                return ComparisonsKt.compareValues(((StackParam) value1).getIndex(), ((StackParam) value2).getIndex());
            }
        });

        // s0 is the first series' value list and n its length. The loops read column j from every
        // series, so each series needs at least n values.
        List<StackSpace<T>> s0 = sortByIndex.get(0).getStackedValues();

        final int n = s0.size();
        final int m = sortByIndex.size();

        // offset is the running baseline. Column 0 keeps a baseline of 0, and a single-column
        // input skips the loop entirely.
        double offset = 0.0D;

        int j=1;

        // For each column j from 1, s1 sums the column's values. s2 sums each value times dbDiff,
        // which is half that series' change since column j-1 plus the full changes of every series
        // sorted below it.
        while (j < n) {
            int i = 0;
            double s1 = 0.0D;
            double s2 = 0.0D;

            for (Iterator iterator = sortByIndex.iterator(); iterator.hasNext(); ++i) {
                Object e = iterator.next();
                StackParam stack = (StackParam) e;

                StackSpace currentBar = (StackSpace) stack.getStackedValues().get(j);
                double to = currentBar.getTo();

                double previousSum = s2;
                double currentBarY = to;
                StackSpace previousBar = (StackSpace) stack.getStackedValues().get(j - 1);
                double previousBarY = previousBar.getTo();
                double dbDiff = (currentBarY - previousBarY) / 2;

                // Adds the full change of each series sorted before series i, which gives the
                // slope of the bottom edge it sits on.
                for (int k = 0; k < i; ++k) {
                    StackParam stackparam2 = (StackParam) sortByIndex.get(k);

                    StackSpace lowerCurrent = (StackSpace) stackparam2.getStackedValues().get(j);
                    double lowerCurrentY = lowerCurrent.getTo();
                    StackSpace lowerPrevious = (StackSpace) stackparam2.getStackedValues().get(j - 1);
                    double lowerPreviousY = lowerPrevious.getTo();
                    dbDiff += lowerCurrentY - lowerPreviousY;
                }

                s1 += to;
                // previousSum held s2 from before this series, so s2 keeps accumulating
                // value-weighted slopes across all series.
                s2 = dbDiff * to + previousSum;
            }

            ((StackSpace) s0.get(j - 1)).setFrom(offset);
            // The first series' band at j-1 is rewritten only after the inner loop, because that
            // loop read its old to as previousBarY. to becomes the baseline plus the raw value.
            s0.get(j - 1).setTo(s0.get(j - 1).getFrom() + s0.get(j - 1).getTo());
            // When the column's values sum to zero the baseline carries over unchanged; otherwise
            // it drops by s2/s1.
            if (s1 != 0.0D) {
                offset -= s2 / s1;
            }

            ++j;
        }

        // The loop stops before the last column, so that band receives the final baseline here.
        // Take A [2,4] and B [1,1] with every from 0: at j=1, A gives dbDiff 1 and s2 4, then B
        // gives dbDiff 0+2=2 and s2 6, with s1 5, so the baseline becomes -1.2. A becomes 0..2 and
        // -1.2..2.8.
        s0.get(n - 1).setFrom(offset);
        s0.get(n - 1).setTo(s0.get(n - 1).getFrom() + s0.get(n - 1).getTo());
        // offsetNone stacks each later series on top of the first, whose from already holds the
        // baseline, so in the example B becomes 2..3 and 2.8..3.8.
        return offsetNone(input);
    }
}
