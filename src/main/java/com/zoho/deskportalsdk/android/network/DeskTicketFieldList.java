package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * <p>This class will be used to parse Field List Response of Ticket Field API</p>
 */

public class DeskTicketFieldList {

    /**
     * Starts empty, so getData never returns null unless setData is given null.
     */
    @SerializedName("data")
    private ArrayList<DeskTicketFieldResponse> data = new ArrayList<>();

    public ArrayList<DeskTicketFieldResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskTicketFieldResponse> data) {
        this.data = data;
    }

}
