/*
 * Holds reach figures per channel plus a total, all stored as strings; it is a plain class, so it
 * has no generated equals.
 */
package com.zoho.campaigns.campaign.detail.domain.model

class CampaignReach(
     val emails: String,
     val twitter: String,
     val other: String,
     val total: String,
     val facebook: String,
     val linkedIn: String
)
