/*
 * Carries a tapped mailing list plus a mutable campaign-recipient flag that defaults to false.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.events

import com.zoho.campaigns.domain.mailinglist.model.MailingList

class MailingListClickedEvent(val mailingList: MailingList, var isCampaignRecipient: Boolean = false)
