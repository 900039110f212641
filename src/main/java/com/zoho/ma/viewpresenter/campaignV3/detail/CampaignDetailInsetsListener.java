/*
 * Puts two unrelated callbacks on CampaignDetailContainerFragment behind one Function3 and picks
 * one by variant: one applies window insets to a view with its initial padding, and the other
 * builds content scoped to a SheetState with a Composer.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import android.view.View;
import android.view.WindowInsets;

import com.zoho.ma.ktextensions.InitialPadding;

import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class CampaignDetailInsetsListener implements Function3 {
    public final int variant;
    public final CampaignDetailContainerFragment fragment;

    public CampaignDetailInsetsListener(CampaignDetailContainerFragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        // The arguments are cast without checks, so a caller must pass the types its variant
        // expects. The default branch also unboxes the third argument, so that argument must be a
        // non-null Integer.
        switch (this.variant) {
            case 0:
                return CampaignDetailContainerFragment.applyWindowInsets(this.fragment, (View) first, (WindowInsets) second, (InitialPadding) third);
            default:
                return CampaignDetailContainerFragment.scopedContent(this.fragment, (SheetState) first, (Composer) second, ((Integer) third).intValue());
        }
    }
}
