/*
 * Declares the callbacks that the rows of a ticket's conversation use to ask the hosting screen
 * for work: fetch attachments, reply, send a draft, delete a comment, load a thread, or change the
 * priority. The screen implements ThreadData, and the rows pass their adapter position so that the
 * screen can update the matching row.
 */
package com.zoho.deskportalsdk.android.contract;

import android.widget.TextView;

import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationResponse;

import java.util.ArrayList;
import java.util.List;

/** The ticket screens. */
public interface DeskTicketContract {
    /** A ticket's conversation: what its rows ask of the screen. */
    interface ThreadData {
        void getAttachment(ArrayList<DeskAttachmentResponse> attachments, String id1, String id2, int position, int type);

        /**
         * Reply with the conversation being answered and its row position, so the screen can
         * pre-fill from that conversation and refresh that row.
         */
        void callReply(DeskTicketConversationResponse conversation, int type, int eventType, int position);

        /**
         * Reply with only the type and event type, when there is no particular conversation to
         * answer.
         */
        void callReply(int type, int eventType);

        void sendDraft(String ticketId, String threadId, String htmlContent, List<DeskAttachment> attachment, int position);

        void deleteComment(String ticketId, String commentId, int position);

        void getThread(int pos, int adapterPos, String ticketId, String threadId);

        /**
         * The view that shows the old priority is passed along, so the screen can change or
         * restore it once the update is done.
         */
        void updatePriority(String ticketId, String newPriority, TextView prevPriorityView);
    }
}
