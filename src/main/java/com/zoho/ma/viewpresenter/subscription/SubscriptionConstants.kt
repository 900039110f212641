/*
 * Maps a license type and a numeric plan type to a localized plan label, reading strings through
 * an Android Context that Koin supplies. Bundle licenses only tell trial apart from non-trial,
 * while standalone licenses get one label per plan code. Anything unrecognized falls back to the
 * given plan name.
 */
package com.zoho.ma.viewpresenter.subscription

import android.content.Context
import com.zoho.ma.R
import org.koin.mp.KoinPlatform

object SubscriptionConstants {
    val PAY_AS_YOU_GO: Long = 1
    val STANDARD: Long = 2
    val PROFESSIONAL: Long = 3
    val TRIAL: Long = 4
    val FREE: Long = 5
    val STANDALONE = "Campaigns"
    val ZOHO_ONE = "ZohoOne"
    val CRM_PLUS = "CRMPlus"
    val MARKETING_PLUS = "MarketingPlus"
    const val NO_PLAN_TYPE: Long = -1
    /**
     * Fetches the Context from Koin on every call, so Koin must already hold a Context before any
     * label is built.
     */
    private fun getString(resId: Int) = KoinPlatform.getKoin().get<Context>().getString(resId)


    fun getPlanName(
        licenseType: String,
        planName: String,
        planType: Long,
    ): String {
        val isTrialPlan = planType == TRIAL
        return when (licenseType) {
            STANDALONE -> {
                when (planType) {
                    PAY_AS_YOU_GO -> getString(R.string.subscription_plan_pay_as_you_go)
                    TRIAL -> getString(R.string.label_trial)
                    FREE -> getString(R.string.subscription_plan_free)
                    STANDARD -> getString(R.string.label_standard)
                    PROFESSIONAL -> getString(R.string.label_professional)
                    else -> {
                        // Unknown codes, such as NO_PLAN_TYPE (-1), return planName unchanged.
                        planName
                    }
                }
            }

            CRM_PLUS -> {
                // Example: licenseType "CRMPlus" with planType 4 gives crm_plus_trial, and
                // planType 2 gives crm_plus.
                getString(if (isTrialPlan) R.string.crm_plus_trial else R.string.crm_plus)
            }

            MARKETING_PLUS -> {
                getString(if (isTrialPlan) R.string.marketing_plus_trial else R.string.marketing_plus)
            }

            ZOHO_ONE -> {
                getString(if (isTrialPlan) R.string.zoho_one_trial else R.string.zoho_one)
            }

            else -> {
                planName
            }
        }
    }

}
