/*
 * Preset DataState.FullScreenError for a lost connection that fixes the connection-lost string and
 * the no-network icon and carries no data. Unlike NoNetworkStateError, it passes null as its first
 * argument and false where that class passes true.
 */
package com.zoho.ma.viewpresenter;

import com.zoho.ma.R;

public final class NoNetworkSnackBarError<T> extends DataState.FullScreenError<T> {
    public static final int $stable = 8;

    public NoNetworkSnackBarError() {
        super(null, new Integer[0], new Integer[0], new String[0], new String[0], Integer.valueOf(R.string.connection_lost_check_your_internet_connection), false, null, false, Integer.valueOf(R.drawable.no_network_24), null, false, false, false, null, false);
    }
}
