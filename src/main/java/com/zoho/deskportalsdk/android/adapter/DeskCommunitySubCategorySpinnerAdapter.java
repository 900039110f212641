/*
 * Feeds a spinner with community subcategories, copying the given list into a private list at
 * construction so later changes to the caller's list have no effect here. The closed view and each
 * drop-down row use the same layout, whose root must be a TextView showing the subcategory name.
 * The closed view also carries the id, name, post count and lock state as tags for code that reads
 * the selected view.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;

import java.util.ArrayList;
import java.util.List;

public class DeskCommunitySubCategorySpinnerAdapter extends ArrayAdapter<DeskCommunityResponse> {

    private List<DeskCommunityResponse> mCommunitySubCategoryList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public DeskCommunitySubCategorySpinnerAdapter(Context context, int resource, List<DeskCommunityResponse> list) {
        // The superclass is given no items. getCount and getItem are overridden to read the
        // private copy instead.
        super(context, resource);
        mLayoutInflater = LayoutInflater.from(context);
        mCommunitySubCategoryList.addAll(list);
    }

    @Override
    public int getCount() {
        return mCommunitySubCategoryList.size();
    }

    @Override
    public DeskCommunityResponse getItem(int position) {
        return mCommunitySubCategoryList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return configView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is offered, and a new one is inflated only otherwise.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_desk_community_sub_category_drop_down_view, parent, false);
        }
        DeskCommunityResponse communitySubCategory = mCommunitySubCategoryList.get(position);
        ((TextView) convertView).setText(communitySubCategory.getName());
        return convertView;
    }

    private View configView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_desk_community_sub_category_drop_down_view, parent, false);
        }

        DeskCommunityResponse communitySubCategory = mCommunitySubCategoryList.get(position);
        // These tags are set only on the closed view, not on drop-down rows.
        convertView.setTag(R.id.community_sub_category_id, communitySubCategory.getId());
        convertView.setTag(R.id.community_sub_category_name, communitySubCategory.getName());
        convertView.setTag(R.id.community_post_count, communitySubCategory.getPostCount());
        convertView.setTag(R.id.community_is_locked, communitySubCategory.isLocked());
        ((TextView) convertView).setText(communitySubCategory.getName());
        return convertView;
    }
}
