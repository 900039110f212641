/*
 * Loads the lawful basis data for one portal and workspace through the view model's contacts
 * repository, then publishes the outcome to the view model's lawFillBasis state: a success that
 * wraps the loaded model, or a server error state.
 */
package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.contacts.ContactsRepository
import com.zoho.ma.kmp.topic.datamodel.LawFillBasisDataModel
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.ServerStateError

class GetLawfulBasisLambda(private val viewModel: ImportContactsViewModel, private val portalId:String,
    private val workSpaceId: String) {
    suspend fun load(){
        val repository: ContactsRepository = viewModel.contactsRepository
        repository.getLawFillBasis(BaseParameter(portalId, workSpaceId), { onLawfulBasisLoaded(viewModel, it) }, { onLawfulBasisError(viewModel, it) })
    }

    private fun onLawfulBasisError(model:ImportContactsViewModel,error: ZMAError) {
        // The error detail is dropped, so every failure produces the same state.
        model.lawFillBasis.value = ServerStateError()
    }

    private fun onLawfulBasisLoaded(model: ImportContactsViewModel,modal:LawFillBasisDataModel){
        model.lawFillBasis.value = DataState.Success(modal)
    }


}
