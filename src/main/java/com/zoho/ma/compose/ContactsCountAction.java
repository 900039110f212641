/*
 * Zero-argument callback that applies one of four updates to an ImportContactsViewModel, chosen by
 * kind. Kinds 0 to 2 call the marketing, unsubscribed or non-marketing type setters, and any other
 * kind hides the bottom sheet.
 */
package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import kotlin.jvm.functions.Function0;

public final class ContactsCountAction implements Function0 {
    // Selects which view model action this instance invokes.
    public final int kind;
    public final ImportContactsViewModel viewModel;

    public ContactsCountAction(ImportContactsViewModel importContactsViewModel, int i) {
        this.kind = i;
        this.viewModel = importContactsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CommonContactsKt.setMarketingType(this.viewModel);
            case 1:
                return CommonContactsKt.setUnsubscribedType(this.viewModel);
            case 2:
                return CommonContactsKt.setNonMarketingType(this.viewModel);
            // Any kind other than 0, 1 or 2, negatives included, falls here and hides the bottom
            // sheet.
            default:
                return ImportContactsFragment.hideBottomSheet(this.viewModel);
        }
    }
}
