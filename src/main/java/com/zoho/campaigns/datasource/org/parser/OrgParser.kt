/*
 * Parses a portals response into a PortalInfo with the associated and invited portals plus the
 * default and API default portal ids, then delivers it to the get-portals callback. Unlike the
 * other parsers, it reads the arrays and entries with strict getters, so a missing key throws a
 * JSONException.
 */
package com.zoho.campaigns.datasource.org.parser

import com.zoho.campaigns.authentication.viewpresenter.portal.PortalInfo
import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.org.OrgDataContract
import com.zoho.campaigns.domain.role.model.Org
import org.json.JSONObject

class OrgParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    /**
     * Filled from the "portals" array, one Org per entry, in array order.
     */
    var associatePortal :ArrayList<Org> = arrayListOf()
    /**
     * Filled from the "invited_portals" array; this key must be present even when the array is
     * empty.
     */
    var invitedPortal :ArrayList<Org> = arrayListOf()

    companion object{
        const val PORTAL = "portals"
        const val INVITED_PORTAL = "invited_portals"
        const val ORG_ID = "org_id"
        const val PORTAL_NAME = "portal_name"
        const val DEFAULT_PORTAL = "default_portal"
        const val API_DEFAULT_PORTAL = "api_default_org"

    }


    override fun parseSuccess() {
        (callback as OrgDataContract.OnGetPortalsCallback).onGetPortalsSuccessful(
            parsePortalsInfoJSONObject(JSONObject(responseString)))
    }

    private fun parsePortalsInfoJSONObject(infoJSONObject: JSONObject): PortalInfo {
        val jsonArray = infoJSONObject.getJSONArray(PORTAL)
        if(jsonArray.length() > 0) {
            (0 until jsonArray.length()).forEach {
                val associatedPortalObject = jsonArray.getJSONObject(it)
                // Each entry must carry org_id and portal_name; getString throws if either is
                // missing.
                associatePortal.add(Org.getOrgObject(associatedPortalObject.getString(ORG_ID),associatedPortalObject.getString(PORTAL_NAME)))
            }
        }
        val jsonArr = infoJSONObject.getJSONArray(INVITED_PORTAL)
        if(jsonArr.length() > 0) {
            (0 until jsonArr.length()).forEach {
                val associatedPortalObject = jsonArr.getJSONObject(it)
                invitedPortal.add(Org.getOrgObject(associatedPortalObject.getString(ORG_ID),associatedPortalObject.getString(PORTAL_NAME)))
            }
        }

        // The two default ids use optString, so absent keys give empty strings instead of failing.
        return PortalInfo(associatePortal, invitedPortal, infoJSONObject.optString(
            DEFAULT_PORTAL), infoJSONObject.optString(
            API_DEFAULT_PORTAL))
    }
}
