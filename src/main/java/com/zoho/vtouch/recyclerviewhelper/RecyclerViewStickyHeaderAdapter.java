/*
 * Supplies header ids that group list positions, plus the view holders that render each group's
 * header; NO_HEADER marks positions without one.
 */
package com.zoho.vtouch.recyclerviewhelper;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewStickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {

    int NO_HEADER = -1;
    long getHeaderId(int position);
    VH onCreateStickyHeadViewHolder(ViewGroup parent);
    void onBindStickyHeadViewHolder(VH holder, int position);

}
