/*
 * Carries subscription plan details, possibly null, as this event's only payload.
 */
package com.zoho.campaigns.viewpresenter.main.events

import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails

class OnAccountInfoUpdatedEvent(val subscriptionPlanDetails: SubscriptionPlanDetails?)
