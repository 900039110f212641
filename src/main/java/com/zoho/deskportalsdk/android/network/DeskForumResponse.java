/*
 * Models one community topic as Gson reads it: the server's keys fill the text, type, status,
 * category, creator, times, counts, attachments and the user's vote, follow and lock flags. Absent
 * keys leave numbers at 0, booleans false and objects null. isContentLoaded is the one field with
 * no annotation.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A community topic: what it says, who wrote it, its counts, and the user's vote and following. */
public class DeskForumResponse {
    @SerializedName("id")
    private long id;
    @SerializedName("subject")
    private String subject;
    @SerializedName("content")
    private String content;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private String status;
    @SerializedName("categoryId")
    private long categoryId;
    /**
     * A nested object parsed into DeskForumCreator; null when the JSON has no creator key, so
     * check it before reading the author's name.
     */
    @SerializedName("creator")
    private DeskForumCreator creator;
    /**
     * Times stay as the server's strings; nothing here parses or compares them.
     */
    @SerializedName("createdTime")
    private String createdTime;
    @SerializedName("latestCommentTime")
    private String latestCommentTime;
    /**
     * The counts are the server's numbers at fetch time; the setters change only this object, and
     * a missing key leaves 0.
     */
    @SerializedName("commentCount")
    private int commentCount;
    @SerializedName("likeCount")
    private int likeCount;
    @SerializedName("followersCount")
    private int followersCount;
    /**
     * Null, not empty, when the response omits attachments.
     */
    @SerializedName("attachments")
    private List<DeskAttachmentResponse> attachments;
    @SerializedName("isVoted")
    private boolean isVoted;
    @SerializedName("isFollowing")
    private boolean isFollowing;
    /**
     * Read as given; no method here blocks edits when the topic is locked.
     */
    @SerializedName("isLocked")
    private boolean isLocked;
    /**
     * Not annotated, so Gson fills it only from a JSON key named isContentLoaded; otherwise it
     * stays false until isContentLoaded(boolean) sets it.
     */
    private boolean isContentLoaded;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public DeskForumCreator getCreator() {
        return creator;
    }

    public void setCreator(DeskForumCreator creator) {
        this.creator = creator;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getLatestCommentTime() {
        return latestCommentTime;
    }

    public void setLatestCommentTime(String latestCommentTime) {
        this.latestCommentTime = latestCommentTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public List<DeskAttachmentResponse> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<DeskAttachmentResponse> attachments) {
        this.attachments = attachments;
    }

    public boolean isVoted() {
        return isVoted;
    }

    public void setVoted(boolean voted) {
        isVoted = voted;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    /**
     * A setter despite the is prefix: it overloads isFollowing() and differs only by taking the
     * new value.
     */
    public void isFollowing(boolean following) {
        isFollowing = following;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    /** Whether the topic's full content has been fetched (lists carry only a summary). */
    public boolean isContentLoaded() {
        return isContentLoaded;
    }

    /**
     * Setter for the loaded flag, named like the getter and told apart from it only by its
     * parameter.
     */
    public void isContentLoaded(boolean contentLoaded) {
        isContentLoaded = contentLoaded;
    }
}
