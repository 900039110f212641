/*
 * Maps a subscription status string to a label resource, a background colour and a text colour.
 * All three lookups follow the same rule: "marketing" and "non_marketing" get their own resources,
 * and any other value falls through to the unsubscribed ones.
 */
package com.zoho.ma.viewpresenter.contactdetail

import com.zoho.ma.R

object SubscriptionTypeHelper {

    val MARKETING = "marketing"
    val NON_MARKETING = "non_marketing"
    val UN_SUBSCRIBED = "unsubscribe"

    fun getSubscriptionText(status: String): Int {
        return when (status) {
            MARKETING -> R.string.label_marketing
            NON_MARKETING -> R.string.label_non_marketing
            else -> R.string.status_unsubscribed
        }
    }

    fun getSubscriptionTypeTextBackGround(status: String): Int {
        return when (status) {
            MARKETING -> R.color.contact_detail_marketing_background
            NON_MARKETING -> R.color.contact_detail_nonMarketing_background
            else -> R.color.contact_detail_unSubscribed_background
        }
    }

    fun getSubscriptionTypeTextColor(status: String): Int {
        return when (status) {
            MARKETING -> R.color.ref_green_700
            NON_MARKETING -> R.color.sys_mint_600
            else -> R.color.ref_red_700
        }
    }

    /**
     * Unlike the getters above, an unknown status such as "foo" returns false here.
     */
    fun isValidSubscriptionProvided(status: String): Boolean {
        return status == MARKETING || status == NON_MARKETING || status == UN_SUBSCRIBED
    }
}
