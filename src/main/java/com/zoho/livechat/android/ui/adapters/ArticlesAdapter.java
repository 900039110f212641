/*
 * Binds a list of articles to RecyclerView rows. Each row inflates the article item layout, gets a
 * holder carrying the click listener, and is filled by the holder's render call. updateArticles
 * swaps the list and redraws all rows.
 */
package com.zoho.livechat.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.ui.adapters.viewholder.ArticlesViewHolder;
import com.zoho.livechat.android.ui.listener.ArticlesClickListener;

import java.util.ArrayList;

public class ArticlesAdapter extends RecyclerView.Adapter {

    private ArrayList<SalesIQArticle> articles;
    private ArticlesClickListener clickListener;

    public ArticlesAdapter(ArrayList<SalesIQArticle> list, ArticlesClickListener listener) {
        this.articles = list;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return articles == null ? 0 : articles.size();
    }

    @Override
    public ArticlesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticlesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_article, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ArticlesViewHolder.
        onBindViewHolder((ArticlesViewHolder) holder, position);
    }

    public void onBindViewHolder(ArticlesViewHolder holder, int position) {

        holder.render(articles.get(position));

    }

    public void updateArticles(ArrayList<SalesIQArticle> list){
        // The list is kept by reference, and notifyDataSetChanged rebinds every visible row.
        this.articles = list;
        notifyDataSetChanged();
    }

}
