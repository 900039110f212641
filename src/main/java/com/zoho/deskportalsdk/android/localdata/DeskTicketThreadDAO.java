/*
 * Abstract store for ticket threads, with lists keyed by ticket id and single threads by thread
 * id; subclasses supply every query. Its one concrete method, ticketThreadsSync, combines two of
 * those abstract calls to replace a ticket's threads wholesale.
 */
package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the threads of the user's tickets (DeskTicketThread). */
public abstract class DeskTicketThreadDAO {
    public abstract void deleteTicketThreads(long ticketId);

    public abstract DeskTicketThreadResponse getTicketThread(long threadId);

    public abstract List<DeskTicketThreadResponse> getTicketThreads(long ticketId);

    public abstract void insertTicketThread(DeskTicketThreadResponse deskTicketThreadResponse);

    public abstract void insertTicketThreads(List<DeskTicketThreadResponse> deskTicketThreadResponses);

    /** Replaces the stored rows with the given ones. */
    public void ticketThreadsSync(long ticketId, ArrayList<DeskTicketThreadResponse> deskTicketThreadResponses) {
        // Deleting first means threads missing from the new list do not survive; the insert then
        // adds only the given rows, so an empty list leaves the ticket with no threads.
        deleteTicketThreads(ticketId);
        insertTicketThreads(deskTicketThreadResponses);
    }

    public abstract int updateTicketThread(DeskTicketThreadResponse deskTicketThreadResponse);

    public abstract void deleteTicketThreads();
}
