/*
 * Builds a filter bar from an inflated layout that holds a scrolling row of filter chips, a
 * placeholder shimmer row and optional filter and sort icon frames. Callers usually show the
 * shimmer first. Then attachAndSetFilters or attachFilter hides it, stores the listener and
 * appends one FilterChips per FilterChipData, tagged with its filterTag. setFilterDetails later
 * looks a chip up by that same tag to change its name and state. Chips are only ever appended, so
 * clearChips must run before attaching a new list, or the row will hold duplicates.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zoho.ma.R
import com.zoho.ma.databinding.LayoutUtilityBarBinding
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils

class UtilityBar : FrameLayout {

    constructor(context: Context) : super(context)
    // AttributeSet is missing when the bar is created using code, in that case use below constructor
    constructor(context: Context, interactionListener: UtilityBarInteractionListener) : super(context) {
        listener = interactionListener
    }
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child. The initializer
     * runs before any secondary constructor body, so binding is ready when the listener
     * constructor assigns its field.
     */
    private val binding = LayoutUtilityBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Reading this before the listener constructor or an attach method sets it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener : UtilityBarInteractionListener

    interface UtilityBarInteractionListener {
        fun onChipClicked(filterTag: String)
        fun onChipCancelClicked(filterTag: String)
        fun onFilterIconClicked()
        fun onSortIconClicked()
    }

    /**
     * A chip counts as selected when its filterTag is in selectedTag. selectedName replaces the
     * label only on selected chips; for example, with selectedTag ["status"] and selectedName
     * "Open", the status chip reads "Open" while every other chip uses its own data.
     */
    fun attachAndSetFilters(
        selectedTag: ArrayList<String>,
        filters: List<FilterChipData>,
        utilityBarInteractionListener: UtilityBarInteractionListener,
        selectedName: String? = null) {

        setShimmer(false)
        val filterChipScrollView = binding.filterChipsScrollView
        filterChipScrollView.visible()
        listener = utilityBarInteractionListener

        filters.forEach { chipData ->
            val isSelected = chipData.filterTag in selectedTag
            val filterChip = FilterChips(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, ViewUtils.dpToPx(8), 0)
                }
                tag = chipData.filterTag
                // Uses the field assigned just above, so each chip reports its own filterTag to
                // the same listener.
                setListeners(listener, chipData.filterTag)
                if (isSelected && selectedName != null) {
                    setName(selectedName)
                } else {
                    // displayName wins over displayNameRes; with neither set, the chip gets empty
                    // text.
                    val displayName = chipData.displayName ?: chipData.displayNameRes?.let { context.getString(it) } ?: ""
                    setName(displayName)
                }
                setDefaultBackgroundColor(chipData.backgroundColor)
                setChipState(isSelected, chipData.showDownArrow, chipData.showCancel, chipData.icon)
            }
            binding.scrollViewRootLayout.addView(filterChip)
        }
    }

    /**
     * Sets only layout, tag and listener, so name, background and state keep whatever FilterChips
     * gives by default until setFilterDetails is called for each tag.
     */
    fun attachFilter(
        filters: List<FilterChipData>,
        utilityBarInteractionListener: UtilityBarInteractionListener
    ) {
        setShimmer(false)
        val filterChipScrollView = binding.filterChipsScrollView
        filterChipScrollView.visible()
        listener = utilityBarInteractionListener

        filters.forEach { chipData ->
            val filterChip = FilterChips(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, ViewUtils.dpToPx(8), 0)
                }
                tag = chipData.filterTag
                setListeners(listener, chipData.filterTag)
            }
            binding.scrollViewRootLayout.addView(filterChip)
        }
    }

    /**
     * Replaces all four paddings, including any 48dp the icon listener methods added to the right
     * side.
     */
    fun changePadding(left: Int, top: Int, right: Int, bottom: Int) {
        binding.filterChipsScrollView.setPadding(left, top, right, bottom)
    }

    fun clearChips() {
        binding.scrollViewRootLayout.removeAllViews()
    }

    /**
     * Does nothing when no chip carries the tag. If two chips share a tag, findViewWithTag returns
     * only the first one found. A null name keeps the current text, while the state is always
     * reapplied.
     */
    fun setFilterDetails(
        filterTag: String,
        name: String?,
        selected: Boolean,
        showDownArrow: Boolean = true,
        showCancel: Boolean = true,
        @DrawableRes icon: Int? = null
    ) {
        val filterChip: FilterChips? = binding.scrollViewRootLayout.findViewWithTag(filterTag)
        if (filterChip != null) {
            if (name != null) {
                filterChip.setName(name)
            }
            filterChip.setChipState(selected, showDownArrow, showCancel, icon)
        }
    }

    /**
     * The right padding grows from its current value, so each call adds another 48dp; setting both
     * the filter and the sort listener leaves 96dp on the right.
     */
    fun setFilterImageOnClickListener(clickListener: View.OnClickListener) {
        binding.filterFrameLayout.visibility = VISIBLE
        binding.filterFrameLayout.setOnClickListener(clickListener)
        binding.filterChipsScrollView.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight + ViewUtils.dpToPx(48),
                paddingBottom
            )
        }
    }

    /**
     * Adds to the same right padding as the filter listener, so the two additions stack.
     */
    fun setScrollImageOnClickListener(clickListener: View.OnClickListener) {
        binding.sortFrameLayout.visibility = VISIBLE
        binding.sortFrameLayout.setOnClickListener(clickListener)
        binding.filterChipsScrollView.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight + ViewUtils.dpToPx(48),
                paddingBottom
            )
        }
    }

    /**
     * Switches between shimmer and chips, so exactly one of them is visible. Showing the shimmer
     * rebuilds shimmerCount blocks of 80x34dp with an 8dp right margin; a count of zero or less
     * makes the range empty and adds no blocks. Hiding it leaves the old blocks in place.
     */
    fun setShimmer(show: Boolean, shimmerCount: Int = 2) {
        binding.utilityShimmerLayout.visibility = if(show) VISIBLE else GONE
        binding.filterChipsScrollView.visibility = if(show.not()) VISIBLE else GONE
        if(show) {
            binding.shimmerLinearLayout.run {
                removeAllViews()
                val width = ViewUtils.dpToPx(80)
                val height = ViewUtils.dpToPx(34)
                val margin = ViewUtils.dpToPx(8)
                for(index in 1 .. shimmerCount) {
                    val shimmer = View(context).apply {
                        layoutParams = LinearLayout.LayoutParams(width, height).apply {
                            setMargins(0,0,margin,0)
                        }
                        setBackgroundResource(R.drawable.filter_shimmer)
                    }
                    addView(shimmer)
                }
            }
        }
    }

    /**
     * Describes one chip. filterTag doubles as the view tag used by setFilterDetails, and
     * backgroundColor goes to setDefaultBackgroundColor.
     */
    data class FilterChipData(
        val filterTag: String,
        val displayName: String? = null,
        val showDownArrow: Boolean = true,
        val showCancel: Boolean = true,
        @DrawableRes val icon: Int? = null,
        val backgroundColor: Int? = null,
        @StringRes val displayNameRes: Int? = null
    )
}
