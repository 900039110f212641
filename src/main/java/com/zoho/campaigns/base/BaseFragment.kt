package com.zoho.campaigns.base

import android.os.Bundle
import android.view.View
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.ktextensions.showDialog
import com.zoho.campaigns.ktextensions.showSnackBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * @suppress
 */
abstract class BaseFragment : Fragment(), BaseView {

    interface OnCloseAnimationCompletedListener {
        /*
        * This callback should be invoked once the fragment's close transition is complete
        * */
        fun onCloseAnimationCompleted()
    }

    companion object {
        /**
         * Default page size. The EXTRA keys below name the matching Bundle entries.
         */
        const val range = 50
        const val EXTRA_REQUEST_TYPE = "request_type"
        const val EXTRAS_FROM_INDEX = "from_index"
        const val EXTRAS_RANGE = "range"
        const val EXTRAS_IS_LOAD_MORE = "is_load_more"
        const val EXTRAS_IS_REFRESHED = "is_refreshed"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Insets are applied only once the view exists, so overrides can pad their views.
        setInsets()
    }

    /**
     * The session-expired message is shown whatever the flag says. The flag only reaches
     * openLoginPage, which runs after OK is tapped.
     */
    override fun signOut(isManuallySignedOut: Boolean) {
        AlertDialog.Builder(requireContext()).showDialog {
            setMessage(getString(R.string.error_message_sessionExpiredAlert))
            setPositiveButton(R.string.ui_button_title_ok) { dialog, _ ->
                dialog.dismiss()
                AuthUtil.openLoginPage(requireActivity(), isManuallySignedOut)
            }
        }
    }

    override fun showTimeoutSnackBar() {
        showSnackBar(requireView(), getString(R.string.error_info_connectionTimeOut))
    }

    override fun showNoNetworkSnackBar() {
        showSnackBar(requireView(), getString(R.string.widget_label_offlineText))
    }

    /**
     * The default invokes the listener immediately. Overrides must call it once their transition
     * ends.
     */
    open fun performCloseAnimation(listener: OnCloseAnimationCompletedListener) {
        listener.onCloseAnimationCompleted()
    }

    /**
     * This method handles the navigation when back gesture or back button press is performed.
     * The fragment should override this method and return true if there is any navigation to be done within the fragment.
     * In that case, calling super.isBackNavigationHandled() should be avoided and the fragment should implement its own
     * mechanism to handle back navigation.
     */
    open fun isBackNavigationHandled(): Boolean {
        // False leaves back handling to the caller's default behaviour.
        return false
    }

    /*
    * This method will be invoked once the enter animation of a fragment is finished.
    * The Fragment / DialogFragment should perform their initial animations in this callback
    * */
    open fun onFragmentEnterAnimationFinished() {

    }

    /**
     * Does nothing by default.
     * The child ones override this method to apply the padding for the required views
     */
    open fun setInsets() {

    }
}
