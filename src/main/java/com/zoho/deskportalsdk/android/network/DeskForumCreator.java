/*
 * Holds the author of a topic or comment, filled by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle id, name and
 * photoUrl in the same order, because a Parcel is read back in the order it was written. CREATOR
 * is the static field Android looks up to rebuild instances.
 */
package com.zoho.deskportalsdk.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** Who wrote a community topic or comment. */
public class DeskForumCreator implements Parcelable {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("photoUrl")
    private String photoUrl;

    /**
     * No-argument constructor, which Gson can use and code can call to build an author by hand.
     */
    public DeskForumCreator() {
    }

    protected DeskForumCreator(Parcel in) {
        // Reads in the same order writeToParcel writes; changing one order without the other mixes
        // up the fields.
        id = in.readLong();
        name = in.readString();
        photoUrl = in.readString();
    }

    public static final Creator<DeskForumCreator> CREATOR = new Creator<DeskForumCreator>() {
        @Override
        public DeskForumCreator createFromParcel(Parcel in) {
            return new DeskForumCreator(in);
        }

        @Override
        public DeskForumCreator[] newArray(int size) {
            return new DeskForumCreator[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(photoUrl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
