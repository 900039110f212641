/*
 * A singleton formatter whose toDuration returns the number as plain decimal text, so 90 becomes
 * "90". It also keeps a private list of unit names ordered from year down to second, next to an
 * empty list of times.
 */
package com.drararex.core.jsonparser.formatter;

import kotlin.collections.CollectionsKt;

import java.util.List;


public final class TimeAgo {

    public static final TimeAgo INSTANCE = new TimeAgo();

    private static final List<Long> times;

    private static final List<String> timesString;

    public static final int $stable;

    static {
        times = CollectionsKt.emptyList();
        timesString = CollectionsKt.listOf(new String[]{"year", "month", "week", "day", "hour", "minute", "second"});
        $stable = 8;
    }

    private TimeAgo() {
    }

    public final String toDuration(long duration) {
        return String.valueOf(duration);
    }

}
