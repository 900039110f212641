/*
 * Zero-argument function whose stored target is typed by kind. For kind 0 it is a
 * ContactDetailHeaderBinding whose flow parent layout is shown, and for any other kind a
 * ContactDetailV3Fragment whose header content is shown.
 */
package com.zoho.ma.viewpresenter.contactdetail;

import com.zoho.ma.databinding.ContactDetailHeaderBinding;

public final class ContactHeightChecker implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ContactHeightChecker(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The constructor does not check the target, so a wrong type for the kind throws
        // ClassCastException only when invoked.
        switch (this.kind) {
            case 0:
                ContactDetailHeaderBinding headerBinding = (ContactDetailHeaderBinding)this.target;
                return ContactDetailV3Fragment$initObservers$checkForHeight$2$1.showFlowParentLayout(headerBinding);

            default:
                ContactDetailV3Fragment fragment = (ContactDetailV3Fragment)this.target;
                return ContactDetailV3Fragment$initObservers$checkForHeight$2$1.showHeaderContent(fragment);

        }
    }
}
