/*
 * Sends requests to create or edit community comments and to upload their attachments, through the
 * repository given to init. init must run first, since every method dereferences that repository.
 * addEditCommunityComment turns the text and attachments into a JSON body; it and
 * uploadAttachments return the repository's LiveData and also keep it in a field.
 */
package com.zoho.deskportalsdk.android.viewmodel;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;

import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * <h1>DeskAddEditCommunityViewModel</h1>
 * <p>ViewModel to add and edit topics and comments</p>
 */
public class DeskAddEditCommunityViewModel extends ViewModel {

    private DeskBaseRepository mRepository;

    //Livedata
    private MutableLiveData deskForumCommentResponse;
    private MutableLiveData uploadResponse;

    public void init(DeskBaseRepository repository) {
        mRepository = repository;
    }

    //Upload Attachments
    public MutableLiveData<DeskModelWrapper<DeskAttachment>> uploadAttachments(String authToken, String fileName, Uri uri, int requestCode) {
        uploadResponse = mRepository.uploadCommunityAttachment(authToken, fileName, uri, requestCode);
        return uploadResponse;
    }

    //Add and Edit Community Comment
    public MutableLiveData<DeskModelWrapper<DeskForumCommentResponse>> addEditCommunityComment(long id, long threadId, long permalink, String content, List<DeskAttachment> attachments, int requestCode) {
        JsonObject object = formDataObject(content, attachments);
        // id, threadId and permalink pass through unchanged; only content and attachments go into
        // the JSON body.
        deskForumCommentResponse = mRepository.addEditCommunityComment(id, threadId, permalink, object, requestCode);
        return deskForumCommentResponse;
    }

    /**
     * Builds {content, attachmentIds} with the ids in list order; attachments with ids 11 and 12
     * give [11, 12]. An empty list still sends an empty array rather than dropping the key.
     */
    private JsonObject formDataObject(String content, List<DeskAttachment> attachmentList) {
        JsonObject formData = new JsonObject();

        formData.addProperty("content", content);

        JsonArray array= new JsonArray();
        for (int index=0; index < attachmentList.size(); index++) {
            array.add(attachmentList.get(index).getId());
        }

        formData.add("attachmentIds", array);

        return formData;
    }

}
