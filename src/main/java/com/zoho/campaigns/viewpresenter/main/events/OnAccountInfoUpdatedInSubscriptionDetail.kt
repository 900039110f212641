/*
 * Holds possibly null subscription plan details as the single value this event carries.
 */
package com.zoho.campaigns.viewpresenter.main.events

import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails

class OnAccountInfoUpdatedInSubscriptionDetail(val subscriptionPlanDetails: SubscriptionPlanDetails?)
