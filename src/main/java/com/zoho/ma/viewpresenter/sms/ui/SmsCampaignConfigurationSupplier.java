/*
 * A zero-argument Kotlin function that runs one layout-related handler of the configuration
 * screen. It holds both the view binding and the fragment, so each static handler receives the two
 * together.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import com.zoho.ma.databinding.FragmentSmsCampaignConfigurationBinding;

import kotlin.jvm.functions.Function0;

public final class SmsCampaignConfigurationSupplier implements Function0 {

    public final int index;
    public final FragmentSmsCampaignConfigurationBinding binding;
    public final SmsCampaignConfigurationFragment fragment;

    public SmsCampaignConfigurationSupplier(FragmentSmsCampaignConfigurationBinding fragmentSmsCampaignConfigurationBinding, SmsCampaignConfigurationFragment smsCampaignConfigurationFragment, int index) {
        this.index = index;
        this.binding = fragmentSmsCampaignConfigurationBinding;
        this.fragment = smsCampaignConfigurationFragment;
    }

    @Override
    public final Object invoke() {
        // 0 to 2 choose the DLT value, DLT template and more-image layout handlers. Binding comes
        // first in every call, unlike the fragment-first order the sibling adapters use.
        switch (index) {
            case 0: {
                return SmsCampaignConfigurationFragment.layoutDltValue(this.binding, this.fragment);
            }
            case 1: {
                return SmsCampaignConfigurationFragment.layoutDltTemplate(this.binding, this.fragment);
            }
            case 2: {
                return SmsCampaignConfigurationFragment.layoutMoreImageView(this.binding, this.fragment);
            }
        }
        // Index 3, and any value not matched above, updates the more-icon visibility.
        return SmsCampaignConfigurationFragment.updateMoreIconVisibility(this.binding, this.fragment);
    }
}
