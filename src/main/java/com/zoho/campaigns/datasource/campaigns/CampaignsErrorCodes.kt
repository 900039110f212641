/*
 * Holds numeric error codes for campaign operations.
 */
package com.zoho.campaigns.datasource.campaigns

class CampaignsErrorCodes {
    companion object{
        const val PRIVILEGE_ERROR = 6601
    }
}
