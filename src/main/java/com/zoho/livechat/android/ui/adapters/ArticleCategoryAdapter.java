/*
 * Binds a list of article categories to RecyclerView rows. Each row inflates the department item
 * layout, gets a holder that carries the click listener, and is filled by the holder's render
 * call. updateData swaps the whole list and redraws every row.
 */
package com.zoho.livechat.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQArticleCategory;
import com.zoho.livechat.android.ui.adapters.viewholder.ArticleCategoryViewHolder;
import com.zoho.livechat.android.ui.listener.ArticleCategoryClickListener;

import java.util.ArrayList;

public class ArticleCategoryAdapter extends RecyclerView.Adapter {

    ArrayList<SalesIQArticleCategory> categories;
    ArticleCategoryClickListener clickListener;

    public ArticleCategoryAdapter(ArrayList<SalesIQArticleCategory> list, ArticleCategoryClickListener listener){
        this.categories = list;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public ArticleCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_article_dept, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ArticleCategoryViewHolder.
        onBindViewHolder((ArticleCategoryViewHolder) holder, position);
    }

    public void onBindViewHolder(ArticleCategoryViewHolder holder, int position) {

        holder.render(categories.get(position));

    }

    public void updateData(ArrayList<SalesIQArticleCategory> categories) {
        // The list is kept by reference, and notifyDataSetChanged rebinds all visible rows.
        this.categories = categories;
        notifyDataSetChanged();
    }

}
