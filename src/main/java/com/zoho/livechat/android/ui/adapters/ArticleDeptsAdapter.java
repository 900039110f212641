/*
 * Binds a list of article departments to RecyclerView rows. Each row inflates the department item
 * layout, gets a holder carrying the click listener, and is filled by the holder's render call.
 * updateDepartments replaces the list and redraws every row.
 */
package com.zoho.livechat.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQArticleDepartments;
import com.zoho.livechat.android.ui.adapters.viewholder.ArticleDeptsViewHolder;
import com.zoho.livechat.android.ui.listener.ArticleDeptsClickListener;

import java.util.ArrayList;

public class ArticleDeptsAdapter extends RecyclerView.Adapter {

    ArrayList<SalesIQArticleDepartments> departments;
    ArticleDeptsClickListener clickListener;

    public ArticleDeptsAdapter(ArrayList<SalesIQArticleDepartments> list, ArticleDeptsClickListener listener){
        this.departments = list;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return departments == null ? 0 : departments.size();
    }

    @Override
    public ArticleDeptsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleDeptsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_article_dept, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ArticleDeptsViewHolder.
        onBindViewHolder((ArticleDeptsViewHolder) holder, position);
    }

    public void onBindViewHolder(ArticleDeptsViewHolder holder, int position) {

        holder.render(departments.get(position));

    }

    public void updateDepartments(ArrayList<SalesIQArticleDepartments> list){
        // The list is stored by reference, and notifyDataSetChanged rebinds all visible rows.
        this.departments = list;
        notifyDataSetChanged();
    }

}
