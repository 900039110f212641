package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskTicketResponse;

import java.util.List;

/** Reads and writes the user's tickets (DeskTickets). */
public abstract class DeskTicketDAO {
    public abstract void insertTicketsList(List<DeskTicketResponse> tickets);

    /** Replaces the stored tickets with the given ones. */
    public void ticketsSync(List<DeskTicketResponse> tickets) {
        deleteTicketsList();
        insertTicketsList(tickets);
    }

    public abstract int updateTicket(DeskTicketResponse ticket);

    public abstract void deleteTicketsList();

    public abstract List<DeskTicketResponse> getTickets();

    public abstract DeskTicketResponse getTicket(long ticketId);
}
