/*
 * Rebuilds the left swipe preview and then animates it through ResetAnimationUtil.animateAdd. The
 * call receives the left placeholder root, its dummy view, the preview area, the items layout and
 * four left-side callbacks from this package.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments

import com.zoho.mobile.components.akswipelibrary.customization.util.ResetAnimationUtil

internal class LeftResetAnimateAdd(
    private val handler: AKSwipePreviewFragment.LeftPreviewLayoutHandler,
    private val fragment: AKSwipePreviewFragment
) : Function0<Unit> {

    override fun invoke() {
        // Runs before animateAdd, so the animation works on the freshly set-up left layout.
        handler.setUpLeftPreviewLayout()
        // Left passes the sum function where the right side passes a difference; the other three
        // callbacks mirror the right side's.
        ResetAnimationUtil.animateAdd(
            fragment.binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.aksPreviewLeftPreview.aksLeftPlaceHolderView.root,
            fragment.binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.aksPreviewLeftPreview.aksLeftPlaceHolderView.aksPlaceHolderDummyView,
            fragment.binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.root,
            fragment.binding.aksPreviewFragmentLeftLayout.aksPreviewLeftPreviewArea.aksPreviewLeftPreview.aksLeftPreviewItemsLayout,
            LeftResetAnimateAddDisable(handler),
            LeftResetAnimateAddCallback(fragment),
            LeftResetAnimateAddSum,
            LeftResetAnimateAddMergeColor(handler)
        )
    }

}
