/*
 * Carries an assignee's name and photo URL parsed from a ticket response and lets them travel
 * between Android components as a Parcelable.
 */
package com.zoho.deskportalsdk.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * <p>This class will be used to parse Assignee response in Ticket Response</p>
 */
public class DeskTicketAssignee implements Parcelable {

    @SerializedName("photoURL")
    private String photoURL;

    @SerializedName("assignee")
    private String assignee;

    public String getAssignee() {
        return assignee;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // The write order must match the read order in the Parcel constructor, photoURL first and
        // then assignee; changing one side alone swaps the two values.
        parcel.writeString(photoURL);
        parcel.writeString(assignee);

    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel; newArray only creates
     * a typed array of the requested size.
     */
    public static final Creator<DeskTicketAssignee> CREATOR = new Creator<DeskTicketAssignee>() {

        @Override
        public DeskTicketAssignee createFromParcel(Parcel parcel) {
            return new DeskTicketAssignee(parcel);
        }

        @Override
        public DeskTicketAssignee[] newArray(int i) {
            return new DeskTicketAssignee[i];
        }
    };

    public DeskTicketAssignee(Parcel parcel) {

        photoURL = parcel.readString();
        assignee = parcel.readString();

    }

    /**
     * No-argument constructor used when the object is built by Gson or filled through setters.
     */
    public DeskTicketAssignee() {
    }

}
