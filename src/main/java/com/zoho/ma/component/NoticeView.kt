/*
 * Shows a card-style notice with an optional icon, heading, description and a row of action views
 * placed by a ConstraintLayout Flow. The layout is inflated into this view as soon as it is
 * constructed, so the public view fields point into it before any constructor body runs. Callers
 * fill the content with setDetail and style it either with setNoticePalette or with setIcon,
 * setIconColor and setTextColor; whichever is called last decides the icon tint and text colors.
 * setViews remembers the views it added, so each call replaces the previous set of action views.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.R
import com.zoho.ma.databinding.LayoutBadgeCardViewBinding
import android.text.method.LinkMovementMethod

class NoticeView: ConstraintLayout {
    /**
     * Passing true attaches the inflated layout as a child of this view; the property initializer
     * runs after the super constructor, so context is already available here.
     */
    val binding = LayoutBadgeCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    val cardView = binding.cardView
    val iconImageView = binding.badgeImageView
    val headingTextView = binding.headingTextView
    val descTextView = binding.descTextView

    /**
     * Holds exactly the views the last setViews call added to rootConstraintLayout, so the next
     * call can remove those and no others.
     */
    private var flowViewList = mutableListOf<View>()

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
    }

    /**
     * Needed for links inside a spanned description to respond to taps; plain text is unaffected.
     */
    fun setDescriptionMovementMethod() {
        descTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Each part is shown only when its value is non-null, and a null value hides the view without
     * clearing its old text; for example, heading "Saved" with a null description shows the
     * heading and hides the description.
     */
    fun setDetail(data: NoticeVM) {
        data.heading?.let { headingTextView.text = it }
        headingTextView.visibility = data.heading?.let { View.VISIBLE } ?: View.GONE

        data.description?.let { descTextView.text = it }
        descTextView.visibility = data.description?.let { View.VISIBLE } ?: View.GONE

        data.actionViews?.let { setViews(it) }
        // A null list hides the Flow, but an empty list leaves it visible with no referenced ids.
        binding.actionBtnFlow.visibility = data.actionViews?.let { View.VISIBLE } ?: View.GONE
    }

    /**
     * A null id hides the icon but keeps the previous image, which would appear again if only
     * visibility changed.
     */
    fun setIcon(@DrawableRes icon: Int?) {
        icon?.let { iconImageView.setImageResource(it) }
        iconImageView.visibility = icon?.let { View.VISIBLE } ?: View.GONE
    }
    /**
     * Takes a color resource id, resolves it with getColor and applies it as a filter over
     * whatever drawable is currently set.
     */
    fun setIconColor(@ColorRes icon: Int) {
        iconImageView.setColorFilter(context.getColor(icon))
    }

    /**
     * The when covers every NoticeType, so each of the four ids is assigned exactly once; for
     * example, ERROR gives a red stroke and fill, error_24, and badge_red for the icon and both
     * texts, while INFO and MESSAGE share badge_blue.
     */
    fun setNoticePalette(noticeType: NoticeType) {
        val strokeColorResId: Int
        val fillColorResId: Int
        val iconResId: Int
        val badgeColorResId: Int

        when (noticeType) {
            NoticeType.WARNING -> {
                strokeColorResId = R.color.sys_tags_orange_stroke
                fillColorResId = R.color.sys_tags_orange_fill
                iconResId = R.drawable.warning_24
                badgeColorResId = R.color.badge_orange
            }
            NoticeType.INFO -> {
                strokeColorResId = R.color.sys_tags_blue_stroke
                fillColorResId = R.color.sys_tags_blue_fill
                iconResId = R.drawable.info_24
                badgeColorResId = R.color.badge_blue
            }
            NoticeType.MESSAGE -> {
                strokeColorResId = R.color.sys_tags_darkblue_stroke
                fillColorResId = R.color.sys_tags_darkblue_fill
                iconResId = R.drawable.scheduled_24
                badgeColorResId = R.color.badge_blue
            }
            NoticeType.ERROR -> {
                strokeColorResId = R.color.sys_tags_red_stroke
                fillColorResId = R.color.sys_tags_red_fill
                iconResId = R.drawable.error_24
                badgeColorResId = R.color.badge_red
            }
            NoticeType.SUCCESS -> {
                strokeColorResId = R.color.sys_tags_green_stroke
                fillColorResId = R.color.sys_tags_green_fill
                iconResId = R.drawable.success_24
                badgeColorResId = R.color.badge_green
            }
        }

        cardView.strokeColor = cardView.context.getColor(strokeColorResId)
        cardView.setCardBackgroundColor(cardView.context.getColor(fillColorResId))
        // This sets the image but not visibility, so an icon hidden by an earlier setIcon(null)
        // stays hidden.
        iconImageView.setImageResource(iconResId)
        iconImageView.setColorFilter(iconImageView.context.getColor(badgeColorResId))
        // Set the text color of headingTextView and descTextView to the badge color
        binding.headingTextView.setTextColor(context.getColor(badgeColorResId))
        binding.descTextView.setTextColor(context.getColor(badgeColorResId))
    }

    fun setTextColor(@ColorRes color: Int) {
        val textColor = context.getColor(color)
        headingTextView.setTextColor(textColor)
        descTextView.setTextColor(textColor)
    }

    /**
     * The Flow finds views by id, so each view passed in needs its own id; a view that already has
     * another parent makes addView throw.
     */
    fun setViews(actionBtnList: List<View>) {
        // Remove old views from the layout
        for (flowView in flowViewList) {
            // The old views are removed before the list is cleared so they do not stay in the
            // layout after being replaced.
            binding.rootConstraintLayout.removeView(flowView)
        }
        flowViewList.clear()

        // Add new views to the layout
        for (flowView in actionBtnList) {
            binding.rootConstraintLayout.addView(flowView)
            flowViewList.add(flowView)
        }

        // Update the Flow's referenced_ids
        binding.actionBtnFlow.apply {
            visibility = View.VISIBLE
            // This replaces the Flow's whole reference list, in the same order as actionBtnList.
            referencedIds = flowViewList.map { view -> view.id }.toIntArray()
            requestLayout()
        }

    }










    /**
     * Each constant selects one fixed color and icon set in setNoticePalette.
     */
    enum class NoticeType {
        WARNING, INFO, ERROR, SUCCESS, MESSAGE
    }
}
