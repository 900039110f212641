/*
 * Implements the three-argument Kotlin function type for two unrelated callbacks of the
 * configuration fragment: applying window insets to a view, and receiving a finished merge-tag
 * span. The constructor index decides how the three untyped arguments are read.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.WindowInsets;

import com.zoho.ma.ktextensions.InitialPadding;

import kotlin.jvm.functions.Function3;

public final class SmsCampaignConfigurationInsetsListener implements Function3 {

    public final int index;
    public final SmsCampaignConfigurationFragment fragment;

    public SmsCampaignConfigurationInsetsListener(SmsCampaignConfigurationFragment smsCampaignConfigurationFragment, int index) {
        this.index = index;
        this.fragment = smsCampaignConfigurationFragment;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Only index 0 reads the arguments as view, window insets and initial padding.
        switch (index) {
            case 0: {
                View view = (View)first;
                WindowInsets windowInsets = (WindowInsets)second;
                InitialPadding initialPadding = (InitialPadding)third;
                return SmsCampaignConfigurationFragment.applyInsets(this.fragment, view, windowInsets, initialPadding);
            }
        }
        // Any other index reads the first two arguments as boxed Integers and unboxes them; null
        // throws NullPointerException and a non-Integer throws ClassCastException.
        int start = (Integer)first;
        int end = (Integer)second;
        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder)third;
        return SmsCampaignConfigurationFragment.onMergeTagContentReady(this.fragment, start, end, spannableStringBuilder);
    }
}
