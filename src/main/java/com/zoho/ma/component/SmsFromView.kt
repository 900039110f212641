/*
 * Shows one sender row: a flag chosen from a country code, and a label joining that code with a
 * phone number. Each constructor inflates the layout through view binding. setData also changes
 * the group and divider visibility when the row is not the last one.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zoho.ma.R
import com.zoho.ma.databinding.SmsFromViewBinding
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible

class SmsFromView : ConstraintLayout {

    val binding: SmsFromViewBinding

    /**
     * Only IN and US get their own flags; any other code falls back to the Canada flag.
     */
    private fun getFlag(countryCode: String): Int =
        if (countryCode == "IN") R.drawable.flag_india else if (countryCode == "US") R.drawable.flag_usa else R.drawable.flag_canada

    /**
     * For example, IN and 12345 give "IN | 12345".
     */
    private fun getText(countryCode: String, phoneNumber: String): String {
        return "$countryCode | $phoneNumber"
    }

    /**
     * For the last item, the group and divider visibility is left untouched, so they keep whatever
     * state the view already had.
     */
    fun setData(text: String, number: String, isLastItem: Boolean) {
        if (!isLastItem) {
            binding.group.visible()
            binding.divider.inVisible()
        }
        binding.countryFlag.setImageResource(getFlag(text))
        binding.phoneNumber.text = getText(text, number)
    }

    constructor(context: Context) : super(context) {
        binding = SmsFromViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = SmsFromViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(
        context, attributeSet, i
    ) {
        binding = SmsFromViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
