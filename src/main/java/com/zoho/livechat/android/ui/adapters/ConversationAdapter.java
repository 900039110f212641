/*
 * Binds a list of chats to RecyclerView rows. Each row inflates the conversation item layout, gets
 * a holder carrying the click listener, and is filled by the holder's render call.
 * syncConversation swaps in a new list and redraws all rows.
 */
package com.zoho.livechat.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.adapters.viewholder.ConversationViewHolder;
import com.zoho.livechat.android.ui.fragments.ConversationFragment;

import java.util.ArrayList;

public class ConversationAdapter extends RecyclerView.Adapter {

    private ArrayList<SalesIQChat> salesIQChats;
    private ConversationFragment.ConversationClickListener clickListener;

    public ConversationAdapter(ArrayList<SalesIQChat> list, ConversationFragment.ConversationClickListener listener){
        this.salesIQChats = list;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return salesIQChats != null ? salesIQChats.size() : 0;
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_conversation, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ConversationViewHolder.
        onBindViewHolder((ConversationViewHolder) holder, position);
    }

    public void onBindViewHolder(ConversationViewHolder holder, int position) {

        holder.render(salesIQChats.get(position));

    }

    public void syncConversation(ArrayList<SalesIQChat> chats){
        // The list is kept by reference, so later changes to it show after the next notify.
        this.salesIQChats = chats;
        notifyDataSetChanged();
    }
}
