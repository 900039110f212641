/*
 * Preset DataState.FullScreenError for a timed-out request, fixing the retry-later and
 * connection-time-out strings and a connection icon. It carries no data, and every argument is
 * constant.
 */
package com.zoho.ma.viewpresenter;

import com.zoho.ma.R;

public final class TimeoutStateError<T> extends DataState.FullScreenError<T> {
    public static final int $stable = 8;

    public TimeoutStateError() {
        super(Integer.valueOf(R.string.error_error_occurred_please_retry_after_sometime), new Integer[0], new Integer[0], new String[0], new String[0], Integer.valueOf(R.string.connection_time_out), true, null, false, Integer.valueOf(R.drawable.connection_24), null, false, false, false, null, false);
    }
}
