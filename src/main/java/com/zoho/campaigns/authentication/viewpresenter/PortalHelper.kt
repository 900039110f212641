/*
 * Stateless helpers over the portal display list that PortalListViewModel builds: counting
 * associated-portal rows, detecting invited ones, and saving a chosen portal's id and name to the
 * app's shared preferences.
 */
package com.zoho.campaigns.authentication.viewpresenter

import android.content.Context
import com.zoho.campaigns.util.SharedPreferenceManager

object PortalHelper {
    /**
     * Returns (count of AssociatedPortals items, index of the last one), and headers are not
     * counted; e.g. [header, A, A] gives (2, 2), while a list with none gives (0, -1).
     */
    fun getCountOfAssociatedPortals(portalList: List<PortalListViewModel.PortalBaseItem>): Pair<Int, Int> {
        var count = 0
        var associatedPortalHeaderPosition = -1
        for (i in portalList.indices){
            if(portalList[i] is PortalListViewModel.AssociatedPortals) {
                count++
                associatedPortalHeaderPosition = i
            }
        }
        return Pair(count, associatedPortalHeaderPosition)
    }

    fun isInvitedPortalAvailable(portalList: List<PortalListViewModel.PortalBaseItem>): Boolean {
        for (i in portalList.indices){
            if(portalList[i] is PortalListViewModel.InvitedPortals) {
                return true
            }
        }
        return false
    }

    /**
     * Writes portal.first under ORG_ID and portal.second under PORTAL_NAME; apply() saves in the
     * background without blocking.
     */
    fun setDefaultPortal(portalDetail: PortalListViewModel.PortalDetail, context: Context) {
        with(SharedPreferenceManager.getSharedPreference(context).edit()) {
            putString(PortalListViewModel.ORG_ID,portalDetail.portal.first)
            putString(PortalListViewModel.PORTAL_NAME,portalDetail.portal.second)
            apply()
        }
    }
}
