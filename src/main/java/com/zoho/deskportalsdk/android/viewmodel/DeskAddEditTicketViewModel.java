/*
 * Turns ticket replies, drafts and comments into JSON request bodies and forwards them to the
 * repository supplied by init, which must be called first. Attachment uploads, thread lookups and
 * comment deletion go to the same repository. Every method returns the repository's LiveData
 * directly, and only getThreadDetails also keeps its result in a field. formDataObject is the
 * shared body builder. The objectType each caller passes picks the attachment key: reply and
 * updateDraft send uploads, while addComment and updateComment send attachmentIds.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import androidx.lifecycle.MutableLiveData;

import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * <h1>DeskAddEditTicketViewModel</h1>
 * <p>ViewModel to add and edit tickets</p>
 */
public class DeskAddEditTicketViewModel extends ViewModel {

    private DeskBaseRepository mRepository;

    //Livedata
    private MutableLiveData uploadResponse;
    private LiveData mThreadDetails;

    public void init(DeskBaseRepository repository) {
        mRepository = repository;
    }

    //Reply API
    public MutableLiveData reply(String entityId, String content, List<DeskAttachment> uploadDataList, boolean isDraft) {
        // isDraft is forwarded, so a reply marked as a draft gets an isDraft flag in its body.
        JsonObject body = formDataObject(content, isDraft, uploadDataList, 0);
        return mRepository.reply(entityId, body);
    }

    //Draft API
    public MutableLiveData updateDraft(String entityId, String threadId, String content, List<DeskAttachment> uploadDataList, boolean isDraft) {
        JsonObject body = formDataObject(content, isDraft, uploadDataList, 0);
        return mRepository.updateDraft(entityId, threadId, body);
    }

    //Add Comment API
    public MutableLiveData addComment(String entityId, String content, List<DeskAttachment> uploadDataList) {
        // Comments never carry isDraft, and objectType 1 selects the attachmentIds key.
        JsonObject body = formDataObject(content, false, uploadDataList, 1);
        return mRepository.addComment(entityId, body);
    }

    //Upload Attachments
    public MutableLiveData uploadAttachments(String authtoken, String filename, Uri uri, int requestCode) {
        return mRepository.uploadAttachment(authtoken, filename, uri, requestCode);
    }

    //Thread Details
    public LiveData<DeskModelWrapper<DeskTicketThreadResponse>> getThreadDetails(String ticketId, String threadId) {
        mThreadDetails = mRepository.getThreadDetails(ticketId, threadId);
        return mThreadDetails;
    }

    //Delete Comment
    public MutableLiveData deleteComment(String ticketId, String commentId) {
        return mRepository.deleteComment(ticketId, commentId);
    }

    //Update Comment
    public MutableLiveData updateComment(String ticketId, String commentId, String content, List<DeskAttachment> uploadDataList) {
        JsonObject body = formDataObject(content, false, uploadDataList, 1);
        return mRepository.updateComment(ticketId, commentId, body);
    }

    /**
     * For content hi, isDraft true, attachment ids [7, 8] and objectType 0, the result is
     * {content: hi, isDraft: true, uploads: [7, 8]}. An empty attachment list still sends an empty
     * array.
     */
    private JsonObject formDataObject(String content, boolean isDraft, List<DeskAttachment> uploadDataList, int objectType) {
        JsonObject body = new JsonObject();
        body.addProperty("content", content);

        // isDraft is written only when true; false leaves the key out of the body entirely.
        if (isDraft) {
            body.add("isDraft", new JsonPrimitive(isDraft));
        }

        JsonArray attachIds = new JsonArray();
        for (int index = 0; index < uploadDataList.size(); index++) {
            attachIds.add(uploadDataList.get(index).getId());
        }
        // Any objectType other than 1 falls through to the uploads key.
        if (objectType == 1) {
            body.add("attachmentIds", attachIds);
        } else {
            body.add("uploads", attachIds);
        }

        return body;
    }
}
