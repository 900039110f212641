/*
 * Fills and wires an account-information panel held in an AccountInformationLayoutBinding: the
 * user's identity, navigation entries, an upgrade action and a plan-usage section.
 * initAccountInfoViews sets labels, icons and click handlers, and routes each click to an
 * AccountInfoInteractionListener taken from the fragment or else the activity. The plan section is
 * driven from outside through three states. setPlanDetails with null shows a spinner; with details
 * it shows trial, free or paid usage; setErrorView shows an error container, whose refresh button
 * hides it again and asks the Listener for plan details. Sizing that depends on layout waits for
 * measurement through listeners that run once.
 */
package com.zoho.campaigns.viewpresenter

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.databinding.AccountInformationLayoutBinding
import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.NumberFormatUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.viewpresenter.settings.SignOutActivity

/**
 * Holds no state of its own: every method works only on the binding and context passed in, so an
 * activity and a fragment hosting the same layout can both use it.
 */
object AccountInfoHelper {

    /**
     * Sets up the static part of the panel and every click handler. The optional fragment decides
     * who receives the callbacks, while the activity supplies the context, the preferences and the
     * demo flag.
     */
    internal fun initAccountInfoViews(binding: AccountInformationLayoutBinding, activity: FragmentActivity, fragment: Fragment? = null) {

        // A non-null fragment takes priority over the activity. Whichever is chosen must implement
        // AccountInfoInteractionListener, otherwise the cast throws ClassCastException here rather
        // than on the first click.
        val accountInfoInteractionListener: AccountInfoInteractionListener = if (fragment == null) {
            activity as AccountInfoInteractionListener
        } else {
            fragment as AccountInfoInteractionListener
        }

        val userImageLoader = Injection.provideUserImageLoader(activity)
        // Starting progress shown until setPlanDetails sets the real usage.
        binding.animatingProgressBar.progress = 75
        // The placeholder is set first, so the avatar has an image before either branch below
        // replaces it.
        binding.userPicture.setImageResource(ViewUtils.getPlaceHolderUserImage())

        // The demo check casts the activity to MainActivity, so passing any other FragmentActivity
        // throws. Demo mode uses fixed values; otherwise the email, name and image key are read
        // from shared preferences.
        val emailId: String?
        val userName: String?

        if ((activity as MainActivity).isDemoMode) {
            // Demo mode bypasses both the image loader and the stored preferences, so no stored
            // account data is shown.
            binding.userPicture.setImageResource(R.drawable.user_639276601)
            emailId = "demo.user@demo-portal.example"
            userName = "DemoPortal"
        } else {
            emailId = SharedPreferenceManager.getSharedPreference(activity).getString("emailid")
            // The stored zuid value is the key the image loader uses for the picture that replaces
            // the placeholder.
            userImageLoader.getUserImage(activity, binding.userPicture, SharedPreferenceManager.getSharedPreference(activity).getString("zuid"))
            userName = SharedPreferenceManager.getSharedPreference(activity).getString("username")
        }

        binding.userEmailId.text = emailId
        binding.portalName.text = userName

        // Each navigation segment reuses the same included segment layout, so only its icon, label
        // and click target differ. Only the dashboard label is given a distinct text colour here.
        with(binding) {
            dashboardContainer.let { dashboardContainer ->
                dashboardBottomSheetSegmentLayout.bottomSheetSegmentIcon.setImageDrawable(ContextCompat.getDrawable(dashboardContainer.context, R.drawable.ic_baseline_assessment_24))
                dashboardBottomSheetSegmentLayout.bottomSheetSegmentLabel.text = dashboardContainer.context.getString(R.string.dashboard_dashboard)
                dashboardBottomSheetSegmentLayout.bottomSheetSegmentLabel.setTextColor(ContextCompat.getColor(dashboardContainer.context, R.color.filterSelectedItemColor))

                dashboardContainer.setOnClickListener {
                    accountInfoInteractionListener.openDashBoardFragment()
                }
            }
        }

        with(binding) {
            listsContainer.let { listsContainer ->
                listsBottomSheetSegmentLayout.bottomSheetSegmentIcon.setImageDrawable(ContextCompat.getDrawable(listsContainer.context, R.drawable.ic_round_perm_contact_calendar_24))
                listsBottomSheetSegmentLayout.bottomSheetSegmentLabel.text = listsContainer.context.getString(R.string.global_search_lists)

                listsContainer.setOnClickListener {
                    accountInfoInteractionListener.openMailingListsFragment()
                }
            }
        }

        with(binding) {
            campaignsContainer.let { campaignsContainer ->
                campaignsBottomSheetSegmentLayout.bottomSheetSegmentIcon.setImageDrawable(ContextCompat.getDrawable(campaignsContainer.context, R.drawable.ic_module_campaigns))
                campaignsBottomSheetSegmentLayout.bottomSheetSegmentLabel.text = campaignsContainer.context.getString(R.string.title_label_text_campaigns)

                campaignsContainer.setOnClickListener {
                    accountInfoInteractionListener.openCampaignsFragment()
                }
            }
        }

        with(binding) {
            feedbackLabelAndImageContainer.let { feedbackContainer ->

                feedbackBottomSheetSegmentLayout.bottomSheetSegmentIcon.setImageDrawable(ContextCompat.getDrawable(feedbackContainer.context, R.drawable.ic_feedback_24dp))
                feedbackBottomSheetSegmentLayout.bottomSheetSegmentLabel.text =
                    feedbackContainer.context.getString(R.string.ui_button_title_Feedback)
                // The demo check runs at click time and reads BaseApplication.isDemoApp, a
                // different flag from the activity's isDemoMode used above. The toast uses the
                // application context, so it does not depend on this panel's views.
                feedbackContainer.setOnClickListener {
                    if (!BaseApplication.isDemoApp) {
                        accountInfoInteractionListener.openSendFeedback()
                    } else {
                        Toast.makeText(BaseApplication.baseApplication, BaseApplication.baseApplication.getString(R.string.demo_message_signInToSendFeedback), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        with(binding) {
            helpAndSupportLabelAndImageContainer.let { helpAndSupportContainer ->
                helpAndSupportContainer.setOnClickListener {
                    accountInfoInteractionListener.openHelpAndSupport()
                }
            }
        }

        binding.upgradeButton.let { upgradeButton ->
            upgradeButton.setOnClickListener {
                if (!BaseApplication.isDemoApp) {
                    // Outside the demo app, upgrading first asks the auth provider to check and
                    // enhance scopes. On success it logs an analytics event and opens the purchase
                    // screen; on failure it sends the user to sign-out instead.
                    Injection.provideAuthProvider(upgradeButton.context).checkAndEnhanceScopes(object : AuthProvider.ScopeEnhancementCallback {
                        override fun onScopeEnhancementSuccess() {
                            AppticsEvents.addEvent(ZAEvents.Settings.AccountInfo_Upgrade)
                            accountInfoInteractionListener.openInAppPurchaseActivity()
                        }

                        override fun onScopeEnhancementFailed() {
                            performSignOut(upgradeButton.context)
                        }
                    })
                } else {
                    // In the demo app the snackbar is attached to the panel's root view instead.
                    binding.root.showSnackBar(activity.getString(R.string.campaigns_demo_feature_message))

                }
            }
        }

        // Shared refresh and upgrade button handling
        setAccountInfoRefreshListener(accountInfoInteractionListener, binding)

        // The settings entry is made visible and wired only on tablets. On other devices it is
        // left untouched, and the feedback entry gets a bottom padding of the dp16 dimension while
        // keeping its other three paddings.
        if (activity.isTablet()) {
            val settingsContainer = binding.settingsContainer
            settingsContainer.visible()
            binding.settingsBottomSheetSegmentLayout.bottomSheetSegmentIcon.setImageDrawable(ContextCompat.getDrawable(settingsContainer.context, R.drawable.ic_settings_24px))
            binding.settingsBottomSheetSegmentLayout.bottomSheetSegmentLabel.text = settingsContainer.context.getString(R.string.title_label_text_settings)

            settingsContainer.setOnClickListener {
                accountInfoInteractionListener.openSettingsFragment()
            }
        } else {
            binding.feedbackLabelAndImageContainer.setPadding(binding.feedbackLabelAndImageContainer.paddingLeft,binding.feedbackLabelAndImageContainer.paddingTop, binding.feedbackLabelAndImageContainer.paddingRight, activity.resources.getDimension(R.dimen.dp16).toInt())
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity. Together with
     * FLAG_ACTIVITY_CLEAR_TASK, it clears the task's existing activities, so the sign-out screen
     * starts on an empty back stack.
     */
    private fun performSignOut(context: Context) {
        val intent = Intent(context, SignOutActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /**
     * Wires the two actions that need only the smaller Listener interface. Refresh moves the panel
     * from the error state to loading: it hides the error container, shows the spinner, then
     * requests the plan again through the listener.
     */
    internal fun setAccountInfoRefreshListener(listener: Listener, binding: AccountInformationLayoutBinding) {
        binding.refreshButton.setOnClickListener {
            binding.accountInfoErrorContainer.visibility = View.GONE
            binding.accountInfoProgressBar.visibility = View.VISIBLE
            listener.getPlanDetails()
        }

        binding.upgradeButton.setOnClickListener {
            listener.openInAppPurchaseActivity()
        }
    }

    /**
     * Renders one of three states. Null shows the loading spinner with the plan views hidden. A
     * trial plan shows the free layout with an expiry message. Any other plan shows the usage bar,
     * plus either the paid views or the free layout depending on isPaidPlan.
     */
    internal fun setPlanDetails(context: Context, binding: AccountInformationLayoutBinding, planDetails: SubscriptionPlanDetails?, fromSettings: Boolean = false) {

        if (planDetails != null) {
            // Both non-null branches hide the spinner and the error container, so a successful
            // reload clears an earlier error.
            binding.accountInfoProgressBar.visibility = View.GONE
            if (planDetails.isTrialPlan()) {
                binding.accountInfoErrorContainer.visibility = View.GONE
                binding.planTypeTextView.visibility = View.GONE
                binding.paidPlanContactCountTextView.visibility = View.GONE
                binding.animatingProgressBar.visibility = View.GONE
                binding.freePlanConstraintLayout.visibility = View.VISIBLE
                // The resource string is formatted with expiryDate and then parsed as HTML, so
                // markup in the resource renders as styled text.
                binding.freePlanContactCountTextView.text = Html.fromHtml(context.getString(R.string.inapppurchases_message_freeTrial_ExpiresOn, planDetails.expiryDate))
            } else {
                binding.accountInfoErrorContainer.visibility = View.GONE
                binding.animatingProgressBar.visibility = View.VISIBLE

                // Limit the plan name to half of the progress bar width
                if (ViewCompat.isLaidOut(binding.bottomSheet) && !binding.bottomSheet.isLayoutRequested) {
                    // When the sheet is already laid out and no new layout is pending, waiting for
                    // the next pre-draw is enough for measuredWidth to be current. For example, a
                    // 600 px bar limits the plan name to 300 px.
                    OneShotPreDrawListener.add(binding.animatingProgressBar) {
                        binding.planTypeTextView.maxWidth = binding.animatingProgressBar.measuredWidth / 2
                    }
                } else {
                    // Otherwise the measurement is deferred until the sheet's next layout. This
                    // listener removes itself, so it runs once per call and then still waits for
                    // the bar's pre-draw.
                    binding.bottomSheet.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            (v as View).removeOnLayoutChangeListener(this)
                            OneShotPreDrawListener.add(binding.animatingProgressBar) {
                                binding.planTypeTextView.maxWidth = binding.animatingProgressBar.measuredWidth / 2
                            }
                        }
                    })
                }

                // Paid plans show the plan name and contact count in their own views. Non-paid
                // plans hide both and reuse the free layout, which receives the same contacts
                // message below.
                val isPaidPlan = planDetails.isPaidPlan()
                binding.planTypeTextView.visibility = if (isPaidPlan) View.VISIBLE else View.GONE
                binding.paidPlanContactCountTextView.visibility = if (isPaidPlan) View.VISIBLE else View.GONE
                binding.freePlanConstraintLayout.visibility = if (!isPaidPlan) View.VISIBLE else View.GONE

                // The plan code is mapped through getPlanName, so an unknown code is displayed as
                // it is.
                binding.planTypeTextView.text = getPlanName(context, planDetails.planName)

                // Both counts are formatted by NumberFormatUtil and passed in the order
                // balanceContacts, then contactsAllowed.
                val formattedMessageString = context.getString(R.string.account_info_contacts_details, NumberFormatUtil.format(planDetails.balanceContacts), NumberFormatUtil.format(planDetails.contactsAllowed))

                val formattedMessage = Html.fromHtml(formattedMessageString)
                if (isPaidPlan) {
                    binding.paidPlanContactCountTextView.text = formattedMessage
                } else {
                    binding.freePlanContactCountTextView.text = formattedMessage
                }

                // Guards the division below. With an allowance of zero, the bar shows 0 and keeps
                // whatever indicator colour it already had.
                if (planDetails.contactsAllowed != 0L) {
                    // The used share is multiplied by 100 in Long arithmetic before the conversion
                    // to Float. For example, allowed 2000 and balance 500 give 1500 * 100 / 2000 =
                    // 75.
                    var percentage = ((planDetails.contactsAllowed - planDetails.balanceContacts) * 100).toFloat() / planDetails.contactsAllowed
                    // Small but non-zero usage is raised to 1 so the bar visibly moves. For
                    // example, allowed 2000 and balance 1990 give 0.5, which is shown as 1;
                    // toInt() would otherwise truncate it to 0.
                    if (percentage < 1 && percentage != 0f) {
                        percentage = 1f
                    }

                    // The second argument animates the bar from its current value, such as the
                    // starting 75, to the new one.
                    binding.animatingProgressBar.setProgressCompat(percentage.toInt(), true)

                    // The colour thresholds are inclusive: 50 falls in the first band, 75 in the
                    // second, and anything above 75 in the third. A negative value, which occurs
                    // when the balance exceeds the allowance, also takes the first band.
                    if (percentage <= 50) {
                        binding.animatingProgressBar.setIndicatorColor(ContextCompat.getColor(context, R.color.accountInfoFiftyPercentBarColor))
                    } else if (percentage <= 75) {
                        binding.animatingProgressBar.setIndicatorColor(ContextCompat.getColor(context, R.color.accountInfoSeventyFivePercentBarColor))
                    } else {
                        binding.animatingProgressBar.setIndicatorColor(ContextCompat.getColor(context, R.color.accountInfoHundredPercentBarColor))
                    }

                } else {
                    binding.animatingProgressBar.progress = 0
                }

                // Give plan type and contact count the same height once both are measured
                if (ViewCompat.isLaidOut(binding.bottomSheet) && !binding.bottomSheet.isLayoutRequested) {
                    // Equalising needs the text view's own measured height. If it is already
                    // measured, the heights are applied now; otherwise they are applied after its
                    // next layout. The larger of the two measured heights becomes a fixed layout
                    // height on both views, so 40 and 56 px both become 56.
                    if (ViewCompat.isLaidOut(binding.planTypeTextView) && !binding.planTypeTextView.isLayoutRequested) {
                        val height = if (binding.planTypeTextView.measuredHeight > binding.paidPlanContactCountTextView.measuredHeight) binding.planTypeTextView.measuredHeight else binding.paidPlanContactCountTextView.measuredHeight
                        var lp = binding.planTypeTextView.layoutParams as ViewGroup.MarginLayoutParams
                        lp.height = height
                        binding.planTypeTextView.layoutParams = lp
                        lp = binding.paidPlanContactCountTextView.layoutParams as ViewGroup.MarginLayoutParams
                        lp.height = height
                        binding.paidPlanContactCountTextView.layoutParams = lp
                    } else {
                        // This listener removes itself, so the heights are fixed once, on the
                        // first layout after this call.
                        binding.planTypeTextView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                (v as View).removeOnLayoutChangeListener(this)
                                val height = if (binding.planTypeTextView.measuredHeight > binding.paidPlanContactCountTextView.measuredHeight) binding.planTypeTextView.measuredHeight else binding.paidPlanContactCountTextView.measuredHeight
                                var lp = binding.planTypeTextView.layoutParams as ViewGroup.MarginLayoutParams
                                lp.height = height
                                binding.planTypeTextView.layoutParams = lp
                                lp = binding.paidPlanContactCountTextView.layoutParams as ViewGroup.MarginLayoutParams
                                lp.height = height
                                binding.paidPlanContactCountTextView.layoutParams = lp
                            }
                        })
                    }
                } else {
                    // When the sheet itself is not laid out yet, this waits for its next layout
                    // and then repeats the same check on the text view, nesting one more listener
                    // that runs once if needed.
                    binding.bottomSheet.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            (v as View).removeOnLayoutChangeListener(this)
                            if (ViewCompat.isLaidOut(binding.planTypeTextView) && !binding.planTypeTextView.isLayoutRequested) {
                                val height = if (binding.planTypeTextView.measuredHeight > binding.paidPlanContactCountTextView.measuredHeight) binding.planTypeTextView.measuredHeight else binding.paidPlanContactCountTextView.measuredHeight
                                var lp = binding.planTypeTextView.layoutParams as ViewGroup.MarginLayoutParams
                                lp.height = height
                                binding.planTypeTextView.layoutParams = lp
                                lp = binding.paidPlanContactCountTextView.layoutParams as ViewGroup.MarginLayoutParams
                                lp.height = height
                                binding.paidPlanContactCountTextView.layoutParams = lp
                            } else {
                                binding.planTypeTextView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                        (v as View).removeOnLayoutChangeListener(this)
                                        val height = if (binding.planTypeTextView.measuredHeight > binding.paidPlanContactCountTextView.measuredHeight) binding.planTypeTextView.measuredHeight else binding.paidPlanContactCountTextView.measuredHeight
                                        var lp = binding.planTypeTextView.layoutParams as ViewGroup.MarginLayoutParams
                                        lp.height = height
                                        binding.planTypeTextView.layoutParams = lp
                                        lp = binding.paidPlanContactCountTextView.layoutParams as ViewGroup.MarginLayoutParams
                                        lp.height = height
                                        binding.paidPlanContactCountTextView.layoutParams = lp
                                    }
                                })
                            }
                        }
                    })
                }
            }
        } else {
            // Null details mean loading: every plan view is hidden and only the spinner is shown,
            // while the error container keeps its current visibility.
            binding.animatingProgressBar.visibility = View.GONE
            binding.planTypeTextView.visibility = View.GONE
            binding.paidPlanContactCountTextView.visibility = View.GONE
            binding.freePlanConstraintLayout.visibility = View.GONE
            binding.accountInfoProgressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Maps a plan code to a localized display name. Matching is an exact string comparison, so
     * unknown codes, including lowercase variants, are returned unchanged.
     */
    fun getPlanName(context: Context, planName: String): String {
        return when (planName) {
            "FREE" -> context.getString(R.string.inapppurchases_free_plan)
            "SUB" -> context.getString(R.string.inapppurchases_subscription_based)
            "EC" -> context.getString(R.string.inapppurchases_pay_as_you_use)
            "EC_SUB" -> context.getString(R.string.inapppurchases_email_based)
            "PROF" -> context.getString(R.string.inapppurchases_subscription_professional)
            "STANDARD" -> context.getString(R.string.inapppurchases_subscription_standard)
            else -> planName
        }
    }

    /**
     * Handles the same codes as getPlanName but returns fixed English labels that do not depend on
     * the device locale. When a plan code is added, both mappings need the same entry.
     */
    fun getNonTranslatedPlanName(planName: String): String {
        return when (planName) {
            "FREE" -> "Free"
            "SUB" -> "Subscriber Based"
            "EC" -> "Pay as you use"
            "EC_SUB" -> "Email Based"
            "PROF" -> "Professional"
            "STANDARD" -> "Standard"
            else -> planName
        }
    }

    /**
     * Error state: hides every plan view and the spinner, and shows the error container. The
     * refresh handler set in setAccountInfoRefreshListener leads back to loading from here.
     */
    fun setErrorView(binding: AccountInformationLayoutBinding) {
        with(binding) {
            animatingProgressBar.visibility = View.GONE
            planTypeTextView.visibility = View.GONE
            paidPlanContactCountTextView.visibility = View.GONE
            freePlanConstraintLayout.visibility = View.GONE
            accountInfoProgressBar.visibility = View.GONE
            accountInfoErrorContainer.visibility = View.VISIBLE
        }
    }


    /**
     * The minimal callbacks that the refresh and upgrade handlers need, implemented by whatever
     * hosts the panel.
     */
    interface Listener {
        fun getPlanDetails()
        fun openInAppPurchaseActivity()
    }

    /**
     * Adds the navigation targets used by initAccountInfoViews. The host chosen there must
     * implement all of them.
     */
    interface AccountInfoInteractionListener : Listener {
        fun openDashBoardFragment()
        fun openMailingListsFragment()
        fun openCampaignsFragment()
        fun openSendFeedback()
        fun openHelpAndSupport()
        /**
         * Called only from the settings entry, which is wired on tablets only.
         */
        fun openSettingsFragment()
    }
}
