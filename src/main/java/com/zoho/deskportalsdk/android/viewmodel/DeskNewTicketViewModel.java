/*
 * Supplies new-ticket and ticket-list screens with repository data: ticket fields, products,
 * departments, attachment upload, ticket creation, closing and priority changes. Departments are
 * fetched once and cached. The page-1 ticket list is cached, and the holder is passed back to the
 * repository when paging or refreshing. The other calls fetch anew each time. init must be called
 * first.
 */
package com.zoho.deskportalsdk.android.viewmodel;
import com.zoho.deskportalsdk.android.model.DeskDepartment;
import com.zoho.deskportalsdk.android.network.DeskProductResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketFieldResponse;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;

import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import com.google.gson.JsonObject;

public class DeskNewTicketViewModel extends ViewModel {
    private DeskBaseRepository mRepository;
    private MutableLiveData mTicketFielsList;
    private MutableLiveData mDepartments;
    private MutableLiveData ticketsResponse;

    public void init(DeskBaseRepository repository) {
        mRepository = repository;
    }

    public MutableLiveData<DeskModelWrapper<java.util.ArrayList<DeskTicketFieldResponse>>> getTicketsFieldsList(long departmentId) {
        return mRepository.getTicketFields(departmentId, false);
    }

    public MutableLiveData<java.util.ArrayList<DeskProductResponse>> getProductsList(long portalID) {
        return mRepository.getProducts(portalID);
    }

    public MutableLiveData<DeskModelWrapper<java.util.ArrayList<DeskDepartment>>> getDepartmentsList() {
        // Cached for the ViewModel's lifetime with no reset, so later calls return the first
        // holder.
        if (mDepartments == null) {
            mDepartments = mRepository.getDepartmentsList();
        }
        return mDepartments;
    }

    public MutableLiveData<DeskModelWrapper<DeskAttachment>> upload(String fileName, String filePathUri, Uri uri, int source) {
        return mRepository.uploadAttachment(fileName, filePathUri, uri, source);
    }

    /*Method used for create Tickets*/
    public MutableLiveData createNewTicket(JsonObject ticketFormData, boolean isDraft) {
        return mRepository.createNewTicket(ticketFormData, isDraft);
    }

    public MutableLiveData<DeskModelWrapper<Boolean>> closeTicket(String ticketId, String reason) {
        return mRepository.closeTicket(ticketId, reason);
    }

    public MutableLiveData updatePriority(String ticketId, String priority) {
        return mRepository.updatePriority(ticketId, priority);
    }

    public LiveData getTicketsList(int pageNo, boolean isForceRefresh) {
        // Fetches again when there is no holder, for any page above 1, or when isForceRefresh is
        // set, and the existing holder is passed to the repository. Example: page 1 twice without
        // a refresh fetches once, while page 2 always fetches.
        if (ticketsResponse == null || pageNo > 1 || isForceRefresh) {
            ticketsResponse = mRepository.getTickets(pageNo, ticketsResponse);
        }
        return ticketsResponse;
    }
}
