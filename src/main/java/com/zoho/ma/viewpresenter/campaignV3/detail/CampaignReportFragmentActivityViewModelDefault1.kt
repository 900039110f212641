/*
 * Returns the fragment's host activity when invoked, through requireActivity, which throws
 * IllegalStateException if the fragment is not attached.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

class CampaignReportFragmentActivityViewModelDefault1(
	private val fragment: Fragment,
) : Lambda<FragmentActivity>(0), Function0<FragmentActivity> {
	override fun invoke(): FragmentActivity = fragment.requireActivity()
}
