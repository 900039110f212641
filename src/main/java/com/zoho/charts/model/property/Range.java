package com.zoho.charts.model.property;

/** A closed range of values [from, to] (a colour band of a colour axis). */
public class Range {

    public double from;
    public double to;

    public Range(double from, double to) {
        this.from = from;
        this.to = to;
    }

    public boolean contains(Double value) {
        return value != null && value >= Math.min(from, to) && value <= Math.max(from, to);
    }
}
