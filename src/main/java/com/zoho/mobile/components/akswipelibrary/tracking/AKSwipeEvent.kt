package com.zoho.mobile.components.akswipelibrary.tracking

import com.zoho.mobile.aklist.selectionList.model.AKSListItem
import com.zoho.mobile.components.akswipelibrary.customization.customizer.datamodel.AKSCustomizerDataModel
import com.zoho.mobile.components.akswipelibrary.more.datamodel.AKSMoreListItem
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSwipeActionItem

sealed class AKSwipeEvent(
    open val name: String
) {
    /**
     * [RightSwipeActionClicked] will be triggered when user clicks on the right swipe action
     *
     * @param actionItem contains the clicked action's data
     */
    data class RightSwipeActionClicked(
        override val name: String = RightSwipeActionClicked::class.java.simpleName,
        val actionItem: AKSwipeActionItem
    ) : AKSwipeEvent(name)

    /**
     * [LeftSwipeActionClicked] will be triggered when user clicks on the left swipe action
     *
     * @param actionItem contains the clicked action's data
     */
    data class LeftSwipeActionClicked(
        override val name: String = LeftSwipeActionClicked::class.java.simpleName,
        val actionItem: AKSwipeActionItem
    ) : AKSwipeEvent(name)

    /**
     * [RightSwipeActionTriggeredOnFullSwipe] will be triggered when user does full right swipe
     *
     * @param actionItem contains the triggered action's data
     */
    data class RightSwipeActionTriggeredOnFullSwipe(
        override val name: String = RightSwipeActionTriggeredOnFullSwipe::class.java.simpleName,
        val actionItem: AKSwipeActionItem
    ) : AKSwipeEvent(name)

    /**
     * [LeftSwipeActionTriggeredOnFullSwipe] will be triggered when user does full left swipe
     *
     * @param actionItem contains the triggered action's data
     */
    data class LeftSwipeActionTriggeredOnFullSwipe(
        override val name: String = LeftSwipeActionTriggeredOnFullSwipe::class.java.simpleName,
        val actionItem: AKSwipeActionItem
    ) : AKSwipeEvent(name)

    /**
     * [RightSwipeEnabledInPreviewScreen] will be triggered when right swipe is enabled at preview screen
     */
    data class RightSwipeEnabledInPreviewScreen(
        override val name: String = RightSwipeEnabledInPreviewScreen::class.java.simpleName
    ) : AKSwipeEvent(name)

    /**
     * [LeftSwipeEnabledInPreviewScreen] will be triggered when left swipe is enabled at preview screen
     */
    data class LeftSwipeEnabledInPreviewScreen(
        override val name: String = LeftSwipeEnabledInPreviewScreen::class.java.simpleName
    ) : AKSwipeEvent(name)

    /**
     * [RightSwipeDisabledInPreviewScreen] will be triggered when right swipe is disabled at preview screen
     */
    data class RightSwipeDisabledInPreviewScreen(
        override val name: String = RightSwipeDisabledInPreviewScreen::class.java.simpleName
    ) : AKSwipeEvent(name)

    /**
     * [LeftSwipeDisabledInPreviewScreen] will be triggered when left swipe is disabled at preview screen
     */
    data class LeftSwipeDisabledInPreviewScreen(
        override val name: String = LeftSwipeDisabledInPreviewScreen::class.java.simpleName
    ) : AKSwipeEvent(name)

    /**
     * [ResetRightSwipeDoneInPreviewScreen] will be triggered when right swipe is reset at preview screen
     */
    data class ResetRightSwipeDoneInPreviewScreen(
        override val name: String = ResetRightSwipeDoneInPreviewScreen::class.java.simpleName
    ) : AKSwipeEvent(name)

    /**
     * [ResetLeftSwipeDoneInPreviewScreen] will be triggered when left swipe is reset at preview screen
     */
    data class ResetLeftSwipeDoneInPreviewScreen(
        override val name: String = ResetLeftSwipeDoneInPreviewScreen::class.java.simpleName
    ) : AKSwipeEvent(name)

    /**
     * [CustomizerOpenedFromRightSwipe] will be triggered when customizer screen is opened from right swipe
     *
     * @param leftSwipeDataModel will contain the actions in left swipe
     * @param rightSwipeDataModel will contain the actions in right swipe
     */
    data class CustomizerOpenedFromRightSwipe(
        override val name: String = CustomizerOpenedFromRightSwipe::class.java.simpleName,
        val leftSwipeDataModel: AKSCustomizerDataModel,
        val rightSwipeDataModel: AKSCustomizerDataModel
    ) : AKSwipeEvent(name)

    /**
     * [CustomizerOpenedFromLeftSwipe] will be triggered when customizer screen is opened from left swipe
     *
     * @param leftSwipeDataModel will contain the actions in left swipe
     * @param rightSwipeDataModel will contain the actions in right swipe
     */
    data class CustomizerOpenedFromLeftSwipe(
        override val name: String = CustomizerOpenedFromLeftSwipe::class.java.simpleName,
        val leftSwipeDataModel: AKSCustomizerDataModel,
        val rightSwipeDataModel: AKSCustomizerDataModel

    ) : AKSwipeEvent(name)

    /**
     * [CustomizerScreenChangesSaved] will be triggered when customized actions are saved in customizer screen
     *
     * @param leftSwipeDataModel will contain the customized actions in left swipe
     * @param rightSwipeDataModel will contain the customized actions in right swipe
     */
    data class CustomizerScreenChangesSaved(
        override val name: String = CustomizerScreenChangesSaved::class.java.simpleName,
        val leftSwipeDataModel: AKSCustomizerDataModel,
        val rightSwipeDataModel: AKSCustomizerDataModel
    ) : AKSwipeEvent(name)

    /**
     * [CustomizerScreenChangesDismissed] will be triggered when changes in the customizer screen are dismissed
     */
    data class CustomizerScreenChangesDismissed(
        override val name: String = CustomizerScreenChangesDismissed::class.java.simpleName
    ) : AKSwipeEvent(name)

    /**
     * [RightSwipeEnabledInCustomizerScreen] will be triggered when right swipe is enabled at customizer screen
     */
    data class RightSwipeEnabledInCustomizerScreen(
        override val name: String = RightSwipeEnabledInCustomizerScreen::class.java.simpleName
    ) : AKSwipeEvent(name)

    /**
     * [LeftSwipeEnabledInCustomizerScreen] will be triggered when left swipe is enabled at customizer screen
     */
    data class LeftSwipeEnabledInCustomizerScreen(
        override val name: String = LeftSwipeEnabledInCustomizerScreen::class.java.simpleName
    ) : AKSwipeEvent(name)

    /**
     * [RightSwipeDisabledInCustomizerScreen] will be triggered when right swipe is disabled at customizer screen
     */
    data class RightSwipeDisabledInCustomizerScreen(
        override val name: String = RightSwipeDisabledInCustomizerScreen::class.java.simpleName
    ) : AKSwipeEvent(name)

    /**
     * [LeftSwipeDisabledInCustomizerScreen] will be triggered when left swipe is disabled at customizer screen
     */
    data class LeftSwipeDisabledInCustomizerScreen(
        override val name: String = LeftSwipeDisabledInCustomizerScreen::class.java.simpleName
    ) : AKSwipeEvent(name)

    /**
     * [ResetRightSwipeDoneInCustomizerScreen] will be triggered when right swipe is reset at customizer screen
     */
    data class ResetRightSwipeDoneInCustomizerScreen(
        override val name: String = ResetRightSwipeDoneInCustomizerScreen::class.java.simpleName
    ) : AKSwipeEvent(name)

    /**
     * [ResetLeftSwipeDoneInCustomizerScreen] will be triggered when left swipe is reset at customizer screen
     */
    data class ResetLeftSwipeDoneInCustomizerScreen(
        override val name: String = ResetLeftSwipeDoneInCustomizerScreen::class.java.simpleName
    ) : AKSwipeEvent(name)

    /**
     * [CustomizerScreenSearchInvoked] will be triggered when search is invoked at customizer screen
     */
    data class CustomizerScreenSearchInvoked(
        override val name: String = CustomizerScreenSearchInvoked::class.java.simpleName
    ) : AKSwipeEvent(name)

    /**
     * [CustomizerScreenExpandGroup] will be triggered when the group in customizer screen is expanded
     *
     * @param groupItem the expanded group item
     */
    data class CustomizerScreenExpandGroup(
        override val name: String = CustomizerScreenExpandGroup::class.java.simpleName,
        val groupItem: AKSListItem.AKSGroupItem
    ) : AKSwipeEvent(name)

    /**
     * [CustomizerScreenCollapseGroup] will be triggered when the group in customizer screen is collapsed
     *
     * @param groupItem the collapsed group item
     */
    data class CustomizerScreenCollapseGroup(
        override val name: String = CustomizerScreenCollapseGroup::class.java.simpleName,
        val groupItem: AKSListItem.AKSGroupItem
    ) : AKSwipeEvent(name)

    /**
     * [CustomizerScreenRearrangeInvoked] will be triggered when rearranging a list item is invoked in customizer screen
     *
     * @param item the list item being rearranged
     */
    data class CustomizerScreenRearrangeInvoked(
        override val name: String = CustomizerScreenRearrangeInvoked::class.java.simpleName,
        val item: AKSListItem.AKSSingleListItem
    ) : AKSwipeEvent(name)

    /**
     * [MoreBottomSheetItemClicked] will be triggered when a single list item in more bottom sheet is clicked
     *
     * @param item the clicked more single list item
     */
    data class MoreBottomSheetItemClicked(
        override val name: String = MoreBottomSheetItemClicked::class.java.simpleName,
        val item: AKSMoreListItem.AKSMoreSingleListItem
    ) : AKSwipeEvent(name)

    /**
     * [MoreBottomSheetExpandGroup] will be triggered when the group item in more bottom sheet is expanded
     *
     * @param groupItem the expanded group item
     */
    data class MoreBottomSheetExpandGroup(
        override val name: String = MoreBottomSheetExpandGroup::class.java.simpleName,
        val groupItem: AKSMoreListItem.AKSMoreGroupItem
    ) : AKSwipeEvent(name)

    /**
     * [MoreBottomSheetCollapseGroup] will be triggered when the group item in more bottom sheet is collapsed
     *
     * @param groupItem the collapsed group item
     */
    data class MoreBottomSheetCollapseGroup(
        override val name: String = MoreBottomSheetCollapseGroup::class.java.simpleName,
        val groupItem: AKSMoreListItem.AKSMoreGroupItem
    ) : AKSwipeEvent(name)

    /**
     * [MoreBottomSheetSearchInvoked] will be triggered when search is invoked in more bottom sheet
     */
    data class MoreBottomSheetSearchInvoked(
        override val name: String = MoreBottomSheetSearchInvoked::class.java.simpleName
    ) : AKSwipeEvent(name)

    /**
     * [MoreBottomSheetToolbarCloseClicked] will be triggered when the toolbar close button is clicked in more bottom sheet
     */
    data class MoreBottomSheetToolbarCloseClicked(
        override val name: String = MoreBottomSheetToolbarCloseClicked::class.java.simpleName
    ) : AKSwipeEvent(name)
}
