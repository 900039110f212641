/*
 * Packs many unrelated one-argument callbacks into a single Kotlin Function1, drawn from the
 * filter, journey, contact search, settings, SMS, sort, website analytics and WhatsApp screens.
 * Each instance holds an index and an untyped target. invoke casts both the target and the
 * argument to the types the chosen handler takes, then returns that handler's result. The creator
 * must pair each index with a target and a later argument of matching types. Nothing checks them
 * until invoke runs, when a mismatch throws ClassCastException. The channel constructor fixes the
 * index at 18.
 */
package com.zoho.ma.viewpresenter.filter.filterv2;

import android.webkit.WebView;

import kotlin.Pair;
import kotlin.Unit;

import com.zoho.ma.base.BaseViewItem;
import com.zoho.ma.data.sms.create.UpdatedContent;
import com.zoho.ma.kmp.journey.datamodel.Journey;
import com.zoho.ma.viewpresenter.DataState;
import com.zoho.ma.viewpresenter.jouney.detail.JourneyDetailFragment;
import com.zoho.ma.viewpresenter.jouney.list.JourneyListAdapter;
import com.zoho.ma.viewpresenter.jouney.list.JourneyListFragment;
import com.zoho.ma.viewpresenter.search.adapter.ContactSearchAdapter;
import com.zoho.ma.viewpresenter.setting.SettingsFragment;
import com.zoho.ma.viewpresenter.sms.adapter.SmsCampaignsListAdapter;
import com.zoho.ma.viewpresenter.sms.ui.EditNameState;
import com.zoho.ma.viewpresenter.sms.ui.EditSmsCampaignNameFragment;
import com.zoho.ma.viewpresenter.sms.ui.SenderAddressAdapter;
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignsListFragment;
import com.zoho.ma.viewpresenter.sms.ui.SmsPreviewDialogFragment;
import com.zoho.ma.viewpresenter.sms.ui.SmsReportSummaryFragment;
import com.zoho.ma.viewpresenter.sort.SortFieldListFragmentV2;
import com.zoho.ma.viewpresenter.sort.SortOptions;
import com.zoho.ma.viewpresenter.websiteanalytics.FilterBottomSheetFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.TemplateSelectionFragmentKt;
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappReportSummaryFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.adapter.WhatsappListAdapter;

import channels.Completion;
import kotlinx.coroutines.channels.SendChannel;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function1;

import indexing.IndexHandler;

public final class FilterFunctionDispatcher implements Function1 {

    /**
     * Values 0 to 18 pick a named case. Any other value, negative or above 18, falls to the
     * IndexHandler default.
     */
    public final int caseIndex;
    /**
     * Its runtime type depends on caseIndex: a fragment, adapter, dialog listener, String,
     * SendChannel or IndexHandler.
     */
    public final Object target;

    public FilterFunctionDispatcher(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.caseIndex) {
            // Cases 0 and 1 both take a FilterDialogClickListener target and a
            // MaterialAlertDialogBuilder argument. They differ only in the FilterFragment function
            // called.
            case 0:
                return FilterFragment.onCreateView$lambda$16(
                        (FilterDialogClickListener) this.target, (MaterialAlertDialogBuilder) arg);
            case 1:
                return FilterFragment.showApplyChangesConfirmationDialog$lambda$17(
                        (FilterDialogClickListener) this.target, (MaterialAlertDialogBuilder) arg);
            case 2:
                // Casts to androidx.core.util.Pair, unlike case 12, which casts to the imported
                // kotlin.Pair. The two types are unrelated, so the caller must pass the one its
                // case expects.
                return JourneyDetailFragment.onDateFilterSelected$lambda$2(
                        (JourneyDetailFragment) this.target, (androidx.core.util.Pair) arg);
            case 3:
                // Cases 3, 5, 7, 9 and 17 all take an Integer argument, which the handler receives
                // as is.
                return JourneyListAdapter.invokeSearchHistoryClicked$lambda$0(
                        (JourneyListAdapter) this.target, (Integer) arg);
            case 4:
                return JourneyListFragment.setupAdapter$lambda$1((JourneyListFragment) this.target, (Journey) arg);
            case 5:
                return ContactSearchAdapter.onCreateViewHolder$lambda$2(
                        (ContactSearchAdapter) this.target, (Integer) arg);
            case 6:
                // The target must be a DialogInterface.OnClickListener, and the argument the
                // MaterialAlertDialogBuilder of the sign-out dialog response.
                return SettingsFragment.handleSignOutDialogResponse$lambda$18(
                        (android.content.DialogInterface.OnClickListener) this.target, (MaterialAlertDialogBuilder) arg);
            case 7:
                return SmsCampaignsListAdapter.invokeSearchHistoryClicked$lambda$0(
                        (SmsCampaignsListAdapter) this.target, (Integer) arg);
            case 8:
                return EditSmsCampaignNameFragment.editNameState$lambda$2(
                        (EditSmsCampaignNameFragment) this.target, (EditNameState) arg);
            case 9:
                return SenderAddressAdapter.onViewCreated$lambda$0(
                        (SenderAddressAdapter) this.target, (Integer) arg);
            case 10:
                return SmsCampaignsListFragment.onItemClicked(
                        (SmsCampaignsListFragment) this.target, (BaseViewItem) arg);
            case 11:
                return SmsPreviewDialogFragment.initView$lambda$19(
                        (SmsPreviewDialogFragment) this.target, (UpdatedContent) arg);
            case 12:
                return SmsReportSummaryFragment.onViewCreated$lambda$14(
                        (SmsReportSummaryFragment) this.target, (Pair) arg);
            case 13:
                return SortFieldListFragmentV2.sortFieldItemView$lambda$0(
                        (SortFieldListFragmentV2) this.target, (SortOptions) arg);
            case 14:
                return FilterBottomSheetFragment.showFolderBrowserDialog$lambda$9(
                        (FilterBottomSheetFragment) this.target, (String) arg);
            // Case 15 is the only one whose target is a String; the argument is the WebView.
            case 15:
                return TemplateSelectionFragmentKt.showRatingBottomSheet$lambda$15(
                        (String) this.target, (WebView) arg);
            case 16:
                return WhatsappReportSummaryFragment.onViewCreated$lambda$15(
                        (WhatsappReportSummaryFragment) this.target, (DataState) arg);
            case 17:
                return WhatsappListAdapter.onCreateViewHolder$lambda$1(
                        (WhatsappListAdapter) this.target, (Integer) arg);
            // Ignores arg, closes the channel by passing null, and returns Unit.INSTANCE so
            // the caller still gets a non-null result.
            case 18: {
                SendChannel channel = (SendChannel) this.target;
                channel.close(null);
                return Unit.INSTANCE;
            }
            default:
                // Here handleIndex is an instance call on the target, not a static helper that
                // takes it, and its result is returned as is.
                return ((IndexHandler) this.target).handleIndex((Integer) arg);
        }
    }

    /**
     * Builds the channel-closing variant. caseIndex is set to 18 and the channel becomes the
     * target, so invoke closes it with a null cause.
     */
    public FilterFunctionDispatcher(SendChannel channel, Completion completion) {
        this.caseIndex = 18;
        this.target = channel;
    }
}
