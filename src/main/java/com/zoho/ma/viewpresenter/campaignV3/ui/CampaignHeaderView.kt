/*
 * A header row that inflates its layout into itself and keeps handles to a header text view and an
 * expand image. The attribute-set constructors call init, which reads the chevron drawable, its
 * visibility and the header text from the CampaignHeaderView styleable. The context-only
 * constructor skips init, so the layout's own defaults stay until callers use the chevron setters.
 */
package com.zoho.ma.viewpresenter.campaignV3.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.R
import com.zoho.ma.databinding.ViewCampaignCardHeaderBinding

class CampaignHeaderView : ConstraintLayout {
    /**
     * Inflated with attachToRoot true, and declared before the lookups below so that findViewById
     * finds the children instead of returning null into non-null fields.
     */
    val binding: ViewCampaignCardHeaderBinding =
        ViewCampaignCardHeaderBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    val headerTextView: TextView = findViewById(R.id.header_text)
    val expandImage: ImageView = findViewById(R.id.open_img)

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defAttr: Int) : super(
        context, attributeSet, defAttr
    ) {
        init(context, attributeSet)
    }

    /**
     * Property initializers run before each constructor body, so the views are already bound here.
     */
    fun init(context: Context, attrs: AttributeSet) {
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CampaignHeaderView
        )

        // Index 0: image resource shown in the expand icon
        val imageResource = typedArray.getResourceId(
            0,
            R.drawable.right_chevron_small_24
        )

        expandImage.setImageResource(imageResource)

        // Index 2: whether the expand icon is visible
        val showImage = typedArray.getBoolean(
            2, false
        )
        // When the flag is absent, the default of false collapses the icon with GONE, which frees
        // its space rather than leaving a blank gap.
        if (showImage) expandImage.visibility = View.VISIBLE
        else expandImage.visibility = View.GONE

        // Index 1: header text
        val header = typedArray.getString(1)
        // getString returns null when the attribute is missing, which leaves the header empty.
        headerTextView.text = header

        // Recycled only after every read, because values cannot be read from a recycled
        // TypedArray.
        typedArray.recycle()
    }

    fun setChevronImage(resourceId: Int) {
        expandImage.setImageResource(resourceId)
    }

    fun hideChevron() {
        expandImage.visibility = View.GONE

    }

    fun showChevron() {
        expandImage.visibility = View.VISIBLE
    }
}
