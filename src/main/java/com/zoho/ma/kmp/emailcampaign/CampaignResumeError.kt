/*
 * Wraps a message string as a ZMAError for a failed campaign resume.
 */
package com.zoho.ma.kmp.emailcampaign

import com.zoho.ma.kmp.base.ZMAError

class CampaignResumeError(val errorMessage:String): ZMAError()
