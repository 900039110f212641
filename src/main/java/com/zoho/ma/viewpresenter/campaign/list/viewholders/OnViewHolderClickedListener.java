/*
 * Single-method callback that receives a position and the clicked View.
 */
package com.zoho.ma.viewpresenter.campaign.list.viewholders;

import android.view.View;

public interface OnViewHolderClickedListener {
    void onViewHolderClicked(int position, View view);
}
