package com.zoho.deskportalsdk.android.viewmodel;

import android.net.Uri;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.k0_2;

import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import fg.m_2;
import fg.s_2;

import java.util.List;

/**
 * <h1>DeskAddEditCommunityViewModel</h1>
 * <p>ViewModel to add and edit topics and comments</p>
 */
public class DeskAddEditCommunityViewModel extends i1_2 {

    private DeskBaseRepository mRepository;

    //Livedata
    private k0_2 deskForumCommentResponse;
    private k0_2 uploadResponse;

    /**
     * init must run before any other call, or mRepository is null and the calls throw
     * NullPointerException.
     */
    public void init(DeskBaseRepository repository) {
        mRepository = repository;
    }

    //Upload Attachments
    public k0_2 uploadAttachments(String authToken, String fileName, Uri uri, int requestCode) {
        uploadResponse = mRepository.uploadCommunityAttachment(authToken, fileName, uri, requestCode);
        return uploadResponse;
    }

    //Add and Edit Community Comment
    public k0_2 addEditCommunityComment(long id, long threadId, long permalink, String content, List<DeskAttachment> attachments, int requestCode) {
        s_2 object = formDataObject(content, attachments);
        deskForumCommentResponse = mRepository.addEditCommunityComment(id, threadId, permalink, object, requestCode);
        return deskForumCommentResponse;
    }

    /**
     * attachmentList must be non-null. An empty list still sends an empty attachmentIds array, and
     * ids keep the list's order.
     */
    private s_2 formDataObject(String content, List<DeskAttachment> attachmentList) {
        s_2 formData = new s_2();

        formData.p("content", content);

        m_2 array= new m_2();
        for (int index=0; index < attachmentList.size(); index++) {
            array.n(attachmentList.get(index).getId());
        }

        formData.n("attachmentIds", array);

        return formData;
    }

}
