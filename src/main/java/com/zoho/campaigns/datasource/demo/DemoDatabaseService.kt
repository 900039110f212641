/*
 * Writes demo campaigns, mailing lists and roles to the database. Each list is delegated to its
 * module's DB utility along with the shared AppDatabaseService. A companion object keeps one
 * shared instance.
 */
package com.zoho.campaigns.datasource.demo

import com.zoho.campaigns.campaign.CampaignDBUtil
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.datasource.globalsearch.MailingListDBUtil
import com.zoho.campaigns.datasource.role.RoleDBUtil
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.role.model.Role

/**
 * The service holds no state besides the database service, so each insert depends only on its
 * argument and that service.
 */
class DemoDatabaseService(private val appDatabaseService: AppDatabaseService) : DemoDatabaseContract {

    override fun insertCampaigns(campaigns: List<Campaign>) {
        CampaignDBUtil.insertCampaigns(campaigns, null, appDatabaseService)
    }

    override fun insertMailingLists(mailingLists: List<MailingList>) {
        MailingListDBUtil.insertMailingLists(mailingLists, appDatabaseService)
    }

    override fun insertRolesAndPrivilege(roles: List<Role>) {
        // Only the role list is passed on; the method gives RoleDBUtil nothing else.
        RoleDBUtil.insertRoles(roles, appDatabaseService)
    }

    companion object {

        private var instance: DemoDatabaseContract? = null

        /**
         * Only the first call creates the service; an AppDatabaseService given on later calls is
         * not used, since the stored instance is returned.
         */
        fun newInstance(appDatabaseService: AppDatabaseService): DemoDatabaseContract {
            if (instance == null) {
                instance = DemoDatabaseService(appDatabaseService)
            }
            return instance!!
        }
    }
}
