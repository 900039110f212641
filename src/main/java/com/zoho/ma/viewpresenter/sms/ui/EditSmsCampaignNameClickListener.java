/*
 * Dispatches a view click to one of three static handlers on the name-editing fragment, chosen by
 * the index given at construction. The fragment reference and the index are final and never change
 * afterwards.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.view.View;

public final class EditSmsCampaignNameClickListener implements View.OnClickListener {

    public final int index;
    public final EditSmsCampaignNameFragment fragment;

    public EditSmsCampaignNameClickListener(EditSmsCampaignNameFragment editSmsCampaignNameFragment, int index) {
        this.index = index;
        this.fragment = editSmsCampaignNameFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 selects update and 1 selects cancel; any other index, for example 2 or -1, goes to
        // navigate-back, so the default is also the catch-all.
        switch (index) {
            case 0: {
                EditSmsCampaignNameFragment.handleUpdateClick(this.fragment, view);
                break;
            }
            case 1: {
                EditSmsCampaignNameFragment.handleCancelClick(this.fragment, view);
                break;
            }
            default: {
                EditSmsCampaignNameFragment.handleNavigateBack(this.fragment, view);
                break;
            }
        }
    }
}
