/*
 * Lists community subcategories in a RecyclerView, each row showing the name with post and comment
 * counts formatted through string resources. The list is read by position on every bind and is not
 * copied, so the caller must notify the adapter after changing it. When a subcategory click
 * listener is set, each bound row gets the id, name and post count as tags and uses that listener
 * as its click handler.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;

import java.util.List;

public class DeskCommunitySubCatgoryAdapter extends RecyclerView.Adapter<DeskCommunitySubCatgoryAdapter.CommunitySubCategoryHolder> {

    /**
     * Kept by reference from the constructor, and its size is the item count.
     */
    List<DeskCommunityResponse> communities;
    final Context context;
    private View.OnClickListener mOnSubCategoryClickListener;


    public DeskCommunitySubCatgoryAdapter(List<DeskCommunityResponse> communities, Context context) {
        this.context = context;
        this.communities = communities;
    }


    @Override
    public CommunitySubCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.desk_community_subcategroy_holder, parent, false);
        return new CommunitySubCategoryHolder(v);
    }

    @Override
    public void onBindViewHolder(CommunitySubCategoryHolder communitySubCategroyHolder, int position) {

        DeskCommunityResponse  communityResponse  = communities.get(position);
        communitySubCategroyHolder.name.setText(communityResponse.getName());
        // Both counts go through plural-style format strings, for example a post count of 3
        // filling the posts string's placeholder.
        communitySubCategroyHolder.post.setText(context.getString(R.string.DeskPortal_Community_posts_count_multiple, communityResponse.getPostCount()));
        communitySubCategroyHolder.comment.setText(context.getString(R.string.DeskPortal_Community_comments_count_multiple, communityResponse.getCommentCount()));

        // Rows bound before setOnSubCategoryClickListener is called get no tags or click handler
        // until they are bound again.
        if(mOnSubCategoryClickListener != null) {
            communitySubCategroyHolder.itemView.setTag(R.id.community_sub_category_id, communityResponse.getId());
            communitySubCategroyHolder.itemView.setTag(R.id.community_sub_category_name, communityResponse.getName());
            communitySubCategroyHolder.itemView.setTag(R.id.community_post_count, communityResponse.getPostCount());
            communitySubCategroyHolder.itemView.setOnClickListener(mOnSubCategoryClickListener);
        }

    }

    public void setOnSubCategoryClickListener(View.OnClickListener onClickListener){
        mOnSubCategoryClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return communities.size();
    }

    /**
     * Looks up the row's views once when it is inflated, so binding avoids repeated findViewById
     * calls.
     */
    public class CommunitySubCategoryHolder extends RecyclerView.ViewHolder {

        public TextView name, post, comment;
        public ImageView image;

        public CommunitySubCategoryHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.desk_community_subcategory_holder_name);
            post = itemView.findViewById(R.id.desk_community_subcategory_holder_post);
            comment = itemView.findViewById(R.id.desk_community_subcategory_holder_comment);
            image = itemView.findViewById(R.id.desk_community_subcategory_holder_image);
        }

    }
}
