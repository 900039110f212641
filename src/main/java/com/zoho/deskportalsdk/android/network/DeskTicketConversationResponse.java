package com.zoho.deskportalsdk.android.network;

/**
 * One entry of a ticket's conversation: a thread or a comment. Its "type" member tells which,
 * and storing it ties it to its ticket.
 */
public abstract class DeskTicketConversationResponse {
    public abstract String getType();

    public abstract void setTicketId(long ticketId);
}
