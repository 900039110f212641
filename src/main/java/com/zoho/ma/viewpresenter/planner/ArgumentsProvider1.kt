/*
 * Returns the fragment's arguments Bundle on each invoke, and throws IllegalStateException naming
 * the fragment when no arguments were set.
 */
package com.zoho.ma.viewpresenter.planner

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ArgumentsProvider1(private val thisNavArgs: Fragment) : Lambda<Bundle>(0), Function0<Bundle> {

    override fun invoke() = thisNavArgs.arguments ?: throw IllegalStateException("Fragment $thisNavArgs has null arguments")

}
