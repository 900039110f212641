/*
 * Builds the header's tag chips one at a time and checks the height of the `flowConstraint` Flow
 * after each chip is added. It stops at the first chip that pushes the height past `maxThreshold`
 * and shows a "+N" counter chip in place of the remaining tags. `chipViews`, `tagsId` and
 * `maxThreshold` belong to the caller and are changed in place. Every chip, and the counter,
 * stores the full tag list in the shared view model and opens the tags bottom sheet. At the end
 * the tag container is attached below `addedOn`, and the header content is shown once layout has
 * been drawn.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.components.MATagsRowView
import com.zoho.ma.data.contactdetail.tags.AssociatedTag
import com.zoho.ma.data.sms.TagInfo
import com.zoho.ma.databinding.ContactDetailHeaderBinding
import com.zoho.ma.ktextensions.doOnLayoutDrawn
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * `maxThreshold` is a shared `Ref`, and 0 means unset. The first measured height sets it, and
 * later runs reuse that value. All heights compared against it are in dp.
 */
internal class CheckForHeightAction(
    private val tags: List<AssociatedTag>,
    private val fragment: ContactDetailV3Fragment,
    private val root: ConstraintLayout,
    private val chipViews: ArrayList<View>,
    private val tagsId: ArrayList<Int>,
    private val maxThreshold: Ref.IntRef,
    private val paddingAndSpace: Int
) {

    private companion object {
        fun applyTagsAndOpenSheet(fragment: ContactDetailV3Fragment, filteredTags: List<AssociatedTag>) {
            fragment.contactDetailSharedViewModel.tags = filteredTags
            // This guard stops a second tap from pushing another sheet while the tags sheet is
            // already the current destination.
            if ( fragment.findNavController().currentDestination?.id != R.id.tagsBottomSheet) {
                fragment.findNavController().navigate(
                    NavGraphDirections.tagsBottomSheetDialog(1))
            }
        }

        fun applyTagsAndOpenSheetFromCallback(
            fragment: ContactDetailV3Fragment,
            filteredTags: List<AssociatedTag>
        ) {
            fragment.contactDetailSharedViewModel.tags = filteredTags
            if ( fragment.findNavController().currentDestination?.id != R.id.tagsBottomSheet) {
                fragment.findNavController().navigate(
                    NavGraphDirections.tagsBottomSheetDialog(1))
            }
        }

        /**
         * The shimmer is hidden first and the header group shown. `flowParentConstraintLayout`
         * becomes visible only after the group has been drawn, so the tags appear last.
         */
        fun showHeaderContent(fragment: ContactDetailV3Fragment) {
            val contactDetailHeader = fragment.binding.contactDetailHeader
            contactDetailHeader.headerShimmerLayout.gone()
            contactDetailHeader.group.visible()
            fragment.updateLeadStage()
            contactDetailHeader.tagShimmerLayout.inVisible()
            contactDetailHeader.group.doOnLayoutDrawn { showFlowParentLayout(contactDetailHeader) }
        }

        fun showFlowParentLayout(binding: ContactDetailHeaderBinding) {
            binding.flowParentConstraintLayout.visible()
        }
    }

    /**
     * `i` ends as the number of chips that fit before the break.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        var previousHeight = 0
        var currentHeight = 0
        lateinit var lastChipView: MATagsRowView
        var previousChipView: MATagsRowView? = null
        var i = 0
        var thresholdExceeded = false
        for (tag in tags) {
            // This height is read before the chip is added, so it reflects only the earlier chips.
            previousHeight = ViewUtils.pxToDp(fragment.binding.contactDetailHeader.flowConstraint.height)
            lastChipView = MATagsRowView(fragment.requireContext(), TagInfo(tag.tagID, tag.tagName, tag.tagColor)).apply {
                id = View.generateViewId()
                setOnClickListener {
                    applyTagsAndOpenSheet(fragment, tags)
                }
            }

            root.addView(lastChipView)
            chipViews.add(lastChipView)
            tagsId.add(lastChipView.id)
            // `referencedIds` is replaced with the whole id list each time, because the Flow lays
            // out only the ids listed here.
            fragment.binding.contactDetailHeader.flowConstraint.referencedIds = tagsId.toIntArray()
            fragment.binding.contactDetailHeader.flowConstraint.requestLayout()
            fragment.initObserversCheckForHeightGetHeight()
            currentHeight = ViewUtils.pxToDp(fragment.binding.contactDetailHeader.flowConstraint.height)
            // Example: if `paddingAndSpace` is 20 and the first chip gives 32 dp, the threshold
            // becomes 52. A later chip that wraps the Flow to 64 dp then exceeds it.
            if (maxThreshold.element == 0) maxThreshold.element = paddingAndSpace + currentHeight
            // On a break, `i` is the index of the overflowing chip. For example, 10 tags
            // overflowing at the fifth chip leave `i` at 4 and the counter reads "+6".
            if (currentHeight > maxThreshold.element) {
                thresholdExceeded = true
                break
            }
            i++
            previousChipView = lastChipView
        }
        // Tags that no longer fit are collapsed into a "+N" counter
        if (thresholdExceeded) {
            // The overflowing chip is removed only if adding it changed the height. Otherwise it
            // stays in place.
            if (previousHeight != currentHeight) {
                root.removeView(lastChipView)
                tagsId.remove(lastChipView.id)
                chipViews.remove(lastChipView)
            }

            val textOnlyRowView = MATagsRowView(fragment.requireContext()).apply {
                id = View.generateViewId()
                setTextAloneLayout()
                setText("+${tags.size - i}")
                setOnClickListener {
                    applyTagsAndOpenSheetFromCallback(fragment, tags)
                }
            }

            tagsId.add(textOnlyRowView.id)
            root.addView(textOnlyRowView)

            fragment.binding.contactDetailHeader.flowConstraint.referencedIds = tagsId.toIntArray()
            fragment.binding.contactDetailHeader.flowConstraint.requestLayout()

            fragment.initObserversCheckForHeightGetHeight()
            val currentHeightTextOnly = ViewUtils.pxToDp(fragment.binding.contactDetailHeader.flowConstraint.height)
            // If the counter itself pushes past the threshold, there are two options. With just
            // two referenced ids, the remaining chip is narrowed. Otherwise the last fitting chip
            // is dropped and the count rises by one.
            if (currentHeightTextOnly > maxThreshold.element && previousChipView != null) {
                if (tagsId.size == 2) {
                    previousChipView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        val displayMetrics = fragment.resources.displayMetrics
                        val screenWidth = displayMetrics.widthPixels
                        val padding = ViewUtils.dpToPx(16)
                        val usableWidth = screenWidth - padding
                        // Example: a 1080 px screen at density 3 loses 48 px of padding, giving
                        // 1032 px of usable width. The chip is set to 688 px.
                        val desiredWidth = (usableWidth / 1.5f).toInt()
                        width = desiredWidth
                    }
                } else {
                    root.removeView(previousChipView)
                    tagsId.remove(previousChipView.id)
                    chipViews.remove(previousChipView)
                    textOnlyRowView.setText("+${tags.size - i + 1}")
                }
                fragment.binding.contactDetailHeader.flowConstraint.referencedIds = tagsId.toIntArray()
                fragment.binding.contactDetailHeader.flowConstraint.requestLayout()
            }
        }

        // Cloning first keeps the root layout's other constraints. Only the top of the tag
        // container is reconnected, to 12 dp below `addedOn`.
        val constraintSet = ConstraintSet()
        constraintSet.clone(fragment.binding.contactDetailHeader.rootLayout)
        constraintSet.connect(
            fragment.binding.contactDetailHeader.flowParentConstraintLayout.id,
            ConstraintSet.TOP,
            fragment.binding.contactDetailHeader.addedOn.id,
            ConstraintSet.BOTTOM,
            ViewUtils.dpToPx(12)
        )
        constraintSet.applyTo(fragment.binding.contactDetailHeader.rootLayout)
        fragment.binding.contactDetailHeader.rootLayout.doOnLayoutDrawn { showHeaderContent(fragment) }
    }
}
