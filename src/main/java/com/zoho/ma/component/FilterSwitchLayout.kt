/*
 * Wraps a labelled switch row with a rotating arrow, an optional sort image and a shimmer
 * placeholder, exposing setters and click hooks for each part.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.databinding.FilterSwitchLayoutBinding

class FilterSwitchLayout : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context) : super(context)

    private val binding = FilterSwitchLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun animateSwitchUp() {
        // Rotation is absolute, so repeated calls leave the arrow at 180 degrees rather than
        // spinning further; animateSwitchDown returns it to 0.
        binding.switchArrow.animate().rotation(180f).start()
    }

    fun animateSwitchDown() {
        binding.switchArrow.animate().rotation(0f).start()
    }

    fun setLabel(label: String) {
        binding.filterLabelTextView.text = label
    }

    fun showShimmer(isShowing: Boolean) {
        binding.shimmerLayout.visibility = if (isShowing) VISIBLE else GONE
        // INVISIBLE keeps the switch row's space while the shimmer shows, so the layout does not
        // shift when loading ends.
        binding.switchLayout.visibility = if (isShowing) INVISIBLE else VISIBLE
    }

    fun setImage(img: Int?) {
        img?.let {
            binding.sortImageView.setImageResource(img)
        }
        // A null image hides the image area but leaves its previous drawable in place.
        binding.sortImageLayout.visibility = if (img != null) VISIBLE else GONE
    }

    fun setSwitchClickListener(clickListener: OnClickListener) {
        binding.switchLayout.setOnClickListener(clickListener)
    }

    fun setImageClickListener(clickListener: OnClickListener) {
        binding.sortImageLayout.setOnClickListener(clickListener)
    }

}
