/*
 * Sets the lawful basis error flag to false once the view model holds a selected basis; while
 * nothing is selected, the flag keeps its value.
 */
package com.zoho.ma.compose

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel
import androidx.compose.runtime.MutableState

internal fun clearLawfulBasisErrorIfSelected(
    addContactViewModel: ImportContactsViewModel,
    lawfulBasisError: MutableState<Any?>,
) {
    if (addContactViewModel.selectedLawFillBasis.value != null) {
        lawfulBasisError.value = false
    }
}
