/*
 * Backs a ticket conversation screen with repository data: ticket details, conversations by page,
 * single thread details, draft sending and comment deletion. Ticket details are fetched once and
 * cached, while conversations and threads are fetched on every call. sendDraft builds its body
 * through formDataObject. init must be called first.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationsResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketDetailResponse;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import androidx.lifecycle.MutableLiveData;

import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

public class DeskTicketConversationsViewModel extends ViewModel {
    private DeskBaseRepository repository;
    private LiveData mTicketDetails;
    private LiveData mThreadDetails;

    public void init(DeskBaseRepository repository) {
        this.repository = repository;
    }

    public LiveData<DeskTicketDetailResponse> getTicketDetails(String ticketId) {
        // Cached after the first call, so a later call with a different ticketId still returns the
        // first ticket's holder.
        if (mTicketDetails == null) {
            mTicketDetails = this.repository.getTicketDetails(ticketId);
        }
        return mTicketDetails;
    }

    public LiveData getTicketList(String ticketId) {
        return this.repository.getTicketList(ticketId);
    }

    public LiveData<DeskModelWrapper<DeskTicketConversationsResponse>> getConversationList(String ticketId, int pageNo) {
        return this.repository.getConversations(ticketId, pageNo);
    }

    public LiveData<DeskModelWrapper<DeskTicketThreadResponse>> getThreadDetails(String ticketId, String threadId) {
        // Each call fetches anew and overwrites mThreadDetails.
        mThreadDetails = this.repository.getThreadDetails(ticketId, threadId);
        return mThreadDetails;
    }

    public MutableLiveData sendDraft(String ticketID, String commentID, String draftContent, List<DeskAttachment> attachmentList) {
        // Passes isDraft as false, so the body carries no isDraft key, only content and uploads.
        return repository.updateDraft(ticketID, commentID, formDataObject(draftContent, false, attachmentList));
    }

    public MutableLiveData deleteComment(String ticketID, String commentID) {
        return repository.deleteComment(ticketID, commentID);
    }

    /**
     * To prepare the JsonBody
     *
     * @return JsonBody
     */
    private JsonObject formDataObject(String content, boolean isDraft, List<DeskAttachment> attachmentIds) {
        // isDraft is added only when true, and attachment ids go under uploads. attachmentIds must
        // be non-null, and an empty list yields an empty uploads array. Example: attachments with
        // ids 3 and 4 give uploads [3,4].
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("content", content);
        if (isDraft) {
            jsonBody.add("isDraft", new JsonPrimitive(isDraft));
        }
        JsonArray attachmentArray = new JsonArray();
        for (int i = 0; i < attachmentIds.size(); i++) {
            attachmentArray.add(attachmentIds.get(i).getId());
        }
        jsonBody.add("uploads", attachmentArray);
        return jsonBody;
    }

}
