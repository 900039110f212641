/*
 * Builds a RecyclerView ItemTouchHelper on an AKSwipeTouchHelperCallBack and forwards reset
 * requests to that same callback, so touch handling and resets share one instance. The secondary
 * constructor creates the callback from an info provider.
 */
package com.zoho.mobile.components.akswipelibrary.swipe.touchhelper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class AKSwipeTouchHelper(
    private val akSwipeTouchHelperCallBack: AKSwipeTouchHelperCallBack
) : ItemTouchHelper(akSwipeTouchHelperCallBack) {

    constructor(
        infoProvider: AKSwipeTouchHelperInfoProvider = getAKSwipeTouchHelperInfoProvider()
    ) : this(createAKSwipeTouchHelperCallBack(infoProvider))

    fun resetAllHolderItemsToStart() {
        akSwipeTouchHelperCallBack.resetAllSwipeLayoutToStartWithAnimation()
    }

    /**
     * Without animation by default, so the holder snaps straight back unless the caller asks
     * otherwise.
     */
    fun resetHolderToStart(holder: RecyclerView.ViewHolder, isAnimationRequired:Boolean = false) {
        akSwipeTouchHelperCallBack.resetSwipeLayoutToStart(holder, isAnimationRequired)
    }

    companion object {
        private fun createAKSwipeTouchHelperCallBack(
            infoProvider: AKSwipeTouchHelperInfoProvider
        ): AKSwipeTouchHelperCallBack = AKSwipeTouchHelperCallBack(infoProvider)

        /**
         * The default provider overrides nothing, so it takes whatever the interface itself
         * supplies.
         */
        internal fun getAKSwipeTouchHelperInfoProvider(): AKSwipeTouchHelperInfoProvider =
            object : AKSwipeTouchHelperInfoProvider {}
    }

}
