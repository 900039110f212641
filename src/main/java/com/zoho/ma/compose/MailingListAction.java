/*
 * Zero-argument callback bound to one MailingList that either removes it from the import view
 * model or marks it selected, depending on kind.
 */
package com.zoho.ma.compose;

import com.zoho.ma.kmp.list.datamodel.MailingList;
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import kotlin.jvm.functions.Function0;

public final class MailingListAction implements Function0 {
    // Selects which mailing list handler this instance invokes.
    public final int kind;
    public final ImportContactsViewModel viewModel;
    public final MailingList list;

    public MailingListAction(ImportContactsViewModel importContactsViewModel, MailingList mailingList, int i) {
        this.kind = i;
        this.viewModel = importContactsViewModel;
        this.list = mailingList;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CommonContactsKt.removeMailingListFromModel(this.viewModel, this.list);
            // Every kind other than 0 selects the list, so kind 0 is the only one that removes it.
            default:
                return CommonContactsKt.onMailingListSelected(this.viewModel, this.list);
        }
    }
}
