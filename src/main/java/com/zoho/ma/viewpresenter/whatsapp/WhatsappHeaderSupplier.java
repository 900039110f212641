/*
 * Captures an activity, a boolean, header details and a header view so that a no-argument Kotlin
 * function can later forward all four to one of two static WhatsappContentHelper methods. Each
 * field is final and set once in the constructor. Invoke copies the fields to locals and passes
 * them in the same order each time: owner, flag, details, view.
 */
package com.zoho.ma.viewpresenter.whatsapp;

import androidx.fragment.app.FragmentActivity;

import com.zoho.ma.components.WhatsappHeaderView;
import com.zoho.ma.data.whatsapp.HeaderDetails;

import kotlin.jvm.functions.Function0;

public final class WhatsappHeaderSupplier implements Function0 {
    public final WhatsappHeaderView headerView;
    public final boolean flag;
    public final HeaderDetails headerDetails;
    public final FragmentActivity owner;
    public final int selector;

    public WhatsappHeaderSupplier(FragmentActivity owner, boolean flag, HeaderDetails headerDetails, WhatsappHeaderView whatsappHeaderView, int i) {
        // Both branches store the same five fields, so the selector value has no effect on
        // construction and only matters in invoke.
        switch (i) {
            case 1:
            case 0:
                this.selector = i;
                this.owner = owner;
                this.flag = flag;
                this.headerDetails = headerDetails;
                this.headerView = whatsappHeaderView;
                return;
            default:
                this.selector = i;
                this.owner = owner;
                this.flag = flag;
                this.headerDetails = headerDetails;
                this.headerView = whatsappHeaderView;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 0 calls openMediaInIamAlt; 1 and every other value call openMediaInIam, with
        // identical arguments.
        switch (this.selector) {
            case 0: {
                FragmentActivity owner = this.owner;
                boolean flag = this.flag;
                HeaderDetails headerDetails = this.headerDetails;
                return WhatsappContentHelper.openMediaInIamAlt(owner, flag, headerDetails, this.headerView);
            }
            default: {
                FragmentActivity owner = this.owner;
                boolean flag = this.flag;
                HeaderDetails headerDetails = this.headerDetails;
                return WhatsappContentHelper.openMediaInIam(owner, flag, headerDetails, this.headerView);
            }
        }
    }
}
