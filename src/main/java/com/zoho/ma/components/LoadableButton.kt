/*
 * A card-shaped button whose content is a text label and a progress bar that swap places while
 * loading. The constructors used for layout inflation only build the binding. The programmatic
 * constructor also styles the card, stores name as the tag, resolves the text and background color
 * resource ids, and starts in the non-loading state.
 */
package com.zoho.ma.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import com.zoho.ma.R
import com.zoho.ma.databinding.LayoutLoadableButtonBinding

class LoadableButton : MaterialCardView {

    private val binding: LayoutLoadableButtonBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = LayoutLoadableButtonBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = LayoutLoadableButtonBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    constructor(context: Context) : super(context, null) {
        binding = LayoutLoadableButtonBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }


    constructor(
        context: Context,
        name: String,
        title: String, backgroundColor: Int,
        textColor: Int,
        onClickListener: OnClickListener
    ) : super(context, null) {
        binding = LayoutLoadableButtonBinding.inflate(LayoutInflater.from(getContext()), this, true)
        init()
        tag = name
        binding.nameTextView.text = title
        // textColor and backgroundColor are color resource ids looked up with getColor, not ARGB
        // values.
        binding.nameTextView.setTextColor(context.getColor(textColor))
        setLoading(false)
        setCardBackgroundColor(context.getColor(backgroundColor))
        setOnClickListener(onClickListener)
    }

    fun init() {
        cardElevation = 0f
        strokeWidth = 0
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        radius = context.resources.getDimension(R.dimen.margin_10dp)
    }

    fun setClickListener(listener: OnClickListener) {
        setOnClickListener(listener)
    }

    fun setLoading(boolean: Boolean) {
        binding.progressBar.visibility = if (boolean) View.VISIBLE else View.GONE
        // INVISIBLE, unlike GONE, keeps the label's space, so the card holds its size while the
        // progress bar shows.
        binding.nameTextView.visibility = if (boolean) View.INVISIBLE else View.VISIBLE
    }

    fun setName(name: String) {
        // Showing a new name also ends the loading state and brings the label back.
        binding.nameTextView.text = name
        setLoading(false)
    }
}
