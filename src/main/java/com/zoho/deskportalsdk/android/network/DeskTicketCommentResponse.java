/*
 * Models one comment in a ticket's conversation list and keeps its data in two forms: the nested
 * objects Gson builds from JSON, and the flat fields attachmentsString, commenterName and
 * commenterPhotoURL. Each getter for one form fills itself from the other when it is empty, so an
 * object built from the flat fields yields the nested ones, and the reverse. Filled values are
 * stored, so only the first call converts, and later changes to the other form do not show up.
 */
package com.zoho.deskportalsdk.android.network;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * <p>This class will be used to parse Comment response in Ticket Conversations Response</p>
 */

public class DeskTicketCommentResponse extends DeskTicketConversationResponse {

    @SerializedName("attachments")
    private ArrayList<DeskAttachmentResponse> attachments = new ArrayList<>();

    @SerializedName("commentedTime")
    private String commentedTime;

    @SerializedName("commenter")
    private DeskTicketResponder commenter;

    @SerializedName("commenterId")
    private String commenterId;

    @SerializedName("content")
    private String content;

    @SerializedName("direction")
    private String direction;

    @SerializedName("id")
    private String id;

    @SerializedName("modifiedTime")
    private String modifiedTime;

    @SerializedName("type")
    private String type;

    /**
     * JSON text of the attachment list; getAttachments parses it and getAttachmentsString produces
     * it.
     */
    private String attachmentsString;

    private String commenterName;

    private String commenterPhotoURL;

    private int rowId;

    private long ticketId;

    public ArrayList<DeskAttachmentResponse> getAttachments() {
        // Parses only when the list is null or empty and the string holds text. An empty list with
        // a non-empty attachmentsString is replaced by the parsed list, while an empty list with
        // no string is returned as is.
        if(attachments == null || (attachments != null && attachments.isEmpty())) {
            if(!TextUtils.isEmpty(attachmentsString)) {
                // The TypeToken subclass keeps the generic element type, so Gson builds
                // DeskAttachmentResponse items rather than plain maps.
                Type type = new TypeToken<ArrayList<DeskAttachmentResponse>>() {}.getType();
                Gson gson = new Gson();
                this.attachments = (ArrayList<DeskAttachmentResponse>) gson.fromJson(attachmentsString, type);
            }
        }
        return attachments;
    }

    public String getAttachmentsString() {
        // Serializes only when the string is null or empty and the list has items; an empty or
        // null list leaves the string unchanged.
        if(TextUtils.isEmpty(attachmentsString) && attachments != null && attachments.size() > 0) {
            Type type = new TypeToken<ArrayList<DeskAttachmentResponse>>() {}.getType();
            Gson gson = new Gson();
            attachmentsString = gson.toJson(attachments);
        }
        return attachmentsString;
    }

    public String getCommentedTime() {
        return commentedTime;
    }

    public DeskTicketResponder getCommenter() {
        // When no commenter was parsed, builds one from the flat name and photo fields, which may
        // be null. It keeps the new object, so later calls return the same instance.
        if(commenter == null) {
            commenter = new DeskTicketResponder();
            commenter.setName(commenterName);
            commenter.setPhotoURL(commenterPhotoURL);
        }
        return commenter;
    }

    public String getCommenterId() {
        return commenterId;
    }

    public String getCommenterName() {
        // Copies the name out of commenter when the flat field is null or empty;
        // getCommenterPhotoURL does the same for the photo.
        if(TextUtils.isEmpty(commenterName) && commenter != null) {
            commenterName = commenter.getName();
        }
        return commenterName;
    }

    public String getCommenterPhotoURL() {
        if(TextUtils.isEmpty(commenterPhotoURL) && commenter != null) {
            commenterPhotoURL = commenter.getPhotoURL();
        }
        return commenterPhotoURL;
    }

    public String getContent() {
        return content;
    }

    public String getDirection() {
        return direction;
    }

    public String getId() {
        return id;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public int getRowId() {
        return rowId;
    }

    public long getTicketId() {
        return ticketId;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setAttachments(ArrayList<DeskAttachmentResponse> attachments) {
        this.attachments = attachments;
    }

    public void setAttachmentsString(String attachmentsString) {
        this.attachmentsString = attachmentsString;
    }

    public void setCommentedTime(String commentedTime) {
        this.commentedTime = commentedTime;
    }

    public void setCommenter(DeskTicketResponder commenter) {
        this.commenter = commenter;
    }

    public void setCommenterId(String commenterId) {
        this.commenterId = commenterId;
    }

    public void setCommenterName(String commenterName) {
        this.commenterName = commenterName;
    }

    public void setCommenterPhotoURL(String commenterPhotoURL) {
        this.commenterPhotoURL = commenterPhotoURL;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    @Override
    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
