/*
 * A text watcher for the add-contact form that acts only in onTextChanged and reads and resets
 * state held by AddContactFragment. When text is typed, it clears the fragment's pending-deletion
 * flag and restores the last chip's colours. When the text is emptied while the error label
 * already reads empty, it asks the fragment to clear the error.
 */
package com.zoho.campaigns.viewpresenter.contacts

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.chip.Chip
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.FragmentAddContactBinding

class AddContactEmailTextWatcher(private val binding: FragmentAddContactBinding,
                                 private val fragment: AddContactFragment,
                                 private val view: View): TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        sequence?.let { charSequence ->
            // Typing again restores the normal look of the last chip that was marked for deletion
            if (charSequence.isNotEmpty() && binding.chipGroup.childCount > 0
                && fragment.isSecondTimeClickDeleted) {
                // The last child is taken as the chip marked for deletion; the cast assumes every
                // child of chipGroup is a Chip.
                val chip = binding.chipGroup.getChildAt(binding.chipGroup.childCount - 1) as Chip
                // Resetting the flag first means later keystrokes skip this block until the
                // fragment marks a chip again.
                fragment.isSecondTimeClickDeleted = false
                fragment.setChipBackGroundColor(chip)
                chip.setTextColor(ContextCompat.getColorStateList(view.context, R.color.filterChipTextColor))
            }

            if (charSequence.isEmpty() && binding.emailAddressErrorMsg.text.isEmpty()) {
                fragment.clearEmailErrorMsg()
            }
        }
    }
}
