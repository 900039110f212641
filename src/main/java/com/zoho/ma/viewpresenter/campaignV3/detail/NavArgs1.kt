/*
 * Supplies the fragment's arguments Bundle when invoked and fails fast with an
 * IllegalStateException naming the fragment if none were set.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class NavArgs1(private val fragment: Fragment) : Lambda<Bundle>(0), Function0<Bundle> {
        override fun invoke(): Bundle {
            val arguments = fragment.arguments
            return arguments ?: throw IllegalStateException(
                "Fragment " + fragment + " has null arguments")
        }
    }
