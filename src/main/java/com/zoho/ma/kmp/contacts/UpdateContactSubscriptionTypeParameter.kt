/*
 * Pairs one lead id with the subscription type to set for it, scoped by portal and workspace ids.
 */
package com.zoho.ma.kmp.contacts

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.contacts.datamodel.SubscriptionType

class UpdateContactSubscriptionTypeParameter (
    portalId:String,
    workspaceId:String,
    val leadId:String,
    val subscriptionType: SubscriptionType
):BaseParameter(portalId,workspaceId)
