/*
 * Collects a link destination as a web URL, an email address with an optional subject, or a phone
 * number, and returns it to the host as an href string with a target and an optional title. The
 * factory methods put the starting values in the arguments Bundle, and onCreate reads them back;
 * when no kind is given, the kind is worked out from the href. onActivityCreated then builds the
 * toolbar, shows the fields for that kind, fills in the starting values and only after that adds
 * the text watcher. The Done action validates the input, formats the href and hands it to the
 * Listener that the host activity must implement. Merge tags come in either through the
 * activity-scoped MergeTagSelectionViewModel or through insertMergeTags, and both add the tag text
 * to the end of the main field.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent

import android.content.Context
import android.net.MailTo
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.CampaignTextWatcher
import com.zoho.campaigns.databinding.FragmentHrefConfigurationBinding
import com.zoho.campaigns.domain.campaign.model.MergeTag
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.enable
import com.zoho.campaigns.ktextensions.hideKeyboard
import com.zoho.campaigns.ktextensions.showKeyboard
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.mergetags.MergeTagSelectionViewModel

/**
 * The host activity has to implement Listener, because every result and every merge-tag request
 * goes through that callback and not through a fragment result.
 */
class HrefConfigurationFragment : BaseDialogFragment() {

    private var _binding: FragmentHrefConfigurationBinding? = null

    /**
     * Non-null access to _binding; reading it before onCreateView has inflated the layout throws a
     * NullPointerException.
     */
    private val binding: FragmentHrefConfigurationBinding
        get() = _binding!!

    /**
     * Held only between onAttach and onDetach, so calls made through listener?. after detaching do
     * nothing.
     */
    private var listener: Listener? = null
    /**
     * Assigned in initToolbar. The text watcher later shows or hides this item as the input
     * becomes valid or invalid, so initToolbar has to run before any text change reaches the
     * watcher.
     */
    private lateinit var doneMenuItem: MenuItem
    /**
     * Set in onCreate, either from the CONFIGURATION_TYPE argument or from the href, and read by
     * every later setup step to choose hint, input type, validation and href format.
     */
    private lateinit var configurationType: ConfigurationType

    /**
     * Scoped to the activity, so a merge tag picked on another screen of the same activity shows
     * up here through selectedMergeTagLiveData.
     */
    private val mergeTagSelectionViewModel: MergeTagSelectionViewModel by activityViewModels()

    private var title: String? = null
    private var href: String? = null
    /**
     * Either "_blank" (new window) or "_self" (same window); the target button group and
     * initValues convert between this value and the checked button.
     */
    private var target: String = "_blank"
    /**
     * Only CALLER_TEXT shows the title field and passes a title back; any other value, such as
     * CALLER_BUTTON, returns a null title.
     */
    private var caller: String = CALLER_TEXT

    companion object {

        /**
         * Bundle keys shared by the factory methods and onCreate.
         */
        const val HREF = "href"
        const val TARGET = "target"
        const val TITLE = "title"
        const val CONFIGURATION_TYPE = "configuration_type"

        private const val CALLER = "caller"
        const val CALLER_TEXT = "text"
        const val CALLER_BUTTON = "button"

        /**
         * Edits an existing href. CONFIGURATION_TYPE is left out, so onCreate infers the kind from
         * the href itself.
         */
        fun newInstance(
            href: String? = null,
            target: String? = null,
            caller: String = CALLER_TEXT
        ): HrefConfigurationFragment =
            HrefConfigurationFragment().apply {
                val args = Bundle()
                args.putString(HREF, href)
                args.putString(TARGET, target)
                args.putString(CALLER, caller)
                arguments = args
            }

        fun newInstance(
            href: String? = null,
            target: String? = null,
            title: String? = null,
            caller: String = CALLER_TEXT
        ): HrefConfigurationFragment =
            HrefConfigurationFragment().apply {
                val args = Bundle()
                args.putString(HREF, href)
                args.putString(TARGET, target)
                args.putString(TITLE, title)
                args.putString(CALLER, caller)
                arguments = args
            }

        /**
         * Starts an empty entry of a fixed kind; with no href, initValues leaves the main field
         * empty.
         */
        fun newInstance(
            configurationType: ConfigurationType,
            caller: String = CALLER_TEXT
        ): HrefConfigurationFragment =
            HrefConfigurationFragment().apply {
                val args = Bundle()
                args.putString(CONFIGURATION_TYPE, configurationType.name)
                args.putString(CALLER, caller)
                arguments = args
            }

        fun newInstance(
            configurationType: ConfigurationType,
            title: String? = null,
            caller: String = CALLER_TEXT
        ): HrefConfigurationFragment =
            HrefConfigurationFragment().apply {
                val args = Bundle()
                args.putString(CONFIGURATION_TYPE, configurationType.name)
                args.putString(CALLER, caller)
                args.putString(TITLE, title)
                arguments = args
            }
    }

    /**
     * Each kind selects the keyboard type, the validator, the toolbar title and hint, and the href
     * format: the text as typed, a mailto string, or "tel:" plus the number.
     */
    enum class ConfigurationType {
        URL,
        EMAIL,
        PHONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            href = it.getString(HREF)
            // A key that was stored with a null value also yields the default, so
            // newInstance(href, target = null) ends up with target "_blank".
            target = it.getString(TARGET, "_blank")
            title = it.getString(TITLE)
            // valueOf needs the exact enum name, which is how the factories store it with
            // configurationType.name.
            it.getString(CONFIGURATION_TYPE)
                ?.let { type -> configurationType = ConfigurationType.valueOf(type) }
            caller = it.getString(CALLER, CALLER_TEXT)
        }
        // Used only when the arguments carried no type; this is the case for the href-based
        // factories.
        if (!this::configurationType.isInitialized) configurationType = getHrefConfigurationType(href)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHrefConfigurationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        // Adds the top system inset to the app bar and the bottom inset to the content, so the
        // toolbar clears the status bar and the fields clear the bottom system area.
        binding.appBarLayout.doOnApplyWindowInsets { view, windowInsets ->
            view.setPadding(
                view.paddingLeft,
                windowInsets.systemWindowInsetTop,
                view.paddingRight,
                view.paddingBottom
            )
            binding.contentConstraintLayout.setPadding(
                binding.contentConstraintLayout.paddingLeft,
                binding.contentConstraintLayout.paddingTop,
                binding.contentConstraintLayout.paddingRight,
                windowInsets.systemWindowInsetBottom
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at once if the host can't receive results, rather than dropping them without
        // notice later.
        if (context is Listener) listener = context else throw RuntimeException("$context must implement Listener")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initViews sets doneMenuItem, and initConfigurationViews decides which fields are
        // visible. initValues fills text before initWatchers runs, so prefilled values are not
        // validated and no error appears on open.
        initViews()
        initConfigurationViews()
        initValues()
        initWatchers()
        binding.configTextInputEditText.showKeyboard()
        // The observer is tied to viewLifecycleOwner, so it goes away with the view and not with
        // the fragment.
        mergeTagSelectionViewModel.selectedMergeTagLiveData.observe(
            viewLifecycleOwner,
            mergeTagObserver
        )
    }

    private fun initWatchers() {
        binding.configTextInputEditText.addTextChangedListener(object : CampaignTextWatcher() {
            override fun afterTextChanged(p0: Editable?) {
                super.afterTextChanged(p0)
                // Empty text only clears the error and leaves the Done item as it was. Non-empty
                // text is trimmed and checked for the current kind.
                if (p0 != null && p0.isNotEmpty()) {
                    val text = binding.configTextInputEditText.text.toString().trim()
                    when (configurationType) {
                        // URL text goes through no validator, so any non-empty input shows Done.
                        ConfigurationType.URL -> {
                            doneMenuItem.isVisible = true
                            binding.configTextInputLayout.error = ""
                        }
                        ConfigurationType.EMAIL -> {
                            if (validateEmail(text)) {
                                doneMenuItem.isVisible = true
                                binding.configTextInputLayout.error = ""
                            } else {
                                doneMenuItem.isVisible = false
                                binding.configTextInputLayout.error =
                                    getString(R.string.template_error_message_invalidEmail)
                            }
                        }
                        ConfigurationType.PHONE -> {
                            if (validatePhone(text)) {
                                doneMenuItem.isVisible = true
                                binding.configTextInputLayout.error = ""
                            } else {
                                doneMenuItem.isVisible = false
                                binding.configTextInputLayout.error =
                                    getString(R.string.template_error_message_invalidPhone)
                            }
                        }
                    }
                } else {
                    binding.configTextInputLayout.error = ""
                }
            }
        })
    }

    private fun initViews() {
        initToolbar()
        binding.nestedScrollView.attachAppBarLayout(binding.appBarLayout)
        // Reacts only to the button being checked and ignores unchecks. The new-window button maps
        // to "_blank", and any other checked button maps to "_self".
        binding.targetButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) target = if (checkedId == R.id.newWindowButton) "_blank" else "_self"
        }
    }

    private fun initToolbar() {
        binding.toolbar.inflateMenu(R.menu.menu_done)
        doneMenuItem = binding.toolbar.menu.findItem(R.id.done)
        doneMenuItem.enable()

        binding.toolbar.title = getString(
            when (configurationType) {
                ConfigurationType.URL -> R.string.template_text_links_label_url
                ConfigurationType.EMAIL -> R.string.template_editlink_label_emailAddress
                ConfigurationType.PHONE -> R.string.subscriber_label_phone
            }
        )
        binding.toolbar.setNavigationOnClickListener {
            ViewUtils.hideKeyboard(activity)
            navigateBack()
        }
        binding.toolbar.setOnMenuItemClickListener {
            // canHrefize stays false when validation fails; the error is then shown and the dialog
            // stays open so the user can correct the input.
            var hrefString = ""
            var canHrefize = false
            when (configurationType) {
                ConfigurationType.URL -> {
                    hrefString = binding.configTextInputEditText.text.toString().trim()
                    canHrefize = true
                }
                ConfigurationType.EMAIL -> {
                    val emailString = binding.configTextInputEditText.text.toString().trim()
                    val subject = binding.subjectTextInputEditText.text.toString().trim()
                    // Validation runs again here because Done may be pressed without a text change
                    // having gone through the watcher.
                    if (validateEmail(emailString)) {
                        hrefString = getMailToFormattedString(emailString, subject)
                        canHrefize = true
                    } else {
                        binding.configTextInputLayout.error =
                            getString(R.string.template_error_message_invalidEmail)
                    }
                }
                ConfigurationType.PHONE -> {
                    val phoneString = binding.configTextInputEditText.text.toString().trim()
                    if (validatePhone(phoneString)) {
                        // For example, "12345" becomes "tel:12345". initValues removes the "tel:"
                        // prefix again when editing.
                        hrefString = "tel:$phoneString"
                        canHrefize = true
                    } else {
                        binding.configTextInputLayout.error =
                            getString(R.string.template_error_message_invalidPhone)
                    }
                }
            }
            if (canHrefize) {
                // The title is sent only for text callers, which matches the title field being
                // visible only for them in initConfigurationViews.
                if (caller.equals(CALLER_TEXT)) {
                    val titleString = binding.titleTextInputEditText.text.toString().trim()
                    listener?.onConfigurationCompleted(hrefString, target, titleString, caller)
                } else {
                    listener?.onConfigurationCompleted(hrefString, target, null, caller)
                }
                binding.configTextInputEditText.hideKeyboard()
                navigateBack()
            }
            // Returns true for any item click, so the toolbar always treats the click as handled.
            return@setOnMenuItemClickListener true
        }
    }

    private fun initConfigurationViews() {
        binding.configTextInputLayout.hint = getString(
            when (configurationType) {
                ConfigurationType.URL -> {
                    // Only the URL kind shows the target choice and the merge-tag end icon; email
                    // shows the subject field instead.
                    binding.configTextInputEditText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                    binding.targetButtonGroup.visible()
                    setMergeTagsAsEndIcon()
                    R.string.template_editlink_label_enterWebUrl
                }
                ConfigurationType.EMAIL -> {
                    binding.configTextInputEditText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    binding.subjectTextInputLayout.visible()
                    R.string.template_editlink_label_emailAddress
                }
                ConfigurationType.PHONE -> {
                    binding.configTextInputEditText.inputType = InputType.TYPE_CLASS_PHONE
                    R.string.subscriber_label_phone
                }
            }
        )
        if (caller.equals(CALLER_TEXT)) binding.titleTextInputLayout.visible()
    }

    private fun setMergeTagsAsEndIcon() {
        binding.configTextInputLayout.apply {
            // custom end icon
            endIconMode = -1
            endIconDrawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_merge_tags)
            setEndIconOnClickListener {
                hideKeyboard()
                // These category names and the "from_href_config" origin go to the host, which
                // decides what to do with the merge-tag request.
                val categories = arrayOf("Predefined", "HeaderFooter", "ListTags", "Comments", "Print", "Custom")
                listener?.onMergeTagsClicked(categories, "from_href_config")
            }
        }
    }

    private fun initValues() {
        href?.let {
            when (configurationType) {
                ConfigurationType.URL -> {
                    binding.configTextInputEditText.setText(it)
                    // Any target other than "_blank" checks the same-window button.
                    if ("_blank" == target) {
                        binding.targetButtonGroup.check(R.id.newWindowButton)
                    } else {
                        binding.targetButtonGroup.check(R.id.sameWindowButton)
                    }
                }
                ConfigurationType.EMAIL -> {
                    // MailTo.parse splits the stored mailto string into recipient and subject, so
                    // each goes back into its own field.
                    val mailTo = MailTo.parse(it)
                    binding.configTextInputEditText.setText(mailTo.to)
                    binding.subjectTextInputEditText.setText(mailTo.subject)
                }
                ConfigurationType.PHONE -> {
                    binding.configTextInputEditText.setText(it.replace("tel:", ""))
                }
            }
        }
        title?.let {
            binding.titleTextInputEditText.setText(it)
        }
    }

    /**
     * A tag is appended to the end of the text, not at the cursor. Resetting the LiveData to null
     * afterwards stops the same tag from being appended again when a new observer receives the
     * last value, because the null case is skipped.
     */
    private val mergeTagObserver = Observer<MergeTag?> {
        if (it != null) {
            binding.configTextInputEditText.append(it.tag)
            mergeTagSelectionViewModel.selectedMergeTagLiveData.value = null
        }
    }

    /**
     * Public entry point the host can call with tags chosen elsewhere; they are appended in list
     * order with no separator.
     */
    fun insertMergeTags(mergeTagList: List<MergeTag>) {
        for (item in mergeTagList) {
            binding.configTextInputEditText.append(item.tag)
        }
    }

    /**
     * Contract the host activity implements to receive the finished href and to open merge-tag
     * selection.
     */
    interface Listener : FragmentInteractionListener {

        /**
         * href is the formatted string (plain URL, mailto or tel:), target is "_blank" or "_self",
         * and title is null unless caller is CALLER_TEXT.
         */
        fun onConfigurationCompleted(
            href: String,
            target: String?,
            title: String?,
            caller: String?
        )

        fun onMergeTagsClicked(allowedCategories: Array<String>, invokedFrom: String)
    }
}
