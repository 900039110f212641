/*
 * Serves as one View.OnClickListener shared by many unrelated screens. Each instance stores three
 * untyped values and a kind. onClick casts those values to the types the selected target expects,
 * then forwards them along with the clicked view. The targets include the navigation editor list,
 * a save-or-discard dialog, several report and detail fragments with tab pagers, SMS sender rows,
 * selection lists, swipe actions and module lists. Each kind must be paired with values of
 * matching types in matching order, because nothing is checked until the click.
 */
package com.zoho.akNavigationbar.editnavigation;

import android.app.Activity;
import android.view.View;

import callbacks.ActionCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.zoho.akItemOrganizer.fragments.allmodulelist.ui.AllModuleListViewHolder;
import com.zoho.akItemOrganizer.fragments.allmodulelist.ui.adapters.AllModuleListAdapter;
import com.zoho.akItemOrganizer.fragments.allmodulelist.ui.adapters.AllModulesGroupItemsAdapter;
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem;
import com.zoho.akNavigationbar.AKNavigationBarItem;
import com.zoho.apptics.analytics.AppticsAnalytics;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignReportFragment;
import com.zoho.ma.viewpresenter.contactcontainer.list.ListDetailContainerFragment;
import com.zoho.ma.viewpresenter.contactcontainer.segment.SegmentDetailFragment;
import com.zoho.ma.viewpresenter.planner.PlannerReportFragment;
import com.zoho.ma.viewpresenter.sms.ui.SenderAddressAdapter;
import com.zoho.ma.viewpresenter.sms.ui.SmsReportSummaryFragment;
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment;
import com.zoho.mobile.aklist.selectionList.model.AKSListItem;
import com.zoho.mobile.aklist.selectionList.ui.AKSLAdapter;
import com.zoho.mobile.components.akswipelibrary.swipe.ui.AKSwipeActionContainerLayout;

import dialogs.AppDialog;

import java.util.ArrayList;
import java.util.List;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The meaning of first, second and third depends on kind. For kind 0 they are the adapter, the
     * view holder and the AKNavigationBarItem.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments map to first, second and third in order, with kind last. Swapped values still
     * compile but fail with ClassCastException on click.
     */
    public MultiTargetClickListener(Object obj, Object obj2, Object obj3, int i10) {
        this.kind = i10;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    // kind selects which click handler receives the three captured values.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A wrong type in any slot shows up only here, as a ClassCastException during the cast. A
        // null slot passes the cast and is handed on as null.
        switch (this.kind) {
            case 0:
                EditNavigationListAdapter.onViewClickListener$lambda$4(
                        (EditNavigationListAdapter) this.first,
                        (EditNavigationListAdapter.EditNavigationItemViewHolder) this.second,
                        (AKNavigationBarItem) this.third,
                        view);
                return;
            // Kind 1 passes the callback, the Activity and the AppDialog to the save-or-discard
            // dialog handler.
            case 1:
                AppticsAnalytics.showSaveOrDiscardDialog$lambda$36(
                        (ActionCallback) this.first,
                        (Activity) this.second,
                        (AppDialog) this.third,
                        view);
                return;
            // Kinds 2 through 5 share one shape: the fragment, a list cast to raw ArrayList, and
            // the TabViewPagerFragment. A List that is not an ArrayList fails the cast here,
            // whereas kind 7 accepts any List.
            case 2:
                CampaignReportFragment.onPrepare$lambda$19$lambda$5$lambda$4(
                        (CampaignReportFragment) this.first,
                        (ArrayList) this.second,
                        (TabViewPagerFragment) this.third,
                        view);
                return;
            case 3:
                ListDetailContainerFragment.onPrepare$lambda$19$lambda$5$lambda$4(
                        (ListDetailContainerFragment) this.first,
                        (ArrayList) this.second,
                        (TabViewPagerFragment) this.third,
                        view);
                return;
            case 4:
                SegmentDetailFragment.onPrepare$lambda$7$lambda$6$lambda$5(
                        (SegmentDetailFragment) this.first,
                        (ArrayList) this.second,
                        (TabViewPagerFragment) this.third,
                        view);
                return;
            case 5:
                PlannerReportFragment.onPrepare$lambda$22$lambda$6$lambda$5(
                        (PlannerReportFragment) this.first,
                        (ArrayList) this.second,
                        (TabViewPagerFragment) this.third,
                        view);
                return;
            // Kind 6 carries a Function1 in the third slot instead of a model item.
            case 6:
                SenderAddressAdapter.SMSSenderViewHolder.onItemClick$lambda$5(
                        (SenderAddressAdapter) this.first,
                        (SenderAddressAdapter.SMSSenderViewHolder) this.second,
                        (Function1) this.third,
                        view);
                return;
            case 7:
                SmsReportSummaryFragment.onPrepareWidgetCallback$lambda$13$lambda$5$lambda$4(
                        (SmsReportSummaryFragment) this.first,
                        (List) this.second,
                        (TabViewPagerFragment) this.third,
                        view);
                return;
            // Kinds 8 and 9 both target AKSLAdapter but order their values differently. Kind 8
            // puts the adapter first, while kind 9 puts the group item first and the adapter
            // second.
            case 8:
                AKSLAdapter.onViewClickListener$lambda$7$lambda$5(
                        (AKSLAdapter) this.first,
                        (AKSListItem.AKSSingleListItem) this.second,
                        (AKSLAdapter.ItemViewHolder) this.third,
                        view);
                return;
            case 9:
                AKSLAdapter.onGroupHeaderViewClickListener$lambda$9$0(
                        (AKSListItem.AKSGroupItem) this.first,
                        (AKSLAdapter) this.second,
                        (AKSLAdapter.GroupHeaderViewHolder) this.third,
                        view);
                return;
            // Kind 10 passes a Function2 and a View in the third slot. That View is passed
            // separately from the clicked view, which is the last argument.
            case 10:
                AKSwipeActionContainerLayout.hookActionClick$lambda$6(
                        (AKSwipeActionContainerLayout) this.first,
                        (Function2) this.second,
                        (View) this.third,
                        view);
                return;
            // Kinds 11 and 12 both take a ModuleItem in the third slot but differ in adapter and
            // view holder types.
            case 11:
                AllModuleListAdapter.onModuleViewClickListener$lambda$4(
                        (AllModuleListAdapter) this.first,
                        (AllModuleListViewHolder) this.second,
                        (AllModuleListViewItem.ModuleItem) this.third,
                        view);
                return;
            // Any kind outside 0 to 11 lands here and is cast for AllModulesGroupItemsAdapter. For
            // example, kind 12 and kind 99 both arrive here.
            default:
                AllModulesGroupItemsAdapter.onModuleViewClickListener$lambda$4(
                        (AllModulesGroupItemsAdapter) this.first,
                        (AllModuleListViewHolder.ModuleItemViewHolder) this.second,
                        (AllModuleListViewItem.ModuleItem) this.third,
                        view);
                return;
        }
    }
}
