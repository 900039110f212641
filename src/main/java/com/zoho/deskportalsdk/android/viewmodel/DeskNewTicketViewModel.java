package com.zoho.deskportalsdk.android.viewmodel;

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

    public MutableLiveData getTicketsFieldsList(long departmentId) {
        return mRepository.getTicketFields(departmentId, false);
    }

    public MutableLiveData getProductsList(long portalID) {
        return mRepository.getProducts(portalID);
    }

    /**
     * Departments are fetched once and shared by every later call on this ViewModel.
     */
    public MutableLiveData getDepartmentsList() {
        if (mDepartments == null) {
            mDepartments = mRepository.getDepartmentsList();
        }
        return mDepartments;
    }

    public MutableLiveData upload(String fileName, String filePathUri, Uri uri, int source) {
        MutableLiveData uploadResponse = mRepository.uploadAttachment(fileName, filePathUri, uri, source);
        return uploadResponse;
    }

    /*Method used for create Tickets*/
    public MutableLiveData createNewTicket(JsonObject ticketFormData, boolean isDraft) {
        MutableLiveData ticketObject = mRepository.createNewTicket(ticketFormData, isDraft);
        return ticketObject;
    }

    public MutableLiveData closeTicket(String ticketId, String reason) {
        return mRepository.closeTicket(ticketId, reason);
    }

    public MutableLiveData updatePriority(String ticketId, String priority) {
        return mRepository.updatePriority(ticketId, priority);
    }

    /**
     * Page 1 reuses the held list unless a refresh is forced. Pages above 1 always fetch and pass
     * the current live data along. A forced refresh passes it too.
     */
    public LiveData getTicketsList(int pageNo, boolean isForceRefresh) {
        if (ticketsResponse == null || pageNo > 1 || isForceRefresh) {
            ticketsResponse = mRepository.getTickets(pageNo, ticketsResponse);
        }
        return ticketsResponse;
    }
}
