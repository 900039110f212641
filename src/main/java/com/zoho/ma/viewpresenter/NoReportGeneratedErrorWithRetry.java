/*
 * Same preset as NoReportGeneratedError, with the same strings, icon and caller-supplied data,
 * except that its seventh constructor argument is true instead of false.
 */
package com.zoho.ma.viewpresenter;

import com.zoho.ma.R;

public final class NoReportGeneratedErrorWithRetry<T> extends DataState.FullScreenError<T> {
    public static final int $stable = 8;

    public NoReportGeneratedErrorWithRetry(T data) {
        super(Integer.valueOf(R.string.awaiting_sufficient_data_for_report_generation_check_back_later), new Integer[0], new Integer[0], new String[0], new String[0], Integer.valueOf(R.string.stats_no_reports_generated_yet), true, data, false, Integer.valueOf(R.drawable.no_report_generated_24), null, false, false, false, null, false);
    }
}
