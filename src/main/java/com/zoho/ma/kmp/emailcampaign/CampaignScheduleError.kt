/*
 * Wraps a message string as a ZMAError for a failed campaign schedule.
 */
package com.zoho.ma.kmp.emailcampaign

import com.zoho.ma.kmp.base.ZMAError

class CampaignScheduleError(val errorMessage:String):ZMAError()
