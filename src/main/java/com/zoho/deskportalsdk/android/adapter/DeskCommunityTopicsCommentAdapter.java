/*
 * Shows a community topic as one scrolling list: the topic itself at the top, then its comments
 * and replies, with edit, delete and reply menus passed to a comment contract. Rows are laid out
 * by adapter position: the topic details at 0, a comments title at 1 when any comments exist,
 * comments from 2 onward, then an optional load-more row and a final spacer row. getItemViewType
 * and getItemCount use the same arithmetic, so the two must change together. setForumData,
 * setCommentsList, removeComment and onActivityResult change the backing data, and the bind
 * methods read it back when rows are drawn. A null community configuration allows every action.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import com.zoho.desk.richtexteditorjava.ZDEditorUtils;
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.contract.DeskCommunityContract;
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.customview.CommentsTextView;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.util.DeskPicassoUtil;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.ZDeskCommunityConfiguration;
import com.zoho.deskportalsdk.android.util.ZDeskConfigurationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.google.gson.Gson;

/**
 * Builds on the base adapter, which supplies the load-more and spacer row types, the loading state
 * and the view holders for those rows.
 */
public class DeskCommunityTopicsCommentAdapter extends DeskCommunityBaseAdapter {
    /**
     * View type codes for the rows this class draws itself; they sit beside the base adapter's
     * load-more and spacer types.
     */
    private static final int COMMENT_TYPE = 0;
    private static final int TOPIC_DETAILS = 2;
    private static final int COMMENT_HEADER=3;

    Context context;
    LayoutInflater layoutInflater;
    /**
     * Holds top-level comments and their replies in display order; each reply comes right after
     * its parent. Every comment row reads from this list and removeComment relies on that order.
     */
    List<DeskForumCommentResponse> commentsList = new ArrayList<>();
    HashMap<String, String> colorMap;
    View.OnClickListener mAttachClickListener;
    private View.OnClickListener mActionClickListener;
    private View.OnClickListener mReplyClickListener;

    /**
     * Set from the constructor's forumId and stored on each comment attachment row as its forum
     * id.
     */
    long mTopicId;
    private DeskUtil deskUtil;
    private DeskFileHandler fileHandler;
    private boolean isCategoryFollowing = false;
    private DeskForumResponse forumData;
    private TopicDetailsHolder detailsHolder;
    private  boolean isLocked=false;
    private String statusBG;
    private ZDEditorUtils.OnPageFinishedListener pageFinishedListener;
    /**
     * Receives the edit, delete and reply actions picked from the topic and comment popup menus.
     */
    private DeskCommunityContract.commentContract mContract;
    /**
     * Read once in the constructor. When it is null, every menu option and the topic's more button
     * are allowed.
     */
    private ZDeskCommunityConfiguration communityConfiguration;


    /**
     * Returns the live backing list rather than a copy.
     */
    public List<DeskForumCommentResponse> getCommentsList() {
        return commentsList;
    }

    public DeskCommunityTopicsCommentAdapter(RecyclerView recyclerView,
                                             DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener,
                                             DeskForumResponse forumData,
                                             List<DeskForumCommentResponse> topicsCommentsList,
                                             Context context,
                                             HashMap<String, String> colorMap,
                                             View.OnClickListener attachClickListener,
                                             long forumId,
                                             DeskCommunityContract.commentContract mContract,
                                             boolean isLocked){

        // The base adapter gets the RecyclerView and the load-more listener.
        super(context, recyclerView, onLoadMoreListener);

        this.context = context;
        this.mContract = mContract;
        layoutInflater = LayoutInflater.from(context);
        this.colorMap = colorMap;
        this.mAttachClickListener = attachClickListener;
        mTopicId = forumId;

        // The incoming list is copied into this adapter's own list, so later changes to the
        // caller's list are not seen here. A null list gives an empty adapter.
        if (topicsCommentsList != null) {
            commentsList.addAll(topicsCommentsList);
        }
        this.forumData=forumData;

        deskUtil = DeskUtil.getInstance(context);
        fileHandler= DeskFileHandler.getInstance(context);
        this.isLocked=isLocked;
        statusBG= deskUtil.getStatusBG();
        // The configuration is fetched only here, so a later change to it is not seen by this
        // adapter.
        communityConfiguration = ZDeskConfigurationUtil.getInstance().getCommunityConfiguration();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that setCommentsList can size the view cache.
        mRecyclerView = recyclerView;
    }

    /**
     * Works through the cases in order. The last position is always the spacer, and this is
     * checked before the title row. With 3 comments and no loading, the count is 6: 0 details, 1
     * title, 2 to 4 comments, 5 spacer. While loading, the count is 7 and position 5 (3 + 1 + 1)
     * becomes the load-more row. With no comments and no loading, position 1 is the spacer. With
     * no comments while loading, position 1 is the load-more row.
     */
    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return TOPIC_DETAILS;
        }
        else if(position==getItemCount()-1){
            return FAB_SPACE_ITEM;
        }
        else if(commentsList.size()>0&&position==1){
            return COMMENT_HEADER;
        }else if(commentsList.isEmpty()&&isLoading()&&position==1){
            return LOAD_MORE_VIEW_ITEM;
        }
        else if (position == commentsList.size() + 1+(commentsList.size()>0?1:0)) {
            return LOAD_MORE_VIEW_ITEM;
        } else {
            return COMMENT_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        // Every type that is neither details nor title gets a comment row, so the base adapter has
        // to handle its own load-more and spacer types.
        if (viewType == TOPIC_DETAILS) {
            final TopicDetailsHolder topicDetailsHolder = new TopicDetailsHolder(layoutInflater.inflate(R.layout.layout_comments_header, parent, false));
            // The status badge's background is cast to GradientDrawable, so the layout must give
            // it a shape background. It is tinted with the theme's accent color once per holder.
            Drawable background = topicDetailsHolder.status.getBackground();
            ((GradientDrawable) background).setColor(DeskUtil.getThemedColor(context,R.attr.colorAccent));
            topicDetailsHolder.status.setBackground(background);
            return topicDetailsHolder;
        }
        else  if(viewType== COMMENT_HEADER) {
            return new CommentsHeaderHolder(layoutInflater.inflate(R.layout.layout_comments_title, parent, false));
        }
        else {
            View comment_layout = layoutInflater.inflate(R.layout.desk_community_topics_comments_holder, parent, false);
            return new CommunityTopicsCommentHolder(comment_layout);
        }
    }


    @Override
    public int getItemCount(){
        // Adds the comments, a load-more row while loading, the details row, the title row when
        // comments exist, and the spacer row.
        int count=commentsList.size();

        // The details row at position 0 is counted even before forumData is set, as
        // getItemViewType always gives it; it is bound empty until then.
        int tptDetail=1;
        int commentsTitle=0;
         if(commentsList.size()>0){
             commentsTitle=1;
         }
		 // +1 for the footer row
        return count+(isLoading()?1:0)+tptDetail+commentsTitle+1;
    }

    /**
     * Details rows are bound from forumData and the title row needs no data. Every other row
     * reached here is taken to be a comment row.
     */
    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position)==TOPIC_DETAILS) {
            bindTopicDetails((TopicDetailsHolder)holder);
            return;
        }
        else  if(getItemViewType(position)==COMMENT_HEADER) {

            return;
        }


        CommunityTopicsCommentHolder commentViewHolder = (CommunityTopicsCommentHolder) holder;
        // Comment rows start after the details and header rows, so adapter position 2 maps to
        // list index 0.
        final DeskForumCommentResponse commentResponse = commentsList.get(position - 2);

        // Recycled rows may have been drawn as the other kind, so both branches set the margin,
        // padding and separator again. Replies sit 32dp in with no top gap and a separator line.
        // Top-level comments get an 8dp top margin, 16dp left padding and 8dp top padding.
        final RecyclerView.LayoutParams rootParams= (RecyclerView.LayoutParams) commentViewHolder.rootView.getLayoutParams();
        if(commentResponse.isReply()){
            rootParams.setMargins(rootParams.leftMargin,0,rootParams.rightMargin,0);
            commentViewHolder.rootView.setPadding(DeskUtil.dpToPx(context,32),commentViewHolder.rootView.getPaddingTop(),commentViewHolder.rootView.getPaddingRight(),commentViewHolder.rootView.getPaddingBottom());
            commentViewHolder.topSeperator.setVisibility(View.VISIBLE);

        }
        else {

            rootParams.setMargins(rootParams.leftMargin,DeskUtil.dpToPx(context,8),rootParams.rightMargin,0);
            commentViewHolder.rootView.setPadding(DeskUtil.dpToPx(context,16),DeskUtil.dpToPx(context,8),commentViewHolder.rootView.getPaddingRight(),commentViewHolder.rootView.getPaddingBottom());
            commentViewHolder.topSeperator.setVisibility(View.GONE);

        }


        TypedValue tv = new TypedValue();

        String creatorPicURL  = commentResponse.getCreator().getPhotoUrl();
        String creatorName = commentResponse.getCreator().getName();
        // Records which comment this holder now shows, so an image callback that finishes after
        // the holder is reused can tell it is stale.
        commentViewHolder.commentId = commentResponse.getId();

        commentViewHolder.creatorName.setText(creatorName);
        // The initials logo is drawn first, so it stays if there is no photo or the photo fails to
        // load.
        if(!TextUtils.isEmpty(creatorName)) {
            DeskUtil.showLogoText(creatorName, commentViewHolder.creatorImage, commentViewHolder.creatorlogo);
        }

        if (creatorPicURL != null && !creatorPicURL.equals("")) {
            // The portal key is sent as a query parameter on the photo URL.
            String imageUrl=(creatorPicURL +"?portalId="+ DeskFileHandler.getDeskKey());
            RequestCreator requestCreator = DeskPicassoUtil.getInstance(context).getPicassoBuilder().load(imageUrl);
            requestCreator.transform(new CircleTransform());
            // The callback gets the comment id so it can ignore results meant for an earlier
            // binding of this holder.
            requestCreator.into(commentViewHolder.creatorImage, new DeskPicassoImageCallback(commentViewHolder, creatorName,commentResponse.getId()));
            commentViewHolder.creatorImage.setVisibility(View.VISIBLE);
        }
        // The creation time is turned into display time first, then shown as elapsed time.
        long updatedTimeInt =  deskUtil.getDisplayTime(commentResponse.getCreatedTime());
        commentViewHolder.updateDays.setText(deskUtil.calculateTimeElapsed(context, updatedTimeInt, false));
        commentViewHolder.comments.setThreadContent(commentResponse.getContent(),true);

        // Attachment rows from an earlier binding are removed, and the section is hidden until
        // this comment is found to have attachments.
        commentViewHolder.attachmentsContainer.removeAllViews();
        commentViewHolder.attachmentsContainerParent.setVisibility(View.GONE);


        if(commentResponse.getAttachments().size() > 0) {

            commentViewHolder.attachmentsContainerParent.setVisibility(View.VISIBLE);
            for (int pos = 0; pos < commentResponse.getAttachments().size(); pos++) {
                DeskAttachmentResponse attachmentResponse = commentResponse.getAttachments().get(pos);
                View deskAttachmentLayout = layoutInflater.inflate(R.layout.layout_desk_attachment_row, commentViewHolder.attachmentsContainer, false);

                commentViewHolder.attachmentsContainer.addView(deskAttachmentLayout);
                // The forum id, comment id, attachment index and whole attachment list are stored
                // on the row view, so the one shared click listener gets them from the view that
                // was tapped.
                deskAttachmentLayout.setTag(R.id.forum_id,mTopicId);
                deskAttachmentLayout.setTag(R.id.comment_id,commentResponse.getId());
                deskAttachmentLayout.setTag(R.id.desk_attach_pos,pos);
                deskAttachmentLayout.setTag(commentResponse.getAttachments());

                TextView tvAttachmentName = (TextView) deskAttachmentLayout.findViewById(R.id.tvAttachmentName);
                ImageView ivContentIcon = (ImageView) deskAttachmentLayout.findViewById(R.id.attachment_image_type);
                TextView tvContentSize = (TextView) deskAttachmentLayout.findViewById(R.id.tvAttachmentSize);
                ivContentIcon.setImageResource(DeskUtil.getAttachmentResource(attachmentResponse.getName()));
                tvAttachmentName.setText(attachmentResponse.getName());
                tvContentSize.setText(DeskUtil.readableFileSize(attachmentResponse.getSize()));
                deskAttachmentLayout.setOnClickListener(mAttachClickListener);
            }

        }

        // A positive parent comment id marks a reply. A reply stores its parent as comment_id and
        // its own id as reply_id. A top-level comment stores its own id with reply_id -1.
        if (commentResponse.getCommentId()>0) {
            commentViewHolder.moreAction.setTag(R.id.comment_id,commentResponse.getCommentId());
            commentViewHolder.moreAction.setTag(R.id.reply_id, commentResponse.getId());
        }
        else {
            commentViewHolder.moreAction.setTag(R.id.comment_id,commentResponse.getId());
            commentViewHolder.moreAction.setTag(R.id.reply_id, -1);
        }

        // Signed-out users see no action button, nor do users of a locked topic. Otherwise a new
        // popup is built on each bind from this comment's data.
        if(!ZohoDeskPortalSDK.getInstance((Application) context.getApplicationContext()).isUserSignedIn()) {
            commentViewHolder.moreAction.setVisibility(View.GONE);
        }
        else if(!isLocked){
            final PopupMenu popup = new PopupMenu(context,commentViewHolder.moreAction);


            final boolean isReply=commentResponse.isReply();
            boolean isPopupOptionAdded = false;
            // Only top-level comments can be replied to, and only if the configuration allows
            // replies.
            if(!isReply) {
                Menu menu = popup.getMenu();
                if(communityConfiguration == null || communityConfiguration.isReplyAllowed()) {
                    isPopupOptionAdded = true;
                    menu.add(1, R.id.reply, 1, R.string.DeskPortal_Options_comment);
                }
            }

            // Edit and delete are offered only to the comment's author, found by comparing the
            // creator id as a string with the stored current user id. Each option also needs its
            // own configuration switch.
            if(commentResponse.getCreator()!=null&& String.valueOf(commentResponse.getCreator().getId()).equals(fileHandler.getCurrentUserID())){
                Menu menu = popup.getMenu();
                if(communityConfiguration == null || communityConfiguration.isReplyEditAllowed()){
                    isPopupOptionAdded = true;
                    menu.add(1, R.id.edit, 2, R.string.DeskPortal_Options_edit);
                }
                if (communityConfiguration == null || communityConfiguration.isReplyDeleteAllowed()) {
                    isPopupOptionAdded = true;
                    menu.add(1, R.id.delete, 3, R.string.DeskPortal_Options_delete);
                }
            }

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Gets the same parent and reply ids as the tags above. Delete gets both ids
                    // and the adapter position, edit gets the comment object and position, and
                    // reply gets the top-level comment id.
                    long commentId=-1;
                    long replyId=-1;
                    if(commentResponse!=null&&commentResponse.getCommentId()>0){
                        commentId = commentResponse.getCommentId();
                        replyId=commentResponse.getId();
                    }
                    else {
                        if (commentResponse != null)
                            commentId=commentResponse.getId();
                        replyId=-1;
                    }

                    if (item.getItemId() == R.id.delete) {
                        mContract.deleteComment(commentId,replyId,position);
                    }
                    else if (item.getItemId() == R.id.edit) {
                        mContract.editComment(commentResponse,position);
                    }
                    else if(item.getItemId() == R.id.reply){
                        mContract.commentReply(commentId);
                    }
                    return true;
                }
            });

            commentViewHolder.moreAction.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popup.show();
                        }
                    });

            // If the configuration left the menu empty, the button is hidden rather than opening
            // an empty popup.
            if (isPopupOptionAdded)
                commentViewHolder.moreAction.setVisibility(View.VISIBLE);
            else commentViewHolder.moreAction.setVisibility(View.GONE);

        }else
        {
            commentViewHolder.moreAction.setVisibility(View.GONE);
        }
    }

    /**
     * Waits for the description text to be laid out. If line index 1 is ellipsized, a tap on the
     * description area hides it and shows the full content in the rich text view. Otherwise the
     * show-more marker is hidden.
     */
    private void checkEnableShowMore(final CommunityTopicsCommentHolder holder,final String comments){
        holder.commentsDescription.setOnLayoutListener(new CommentsTextView.OnLayoutListener(){

            @Override
            public void onLayouted(TextView textView) {
                Layout layout = textView.getLayout();
                if (null != layout) {
                    if(layout.getEllipsisCount(1)>0){
                        holder.commentsDescriptionLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.commentsDescriptionLayout.setVisibility(View.GONE);
                                holder.comments.setVisibility(View.VISIBLE);
                                holder.comments.setThreadContent(comments,true);

                            }
                        });
                    }
                    else {
                        holder.commentsShowMore.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Leaves the row as inflated until forumData is set, because setForumData refreshes position 0
     * when data arrives.
     */
    private void bindTopicDetails(TopicDetailsHolder holder) {
        detailsHolder=holder;
        if(forumData!=null) {
            if(forumData.getAttachments()!=null&&forumData.getAttachments().size()!=0) {
                holder.attachmentsContainer.setVisibility(View.VISIBLE);
                // The container's first child is kept, and every attachment row after it is
                // removed and built again, so rebinding does not stack up duplicates.
                View view = holder.attachmentsContainer.getChildAt(0);
                holder.attachmentsContainer.removeAllViews();
                holder.attachmentsContainer.addView(view);
                for (int index = 0; index < forumData.getAttachments().size(); index++) {
                    final DeskAttachmentResponse attachmentResponse = forumData.getAttachments().get(index);
                    View deskAttachmentLayout = layoutInflater.inflate(R.layout.layout_desk_attachment_row, holder.attachmentsContainer, false);
                    holder.attachmentsContainer.addView(deskAttachmentLayout);
                    deskAttachmentLayout.setTag(R.id.forum_id,forumData.getId());
                    deskAttachmentLayout.setTag(R.id.desk_attach_pos,index);
                    deskAttachmentLayout.setTag(R.id.desk_attach_pos,index);
                    deskAttachmentLayout.setTag(forumData.getAttachments());
                    TextView tvAttachmentName = (TextView) deskAttachmentLayout.findViewById(R.id.tvAttachmentName);
                    ImageView ivContentIcon = (ImageView) deskAttachmentLayout.findViewById(R.id.attachment_image_type);
                    TextView tvContentSize = (TextView) deskAttachmentLayout.findViewById(R.id.tvAttachmentSize);
                    ivContentIcon.setImageResource(DeskUtil.getAttachmentResource(attachmentResponse.getName()));
                    tvAttachmentName.setText(attachmentResponse.getName());
                    tvContentSize.setText(DeskUtil.readableFileSize(attachmentResponse.getSize()));
                    deskAttachmentLayout.setOnClickListener(mAttachClickListener);
                }
            }else {
                holder.attachmentsContainer.setVisibility(View.GONE);
            }


            // Only the five known topic types get an icon; any other value, including null, hides
            // the icon.
            String type=forumData.getType();
            holder.mTopicsType.setVisibility(View.VISIBLE);
            if ("DISCUSSION".equals(type)) {
                holder.mTopicsType.setImageResource(R.drawable.desk_symbol_discussion);
            } else if ("ANNOUNCEMENT".equals(type)) {
                holder.mTopicsType.setImageResource(R.drawable.desk_symbol_announcement);
            } else if ("QUESTION".equals(type)) {
                holder.mTopicsType.setImageResource(R.drawable.desk_sumbol_question_mark);
            } else if ("IDEA".equals(type)) {
                holder.mTopicsType.setImageResource(R.drawable.desk_symbol_idea);
            } else if ("PROBLEM".equals(type)) {
                holder.mTopicsType.setImageResource(R.drawable.desk_symbol_problem);
            } else {
                holder.mTopicsType.setVisibility(View.GONE);
            }
            // The topic body is loaded into the web view only while forumData is not marked as
            // loaded. The local flag records a load made during this bind, so the more button
            // below can be shown before setContentLoaded is called.
            boolean isContentLoaded=false;
            if (!forumData.isContentLoaded()&&forumData.getContent()!=null) {
                holder.webView.setThreadContent(forumData.getContent(),true);
                isContentLoaded=true;
                holder.creatorImage.setVisibility(View.GONE);
                holder.creatorLogo.setVisibility(View.GONE);
            }

            if(forumData.getCreator()!=null) {
                DeskUtil.showLogoText(forumData.getCreator().getName(),holder.creatorImage,holder.creatorLogo);
            }

            if (!TextUtils.isEmpty(forumData.getCreator().getPhotoUrl())) {
                RequestCreator requestCreator = DeskPicassoUtil.getInstance(context).getPicassoBuilder().load(forumData.getCreator().getPhotoUrl() + "?portalId=" + DeskFileHandler.getDeskKey());
                requestCreator.transform(new CircleTransform());
                requestCreator.into(holder.creatorImage, new Callback() {
                    @Override
                    public void onSuccess() {
                      holder.creatorLogo.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
                holder.creatorImage.setVisibility(View.VISIBLE);
            }

            holder.topics.setText(forumData.getSubject());
            holder.creatorName.setText(forumData.getCreator().getName());
            long createdTime = deskUtil.getDisplayTime(forumData.getCreatedTime());
            holder.updateDays.setText(deskUtil.calculateTimeElapsed(context, createdTime, false));
            holder.status.setVisibility(View.GONE);
            // A null status or "NOSTATUS" keeps the badge hidden. Other values have spaces turned
            // into underscores for the resource lookup, so "In Progress" is looked up as
            // "In_Progress".
            if (forumData.getStatus()!=null && !forumData.getStatus().equals("NOSTATUS")) {
                holder.status.setText(getStringResourceByName(forumData.getStatus().replace(" ", "_")));
                holder.status.setVisibility(View.VISIBLE);
            }

            // The menu is built on every bind, but the button starts INVISIBLE, keeping its space.
            // It is shown only for the signed-in author of an unlocked topic whose content is
            // loaded, and only if the configuration allows edit or delete.
            final PopupMenu popup = getMoreActionsMenu(holder.moreActionBtn);
            holder.moreActionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.show();
                }
            });

            holder.moreActionBtn.setVisibility(View.INVISIBLE);

            if(ZohoDeskPortalSDK.getInstance((Application) context.getApplicationContext()).isUserSignedIn()&&forumData.getCreator()!=null&&forumData.getCreator().getId()==Long.parseLong(fileHandler.getCurrentUserID())&&!isLocked&&(isContentLoaded||forumData.isContentLoaded())){

                if (canShowMoreIconToTopic())
                    holder.moreActionBtn.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Matches the options getMoreActionsMenu can add. A null configuration allows both.
     */
    private boolean canShowMoreIconToTopic() {
        return communityConfiguration == null || communityConfiguration.isTopicEditAllowed() || communityConfiguration.isTopicDeleteAllowed();
    }

    /**
     * Adds edit and delete as the configuration allows. Either choice acts on whatever forumData
     * holds when the item is tapped.
     */
    private PopupMenu getMoreActionsMenu(View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        Menu menu = popup.getMenu();

        if(communityConfiguration == null || communityConfiguration.isTopicEditAllowed()) {
            menu.add(1, R.id.edit, 1, R.string.DeskPortal_Options_edit);
        }

        if(communityConfiguration == null || communityConfiguration.isTopicDeleteAllowed()) {
            menu.add(1, R.id.delete, 2, R.string.DeskPortal_Options_delete);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.delete) {

                    mContract.deleteTopic(forumData.getId());
                }
                else if (item.getItemId() == R.id.edit) {
                   mContract.editTopic(forumData);
                }
                return true;
            }
        });

        return popup;
    }

    public void setCategoryFollowing(boolean isFollowing) {
        isCategoryFollowing = isFollowing;
    }

    /**
     * Replaces the topic and its lock state, then redraws only the details row at position 0.
     */
    public void setForumData(boolean isLocked,DeskForumResponse forumData){
        this.isLocked=isLocked;
        this.forumData=forumData;
        notifyItemChanged(0);
    }

    /**
     * Looks up a string named with the status prefix plus the given text in the app's package.
     * When no such resource exists, getIdentifier returns 0 and the raw text is shown.
     */
    private String getStringResourceByName(String aString) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier("desk.library.community_topics_status_" + aString, "string", packageName);
        if(resId==0){
            return aString;
        }else{
            return context.getString(resId);
        }
    }

    /**
     * Counts only comments, not the details, title, load-more or spacer rows.
     */
    public int getSize() {
        return commentsList.size();
    }
    public static class CommentsHeaderHolder extends RecyclerView.ViewHolder {

        public CommentsHeaderHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Inner class so the constructor can use the adapter's context. The item's root view must be a
     * ConstraintLayout because it is cast here.
     */
    public class CommunityTopicsCommentHolder extends RecyclerView.ViewHolder {
        TextView creatorName;
        TextView updateDays;
        ZDRichTextEditor comments;
        TextView creatorlogo;
        ImageView creatorImage;
        LinearLayout attachmentsContainer;
        View attachmentsContainerParent;
        CommentsTextView commentsDescription;
        View commentsDescriptionLayout;
        View commentsShowMore;
        View moreAction;
        ConstraintLayout rootView;
        View topSeperator;
        /**
         * Id of the comment this holder was last bound to. DeskPicassoImageCallback compares
         * against it.
         */
        long commentId;
        public CommunityTopicsCommentHolder(View itemView) {
            super(itemView);

            this.rootView= (ConstraintLayout) itemView;
            creatorName = (TextView)itemView.findViewById(R.id.desk_community_topics_comments_riser_name);
            updateDays = (TextView)itemView.findViewById(R.id.desk_community_topics_comments_rise_time);
            comments = (ZDRichTextEditor) itemView.findViewById(R.id.desk_community_topics_comments);
            // Sets up the rich text view that shows the comment content.
            DeskUtil.setWebViewProps(context,comments,"https://community.example/");
            creatorlogo = (TextView)itemView.findViewById(R.id.desk_community_topics_comment_creator_logo);
            creatorImage  = (ImageView)itemView.findViewById(R.id.desk_community_topics_comments_creator_image);
            attachmentsContainer  = (LinearLayout) itemView.findViewById(R.id.desk_forum_comment_attachments);
            attachmentsContainerParent=itemView.findViewById(R.id.desk_forum_comment_attachments_container);

            int[ ] attrs = {R.attr.deskLayoutColor};
            TypedArray deskTheme = context.obtainStyledAttributes(attrs);

            commentsDescription= (CommentsTextView) itemView.findViewById(R.id.comments_description);
            commentsDescriptionLayout= itemView.findViewById(R.id.description_layout);
            commentsShowMore=itemView.findViewById(R.id.show_more);

            moreAction=itemView.findViewById(R.id.desk_sdk_more_action);
            topSeperator=itemView.findViewById(R.id.top_seperator);

        }



    }

    public class DeskPicassoImageCallback implements Callback {

        /**
         * Saves the holder, creator name and comment id taken at request time, to compare with the
         * holder's current binding.
         */
        DeskCommunityTopicsCommentAdapter.CommunityTopicsCommentHolder holder;
        String title;
        long commentId=-1;
        public DeskPicassoImageCallback(DeskCommunityTopicsCommentAdapter.CommunityTopicsCommentHolder holder, String title, long commentId) {
            this.holder = holder;
            this.title = title;
            this.commentId=commentId;
        }

        @Override
        public void onSuccess() {
            // If the holder now shows another comment, the loaded photo would belong to the wrong
            // creator, so the image is cleared.
            if(holder.commentId!=commentId){
                holder.creatorImage.setImageDrawable(null);
                return;
            }
            holder.creatorlogo.setVisibility(View.GONE);
        }

        @Override
        public void onError(Exception e) {
            // On failure, initials are drawn only if the holder still shows the same comment and
            // there is a name to draw from.
            if(holder.commentId==commentId&&!TextUtils.isEmpty(title)){
                DeskUtil.showLogoText(title, holder.creatorImage, holder.creatorlogo);
            }
        }
    }
    /**
     * Inner class because it reads the adapter's context and pageFinishedListener while it is
     * being built.
     */
    public class TopicDetailsHolder extends RecyclerView.ViewHolder {

        TextView creatorName;
        LinearLayout attachmentsContainer;
        TextView updateDays;
        TextView status;
        TextView topics;
        TextView creatorLogo;
        ImageView mTopicsType;
        ZDRichTextEditor webView;
        ImageView creatorImage;
        ImageView moreActionBtn;

        public TopicDetailsHolder(View itemView) {
            super(itemView);
            attachmentsContainer  = (LinearLayout)itemView.findViewById(R.id.desk_forum_attachments);
            creatorName = (TextView) itemView.findViewById(R.id.desk_community_tpoics_owner_name);
            updateDays = (TextView) itemView.findViewById(R.id.desk_community_tpoics_update_days);
            status = (TextView) itemView.findViewById(R.id.desk_community_tpoics_view_page_status);
            topics = (TextView) itemView.findViewById(R.id.desk_community_topics);
            creatorLogo = (TextView)itemView.findViewById(R.id.desk_community_topics_creator_logo);
            mTopicsType=(ImageView) itemView.findViewById(R.id.desk_community_topics_level);
            // Tints the topic type icon's background with the theme's layout color, using the
            // setter that fits whichever drawable class the resource turns out to be.
            Drawable drawable= context.getResources().getDrawable(R.drawable.desk_topics_type_background);
            if(drawable instanceof ShapeDrawable){
                ((ShapeDrawable)drawable).getPaint().setColor(DeskUtil.getThemedColor(context,R.attr.deskLayoutColor)); //In case you wanted to change the color
            }
            else if(drawable instanceof GradientDrawable){
                ((GradientDrawable)drawable).setColor(DeskUtil.getThemedColor(context,R.attr.deskLayoutColor)); //In case you wanted to change the color
            }
            else if(drawable instanceof ColorDrawable){
                ((ColorDrawable)drawable).setColor(DeskUtil.getThemedColor(context,R.attr.deskLayoutColor)); //In case you wanted to change the color
            }
            mTopicsType.setBackground(drawable);
            webView  = (ZDRichTextEditor) itemView.findViewById(R.id.topicsSummary);
            DeskUtil.setWebViewProps(context,webView,"https://community.example/");
            // The listener is read once, when the holder is built, so setOnPageFinishedListener
            // has to be called before the details row is created.
            webView.setOnPagefinishedListener(pageFinishedListener);
            creatorImage = (ImageView) itemView.findViewById(R.id.desk_community_topics_creator_image);
            moreActionBtn=(ImageView)itemView.findViewById(R.id.more_action);
        }

    }


    public void setOnPageFinishedListener(ZDEditorUtils.OnPageFinishedListener listener){
        pageFinishedListener=listener;
    }

    /**
     * Swaps in a copy of the new list and makes the view cache as large as the full row count.
     * Then it sends the narrowest change notice that fits. A position of -1 means no single insert
     * is reported. Any other position is a list index, and its row is at position + 2.
     */
    public void setCommentsList( List<DeskForumCommentResponse> commentList, boolean append, int position) {
        int originalSize = commentsList.size();
        commentsList = new ArrayList<>(commentList);
        mRecyclerView.setItemViewCacheSize(getItemCount());


        // For example, a comment put at list index 0 is reported at adapter position 2, the first
        // comment row.
        if (position!=-1&&(position+2<getItemCount())) {
            notifyItemInserted(position+2);
        }else if (originalSize==0&&commentList.size()>0){
               // The header row at 1 and every comment after it are new.
               notifyItemRangeInserted(1, commentList.size() + 1);

        }
        else if (commentList != null && originalSize < commentList.size()) {
            // The added comments are announced from the position after the old last comment.
            // Growing from 3 to 5 comments announces positions 5 and 6.
            notifyItemRangeInserted(originalSize + 2, commentList.size() - originalSize);
        } else {
            // Any case not matched above, such as a shrinking or same-sized list, redraws
            // everything.
            notifyDataSetChanged();
        }
    }

    /**
     * Finds the comment by id, counting its list index along the way. If no comment matches,
     * nothing changes.
     */
    public void removeComment(long id){
        int position=0;
        if(commentsList!=null){
            DeskForumCommentResponse response=null;
            for(DeskForumCommentResponse comment:commentsList){
                if(id==comment.getId()){
                    response=comment;
                    break;
                }
                position++;
            }
            // Removing a top-level comment also removes the replies that follow it, up to the next
            // top-level comment. From [A, a1, a2, B], removing A leaves [B]. Removing a reply
            // removes only that reply. Only the list is changed; this method sends no adapter
            // notice.
            if(response!=null){
                List<DeskForumCommentResponse> tobeRemoved=new ArrayList<>();
                tobeRemoved.add(response);
                if(!response.isReply()){
                    for(int index=position+1;index<commentsList.size();index++){
                        if(commentsList.get(index).isReply()){
                            tobeRemoved.add(commentsList.get(index));
                        }else {
                            break;
                        }
                    }
                    commentsList.removeAll(tobeRemoved);
                }else {
                    commentsList.remove(position);
                }


            }
        }


    }

    /**
     * Marks the topic body as loaded. Later binds of the details row then skip reloading it and
     * may show the more button.
     */
    public void setContentLoaded() {
        if(forumData!=null){
            forumData.isContentLoaded(true);
        }

    }

    /**
     * Handles only request code 1 when it returns RESULT_OK. The result carries an isEdited flag,
     * a position and the comment as JSON, which Gson parses into a comment object.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if(requestCode==1&&resultCode== Activity.RESULT_OK){

           Gson gson=new Gson();
           boolean isEdited= data.getBooleanExtra("isEdited",false);
           // With no position extra, the default is TOPIC_DETAILS, whose value 2 is the first
           // comment row.
           int pos=data.getIntExtra("position",TOPIC_DETAILS);
           DeskForumCommentResponse response=gson.fromJson(data.getStringExtra("comment"), DeskForumCommentResponse.class);
           if(isEdited){
               // For an edit, the comment at list index pos - 2 (past the details and header rows)
               // takes the new content and attachments, and adapter position pos is refreshed.
               DeskForumCommentResponse responseEdit=commentsList.get(pos-2);
               responseEdit.setContent(response.getContent());
               responseEdit.setAttachments(response.getAttachments());
               notifyItemChanged(pos);
           }else {
                   // For a new comment, the parsed response is put in the list at index pos.
                   commentsList.add(pos, response);
                   notifyItemInserted(TOPIC_DETAILS);
               }
           }


        }
}
