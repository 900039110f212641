package com.zoho.mobile.components.akswipelibrary.swipe.ui.model

/**
 * Configuration data class for the swipe layout.
 *
 * This class defines the available actions and background colors for the left and right swipe slots
 * when an item is swiped.
 *
 * @property leftSwipeLayoutActions The list of actions to display in the left swipe layout.
 *   The maximum size of this list is limited to 3.
 * @property rightSwipeLayoutActions The list of actions to display in the right swipe layout.
 *   The maximum size of this list is limited to 3.
 * @property leftSwipeSlotsBackgroundColor The background colors for each of the three potential
 *   action slots in the left swipe layout.
 * @property rightSwipeSlotsBackgroundColor The background colors for each of the three potential
 *   action slots in the right swipe layout.
 * @property cornerRadiusInDp The radius of the rounded corners for the swipe action area.
 *   Defaults to 0.
 * @property enableFullSwipeAction If true, enables performing an action when swiping the entire item.
 *   Defaults to true.
 *
 */
data class AKSwipeConfig(
    val leftSwipeLayoutActions: List<AKSwipeActionItem>,
    val rightSwipeLayoutActions: List<AKSwipeActionItem>,

    val leftSwipeSlotsBackgroundColor: SwipeSlotBackgroundColors,
    val rightSwipeSlotsBackgroundColor: SwipeSlotBackgroundColors,

    val cornerRadiusInDp: Int = 0,
    val enableFullSwipeAction: Boolean = true
) {
    /**
     * The limit of three matches slot1 to slot3 in SwipeSlotBackgroundColors. require throws
     * IllegalArgumentException during construction, copy() included, so no config can hold more
     * than three actions per side. Empty lists pass.
     */
    init {
        require(leftSwipeLayoutActions.size <= 3) { "LeftSwipeLayout List size cannot exceed 3" }
        require(rightSwipeLayoutActions.size <= 3) { "RightSwipeLayout List size cannot exceed 3" }
    }
}
