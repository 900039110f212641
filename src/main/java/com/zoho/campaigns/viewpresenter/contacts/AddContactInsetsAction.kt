/*
 * Acts as a (View, WindowInsets, InitialPadding) callback that pads the add-contact screen clear
 * of the system bars; the view and initial padding it receives are not read.
 */
package com.zoho.campaigns.viewpresenter.contacts

import android.view.View
import android.view.WindowInsets

import com.zoho.campaigns.databinding.FragmentAddContactBinding
import com.zoho.campaigns.ktextensions.InitialPadding

class AddContactInsetsAction(private val binding: FragmentAddContactBinding) : (View, WindowInsets, InitialPadding) -> Unit {
    override fun invoke(view: View, windowInsets: WindowInsets, initialPadding: InitialPadding) {
        // Top padding is replaced by the top system inset, not added to it, so repeated calls do
        // not accumulate.
        binding.addContactAppBarLayout.setPadding(
            binding.addContactAppBarLayout.paddingLeft,
            windowInsets.systemWindowInsetTop,
            binding.addContactAppBarLayout.paddingRight,
            binding.addContactAppBarLayout.paddingBottom
        )
        // Likewise the bottom padding equals the bottom system inset, e.g. a 48 px inset gives 48
        // px padding.
        binding.addContactConstraintLayout.setPadding(
            binding.addContactConstraintLayout.paddingLeft,
            binding.addContactConstraintLayout.paddingTop,
            binding.addContactConstraintLayout.paddingRight,
            windowInsets.systemWindowInsetBottom
        )
    }
}
