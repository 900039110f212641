/*
 * Holds the settings for the import named by importId: subscription type, consent, lawful basis,
 * topics, target lists and field mappings, plus the portal and workspace ids passed on to
 * BaseParameter.
 */
package com.zoho.ma.kmp.contacts

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.contacts.datamodel.FieldsMapping
import com.zoho.ma.kmp.contacts.datamodel.SubscriptionType

/**
 * overwriteSubscriptionType defaults to false and consent to null, while topics, listIds and
 * fieldMapping have no defaults.
 */
class ImportContactsParameters(
    portalId:String,workspaceId:String,
    val importId: String,
    val lawFulBasis: String?,
    val subscriptionType: SubscriptionType,
    val overwriteSubscriptionType:Boolean = false,
    val consent: Boolean? = null,
    val topics: List<String>,
    val listIds: List<String>,
    val fieldMapping: List<FieldsMapping>
):BaseParameter(portalId, workspaceId)
