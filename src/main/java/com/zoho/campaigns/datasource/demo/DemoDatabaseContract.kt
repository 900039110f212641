/*
 * Declares writes of demo campaigns, mailing lists and roles into the database, one list per call.
 */
package com.zoho.campaigns.datasource.demo

import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.role.model.Role

interface DemoDatabaseContract {

    fun insertCampaigns(campaigns: List<Campaign>)

    fun insertMailingLists(mailingLists: List<MailingList>)

    fun insertRolesAndPrivilege(roles: List<Role>)
}
