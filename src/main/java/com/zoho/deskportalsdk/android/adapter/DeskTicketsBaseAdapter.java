/*
 * Base for ticket list adapters that holds the ticket field definitions and finds the one named
 * "priority" among them, caching the first match until the definitions are replaced.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.android.network.DeskTicketFieldResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.ArrayList;

public abstract class DeskTicketsBaseAdapter extends DeskLoadmoreAdapter {

    protected DeskUtil deskUtil;
    /**
     * Held by reference, not copied; null until setDeskTicketFieldResponses is called.
     */
    protected ArrayList<DeskTicketFieldResponse> deskTicketFieldResponses;

    public DeskTicketsBaseAdapter(Context context, RecyclerView recyclerView, OnLoadMoreListener loadMoreListener) {

        super(recyclerView, loadMoreListener);
        deskUtil = DeskUtil.getInstance(context);

    }

    private DeskTicketFieldResponse priorityFieldResponse=null;
    /**
     * Returns the cached field if present; otherwise scans in order and caches the first field
     * named "priority". When none matches, null is returned and nothing is cached, so the next
     * call scans again.
     */
    public DeskTicketFieldResponse getPriorityResponse(){
        if(priorityFieldResponse!=null)
            return priorityFieldResponse;
        if(deskTicketFieldResponses!=null){
            for (DeskTicketFieldResponse ticketFieldResponse : deskTicketFieldResponses) {
                if ("priority".equals(ticketFieldResponse.getName())) {
                    priorityFieldResponse = ticketFieldResponse;
                    return priorityFieldResponse;
                }
            }
        }
        return null;
    }
    /**
     * Clearing the cached priority field makes the next lookup scan the new list; all rows are
     * then refreshed.
     */
    public void setDeskTicketFieldResponses(ArrayList<DeskTicketFieldResponse> deskTicketFieldResponses){
        this.deskTicketFieldResponses = deskTicketFieldResponses;
        priorityFieldResponse = null;
        notifyDataSetChanged();
    }
}
