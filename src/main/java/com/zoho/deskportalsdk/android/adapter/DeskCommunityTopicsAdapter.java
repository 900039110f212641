/*
 * Backs a RecyclerView of community topics that can be preceded by saved search rows, using the
 * load-more base for its trailing rows. Adapter positions run as history rows first, then topics,
 * then the loading row while a page is being fetched, then the FAB spacer when hasFab is set.
 * getItemCount, getItemViewType and the topic binding all rely on that order, and topic binding
 * subtracts the history count to reach forumResponseList. Data arrives through
 * setForumResponseList and setSearchHistoryEntities, and a topic created or edited elsewhere comes
 * back through onActivityResult. Row clicks go to listeners the caller sets, with the topic's id,
 * the lock flag and the topic JSON carried in view tags.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.util.DeskPicassoUtil;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeskCommunityTopicsAdapter extends DeskLoadmoreAdapter {

    private static final int COMMUNITY_TYPE = 0;
    private static final int SEARCH_HISTORY = 1;
    final Context context;
    /**
     * Topics in display order; list index i is shown at adapter position i plus the history count.
     */
    List<DeskForumResponse> forumResponseList = new ArrayList<DeskForumResponse>();
    private DeskUtil deskUtil;
    private View.OnClickListener mOnTopicsClickListener;
    private Gson gson;
    private View.OnClickListener searchHistoryClickListener;
    /**
     * One lock flag for the whole adapter, copied into the tag of every topic row as it is bound.
     */
    private boolean isLocked;

    /**
     * Null until setSearchHistoryEntities is first called; every position calculation treats null
     * as zero history rows.
     */
    private List<DeskSearchHistoryEntity> searchHistoryEntities;
    /**
     * Text highlighted in topic titles; it is set only by the three-argument setForumResponseList.
     */
    private String searchString;
    /**
     * Theme accent colour as #rrggbb, used by getDisplayTitle for highlighting.
     */
    private String hexColor;
    HashMap<String, String> colorMap;


    public DeskCommunityTopicsAdapter(RecyclerView recyclerView, OnLoadMoreListener loadMoreListener, final Context context, HashMap<String, String> colorMap) {
        super(recyclerView, loadMoreListener);

        this.context = context;
        this.colorMap = colorMap;
        deskUtil = DeskUtil.getInstance(context);
        gson = new Gson();
        int colorCode = DeskUtil.getThemeColor(context, R.attr.colorAccent, R.color.desk_light_theme_accentColor);
        // Integer.toHexString of an opaque colour gives eight digits with the alpha byte first,
        // and substring(2) drops that byte: 0xFF112233 becomes "ff112233" and then "#112233".
        hexColor = "#" + Integer.toHexString(colorCode).substring(2);
    }

    /**
     * Binds a history row; the adapter position equals the history index because history rows come
     * first. The search text is stored as the row's tag so the shared click listener can read
     * which entry was tapped.
     */
    private void bindSearchHistory(SearchHolder holder, int position) {
        String searchString = searchHistoryEntities.get(position).getValue();
        holder.searchResultText.setText(searchString);
        holder.suggestionIcon.setImageResource(R.drawable.desk_ic_search_black_24);
        holder.itemView.setTag(searchString);
        holder.itemView.setOnClickListener(searchHistoryClickListener);
    }

    private void configureCommunityTopicsHolder(final CommunityTopicsHolder holder, int position) {

        // Converts the adapter position to a topic index: with 3 history rows, adapter position 5
        // shows forumResponseList index 2.
        position = searchHistoryEntities != null ? position - searchHistoryEntities.size() : position;

        DeskForumResponse forumData = forumResponseList.get(position);
        String userName = forumData.getCreator().getName();
        TypedValue typedValue = new TypedValue();

        holder.topic.setText(getDisplayTitle(forumData.getSubject()));
        holder.commentCount.setText(String.valueOf(forumData.getCommentCount()));
        // The time shown prefers the latest comment and falls back to the creation time; with
        // neither, the date text is left as it was.
        if (forumData.getLatestCommentTime() != null) {
            long recentCommentTime = deskUtil.getDisplayTime(forumData.getLatestCommentTime());
            holder.updateDate.setText(deskUtil.calculateTimeElapsed(context, recentCommentTime, false));
        } else if (!TextUtils.isEmpty(forumData.getCreatedTime())) {
            long recentCommentTime = deskUtil.getDisplayTime(forumData.getCreatedTime());
            holder.updateDate.setText(deskUtil.calculateTimeElapsed(context, recentCommentTime, false));
        }


        holder.name.setText(userName);
        RequestCreator request;
        String url = forumData.getCreator().getPhotoUrl();
        String logo = forumData.getCreator().getName();
        // Records which topic this holder now shows, so an image load that finishes after the
        // holder is reused can tell it no longer matches.
        holder.topicId = forumData.getId();
        // The text logo from the creator's name is drawn first, so the row has an avatar even when
        // no photo loads.
        if (logo != null && !logo.equals("")) {
            DeskUtil.showLogoText(logo, holder.profileImage, holder.logo);

        }
        if (url != null && !url.equals("")) {
            // The photo URL gets the portal key as a portalId query parameter and is cropped by
            // CircleTransform; the callback swaps the text logo for the image only if the holder
            // still shows this topic.
            request = DeskPicassoUtil.getInstance(context).getPicassoBuilder().load(url + "?portalId=" + DeskFileHandler.getDeskKey());
            request.transform(new CircleTransform());
            request.into(holder.profileImage, new DeskPicassoImageCallback(holder, logo, forumData.getId()));

        }
        // Each of the five known topic types picks its icon; any other type, including null, hides
        // the icon view.
        if ("DISCUSSION".equals(forumData.getType())) {
            holder.topicsType.setImageResource(R.drawable.desk_symbol_discussion);

        } else if ("ANNOUNCEMENT".equals((forumData.getType()))) {
            holder.topicsType.setImageResource(R.drawable.desk_symbol_announcement);
        } else if ("QUESTION".equals((forumData.getType()))) {
            holder.topicsType.setImageResource(R.drawable.desk_sumbol_question_mark);
        } else if ("IDEA".equals((forumData.getType()))) {
            holder.topicsType.setImageResource(R.drawable.desk_symbol_idea);
        } else if ("PROBLEM".equals((forumData.getType()))) {
            holder.topicsType.setImageResource(R.drawable.desk_symbol_problem);
        } else {
            holder.topicsType.setVisibility(View.GONE);

        }
        // Row clicks are wired only when a listener is set; the tags carry the topic id, the
        // adapter-wide lock flag and the topic serialised by Gson, for the listener to read.
        if (mOnTopicsClickListener != null) {
            holder.itemView.setTag(R.id.community_topic_id, forumData.getId());
            holder.itemView.setTag(R.id.community_is_locked, isLocked);
            holder.itemView.setTag(R.id.community_topic_data, gson.toJson(forumData));
            holder.itemView.setOnClickListener(mOnTopicsClickListener);
        }

    }

    /**
     * Highlights the first occurrence of searchString in the accent colour. The search runs on the
     * lowercased title while searchString itself is not lowercased, so a search string with
     * uppercase letters never matches. Example: title "Login Issue" and search "issue" give start
     * index 6 and a span over 6 to 11.
     */
    private SpannableString getDisplayTitle(String mTitle) {
        SpannableString displayTitle = new SpannableString(mTitle);
        String lowerTitle = mTitle.toLowerCase();
        if (!TextUtils.isEmpty(searchString) && lowerTitle.indexOf(searchString, 0) != -1) {
            int startIndex = lowerTitle.indexOf(searchString);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge of the
            // match is not coloured.
            displayTitle.setSpan(new ForegroundColorSpan(Color.parseColor(hexColor)), startIndex, startIndex + searchString.length(), 33);
        }
        return displayTitle;
    }

    /**
     * Looks up a string resource by a name built from the given suffix in the app package; when no
     * resource has that name, getIdentifier returns 0 and the suffix itself is returned.
     */
    private String getStringResourceByName(String aString) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier("desk.library.community_topics_status_" + aString, "string", packageName);
        if (resId == 0)
            return aString;
        return context.getString(resId);
    }


    /**
     * Empties both history and topics but keeps the history list object, so it stays non-null and
     * later position maths subtracts its now zero size.
     */
    public void clearData() {
        if (searchHistoryEntities != null) {
            searchHistoryEntities.clear();
        }
        forumResponseList.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes only the history rows, and refreshes only when a history list exists.
     */
    public void clearSearchHistory() {
        if (searchHistoryEntities != null) {
            searchHistoryEntities.clear();
            notifyDataSetChanged();
        }
    }

    public List<DeskForumResponse> getForumResponseList() {
        return forumResponseList;
    }

    @Override
    public int getItemCount() {
        // Counts topics, the loading row while loading, the FAB spacer when enabled, and the
        // history rows; this must agree with getItemViewType. Example: 2 history rows, 10 topics,
        // loading and FAB give 14.
        return forumResponseList.size() +
                (isLoading() ? 1 : 0) + (hasFab() ? 1 : 0) + (searchHistoryEntities != null ? searchHistoryEntities.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int searchHolderCount = 0;
        if (searchHistoryEntities != null && searchHistoryEntities.size() > 0) {
            searchHolderCount = searchHistoryEntities.size();
        }
        if (searchHistoryEntities != null && position < searchHistoryEntities.size())
            return SEARCH_HISTORY;
        else {
            // With h history rows and n topics, position n+h is the loading row while loading or
            // the spacer otherwise, and n+h+1 is the spacer after the loading row. Example: h=2,
            // n=10 and loading make 12 LOAD_MORE_VIEW_ITEM and 13 FAB_SPACE_ITEM.
            if (position == forumResponseList.size() + searchHolderCount + 1) {
                return FAB_SPACE_ITEM;
            }
            if (!isLoading() && (position == forumResponseList.size() + searchHolderCount)) {
                return FAB_SPACE_ITEM;
            }
            if (position == forumResponseList.size() + searchHolderCount) {
                return LOAD_MORE_VIEW_ITEM;
            }
            return COMMUNITY_TYPE;

        }
    }

    /**
     * Counts topics only, without history, loading or spacer rows.
     */
    public int getSize() {
        return forumResponseList.size();
    }

    /**
     * Handles only request code 1 with RESULT_OK, so data must not be null then. A new topic is
     * inserted at the "position" extra, which indexes forumResponseList directly. The value must
     * lie within 0..size, or add throws IndexOutOfBoundsException. An edited topic replaces the
     * topic of the adapter position in "position", past the history rows as its binding maps it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            Gson gson = new Gson();
            boolean isEdited = data.getBooleanExtra("isEdited", false);
            int searchHolderCount = searchHistoryEntities != null ? searchHistoryEntities.size() : 0;
            // Without a "position" extra the default is the history count, so an edit replaces
            // topic index 0 and a new topic is inserted at the list index equal to the history
            // count.
            int position = data.getIntExtra("position", searchHolderCount);
            String topic = data.getStringExtra("topic");
            DeskForumResponse deskForumResponse = gson.fromJson(topic, DeskForumResponse.class);
            if(isEdited) {
                forumResponseList.set(position - searchHolderCount, deskForumResponse);
            } else {
                forumResponseList.add(position, deskForumResponse);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, int position) {

        // Dispatch uses the holder's own view type; the full adapter position is passed on and
        // each binder maps it as its rows require.
        switch (holder.getItemViewType()) {
            case SEARCH_HISTORY:
                bindSearchHistory((SearchHolder) holder, position);
                break;
            case COMMUNITY_TYPE:
                configureCommunityTopicsHolder((CommunityTopicsHolder) holder, position);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // Only history and topic types reach here, since the base class builds the loading and
        // spacer rows itself; any other type would return null.
        switch (viewType) {
            case SEARCH_HISTORY:
                view = inflater.inflate(R.layout.desk_helpcenterlayoutsearch, parent, false);
                viewHolder = new SearchHolder(view);
                break;
            case COMMUNITY_TYPE:
                view = inflater.inflate(R.layout.desk_community_topics_holder, parent, false);
                viewHolder = new CommunityTopicsHolder(view);
                break;
            default:
                break;
        }
        return viewHolder;

    }


    /**
     * The argument is copied into the adapter's own list, so it must not be the list from
     * getForumResponseList: the clear would empty it before the copy.
     */
    public void setForumResponseList(List<DeskForumResponse> forumResponseList, boolean isClearData) {
        // The old topic count must be taken before the clear.
        int size = this.forumResponseList.size();
        this.forumResponseList.clear();
        this.forumResponseList.addAll(forumResponseList);
        // A longer list from a non-empty start is treated as a page appended after the old
        // topics, past the history rows, so the added rows are reported there. Example: no
        // history, 20 old and 40 new topics give notifyItemRangeInserted(20, 20). Every other
        // case refreshes everything.
        if (size > 0 && size < forumResponseList.size() && !isClearData) {
            notifyItemRangeInserted(size + (searchHistoryEntities != null ? searchHistoryEntities.size() : 0), forumResponseList.size() - size);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setIsLocked(boolean isLocked) {
        // Affects only rows bound afterwards, since no refresh is requested here.
        this.isLocked = isLocked;

    }

    public void setOnCommunityTopicsClickListener(View.OnClickListener mOnTopicsClickListener) {
        this.mOnTopicsClickListener = mOnTopicsClickListener;
    }

    public void setSearchHistoryClickListener(View.OnClickListener searchHistoryClickListener) {
        this.searchHistoryClickListener = searchHistoryClickListener;
    }

    /**
     * Replaces the history with a copy of the given entries and refreshes all rows; a null
     * argument throws when addAll reads it.
     */
    public void setSearchHistoryEntities(List<DeskSearchHistoryEntity> searchHistoryEntities) {
        this.searchHistoryEntities = new ArrayList<>();
        this.searchHistoryEntities.addAll(searchHistoryEntities);
        notifyDataSetChanged();
    }

    public void setForumResponseList(List<DeskForumResponse> forumResponseList, boolean isClearData, String searchString) {

        // Stored before the list update so the rows rebound by that update use the new highlight.
        this.searchString = searchString;
        setForumResponseList(forumResponseList, isClearData);
    }

    /**
     * Holds the views of one search history row.
     */
    public class SearchHolder extends RecyclerView.ViewHolder {

        TextView searchResultText;
        public TextView title;
        ImageView suggestionIcon;

        public SearchHolder(View v) {
            super(v);
            searchResultText = v.findViewById(R.id.deskhelpsearch);
            title = v.findViewById(R.id.deskCategoryTitle);
            suggestionIcon = v.findViewById(R.id.deskSuggestionType);
        }
    }

    /**
     * Picasso callback tied to the topic id the holder had when the load started.
     */
    public class DeskPicassoImageCallback implements Callback {
        CommunityTopicsHolder holder;
        String title;
        long topicId;

        public DeskPicassoImageCallback(CommunityTopicsHolder holder, String title, long topicId) {
            this.holder = holder;
            this.title = title;
            this.topicId = topicId;
        }

        @Override
        public void onSuccess() {
            // If the holder was rebound to another topic during the load, the image is cleared
            // rather than shown in the wrong row; otherwise the text logo is hidden and the photo
            // shown.
            if (holder.topicId != topicId) {
                holder.profileImage.setImageDrawable(null);
            } else {
                holder.logo.setVisibility(View.GONE);
                holder.profileImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(Exception e) {
        }
    }

    public class CommunityTopicsHolder extends RecyclerView.ViewHolder {

        TextView topic;
        TextView name;
        TextView commentCount;
        TextView updateDate;
        ImageView profileImage;
        ImageView topicsType;
        TextView logo;
        ImageView firstDot;
        ImageView secoundDot;
        /**
         * Id of the topic last bound, compared by DeskPicassoImageCallback when a photo arrives.
         */
        long topicId;

        public CommunityTopicsHolder(View v) {
            super(v);
            topic = v.findViewById(R.id.desk_community_topic);
            name = v.findViewById(R.id.desk_community_topic_riser_name);
            commentCount = v.findViewById(R.id.desk_community_topics_comment_count);
            updateDate = v.findViewById(R.id.desk_community_topics_update_date);
            profileImage = v.findViewById(R.id.desk_community_topics_person_image);
            topicsType = v.findViewById(R.id.desk_community_topics_level);
            Drawable background = context.getResources().getDrawable(R.drawable.desk_topics_type_background);
            // The badge background is tinted with the theme's deskLayoutColor according to its
            // drawable subclass; any other subclass keeps its own colour.
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(DeskUtil.getThemedColor(context, R.attr.deskLayoutColor));
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(DeskUtil.getThemedColor(context, R.attr.deskLayoutColor));
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(DeskUtil.getThemedColor(context, R.attr.deskLayoutColor));
            }
            topicsType.setBackground(background);
            logo = v.findViewById(R.id.desk_community_topics_person_logo);
            firstDot = v.findViewById(R.id.desk_community_topics_dots1);
            secoundDot = v.findViewById(R.id.desk_community_topics_dots);
        }
    }

}
