/*
 * A ZMAError that carries the ID and name of the associated planner.
 */
package com.zoho.ma.kmp.emailcampaign

import com.zoho.ma.kmp.base.ZMAError

class PlannerAssociatedError(val plannerId: String,val plannerName:String):ZMAError()
