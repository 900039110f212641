/*
 * A click listener shared by the report summary cards and an item adapter from another package.
 * Target, argument and position are stored untyped, so one class can carry either caller's data,
 * and the index decides how they are cast.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.view.View;

import com.zoho.akItemOrganizer.fragments.allmodulelist.ui.adapters.AllModuleListAdapter;
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem;

public final class SmsReportSummaryClickListener implements View.OnClickListener {

    public final int index;
    /**
     * Either the report summary fragment or an AllModuleListAdapter, depending on the index.
     */
    public final Object target;
    /**
     * A String for the card indices 0 to 4, otherwise a group item of the module list.
     */
    public final Object argument;
    /**
     * Passed to the handler unchanged; this class does not check its range.
     */
    public final int position;

    public SmsReportSummaryClickListener(Object target, Object argument, int position, int index) {
        this.index = index;
        this.target = target;
        this.argument = argument;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0 to 4 map to the sent, delivered, clicked, hard-bounce and unsubscribed cards,
        // each casting target to the fragment and argument to String.
        switch (index) {
            case 0: {
                SmsReportSummaryFragment.onSentCardClick((SmsReportSummaryFragment)this.target, (String)this.argument, this.position, view);
                break;
            }
            case 1: {
                SmsReportSummaryFragment.onDeliveredCardClick((SmsReportSummaryFragment)this.target, (String)this.argument, this.position, view);
                break;
            }
            case 2: {
                SmsReportSummaryFragment.onClickedCardClick((SmsReportSummaryFragment)this.target, (String)this.argument, this.position, view);
                break;
            }
            case 3: {
                SmsReportSummaryFragment.onHardBounceCardClick((SmsReportSummaryFragment)this.target, (String)this.argument, this.position, view);
                break;
            }
            case 4: {
                SmsReportSummaryFragment.onUnsubscribedCardClick((SmsReportSummaryFragment)this.target, (String)this.argument, this.position, view);
                break;
            }
            default: {
                // Index 5 or any unmatched value takes this branch; an instance built for the
                // cards with such an index throws ClassCastException here.
                AllModuleListAdapter.onGroupItemClick((AllModuleListAdapter)this.target, (AllModuleListViewItem.GroupItem)this.argument, this.position, view);
            }
        }
    }
}
