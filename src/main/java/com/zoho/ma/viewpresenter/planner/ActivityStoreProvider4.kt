/*
 * Yields the host activity's ViewModelStore, so view models kept in it outlive the fragment;
 * requireActivity throws when detached.
 */
package com.zoho.ma.viewpresenter.planner

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStoreProvider4(private val thisActivityViewModels: Fragment): Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke() = thisActivityViewModels.requireActivity().viewModelStore

}
