package com.zoho.displayfields.viewPresenter.bottomCustomSelection.helper

/**
 * The DFBottomSheetCustomViewInfo data class represents customizable settings for the container of a custom view in a DFBottomSheet.
 *
 * @property isContainerClosableOnExternalClick Represents whether the bottomSheet can be closed on clicking outside the bottomSheet
 */
data class DFBottomSheetCustomViewInfo(
    val isContainerClosableOnExternalClick: Boolean = true
)
