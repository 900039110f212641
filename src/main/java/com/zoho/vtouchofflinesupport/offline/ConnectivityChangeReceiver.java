/*
 * Turns connectivity broadcasts into signals for the offline queue: lost connectivity reports
 * false, and a network in the CONNECTED state reports true.
 */
package com.zoho.vtouchofflinesupport.offline;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class ConnectivityChangeReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        boolean noConn = extras.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY);


        NetworkInfo ni = (NetworkInfo) extras.get(ConnectivityManager.EXTRA_NETWORK_INFO);
        boolean conn = ni.getState().equals(NetworkInfo.State.CONNECTED);

        // The no-connectivity flag wins over the network state. Any other state, such as
        // CONNECTING, sends no signal.
        if(noConn){
            OfflineActionUtil.dataConnectionChanged(false);
        }else if(conn){
            OfflineActionUtil.dataConnectionChanged(true);
        }
    }
}
