/*
 * Feeds a RecyclerView with a mixed help-center list of top-level categories, subcategories,
 * articles, section headings and recent searches, plus a trailing loading row while more data is
 * fetched. getItemViewType picks a row type from each item's runtime class,
 * onCreateNormalItemViewHolder inflates the matching holder, and onBindNormalItemView sends each
 * row to its own configure method. Titles are coloured where they contain the current search
 * query, using the theme accent colour worked out in the constructor. Clicks go either to
 * listeners set from outside, which read the row's data back from view tags, or to the
 * DeskHelpContract.Category callback. dataStartedLoading and dataFinishedLoading flip the
 * showLoadingMore flag and notify the insert or removal of the loading row.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.RequestCreator;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.contract.DeskHelpContract;
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.util.DeskPicassoUtil;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * This class is used to show the End user's category list and recent search list
 */
public class DeskCategoryAdapter extends DeskLoadmoreAdapter implements DeskHelpContract.AdapterContract {

    /**
     * Row type ids returned by getItemViewType; they are compared against LOAD_MORE_VIEW_ITEM from
     * the base adapter, so they need to stay distinct from it.
     */
    private static final int CATEGORY_TYPE = 0;
    private static final int CATEGORY_SUBTYPE = 1;
    private static final int SOLUTION_TYPE = 2;
    private static final int CATEGORY_TITLE = 3;
    private static final int SOLUTION_TITLE = 4;
    private static final int SEARCH_HISTORY = 6;
    /**
     * Raw list whose elements may be DeskCategoryResponse, DeskSolutionResponse,
     * DeskSearchHistoryEntity or String headings; getItemViewType dispatches on the element class,
     * so any other type falls back to the top-level category row.
     */
    private List categoryList = new ArrayList<>();
    private HashMap<String, String> colorMap = new HashMap<>();
    private Context context;
    /**
     * Stored lower-cased so getDisplayTitle can match it against a lower-cased title without
     * regard to case.
     */
    private String queryText;
    /**
     * Accent colour as "#rrggbb", built once in the constructor and used for every highlight span.
     */
    private String hexColor;
    private DeskHelpContract.Category categoryInterface;
    /**
     * Kept only for callers through updateParentCategoryId and getParentCategoryId; the binding
     * methods use each item's own parent id instead.
     */
    private long parentCategoryId = 0;
    private boolean showLoadingMore = false;

    private View.OnClickListener mSearchHistoryClickListener;
    private View.OnClickListener mOnHelpCenterCategoryClickListener;
    private View.OnClickListener mOnHelpCenterArticleClickListener;
    Pattern searchPattern;

    /**
     * Besides storing the callback and context, works out the accent colour once so that binding
     * rows does not touch the theme again.
     */
    public DeskCategoryAdapter(RecyclerView recyclerView, DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener, DeskHelpContract.Category categoryInterface, Context context) {
        super(recyclerView, onLoadMoreListener);
        this.categoryInterface = categoryInterface;
        this.context = context;
        TypedValue typedValue = new TypedValue();
        context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorPrimary}).recycle();
        // Integer.toHexString gives the ARGB colour as eight hex digits and substring(2) drops the
        // alpha pair, e.g. 0xFF2196F3 gives "ff2196f3", then "2196f3", so hexColor becomes
        // "#2196f3".
        hexColor = "#" + Integer.toHexString(DeskUtil.getThemeColor(context, R.attr.colorAccent, R.color.desk_light_theme_accentColor)).substring(2);
    }

    // Suggestion item view
    public class SearchHolder extends RecyclerView.ViewHolder {
        public TextView searchResultText;
        public TextView title;
        public ImageView suggestionIcon;

        public SearchHolder(View itemView) {
            super(itemView);
            searchResultText = itemView.findViewById(R.id.deskhelpsearch);
            title = itemView.findViewById(R.id.deskCategoryTitle);
            suggestionIcon = itemView.findViewById(R.id.deskSuggestionType);
        }
    }

    /**
     * This class is used for loading more view
     */
    public static class LoadingMoreHolder extends RecyclerView.ViewHolder {
        ProgressBar progress;

        public LoadingMoreHolder(View itemView) {
            super(itemView);
            // The inflated view must itself be a ProgressBar, since it is cast directly rather
            // than looked up by id.
            progress = (ProgressBar) itemView;
        }
    }

    /**
     * Base holder for the item views such as Category First level, Category Second level,
     * Article and Category title
     */
    public abstract static class CommonHolder extends RecyclerView.ViewHolder {
        public TextView description;
        public TextView title;
        public TextView name;
        public TextView deskCircleIconView;
        public ImageView logoImageView;
        /**
         * Id of the category this holder was last bound to; DeskPicassoImageCallback compares it
         * against its own id to tell whether the holder has since been recycled for another row.
         */
        public long categId;

        public CommonHolder(View itemView) {
            super(itemView);
            deskCircleIconView = itemView.findViewById(R.id.deskCategoryLogo);
            logoImageView = itemView.findViewById(R.id.deskCategoryLogoImage);
            title = itemView.findViewById(R.id.deskCategoryTitle);
            name = itemView.findViewById(R.id.deskCategoryName);
            description = itemView.findViewById(R.id.deskCategoryDescription);
        }

        public abstract void setDataForView(int position);
    }

    /**
     * This class is for first level category view holder
     */
    public class CategoryViewHolder extends CommonHolder {

        /**
         * Shows the title section and hides the name section of the shared layout, the reverse of
         * CategoryHeaderViewHolder.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.GONE);
        }

        @Override
        public void setDataForView(int position) {

        }
    }

    /**
     * This class is for second level category view holder
     */
    public class CategorySubViewHolder extends CommonHolder {
        public TextView deskCategorySection;

        /**
         * Same layout switch as the top-level holder, plus the section text used for the article
         * count.
         */
        public CategorySubViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.GONE);
            deskCategorySection = itemView.findViewById(R.id.deskCategorySection);
        }

        @Override
        public void setDataForView(int position) {

        }
    }

    /**
     * This class is for solution view holder
     */
    public static class SolutionViewHolder extends CommonHolder {
        public SolutionViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.GONE);
        }

        @Override
        public void setDataForView(int position) {

        }
    }

    /**
     * This class is for category title view holder
     */
    public static class CategoryHeaderViewHolder extends CommonHolder {
        /**
         * Reuses the category layout but shows only the name section, so the row works as a plain
         * heading.
         */
        public CategoryHeaderViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.GONE);
            itemView.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.VISIBLE);
        }

        @Override
        public void setDataForView(int position) {

        }
    }


    /**
     * The order of the instanceof checks decides the type. A DeskCategoryResponse with parent id
     * -1 is top level and any other parent id makes it a subcategory. For example, with three
     * items, position 3 is the loading row.
     */
    @Override
    public int getItemViewType(int position) {

        // loading more row after the last item
        if (position == categoryList.size()) {
            return LOAD_MORE_VIEW_ITEM;
        }

        if (categoryList.get(position) instanceof DeskSolutionResponse) {
            return SOLUTION_TYPE;
        } else if (categoryList.get(position) instanceof DeskSearchHistoryEntity) {
            return SEARCH_HISTORY;
        } else if (categoryList.get(position) instanceof DeskCategoryResponse) {
            return ((DeskCategoryResponse) categoryList.get(position)).getParentCategoryId() == -1 ? CATEGORY_TYPE : CATEGORY_SUBTYPE;
        } else if (categoryList.get(position) instanceof String) {

            return CATEGORY_TITLE;
        } else
            return CATEGORY_TYPE;
    }

    public long getParentCategoryId() {
        return parentCategoryId;
    }

    /**
     * The heading type reuses deskcategoryholder; its holder's constructor switches which section
     * is visible. Types not listed here get null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case CATEGORY_TYPE:
                itemView = inflater.inflate(R.layout.deskcategoryholder, viewGroup, false);
                return new CategoryViewHolder(itemView);

            case CATEGORY_SUBTYPE:
                itemView = inflater.inflate(R.layout.desk_subcategory_holder, viewGroup, false);
                return new CategorySubViewHolder(itemView);

            case SOLUTION_TYPE:
                itemView = inflater.inflate(R.layout.desk_solution_category_holder, viewGroup, false);
                return new SolutionViewHolder(itemView);

            case CATEGORY_TITLE:
                itemView = inflater.inflate(R.layout.deskcategoryholder, viewGroup, false);
                return new CategoryHeaderViewHolder(itemView);

            case SEARCH_HISTORY:
                itemView = inflater.inflate(R.layout.desk_helpcenterlayoutsearch, viewGroup, false);
                return new SearchHolder(itemView);

            default:
                return null;
        }
    }

    /**
     * Dispatch uses the holder's own view type, which is the one getItemViewType gave when the
     * holder was created.
     */
    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder viewHolder, int position) {

        switch (viewHolder.getItemViewType()) {
            case CATEGORY_TYPE:
                configureCategoryHolder((CategoryViewHolder) viewHolder, position);
                break;
            case CATEGORY_SUBTYPE:
                configureSubCategoryHolder((CategorySubViewHolder) viewHolder, position);
                break;
            case SOLUTION_TYPE:
                configureSolutionHolder((SolutionViewHolder) viewHolder, position);
                break;
            case CATEGORY_TITLE:
                configureCategoryTitle((CategoryHeaderViewHolder) viewHolder, position);
                break;
            case SOLUTION_TITLE:
                break;
            case SEARCH_HISTORY:
                bindSearchHistory((SearchHolder) viewHolder, position);
                break;
        }
    }

    /**
     * A "categories" heading at position 0 is hidden, since it would sit directly above the list
     * it names; a heading with any other text or at any other position is shown. Visibility is set
     * in both branches because holders are recycled.
     */
    private void configureCategoryTitle(CategoryHeaderViewHolder viewHolder, int position) {

        String title = (String) categoryList.get(position);

        if (title.equals(viewHolder.name.getContext().getResources().getString(R.string.DeskPortal_Title_categories)) && position == 0) {
            getItemCount();
            viewHolder.name.setVisibility(View.GONE);
        } else {
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.name.setText(title);
        }
    }

    /**
     * The text logo is set first and a circle-cropped image is loaded over it only when a logo URL
     * exists. The callback gets the category id so a late load cannot hide the text logo of a row
     * that now shows a different category.
     */
    private void configureCategoryHolder(CommonHolder holder, int position) {
        DeskCategoryResponse categoryObj = (DeskCategoryResponse) categoryList.get(position);
        String title = categoryObj.getCategoryName();
        long categId = categoryObj.getCategoryId();
        long parentCategoryId = categoryObj.getParentCategoryId();

        holder.title.setText(getDisplayTitle(title));
        categoryObj.getDepartmentId();
        // Must be set before the image request starts, because the callback reads it when the
        // image arrives.
        holder.categId = categId;
        DeskUtil.showLogoText(title, holder.logoImageView, holder.deskCircleIconView);

        if (!TextUtils.isEmpty(categoryObj.getLogoUrl())) {
            holder.logoImageView.setVisibility(View.VISIBLE);
            RequestCreator requestCreator = DeskPicassoUtil.getInstance(context).getPicassoBuilder().load(categoryObj.getLogoUrl());
            requestCreator.transform(new CircleTransform());
            requestCreator.into(holder.logoImageView, new DeskPicassoImageCallback(holder, title, categId));
        }

        // Both branches set visibility so a recycled holder does not keep the description of its
        // previous row.
        if (!TextUtils.isEmpty(categoryObj.getDescription())) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(categoryObj.getDescription());
        } else {
            holder.description.setVisibility(View.GONE);
        }

        // A shared external listener cannot capture per-row values, so title, id and parent id are
        // put in view tags for it to read back; otherwise an anonymous listener captures them and
        // calls setCategoryData directly.
        if (mOnHelpCenterCategoryClickListener != null) {
            holder.itemView.setTag(R.id.help_center_category_title, categoryObj.getCategoryName());
            holder.itemView.setTag(R.id.help_center_category_id, categId);
            holder.itemView.setTag(R.id.help_center_parent_category_id, parentCategoryId);
            holder.itemView.setOnClickListener(mOnHelpCenterCategoryClickListener);

        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    categoryInterface.setCategoryData(title, categId, parentCategoryId);
                }
            });
        }
    }

    /**
     * Subcategory rows have no logo; the section line shows the article count only when the count
     * is positive.
     */
    private void configureSubCategoryHolder(CategorySubViewHolder viewHolder, int position) {
        DeskCategoryResponse categoryObj = (DeskCategoryResponse) categoryList.get(position);
        String title = categoryObj.getCategoryName();
        long categId = categoryObj.getCategoryId();
        long parentCategoryId = categoryObj.getParentCategoryId();
        TypedValue typedValue = new TypedValue();
        viewHolder.title.setText(getDisplayTitle(title));
        // Hidden first so a recycled holder does not keep an old count; e.g. a count of 0 leaves
        // it hidden and a count of 5 formats the plural string with 5 and shows it.
        viewHolder.deskCategorySection.setVisibility(View.GONE);

        if (categoryObj.getArticlesCount() > 0) {
            viewHolder.deskCategorySection.setText(context.getString(R.string.DeskPortal_Helpcenter_article_count_multiple, categoryObj.getArticlesCount()));
            viewHolder.deskCategorySection.setVisibility(View.VISIBLE);
        }

        if (mOnHelpCenterCategoryClickListener != null) {
            viewHolder.itemView.setTag(R.id.help_center_category_title, categoryObj.getCategoryName());
            viewHolder.itemView.setTag(R.id.help_center_category_id, categId);
            viewHolder.itemView.setTag(R.id.help_center_parent_category_id, parentCategoryId);
            viewHolder.itemView.setOnClickListener(mOnHelpCenterCategoryClickListener);

        } else {

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryInterface.setCategoryData(title, categId, parentCategoryId);
                }
            });
        }
    }

    /**
     * Article rows follow the same tag-or-callback pattern as categories, passing ARTICLES_LIST as
     * the event source when the fallback callback is used.
     */
    private void configureSolutionHolder(SolutionViewHolder viewHolder, int position) {
        DeskSolutionResponse solutionObj = (DeskSolutionResponse) categoryList.get(position);
        viewHolder.title.setText(getDisplayTitle(solutionObj.getTitle()));

        if (mOnHelpCenterArticleClickListener != null) {
            viewHolder.itemView.setTag(R.id.help_center_article_id, solutionObj.getId());
            viewHolder.itemView.setTag(R.id.help_center_article_title, solutionObj.getTitle());
            viewHolder.itemView.setOnClickListener(mOnHelpCenterArticleClickListener);
        } else {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long solutionId = solutionObj.getId();
                    categoryInterface.openSolution(solutionId, solutionObj.getTitle(), ZDeskEvents.SourceOfTheEvent.ARTICLES_LIST);
                }
            });
        }
    }

    /**
     * The suggestion text itself is the view tag, so the shared search history listener reads it
     * from the clicked view.
     */
    private void bindSearchHistory(SearchHolder holder, int position) {
        String suggestionString = ((DeskSearchHistoryEntity)categoryList.get(position)).getValue();
        holder.searchResultText.setText(suggestionString);
        holder.suggestionIcon.setImageResource(R.drawable.desk_ic_search_black_24);
        holder.itemView.setTag(suggestionString);
        holder.itemView.setOnClickListener(mSearchHistoryClickListener);
    }

    /**
     * Swaps in a new list and refreshes all rows; the query from an earlier call is kept, so
     * titles stay highlighted.
     */
    public void setCategoryList(List categoryList, HashMap colorMap) {
        if (this.categoryList != null) {
            int size = this.categoryList.size();
        }
        this.colorMap = colorMap;
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    /**
     * queryText must be non-null because it is lower-cased straight away. The refresh is notified
     * before the pattern is compiled, and a query that is not a valid regular expression leaves
     * searchPattern at its previous value.
     */
    public void setCategoryList(List categoryList, HashMap colorMap, String queryText) {

        this.categoryList = categoryList;
        this.colorMap = colorMap;
        this.queryText = queryText.toLowerCase();
        notifyDataSetChanged();
        try {
            searchPattern = Pattern.compile(queryText, Pattern.CASE_INSENSITIVE);
        } catch (PatternSyntaxException p) {
        }
    }

    /**
     * Clears the list in place, so the caller's list passed to setCategoryList is emptied too.
     */
    public void clearData() {
        if (categoryList != null) {
            categoryList.clear();
            notifyDataSetChanged();
        }
    }

    public void updateParentCategoryId(long parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    /**
     * Colours only the first case-insensitive match. For example, title "Getting Started" and
     * query "start" give lower string "getting started", a match at index 8 and a span over 8 to
     * 13. With an empty or null query the title comes back without a span.
     */
    private SpannableString getDisplayTitle(String title) {

        SpannableString spannableString = new SpannableString(title);

        String lowerString = title.toLowerCase();
        int startPosition;

        if (!TextUtils.isEmpty(queryText)) {

            if (lowerString.indexOf(queryText, 0) != -1) {
                startPosition = lowerString.indexOf(queryText);
                ForegroundColorSpan highlight = new ForegroundColorSpan(Color.parseColor(hexColor));
                spannableString.setSpan(highlight, startPosition, startPosition + queryText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

    public void setOnHelpCenterCategoryClickListener(View.OnClickListener onHelpCenterCategoryClickListener) {
        mOnHelpCenterCategoryClickListener = onHelpCenterCategoryClickListener;
    }

    public void setOnHelpCenterArticleClickListener(View.OnClickListener onHelpCenterArticleClickListener) {
        mOnHelpCenterArticleClickListener = onHelpCenterArticleClickListener;
    }

    public void setOnSearchHistoryClickListener(View.OnClickListener searchHistoryClickListener) {
        mSearchHistoryClickListener = searchHistoryClickListener;
    }

    /**
     * The flag guard keeps repeated calls from inserting a second loading row.
     */
    @Override
    public void dataStartedLoading() {

        if (showLoadingMore)
            return;

        showLoadingMore = true;
        notifyItemInserted(getLoadingMoreItemPosition());
    }

    /**
     * The loading row is always the last position, e.g. 10 items plus loading gives a count of 11
     * and position 10; -1 means no loading row.
     */
    private int getLoadingMoreItemPosition() {
        return showLoadingMore ? getItemCount() - 1 : -1;
    }

    /**
     * The extra row depends on the base class's isLoading(), not on showLoadingMore.
     */
    @Override
    public int getItemCount() {
        return categoryList.size() + (isLoading() ? 1 : 0);
    }

    /**
     * The position is read before the flag is cleared, because getLoadingMoreItemPosition returns
     * -1 once showLoadingMore is false.
     */
    @Override
    public void dataFinishedLoading() {
        if (!showLoadingMore)
            return;

        int loadingPos = getLoadingMoreItemPosition();
        showLoadingMore = false;
        notifyItemRemoved(loadingPos);
    }

    @Override
    public boolean isDataLoading() {
        return showLoadingMore;
    }

    /**
     * Picasso callback for the category logo image.
     * Hides the logo text once the image is loaded for the same category.
     */
    public class DeskPicassoImageCallback implements com.squareup.picasso.Callback {
        CommonHolder holder;
        String title;
        long categId;

        public DeskPicassoImageCallback(CommonHolder holder, String title, long categId) {
            this.holder = holder;
            this.title = title;
            this.categId = categId;
        }

        /**
         * If the holder was rebound to another category while loading, the image is cleared
         * because it belongs to the old row. Otherwise the text logo is made INVISIBLE rather than
         * GONE, so the layout keeps its space.
         */
        @Override
        public void onSuccess() {

            if (holder.categId != categId) {
                holder.logoImageView.setImageDrawable(null);
                return;
            }
            holder.deskCircleIconView.setVisibility(View.INVISIBLE);
        }

        /**
         * Nothing is done on failure, so the text logo set during binding stays visible.
         */
        @Override
        public void onError(Exception e) {

        }
    }
}
