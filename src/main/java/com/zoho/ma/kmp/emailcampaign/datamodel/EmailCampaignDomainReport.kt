/*
 * Immutable per-domain delivery figures: integer counts for sent, delivered, opened, clicked,
 * unsubscribed and bounced, with Double percentages except sent.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class EmailCampaignDomainReport(val domainName : String, val clickedCount : Int,val deliveredCount : Int, val bouncedPercentage: Double, val clickedPercentage : Double,val openedCount : Int, val unsubscribedCount : Int,val openedPercentage : Double,val unsubscribedPercentage : Double,val sentCount : Int,val deliveredPercentage : Double,val bouncedCount : Int)
