package com.zoho.ma.kmp.contacts

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.contacts.datamodel.SubscriptionType

/**
 * A class representing the parameters for adding a contact.
 *
 * @property emailAddress The email address of the contact.
 * @property mobile The mobile phone number of the contact.
 * @property firstName The first name of the contact.
 * @property lastName The last name of the contact.
 * @property emailFieldKey The field key for the email address.
 * @property firstNameFieldKey The field key for the first name.
 * @property lastNameFieldKey The field key for the last name.
 * @property mobileFieldKey The field key for the mobile phone number.
 * @property subscriptionType The subscription type of the contact.
 * @property topics The list of topics for the contact.
 * @property consent The consent status of the contact.
 * @property lawfulBasis The lawful basis for processing the contact's data.
 * @property channelId The channel ID of the contact.
 * @property sourceId The source ID of the contact.
 * @property lists The list of lists to which the contact belongs.
 * @property tags The list of tags associated with the contact.
 */
class AddContactParameter(
    val emailAddress: String? = null,
    val mobile: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val emailFieldKey: String? = null,
    val firstNameFieldKey: String? = null,
    val lastNameFieldKey: String? = null,
    val mobileFieldKey: String? = null,
    val subscriptionType: SubscriptionType = SubscriptionType.MARKETING,
    val topics: List<String> = emptyList(),
    val consent: Boolean? = null,
    val lawfulBasis: Int? = null,
    val channelId: String? = null,
    val sourceId: String? = null,
    val lists: List<String> = emptyList(),
    val tags: List<String> = emptyList(),
    portalId: String,
    workspaceId: String
) : BaseParameter(portalId = portalId, workspaceId = workspaceId)
