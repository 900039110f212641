package com.zoho.charts.plot.components;

import com.zoho.charts.plot.charts.ZChart;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The date-time scale: values are milliseconds; ticks fall on whole units (second ... year) of
 * the interval type, which AUTO mode picks from the range shown.
 */
public class TimeScale extends AxisScaleBase {

    public enum TimeScaleMode {
        AUTO, FIXED
    }

    public enum IntervalType {
        SECOND, MINUTE, HOUR, DAY, WEEK, MONTH, YEAR
    }

    public String timeZone = TimeZone.getDefault().getID();
    public TimeScaleMode timeScaleMode = TimeScaleMode.AUTO;
    public IntervalType intervalType = IntervalType.DAY;

    /** The length of one unit of {@code type}, in milliseconds (months and years by their mean length). */
    public static double getValue(IntervalType type) {
        switch (type) {
            case SECOND:
                return 1000d;
            case MINUTE:
                return 60_000d;
            case HOUR:
                return 3_600_000d;
            case WEEK:
                return 7 * 86_400_000d;
            case MONTH:
                return 30.4375 * 86_400_000d;
            case YEAR:
                return 365.25 * 86_400_000d;
            case DAY:
            default:
                return 86_400_000d;
        }
    }

    /** The unit that splits min..max into at most about a dozen steps. */
    public IntervalType getAutoIntervalType(double min, double max) {
        double range = Math.abs(max - min);
        for (IntervalType type : IntervalType.values()) {
            if (range / getValue(type) <= 12) {
                return type;
            }
        }
        return IntervalType.YEAR;
    }

    /** A range in milliseconds as a count of interval units. */
    public double convertToNormalDate(double range) {
        return range / getValue(intervalType);
    }

    private Calendar truncate(double value) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        c.setTimeInMillis((long) value);
        switch (intervalType) {
            case YEAR:
                c.set(Calendar.MONTH, 0);
                // fall through
            case MONTH:
                c.set(Calendar.DAY_OF_MONTH, 1);
                // fall through
            case WEEK:
            case DAY:
                c.set(Calendar.HOUR_OF_DAY, 0);
                // fall through
            case HOUR:
                c.set(Calendar.MINUTE, 0);
                // fall through
            case MINUTE:
                c.set(Calendar.SECOND, 0);
                // fall through
            case SECOND:
            default:
                c.set(Calendar.MILLISECOND, 0);
                break;
        }
        if (intervalType == IntervalType.WEEK) {
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        }
        return c;
    }

    /** The start of the unit that holds {@code val}. */
    @Override
    public double getScaleMin(double val) {
        if (Double.isNaN(val) || Double.isInfinite(val)) {
            return val;
        }
        return truncate(val).getTimeInMillis();
    }

    /** The start of the unit after the one that holds {@code val} ({@code val} itself when on a boundary). */
    @Override
    public double getScaleMax(double val) {
        if (Double.isNaN(val) || Double.isInfinite(val)) {
            return val;
        }
        Calendar c = truncate(val);
        if (c.getTimeInMillis() == (long) val) {
            return val;
        }
        switch (intervalType) {
            case SECOND:
                c.add(Calendar.SECOND, 1);
                break;
            case MINUTE:
                c.add(Calendar.MINUTE, 1);
                break;
            case HOUR:
                c.add(Calendar.HOUR_OF_DAY, 1);
                break;
            case WEEK:
                c.add(Calendar.WEEK_OF_YEAR, 1);
                break;
            case MONTH:
                c.add(Calendar.MONTH, 1);
                break;
            case YEAR:
                c.add(Calendar.YEAR, 1);
                break;
            case DAY:
            default:
                c.add(Calendar.DAY_OF_MONTH, 1);
                break;
        }
        return c.getTimeInMillis();
    }

    @Override
    public void computeSize(ZChart chart, AxisBase axis, float requiredSpaceBeforeMin, float requiredSpaceAfterMax) {
    }

    @Override
    public void computeAxisValues(double yMin, double yMax, AxisBase axis) {
        axis.computeAxisValues();
    }
}
