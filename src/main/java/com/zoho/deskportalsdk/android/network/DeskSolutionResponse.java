/*
 * Holds one solution article as Gson maps it from the API's JSON, plus extra fields without
 * @SerializedName such as the row id, millisecond times and cached author details. Most getters
 * return fields as stored. getCreatedUserId and getCreatedUserName fall back to the nested author
 * and cache what they find, and getLikeOrDislike turns the myVote string into a number. These
 * three getters write into their fields, so the first call after author or myVote is set fixes the
 * cached value, and only a later setter call replaces it.
 */
package com.zoho.deskportalsdk.android.network;

import android.text.TextUtils;

import com.zoho.deskportalsdk.android.model.DeskArticleAuthor;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Data class to hold the Solution model from API response.
 */
public class DeskSolutionResponse {
    @SerializedName("answer")
    private String answer;

    /**
     * Starts as an empty list, so getAttachList returns an empty list rather than null unless
     * setAttachList is given null.
     */
    private List<DeskAttachmentResponse> attachList = new ArrayList<>();

    @SerializedName("author")
    private DeskArticleAuthor author;

    @SerializedName("categoryId")
    private long categoryId;

    @SerializedName("createdTime")
    private String createdTime;

    /**
     * -1 marks a time not yet given; no code here derives it from createdTime, so it stays -1
     * until setCreatedTimeInMillis is called, and modifiedTimeInMillis works the same way.
     */
    private long createdTimeInMillis = -1;

    /**
     * -1 means unknown, and getCreatedUserId treats it as the cue to read the id from author.
     */
    private long createdUserId = -1;

    private String createdUserName;

    @SerializedName("departmentId")
    private long departmentId;

    @SerializedName("dislikeCount")
    private int dislikeCount;

    @SerializedName("id")
    private long id;

    @SerializedName("isVoted")
    private boolean isVoted;

    @SerializedName("likeCount")
    private int likeCount;

    /**
     * 0 means neither vote; getLikeOrDislike writes 1 or 2 here when myVote is a known string.
     */
    private int likeOrDislike = 0;

    @SerializedName("modifiedTime")
    private String modifiedTime;

    private long modifiedTimeInMillis = -1;

    @SerializedName("myVote")
    private String myVote;

    private int rowId;

    @SerializedName("summary")
    private String summary;

    @SerializedName("title")
    private String title;

    public String getAnswer() {
        return answer;
    }

    public List<DeskAttachmentResponse> getAttachList() {
        return attachList;
    }

    public DeskArticleAuthor getAuthor() {
        return author;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public long getCreatedTimeInMillis() {
        return createdTimeInMillis;
    }

    public long getCreatedUserId() {
        // The fallback runs only for a -1 id with an author present: -1 with an author whose id is
        // 42 stores and returns 42. With no author the result stays -1, and an id set earlier is
        // never replaced.
        if(createdUserId == -1 && author != null) {
            createdUserId = author.getId();
        }

        return  createdUserId;
    }

    public String getCreatedUserName() {
        // TextUtils.isEmpty treats both null and "" as missing, so either takes the author's name
        // when an author exists.
        if(TextUtils.isEmpty(createdUserName) && author != null) {
            createdUserName = author.getName();
        }

        return createdUserName;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public long getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLikeOrDislike() {
        // Maps "liked" to 1 and "disliked" to 2 and stores the result. Any other myVote, including
        // null, returns the stored value, which is 0 unless setLikeOrDislike or an earlier call
        // changed it.
        if("liked".equals(myVote)) {
            likeOrDislike = 1;
        } else if("disliked".equals(myVote)) {
            likeOrDislike = 2;
        }
        return likeOrDislike;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public long getModifiedTimeInMillis() {
        return modifiedTimeInMillis;
    }

    public String getMyVote() {
        return myVote;
    }

    public int getRowId() {
        return rowId;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIsVoted() {
        return isVoted;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAttachList(List<DeskAttachmentResponse> attachList) {
        this.attachList = attachList;
    }

    public void setAuthor(DeskArticleAuthor author) {
        this.author = author;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatedTimeInMillis(long createdTimeInMillis) {
        this.createdTimeInMillis = createdTimeInMillis;
    }

    public void setCreatedUserId(long createdUserId) {
        this.createdUserId = createdUserId;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsVoted(boolean isVoted) {
        this.isVoted = isVoted;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeOrDislike(int likeOrDislike) {
        this.likeOrDislike = likeOrDislike;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setModifiedTimeInMillis(long modifiedTimeInMillis) {
        this.modifiedTimeInMillis = modifiedTimeInMillis;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
