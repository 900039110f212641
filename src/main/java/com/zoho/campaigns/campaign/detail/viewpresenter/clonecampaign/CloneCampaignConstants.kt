/*
 * Holds the string keys for a clone request's fields. Subject, sender name, sender address and
 * reply-to each come in plain, A and B variants. The parent and cloned campaign keys map to
 * differently named strings.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign

interface CloneCampaignConstants {
    companion object {
        val CAMPAIGN_INFO = "campaigninfo"
        val CAMPAIGN_NAME = "campaignname"
        val SUBJECT = "subject"
        val SUBJECT_A = "subjecta"
        val SUBJECT_B = "subjectb"
        val FROM_NAME = "from_name"
        val FROM_NAME_A = "from_namea"
        val FROM_NAME_B = "from_nameb"
        val FROM_ADDRESS = "from_add"
        val FROM_ADDRESS_A = "from_adda"
        val FROM_ADDRESS_B = "from_addb"
        val REPLY_TO = "reply_to"
        val REPLY_TO_A = "reply_toa"
        val REPLY_TO_B = "reply_tob"
        /**
         * The parent key and the clone's key are separate entries, so a payload can carry both.
         */
        val PARENT_CAMPAIGN_KEY = "oldcampaignkey"
        val CLONED_CAMPAIGN_KEY = "campaignkey"
    }
}
