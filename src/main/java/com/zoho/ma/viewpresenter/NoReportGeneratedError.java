/*
 * Preset DataState.FullScreenError for a report not yet generated, fixing the awaiting-data and
 * no-reports strings and icon while carrying caller-supplied data. It passes false where
 * NoReportGeneratedErrorWithRetry passes true.
 */
package com.zoho.ma.viewpresenter;

import com.zoho.ma.R;

public final class NoReportGeneratedError<T> extends DataState.FullScreenError<T> {
    public static final int $stable = 8;

    public NoReportGeneratedError(T data) {
        super(Integer.valueOf(R.string.awaiting_sufficient_data_for_report_generation_check_back_later), new Integer[0], new Integer[0], new String[0], new String[0], Integer.valueOf(R.string.stats_no_reports_generated_yet), false, data, false, Integer.valueOf(R.drawable.no_report_generated_24), null, false, false, false, null, false);
    }
}
