/*
 * Hands out a fragment's arguments bundle on demand, throwing IllegalStateException when the
 * fragment has none set.
 */
package com.zoho.ma.viewpresenter.search

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
