/*
 * Supplies the network layer's org and workspace ids from shared preferences; a missing org id
 * yields null, a missing workspace id "0".
 */
package com.zoho.campaigns.util

import android.content.Context
import com.zoho.campaigns.data.remote.AppNetworkService

class NetworkPayloadImpl(val context: Context): AppNetworkService.NetworkPayloadInterface {
    override fun getOrgId(): String? {
        return SharedPreferenceManager.getSharedPreference(context).getString("org_id", null)
    }

    override fun getWorkspaceId(): String? {
        return SharedPreferenceManager.getSharedPreference(context).getString("workspace_id", "0")
    }
}
