package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.fragment.app.Fragment

/** Supplies the fragment itself as the owner of the view model store. */
class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Returns the same fragment on every call, so every view model lookup uses that fragment's own
     * store.
     */
    override fun invoke(): Fragment = fragment
}
