/*
 * Yields the fragment's argument Bundle, read at invoke time; throws IllegalStateException when no
 * arguments were set.
 */
package com.zoho.ma.viewpresenter.planner

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsLambda(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
