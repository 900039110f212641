package com.zoho.ma.compose

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel
import t0.w0_2

internal fun clearLawfulBasisErrorIfSelected(
    addContactViewModel: ImportContactsViewModel,
    lawfulBasisError: w0_2,
) {
    // A null selection leaves the flag as it was; it is never set to true here.
    if (addContactViewModel.selectedLawFillBasis.value != null) {
        lawfulBasisError.value = false
    }
}
