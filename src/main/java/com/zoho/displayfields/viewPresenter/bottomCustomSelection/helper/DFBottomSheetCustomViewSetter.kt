package com.zoho.displayfields.viewPresenter.bottomCustomSelection.helper

import android.view.ViewGroup

/**
 * DFBottomSheetCustomViewSetter is a data class that represents the setter for a custom view in a DFBottomSheet.
 * Users can call from this class bottomSheetContainer which is a custom view rendered in dfBottomSheet and can modify/alter them according to their needs.
 * To close or dismiss the bottomSheet user can make use of [callClose] method from the setter class invoke the method in concerned view(like button click)
 * @property bottomSheetContainer : Represents the container where custom view is being rendered in dfBottomSheet
 * @property callClose : To close or dismiss the bottomSheet , user can invoke this method from  its callback
 */
data class DFBottomSheetCustomViewSetter(
    val bottomSheetContainer: ViewGroup,
    val callClose: () -> Unit
)
