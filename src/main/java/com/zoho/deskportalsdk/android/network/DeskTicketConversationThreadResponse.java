package com.zoho.deskportalsdk.android.network;

import gg.b_2;

import org.json.JSONObject;

/**
 * <p>This class will be used to parse Ticket Thread Response in Ticket Conversation Response</p>
 */

public class DeskTicketConversationThreadResponse extends DeskTicketConversationResponse {
    @b_2("direction")
    private String direction;

    @b_2("responder")
    private DeskTicketResponder responder;

    @b_2("responderId")
    private String responderId;

    /**
     * responderId and responsderId are mapped as separate keys, so each keeps whichever value the
     * response supplies under that name.
     */
    @b_2("responsderId")
    private String responsderId;

    @b_2("isDraft")
    private boolean isDraft;

    @b_2("hasAttach")
    private boolean hasAttach;

    @b_2("from")
    private JSONObject from;

    @b_2("channel")
    private String channel;

    /**
     * Always returns null, unlike DeskTicketCommentResponse, which returns its mapped type.
     */
    @Override
    public String getType() {
        return null;
    }

    @Override
    public void setTicketId(long id) {

    }
}
