/*
 * Holds the overwrite flag, target list and topic ids, subscription type and optional numeric
 * dataProcBasis for the import named by importId.
 */
package com.zoho.ma.kmp.contacts

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.contacts.datamodel.SubscriptionType

/**
 * listIds and topicIds default to empty lists rather than null, and dataProcBasis defaults to
 * null.
 */
class UpdateContactsImportParameter(
    portalId:String,
    workspaceId:String,
    val importId:String,
    val isOverwrite: Boolean,
    val listIds: List<String> = emptyList(),
    val topicIds: List<String> = emptyList(),
    val subscriptionType: SubscriptionType,
    val dataProcBasis:Int? = null
):BaseParameter(portalId,workspaceId)
