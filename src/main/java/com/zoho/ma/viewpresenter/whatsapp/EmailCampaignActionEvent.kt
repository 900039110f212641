/*
 * Holds one read-only status string and has no other state or behavior.
 */
package com.zoho.ma.viewpresenter.whatsapp

class EmailCampaignActionEvent(val status: String)
