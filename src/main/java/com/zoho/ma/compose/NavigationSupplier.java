/*
 * Wraps a single Function0 and, when invoked, hands it to one of twenty-six static methods chosen
 * by kind. The targets are spread across CommonContactsKt, ComposeListFragmentKt,
 * ComposeListScreenKt, NotificationReviewSheetKt, CampaignDetailContainerFragment and
 * NotificationFragment. Every target takes only the stored callback, so one class serves every
 * site that routes that callback through one of these helpers.
 */
package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.setting.NotificationFragment;

public final class NavigationSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Passed on unchecked; this class never calls it directly.
     */
    public final kotlin.jvm.functions.Function0 callback;
    public final int kind;

    /**
     * Here kind is the first parameter, whereas most suppliers in this package take it last, so
     * callers must keep this order.
     */
    public NavigationSupplier(int kind, kotlin.jvm.functions.Function0 navCallback) {
        this.kind     = kind;
        this.callback = navCallback;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 24 each pick a case. Any other value, such as 25 or -1, calls
        // NotificationFragment.runSettingsClick.
        switch (kind) {
            case 0: return CommonContactsKt.invokeTagChipCancel(callback);
            case 1: return CommonContactsKt.invokeTagChipDismiss(callback);
            case 2: return CommonContactsKt.invokeTopicChipDismiss(callback);
            case 3: return CommonContactsKt.runMailingListClick(callback);
            case 4: return ComposeListFragmentKt.invokeItemCallback(callback);
            case 5: return ComposeListFragmentKt.invokeToolbarCallback(callback);
            case 6: return ComposeListFragmentKt.invokeSelectionCallback(callback);
            case 7: return ComposeListFragmentKt.invokeSearchCallback(callback);
            case 8: return ComposeListScreenKt.runOnRefresh(callback);
            case 9: return ComposeListScreenKt.invokeOnRetry(callback);
            case 10: return ComposeListScreenKt.invokeCallback(callback);
            case 11: return ComposeListScreenKt.invokeOnClose(callback);
            case 12: return ComposeListScreenKt.invokeOnSelect(callback);
            case 13: return ComposeListScreenKt.runOnSelect(callback);
            case 14: return ComposeListScreenKt.invokeDismiss(callback);
            case 15: return ComposeListScreenKt.invokeAction(callback);
            case 16: return ComposeListScreenKt.invokeOnPop(callback);
            case 17: return NotificationReviewSheetKt.invokeOnReview(callback);
            case 18: return NotificationReviewSheetKt.invokeOnDismiss(callback);
            case 19: return CampaignDetailContainerFragment.runPrimaryCallback(callback);
            case 20: return CampaignDetailContainerFragment.runSecondaryCallback(callback);
            case 21: return CampaignDetailContainerFragment.runTertiaryCallback(callback);
            case 22: return CampaignDetailContainerFragment.invokeBatchCallback(callback);
            case 23: return CampaignDetailContainerFragment.runDetailCallback(callback);
            case 24: return CampaignDetailContainerFragment.sendScheduleBlockAction(callback);
            default: return NotificationFragment.runSettingsClick(callback);
        }
    }
}
