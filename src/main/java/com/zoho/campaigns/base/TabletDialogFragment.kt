/*
 * Sizes a dialog to a fraction of the device height and decides which of the dialogs stacked in
 * the parent fragment manager's back stack shows the shadow and dim. The setElevation(Window)
 * override remembers the tag of the first dialog in a stack. That tag is saved with instance state
 * and restored, so later dialogs in the same stack can find it again. popDialogBackStack unwinds
 * dialog entries from the top, or finishes the activity when the back stack is empty.
 */
package com.zoho.campaigns.base

import android.os.Bundle
import android.util.TypedValue
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.getCurrentFragmentFromBackStack
import com.zoho.campaigns.ktextensions.isLandscape
import com.zoho.campaigns.util.getDeviceHeight

open class TabletDialogFragment : BaseDialogFragment() {

    override fun isCancelableOnTouchOutside() = false

    private var firstDialog: DialogFragment? = null
    private var firstDialogTagName: String? = null
    private val FIRST_DIALOG = "first_dialog"


    /**
     * Reads a fraction from dimension resources, with separate values for landscape and portrait,
     * and multiplies it by the device height. For example, a fraction of 0.8 on a 2000 px tall
     * device gives 1600.
     */
    override fun getDialogHeight(): Int {
        val outValue = TypedValue()
        if (isLandscape()) {
            requireContext().resources.getValue(R.dimen.addContactFragmentLandscapeHeightFraction, outValue, true)
        } else {
            requireContext().resources.getValue(R.dimen.addContactFragmentHeightFraction, outValue, true)
        }
        return (getDeviceHeight() * outValue.float).toInt()
    }

    /**
     * Raises the window to elevation 34 and dims whatever is behind it to half strength.
     */
    private fun setElevation(window: Window, windowParams: WindowManager.LayoutParams) {
        window.elevation = 34.0f
        windowParams.dimAmount = 0.5f
    }

    /**
     * Sets elevation to zero and replaces every window flag with hardware acceleration alone, so
     * any flag set earlier is cleared.
     */
    private fun removeElevation(window: Window, windowParams: WindowManager.LayoutParams) {
        window.elevation = 0.0f
        windowParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
    }

    /**
     * With at most one back-stack entry, the top fragment becomes the first dialog and this window
     * is elevated. With more entries, a remembered first dialog is elevated instead. Failing that,
     * this window loses elevation if the entry below the top is a showing dialog. Otherwise the
     * top fragment becomes the first dialog.
     */
    override fun setElevation(window: Window) {
        val attributes = window.attributes
        val currentStackCount = parentFragmentManager.backStackEntryCount
        // Looks the first dialog up again by the tag that onViewStateRestored may have restored.
        if (firstDialogTagName != null) {
            firstDialog = parentFragmentManager.findFragmentByTag(firstDialogTagName) as DialogFragment
        }
        if (currentStackCount > 1) {
            // Back-stack entry names double as fragment tags, and index count minus 2 is the entry
            // just below the top; for example, with 3 entries this is index 1.
            val previousDialog = parentFragmentManager.findFragmentByTag(parentFragmentManager.getBackStackEntryAt(currentStackCount - 2).name)
            when {
                firstDialog != null -> {
                    val firstDialogWindow = firstDialog!!.dialog!!.window!!
                    setElevation(firstDialogWindow, firstDialogWindow.attributes)
                }
                previousDialog is DialogFragment && previousDialog.dialog != null -> {
                    removeElevation(window, attributes)
                }
                else -> {
                    firstDialog = parentFragmentManager.getCurrentFragmentFromBackStack() as DialogFragment
                    firstDialogTagName = firstDialog?.tag
                    setElevation(window, attributes)
                }
            }
        } else {
            firstDialog = parentFragmentManager.getCurrentFragmentFromBackStack() as DialogFragment
            firstDialogTagName = firstDialog?.tag
            setElevation(window, attributes)
        }
    }

    /**
     * Keeps the first dialog's tag so it survives recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(FIRST_DIALOG, firstDialogTagName)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        firstDialogTagName = savedInstanceState?.getString(FIRST_DIALOG)
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Walks from the top entry downward and pops each BaseDialogFragment inclusively by its tag.
     * It stops at the first entry whose fragment is anything else.
     */
    fun popDialogBackStack() {
        val stackCount = parentFragmentManager.backStackEntryCount
        var count = stackCount - 1
        if (stackCount != 0) {
            while (count != -1) {
                val stackName = parentFragmentManager
                        .getBackStackEntryAt(count).name
                val fragment = parentFragmentManager.findFragmentByTag(stackName)
                // When the manager is destroyed, nothing is popped, but the index still moves
                // down.
                if (!parentFragmentManager.isDestroyed) {
                    when (fragment) {
                        is BaseDialogFragment -> {
                            val dialogFragment = fragment
                            parentFragmentManager.popBackStack(dialogFragment.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        }
                        else -> {
                            break
                        }
                    }
                }
                count--
            }
        } else {
            requireActivity().finish()
        }
    }
}
