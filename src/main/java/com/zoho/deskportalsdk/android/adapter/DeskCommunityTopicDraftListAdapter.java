/*
 * Lists saved community topic drafts by subject. Tapping a draft opens it and its delete icon asks
 * for deletion, both through the DeskTopics interface by draft id. Entries sit in an untyped list:
 * DeskCommunityTopicDraftResponse entries use the draft layout and any other entry uses the
 * load-more row layout. setTopicDraft appends a page and redraws everything, and a showLoadingMore
 * flag tracks loading for the help adapter contract.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.contract.DeskCommunityContract;
import com.zoho.deskportalsdk.android.contract.DeskHelpContract;
import com.zoho.deskportalsdk.android.network.DeskCommunityTopicDraftResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DeskCommunityTopicDraftListAdapter extends DeskLoadmoreAdapter implements DeskHelpContract.AdapterContract {

    /**
     * True between dataStartedLoading and dataFinishedLoading, and reported by isDataLoading.
     */
    private boolean showLoadingMore = false;
    private List draftList = new ArrayList();
    private static final int TOPIC_DRAFT = 0;
    private static final int LOAD_MORE = 1;
    Pattern p;
    private DeskCommunityContract.DeskTopics topicInterface;
    private Context context;

    public DeskCommunityTopicDraftListAdapter(RecyclerView view, OnLoadMoreListener onLoadMoreListener,DeskCommunityContract.DeskTopics topicUiInterface, Context con) {
        super(view, onLoadMoreListener);
        topicInterface = topicUiInterface;
        context = con;
    }

    /**
     * Returns the live list, not a copy. Callers that change it must notify the adapter
     * themselves.
     */
    public List getDraftList() {
        return draftList;
    }

    @Override
    public int getItemViewType(int position) {

        // The view type is chosen by class. For example, two drafts followed by any other object
        // give types 0, 0 and 1.
        if (draftList.get(position) instanceof DeskCommunityTopicDraftResponse) {
            return TOPIC_DRAFT;
        }
        return LOAD_MORE;
    }

    @Override
    public int getItemCount() {
        return draftList.size() + (isLoading() ? 0 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TOPIC_DRAFT:
                View topicsView = inflater.inflate(R.layout.desk_community_topic_draft, parent, false);

                return new DraftHolder(topicsView);
            case LOAD_MORE:
                View LoadmoreView = inflater.inflate(R.layout.desk_subcategory_holder, parent, false);

                return new LoadViewHolder(LoadmoreView);

        }
        // A view type other than the two constants yields null.
        return null;
    }


    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TOPIC_DRAFT:
                topicDraftHolder((DraftHolder) holder, position);
                break;
            case LOAD_MORE:
                loadMoreHolder((LoadViewHolder) holder, position);
        }
    }

    public class DraftHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout meta;
        private TextView name;
        private ImageView delete;


        public DraftHolder(View itemView) {
            super(itemView);
            meta = itemView.findViewById(R.id.desk_sdk_community_topic_draft_meta);
            name = itemView.findViewById(R.id.desk_sdk_draft_subject);
            delete = itemView.findViewById(R.id.desk_sdk_draft_delete);

        }

    }

    private void topicDraftHolder(DraftHolder viewholder, final int position) {

        // Every TOPIC_DRAFT entry is a DeskCommunityTopicDraftResponse, so this cast matches the
        // type check in getItemViewType.
        DeskCommunityTopicDraftResponse draft = (DeskCommunityTopicDraftResponse) draftList.get(position);
        viewholder.name.setText(draft.getSubject());
        viewholder.meta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was fixed at bind time and the list may have shrunk since, so the
                // bounds are checked again before reading.
                if(draftList != null && draftList.size() > position) {
                    DeskCommunityTopicDraftResponse draft1 = (DeskCommunityTopicDraftResponse) draftList.get(position);
                    topicInterface.getTopic(draft1.getId());
                }
            }
        });
        viewholder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(draftList != null && draftList.size() > position) {
                    DeskCommunityTopicDraftResponse draft12 = (DeskCommunityTopicDraftResponse) draftList.get(position);
                    // Both the draft id and the position it was bound at are passed to
                    // deleteDraft.
                    topicInterface.deleteDraft(draft12.getId(), position);
                }
            }
        });
    }

    public class LoadViewHolder extends RecyclerView.ViewHolder {
        public LoadViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void loadMoreHolder(LoadViewHolder viewholder, final int position) {
        return;
    }

    private int getLoadingMoreItemPosition() {
        return showLoadingMore ? getItemCount() - 1 : -1;
    }


    /**
     * Appends rather than replaces, so each new page lands after the drafts already shown, and the
     * whole list then redraws.
     */
    public void setTopicDraft(List list) {
        draftList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void dataStartedLoading() {
        // Repeated start calls are ignored, so the change is announced only once.
        if (showLoadingMore){
            return;
        }
        showLoadingMore = true;
        notifyDataSetChanged();
    }

    @Override
    public void dataFinishedLoading() {
        // Mirrors dataStartedLoading: a finish call when not loading changes nothing and triggers
        // no redraw.
        if (!showLoadingMore){
            return;
        }
        final int loadingPos = getLoadingMoreItemPosition();
        showLoadingMore = false;
        notifyDataSetChanged();
    }

    @Override
    public boolean isDataLoading() {
        return showLoadingMore;
    }

}
