/*
 * Rebuilds the right swipe preview and then animates it through ResetAnimationUtil.animateAdd. The
 * call receives the right placeholder root, its dummy view, the preview area, the items layout and
 * four right-side callbacks from this package.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments

import com.zoho.mobile.components.akswipelibrary.customization.util.ResetAnimationUtil

internal class RightResetAnimateAdd(
    private val handler: AKSwipePreviewFragment.RightPreviewLayoutHandler,
    private val fragment: AKSwipePreviewFragment
) : Function0<Unit> {

    override fun invoke() {
        // Runs before animateAdd, so the animation works on the freshly set-up right layout.
        handler.setUpRightPreviewLayout()
        // Right passes a difference function where the left side passes a sum; the other three
        // callbacks mirror the left side's.
        ResetAnimationUtil.animateAdd(
            fragment.binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.aksPreviewRightPreview.aksRightPlaceHolderView.root,
            fragment.binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.aksPreviewRightPreview.aksRightPlaceHolderView.aksPlaceHolderDummyView,
            fragment.binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.root,
            fragment.binding.aksPreviewFragmentRightLayout.aksPreviewRightPreviewArea.aksPreviewRightPreview.aksRightPreviewItemsLayout,
            RightResetAnimateAddDisable(handler),
            RightResetAnimateAddCallback(fragment),
            RightResetAnimateAddDiff,
            RightResetAnimateAddMergeColor(handler)
        )
    }

}
