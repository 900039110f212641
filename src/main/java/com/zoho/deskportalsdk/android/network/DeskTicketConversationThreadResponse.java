/*
 * Gson model for a thread entry in a ticket conversation, holding direction, responder details and
 * ids, draft and attachment flags, sender data and channel. It extends
 * DeskTicketConversationResponse so threads and comments can share one list.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * <p>This class will be used to parse Ticket Thread Response in Ticket Conversation Response</p>
 */

public class DeskTicketConversationThreadResponse extends DeskTicketConversationResponse {
    @SerializedName("direction")
    private String direction;

    @SerializedName("responder")
    private DeskTicketResponder responder;

    @SerializedName("responderId")
    private String responderId;

    @SerializedName("responsderId")
    private String responsderId;

    @SerializedName("isDraft")
    private boolean isDraft;

    @SerializedName("hasAttach")
    private boolean hasAttach;

    @SerializedName("from")
    private JSONObject from;

    @SerializedName("channel")
    private String channel;

    @Override
    public String getType() {
        return null;
    }

    @Override
    public void setTicketId(long id) {

    }
}
