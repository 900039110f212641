/*
 * Preset DataState.FullScreenError for a network failure, fixing the check-network and
 * connection-error strings and a no-network icon. Every constructor argument is constant, so
 * instances differ only by type parameter.
 */
package com.zoho.ma.viewpresenter;

import com.zoho.ma.R;

public final class NoNetworkStateError<T> extends DataState.FullScreenError<T> {
    public static final int $stable = 8;

    public NoNetworkStateError() {
        super(Integer.valueOf(R.string.please_check_your_network_settings_and_try_again), new Integer[0], new Integer[0], new String[0], new String[0], Integer.valueOf(R.string.error_connection_error), true, null, false, Integer.valueOf(R.drawable.no_network_24), null, false, false, false, null, false);
    }
}
