/*
 * Base dialog fragment whose subclasses override hooks for insets, outside-touch cancelling,
 * sizing, elevation, back handling and close animation. onCreateDialog builds the Dialog and
 * routes back-key release to isBackNavigationHandled. onStart then applies insets and sizes the
 * window from dimension fractions of the device size.
 */
package com.zoho.ma.base

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import com.zoho.ma.R
import com.zoho.ma.ktextensions.isLargeLayout
import com.zoho.ma.util.deviceHeight
import com.zoho.ma.util.deviceWidth

open class BaseDialogFragment : DialogFragment() {

    open fun setInsets() {

    }

    open fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    /**
     * Height is the float from R.dimen.baseDialogFragmentHeightFraction times deviceHeight,
     * truncated to Int; for example, 0.8 × 2000 gives 1600.
     */
    open fun getDialogHeight(): Int {
        val typedValue = TypedValue()
        requireContext().resources.getValue(R.dimen.baseDialogFragmentHeightFraction, typedValue, true)
        return (typedValue.float * deviceHeight).toInt()
    }

    open fun getDialogWidth(): Int {
        val typedValue = TypedValue()
        requireContext().resources.getValue(R.dimen.baseDialogFragmentWidthFraction, typedValue, true)
        return (typedValue.float * deviceWidth).toInt()
    }

    open fun setElevation(window: Window) {
    }

    open fun isBackNavigationHandled(): Boolean {
        return false
    }

    open fun navigateBack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    open fun performCloseAnimation(onCloseAnimationCompletedListener:
                                   BaseFragment.OnCloseAnimationCompletedListener) {
        onCloseAnimationCompletedListener.onCloseAnimationCompleted()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme).apply {
            setCanceledOnTouchOutside(isCancelableOnTouchOutside())
            setOnKeyListener { _, keyCode, event ->
                return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    isBackNavigationHandled()
                } else false
            }
        }
    }

    private val onBackPressedCallback = object: OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            isBackNavigationHandled()
        }
    }

    override fun onStart() {
        super.onStart()
        // Insets are applied on non-large layouts, and on large layouts only when no dialog
        // exists.
        when {
            requireActivity().isLargeLayout() && requireActivity().isLargeLayout() && dialog == null -> {
                setInsets()
            }
            !requireActivity().isLargeLayout() -> {
                setInsets()
            }
        }
        // Subclass overrides of getDialogWidth and getDialogHeight set the final window size.
        // Nothing here changes when there is no dialog.
        dialog?.window?.apply {
            setElevation(this)
            attributes = attributes.apply {
                width = getDialogWidth()
                height = getDialogHeight()
            }
        }
    }
}
