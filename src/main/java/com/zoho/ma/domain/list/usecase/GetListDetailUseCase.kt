/*
 * Fetches the detail of a single list through ListsRepository.getListDetail. The suspending invoke
 * hands the ApiResult to the listener and returns nothing itself.
 */
package com.zoho.ma.domain.list.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.list.ListsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetListDetailUseCase(private val listsRepository: ListsRepository) {

    suspend operator fun invoke(params: GetListDetailUseCaseParams
        , onCompleteListener: OnCompleteListener<in ApiResult<Success<Any>, Error>>) {
        // Unlike the leads use cases, this call takes no date range. Only requestType and listId
        // are forwarded, along with two empty strings.
        listsRepository.getListDetail(params.requestType, params.listId, "", "", onCompleteListener::onResult)
    }

    class GetListDetailUseCaseParams(val requestType: RequestType, portalId: String, workspaceId: String, val listId: String) : UseCaseParams(portalId, workspaceId)
}
