/*
 * Backs the ticket-detail RecyclerView with an optional header row for the ticket, then one row
 * per conversation entry, an empty-state row, and the load-more and FAB spacer rows from the base
 * adapter. Each entry is drawn as a thread or a comment according to its getType string.
 * getItemCount and getItemViewType share one offset rule: there is one extra leading row whenever
 * mDetailsResponse is set, and the bind methods subtract that offset to index mConversationList.
 * User actions go to the ThreadData contract, and fresh data comes back through setTicketDetails,
 * setConversationList and onActivityResult. Each of those three ends in notifyDataSetChanged.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.contract.DeskTicketContract;
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketFieldResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.util.DeskPicassoUtil;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import com.google.gson.Gson;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * deskUtil, deskTicketFieldResponses, isLoading(), hasFab() and the LOAD_MORE_VIEW_ITEM and
 * FAB_SPACE_ITEM row types are not declared here and come from the adapter hierarchy this class
 * extends.
 */
public class DeskTicketDetailsConversationAdapter extends DeskTicketsBaseAdapter {
    /**
     * Type codes handed to the contract's callReply: thread rows pass REPLY and comment rows pass
     * COMMENT.
     */
    private static final int REPLY = 0;
    private static final int COMMENT = 1;
    private View.OnClickListener infoClickListener;
    private AlertDialog.Builder builder;
    /**
     * True only inside the priority label's click handler. onCreateDialog runs both on every
     * header bind and on a tap, and this flag lets it build the dialog only for the tap.
     */
    private boolean priorityDialogRequested = false;

    /**
     * Starts empty. setConversationList swaps in the caller's list object, and onActivityResult
     * edits it in place. The same object is returned by getDeskTicketConversationResponse, so
     * changes made through that reference also change what the adapter shows.
     */
    private List<DeskTicketConversationResponse> mConversationList = new ArrayList<>();
    private DeskTicketResponse mDetailsResponse;
    private Context mContext;
    /**
     * Keyed by one-character strings. setImageOrAlt looks up a name's initial here to colour the
     * fallback avatar circle.
     */
    HashMap<String, String> colorMap = DeskUtil.getColorMap();

    /**
     * Row types returned by getItemViewType and switched on in onCreateNormalItemViewHolder and
     * onBindNormalItemView.
     */
    private static final int CONVERSATION_HEADER = 1;
    private static final int CONVERSATION_THREAD = 2;
    private static final int CONVERSATION_COMMENT = 3;
    private static final int CONVERSATION_EMPTY = 4;
    private DeskTicketContract.ThreadData mContract;
    /**
     * While false and ticket details are set, the next thread row bound is expanded automatically
     * and its body is requested. That bind flips the flag to true so only one thread is
     * auto-expanded. setFirstThreadToShow can set it again from outside.
     */
    private boolean firstThread;
    private RecyclerView mRecyclerView;
    /**
     * Set by the first setConversationList call. Until then an empty list adds no empty-state row
     * in getItemCount, so the "no conversations" message cannot appear before any data has
     * arrived.
     */
    private boolean isConvLoaded = false;

    /**
     * The RecyclerView argument is passed only to the super constructor. This class's own
     * mRecyclerView field is assigned in onAttachedToRecyclerView.
     */
    public DeskTicketDetailsConversationAdapter(Context context, DeskTicketContract.ThreadData contract, RecyclerView mRecyclerView, DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener) {
        super(context, mRecyclerView, onLoadMoreListener);
        this.mContext = context;
        this.mContract = contract;
    }

    /**
     * A non-null response adds the header at position 0 and shifts every conversation row down by
     * one. The whole data set is refreshed because every position changes.
     */
    public void setTicketDetails(DeskTicketResponse mDetailsResponse) {
        this.mDetailsResponse = mDetailsResponse;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list rather than a copy.
     */
    public List<DeskTicketConversationResponse> getDeskTicketConversationResponse() {
        return this.mConversationList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder normalItemViewHolder = null;
        LayoutInflater layoutInflater =
                LayoutInflater.from(mContext);
        switch (viewType) {
            case CONVERSATION_HEADER:
                normalItemViewHolder = new ConversationHeaderViewHolder(layoutInflater.inflate(R.layout.layout_ticket_details_header, parent, false));
                break;
            case CONVERSATION_THREAD:
                normalItemViewHolder = new ConversationThreadViewHolder(layoutInflater.inflate(R.layout.layout_ticket_details_thread, parent, false));
                break;
            case CONVERSATION_COMMENT:
                normalItemViewHolder = new ConversationCommentViewHolder(layoutInflater.inflate(R.layout.layout_ticket_details_comment, parent, false));
                break;
            case CONVERSATION_EMPTY:
                normalItemViewHolder = new ConversationEmptyViewHolder(layoutInflater.inflate(R.layout.layout_error_msg, parent, false));
                break;
        }
        return normalItemViewHolder;
    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case CONVERSATION_HEADER:
                ConversationHeaderViewHolder conversationHeaderViewHolder = (ConversationHeaderViewHolder) holder;
                bindThreadHeader(conversationHeaderViewHolder, mDetailsResponse);
                break;
            case CONVERSATION_THREAD:
                ConversationThreadViewHolder conversationThreadViewHolder = (ConversationThreadViewHolder) holder;
                bindThread(position, conversationThreadViewHolder, mConversationList.get(position - (mDetailsResponse == null ? 0 : 1)));
                break;
            case CONVERSATION_COMMENT:
                ConversationCommentViewHolder conversationCommentViewHolder = (ConversationCommentViewHolder) holder;
                bindComment(position, conversationCommentViewHolder, mConversationList.get(position - (mDetailsResponse == null ? 0 : 1)));
                break;
            case CONVERSATION_EMPTY:
                ConversationEmptyViewHolder conversationEmptyViewHolder = (ConversationEmptyViewHolder) holder;
                conversationEmptyViewHolder.itemView.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    /**
     * Binds one comment row: avatar or initial, capitalised name, commented time, rich content, an
     * edit/delete menu for the current user's own comments, and one inflated row per attachment.
     * The position is captured by the click listeners, so they act on the position from this bind.
     */
    private void bindComment(final int position, final ConversationCommentViewHolder holder, final DeskTicketConversationResponse conversationResponse) {
        final DeskTicketCommentResponse deskTicketCommentResponse = (DeskTicketCommentResponse) conversationResponse;
        String photoURL = deskTicketCommentResponse.getCommenter().getPhotoURL();
        // Exactly one of the photo view and the initial text is visible, chosen by whether a photo
        // URL exists. setImageOrAlt then fills whichever one is shown.
        if (photoURL != null) {
            holder.commenter_logo_alt_text.setVisibility(View.GONE);
            holder.commenter_logo.setVisibility(View.VISIBLE);
        } else {
            holder.commenter_logo_alt_text.setVisibility(View.VISIBLE);
            holder.commenter_logo.setVisibility(View.GONE);
        }
        if (deskTicketCommentResponse.getAttachments().size() > 0) {
            holder.attachmentAvailable.setVisibility(View.VISIBLE);
        } else {
            holder.attachmentAvailable.setVisibility(View.GONE);
        }
        // Tapping the attachment indicator scrolls the list to this row's position. This uses
        // mRecyclerView, which is set once the adapter is attached.
        holder.attachmentAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.smoothScrollToPosition(position);
            }
        });
        // Stored on the holder so the Picasso callback can compare it with the id captured at
        // request time. If the holder is rebound to another comment before the image loads, the
        // two ids differ.
        holder.commentId = Long.valueOf(deskTicketCommentResponse.getId());
        // With no photo, the avatar text is the first character of the trimmed commenter name, so
        // that name needs at least one non-blank character.
        setImageOrAlt(holder, mContext, holder.commenter_logo, holder.commenter_logo_alt_text, photoURL != null, photoURL != null ? photoURL : deskTicketCommentResponse.getCommenter().getName().trim().substring(0, 1), Long.valueOf(deskTicketCommentResponse.getId()));
        String commentResponseString = deskTicketCommentResponse.getCommenter().getName().trim();
        // Only the first letter is upper-cased and the rest is kept as is, so "jane doe" is shown
        // as "Jane doe".
        holder.commenter_name.setText(commentResponseString.substring(0, 1).toUpperCase() + commentResponseString.substring(1));
        holder.commented_time.setText(deskUtil.getFullDisplayDate(deskUtil.getDisplayTime(deskTicketCommentResponse.getCommentedTime())));

        holder.commentsWebView.setThreadContent(deskTicketCommentResponse.getContent(), true);
        // The menu is offered only when the comment's commenterId is non-empty and equals the user
        // ID held by DeskFileHandler. Every other comment gets its dropdown hidden.
        if (!TextUtils.isEmpty(deskTicketCommentResponse.getCommenterId()) && deskTicketCommentResponse.getCommenterId().equals(DeskFileHandler.getInstance(mContext).getCurrentUserID())) {
            PopupMenu popup = new PopupMenu(mContext, holder.dropDown);
            popup.getMenu().add(Menu.FIRST, R.id.edit, Menu.FIRST, R.string.DeskPortal_Options_edit);
            popup.getMenu().add(Menu.FIRST, R.id.delete, Menu.FIRST + 1, R.string.DeskPortal_Options_delete);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.delete) {
                        // position - 1 is the list index on the assumption that the header row
                        // occupies position 0.
                        mContract.deleteComment(mDetailsResponse.getId(), deskTicketCommentResponse.getId(), position - 1);
                    } else if (item.getItemId() == R.id.edit) {
                        // isEdit 1 asks the contract to open the reply screen in edit mode for
                        // this comment.
                        callReply(conversationResponse, COMMENT, 1, position);
                    }
                    return true;
                }
            });
            holder.dropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.show();
                }
            });
            holder.dropDown.setVisibility(View.VISIBLE);
        } else {
            holder.dropDown.setVisibility(View.GONE);
        }
        // Holders are recycled, so attachment rows from an earlier binding are cleared before new
        // ones are inflated. Without this, rows would pile up each time the holder is reused.
        holder.attachmentWrapper.removeAllViews();
        if (deskTicketCommentResponse.getAttachments().size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            holder.attachment_wrapper.setVisibility(View.VISIBLE);
            for (int i = 0; i < deskTicketCommentResponse.getAttachments().size(); i++) {
                // A final copy of the loop index is captured by the click listener. Each row then
                // asks for its own attachment from the shared list.
                final int attachmentIndex = i;
                DeskAttachmentResponse deskAttachmentResponse = deskTicketCommentResponse.getAttachments().get(i);
                View presentView = inflater.inflate(R.layout.layout_desk_attachment_row, holder.attachmentWrapper, false);
                holder.attachmentWrapper.addView(presentView);
                presentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContract.getAttachment(deskTicketCommentResponse.getAttachments(), mDetailsResponse.getId(),
                                deskTicketCommentResponse.getId(), attachmentIndex, 5);
                    }
                });
                // The comment id, the attachment index and the full attachment list are also
                // stored as view tags, so code holding only the row view can recover them.
                presentView.setTag(R.id.comment_id, deskTicketCommentResponse.getId());
                presentView.setTag(R.id.desk_attach_pos, i);
                presentView.setTag(deskTicketCommentResponse.getAttachments());
                TextView attachmentName = (TextView) presentView.findViewById(R.id.tvAttachmentName);
                ImageView attachmentImageType = (ImageView) presentView.findViewById(R.id.attachment_image_type);
                TextView attachmentSize = (TextView) presentView.findViewById(R.id.tvAttachmentSize);

                attachmentImageType.setImageResource(DeskUtil.getAttachmentResource(deskAttachmentResponse.getName()));
                attachmentName.setText(deskAttachmentResponse.getName());
                // readableFileSize turns the raw byte size into a display string.
                attachmentSize.setText(DeskUtil.readableFileSize(deskAttachmentResponse.getSize()));
            }
        } else {
            holder.attachment_wrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one thread row in either a collapsed state (summary text) or an expanded state (rich
     * content, from-address, attachments). The state is held on the response object through
     * isShowing and isLoaded, so it survives recycling. Drafts get a popup with edit and send
     * actions, and tapping the meta area toggles the state, fetching the body through the contract
     * when it has not been loaded yet.
     */
    private void bindThread(final int position, final ConversationThreadViewHolder viewHolder, final DeskTicketConversationResponse conversationResponse) {
        final DeskTicketThreadResponse threadResponse = (DeskTicketThreadResponse) conversationResponse;
        // A new popup is built on every bind, and items are added only for drafts below. The
        // dropdown's click handler shows the popup only for drafts.
        final PopupMenu popup = new PopupMenu(mContext, viewHolder.dropDown);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.edit) {
                    callReply(conversationResponse, REPLY, 1, position);
                } else if (item.getItemId() == R.id.sendDraft) {
                    // Each attachment response is copied into a DeskAttachment, with the numeric
                    // size converted to a string, before the draft is sent along with the thread
                    // id, content and position.
                    ArrayList<DeskAttachment> attachmentList = new ArrayList<>();
                    for (DeskAttachmentResponse deskAttachmentResponse : threadResponse.getAttachment()) {
                        DeskAttachment attachment = new DeskAttachment();
                        attachment.setName(deskAttachmentResponse.getName());
                        attachment.setSize(String.valueOf(deskAttachmentResponse.getSize()));
                        attachment.setId(deskAttachmentResponse.getId());
                        attachmentList.add(attachment);
                    }

                    mContract.sendDraft(mDetailsResponse.getId(), threadResponse.getId(), threadResponse.getContent(), attachmentList, position);
                }
                return true;
            }
        });
        // Used by the thread Picasso callback to detect a holder that was rebound before its
        // avatar loaded.
        viewHolder.threadId = Long.valueOf(threadResponse.getId());

        viewHolder.attachment_available.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.smoothScrollToPosition(position);
            }
        });
        // Either the hasAttach flag or a non-empty attachment list is enough to show the
        // attachment indicator.
        if (threadResponse.hasAttach() || (threadResponse.getAttachment() != null && threadResponse.getAttachment().size() > 0)) {
            viewHolder.attachment_available.setVisibility(View.VISIBLE);
        } else {
            viewHolder.attachment_available.setVisibility(View.GONE);
        }
        String threadResponseString = threadResponse.getResponder().getName().trim();
        ((TextView) viewHolder.itemView.findViewById(R.id.desk_community_topic_riser_name))
                .setText(threadResponseString.substring(0, 1).toUpperCase() + threadResponseString.substring(1));
        // Drafts show the more-action icon with edit and send items, and their date is prefixed
        // with the "draft at" label. Non-drafts hide the dropdown and show only the date.
        if (threadResponse.isDraft()) {
            viewHolder.dropDown.setVisibility(View.VISIBLE);
            viewHolder.dropDown.setImageResource(R.drawable.ic_more_action);
            popup.getMenu().add(Menu.FIRST, R.id.edit, Menu.FIRST, R.string.DeskPortal_Options_edit);
            popup.getMenu().add(Menu.FIRST, R.id.sendDraft, Menu.FIRST, R.string.DeskPortal_Options_edit_draft);
            ((TextView) viewHolder.itemView.findViewById(R.id.desk_community_thread_full_date))
                    .setText(mContext.getResources().getString(R.string.DeskPortal_Label_draft_at) + deskUtil.getFullDisplayDate(deskUtil.getDisplayTime(threadResponse.getCreatedTime())));
        } else {
            viewHolder.dropDown.setVisibility(View.GONE);
            ((TextView) viewHolder.itemView.findViewById(R.id.desk_community_thread_full_date))
                    .setText(deskUtil.getFullDisplayDate(deskUtil.getDisplayTime(threadResponse.getCreatedTime())));
        }
        String photoURL = threadResponse.getResponder().getPhotoURL();
        // Both avatar views are hidden first, and then only the one matching photo availability is
        // shown.
        viewHolder.altImage.setVisibility(View.GONE);
        viewHolder.creatorImage.setVisibility(View.GONE);
        if (photoURL != null) {
            viewHolder.creatorImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.altImage.setVisibility(View.VISIBLE);
        }
        // Unlike comments, the thread avatar request uses the application context. Both row kinds
        // still go through setImageOrAlt.
        setImageOrAlt(viewHolder, viewHolder.itemView.getContext().getApplicationContext(), viewHolder.creatorImage, viewHolder.altImage, photoURL != null, photoURL != null ? photoURL : threadResponse.getResponder().getName().trim().substring(0, 1), Long.valueOf(threadResponse.getId()));
        // The from-address text is set only when present. Its wrapper's visibility is decided
        // separately below.
        if (threadResponse.getFromEmail() != null) {
            ((TextView) viewHolder.from_wrapper.findViewById(R.id.emailId)).setText(threadResponse.getFromEmail());
        }

        // Drafts open the popup. For any other thread the tap goes straight to callReply with
        // isEdit 0.
        viewHolder.dropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (threadResponse.isDraft()) {
                    popup.show();
                } else {
                    callReply(conversationResponse, REPLY, 0, position);
                }
            }
        });
        // The expanded branch needs both conditions: content already fetched and the thread marked
        // as showing. Anything else renders collapsed.
        viewHolder.webView.setVisibility(View.GONE);
        if (threadResponse.getContent() != null && threadResponse.isShowing()) {
            viewHolder.progressWrapper.setVisibility(View.GONE);
            viewHolder.desc.setVisibility(View.GONE);
            viewHolder.webView.setThreadContent(threadResponse.getContent(), true);
            viewHolder.webView.setVisibility(View.VISIBLE);
            // Marks the content as rendered, so a later expand through the meta click skips
            // setThreadContent.
            threadResponse.setLoaded(true);
            if (threadResponse.isDraft()) {
                viewHolder.topicType.setImageResource(R.drawable.ic_draft);
            } else {
                viewHolder.topicType.setVisibility(View.VISIBLE);
                // getDirection() must be non-null for non-draft threads. "in" shows the incoming
                // arrow, and any other value shows the reply icon.
                if (threadResponse.getDirection().equals("in")) {
                    viewHolder.topicType.setImageResource(R.drawable.ic_arrow_in);
                } else {
                    viewHolder.topicType.setImageResource(R.drawable.ic_reply);
                }
            }
            if (threadResponse.getFromEmail() != null) {
                viewHolder.from_wrapper.setVisibility(View.VISIBLE);
            } else {
                viewHolder.from_wrapper.setVisibility(View.GONE);
            }
            if (threadResponse.hasAttach() || (threadResponse.getAttachment() != null && threadResponse.getAttachment().size() > 0)) {
                viewHolder.attachmentContainer.setVisibility(View.VISIBLE);
                viewHolder.attachment_wrapper.setVisibility(View.VISIBLE);
            } else {
                viewHolder.attachmentContainer.setVisibility(View.GONE);
                viewHolder.attachment_wrapper.setVisibility(View.GONE);
            }
            // In the expanded state the summary text is refreshed, but desc stays hidden. It is
            // shown again when the thread collapses.
            if (threadResponse.getSummary() != null && threadResponse.getSummary().length() > 0) {
                viewHolder.desc.setText(threadResponse.getSummary());
            }
        } else {
            // Collapsed state: only the type icon and summary remain. Summary text that is null or
            // empty hides desc entirely.
            viewHolder.from_wrapper.setVisibility(View.GONE);
            if (threadResponse.isDraft()) {
                viewHolder.topicType.setImageResource(R.drawable.ic_draft);
            } else if (threadResponse.getDirection().equals("in")) {
                viewHolder.topicType.setImageResource(R.drawable.ic_arrow_in);
            } else {
                viewHolder.topicType.setImageResource(R.drawable.ic_reply);
            }
            if (threadResponse.getSummary() != null && threadResponse.getSummary().length() > 0) {
                viewHolder.desc.setText(threadResponse.getSummary());
                viewHolder.desc.setVisibility(View.VISIBLE);
            } else {
                viewHolder.desc.setVisibility(View.GONE);
            }
            viewHolder.progressWrapper.setVisibility(View.GONE);
            viewHolder.webView.setVisibility(View.GONE);
            viewHolder.attachmentContainer.setVisibility(View.GONE);
        }
        // Auto-expands the first thread bound while details are present. It shows the spinner,
        // marks the thread as showing and requests its body. position - 1 is the list index
        // because the header exists: the first thread at position 1 is index 0.
        if (!firstThread && mDetailsResponse != null) {
            firstThread = true;
            viewHolder.progressWrapper.setVisibility(View.VISIBLE);
            threadResponse.setShowing(true);
            mContract.getThread(position - 1, position, mDetailsResponse.getId(), threadResponse.getId());
        }
        // Toggles the thread between collapsed and expanded. Expanding a thread whose content was
        // never fetched shows the spinner, requests it through the contract and returns before any
        // views change.
        viewHolder.meta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (threadResponse.isShowing()) {
                    // Collapsing hides the body, the from-address and attachments. A fade-out runs
                    // on the already hidden web view, and the summary comes back when one exists.
                    threadResponse.setShowing(false);
                    viewHolder.from_wrapper.setVisibility(View.GONE);
                    viewHolder.webView.setVisibility(View.GONE);
                    viewHolder.attachmentContainer.setVisibility(View.GONE);
                    viewHolder.webView.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.desk_fade_out));
                    if (threadResponse.getSummary() != null && threadResponse.getSummary().length() > 0) {
                        viewHolder.desc.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.desc.setVisibility(View.GONE);
                    }
                } else {
                    threadResponse.setShowing(true);
                    if (threadResponse.getContent() == null) {
                        viewHolder.progressWrapper.setVisibility(View.VISIBLE);
                        // The list index removes the header offset, and the adapter position is
                        // passed as well.
                        mContract.getThread(position - (mDetailsResponse != null ? 1 : 0), position, mDetailsResponse.getId(), threadResponse.getId());
                        return;
                    }
                    // Content already rendered once is not pushed into the web view again;
                    // isLoaded records this.
                    if (!threadResponse.isLoaded()) {
                        viewHolder.webView.setThreadContent(threadResponse.getContent(), true);
                        threadResponse.setLoaded(true);
                    }

                    if (threadResponse.hasAttach() || (threadResponse.getAttachment() != null && threadResponse.getAttachment().size() > 0)) {
                        viewHolder.attachmentContainer.setVisibility(View.VISIBLE);
                        viewHolder.attachment_wrapper.setVisibility(View.VISIBLE);
                    }
                    if (threadResponse.getFromEmail() != null) {
                        viewHolder.from_wrapper.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.from_wrapper.setVisibility(View.GONE);
                    }
                    viewHolder.desc.setVisibility(View.GONE);
                    viewHolder.webView.setVisibility(View.VISIBLE);
                    viewHolder.webView.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.desk_fade_in));
                }
            }
        });
        // Attachment rows are rebuilt on each bind whenever the thread has a non-empty attachment
        // list. Each row opens its own attachment by index through the contract.
        if (threadResponse.getAttachment() != null && threadResponse.getAttachment().size() > 0) {
            viewHolder.attachment_wrapper.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for (int i = 0; i < threadResponse.getAttachment().size(); i++) {
                final int attachmentIndex = i;
                DeskAttachmentResponse deskAttachmentResponse = threadResponse.getAttachment().get(i);
                View presentView = inflater.inflate(R.layout.layout_desk_attachment_row, viewHolder.attachment_wrapper, false);
                viewHolder.attachment_wrapper.addView(presentView);
                presentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContract.getAttachment(threadResponse.getAttachment(), mDetailsResponse.getId(),
                                threadResponse.getId(), attachmentIndex, 4);
                    }
                });
                presentView.setTag(R.id.comment_id, threadResponse.getId());
                presentView.setTag(R.id.desk_attach_pos, i);
                presentView.setTag(threadResponse.getAttachment());
                TextView attachmentName = (TextView) presentView.findViewById(R.id.tvAttachmentName);
                ImageView attachmentImageType = (ImageView) presentView.findViewById(R.id.attachment_image_type);
                TextView attachmentSize = (TextView) presentView.findViewById(R.id.tvAttachmentSize);

                attachmentImageType.setImageResource(DeskUtil.getAttachmentResource(deskAttachmentResponse.getName()));
                attachmentName.setText(deskAttachmentResponse.getName());
                attachmentSize.setText(DeskUtil.readableFileSize(deskAttachmentResponse.getSize()));
            }
        }
        // This final step overrides every earlier setting of attachmentContainer. It is visible
        // only when the thread is showing and its attachment list is non-empty, so a thread
        // flagged hasAttach with a null or empty list stays hidden here.
        viewHolder.attachmentContainer.setVisibility(View.GONE);
        if (threadResponse.isShowing() && threadResponse.getAttachment() != null && (threadResponse.getAttachment().size() > 0)) {
            viewHolder.attachmentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the header views for status, subject, priority, modified-time text and channel icon,
     * looked up once when the holder is created.
     */
    public class ConversationHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView status, subject, priority, created_time;
        ImageView channel_type;

        private ConversationHeaderViewHolder(View itemView) {
            super(itemView);
            status = (TextView) itemView.findViewById(R.id.desk_sdk_status);
            priority = (TextView) itemView.findViewById(R.id.desk_sdk_priority);
            subject = (TextView) itemView.findViewById(R.id.desk_sdk_subject);
            created_time = (TextView) itemView.findViewById(R.id.desk_sdk_created_time);
            channel_type = (ImageView) itemView.findViewById(R.id.desk_sdk_channel_type);
        }
    }

    /**
     * Fills the ticket header. The modified time is shown as elapsed time. The channel icon is
     * cleared when getChannelImgSrc returns -1, which also clears an icon left by an earlier
     * binding.
     */
    private void bindThreadHeader(ConversationHeaderViewHolder viewHolder, DeskTicketResponse conversationResponse) {
        viewHolder.status.setText(conversationResponse.getStatus());
        viewHolder.subject.setText(conversationResponse.getSubject());
        long modifiedTime = deskUtil.getDisplayTime(conversationResponse.getModifiedTime());
        viewHolder.created_time.setText(deskUtil.calculateTimeElapsed(mContext, modifiedTime, false));

        if(DeskUtil.getChannelImgSrc(conversationResponse.getChannel()) != -1) {
            viewHolder.channel_type.setImageResource(DeskUtil.getChannelImgSrc(conversationResponse.getChannel()));
        } else {
            viewHolder.channel_type.setImageBitmap(null);
        }
        viewHolder.priority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is raised only for this synchronous call and lowered right after it.
                // builder.show() returns without waiting, and the choice listener that runs later
                // does not read the flag.
                priorityDialogRequested = true;
                onCreateDialog(viewHolder.priority);
                priorityDialogRequested = false;
            }
        });
        // Runs on every bind with the flag false, so this call only fills the priority label and
        // never opens a dialog.
        onCreateDialog(viewHolder.priority);
    }

    private void callReply(DeskTicketConversationResponse conversationResponse, int type, int isEdit, int position) {
        mContract.callReply(conversationResponse, type, isEdit, position);
    }

    /**
     * This looks up the "Priority" field case-insensitively. It fills the label from the ticket's
     * priority, or from the field default when the ticket has none. If the field is not read-only,
     * and the label was tapped, it then builds and shows the single-choice dialog.
     */
    private void onCreateDialog(TextView priority) {
        // With no field list loaded, nothing happens and the label keeps any earlier text.
        if (deskTicketFieldResponses != null) {
            for (final DeskTicketFieldResponse deskTicketFieldResponse : deskTicketFieldResponses) {
                if (deskTicketFieldResponse.getName().equalsIgnoreCase("Priority")) {
                    if (mDetailsResponse.getPriority() != null && mDetailsResponse.getPriority().length() > 0) {
                        priority.setText(mDetailsResponse.getPriority());
                    } else {
                        priority.setText(deskTicketFieldResponse.getDefaultValue());
                    }
                    String[] priorities;
                    String priorityAllowed = mDetailsResponse.getPriority();
                    priorities = new String[deskTicketFieldResponse.getAllowedValues().size()];
                    priorities = deskTicketFieldResponse.getAllowedValues().toArray(priorities);

                    // indexOf gives -1 when the ticket's priority is null or not among the allowed
                    // values. setSingleChoiceItems treats -1 as "nothing checked".
                    int checkedIndex = deskTicketFieldResponse.getAllowedValues().indexOf(priorityAllowed);

                    // A read-only priority keeps its label but gets no dialog. Neither does a bind
                    // without a tap.
                    if (deskTicketFieldResponse.isReadOnly() || !priorityDialogRequested) {
                        return;
                    }
                    builder = new AlertDialog.Builder(mContext);
                    // The default builder is replaced by one with the dark dialog style when a
                    // dark theme is active.
                    if (DeskUtil.isDarkTheme(mContext)) {
                        builder = new AlertDialog.Builder(mContext, R.style.desk_AlertDialog_Dark);
                    }
                    builder.setTitle(mContext.getResources().getString(R.string.DeskPortal_Label_priority));
                    builder.setSingleChoiceItems(priorities, checkedIndex, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // which indexes getAllowedValues() directly. This matches the
                                    // dialog rows because priorities was built from that list in
                                    // the same order.
                                    String selectedPriority = deskTicketFieldResponse.getAllowedValues().get(which);
                                    priority.setText(selectedPriority);
                                    // The label changes before the contract call. The label view
                                    // is passed along as well as the new value.
                                    mContract.updatePriority(mDetailsResponse.getId(), selectedPriority, priority);
                                    dialog.dismiss();
                                }
                            });
                    builder.show();
                    return;
                }
            }
            // no priority field configured: fall back to the ticket's own value
            if (TextUtils.isEmpty(priority.getText())) {
                // Runs only when the label is still empty. It then shows the ticket's priority, or
                // hides the label when the ticket has none.
                if (!TextUtils.isEmpty(mDetailsResponse.getPriority())) {
                    priority.setText(mDetailsResponse.getPriority());
                } else {
                    priority.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Looks up thread row views once per holder and configures the rich-text view with the SDK's
     * web view settings. threadId is written on every bind for the Picasso callback check.
     */
    public class ConversationThreadViewHolder extends RecyclerView.ViewHolder {
        ImageView creatorImage, dropDown, topicType, attachment_available;
        LinearLayout attachmentContainer, attachment_wrapper;
        RelativeLayout from_wrapper;

        TextView desc, altImage;
        ZDRichTextEditor webView;
        FrameLayout progressWrapper;
        ConstraintLayout meta;
        long threadId;

        private ConversationThreadViewHolder(View itemView) {
            super(itemView);
            altImage = (TextView) itemView.findViewById(R.id.desk_community_topics_comment_creator_logo);
            creatorImage = (ImageView) itemView.findViewById(R.id.desk_community_topics_comments_creator_image);
            desc = (TextView) itemView.findViewById(R.id.desk_community_thread_description);
            dropDown = (ImageView) itemView.findViewById(R.id.desk_community_thread_drop_down);
            topicType = (ImageView) itemView.findViewById(R.id.desk_community_topic_type);
            webView = (ZDRichTextEditor) itemView.findViewById(R.id.desk_community_topics_comments);
            DeskUtil.setWebViewProps(mContext, webView, "https://desk.zoho.com/");
            from_wrapper = itemView.findViewById(R.id.from_wrapper);
            progressWrapper = itemView.findViewById(R.id.progressWrapper);
            meta = itemView.findViewById(R.id.desk_community_thread_meta);
            attachment_wrapper = itemView.findViewById(R.id.desk_forum_comment_attachments);
            attachment_available = (ImageView) itemView.findViewById(R.id.desk_sdk_attachment_available);
            attachmentContainer = (LinearLayout) itemView.findViewById(R.id.desk_thread_attachments_container);
        }
    }

    /**
     * Here attachmentWrapper is the layout that receives attachment rows, and attachment_wrapper
     * is the outer container whose visibility is toggled. The ids they come from are swapped
     * relative to the field names in the thread holder.
     */
    public class ConversationCommentViewHolder extends RecyclerView.ViewHolder {
        TextView commenter_name, commented_time, commenter_logo_alt_text;
        ImageView commenter_logo, dropDown, attachmentAvailable;
        ZDRichTextEditor commentsWebView;
        LinearLayout attachmentWrapper, attachment_wrapper;

        /**
         * Written by bindComment and compared by the comment Picasso callback to detect recycled
         * holders.
         */
        long commentId;

        private ConversationCommentViewHolder(View itemView) {
            super(itemView);
            commenter_logo = (ImageView) itemView.findViewById(R.id.desk_sdk_commenter_logo);
            commenter_name = (TextView) itemView.findViewById(R.id.desk_sdk_commenter_name);
            commented_time = (TextView) itemView.findViewById(R.id.desk_sdk_commented_time);
            commentsWebView = itemView.findViewById(R.id.desk_sdk_comment_content);
            DeskUtil.setWebViewProps(mContext, commentsWebView, "https://desk.zoho.com/");
            commenter_logo_alt_text = (TextView) itemView.findViewById(R.id.desk_sdk_alt_commenter_pic);
            dropDown = (ImageView) itemView.findViewById(R.id.desk_sdk_more_action);
            attachmentWrapper = itemView.findViewById(R.id.desk_forum_comment_attachments);
            attachmentAvailable = (ImageView) itemView.findViewById(R.id.desk_sdk_attachment_available);
            attachment_wrapper = (LinearLayout) itemView.findViewById(R.id.desk_thread_attachments_container);
        }
    }

    /**
     * Configured once at creation: the retry control is hidden and the no-data image and message
     * are set. Binding only makes the row visible.
     */
    public class ConversationEmptyViewHolder extends RecyclerView.ViewHolder {

        private ConversationEmptyViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.desk_community_retry).setVisibility(View.GONE);
            ((ImageView) itemView.findViewById(R.id.desk_community_error_img)).setImageResource(R.drawable.ic_desk_no_data);
            ((TextView) itemView.findViewById(R.id.desk_community_error_msg)).setText(R.string.DeskPortal_Nodatamsg_conversations);
        }
    }

    public class ConversationLoadingViewHolder extends RecyclerView.ViewHolder {

        private ConversationLoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Takes the caller's list object itself. It flags data as loaded, so an empty list now
     * produces the empty-state row. It also sets the item view cache to the list size, so up to
     * that many off-screen rows stay bound. This needs mRecyclerView, so the adapter must already
     * be attached.
     */
    public void setConversationList(List<DeskTicketConversationResponse> conversationResponseList) {
        isConvLoaded = true;
        this.mConversationList = conversationResponseList;
        mRecyclerView.setItemViewCacheSize(conversationResponseList.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mDetailsResponse != null) {
            return CONVERSATION_HEADER;
        } else if (isLoading() && position == mConversationList.size() + (mDetailsResponse != null ? 1 : 0)) {
            // loading row
            return LOAD_MORE_VIEW_ITEM;
        } else if (hasFab() && position == (getItemCount() - 1)) {
            // floating action button row
            return FAB_SPACE_ITEM;
        } else if (mConversationList.size() == 0 && position == (mDetailsResponse != null ? 1 : 0)) {
            return CONVERSATION_EMPTY;
        } else if ("thread".equals(mConversationList.get(position - (mDetailsResponse != null ? 1 : 0)).getType())) {
            return CONVERSATION_THREAD;
        } else if ("comment".equals(mConversationList.get(position - (mDetailsResponse != null ? 1 : 0)).getType())) {
            return CONVERSATION_COMMENT;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        int offset = 0;
        offset = mDetailsResponse != null ? offset + 1 : offset;
        int itemCount = offset + mConversationList.size();
        itemCount = (isLoading() ? itemCount + 1 : itemCount);
        itemCount = mConversationList.size() == 0 && !isLoading() && isConvLoaded ? itemCount + 1 : itemCount;
        itemCount = hasFab() ? itemCount + 1 : itemCount;
        return itemCount;
    }

    /**
     * Handles request code 1 with RESULT_OK, where data must be non-null. The "type" extra selects
     * the case: 0 carries a comment as JSON and 1 carries a thread. "position" is the adapter
     * position sent with the original request.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Gson jsonParser = new Gson();
            int type = data.getIntExtra("type", 0);
            boolean isEdited = data.getBooleanExtra("isEdited", false);
            int currentPage = mConversationList.size();
            int position = data.getIntExtra("position", 0);
            if (type == 0) {
                DeskTicketCommentResponse commentResponse = jsonParser.fromJson(data.getStringExtra("comment"), DeskTicketCommentResponse.class);
                commentResponse.setType("comment");
                // An edited comment keeps its existing object, so its id, commenter and time stay
                // the same. Only content and attachments are copied over. It then moves to the
                // front: an edit at adapter position 3 removes list index 2 and reinserts it at
                // index 0.
                if (isEdited) {
                    DeskTicketCommentResponse updateComment = ((DeskTicketCommentResponse) (mConversationList.get(position - 1)));
                    updateComment.setContent(commentResponse.getContent());
                    updateComment.setAttachments(commentResponse.getAttachments());
                    mConversationList.remove(position - 1);
                    mConversationList.add(0, updateComment);
                } else {
                    // A new comment is inserted at the raw position value, with no header offset
                    // applied.
                    mConversationList.add(position, commentResponse);
                }
            } else if (type == 1) {
                DeskTicketThreadResponse threadResponse = jsonParser.fromJson(data.getStringExtra("thread"), DeskTicketThreadResponse.class);
                threadResponse.setType("thread");
                // The thread is marked as showing, so it binds expanded as long as its content
                // came with the result. Edited threads are removed at their offset index, and new
                // or edited threads always go to the front.
                threadResponse.setShowing(true);
                if (isEdited) {
                    mConversationList.remove(position - (mDetailsResponse != null ? 1 : 0));
                }
                mConversationList.add(0, threadResponse);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    /**
     * On the photo path, the URL gets the portalId query parameter from DeskFileHandler, is
     * cropped to a circle, and carries a callback matched to the holder type. Otherwise the text's
     * background, which must be a GradientDrawable, is coloured from colorMap by the first
     * character of dataToShow. It falls back to the theme's colorAccent, the only attribute read.
     */
    private void setImageOrAlt(final RecyclerView.ViewHolder viewHolder, Context context, final ImageView imageView, TextView altText, boolean isPhotoURLAvailble, String dataToShow, long id) {
        if (isPhotoURLAvailble) {
            Callback imageCallback = null;
            if (viewHolder instanceof ConversationThreadViewHolder) {
                imageCallback = new DeskPicassoImageCallbackThread((ConversationThreadViewHolder) viewHolder, dataToShow, id);
            } else if (viewHolder instanceof ConversationCommentViewHolder) {
                imageCallback = new DeskPicassoImageCallbackComment((ConversationCommentViewHolder) viewHolder, dataToShow, id);
            }
            RequestCreator imageRequest = DeskPicassoUtil.getInstance(context).getPicassoBuilder()
                    .load(dataToShow + "?portalId=" + DeskFileHandler.getDeskKey());
            imageRequest.transform(new CircleTransform());
            imageRequest.into(imageView, imageCallback);
        } else {
            TypedValue typedValue = new TypedValue();
            TypedArray a = altText.getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent, android.R.attr.textColorPrimary});
            GradientDrawable background = (GradientDrawable) altText.getBackground();
            // The lookup uses the exact character, so "a" and "A" are separate keys.
            if (colorMap.containsKey("" + dataToShow.charAt(0))) {
                background.setColor(Color.parseColor(colorMap.get("" + dataToShow.charAt(0))));
            } else {
                background.setColor(a.getColor(0, 0));
            }
            // The TypedArray is recycled once colorAccent has been read, since it is no longer
            // needed.
            a.recycle();
            altText.setText(dataToShow);
        }
    }

    public void setInfoClickListener(View.OnClickListener infoClickListener) {
        this.infoClickListener = infoClickListener;
    }

    /**
     * false lets the next thread bind auto-expand and fetch one thread again, while true stops
     * that from happening.
     */
    public void setFirstThreadToShow(boolean firstThread) {
        this.firstThread = firstThread;
    }

    /**
     * Compares the holder's current threadId with the id captured when the request started. If the
     * holder has moved to another thread, onSuccess clears the image drawn into it. onError draws
     * the text logo only while the holder still shows the same thread and title is non-empty.
     * title is the value passed as dataToShow, which on this path is the photo URL.
     */
    public class DeskPicassoImageCallbackThread implements Callback {
        ConversationThreadViewHolder holder;
        String title;
        long threadId;

        public DeskPicassoImageCallbackThread(ConversationThreadViewHolder creatorImage, String title, long threadId) {
            this.holder = creatorImage;
            this.title = title;
            this.threadId = threadId;
        }

        @Override
        public void onSuccess() {
            if (holder.threadId != threadId) {
                holder.creatorImage.setImageDrawable(null);
            }
        }

        @Override
        public void onError(Exception e) {
            if ((holder.threadId == threadId) && !TextUtils.isEmpty(title)) {
                DeskUtil.showLogoText(title, holder.creatorImage, holder.altImage);
            }
        }
    }

    /**
     * Same staleness rule for comment avatars, keyed by commentId. A holder rebound to another
     * comment has the arriving image cleared, and errors draw the text logo only for the matching
     * comment.
     */
    public class DeskPicassoImageCallbackComment implements Callback {
        ConversationCommentViewHolder holder;
        String title;
        long commentId;

        public DeskPicassoImageCallbackComment(ConversationCommentViewHolder creatorImage, String title, long commentId) {
            this.holder = creatorImage;
            this.title = title;
            this.commentId = commentId;
        }

        @Override
        public void onSuccess() {
            if (holder.commentId != commentId) {
                holder.commenter_logo.setImageDrawable(null);
            }
        }

        @Override
        public void onError(Exception e) {
            if ((holder.commentId == commentId) && !TextUtils.isEmpty(title)) {
                DeskUtil.showLogoText(title, holder.commenter_logo, holder.commenter_logo_alt_text);
            }
        }
    }

}
