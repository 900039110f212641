/*
 * The modules that folders can belong to, plus ALL.
 */
package com.zoho.campaigns.base

enum class FolderModule{
    CAMPAIGN, MAILING_LIST ,SOCIAL,SMS,ALL
}
