/*
 * Common base for the community list adapters, built on the load-more adapter. It adds a helper
 * that builds a follow-button background: a rounded rectangle filled and outlined with the
 * secondary text color when following, or with the theme accent color otherwise.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.util.DeskUtil;

public abstract class DeskCommunityBaseAdapter extends DeskLoadmoreAdapter {

    private Context mContext;
    private int bgColor, accentColor;

    public DeskCommunityBaseAdapter(Context context, RecyclerView view,
                                OnLoadMoreListener onLoadMoreListener) {
        super(view, onLoadMoreListener);
        mContext = context;
        bgColor = DeskUtil.getThemedColor(context, android.R.attr.textColorSecondary);
        accentColor = DeskUtil.getThemedColor(context, R.attr.colorAccent);
    }

    public GradientDrawable getDrawable(boolean isFollowing){
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(isFollowing ? bgColor : accentColor);
        // The corner radius is 2dp converted to pixels, while the stroke width of 2 is passed as
        // raw pixels.
        gd.setCornerRadius(DeskUtil.dpToPx(mContext,2));
        gd.setStroke(2, (isFollowing ? bgColor : accentColor));
        return gd;
    }
}
