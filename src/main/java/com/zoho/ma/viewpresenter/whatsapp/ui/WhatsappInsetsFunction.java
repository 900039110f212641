package com.zoho.ma.viewpresenter.whatsapp.ui;

import android.view.View;
import android.view.WindowInsets;

import kotlin.Unit;

import com.zoho.ma.ktextensions.InitialPadding;
import com.zoho.ma.viewpresenter.settings.PrivacyAndSecurityFragment;

import kl.b_2;
import kl.c_2;
import kl.h_2;

import kotlin.jvm.functions.Function3;

/**
 * Selectors 0 to 4 and default apply window insets for a different fragment, each given the view,
 * the insets and the initial padding. Selectors 5 and 6 ignore all three arguments.
 */
public final class WhatsappInsetsFunction implements Function3 {
    public final Object target;
    public final int selector;

    public WhatsappInsetsFunction(int i, Object obj) {
        // Both branches store identical fields, so every selector value is accepted.
        switch (i) {
            case 5:
                this.selector = i;
                this.target = obj;
                return;
            default:
                this.selector = i;
                this.target = obj;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.selector) {
            case 0:
                return WhatsappCampaignDetailContainerFragment.applyWindowInsets((WhatsappCampaignDetailContainerFragment) this.target, (View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
            case 1:
                return WhatsappCampaignListFragment.applyWindowInsets((WhatsappCampaignListFragment) this.target, (View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
            case 2:
                return WhatsappConfigurationFragment.onApplyInsets((WhatsappConfigurationFragment) this.target, (View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
            case 3:
                return WhatsappContentFragment.applyInsets((WhatsappContentFragment) this.target, (View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
            case 4:
                return WhatsappFullScreenContent.applyInsets((WhatsappFullScreenContent) this.target, (View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
            case 5: {
                c_2 holder = (c_2) this.target;
                // clear the stored owner before releasing
                c_2.h.set(holder, null);
                // g runs after h has been set to null for this holder, so swapping these two steps
                // changes what g sees.
                holder.g(null);
                return Unit.INSTANCE;
            }
            case 6:
                ((h_2) this.target).c();
                return Unit.INSTANCE;
            default:
                return PrivacyAndSecurityFragment.applyWindowInsets((PrivacyAndSecurityFragment) this.target, (View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
        }
    }

    /**
     * This constructor always selects 5, the branch that clears h and calls g.
     */
    public WhatsappInsetsFunction(c_2 holder, b_2 params) {
        this.selector = 5;
        this.target = holder;
    }
}
