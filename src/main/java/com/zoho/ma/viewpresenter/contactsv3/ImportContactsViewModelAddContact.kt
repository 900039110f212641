/*
 * Builds an add-contact request from form values and the view model's field keys, then sends it
 * through contactsRepository. The outcome is published in contactsAdded. The first-name, last-name
 * and mobile keys are filled by onEditFieldsSuccess. If no edit-field load has succeeded, they
 * keep whatever value they held before. Both result handlers set isResponseReceived before
 * publishing a state.
 */
package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.NoNetworkError
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.TimeoutError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.contacts.AddContactParameter
import com.zoho.ma.kmp.contacts.datamodel.AddContactModel
import com.zoho.ma.kmp.contacts.datamodel.SubscriptionType
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoNetworkSnackBarError
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.viewpresenter.TimeoutStateError

suspend fun ImportContactsViewModel.addContact(
    email: String?,
    phone: String?,
    firstName: String?,
    lastName: String?,
    subscriptionType: SubscriptionType?,
    topicsIds: ArrayList<String>?,
    consent: Boolean?,
    lawfulBasisType: Int?,
    mailingListIds: ArrayList<String>?,
    tagIds: ArrayList<String>?,
    portalId: String,
    workSpaceId: String
) {
    // Null inputs get defaults. For example, subscriptionType null with tagIds null gives
    // MARKETING and an empty tag list. Consent and lawfulBasis are passed on as null.
    val addContactParameter = AddContactParameter(
        emailAddress = email,
        mobile = phone,
        firstName = firstName,
        lastName = lastName,
        emailFieldKey = "email", // email is sent as the default primary field
        firstNameFieldKey = firstNameFieldKey,
        lastNameFieldKey = lastNameFieldKey,
        mobileFieldKey = mobileFieldKey,
        subscriptionType = subscriptionType ?: SubscriptionType.MARKETING,
        topics = topicsIds ?: emptyList(),
        consent = consent,
        lawfulBasis = lawfulBasisType,
        lists = mailingListIds ?: emptyList(),
        tags = tagIds ?: emptyList(),
        portalId = portalId,
        workspaceId = workSpaceId
    )
    contactsRepository.addContact(
        addContactParameter,
        onSuccess = { onAddContactSuccess(it) },
        onError = { onAddContactError(it) }
    )
}

private fun ImportContactsViewModel.onAddContactSuccess(model: AddContactModel) {
    // This is set in both success and error paths, so it marks only that a reply came back, not
    // that it succeeded.
    isResponseReceived = true
    contactsAdded.value = DataState.Success(model)
}

private fun ImportContactsViewModel.onAddContactError(error: ZMAError) {
    isResponseReceived = true
    contactsAdded.value = when (error) {
        is NoNetworkError -> {
            NoNetworkSnackBarError()

        }

        is NoModulePermissionError -> {
            NoPrivilegeError()
        }

        is TimeoutError -> {
            TimeoutStateError()
        }

        is ServerError -> {
            // A blank server message turns into null. For example, "  " leaves FullScreenError
            // with no message string.
            DataState.FullScreenError(
                messageString = error.message.ifBlank { null }
            )
        }
        else -> {
            // Error kinds not matched above get a fixed English text instead of a resource.
            DataState.FullScreenError(messageString = "Something went wrong")
        }
    }
}
