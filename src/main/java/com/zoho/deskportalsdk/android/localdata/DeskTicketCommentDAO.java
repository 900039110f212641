/*
 * Declares the storage operations for ticket comments, which a concrete subclass implements. A
 * comment is addressed by its comment id, and a set of comments by its ticket id.
 * ticketCommentsSync replaces one ticket's comments with a delete followed by an insert.
 */
package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the comments of the user's tickets (DeskTicketComment). */
public abstract class DeskTicketCommentDAO {
    public abstract void deleteTicketComment(long commentId);

    public abstract void deleteTicketComments(long ticketId);

    public abstract DeskTicketCommentResponse getTicketComment(long commentId);

    public abstract List<DeskTicketCommentResponse> getTicketComments(long ticketId);

    public abstract void insertTicketComment(DeskTicketCommentResponse ticketComment);

    public abstract void insertTicketComments(List<DeskTicketCommentResponse> ticketComments);

    /** Replaces the stored rows with the given ones. */
    public void ticketCommentsSync(long ticketId, ArrayList<DeskTicketCommentResponse> ticketComments) {
        // Only this ticket's comments are deleted, so comments stored for other tickets stay.
        deleteTicketComments(ticketId);
        insertTicketComments(ticketComments);
    }

    public abstract void updateTicketComment(DeskTicketCommentResponse ticketComment);

    /**
     * With no id, this overload deletes the comments of every ticket.
     */
    public abstract void deleteTicketComments();
}
