/*
 * Shortcuts for committing fragment transactions and for reading the fragment at the top of the
 * back stack.
 */
package com.zoho.campaigns.ktextensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {

    beginTransaction().func().commit()
}

fun FragmentManager.getCurrentFragmentFromBackStack(): Fragment {
    // Needs a non-empty back stack whose top entry name is an added fragment's tag, or !! throws.
    return findFragmentByTag(getBackStackEntryAt(backStackEntryCount - 1).name)!!
}
