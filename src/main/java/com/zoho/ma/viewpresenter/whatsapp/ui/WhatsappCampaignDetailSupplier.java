/*
 * Wraps a campaign detail fragment and a string into a no-argument Kotlin function that passes
 * both to one of three static callbacks and returns its result.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui;

import kotlin.jvm.functions.Function0;

public final class WhatsappCampaignDetailSupplier implements Function0 {
    public final WhatsappCampaignDetailContainerFragment fragment;
    /**
     * Passed unchanged to whichever callback runs. The text is fixed at construction, so new text
     * needs a new instance.
     */
    public final String text;
    public final int selector;

    public WhatsappCampaignDetailSupplier(WhatsappCampaignDetailContainerFragment whatsappCampaignDetailContainerFragment, String str, int i) {
        // Both branches store the same values, so every selector builds the same object state.
        switch (i) {
            case 1:
            case 2:
                this.selector = i;
                this.fragment = whatsappCampaignDetailContainerFragment;
                this.text = str;
                return;
            default:
                this.selector = i;
                this.fragment = whatsappCampaignDetailContainerFragment;
                this.text = str;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 calls onCampaignNameChanged and 1 calls onNameSubmitted; 2 or any other value calls
        // onNameCleared.
        switch (this.selector) {
            case 0:
                return WhatsappCampaignDetailContainerFragment.onCampaignNameChanged(this.fragment, this.text);
            case 1:
                return WhatsappCampaignDetailContainerFragment.onNameSubmitted(this.fragment, this.text);
            default:
                return WhatsappCampaignDetailContainerFragment.onNameCleared(this.fragment, this.text);
        }
    }
}
