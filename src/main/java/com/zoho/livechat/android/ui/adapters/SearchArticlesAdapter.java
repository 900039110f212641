/*
 * Lists articles in a RecyclerView, and each row is drawn by a SearchArticleViewHolder that
 * reports clicks to the given listener. Three update methods replace the whole list and set flags.
 * The flags tell render whether the first row starts a recent or a recently viewed list. Only
 * position 0 can receive either flag.
 */
package com.zoho.livechat.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.ui.adapters.viewholder.SearchArticleViewHolder;
import com.zoho.livechat.android.ui.listener.SearchArticleClickListener;

import java.util.ArrayList;

public class SearchArticlesAdapter extends RecyclerView.Adapter<SearchArticleViewHolder> {

    private SearchArticleClickListener listener;
    private ArrayList<SalesIQArticle> articles;

    /**
     * Set by updateRecentArticles and cleared by updateArticles.
     */
    private boolean recentArticle = false;
    /**
     * Set by updateRecentlyViewedArtciles, and no method here resets it, so it stays true for
     * later lists.
     */
    private boolean recentlyViewed = false;

    public SearchArticlesAdapter(ArrayList<SalesIQArticle> articles, SearchArticleClickListener listener) {
        this.listener = listener;
        this.articles = articles;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (articles != null) {
            return articles.size();
        }
        return 0;
    }

    @Override
    public SearchArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View nview = inflater.inflate(R.layout.siq_item_search_article, parent, false);
        return new SearchArticleViewHolder(nview, listener);
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void updateArticles(ArrayList<SalesIQArticle> articles) {
        this.articles = articles;
        this.recentArticle = false;
        notifyDataSetChanged();
    }

    public void updateRecentArticles(ArrayList<SalesIQArticle> articles) {
        this.articles = articles;
        this.recentArticle = true;
        notifyDataSetChanged();
    }

    public void updateRecentlyViewedArtciles(ArrayList<SalesIQArticle> articles) {
        this.articles = articles;
        this.recentlyViewed = true;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SearchArticleViewHolder holder, int position) {
        // Example: after updateRecentArticles, row 0 renders with (true, false) and every other
        // row with (false, false).
        holder.render(articles.get(position), recentArticle && position == 0, recentlyViewed && position == 0);
    }
}
