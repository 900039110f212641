/*
 * Loads the saved mailing lists through the use-case handler and turns them into a flat list of
 * row models for the selection screen. The view is kept in a nullable field, so attach must come
 * before start for a result to be shown, and a result that arrives after detach is dropped. The
 * row list opens with a create-list header, a create-list row and a select-list header. After
 * those come one row per mailing list, or a single empty-state row when the load reports no local
 * data.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection

import android.os.Bundle

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList
import com.zoho.campaigns.subscribers.mailinglist.list.domain.usecase.GetMailingLists
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels.CreateMailingListViewModel
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels.MailingListSelectionViewModelBase
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels.NoMailingListViewModel
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels.SectionHeaderViewModel
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels.SelectMailingListViewModel

class MailingListSelectionPresenter(val useCaseHandler: UseCaseHandler,
                                    val getMailingLists: GetMailingLists)
    : MailingListSelectionContract.Presenter {

    private var view: MailingListSelectionContract.View? = null

    override fun attach(view: MailingListSelectionContract.View) {
        this.view = view
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        useCaseHandler.execute(getMailingLists,
                GetMailingLists.RequestValue(RequestType.DATABASE_ONLY, 0, 0, ""),
                object : UseCase.UseCaseCallBack<GetMailingLists.ResponseValue>{
                    override fun onSuccess(response: GetMailingLists.ResponseValue) {
                        val viewModelListPrepared = prepareViewModelList(response.mailingLists)
                        this@MailingListSelectionPresenter.view?.onViewModelListPrepared(viewModelListPrepared)
                    }

                    // Only NO_LOCAL_DATA produces a list, and that list holds the empty-state row;
                    // for any other error type the view receives nothing.
                    override fun onError(appError: AppError) {
                        if (appError.errorType == ErrorType.NO_LOCAL_DATA){
                            val viewModelListPrepared = prepareViewModelList(null)
                            this@MailingListSelectionPresenter.view?.onViewModelListPrepared(viewModelListPrepared)
                        }
                    }
                })
    }

    /**
     * For example, two lists give five rows: header, create row, header, list A, list B. A null
     * argument gives four rows, the last being the empty-state row.
     */
    private fun prepareViewModelList(mailingLists: List<MailingList>?): List<MailingListSelectionViewModelBase> {
        val rv = ArrayList<MailingListSelectionViewModelBase>()
        rv.add(SectionHeaderViewModel(SectionHeaderViewModel.HeaderType.CREATE_MAILING_LIST))
        rv.add(CreateMailingListViewModel())
        rv.add(SectionHeaderViewModel(SectionHeaderViewModel.HeaderType.SELECT_MAILING_LIST))
        // A non-null but empty list adds no rows after the select header, so the empty-state row
        // appears only for null.
        if (mailingLists != null){
            for(mailingList in mailingLists){
                rv.add(SelectMailingListViewModel(mailingList))
            }
        }else{
            rv.add(NoMailingListViewModel())
        }
        return rv
    }

    override fun detach() {
        // The callbacks in start reach the view by safe call, so clearing it here turns late
        // results into no-ops.
        view = null
    }

    override fun destroy() {
    }
}
