/*
 * A mutable interval of two doubles with tests for inside, below and above. The bounds are kept in
 * the order given.
 */
package com.drararex.core.data.property;

public final class Range {

    private double from;
    private double to;

    /**
     * The bounds are not reordered, so from may exceed to; RangeKt.SortedRange orders them.
     */
    public Range(double from, double to){
        this.from = from;
        this.to = to;
    }


    /**
     * The interval is open at from and closed at to. For Range(1,5), contains(1) is false and
     * contains(5) is true.
     */
    public final boolean contains(double point){
        return point > from && point <= to;
    }

    public final double getFrom() {
        return from;
    }

    public final double getTo() {
        return to;
    }

    public final boolean isLarger(double point) {
        return point > to;
    }

    /**
     * Because contains excludes from, a point equal to from is neither smaller, contained nor
     * larger. For Range(1,5), 1 fails all three tests.
     */
    public final boolean isSmaller(double point) {
        return point < from;
    }

    public final void setFrom(double d) {
        from = d;
    }

    public final void setTo(double d) {
        to = d;
    }

}
