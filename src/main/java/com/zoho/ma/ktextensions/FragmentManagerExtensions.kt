/*
 * FragmentManager shortcuts for looking up a fragment through the top back-stack entry and for
 * committing a transaction built in a lambda.
 */
package com.zoho.ma.ktextensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * An empty back stack gives position -1, which getBackStackEntryAt rejects; a null lookup result
 * throws through !!.
 */
internal fun FragmentManager.getCurrentFragmentFromBackStack(): Fragment{
    val pos = backStackEntryCount - 1
    val tr = getBackStackEntryAt(pos)
    return findFragmentById(tr.id)!!
}

/**
 * The lambda must return a transaction; commit schedules it rather than running it at once.
 */
internal inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
    beginTransaction().func().commit()
}
