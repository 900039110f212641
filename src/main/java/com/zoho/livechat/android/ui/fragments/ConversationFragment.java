/*
 * Lists the stored chats newest first in a recycler view, leaving out the row whose chat id is the
 * temporary marker, and opens the chat screen for a tapped one. A single query method serves every
 * refresh: it rereads the table and keeps only the chats whose question or operator contains the
 * current search text. Refreshes run on creation, on resume, on each live chat broadcast received
 * while resumed, on network changes and on each search. Each refresh also toggles the empty view.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.adapters.ConversationAdapter;

import java.util.ArrayList;
import java.util.Locale;

/** The visitor's chats, newest first; a tap opens one, the search narrows them by question or operator. */
public class ConversationFragment extends BaseFragment {

    /** A tap on one of the chats. */
    public interface ConversationClickListener {
        void onChatClicked(SalesIQChat chat);
    }

    private ConversationAdapter adapter;
    private TextView emptyView;
    /**
     * Holds the trimmed, lower-cased search text, or null when there is no filter; only onSearch
     * sets it.
     */
    private String query;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_fragment_conversation, container, false);
        RecyclerView list = view.findViewById(R.id.siq_conversation_list);
        emptyView = view.findViewById(R.id.siq_conversation_empty);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passes the tapped chat's id to the chat screen as the "chid" extra.
        adapter = new ConversationAdapter(chats(), chat -> {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("chid", chat.getChid());
            startActivity(intent);
        });
        list.setAdapter(adapter);
        // Runs the query again so that the empty view matches the first list.
        refresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, new IntentFilter("receivelivechat"));
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
    }

    private ArrayList<SalesIQChat> chats() {
        ArrayList<SalesIQChat> chats = new ArrayList<>();
        // The "temp_chid" marker excludes a placeholder row, and the cursor is closed even if
        // building a chat throws.
        Cursor cursor = CursorUtility.INSTANCE.executeQuery(ZohoLDContract.ChatConversation.TABLE, null, "CHATID<>?", new String[]{"temp_chid"}, null, null, "TIME DESC", null);
        try {
            while (cursor.moveToNext()) {
                SalesIQChat chat = new SalesIQChat(cursor);
                // With the query "refund", a chat whose question is "Refund status" passes, and so
                // does one whose operator name contains the word; chats with neither value set
                // drop out.
                if (query == null || matches(chat.getQuestion()) || matches(chat.getAttender())) {
                    chats.add(chat);
                }
            }
        } finally {
            cursor.close();
        }
        return chats;
    }

    private boolean matches(String text) {
        // Lowers the text with the same default locale as the query, so the comparison ignores
        // case; null text never matches.
        return text != null && text.toLowerCase(Locale.getDefault()).contains(query);
    }

    private void refresh() {
        // Calls made before the view exists, such as a search or a network change, are skipped;
        // the query stays set and applies at the next refresh.
        if (adapter == null) {
            return;
        }
        ArrayList<SalesIQChat> chats = chats();
        adapter.syncConversation(chats);
        if (emptyView != null) {
            emptyView.setVisibility(chats.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** The search shows once there are chats to search. */
    public boolean canShowSearch() {
        // Evaluates as (the adapter has rows) or (a query is set), so the search stays available
        // even when a search has filtered every chat away.
        return adapter != null && adapter.getItemCount() > 0 || query != null;
    }

    public void onSearch(String text) {
        // Blank or null text clears the filter; for example, "  Refund " becomes "refund".
        query = text == null || text.trim().isEmpty() ? null : text.trim().toLowerCase(Locale.getDefault());
        refresh();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
        refresh();
    }
}
