/*
 * Fetches the attachment of one of five entity kinds and caches the returned LiveData. The kind is
 * fixed by the type given to init. getAttachment calls the repository only when nothing is cached
 * yet or the cached wrapper carries an error model. Otherwise it returns the earlier LiveData,
 * even when different ids are passed.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

/**
 * <h1>DeskAttachmentsViewModel</h1>
 * <p>ViewModel class to fetch the attachments from server</p>
 */
public class DeskAttachmentsViewModel extends ViewModel {

    private int type;

    private DeskBaseRepository repository;

    //Live Data
    private MutableLiveData attachmentResponse;

    public void init(int type, DeskBaseRepository repository) {
        this.type = type;
        this.repository = repository;
    }

    /**
     * Calls API according to the type
     */
    public MutableLiveData<DeskModelWrapper<java.util.HashMap<?, ?>>> getAttachment(long entityId, long id, DeskAttachmentResponse attachmentResponse) {
        // A request still pending (value null) or one that succeeded is reused; only an error
        // model triggers a new call.
        if (this.attachmentResponse == null || (this.attachmentResponse.getValue() != null && ((DeskModelWrapper) this.attachmentResponse.getValue()).getErrorModel() != null)) {
            // Types 1 to 5 select getSolutionAttachment, getTopicAttachment,
            // getTopicCommentAttachment, getTicketThreadAttachment and getTicketCommentAttachment;
            // the first two ignore id. Any other type leaves the field unchanged, so a first call
            // with it returns null.
            switch (type) {
                case 1 : this.attachmentResponse = repository.getSolutionAttachment(entityId, attachmentResponse);
                    break;
                case 2 : this.attachmentResponse = repository.getTopicAttachment(entityId, attachmentResponse);
                    break;
                case 3 : this.attachmentResponse = repository.getTopicCommentAttachment(entityId, id, attachmentResponse);
                    break;
                case 4 : this.attachmentResponse = repository.getTicketThreadAttachment(entityId, id, attachmentResponse);
                    break;
                case 5 : this.attachmentResponse = repository.getTicketCommentAttachment(entityId, id, attachmentResponse);
                    break;
            }
        }
        return this.attachmentResponse;
    }
}
