/*
 * Shows community categories in a paged RecyclerView, binding each DeskCommunityResponse to a
 * CommunityHolder with its name, description, post and forum counts and logo. For signed-in users
 * each row also gets a follow toggle. A tap on the toggle flips the item's flag at once, redraws
 * the row and then hands the view to the follow listener, and revertFollowing flips the flag back.
 * When hasFab() is true, one spacer row follows the last community. Row clicks carry the
 * category's id, name, counts and lock state as view tags for the category listener.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.util.DeskPicassoUtil;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.HashMap;
import java.util.List;

public class DeskCommunityAdapter extends DeskCommunityBaseAdapter {

    /**
     * The constructor keeps this exact list rather than a copy. It is read by position on every
     * bind and changed in place by follow toggles and post-count updates.
     */
    List<DeskCommunityResponse> communities;
    Context context;
    private View.OnClickListener mOnCategoryClickListener;
    private View.OnClickListener mFollowClickListener;
    HashMap<String,String> colorMap;
    /**
     * Theme colors are read once in the constructor. positiveColor tints the Follow state and
     * negativeColor, the secondary text color, tints the Following state.
     */
    private int bgColor, positiveColor, negativeColor;

    public DeskCommunityAdapter(List<DeskCommunityResponse> communities, Context context, HashMap<String,String> colorMap, RecyclerView view,
                                OnLoadMoreListener onLoadMoreListener) {
        super(context, view, onLoadMoreListener);
        this.context = context;
        this.communities = communities;
        this.colorMap = colorMap;
        bgColor = DeskUtil.getThemedColor(context, R.attr.deskLayoutColor);
        positiveColor = DeskUtil.getThemedColor(context, R.attr.positive_indicator);
        negativeColor = DeskUtil.getThemedColor(context, android.R.attr.textColorSecondary);
    }

    @Override
    public CommunityHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.desk_community_category_holder, parent, false);
        CommunityHolder communityHolder = new CommunityHolder(v);
        int color = DeskUtil.getThemedColor(context, R.attr.deskLayoutColor);
        ((GradientDrawable)v.getBackground()).setColor(color);
        return communityHolder;
    }

    @Override
    public void onBindNormalItemView(final RecyclerView.ViewHolder viewHolder, final int position) {

        // The cast holds because onCreateNormalItemViewHolder only returns CommunityHolder for
        // normal rows.
        CommunityHolder holder  = (CommunityHolder) viewHolder;
        final DeskCommunityResponse communityResponse  = communities.get(position);
        new TypedValue();
        // The bound id is recorded on the holder so a late image callback can tell whether the
        // holder has since been rebound to another category.
        holder.categoryId = communityResponse.getId();
        holder.name.setText(communityResponse.getName());
        holder.description.setText(communityResponse.getDescription());
        // Visibility is reset before the empty check because holders are recycled. Without the
        // reset, a row that hid its description would leave the next bound row's description
        // hidden.
        holder.description.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(communityResponse.getDescription())) {
            holder.description.setVisibility(View.GONE);
        }

        int postCount = communityResponse.getPostCount();
        int forumCount = communityResponse.getForumCount();
        holder.posts.setText(context.getString(R.string.DeskPortal_Community_posts_count_multiple, postCount));
        holder.forums.setText(context.getString(R.string.DeskPortal_Community_forums_count_multiple, forumCount));
        // Reply views are always hidden here, and the follow indicator stays hidden unless the
        // sign-in check below shows it again.
        holder.replies.setVisibility(View.GONE);
        holder.repliesCircle.setVisibility(View.GONE);
        holder.folowingIndicator.setVisibility(View.GONE);

        ZohoDeskPortalSDK deskPortal = ZohoDeskPortalSDK.getInstance((Application) context.getApplicationContext());
        // Guests never see the follow toggle, because it stays GONE from the step above.
        if(deskPortal.isUserSignedIn()) {
            final boolean isFollowing = communityResponse.getIsFollowing();
            // The id, the follow state before the tap and the bound position are stored as tags so
            // the follow listener can read them from the clicked view.
            holder.folowingIndicator.setTag(R.id.community_category_id, communityResponse.getId());
            holder.folowingIndicator.setTag(R.id.community_follow, isFollowing);
            holder.folowingIndicator.setTag(R.id.adapter_position, position);

            holder.folowingIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the listener runs, so the row redraws in its new
                    // state at once. For example, a row bound with isFollowing false shows
                    // Following after notifyItemChanged, and revertFollowing(position) can flip it
                    // back.
                    communityResponse.setIsFollowing(!isFollowing);
                    notifyItemChanged(position);
                    mFollowClickListener.onClick(v);
                }
            });

            holder.folowingIndicator.setVisibility(View.VISIBLE);
            // Following rows get the unfollow icon, the Following label and the secondary color.
            // Other rows get the follow icon and label in the positive color.
            Drawable drawable  = isFollowing ? context.getResources().getDrawable(R.drawable.ic_community_unfollow) : context.getResources().getDrawable(R.drawable.ic_community_follow);
            holder.followingTxt.setText(context.getString(isFollowing ? R.string.DeskPortal_Community_Options_following : R.string.DeskPortal_Community_Options_follow));
            holder.followingTxt.setTextColor(isFollowing ? negativeColor : positiveColor);
            holder.followingImg.setImageDrawable(drawable);
            holder.followingImg.setColorFilter(isFollowing ? negativeColor : positiveColor);
        }

        final String image = communityResponse.getPhotoUrl();
        final String name = communityResponse.getName();

        // The text logo is set from the name first, so it shows while the photo loads and stays
        // when there is no photo.
        if(!TextUtils.isEmpty(name)) {
            DeskUtil.showLogoText(name, holder.image, holder.logo);
        }
        if(image != null && !image.equals("")) {
            // The desk key is appended as a portalId query parameter, and the loaded image is
            // cropped to a circle.
            RequestCreator requestCreator = DeskPicassoUtil.getInstance(context).getPicassoBuilder()
                    .load(image + "?portalId=" + DeskFileHandler.getDeskKey());
            requestCreator.transform(new CircleTransform());
            // The callback gets the holder and this row's id so it can detect a holder that was
            // recycled before loading finished.
            requestCreator.into(holder.image, new DeskPicassoImageCallback(holder, name,  communityResponse.getId()));
            holder.image.setVisibility(View.VISIBLE);
        }

        // Tags and the click handler are set only while a listener exists. Rows bound before
        // setOnCategoryClickListener stay unclickable until they are bound again.
        if(mOnCategoryClickListener != null) {
            holder.itemView.setTag(R.id.community_category_id, communityResponse.getId());
            holder.itemView.setTag(R.id.community_category_name, communityResponse.getName());
            holder.itemView.setTag(R.id.community_post_count, communityResponse.getPostCount());
            holder.itemView.setTag(R.id.community_category_child_count, communityResponse.getForumCount());
            holder.itemView.setTag(R.id.community_is_locked, communityResponse.isLocked());
            holder.itemView.setOnClickListener(mOnCategoryClickListener);
        }

    }

    /**
     * Undoes a follow toggle by flipping the stored flag again and redrawing that row. The
     * position must be within the list.
     */
    public void revertFollowing(int position){
        if(communities != null && communities.get(position) != null) {
            DeskCommunityResponse communityResponse = communities.get(position);
            communityResponse.setIsFollowing(!communityResponse.getIsFollowing());
            notifyItemChanged(position);
        }
    }

    public void setOnCategoryClickListener(View.OnClickListener onClickListener){
        mOnCategoryClickListener = onClickListener;
    }

    public void setFollowClickListener(View.OnClickListener onClickListener){
        mFollowClickListener = onClickListener;
    }


    @Override
    public int getItemCount() {
        int dataSize = communities.size();
        // The item count is the communities plus one spacer row when hasFab() is true. For
        // example, 10 communities with a FAB give 11 items, and the spacer sits at position 10.
        return dataSize + (hasFab() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if(communities != null && position == communities.size() && hasFab()) {
            // extra row after the last community while a FAB is shown
            return FAB_SPACE_ITEM;
        }
        // Every other position takes its type from the base class.
        return super.getItemViewType(position);
    }

    /**
     * Handles request code 1. On RESULT_OK, the community at the returned position gets its post
     * count raised by one and the whole list redraws. A missing position extra reads as -1 and is
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1) {
            if(resultCode == Activity.RESULT_OK) {
                int position = data.getIntExtra("position",-1);
                if(position != -1) {
                    communities.get(position).setPostCount(communities.get(position).getPostCount() + 1);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Picasso callback that checks the holder still shows the same category. If the holder was
     * rebound to another id meanwhile, the late image is cleared; otherwise the text logo is
     * hidden so the photo shows.
     */
    public class DeskPicassoImageCallback implements Callback {
        long categoryId;
        CommunityHolder holder;
        String title;

        public DeskPicassoImageCallback(CommunityHolder holder, String communityName, long categoryId) {
            this.holder = holder;
            this.title = communityName;
            this.categoryId = categoryId;
        }

        @Override
        public void onSuccess() {
            if(holder.categoryId != categoryId) {
                holder.image.setImageDrawable(null);
            } else {
                holder.logo.setVisibility(View.GONE);
            }
        }

        /**
         * On failure nothing changes, so the text logo set during binding stays visible.
         */
        @Override
        public void onError(Exception e) {
        }
    }

    /**
     * Keeps the row's views, looked up once per inflated row, along with the id of the category
     * last bound to it.
     */
    public class CommunityHolder extends RecyclerView.ViewHolder {

        private TextView name, description, posts, forums, logo, followingTxt, replies;
        private View circle, folowingIndicator, repliesCircle;
        public ImageView image, followingImg;
        private long categoryId;

        public CommunityHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.desk_community_category_holder_name);
            description = itemView.findViewById(R.id.desk_community_category_holder_description);
            posts = itemView.findViewById(R.id.desk_community_category_holder_Posts);
            forums = itemView.findViewById(R.id.desk_community_category_holder_forums);
            image = itemView.findViewById(R.id.desk_community_category_holder_image);
            logo = itemView.findViewById(R.id.desk_community_category_holder_logo);
            circle = itemView.findViewById(R.id.imageView3);
            folowingIndicator = itemView.findViewById(R.id.following_indicator);
            followingTxt = itemView.findViewById(R.id.following_txt);
            followingImg = itemView.findViewById(R.id.following_img);
            replies  = itemView.findViewById(R.id.desk_community_category_holder_replies);
            repliesCircle  = (ImageView) itemView.findViewById(R.id.imageView2);
        }
    }
}
