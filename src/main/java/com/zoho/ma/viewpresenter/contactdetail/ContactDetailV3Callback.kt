package com.zoho.ma.viewpresenter.contactdetail

import kotlin.jvm.internal.Ref.IntRef

// Function0 that forwards to one of the fragment's card callbacks, chosen by selector
class ContactDetailV3Callback(
    val fragment: ContactDetailV3Fragment, val ref: IntRef,
    val selector: Int = 1
) : Function0<Any?> {
    /**
     * Selector 0, 1 and 2 pick revenue, average days and expected revenue. Any other value falls
     * through to associated deals.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> ContactDetailV3Fragment.onRevenueCardLaidOut(fragment, ref)
        1 -> ContactDetailV3Fragment.onAvgDaysCardLaidOut(fragment, ref)
        2 -> ContactDetailV3Fragment.onExpectedRevenueCardLaidOut(fragment, ref)
        else -> ContactDetailV3Fragment.onAssociatedDealsCardLaidOut(fragment, ref)
    }
}
