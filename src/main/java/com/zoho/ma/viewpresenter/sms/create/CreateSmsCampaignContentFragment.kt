/*
 * Edits the text of an SMS campaign: the message body, a template ID, and an optional opt-out
 * label and URL behind a switch. Each edit is written into the UpdatedContent held as
 * contentForPreview in the activity-scoped RecipientSelectionSharedViewModel. Most edits then
 * recompute a weighted length, shown either as n/160 or as a split-SMS row that opens the preview
 * screen. Starting values come from onCampaignDetailChanged, which prefers the preview copy, then
 * the saved content, then the campaign detail from SmsCampaignsSharedViewModel. Done copies every
 * field and calls saveContent; Done, cancel and back all reset contentForPreview to an empty
 * UpdatedContent before popping the back stack.
 */
package com.zoho.ma.viewpresenter.sms.create

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.snackbar.Snackbar
import com.zoho.import_device_contacts.extension.showKeyboard
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.data.sms.create.UpdatedContent
import com.zoho.ma.databinding.FragmentCreateSmsCampaignContentBinding
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.goneIfNot
import com.zoho.ma.ktextensions.isNotNullOrEmpty
import com.zoho.ma.ktextensions.isNullOrEmpty
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.ktextensions.visibleIfNot
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem
import com.zoho.ma.viewpresenter.sms.ui.RecipientSelectionSharedViewModel
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignsSharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.HashMap
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.ceil

/**
 * Requires recipientSharedViewModel.contentForPreview to hold a non-null value before the view is
 * created, since initSwitch and every text watcher read it with !!.
 */
class CreateSmsCampaignContentFragment : BaseFragment() {

    private val TAG = "CreateSmsCampaignConten"
    companion object {
        fun newInstance() = CreateSmsCampaignContentFragment().apply { arguments = Bundle() }
        /**
         * Fragment-result key, sent with an empty bundle when Done saves the content.
         */
        val CONTENT_SAVED = "content saved"
    }

    /**
     * Weights and per-message limits for the length counter. The maps are filled in init the first
     * time the object is accessed.
     */
    object CharacterLimit {
        val withUnicodes: HashMap<String, Int> = HashMap()
        val withoutUnicodes: HashMap<String, Int> = HashMap()
        /**
         * A newline is weighted as two characters. setSplitSmsHandling adds one extra per newline,
         * because the newline already counts once in the string length.
         */
        const val NEW_LINE_BREAK_COUNT = 2
        /**
         * Each $[...]$ personalization tag is weighted as this many characters, whatever its real
         * length.
         */
        const val PERSONALIZE_TAG_CHARACTER_COUNT = 10
        const val EMOJI_CHARACTER_COUNT = 2
        val FIRST_SMS = "FIRST_SMS"
        val SECOND_SMS = "SECOND_SMS"
        val OTHER_SMS = "OTHER_SMS"

        init {
            withUnicodes[FIRST_SMS] = 70
            withUnicodes[SECOND_SMS] = 64
            withUnicodes.put(OTHER_SMS, 67)

            withoutUnicodes[FIRST_SMS] = 160
            withoutUnicodes[SECOND_SMS] = 146
            withoutUnicodes[OTHER_SMS] = 153

        }
    }

    private lateinit var binding: FragmentCreateSmsCampaignContentBinding

    private var unSubscribeCount = 0

    /**
     * Activity-scoped, so contentForPreview and content outlive this fragment and are shared with
     * the activity's other fragments.
     */
    private val recipientSharedViewModel: RecipientSelectionSharedViewModel by activityViewModels()

    private val smsCampaignDetailViewModel: SmsCampaignsSharedViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateSmsCampaignContentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Installs the body field's touch listener, which keeps the scrolling parent from taking
        // over drags that start on the field.
        interceptScrollViewWhenEditTextHasGardetia()
        // Captured by the input filter and its coroutines. It stays true during the one-second
        // window after an insert, so the emoji toast is not repeated within that window.
        var blockToast = false
        // The switch state is set before its listener is attached, so the initial value does not
        // run onUnsubscribeToggled.
        initSwitch()
        binding.splitSmsConstraintLayout.setOnClickListener { onPreviewClicked() }
        binding.toOptOutLabel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Changes the label on the shared preview object in place and recomputes the
                // counter. Unlike the body watcher, it does not call saveContentForPreview.
                val updatedContent = recipientSharedViewModel.contentForPreview.value!!
                updatedContent.unSubscribeText= binding.toOptOutLabel.text.toString()
                setSplitSmsHandling(updatedContent)
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
        // savedInstanceState is passed through so the body text is only overwritten on first
        // creation. The observer runs again each time the detail LiveData changes.
        smsCampaignDetailViewModel.smsCampaignDetail.observe(viewLifecycleOwner) { detail ->
            onCampaignDetailChanged(savedInstanceState, detail)
        }
        // Drops emoji (surrogate and other-symbol characters); the toast is shown at most once a second.
        binding.contentDescroption.filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
            val builder = StringBuilder()
            // Walks the whole source one char at a time. Each half of a surrogate pair has type
            // SURROGATE, so both halves of a supplementary-plane emoji are dropped. OTHER_SYMBOL
            // also covers non-emoji signs such as ©, which are dropped as well.
            for (index in 0 until source!!.length) {
                val character = source[index]
                val type = Character.getType(character)
                val allowedRange = type != Character.SURROGATE.toInt() && type != Character.OTHER_SYMBOL.toInt()
                if (!blockToast) {
                    if (!allowedRange) {
                        val toast = Toast.makeText(requireContext(), "Emoji's are not supported yet", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                    // Launched for any character while not blocked, so the first character of an
                    // insert opens the window. lifecycleScope runs on the immediate main
                    // dispatcher, so blockToast becomes true before the loop moves on. Later
                    // disallowed characters in the window are still removed, but raise no toast.
                    lifecycleScope.launch {
                        blockToast = true
                        delay(1000)
                        blockToast = false

                    }
                }
                if (allowedRange) {
                    builder.append(character)
                }
            }
            // The filtered builder replaces the inserted text. It is returned even when nothing
            // was dropped.
            builder
        })
        binding.campaignListToolbar.setNavigationOnClickListener { onCancelClicked() }
        // Tied to the view lifecycle, so the callback goes away with the view. It consumes back
        // and performs the same reset as onCancelClicked.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // An empty body makes the next onCampaignDetailChanged fall back to the saved
                    // content or the campaign detail.
                    recipientSharedViewModel.saveContentForPreview(UpdatedContent("",null,null,null,null,null))
                    parentFragmentManager.popBackStack()
                }
            })

        binding.campaignListToolbar.setOnMenuItemClickListener(::onMenuItemClicked)
        binding.contentDescroption.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Also fires for the setText calls in onCampaignDetailChanged, so loaded text is
                // written back into the preview object and counted too.
                val updatedContent = recipientSharedViewModel.contentForPreview.value!!
                updatedContent.content = s.toString()
                recipientSharedViewModel.saveContentForPreview(updatedContent)
                setSplitSmsHandling(updatedContent)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.dltTemplateDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Template ID edits are stored but do not affect the counter, so nothing is
                // recomputed here.
                val updatedContent = recipientSharedViewModel.contentForPreview.value!!
                updatedContent.dltTemplateId = s.toString()
                recipientSharedViewModel.saveContentForPreview(updatedContent)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.optOutUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // URL edits are stored, but the counter is not recomputed until the body, the
                // label or the switch changes.
                val updatedContent = recipientSharedViewModel.contentForPreview.value!!
                updatedContent.unSubscribeUrl = s.toString()
                recipientSharedViewModel.saveContentForPreview(updatedContent)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Same reset-and-pop as the back callback.
     */
    private fun onCancelClicked() {
        recipientSharedViewModel.saveContentForPreview(UpdatedContent("",null,null,null,null,null))
        parentFragmentManager.popBackStack()

    }

    /**
     * Chooses the content to show. The preview copy wins if its body is non-empty; otherwise the
     * saved content is used; if that body is also empty, a new object is built from the campaign
     * detail.
     */
    private fun onCampaignDetailChanged(
        bundle: Bundle?,
        detail: SMSCampaignDetailViewItem?
    ) {
        var content = if (recipientSharedViewModel.contentForPreview.value?.content.isNotNullOrEmpty()) recipientSharedViewModel.contentForPreview.value else recipientSharedViewModel.content.value

        if (content?.content.isNullOrEmpty()) {
            content = UpdatedContent(
                detail?.content, detail?.unsubscribeURL, if (detail?.addUnsubscribe != null) {
                    if (detail.addUnsubscribe == "true") {
                        true
                    } else false
                } else {
                    true
                }, detail?.unsubscribeText, recipientSharedViewModel.campaignId,
                detail?.dltTemplateID
            )
            recipientSharedViewModel.saveContentForPreview(content)
        }
        if (content != null) {
            recipientSharedViewModel.saveContentForPreview(content)
        }

        // These setText calls fire the field watchers, which write the same values back into
        // contentForPreview.
        binding.dltTemplateDescription.setText(content?.dltTemplateId ?: "")

        // Runs only on first creation. After a restore, the EditText keeps the text it restored
        // itself.
        if (bundle == null) {
            binding.contentDescroption.requestFocus()
            binding.contentDescroption.setText(content?.content ?: "")
        }

        showKeyboard(requireActivity(), binding.contentDescroption)

        binding.toOptOutLabel.setText(content?.unSubscribeText ?: "")
        binding.optOutUrl.setText(content?.unSubscribeUrl)
        // Passes a fresh copy. When updateContent changes the switch state, onUnsubscribeToggled
        // runs against the shared preview object, not this copy.
        updateContent(
            UpdatedContent(
                content?.content, content?.unSubscribeUrl, content?.addUnsubscribe,
                content?.unSubscribeText, recipientSharedViewModel.campaignId, content?.dltTemplateId
            )
        )
    }

    /**
     * Only the Done item acts, but true is returned for every item, so all menu clicks are
     * consumed. With a non-empty body, Done copies all five fields onto the preview object, stores
     * it with saveContent and signals CONTENT_SAVED. It then resets the preview and pops.
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean {
        if (item.itemId == R.id.done) {
            if (binding.contentDescroption.text.isNullOrEmpty().not()) {
                val updatedContent = recipientSharedViewModel.contentForPreview.value!!
                updatedContent.content = binding.contentDescroption.text.toString()
                updatedContent.unSubscribeText = binding.toOptOutLabel.text.toString()
                updatedContent.dltTemplateId = binding.dltTemplateDescription.text.toString()
                updatedContent.unSubscribeUrl = binding.optOutUrl.text.toString()
                updatedContent.addUnsubscribe = binding.addUnSubscribeSwitch.isChecked
                recipientSharedViewModel.saveContent(updatedContent)
                parentFragmentManager.setFragmentResult(CONTENT_SAVED, bundleOf())
                recipientSharedViewModel.saveContentForPreview(UpdatedContent("",null,null,null,null,null))
                parentFragmentManager.popBackStack()
            } else {
                Snackbar.make(binding.root, "Content can't be empty", Snackbar.LENGTH_SHORT).apply {
                    setTextColor(resources.getColor(R.color.fallback_white))
                    setBackgroundTint(resources.getColor(R.color.sys_tooltip_dark))
                }.show()
            }


        }
        return true
    }

    /**
     * The switch is passed to the listener as well, so onUnsubscribeToggled reads isChecked from
     * it.
     */
    private fun initSwitch() {
        val bind = recipientSharedViewModel.contentForPreview.value!!
        val addUnSubscribeSwitch = binding.addUnSubscribeSwitch
        addUnSubscribeSwitch.isChecked = bind.addUnsubscribe ?: false
        binding.addUnSubscribeSwitch.setOnCheckedChangeListener { buttonView, _ ->
            onUnsubscribeToggled(buttonView, addUnSubscribeSwitch)
        }
    }

    private fun interceptScrollViewWhenEditTextHasGardetia() {
        binding.contentDescroption.setOnTouchListener { view, motionEvent ->
            onContentTouch(view, motionEvent)
        }
    }

    /**
     * While a gesture is on the body field, the parent is barred from intercepting touches; the
     * bar is lifted on ACTION_UP, so dragging scrolls the text rather than the outer view.
     * Returning false leaves the event to the EditText's own handling.
     */
    private fun onContentTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (view.id) {

            binding.contentDescroption.id -> {
                view.parent.requestDisallowInterceptTouchEvent(true)
                when (motionEvent.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return false
    }

    /**
     * Computes a weighted length of the body plus the opt-out text, then shows it as n/160, or
     * shows the split-SMS row when the length exceeds 160. Called from the body, label and switch
     * handlers and from updateContent.
     */
    private fun setSplitSmsHandling(updatedContent: UpdatedContent) {
        val mapper: HashMap<String, Int> = HashMap()
        // Matches each $[...]$ tag lazily, so "$[a]$ $[b]$" gives two matches rather than one.
        val p =
            Pattern.compile("\\\$" + "\\[" + "(.*?)" + "]" + "\\\$")
        val pContainsSpecialCharPupCombinations =
            Pattern.compile("$" + "[a-zA-Z0-9\n-]+" + "$")
        val pline =
            Pattern.compile("\n", Pattern.DOTALL)

        var splitSMSText = 0
        // With an empty body field, only the opt-out label and URL lengths count, and only when
        // the switch is on.
        if (binding.contentDescroption.length() == 0) {
            CharacterLimit.withoutUnicodes[CharacterLimit.FIRST_SMS]
            if (updatedContent.addUnsubscribe == true) {
                splitSMSText = (updatedContent.unSubscribeUrl?.length ?: 0) + (updatedContent.unSubscribeText?.length ?: 0)
            }
        } else {
            // Reads the body from updatedContent.content, which must be non-null whenever the
            // field is non-empty.
            val m = p.matcher(updatedContent.content)
            var lenOfPtag = 0
            var countOfPtag = 0
            while (m.find()) {
                val count = m.end() - m.start()
                lenOfPtag += count
                countOfPtag++
            }
            val m2: Matcher = pContainsSpecialCharPupCombinations.matcher(updatedContent.content)

            val m3: Matcher = pline.matcher(updatedContent.content)
            var countOfLineBreak = 0
            while (m3.find()) {
                countOfLineBreak += 1
            }

            // Equals countOfLineBreak. Each newline already counts once in the length, so one more
            // is added to reach its weight of two.
            val lenOfLineBreak = countOfLineBreak * CharacterLimit.NEW_LINE_BREAK_COUNT - countOfLineBreak
            // Each personalization tag counts as a fixed number of characters instead of its own length
            var totalLength = (updatedContent.content?.length ?: 0) +
                (countOfPtag * CharacterLimit.PERSONALIZE_TAG_CHARACTER_COUNT - lenOfPtag) + lenOfLineBreak
            // The opt-out URL and label count in full only when the switch is on. Example: the
            // body "Hi $[name]$\nBye" has length 15. One 8-char tag adds 10 - 8 = 2 and one
            // newline adds 1, giving 18. With the switch on, a 20-char URL and a 10-char label
            // make it 48.
            if (updatedContent.addUnsubscribe == true) {
                totalLength = (updatedContent.unSubscribeUrl?.length ?: 0) + (updatedContent.unSubscribeText?.length ?: 0) + totalLength
            }

            var smsLimit = if (totalLength > (CharacterLimit.withoutUnicodes[CharacterLimit.FIRST_SMS] ?: 0)) {
                CharacterLimit.withoutUnicodes[CharacterLimit.OTHER_SMS] ?: 0
            } else {
                CharacterLimit.withoutUnicodes[CharacterLimit.FIRST_SMS] ?: 0
            }
            val numberOfSmsCount = ceil((totalLength / smsLimit).toDouble()).toInt()
            if (numberOfSmsCount == 2) {
                smsLimit = CharacterLimit.withoutUnicodes[CharacterLimit.SECOND_SMS]!!
            }
            // The value shown is totalLength itself; the limits chosen above do not change it.
            splitSMSText = totalLength
        }

        // A length of 161 or more shows the split-SMS row, which opens the preview when tapped. A
        // length of 18 shows "18/160" and hides the row.
        if (splitSMSText > 160) {
            binding.splitSmsConstraintLayout.visible()
            binding.contentLengthTextView.goneIfNot()
        } else {
            binding.contentLengthTextView.visibleIfNot()
            binding.contentLengthTextView.text = "$splitSMSText/160"
            binding.splitSmsConstraintLayout.gone()
        }
    }

    /**
     * Applies loaded content to the switch and the opt-out fields, then recomputes the counter.
     * The opt-out fields are shown only when the switch is on and the URL is non-empty. In that
     * case unSubscribeText must be non-null, or the !! throws.
     */
    private fun updateContent(updatedContent: UpdatedContent) {
        // Changing isChecked here fires onUnsubscribeToggled whenever the state differs.
        binding.addUnSubscribeSwitch.isChecked = updatedContent.addUnsubscribe ?: false
        if (updatedContent.addUnsubscribe == true) {
            if (updatedContent.unSubscribeUrl.isNotNullOrEmpty()) {
                unSubscribeCount = updatedContent.unSubscribeText!!.length + updatedContent.unSubscribeUrl!!.length
                binding.optOutUrl.visible()
                binding.toOptOutLabel.visible()
                binding.toOptOutLabel.setText(updatedContent.unSubscribeText)
                binding.optOutUrl.setText(updatedContent.unSubscribeUrl)
            } else {
                binding.optOutUrl.gone()
                binding.toOptOutLabel.gone()
            }
        } else {
            binding.optOutUrl.gone()
            binding.toOptOutLabel.gone()
        }
        setSplitSmsHandling(updatedContent)
    }

    /**
     * Runs on every switch change. It stores the new state and the current label text in the
     * preview object and recomputes the counter. It then shows or hides the opt-out fields with
     * the same rule as updateContent.
     */
    private fun onUnsubscribeToggled(
        buttonView: CompoundButton,
        switch: MaterialSwitch
    ) {
        val updatedContent = recipientSharedViewModel.contentForPreview.value!!

        updatedContent.addUnsubscribe = switch.isChecked
        updatedContent.unSubscribeText= binding.toOptOutLabel.text.toString()
        recipientSharedViewModel.saveContentForPreview(updatedContent)
        setSplitSmsHandling(updatedContent)
        if (updatedContent.addUnsubscribe == true) {

            if (updatedContent.unSubscribeUrl.isNotNullOrEmpty()) {
                binding.optOutUrl.visible()
                binding.toOptOutLabel.visible()
                // These setText calls fire the URL and label watchers again with the same values,
                // so the label watcher recomputes the counter once more.
                binding.optOutUrl.setText(updatedContent.unSubscribeUrl)
                binding.toOptOutLabel.setText(updatedContent.unSubscribeText)
            } else {
                binding.optOutUrl.gone()
                binding.toOptOutLabel.gone()
            }
        } else {
            binding.optOutUrl.gone()
            binding.toOptOutLabel.gone()

        }
    }

    /**
     * The keyboard is hidden first so it is not left open over the preview destination.
     */
    private fun onPreviewClicked() {
        hideKeyBoard()
        findNavController().navigate(NavGraphDirections.smsPreviewFragment())
    }

    private fun hideKeyBoard() {
        val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocusedView = requireActivity().currentFocus
        inputManager.hideSoftInputFromWindow(currentFocusedView?.windowToken, 0)
    }

    /**
     * Puts the top system inset on the app bar and the bottom inset on constraintLayout4, keeping
     * their other paddings. Each call overwrites that one side instead of adding to it, so
     * repeated inset passes do not stack up.
     */
    private fun setInsets(view: View, windowInsets: WindowInsets, initialPadding: InitialPadding) {
        binding.createCampaignAppBarLayout.setPadding(
            binding.createCampaignAppBarLayout.paddingLeft,
            windowInsets.systemWindowInsetTop,
            binding.createCampaignAppBarLayout.paddingRight,
            binding.createCampaignAppBarLayout.paddingBottom
        )
        binding.constraintLayout4.setPadding(
            binding.constraintLayout4.paddingLeft,
            binding.constraintLayout4.paddingTop,
            binding.constraintLayout4.paddingRight,
            windowInsets.systemWindowInsetBottom
        )
    }

    /**
     * Registers setInsets after the base class setup, so it runs whenever window insets are
     * applied to the root.
     */
    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets(::setInsets)

    }

}
