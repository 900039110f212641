/*
 * Frames a list of SmsCardView items inside a card with a title and a shimmer placeholder. Each
 * constructor inflates sms_content_mobile_view and caches the four views used later. Callers fill
 * the list with addAllViews or clear it with removeContentChildViews. They can also set the card's
 * minimum and maximum height, the list's bottom padding, the title text and whether the shimmer
 * shows.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.facebook.shimmer.ShimmerFrameLayout
import com.zoho.ma.R

class SmsMobileView : ConstraintLayout {

    /**
     * Public and mutable, so callers can also add or remove children directly.
     */
    var contentLayout: LinearLayout
    /**
     * The card found by contentCardView. updateHeight sets its minHeight, and updateMaxHeight
     * constrains the same id.
     */
    private var root: ConstraintLayout
    private var title: TextView
    private var shimmer: ShimmerFrameLayout

    constructor(context: Context): super(context) {
        LayoutInflater.from(context).inflate(R.layout.sms_content_mobile_view, this, true)
        contentLayout = findViewById(R.id.contentLayout)
        root = findViewById(R.id.contentCardView)
        title = this.findViewById(R.id.contentToolbarTitle)
        shimmer = this.findViewById(R.id.contentShimmerShape)
    }

    /**
     * Clears first, so the list shows only the given cards, in order. A card still attached to
     * another parent makes addView throw.
     */
    fun addAllViews(contentCardViews: List<SmsCardView>) {
        contentLayout.removeAllViews()
        contentCardViews.forEach { contentLayout.addView(it) }
    }

    fun removeContentChildViews() {
        contentLayout.removeAllViews()
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden shimmer takes no layout space.
     */
    fun setShimmerVisibility(setVisibility: Boolean) {
        shimmer.visibility = if (setVisibility) View.VISIBLE else View.GONE
    }

    fun updateHeight(contentLayoutHeight: Int) {
        root.minHeight = contentLayoutHeight
    }

    /**
     * Copies this layout's current constraints, sets a max height on the card, and applies them
     * back. The card must be a direct child of this layout for its id to take the constraint.
     */
    fun updateMaxHeight(value: Int) {
        val set = ConstraintSet()
        set.clone(this)
        set.constrainMaxHeight(R.id.contentCardView, value)
        set.applyTo(this)
    }

    /**
     * Only the bottom padding changes; the other three sides keep their current values.
     */
    fun updateScrollViewPadding(padding: Int) {
        contentLayout.setPadding(
            contentLayout.paddingLeft, contentLayout.paddingTop, contentLayout.paddingRight, padding
        )
    }

    fun updateTitle(title: String) {
        this.title.text = title
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.sms_content_mobile_view, this, true)
        contentLayout = findViewById(R.id.contentLayout)
        root = findViewById(R.id.contentCardView)
        title = this.findViewById(R.id.contentToolbarTitle)
        shimmer = this.findViewById(R.id.contentShimmerShape)
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int): super(context, attributeSet, i) {
        LayoutInflater.from(context).inflate(R.layout.sms_content_mobile_view, this, true)
        contentLayout = findViewById(R.id.contentLayout)
        root = findViewById(R.id.contentCardView)
        title = this.findViewById(R.id.contentToolbarTitle)
        shimmer = this.findViewById(R.id.contentShimmerShape)
    }
}
