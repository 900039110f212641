/*
 * Wraps one fragment as a zero-argument function that returns that same fragment every call.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class SharedFragmentLambda(private val fragment: Fragment) :Lambda<Fragment>(0), Function0<Fragment>{
    override fun invoke()=fragment
}
