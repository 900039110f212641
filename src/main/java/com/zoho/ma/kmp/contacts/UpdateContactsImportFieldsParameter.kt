/*
 * Holds a string-to-string field mapping and a subscription type for the import named by importId.
 */
package com.zoho.ma.kmp.contacts

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.contacts.datamodel.SubscriptionType

/**
 * subscriptionField defaults to null, and schedule defaults to true unless false is passed.
 */
class UpdateContactsImportFieldsParameter (
    portalId:String,
    workspaceId: String,
    val importId: String,
    val fieldMapping: Map<String, String>,
    val subscriptionType:SubscriptionType,
    val subscriptionField:String? = null,
    val schedule:Boolean = true
):BaseParameter(portalId,workspaceId)
