/*
 * Shows the Compose NotificationReviewSheet inside a bottom sheet dialog fragment. The companion's
 * show puts the message into the fragment's arguments and shows it under a fixed tag. onCreateView
 * reads the message back and wires the review button to open notification settings and then
 * dismiss; "Later" only dismisses.
 */
package com.zoho.ma.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import com.zoho.ma.base.BaseBottomSheetDialogFragment
import com.zoho.ma.viewpresenter.MoreActivity

/**
 * Bottom sheet that tells the user notifications are disabled and offers
 * to open the notification settings.
 */
class NotificationReviewSheetFragment : BaseBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireArguments throws if the fragment was built without arguments, as happens when
        // show is bypassed; a missing message becomes an empty string.
        val message = requireArguments().getString(ARG_MESSAGE).orEmpty()
        return ComposeView(requireContext()).apply {
            setContent {
                NotificationReviewSheet(
                    message = message,
                    onReview = {
                        MoreActivity.showNotificationSettings(requireContext())
                        dismissAllowingStateLoss()
                    },
                    onDismiss = { dismissAllowingStateLoss() },
                )
            }
        }
    }

    companion object {
        private const val TAG = "NotificationReviewSheetFragment"
        private const val ARG_MESSAGE = "message"

        fun show(fragmentManager: FragmentManager, message: String) {
            val fragment = NotificationReviewSheetFragment().apply {
                // Arguments are restored when the fragment is recreated, so the message survives
                // that where a plain field would not.
                arguments = Bundle().also { it.putString(ARG_MESSAGE, message) }
            }
            fragment.show(fragmentManager, TAG)
        }
    }
}
