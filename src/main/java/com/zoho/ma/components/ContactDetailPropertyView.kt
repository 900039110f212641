/*
 * A list-row widget that inflates one layout into itself and shows a title, a value text, an
 * optional icon and a divider line. Every constructor inflates the same layout and binds the same
 * four child views. Callers then fill the row with setData and adjust the divider and title margin
 * as needed.
 */
package com.zoho.ma.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zoho.ma.R
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.util.ViewUtils

class ContactDetailPropertyView : FrameLayout {
    constructor(context: Context) : super(context) {
        // Inflating with attachToRoot set to true adds the layout's views as children of this
        // FrameLayout, which the findViewById lookups below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.view_contactproperties_inference, this, true)

        fieldTitleTextView = findViewById(R.id.title)
        fieldImageView = findViewById(R.id.imageView)
        fieldDescription = findViewById(R.id.desc)
        divider = findViewById(R.id.dividerLine)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_contactproperties_inference, this, true)

        fieldTitleTextView = findViewById(R.id.title)
        fieldImageView = findViewById(R.id.imageView)
        fieldDescription = findViewById(R.id.desc)
        divider = findViewById(R.id.dividerLine)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_contactproperties_inference, this, true)

        fieldTitleTextView = findViewById(R.id.title)
        fieldImageView = findViewById(R.id.imageView)
        fieldDescription = findViewById(R.id.desc)
        divider = findViewById(R.id.dividerLine)
    }


    /**
     * These are lateinit with no initializer, so the values assigned in the constructor bodies are
     * the ones that stay.
     */
    private lateinit var fieldTitleTextView: TextView
    private lateinit var fieldImageView: ImageView
    private lateinit var fieldDescription: TextView
    private lateinit var divider: View

    fun setData(fieldName: String, fieldValue: String, drawable: Drawable?) {
        fieldTitleTextView.text = fieldName
        fieldDescription.text = fieldValue
        // A null drawable hides the icon with gone, so it takes no space in the row.
        if (drawable != null) {
            fieldImageView.setImageDrawable(drawable)
        } else
            fieldImageView.gone()
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and passes it straight
     * through.
     */
    fun setDividerVisibility(show: Int) {
        divider.visibility = show
    }

    fun updateMargin(){
        // The cast needs the title's parent to give MarginLayoutParams. Assigning the params back
        // makes the view request a new layout with the 24dp end margin.
        val margins = fieldTitleTextView.layoutParams as ViewGroup.MarginLayoutParams
        margins.marginEnd = ViewUtils.dpToPx(24)
        fieldTitleTextView.layoutParams = margins
    }

}
