/*
 * A one-argument function shared by two different fragments. The field is typed as the common
 * BaseFragment and is downcast in each branch, so the index must match the fragment that was
 * passed in.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import com.zoho.ma.base.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public final class SmsCampaignDetailCallback implements Function1 {

    public final int index;
    public final BaseFragment fragment;
    /**
     * Forwarded unchanged to both handlers alongside the callback value.
     */
    public final String key;

    public SmsCampaignDetailCallback(BaseFragment baseFragment, String key, int index) {
        this.index = index;
        this.fragment = baseFragment;
        this.key = key;
    }

    @Override
    public final Object invoke(Object value) {
        switch (index) {
            case 0: {
                BaseFragment baseFragment = this.fragment;
                HashMap hashMap = (HashMap)value;
                // A mismatch, such as index 0 with a detail-container fragment, throws
                // ClassCastException at this cast.
                return SmsCampaignConfigurationFragment.onMergeTagsUpdated((SmsCampaignConfigurationFragment)baseFragment, this.key, hashMap);
            }
        }
        // Every index other than 0 builds the cancel-schedule dialog, so the value must be a
        // MaterialAlertDialogBuilder.
        BaseFragment baseFragment = this.fragment;
        com.google.android.material.dialog.MaterialAlertDialogBuilder argument = (com.google.android.material.dialog.MaterialAlertDialogBuilder)value;
        return SmsCampaignDetailContainerFragment.buildCancelScheduleDialog((SmsCampaignDetailContainerFragment)baseFragment, this.key, argument);
    }
}
