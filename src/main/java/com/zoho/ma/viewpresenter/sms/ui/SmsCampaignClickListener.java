/*
 * Serves as one View.OnClickListener for four unrelated click targets. The constructor stores a
 * case number and two values, and onClick casts them to the types that case needs and hands them,
 * with the clicked view, to a static handler.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.view.View;

import com.zoho.ma.component.QualifiedRecipientView;

// Click handler whose target and extra value types depend on caseIndex.
public final class SmsCampaignClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;
    public final Object extra;

    public SmsCampaignClickListener(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        // The two stored values swap roles by case. In cases 0 to 2, target is the owner and extra
        // the detail. In the default case, target is the QualifiedRecipientView and extra the
        // fragment, so passing them in the other order fails with a ClassCastException.
        switch (this.caseIndex) {
            case 0:
                SmsCampaignDetailContainerFragment$createOrUpdateCampaign$2.onActionClick((SmsCampaignDetailContainerFragment) this.target, (String) this.extra, view);
                return;
            case 1:
                SelectSmsRecipientNavigatorFragment.onRecipientStateClick((SelectSmsRecipientNavigatorFragment) this.target, (ChooseRecipientUiState) this.extra, view);
                return;
            case 2:
                SenderAddressAdapter.WhatsappSenderViewHolder.onSenderClick((SenderAddressAdapter) this.target, (SenderAddressAdapter.WhatsappSenderViewHolder) this.extra, view);
                return;
            default:
                SmsCampaignConfigurationFragment.onQualifiedRecipientClick((QualifiedRecipientView) this.target, (SmsCampaignConfigurationFragment) this.extra, view);
                return;
        }
    }
}
