/*
 * Wraps the association map, kept in insertion order, into the all-association view state.
 */
package com.zoho.ma.viewmodel

internal suspend fun ContactDetailViewModel.postAllAssociationData(
    lisMap: LinkedHashMap<Int, ContactDetailViewModel.Association>,
) {
    allAssociationViewState.value =
        ContactDetailViewModel.AllAssociationData(lisMap)
}
