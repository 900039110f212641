/*
 * Passes the add-contact form to the fragment's server submission. Field texts and error flags are
 * read once as plain values. Progress, switch and lawful basis error stay as MutableState so the
 * fragment can update them, and two suspend lambdas let it scroll the form.
 */
package com.zoho.ma.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

internal suspend fun submitAddContacts(
    fragment: AddContactsFragment,
    isMarketingSelected: Boolean,
    showProgressIndicator: MutableState<Boolean>,
    switchCheckedState: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    isEmailError: MutableState<Boolean>,
    isPhoneNumberError: MutableState<Boolean>,
    email: MutableState<String>,
    firstName: MutableState<String>,
    lastName: MutableState<String>,
    phoneNumber: MutableState<String>,
    lawfulBasisError: MutableState<Boolean>,
    scrollState: ScrollState,
    lawfulBasisPositionY: MutableState<Float>
) {
    fragment.addContactsToServer(
        isMarketingSelected,
        showProgressIndicator,
        switchCheckedState,
        snackbarHostState,
        isEmailError.value,
        isPhoneNumberError.value,
        email.value,
        firstName.value,
        lastName.value,
        phoneNumber.value,
        lawfulBasisError,
        // Scrolls back to the top of the form.
        {
            scrollState.animateScrollTo(0)
        },
        // Scrolls to the lawful basis field.
        {
            // The stored position is a Float, and toInt truncates it, so 312.7 scrolls to pixel
            // 312.
            scrollState.animateScrollTo(lawfulBasisPositionY.value.toInt())
        }
    )
}
