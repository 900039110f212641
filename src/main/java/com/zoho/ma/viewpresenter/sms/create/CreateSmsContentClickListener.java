/*
 * Routes a view click to one of two static handlers on the content-creation fragment. The index
 * fixed at construction picks the handler, so one class can serve more than one button.
 */
package com.zoho.ma.viewpresenter.sms.create;

import android.view.View;

public final class CreateSmsContentClickListener implements View.OnClickListener {

    public final int index;
    public final CreateSmsCampaignContentFragment fragment;

    public CreateSmsContentClickListener(CreateSmsCampaignContentFragment createSmsCampaignContentFragment, int index) {
        this.index = index;
        this.fragment = createSmsCampaignContentFragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 goes to the preview handler; every other value, including negative ones, falls
        // through to the cancel handler.
        switch (index) {
            case 0: {
                CreateSmsCampaignContentFragment.onPreviewClicked(this.fragment, view);
                break;
            }
            default: {
                CreateSmsCampaignContentFragment.onCancelClicked(this.fragment, view);
            }
        }
    }
}
