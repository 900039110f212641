/*
 * Shows a help-and-support dialog as a list of rows, each of which opens a web page, a help
 * article, a feedback screen, an external app or the store listing. onCreateView inflates the view
 * binding. onActivityCreated then loads shared preferences, fills each row's label, icon and
 * colour, and attaches the click listeners. Both helpers read the non-null binding, so they only
 * work after onCreateView. Most listeners log an analytics event before they navigate.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.databinding.FragmentHelpandsupportBinding
import com.zoho.campaigns.util.BrowserPreferenceHelper
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.vtouch.feedback.FeedbackActivity

class HelpAndSupportFragment : BaseDialogFragment() {

    /**
     * Factory that builds the fragment with no arguments.
     */
    companion object {
        fun newInstance() = HelpAndSupportFragment()
    }

    private var _binding: FragmentHelpandsupportBinding? = null
    /**
     * Non-null view of _binding. It throws NullPointerException if read while _binding is null, so
     * it must only be used while the view exists.
     */
    private val binding get() = _binding!!


    /**
     * Assigned in onActivityCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHelpandsupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sharedPreferences = SharedPreferenceManager.getSharedPreference(requireContext())
            setIconAndIconBgColor()
            initListener()

    }
    /**
     * Each row is an included layout that exposes labelTextView, iconCardView and iconImageView.
     * apply scopes each block to one row. Card colours are resolved through the Context so that
     * theme-specific values are used.
     */
    private fun setIconAndIconBgColor() {
        binding.whatsNewRowView.apply {
                labelTextView.text = getString(R.string.helpcenter_whats_new)
                iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.whatsNew))
                iconImageView.setImageResource(R.drawable.ic_whats_new)
        }
        binding.featureRowView.apply {
                labelTextView.text = getString(R.string.helpcenter_features)
                iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.features))
                iconImageView.setImageResource(R.drawable.ic_features)
        }

        binding.userGuideRowView.apply {
                labelTextView.text = getString(R.string.helpcenter_user_guide)
                iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.userGuide))
                iconImageView.setImageResource(R.drawable.ic_user_guide)
        }
        binding.faqRowView.apply {
                labelTextView.text = getString(R.string.helpcenter_faqs)
                iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.faqs))
                iconImageView.setImageResource(R.drawable.ic_faqs)
        }
        binding.contactRowView.apply {
                labelTextView.text = getString(R.string.helpcenter_contact_us)
                iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.contactUs))
                iconImageView.setImageResource(R.drawable.ic_contact_us)
        }

        binding.communityRowView.apply {
                labelTextView.text = getString(R.string.helpcenter_community)
                iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.community))
                iconImageView.setImageResource(R.drawable.ic_community)
        }

        binding.twitterRowView.apply {
                labelTextView.text = getString(R.string.helpcenter_follow_us_on_twitter)
                iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.followUsOnTwitter))
                iconImageView.setImageResource(R.drawable.ic_twitter_logo)
        }

        binding.versionRowView.apply {
                // The version label is formatted with an empty argument and then trimmed, so any
                // space left around the placeholder is dropped from the label.
                labelTextView.text = getString(R.string.settings_header_text_version, "").trim()
                // The version shown is this fixed literal, not a value read from the installed
                // package.
                valueTextView.text = "2.0.22"
                iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.version))
                iconImageView.setImageResource(R.drawable.ic_version)
                // The chevron is hidden because initListener attaches no click listener to the
                // version row.
                chevronImageView.visibility = View.GONE
        }
        binding.privacyPolicyRowView.apply {
                labelTextView.text = getString(R.string.settings_about_button_privacyPolicy)
                iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.privacypolicy))
                iconImageView.setImageResource(R.drawable.ic_privacy_policy)
        }
        binding.termServiceRowView.apply {
                labelTextView.text = getString(R.string.signup_label_termsOfService)
                iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.termsOfServices))
                iconImageView.setImageResource(R.drawable.ic_terms_of_service)
        }
        binding.licenseRowView.apply {
                labelTextView.text = getString(R.string.aboutus_third_party_usage_license)
                iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.thirdPartyLicence))
                iconImageView.setImageResource(R.drawable.ic_third_party_usage_license)
        }
        binding.rateUsRowView.apply {
                labelTextView.text = getString(R.string.aboutus_rate_us)
                iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.rateUs))
                iconImageView.setImageResource(R.drawable.ic_rate_our_app)
        }
    }

    private fun initListener(){
        // Captured once. Its context is used for opening URLs and for toasts in the listeners
        // below.
        var root = binding.root

        binding.whatsNewRowView.root.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.HelpSupport_WhatsNew)
            // The analytics event is logged before the URL is opened, so the tap is recorded even
            // if no page opens. BrowserPreferenceHelper chooses how the URL is opened.
            BrowserPreferenceHelper.openUrl("https://www.mailer.example/mobile/whats-new.html",root.context)
        }

        binding.featureRowView.root.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.HelpSupport_Features)
            // Opens a knowledge-base article by its slug through the shared ASAP instance. The
            // call needs a live activity, hence requireActivity.
            ASAPInstanceProvider.getInstance().startKBArticle(requireActivity(), "zoho-campaigns-android-app-features")
        }

        binding.userGuideRowView.root.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.HelpSupport_UserGuide)
            ASAPInstanceProvider.getInstance().startKBArticle(requireActivity(), "using-zoho-campaigns-on-your-android-devices")
        }

        binding.faqRowView.root.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.HelpSupport_FAQs)
            // Opens a whole knowledge-base category path rather than a single article.
            ASAPInstanceProvider.getInstance().startKBCategory(requireActivity(), "campaigns/faqs/mobile-edition")
        }

        binding.contactRowView.root.setOnClickListener {
            // Feedback needs a signed-in user. The event is logged only on that path, and other
            // users get a long toast asking them to sign in.
            if(AuthProvider.newInstance(requireContext()).isUserSignedIn()) {
                AppticsEvents.addEvent(ZAEvents.Settings.HelpSupport_ContactUs)
                startActivity(Intent(requireActivity(), FeedbackActivity::class.java))
            }else{
                Toast.makeText(requireContext(), getString(R.string.demo_message_signInToSendFeedback), Toast.LENGTH_LONG).show()
            }
        }

        binding.communityRowView.root.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.HelpSupport_Community)
            ASAPInstanceProvider.getInstance().startCommunity(requireActivity())
        }

        binding.twitterRowView.root.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.HelpSupport_Twitter)
            val twitter = Intent(Intent.ACTION_VIEW)
            twitter.data = Uri.parse("https://www.twitter.com/ExampleMailer")
            // resolveActivity checks that some app can handle the VIEW intent before starting it.
            // That avoids ActivityNotFoundException and lets a toast be shown instead.
            if (twitter.resolveActivity(requireContext().packageManager) != null) {
                // The chooser lets the user pick which app opens the link.
                val chooser = Intent.createChooser(twitter, "Location")
                startActivity(chooser)
            } else {
                Toast.makeText(root.context, root.context.getString(R.string.campaign_detailsview_advanced_unableToOpenUrl), Toast.LENGTH_LONG).show()
            }

        }

        binding.privacyPolicyRowView.root.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.HelpSupport_PrivacyPolicy)
            BrowserPreferenceHelper.openUrl("https://www.mailer.example/privacy.html",root.context)
        }

        binding.termServiceRowView.root.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.HelpSupport_TermsOfService)
            BrowserPreferenceHelper.openUrl("https://www.mailer.example/terms.html",root.context)
        }

        binding.licenseRowView.root.setOnClickListener {
            // This row logs no analytics event and opens LicenseActivity directly.
            startActivity(Intent(root.context,LicenseActivity::class.java))
        }
        binding.rateUsRowView.root.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.HelpSupport_RateUs)
            // Unlike the twitter row, this one does not check resolveActivity first. It starts the
            // market: intent and catches ActivityNotFoundException when no store app can handle
            // it.
            try {
                startActivity(Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + requireActivity().packageName)
                ))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(root.context, root.context.getString(R.string.campaign_detailsview_advanced_unableToOpenUrl), Toast.LENGTH_LONG).show()
            }
        }
    }
}
