/*
 * Forwards a chip's checked-state change to one of two FilterFragment handlers chosen by
 * caseIndex, along with the fragment and the chip's ChipData captured at construction.
 */
package com.zoho.ma.viewpresenter.filter.filterv2;

import android.widget.CompoundButton;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int caseIndex;
    public final FilterFragment fragment;
    public final ChipData chipData;

    public ChipCheckedListener(FilterFragment fragment, ChipData chipData, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.chipData = chipData;
    }

    @Override
    public final void onCheckedChanged(CompoundButton chip, boolean isChecked) {
        // Case 0 goes to the type-filter chip handler. Every other index, including negatives,
        // goes to the status chip handler.
        switch (this.caseIndex) {
            case 0: {
                FilterFragment.setupTypeFilterChips$lambda$25$lambda$24(this.fragment, this.chipData, chip, isChecked);
                break;
            }

            default: {
                FilterFragment.setupStatusChips$lambda$20$lambda$19(this.fragment, this.chipData, chip, isChecked);
                break;
            }
        }
    }
}
