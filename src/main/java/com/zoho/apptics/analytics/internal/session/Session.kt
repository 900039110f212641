/*
 * Holds one app session's timing and device snapshot as an engagement record. The tracker sets the
 * mutable fields at start and end. The record only serializes once both startTime and endTime are
 * nonzero.
 */
package com.zoho.apptics.analytics.internal.session

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

internal data class Session(
    val startTime: Long,
    val batteryIn: Int
): AppticsEngagement {
    /**
     * Stays 0 until the session is ended, so asJSON returns null for a session still open.
     */
    var endTime: Long = 0L
    var isFirstSession: Boolean = false
    var networkStatus: Int = -1
    var networkBandwidth: Int = 0
    var orientation: Int = -1
    var edge: String = ""
    var ram: String = ""
    var rom: String = ""
    var serviceProvider: String = ""
    var batteryOut = -1

    override fun type() = AppticsEngagementType.SESSION

    override fun asJSON(): JSONObject? {
        // Either time at 0 means the session is incomplete, and no payload is produced.
        return if(startTime != 0L && endTime != 0L){
            JSONObject()
                .apply {
                    put("firstsession", isFirstSession)
                    put("starttime", startTime)
                    put("endtime", endTime)
                    put("networkstatus", networkStatus)
                    put("networkbandwidth", networkBandwidth)
                    put("orientation", orientation)
                    put("edge", edge)
                    put("ram", ram)
                    put("rom", rom)
                    put("serviceprovider", serviceProvider)
                    put("batteryin", batteryIn)
                    put("batteryout", batteryOut)
                }
        } else{
            null
        }
    }

    /**
     * Length of the serialized JSON text, so an unfinished session reports 0.
     */
    override fun size(): Int {
        return asJSON()?.toString()?.length ?: 0
    }
}
