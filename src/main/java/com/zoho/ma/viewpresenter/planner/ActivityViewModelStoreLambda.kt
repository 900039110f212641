/*
 * Yields the host activity's ViewModelStore, so view models kept through it live at activity scope
 * rather than fragment scope.
 */
package com.zoho.ma.viewpresenter.planner

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
