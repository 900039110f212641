/*
 * Clears the lawful basis error flag once a lawful basis is selected; when nothing is selected,
 * the flag keeps its current value.
 */
package com.zoho.ma.compose

import androidx.compose.runtime.MutableState
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel

internal fun clearLawfulBasisErrorWhenSelected(
    addContactViewModel: ImportContactsViewModel,
    lawfulBasisError: MutableState<Boolean>
) {
    if (addContactViewModel.selectedLawFillBasis.value != null) {
        lawfulBasisError.value = false
    }
}
