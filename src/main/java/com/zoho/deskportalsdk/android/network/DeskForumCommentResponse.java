/*
 * Models a forum comment or reply that Gson fills from JSON and that can be passed between Android
 * components as a Parcelable. Replies nest as the same type. Fields without @SerializedName
 * (content-loaded flag, forum id, reply flag, comment id) are set through setters after parsing.
 * The parcel carries only id, creation time, content, attachments and creator, read back in that
 * same order, so everything else returns to its initial value in a rebuilt copy.
 */
package com.zoho.deskportalsdk.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains Forum Comment or Reply response data from network call
 *
 */
public class DeskForumCommentResponse implements Parcelable {

    @SerializedName("id")
    private long id;

    @SerializedName("createdTime")
    private String createdTime;

    @SerializedName("modifiedTime")
    private String modifiedTime;

    @SerializedName("status")
    private String status;

    @SerializedName("content")
    private String content;

    @SerializedName("attachments")
    private List<DeskAttachmentResponse> attachments = new ArrayList<>();

    @SerializedName("creator")
    private DeskForumCreator creator = new DeskForumCreator();

    /**
     * Has no initializer, so it stays null when the JSON has no "replies" key and after
     * unparcelling.
     */
    @SerializedName("replies")
    private List<DeskForumCommentResponse> replies;

    private boolean isContentLoaded = false;

    private long forumId = -1;

    private boolean isReply = false;

    /**
     * Stays -1 until setCommentId is called.
     */
    private long commentId = -1;

    /**
     * Constructor for the DeskForumCommentResponse
     */
    public DeskForumCommentResponse() {

    }

    /**
     * Reads in the exact order writeToParcel writes; modifiedTime, status, replies and the local
     * flags are not carried.
     */
    public DeskForumCommentResponse(Parcel in) {
        id = in.readLong();
        createdTime = in.readString();
        content = in.readString();
        // readList fills the empty list the field initializer already created, so the result holds
        // only the parcelled attachments.
        in.readList(attachments, DeskAttachmentResponse.class.getClassLoader());
        // Rebuilds the creator through its own Parcelable creator, replacing the default empty
        // DeskForumCreator.
        creator = in.readParcelable(DeskForumCreator.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setAttachments(List<DeskAttachmentResponse> attachments) {
        this.attachments = attachments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreator(DeskForumCreator creator) {
        this.creator = creator;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public List<DeskForumCommentResponse> getReplies() {
        return replies;
    }

    public void setReplies(List<DeskForumCommentResponse> replies) {
        this.replies = replies;
    }

    public long getId() {
        return id;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getContent() {
        return content;
    }

    public List<DeskAttachmentResponse> getAttachments() {
        return attachments;
    }

    public DeskForumCreator getCreator() {
        return creator;
    }

    public boolean isContentLoaded() {
        return isContentLoaded;
    }

    public void setContentLoaded(boolean contentLoaded) {
        isContentLoaded = contentLoaded;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }

    /**
     * Separates replies from top-level comments; it stays false unless setReply(true) is called.
     */
    public boolean isReply() {
        return isReply;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeLong(id);
        parcel.writeString(createdTime);
        parcel.writeString(content);
        parcel.writeList(attachments);
        // Passes the flags on so the creator writes itself with the same options.
        parcel.writeParcelable(creator, i);
    }

    public static final Creator<DeskForumCommentResponse> CREATOR = new Creator<DeskForumCommentResponse>() {
        @Override
        public DeskForumCommentResponse createFromParcel(Parcel in) {
            return new DeskForumCommentResponse(in);
        }

        @Override
        public DeskForumCommentResponse[] newArray(int size) {
            return new DeskForumCommentResponse[size];
        }
    };
}
