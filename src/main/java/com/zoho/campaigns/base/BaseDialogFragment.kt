/*
 * Gives dialog fragments shared behaviour. The dialog is built with outside-touch cancelling and
 * back-key handling delegated to overridable hooks. On start it is sized to fractions of the
 * device width and height read from dimension resources. Subclasses adjust it through the open
 * hooks for insets, elevation, size, close animation and back handling, and onStart calls
 * setInsets, then setElevation, then the size getters, in that order.
 */
package com.zoho.campaigns.base

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.isLargeLayout
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.util.getDeviceHeight
import com.zoho.campaigns.util.getDeviceWidth

/**
 * @suppress
 */
open class BaseDialogFragment : DialogFragment() {
    /**
     * Enabled from creation, it forwards back presses to isBackNavigationHandled and discards the
     * result.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            isBackNavigationHandled()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme).apply {
            setCanceledOnTouchOutside(isCancelableOnTouchOutside())
            // Only the release of the back key is consumed, and only when a subclass reports
            // handling it; the key-down event and other keys fall through to the dialog's default
            // handling.
            setOnKeyListener { _, keyCode, event ->
                keyCode == KeyEvent.KEYCODE_BACK &&
                        event.action == KeyEvent.ACTION_UP && isBackNavigationHandled()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Insets are applied on non-large layouts, and on large layouts only when there is no
        // dialog, as when the fragment is not shown as a dialog.
        if (!requireActivity().isLargeLayout() || (requireActivity().isLargeLayout() && dialog == null)) {
            setInsets()
        }
        val window = dialog?.window
        if (window != null) {
            setElevation(window)
            val layoutParams: ViewGroup.LayoutParams = window.attributes
            layoutParams.width = getDialogWidth()
            layoutParams.height = getDialogHeight()
            // Writing the attributes back is what makes the new width and height take effect.
            window.attributes = layoutParams as WindowManager.LayoutParams?
        }
    }

    open fun setInsets() {

    }

    open fun setElevation(window: Window) {

    }

    open fun performCloseAnimation(listener: BaseFragment.OnCloseAnimationCompletedListener) {
        listener.onCloseAnimationCompleted()
    }

    fun showNoNetworkSnackBar() {
        showSnackBar(requireView(), getString(R.string.widget_label_offlineText))
    }

    open fun navigateBack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * @return Percent of the Dialog width calculated from the screen width
     */
    open fun getDialogWidth(): Int {
        val typedValue = TypedValue()
        requireContext().resources.getValue(R.dimen.baseDialogFragmentWidthFraction, typedValue, true)
        val fraction = typedValue.float
        // For example, a 1080-pixel-wide device with fraction 0.9 gives 972, and toInt truncates
        // any remainder.
        return (this.getDeviceWidth() * fraction).toInt()
    }

    /**
     * @return Percent of the Dialog height calculated from the screen height
     */
    open fun getDialogHeight(): Int {
        val typedValue = TypedValue()
        requireContext().resources.getValue(R.dimen.baseDialogFragmentHeightFraction, typedValue, true)
        val fraction = typedValue.float
        return (this.getDeviceHeight() * fraction).toInt()
    }

    /**
     * A particular child fragment may want to implement its own backNavigation mechanism.
     * For that, override this method and return true.
     */
    open fun isBackNavigationHandled(): Boolean {
        return false
    }

    open fun isCancelableOnTouchOutside(): Boolean {
        return true
    }
}
