/*
 * Shows the account's plan in a Compose view inside a view-binding layout, or an error state when
 * the activity-shared view model holds no plan. The binding exists only between onCreateView and
 * onDestroyView. updateSubscription returns early outside that window, so the activity can call it
 * whenever a reload finishes. A retry hides the error, shows progress and asks the activity to
 * reload. The progress stays until the next updateSubscription call hides it. One showBottomSheet
 * state is shared by both usage rows and onUpgradeClick, so each of them opens the same sheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zoho.ma.viewpresenter.subscription

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.compose.MABottomSheetWithContent
import com.zoho.ma.databinding.FragmentSubscriptionBinding
import com.zoho.ma.ktextensions.formatToMonthDayYearFromYMD
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.setting.SettingViewModel
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

/**
 * The account's plan (More > account information): plan name, expiry date, and the contacts and
 * users used against the plan's limits, from the plan that the settings screen loaded into
 * [SubscriptionSharedViewModel]. Without a plan it shows the settings screen's error state; its
 * retry asks the activity ([SubscriptionInteractionListener.onRefreshClicked]) to load the plan
 * again, which comes back through [updateSubscription].
 */
class SubscriptionFragment : BaseFragment() {

    /**
     * Implemented by the host activity. onAttach picks it up with a safe cast, and the error
     * view's retry is its only caller here.
     */
    interface SubscriptionInteractionListener {
        fun onRefreshClicked()
    }

    /**
     * Non-null only from onCreateView to onDestroyView. Code that may run outside that window
     * reads this field rather than binding, which would throw.
     */
    private var _binding: FragmentSubscriptionBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so a plan loaded by another screen of the same activity is read here
     * and outlives this fragment's view.
     */
    private val subscriptionSharedViewModel: SubscriptionSharedViewModel by activityViewModels()
    private var interactionListener: SubscriptionInteractionListener? = null

    // The sheet that the info icons and the upgrade action open.
    private val showBottomSheet = mutableStateOf(false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves this null, and the retry then calls
        // nothing.
        interactionListener = context as? SubscriptionInteractionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSubscriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(SubscriptionClickListener(this, 1))
        binding.errorStateView.setOnRefreshClickListener {
            // Progress replaces the error until the activity's reload comes back through
            // updateSubscription, which hides it first.
            binding.errorStateView.hide()
            binding.progressLayout.visible()
            interactionListener?.onRefreshClicked()
        }
        // Draws whatever the view model already holds, so a plan loaded before this screen opened
        // shows at once.
        updateSubscription()
    }

    override fun setInsets() {
        super.setInsets()
        // The companion function receives this fragment so it can reach the binding.
        binding.root.setOnApplyWindowInsetsListener { v, insets -> onApplyWindowInsets(this, v, insets) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later calls to updateSubscription or the insets listener then find no binding and do
        // nothing.
        _binding = null
    }

    /**
     * Shows the plan that the shared view model holds now, or its error state.
     */
    fun updateSubscription() {
        // Returning without a view is harmless: onViewCreated calls this again when the view is
        // recreated.
        val binding = _binding ?: return
        // Hidden in both branches, because this is where a retry's loading ends.
        binding.progressLayout.gone()
        val plan = subscriptionSharedViewModel.currentSubscriptionModel
        if (plan == null) {
            binding.subscriptionComposeView.gone()
            binding.errorStateView.visible()
            // When the view model has no error data, a generic server error's empty-state data is
            // shown.
            binding.errorStateView.showError(
                subscriptionSharedViewModel.emptyStateData ?: ServerStateError<Any>().toEmptyStateData()
            )
        } else {
            binding.errorStateView.hide()
            binding.subscriptionComposeView.visible()
            // setContent replaces the previous composition, so a reload redraws with the new plan.
            binding.subscriptionComposeView.setContent { SubscriptionContent(plan) }
        }
    }

    /**
     * The colour of a usage bar: red when the limit is reached, yellow from four fifths of it,
     * green below.
     */
    fun getColorForCurrentCount(used: Long, total: Long): Int = when {
        // The total > 0 guard sends a zero or negative total to green whatever is used. For
        // example, 1000 of 1000 is red.
        total > 0 && used >= total -> R.color.sys_color_red
        // Tests used/total >= 4/5 in whole numbers without dividing. For example, 800 of 1000
        // gives 4000 >= 4000 (yellow), while 799 gives 3995 (green).
        total > 0 && used * 5 >= total * 4 -> R.color.sys_color_yellow
        else -> R.color.sys_color_green
    }

    @Composable
    private fun SubscriptionContent(plan: SettingViewModel.PlanModel) {
        val context = LocalContext.current
        // With no details, the name falls back to empty values, the expiry line is left out and
        // both counts are null.
        val details = plan.subscriptionModel?.subscriptionDetails
        // One pair of offset states per composition, handed to both rows together with the sheet
        // state.
        val iconXOffset = remember { mutableFloatStateOf(0f) }
        val iconYOffset = remember { mutableFloatStateOf(0f) }
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // The plan model's own name wins over the details' name. A missing license type
            // becomes empty, and a missing plan type becomes NO_PLAN_TYPE.
            Text(
                text = SubscriptionConstants.getPlanName(
                    details?.licenseType ?: "", plan.planName ?: details?.planName ?: "",
                    details?.planType ?: SubscriptionConstants.NO_PLAN_TYPE
                ),
                color = colorResource(R.color.sys_content_primary),
                style = ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.subheading_3_medium)
            )
            // Shown only when the expiry date is present. The date is formatted from
            // year-month-day order.
            details?.planExpiryDate?.let { expiry ->
                Text(
                    text = expiry.formatToMonthDayYearFromYMD(),
                    modifier = Modifier.padding(top = 4.dp),
                    color = colorResource(R.color.sys_content_secondary),
                    style = ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.secondary_regular)
                )
            }
            UsageRow(R.drawable.contacts_16, stringResource(R.string.module_contacts), details?.totalContactsCount, details?.utilizedContactsCount, showBottomSheet, iconXOffset, iconYOffset)
            UsageRow(R.drawable.owner_16, stringResource(R.string.dashboard_label_users), details?.totalUserCount, details?.utilizedUserCount, showBottomSheet, iconXOffset, iconYOffset)
        }
        // The sheet is bound to the shared showBottomSheet state. The cancellable flag is
        // remembered as true, so it stays dismissible across recompositions.
        MABottomSheetWithContent(showSheet = showBottomSheet, isCancellable = remember { mutableStateOf(true) }) {
            Text(
                text = stringResource(R.string.upgrade_your_plan_to_continue_using_this_feature),
                modifier = Modifier.padding(16.dp),
                color = colorResource(R.color.sys_content_primary),
                style = ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.secondary_regular)
            )
        }
    }

    /**
     * One limit of the plan: its title, "used/total" and a usage bar; a limit without a used count
     * shows the total alone.
     */
    @Composable
    private fun UsageRow(
        icon: Int,
        title: String,
        total: Long?,
        used: Long?,
        showBottomSheet: androidx.compose.runtime.MutableState<Boolean>,
        iconXOffset: androidx.compose.runtime.MutableState<Float>,
        iconYOffset: androidx.compose.runtime.MutableState<Float>
    ) {
        val context = LocalContext.current
        ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            // A null used count is flagged, and null is passed instead of text. A null total is
            // shown as "0".
            ContactsConstraintContent(
                this, {}, icon, context, title, used == null, (total ?: 0L).toString(), used?.toString(),
                this@SubscriptionFragment, showBottomSheet, iconXOffset, iconYOffset, 0
            ).invoke()
        }
    }

    companion object {
        /**
         * Takes no arguments, because the plan is read from the shared view model.
         */
        fun newInstance() = SubscriptionFragment()

        @JvmStatic
        fun onBackClick(fragment: SubscriptionFragment, view: View) {
            // Goes through the dispatcher, so any registered back callbacks run before the default
            // back handling.
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        /** The plan cannot be changed in the app: the sheet tells the user to upgrade the plan. */
        @JvmStatic
        fun onUpgradeClick(fragment: SubscriptionFragment, view: View) {
            // Only takes effect while a plan is shown, since the sheet is composed inside
            // SubscriptionContent.
            fragment.showBottomSheet.value = true
        }

        /** The app bar takes the status bar's height; the content clears the navigation bar. */
        @JvmStatic
        fun onApplyWindowInsets(fragment: SubscriptionFragment, view: View, insets: WindowInsets): WindowInsets {
            // Insets that arrive after the view is destroyed find no binding and change nothing.
            fragment._binding?.let {
                it.contactDetailAppBarLayout.setPadding(0, insets.systemWindowInsetTop, 0, 0)
                it.subscriptionComposeView.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            }
            // Returned unconsumed, as received.
            return insets
        }
    }
}
