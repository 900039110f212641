/*
 * Shows the link attached to a button or image component and lets the user choose a URL, email or
 * phone target, edit the current one, or unlink it. onCreate reads href, target and caller from
 * the arguments and derives the starting configuration type; onActivityCreated wires the click
 * listeners, seeds the shared href LiveData with the current values and then observes it. Each
 * value posted there is copied into the button or image shared view model, chosen by caller, and
 * setNewHrefChanges redraws the option rows. Unlinking clears href and runs hideEditConfiguration,
 * which animates the edit card away and the option row back in. The host activity must implement
 * Listener.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.common

import android.animation.ValueAnimator
import android.content.Context
import android.net.MailTo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentHrefBinding
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.ButtonEditorSharedViewModel
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.HrefConfigurationFragment.ConfigurationType as HrefConfigurationType
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.getHrefConfigurationType
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.imagecomponent.ImageComponentSharedViewModel

class HrefFragment : BaseFragment() {

    private lateinit var href: String
    private lateinit var caller: String
    /**
     * Stays "_blank" when the arguments hold no target, for example when newInstance was given a
     * null target.
     */
    private var target: String = "_blank"
    private var listener: Listener? = null
    private var _binding: FragmentHrefBinding? = null
    /**
     * Starts from getHrefConfigurationType(href) in onCreate and is reassigned by
     * setNewHrefChanges. It picks which rows are measured, which edit event is logged, and what
     * type is passed to the listener.
     */
    internal lateinit var currentConfigurationType : HrefConfigurationType

    private val hrefSharedViewModel: HrefSharedViewModel by activityViewModels()

    private val buttonSharedViewModel: ButtonEditorSharedViewModel by activityViewModels()

    private val imageSharedViewModel: ImageComponentSharedViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    internal val binding
        get() = _binding!!

    /**
     * Target heights for the expand animation in hideEditConfiguration, captured on the first
     * pre-draw; both stay 0 until then.
     */
    internal var optionRowHeight : Int = 0
    internal var dividerHeight: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // href and caller must be present in the arguments, because both lateinit fields are read
        // later; newInstance always writes both.
        requireArguments().let { arguments ->
            arguments.getString("href")?.let {
                href = it
            }
            arguments.getString("target")?.let {
                target = it
            }
            arguments.getString(CALLER)?.let {
                caller = it
            }
        }
        currentConfigurationType = getHrefConfigurationType(href)
        DebugUtil.logD("$href === ${currentConfigurationType.name}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHrefBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Measure a still-visible option row and divider so hidden ones can be animated back to that size
        binding.root.doOnPreDraw {
            // The row and divider for the current type are hidden, so a row that is still shown is
            // measured instead. URL uses the email row and the email–phone divider; EMAIL and
            // PHONE use the URL row and the URL–email divider.
            when(currentConfigurationType) {
                HrefConfigurationType.URL -> {
                    optionRowHeight = binding.emailConstraintLayout.measuredHeight
                    dividerHeight = binding.emailPhoneSeparator.measuredHeight
                }
                HrefConfigurationType.EMAIL -> {
                    optionRowHeight = binding.urlConstraintLayout.measuredHeight
                    dividerHeight = binding.urlEmailSeparator.measuredHeight
                }
                HrefConfigurationType.PHONE -> {
                    optionRowHeight = binding.urlConstraintLayout.measuredHeight
                    dividerHeight = binding.urlEmailSeparator.measuredHeight
                }
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at attach time if the host does not implement Listener, so the listener calls
        // later never go to a missing host.
        if (context is Listener) listener = context else throw RuntimeException("$context must implement Listener")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setListeners()
        // Seeding before observing hands the observer the starting href once the view lifecycle is
        // active, which draws the first state. The false flag marks the component as not edited
        // yet.
        hrefSharedViewModel.buttonHrefChangedLiveData.value = Triple(href, target, false)
        hrefSharedViewModel.buttonHrefChangedLiveData.observe(viewLifecycleOwner, hrefChangedObserver)
    }

    /**
     * Values are Triple(href, target, edited). The third part is forwarded to the caller's
     * isEditedLiveData.
     */
    val hrefChangedObserver = Observer<Triple<String, String, Boolean>> {
        DebugUtil.logD("observer = ${it?.toString()}")
        it?.let {
            DebugUtil.logD("inside it observer")
            href = it.first
            target = it.second
            // Any caller other than BUTTON takes the image branch. If imageData is null, the href
            // and target writes there are skipped.
            if(caller == BUTTON) {
                buttonSharedViewModel.isEditedLiveData.value = it.third
                buttonSharedViewModel.buttonOptions.hrefValue = href
                buttonSharedViewModel.buttonOptions.window = target
            } else {
                imageSharedViewModel.isEditedLiveData.value = it.third
                imageSharedViewModel.imageData?.href = href
                imageSharedViewModel.imageData?.target = target
            }
            setNewHrefChanges()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        DebugUtil.logD("Href fragment view destroyed")
    }

    override fun onDetach() {
        super.onDetach()
        DebugUtil.logD("Href fragment detached")
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugUtil.logD("Href fragment destroyed")
        // Detaches the observer from the shared LiveData when the fragment itself is destroyed.
        hrefSharedViewModel.buttonHrefChangedLiveData.removeObserver(hrefChangedObserver)
    }

    /**
     * Used while the edit card is shown, so the dimmed option rows cannot start a new
     * configuration.
     */
    private fun removeOptionClickListeners() {
        binding.configureOptionsCardView.apply {
            isClickable = false
        }
        binding.urlConstraintLayout.isClickable = false
        binding.emailConstraintLayout.isClickable = false
        binding.phoneConstraintLayout.isClickable = false
        binding.urlConstraintLayout.setOnClickListener(null)
        binding.emailConstraintLayout.setOnClickListener(null)
        binding.phoneConstraintLayout.setOnClickListener(null)
    }

    private fun setOptionClickListeners() {
        binding.configureOptionsCardView.apply {
            isClickable = true
        }
        binding.urlConstraintLayout.isClickable = true
        binding.emailConstraintLayout.isClickable = true
        binding.phoneConstraintLayout.isClickable = true
        binding.urlConstraintLayout.setOnClickListener {
            // The analytics event depends on caller; the same pattern repeats for the email and
            // phone rows.
            val event = if(caller == BUTTON) ZAEvents.CreateCampaign.ButtonEditor_AddLink else ZAEvents.CreateCampaign.ImageEditor_AddLink
            AppticsEvents.addEvent(event)
            openConfigurationFragment(HrefConfigurationType.URL)
        }
        binding.emailConstraintLayout.setOnClickListener {
            val event = if(caller == BUTTON) ZAEvents.CreateCampaign.ButtonEditor_AddEmail else ZAEvents.CreateCampaign.ImageEditor_AddEmail
            AppticsEvents.addEvent(event)
            openConfigurationFragment(HrefConfigurationType.EMAIL)
        }
        binding.phoneConstraintLayout.setOnClickListener {
            val event = if(caller == BUTTON) ZAEvents.CreateCampaign.ButtonEditor_AddPhone else ZAEvents.CreateCampaign.ImageEditor_AddPhone
            AppticsEvents.addEvent(event)
            openConfigurationFragment(HrefConfigurationType.PHONE)
        }
    }

    /**
     * An empty href collapses the edit card with no row to restore. Otherwise the options are
     * dimmed and the type is chosen in this order: mailto first, then the "tel:" prefix, and
     * anything else counts as a URL.
     */
    private fun setNewHrefChanges() {
        if(href.isEmpty()) {
            hideEditConfiguration()
            return
        }
        setAlphaForOptions()
        when {
            MailTo.isMailTo(href) -> {
                currentConfigurationType = HrefConfigurationType.EMAIL
                MailTo.parse(href).run {
                    setEmailAsCurrentConfiguration(this)
                    // The card is only shown when it is GONE, so a repeated update refreshes the
                    // text without hiding the rows again.
                    if(binding.editConfigurationCardView.visibility == View.GONE) showEditConfiguration(binding.emailConstraintLayout, binding.emailPhoneSeparator)
                }
            }

            href.startsWith("tel:") -> {
                currentConfigurationType = HrefConfigurationType.PHONE
                // Removes every "tel:" occurrence, not only the prefix; "tel:5551234" displays as
                // "5551234".
                setPhoneAsCurrentConfiguration(href.replace("tel:", ""))
                if(binding.editConfigurationCardView.visibility == View.GONE) showEditConfiguration(binding.phoneConstraintLayout, binding.emailPhoneSeparator)
            }

            else -> {
                currentConfigurationType = HrefConfigurationType.URL
                setUrlAsCurrentConfiguration(href, target)
                if(binding.editConfigurationCardView.visibility == View.GONE) showEditConfiguration(binding.urlConstraintLayout, binding.urlEmailSeparator)
            }
        }
    }

    private fun setListeners() {
        // Logs an edit event for the current type, then hands the type, href and target to the
        // host to open the editor.
        binding.editConfigurationCardView.setOnClickListener {
            when(currentConfigurationType) {
                HrefConfigurationType.URL -> {
                    val event = if(caller == BUTTON) ZAEvents.CreateCampaign.ButtonEditor_EditLink else ZAEvents.CreateCampaign.ImageEditor_EditLink
                    AppticsEvents.addEvent(event)
                }
                HrefConfigurationType.EMAIL -> {
                    val event = if(caller == BUTTON) ZAEvents.CreateCampaign.ButtonEditor_EditEmail else ZAEvents.CreateCampaign.ImageEditor_EditEmail
                    AppticsEvents.addEvent(event)
                }
                HrefConfigurationType.PHONE -> {
                    val event = if(caller == BUTTON) ZAEvents.CreateCampaign.ButtonEditor_EditPhone else ZAEvents.CreateCampaign.ImageEditor_EditPhone
                    AppticsEvents.addEvent(event)
                }
            }

            listener?.onEditConfigurationClicked(currentConfigurationType, href, target)
        }

        setOptionClickListeners()

        // The row to bring back is chosen from href before it is cleared, so the clear must stay
        // after the hideEditConfiguration call. The caller's model is marked edited and given the
        // empty href, and target is left as it was.
        binding.unLinkButton.setOnClickListener {
            val event = if(caller == BUTTON) ZAEvents.CreateCampaign.ButtonEditor_UnLink else ZAEvents.CreateCampaign.ImageEditor_UnLink
            AppticsEvents.addEvent(event)
            resetAlphaForOptions()
            when {
                MailTo.isMailTo(href) -> hideEditConfiguration(binding.emailConstraintLayout, binding.emailPhoneSeparator)
                href.startsWith("tel:") -> hideEditConfiguration(binding.phoneConstraintLayout, binding.emailPhoneSeparator)
                else -> hideEditConfiguration(binding.urlConstraintLayout, binding.urlEmailSeparator)
            }
            // The href is cleared locally and in the shared model of the caller.
            href = ""
            if(caller == BUTTON) {
                buttonSharedViewModel.isEditedLiveData.value = true
                buttonSharedViewModel.buttonOptions.hrefValue = href
                buttonSharedViewModel.buttonOptions.window = target
            } else {
                imageSharedViewModel.isEditedLiveData.value = true
                imageSharedViewModel.imageData?.href = href
                imageSharedViewModel.imageData?.target = target
            }
        }
    }

    private fun openConfigurationFragment(configurationType: HrefConfigurationType) {
        listener?.onConfigurationOptionClicked(configurationType)
    }

    /**
     * The default of 0.5 dims all three rows; resetAlphaForOptions restores them to full opacity.
     */
    private fun setAlphaForOptions(alpha: Float = .5f) {
        binding.urlConstraintLayout.alpha = alpha
        binding.emailConstraintLayout.alpha = alpha
        binding.phoneConstraintLayout.alpha = alpha
    }

    private fun resetAlphaForOptions() {
        binding.urlConstraintLayout.alpha = 1f
        binding.emailConstraintLayout.alpha = 1f
        binding.phoneConstraintLayout.alpha = 1f
    }

    private fun setEmailAsCurrentConfiguration(mailTo: MailTo) {
        binding.editConfigureTextView.text = getString(R.string.template_text_links_label_editEmail)
        // Shows the recipient from the parsed mailto. The subject line appears only when the
        // subject is non-empty.
        binding.valueTextView.text = mailTo.to
        if (mailTo.subject.isNotNullOrEmpty()) {
            binding.secondaryValueTextView.text = mailTo.subject
            binding.secondaryValueTextView.visible()
        } else {
            binding.secondaryValueTextView.gone()
        }
        binding.editConfigurationImageView.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_configure_email
            )
        )
        binding.emailConstraintLayout.gone()
        binding.emailPhoneSeparator.gone()
        // Hiding the email row and the email–phone divider keeps the current choice out of the
        // list, and the remaining rows stay dimmed.
        setAlphaForOptions()
    }

    private fun setPhoneAsCurrentConfiguration(phoneNumber: String) {
        binding.editConfigureTextView.text = getString(R.string.template_text_links_label_editPhone)
        binding.valueTextView.text = phoneNumber
        binding.editConfigurationImageView.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_configure_phone
            )
        )
        binding.secondaryValueTextView.gone()
        binding.phoneConstraintLayout.gone()
        binding.emailPhoneSeparator.gone()
        setAlphaForOptions()
    }

    private fun setUrlAsCurrentConfiguration(url: String, target: String) {
        binding.editConfigureTextView.text = getString(R.string.template_text_links_label_editUrl)
        binding.valueTextView.text = url
        // "_blank" is shown as "New Window"; any other target value is shown as "Same Window".
        binding.secondaryValueTextView.text = if(target == "_blank") "New Window" else "Same Window"

        binding.secondaryValueTextView.visible()
        binding.editConfigurationImageView.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_configure_url
            )
        )

        binding.urlConstraintLayout.gone()
        binding.urlEmailSeparator.gone()
        setAlphaForOptions()
    }

    /**
     * Turns option taps off, reveals the edit card and unlink button, and hides the row and
     * divider that match the current type.
     */
    private fun showEditConfiguration(optionView: ConstraintLayout, dividerView: View) {
        removeOptionClickListeners()
        binding.editConfigurationCardView.run {
            visible()
        }
        binding.unLinkButton.run {
            visible()
        }
        optionView.gone()
        dividerView.gone()
    }

    private fun hideEditConfiguration(optionView: ConstraintLayout? = null, dividerView: View? = null) {
        setOptionClickListeners()
        // Sums the top margins of the edit card and the unlink button. The options card slides up
        // by this amount as the views above it collapse; with margins 16 and 8 the total is 24 px.
        val topMargin = binding.editConfigurationCardView.layoutParams.let { params ->
            params as ViewGroup.MarginLayoutParams
            params.topMargin
        } + binding.unLinkButton.layoutParams.let { params ->
            params as ViewGroup.MarginLayoutParams
            params.topMargin
        }
        var viewShowed = false
        // Measured sizes are captured before the animation starts and drive the shrink. The
        // original layoutParams heights are saved so they can be put back at the end.
        val cardHeight = binding.editConfigurationCardView.measuredHeight
        val unlinkHeight = binding.unLinkButton.measuredHeight
        val cardLayoutHeight = binding.editConfigurationCardView.layoutParams.height
        val unlinkLayoutHeight = binding.unLinkButton.layoutParams.height
        // Collapse the edit card and unlink button while expanding the option row back in
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                // The view may be destroyed while the animation still runs.
                if(_binding == null) return@addUpdateListener
                // The option row and divider are made visible once, after 10% progress, guarded by
                // viewShowed.
                if(animatedFraction > .1f && !viewShowed) {
                    optionView?.visible()
                    dividerView?.visible()
                    viewShowed = true
                }
                binding.editConfigurationCardView.apply {
                    layoutParams = layoutParams.apply {
                        // While animating, the layoutParams heights hold fixed pixel values rather
                        // than the layout's original sizing.
                        height = ((1f - animatedFraction) * cardHeight).toInt()
                    }
                }
                binding.unLinkButton.apply {
                    layoutParams = layoutParams.apply {
                        height = ((1f - animatedFraction) * unlinkHeight).toInt()
                    }
                }
                optionView?.apply {
                    layoutParams = layoutParams.apply {
                        height = (animatedFraction * optionRowHeight).toInt()
                    }
                }
                dividerView?.apply {
                    layoutParams = layoutParams.apply {
                        height = (animatedFraction * dividerHeight).toInt()
                    }
                }
                // With the 24 px example, fraction 0.5 gives translationY -12.
                binding.configureOptionsCardView.translationY =  -topMargin * animatedFraction
                // Near the end the collapsed views are hidden, their original heights are restored
                // so a later showEditConfiguration lays them out normally, and the translation is
                // cleared.
                if(animatedFraction > .99f) {
                    binding.editConfigurationCardView.gone()
                    binding.unLinkButton.gone()
                    binding.editConfigurationCardView.layoutParams = binding.editConfigurationCardView.layoutParams.apply { height = cardLayoutHeight }
                    binding.unLinkButton.layoutParams = binding.unLinkButton.layoutParams.apply { height = unlinkLayoutHeight }
                    binding.configureOptionsCardView.translationY = 0f
                }
            }
        }
        animator.start()
    }

    companion object {
        private const val CALLER = "caller"

        const val BUTTON = "button"
        const val IMAGE = "image"

        /**
         * caller defaults to BUTTON. A null target is stored as null, and onCreate then keeps the
         * "_blank" default.
         */
        fun newInstance(href: String, target: String?, caller: String = BUTTON): HrefFragment {
            val fragment = HrefFragment()
            val args = Bundle()
            args.putString("href", href)
            args.putString("target", target)
            args.putString(CALLER, caller)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The host implements both callbacks. One opens a new configuration of the chosen type; the
     * other edits the current one using its href and target.
     */
    interface Listener : FragmentInteractionListener {
        fun onConfigurationOptionClicked(configurationType: HrefConfigurationType)
        fun onEditConfigurationClicked(currentConfigurationType : HrefConfigurationType, hrefValue: String, target : String)
    }
}
