package com.zoho.deskportalsdk.android.network;

import gg.b_2;

import java.util.ArrayList;

/**
 * <p>This class will be used to parse Field List Response of Ticket Field API</p>
 */

public class DeskTicketFieldList {

    /**
     * Starts empty, so getData never returns null unless setData is given null.
     */
    @b_2("data")
    private ArrayList<DeskTicketFieldResponse> data = new ArrayList<>();

    public ArrayList<DeskTicketFieldResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskTicketFieldResponse> data) {
        this.data = data;
    }

}
