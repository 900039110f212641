/*
 * Binds a CampaignListFragment and one CampaignV3 to a dialog click. It sends both, with the
 * dialog and the clicked index, to one of five static handlers on the fragment, chosen by variant.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import android.content.DialogInterface;

import com.zoho.ma.domain.campaignV3.model.CampaignV3;

public final class CampaignListDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final CampaignListFragment fragment;
    /**
     * The handler receives the campaign captured when this listener was built, not one looked up
     * at click time.
     */
    public final CampaignV3 campaign;

    public CampaignListDialogClickListener(CampaignListFragment fragment, CampaignV3 campaign, int i) {
        this.variant = i;
        this.fragment = fragment;
        this.campaign = campaign;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Variants 0 to 3 map to the first through fourth handlers, and any other value, including
        // 4, reaches onFifthDialogChoice. The int from the dialog is passed through untouched.
        switch (this.variant) {
            case 0:
                CampaignListFragment.onFirstDialogChoice(this.fragment, this.campaign, dialogInterface, i);
                return;
            case 1:
                CampaignListFragment.onSecondDialogChoice(this.fragment, this.campaign, dialogInterface, i);
                return;
            case 2:
                CampaignListFragment.onThirdDialogChoice(this.fragment, this.campaign, dialogInterface, i);
                return;
            case 3:
                CampaignListFragment.onFourthDialogChoice(this.fragment, this.campaign, dialogInterface, i);
                return;
            default:
                CampaignListFragment.onFifthDialogChoice(this.fragment, this.campaign, dialogInterface, i);
                return;
        }
    }
}
