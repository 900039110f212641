/*
 * Declares three constants, COMPACT, CARD and FULL_CARD, with no fields.
 */
package com.zoho.campaigns.viewpresenter.campaign.list

enum class ListItemType {

    COMPACT, CARD, FULL_CARD

}
