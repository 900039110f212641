package com.zoho.deskportalsdk.android.viewmodel;

import android.net.Uri;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.k0_2;

import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import fg.m_2;
import fg.s_2;
import fg.t_2;

import java.util.List;

/**
 * <h1>DeskAddEditTicketViewModel</h1>
 * <p>ViewModel to add and edit tickets</p>
 */
public class DeskAddEditTicketViewModel extends i1_2 {

    private DeskBaseRepository mRepository;

    //Livedata
    private k0_2 uploadResponse;
    private j0_2 mThreadDetails;

    public void init(DeskBaseRepository repository) {
        mRepository = repository;
    }

    //Reply API
    public k0_2 reply(String entityId, String content, List<DeskAttachment> uploadDataList, boolean isDraft) {
        // Replies and drafts pass objectType 0, so their ids go under "uploads".
        s_2 body = formDataObject(content, isDraft, uploadDataList, 0);
        return mRepository.reply(entityId, body);
    }

    //Draft API
    public k0_2 updateDraft(String entityId, String threadId, String content, List<DeskAttachment> uploadDataList, boolean isDraft) {
        s_2 body = formDataObject(content, isDraft, uploadDataList, 0);
        return mRepository.updateDraft(entityId, threadId, body);
    }

    //Add Comment API
    public k0_2 addComment(String entityId, String content, List<DeskAttachment> uploadDataList) {
        // Comments pass objectType 1, so their ids go under "attachmentIds".
        s_2 body = formDataObject(content, false, uploadDataList, 1);
        return mRepository.addComment(entityId, body);
    }

    //Upload Attachments
    public k0_2 uploadAttachments(String authtoken, String filename, Uri uri, int requestCode) {
        return mRepository.uploadAttachment(authtoken, filename, uri, requestCode);
    }

    //Thread Details
    public j0_2 getThreadDetails(String ticketId, String threadId) {
        mThreadDetails = mRepository.getThreadDetails(ticketId, threadId);
        return mThreadDetails;
    }

    //Delete Comment
    public k0_2 deleteComment(String ticketId, String commentId) {
        return mRepository.deleteComment(ticketId, commentId);
    }

    //Update Comment
    public k0_2 updateComment(String ticketId, String commentId, String content, List<DeskAttachment> uploadDataList) {
        s_2 body = formDataObject(content, false, uploadDataList, 1);
        return mRepository.updateComment(ticketId, commentId, body);
    }

    /**
     * uploadDataList must be non-null, and an empty list still sends an empty array.
     */
    private s_2 formDataObject(String content, boolean isDraft, List<DeskAttachment> uploadDataList, int objectType) {
        s_2 body = new s_2();
        body.p("content", content);

        // isDraft is sent only when true. A false value leaves the key out rather than sending
        // false.
        if (isDraft) {
            body.n("isDraft", new t_2(isDraft));
        }

        m_2 attachIds = new m_2();
        for (int index = 0; index < uploadDataList.size(); index++) {
            attachIds.n(uploadDataList.get(index).getId());
        }
        // Only 1 selects "attachmentIds"; every other objectType uses "uploads".
        if (objectType == 1) {
            body.n("attachmentIds", attachIds);
        } else {
            body.n("uploads", attachIds);
        }

        return body;
    }
}
