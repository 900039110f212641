/*
 * Models one community category that Gson fills from JSON and that can be passed between Android
 * components as a Parcelable. Field initializers give defaults (empty strings, zero counts, -1
 * ids, an empty child list), and these stay when Gson builds the object with the no-argument
 * constructor and a key is absent. Child categories are the same type, so writing and reading a
 * parcel recurse through the child list. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package com.zoho.deskportalsdk.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains Community response data from network call
 *
 */
public class DeskCommunityResponse implements Parcelable {

    @SerializedName("photoUrl")
    private String photoUrl = "";

    @SerializedName("isLocked")
    private boolean isCommunityLocked = false;

    @SerializedName("name")
    private String name = "";

    @SerializedName("description")
    private String description = "";

    @SerializedName("postCount")
    private int postCount = 0;

    @SerializedName("parentCategoryId")
    private long parentCategoryId = -1;

    @SerializedName("id")
    private long id = -1;

    @SerializedName("commentCount")
    private int commentCount = 0;

    @SerializedName("isFollowing")
    private boolean isFollowing;

    /**
     * Sub-categories from the "child" key; getForumCount takes its count from this list whenever
     * it is non-empty.
     */
    @SerializedName("child")
    private List<DeskCommunityResponse> childCategoryList = new ArrayList<>();

    /**
     * Not written to the parcel, so a copy rebuilt from one has 0 here.
     */
    private int rowId;

    private int subForumCount = 0;

    /**
     * Constructor for the DeskCommunityResponse
     */
    public DeskCommunityResponse() {
    }

    /**
     * Must read values in writeToParcel's order, since a mismatch would shift every later field.
     * isFollowing and rowId are not carried and keep their defaults.
     */
    public DeskCommunityResponse(Parcel in) {

        photoUrl = in.readString();
        // The boolean travels as a byte, with 1 for true, matching the cast in writeToParcel.
        isCommunityLocked = in.readByte() == 1;
        name = in.readString();
        description = in.readString();
        postCount = in.readInt();
        parentCategoryId = in.readLong();
        id = in.readLong();
        commentCount = in.readInt();
        subForumCount = in.readInt();
        // readList appends into the empty list the field initializer already created, so only the
        // parcelled children end up in it. The class loader lets nested entries be rebuilt as this
        // type.
        in.readList(childCategoryList, DeskCommunityResponse.class.getClassLoader());
    }

    public static final Creator<DeskCommunityResponse> CREATOR = new Creator<DeskCommunityResponse>() {
        @Override
        public DeskCommunityResponse createFromParcel(Parcel in) {
            return new DeskCommunityResponse(in);
        }

        @Override
        public DeskCommunityResponse[] newArray(int size) {
            return new DeskCommunityResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean isCommunityLocked() {
        return isCommunityLocked;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getPostCount() {
        return postCount;
    }

    public long getId() {
        return id;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public long getParentCategoryId() {
        return parentCategoryId;
    }

    public boolean getIsFollowing() {

        return isFollowing;
    }

    /**
     * Returns the same lock flag as isCommunityLocked, but boxed as a Boolean.
     */
    public Boolean isLocked() {
        return isCommunityLocked;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setCommunityLocked(boolean communityLocked) {
        isCommunityLocked = communityLocked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public void setParentCategoryId(long parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setIsFollowing(boolean isFollowing) {

        this.isFollowing = isFollowing;
    }

    public void setIsLocked(boolean isLocked) {
        this.isCommunityLocked = isLocked;
    }

    public void setChild(List<DeskCommunityResponse> childCategoryList) {
        this.childCategoryList = childCategoryList;
    }

    public List<DeskCommunityResponse> getChildCategoryList() {
        return childCategoryList;
    }

    public int getSubForumCount() {
        return subForumCount;
    }

    /**
     * Prefers the live child count. With 3 children it stores and returns 3, replacing any earlier
     * value; with no children it returns whatever subForumCount was set to, 0 by default.
     */
    public int getForumCount() {

        if (childCategoryList.size() > 0) {
            this.subForumCount = childCategoryList.size();
        }

        return subForumCount;
    }

    /**
     * Same effect as setSubForumCount, but getForumCount overrides the value whenever children
     * exist.
     */
    public void setForumCount(int subForumCount) {
        this.subForumCount = subForumCount;
    }

    public void setSubForumCount(int subForumCount) {
        this.subForumCount = subForumCount;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeString(photoUrl);
        parcel.writeByte((byte) (isCommunityLocked ? 1 : 0));
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeInt(postCount);
        parcel.writeLong(parentCategoryId);
        parcel.writeLong(id);
        parcel.writeInt(commentCount);
        parcel.writeInt(subForumCount);
        // writeList writes each child through its own writeToParcel, so nested category trees are
        // written recursively.
        parcel.writeList(childCategoryList);
    }
}
