/*
 * Passes a list page request to the lists repository with a ListsCompletionHandler that holds the
 * same start index, search string and continuation, so the handler can merge pages and resume the
 * waiting caller.
 */
package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.kmp.base.PaginationParameter
import com.zoho.ma.viewpresenter.DataState
import kotlin.coroutines.Continuation

class GetListsResultLambda(private val viewModel: ImportContactsViewModel, private val paginationParameter:PaginationParameter,
                          private val fromIndex:Int,
                           private val continuation: Continuation<DataState<MailingListUi>>,
                            private val searchString:String?) {

    suspend fun load(){
        viewModel.listsRepository.getLists(paginationParameter, ListsCompletionHandler(viewModel, fromIndex,continuation,searchString)
        )
    }

}
