package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class NavArgsBundleProducer(
    private val fragment: Fragment,
) : () -> Bundle {
    /**
     * Throws rather than return null when the fragment was given no arguments.
     */
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
