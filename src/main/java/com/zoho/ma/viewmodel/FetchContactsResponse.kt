/*
 * Builds the paging params from fromIndex, limit and the selected filter's cvId, which is null
 * when filterData has no selection. It then converts the sort order and delegates to
 * getContactsFromServer.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.SortOrder
import com.zoho.ma.domain.contact.usecase.GetContactsUseCase
import com.zoho.ma.data.base.ApiResult

suspend fun ContactListViewModel.fetchContactsResponse(
    portalId: String,
    workspaceId: String,
    fromIndex: Int,
    limit: Int,
    reformattedSortBy: String,
    sortOrder: String?
): ApiResult<*, *> {
    // Fetch data from server
    val param = GetContactsUseCase.GetContactsParams(
        fromIndex,
        limit,
        filterData.value?.data?.selectedFilter?.cvId
    )

    // A non-null sortOrder must exactly match a SortOrder constant name, or valueOf throws; null
    // passes through as null.
    val sortOrderValue = sortOrder?.let { SortOrder.valueOf(it).value }


    return getContactsFromServer(
        portalId,
        workspaceId,
        param,
        reformattedSortBy,
        sortOrderValue
    )
}
