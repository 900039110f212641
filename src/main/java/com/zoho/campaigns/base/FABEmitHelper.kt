/*
 * Builds a column of mini FloatingActionButtons, each with a text label, at runtime inside a given
 * ConstraintLayout. For each name/icon pair, constraintMiniFab creates a FAB and a TextView with
 * ids derived from the pair's index and adds both to the layout. It then clones a ConstraintSet
 * from the layout and passes it to constraintCenter or constraintRight, depending on position. The
 * id of the FAB just placed is carried into the next pass, so each new FAB sits on top of the one
 * before it and the stack grows upward from the bottom of the layout. Margins are set on each
 * view's layout params, and the cloned ConstraintSet picks them up.
 */
package com.zoho.campaigns.base

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.campaigns.R
import com.zoho.campaigns.util.ViewUtils

object FABEmitHelper {

    /**
     * View ids are base plus list index, so index 2 gives label 1003 and FAB 2003. The constraints
     * can then refer to each pair by id.
     */
    private const val TEXT_VIEW_ID = 1001
    private const val FAB_ID = 2001
    // Position value that lays the mini FABs out centered
    private const val ALIGN_CENTER = 1004
    private val margin_8dp = ViewUtils.convertDpToPixels(R.dimen.margin_8dp)
    private val margin_12dp = ViewUtils.convertDpToPixels(R.dimen.margin_12dp)
    private val margin_16dp = ViewUtils.convertDpToPixels(R.dimen.margin_16dp)
    private val margin_36dp = ViewUtils.convertDpToPixels(R.dimen.margin_36dp)
    private val margin_20dp = ViewUtils.convertDpToPixels(R.dimen.margin_20dp)

    /**
     * position picks the layout: ALIGN_CENTER gives centered FABs with their labels to the right,
     * and any other value gives FABs on the end edge with their labels to their left. For an empty
     * list the loop never runs and nothing is added.
     */
    fun constraintMiniFab(
        constraintLayout: ConstraintLayout,
        fabNameAndIcon: List<Pair<String, Int>>,
        context: Context,
        position: Int,
        isBottomAppBarAvailable: Boolean = true,
        isFromCampaignDetail: Boolean = false
    ) {
        val value = TypedValue()
        context.theme?.resolveAttribute(R.attr.cardBackground3, value, true)
        var miniFabId = 0
        var index = 0
        fabNameAndIcon.forEach {
            val fab = getFabView(context, index, it.second, position,isBottomAppBarAvailable,isFromCampaignDetail)
            val textView = getTextView(context, index, it.first, position, isBottomAppBarAvailable)
            // Both views have to be in the layout before clone, or the ConstraintSet has no
            // entries for them to connect.
            constraintLayout.addView(fab)
            constraintLayout.addView(textView)
            // A new set is cloned and applied on every pass, so it always includes the views added
            // so far.
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)
            // Holds the previous FAB's id for the next pass. It starts at 0, which is only read by
            // a pass with a nonzero index.
            miniFabId = if (ALIGN_CENTER == position) {
                constraintCenter(constraintSet, constraintLayout, fab, index, miniFabId, textView)
            } else {
                constraintRight(constraintSet, constraintLayout, fab, index, miniFabId, textView)
            }
            constraintSet.applyTo(constraintLayout)
            index++
        }


    }

    /**
     * The first FAB is pinned to the bottom of the layout and each later FAB's bottom goes to the
     * previous FAB's top. Start and end are both tied to the layout, which centers the FAB. The
     * label spans from the FAB's end to the layout's end and matches the FAB's top and bottom.
     * Parent anchors use constraintLayout.id rather than PARENT_ID, so the layout needs an id of
     * its own.
     */
    private fun constraintCenter(
        constraintSet: ConstraintSet,
        constraintLayout: ConstraintLayout,
        fab: FloatingActionButton,
        index: Int,
        miniFabId: Int,
        textView: TextView
    ): Int {
        var id = miniFabId
        if (index == 0) {
            constraintSet.connect(fab.id, ConstraintSet.START, constraintLayout.id, ConstraintSet.START)
            constraintSet.connect(fab.id, ConstraintSet.END, constraintLayout.id, ConstraintSet.END)
            constraintSet.connect(
                fab.id,
                ConstraintSet.BOTTOM,
                constraintLayout.id,
                ConstraintSet.BOTTOM
            )
        } else {
            constraintSet.connect(fab.id, ConstraintSet.START, constraintLayout.id, ConstraintSet.START)
            constraintSet.connect(fab.id, ConstraintSet.END, constraintLayout.id, ConstraintSet.END)
            constraintSet.connect(
                fab.id,
                ConstraintSet.BOTTOM,
                id,
                ConstraintSet.TOP
            )
        }
        constraintSet.connect(textView.id, ConstraintSet.BOTTOM, fab.id, ConstraintSet.BOTTOM)
        constraintSet.connect(textView.id, ConstraintSet.END, constraintLayout.id, ConstraintSet.END)
        constraintSet.connect(textView.id, ConstraintSet.START, fab.id, ConstraintSet.END)
        constraintSet.connect(textView.id, ConstraintSet.TOP, fab.id, ConstraintSet.TOP)
        id = fab.id
        return id
    }

    /**
     * Same stacking as constraintCenter, but each FAB is tied only to the layout's end, and its
     * label fills the space from the layout's start to the FAB's start. For example, with three
     * items: FAB 2001 sits 20dp above the bottom, 2002 sits 8dp above 2001, and 2003 sits 8dp
     * above 2002.
     */
    private fun constraintRight(
        constraintSet: ConstraintSet,
        constraintLayout: ConstraintLayout,
        fab: FloatingActionButton,
        index: Int,
        miniFabId: Int,
        textView: TextView
    ): Int {
        var id = miniFabId
        if (index == 0) {
            constraintSet.connect(fab.id, ConstraintSet.END, constraintLayout.id, ConstraintSet.END)
            constraintSet.connect(
                fab.id,
                ConstraintSet.BOTTOM,
                constraintLayout.id,
                ConstraintSet.BOTTOM
            )
        } else {
            constraintSet.connect(fab.id, ConstraintSet.END, constraintLayout.id, ConstraintSet.END)
            constraintSet.connect(
                fab.id,
                ConstraintSet.BOTTOM,
                id,
                ConstraintSet.TOP
            )
        }
        constraintSet.connect(textView.id, ConstraintSet.BOTTOM, fab.id, ConstraintSet.BOTTOM)
        constraintSet.connect(textView.id, ConstraintSet.END, fab.id, ConstraintSet.START)
        constraintSet.connect(textView.id, ConstraintSet.START, constraintLayout.id, ConstraintSet.START)
        constraintSet.connect(textView.id, ConstraintSet.TOP, fab.id, ConstraintSet.TOP)
        id = fab.id
        return id
    }

    private fun getTextView(
        context: Context,
        index: Int,
        value: String,
        alignment: Int,
        isBottomBarAvailable: Boolean
    ): TextView {
        return TextView(context).apply {
            id = TEXT_VIEW_ID + index
            // MATCH_CONSTRAINT width lets the label fill the gap between its start and end
            // constraints. Text longer than that gap is cut with an ellipsis at the end.
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The end margin is 16dp with a bottom app bar and 20dp without one.
                setMargins(margin_16dp, 0, if (isBottomBarAvailable) margin_16dp else margin_20dp, 0)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            ellipsize = TextUtils.TruncateAt.END
            typeface = FontCache.get()
            setTextColor(context.getColor(R.color.textColorThird))
            text = value
            // A minimum height of dp32, together with top and bottom tied to the FAB and centered
            // gravity, keeps the label text lined up with the middle of the mini FAB.
            minHeight = context.resources.getDimensionPixelSize(R.dimen.dp32)
            gravity = Gravity.CENTER_VERTICAL
            // Text aligns to the start when the label sits to the right of a centered FAB, and to
            // the end when it sits to the left of an end-aligned FAB.
            if (alignment == ALIGN_CENTER)
                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            else
                textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        }
    }

    private fun getFabView(
        context: Context,
        index: Int,
        imageSourceId: Int,
        the_align_position: Int,
        is_bottom_bar_available: Boolean,
        isFromCampaignDetail: Boolean
    ): FloatingActionButton {
        return FloatingActionButton(context).apply {
            id = FAB_ID + index
            size = FloatingActionButton.SIZE_MINI
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorSurface)
            setImageResource(imageSourceId)
            setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))
            // Only the first FAB gets the larger gap from the bottom (12dp on campaign detail,
            // otherwise 20dp). Each later FAB is spaced 8dp above the one below it.
            val bottomMargin = if (index == 0) {
                if (isFromCampaignDetail) margin_12dp else margin_20dp
            } else {
                margin_8dp
            }
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // For end-aligned FABs, the end margin is 36dp when a bottom app bar is present
                // and 20dp otherwise.
                if (the_align_position == ALIGN_CENTER)
                    setMargins(margin_16dp, 0, margin_16dp, bottomMargin)
                else
                    setMargins(
                        margin_16dp,
                        0,
                        if (is_bottom_bar_available) margin_36dp else margin_20dp,
                        bottomMargin
                    )
            }
        }
    }
}
