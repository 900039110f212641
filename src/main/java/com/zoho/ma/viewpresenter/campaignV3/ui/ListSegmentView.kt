/*
 * A row view that inflates the mailing-list recipient layout into itself and exposes its name text
 * and image views for callers to fill in. It reads no custom attributes.
 */
package com.zoho.ma.viewpresenter.campaignV3.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.databinding.RowMailingListRecipientBinding

class ListSegmentView : ConstraintLayout {
    /**
     * Declared before name and image, because their initializers read from the binding.
     */
    val binding: RowMailingListRecipientBinding =
        RowMailingListRecipientBinding.inflate(LayoutInflater.from(context), this, true)
    val name: TextView = binding.listName
    val image: ImageView = binding.listImageView

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context, attributeSet, defStyle
    )
}
