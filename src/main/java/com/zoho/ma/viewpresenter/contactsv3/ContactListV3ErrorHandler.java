/*
 * Serves as a one-argument Kotlin callback for the contact list fragment, with kind picking the
 * handler. Kinds 0 and 1 receive a CommonError and show it through two different handlers, and any
 * other kind receives a DataState as a filter-state change.
 */
package com.zoho.ma.viewpresenter.contactsv3;

import com.zoho.ma.viewpresenter.CommonError;
import com.zoho.ma.viewpresenter.DataState;

public final class ContactListV3ErrorHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ContactListV3Fragment fragment;

    public ContactListV3ErrorHandler(ContactListV3Fragment contactListV3Fragment, int i) {
        this.kind = i;
        this.fragment = contactListV3Fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ContactListV3Fragment$onViewCreated$5.showCommonError(this.fragment, (CommonError) obj);
            case 1:
                return ContactListV3Fragment$onViewCreated$5$6.showErrorInUi(this.fragment, (CommonError) obj);
            default:
                // The argument is cast to DataState here, so this kind may only be registered
                // where a DataState arrives.
                return ContactListV3Fragment.onFilterStateChanged(this.fragment, (DataState) obj);
        }
    }
}
