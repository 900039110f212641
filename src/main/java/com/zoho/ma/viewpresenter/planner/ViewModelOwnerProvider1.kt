/*
 * Returns the wrapped fragment itself as the ViewModelStoreOwner, so view models are scoped to
 * that fragment.
 */
package com.zoho.ma.viewpresenter.planner

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ViewModelOwnerProvider1(private val fragment: Fragment): Lambda<Fragment>(0),
    Function0<Fragment> {
    override fun invoke() = fragment

}
