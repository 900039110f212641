/*
 * Sends ticket actions to the repository: closing, priority changes and comment deletion. init
 * must run first.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

public class DeskTicketUpdateViewModel extends ViewModel {
    private DeskBaseRepository repository;

    public void init(DeskBaseRepository ticketRepository) {
        this.repository = ticketRepository;
    }

    public void closeTicket(String ticketId) {
        // Closes with a null reason. The LiveData returned by the repository is discarded here and
        // in updatePriority, so callers get no result.
        repository.closeTicket(ticketId, null);
    }

    public void updatePriority(String ticketId, String priority) {
        repository.updatePriority(ticketId, priority);
    }

    public MutableLiveData deleteComment(String ticketID, String commentID) {
        return repository.deleteComment(ticketID, commentID);
    }
}
