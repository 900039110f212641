/*
 * Supplies a three-argument insets callback shared by two fragments. Given the view, its
 * WindowInsets and its InitialPadding, kind 0 forwards to the contact list fragment and any other
 * kind to the display-field customization fragment.
 */
package com.zoho.ma.viewpresenter.contactsv3;

import android.view.View;
import android.view.WindowInsets;

import com.zoho.ma.base.BaseFragment;
import com.zoho.ma.ktextensions.InitialPadding;

public final class WindowInsetsHandler implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final BaseFragment fragment;

    public WindowInsetsHandler(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // The fragment field is typed BaseFragment and cast according to kind, so the kind
                // must match the fragment passed in or a ClassCastException follows.
                return ContactListV3Fragment.applyWindowInsets((ContactListV3Fragment) this.fragment, (View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
            default:
                return DisplayFieldCustomationFragment.applyWindowInsets((DisplayFieldCustomationFragment) this.fragment, (View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
        }
    }
}
