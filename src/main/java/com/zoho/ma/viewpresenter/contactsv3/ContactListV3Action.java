/*
 * Wraps a fragment and an integer selector as a Kotlin no-argument function, so that invoking it
 * either loads contacts or runs the filter-switch-down animation on that fragment.
 */
package com.zoho.ma.viewpresenter.contactsv3;

public final class ContactListV3Action implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ContactListV3Fragment fragment;

    public ContactListV3Action(ContactListV3Fragment contactListV3Fragment, int i) {
        this.kind = i;
        this.fragment = contactListV3Fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 loads contacts, and any other value falls through to the animation.
        switch (this.kind) {
            case 0:
                return ContactListV3Fragment$onViewCreated$5.loadContacts(this.fragment);
            default:
                return ContactListV3Fragment.animateFilterSwitchDown(this.fragment);
        }
    }
}
