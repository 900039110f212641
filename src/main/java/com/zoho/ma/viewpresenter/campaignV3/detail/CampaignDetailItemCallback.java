/*
 * Captures a fragment, a Modifier, two MutableState values, a SheetState, a callback and two int
 * flag values. On invoke it forwards all of them, plus the Composer and int it receives, to
 * primaryContent or secondaryContent on CampaignDetailContainerFragment.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import androidx.compose.ui.Modifier;

import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Every field is final, so each invoke reuses the values given to the constructor. Only the
 * Composer and the int argument can differ between calls.
 */
public final class CampaignDetailItemCallback implements Function2 {
    public final int variant;
    public final CampaignDetailContainerFragment fragment;
    public final Modifier modifier;
    public final MutableState firstState;
    public final MutableState secondState;
    public final SheetState scope;
    public final Function0 callback;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The trailing int only selects the branch. changedFlags and defaultFlags are stored and
     * passed through unchanged.
     */
    public CampaignDetailItemCallback(CampaignDetailContainerFragment fragment, Modifier modifier, MutableState firstState, MutableState secondState, SheetState scope, Function0 callback, int changedFlags, int defaultFlags, int i) {
        this.variant = i;
        this.fragment = fragment;
        this.modifier = modifier;
        this.firstState = firstState;
        this.secondState = secondState;
        this.scope = scope;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // Variant 0 goes to primaryContent and any other value goes to secondaryContent. The
        // second argument is unboxed with intValue, so it must be a non-null Integer.
        switch (this.variant) {
            case 0:
                return CampaignDetailContainerFragment.primaryContent(this.fragment, this.modifier, this.firstState, this.secondState, this.scope, this.callback, this.changedFlags, this.defaultFlags, (Composer) first, ((Integer) second).intValue());
            default:
                return CampaignDetailContainerFragment.secondaryContent(this.fragment, this.modifier, this.firstState, this.secondState, this.scope, this.callback, this.changedFlags, this.defaultFlags, (Composer) first, ((Integer) second).intValue());
        }
    }
}
