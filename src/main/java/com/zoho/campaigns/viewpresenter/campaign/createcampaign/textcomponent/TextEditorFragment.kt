/*
 * Hosts a rich-text web view for editing one text component of a campaign, identified by the
 * campaign key and component id passed in its arguments. onActivityCreated wires the toolbar,
 * format buttons, view models and observers, then loads the web view. When the web view reports
 * the document is ready, content comes from saved state or from TextEditorViewModel, and that
 * loaded text becomes the baseline that later content reports are compared with to enable Done.
 * Format buttons and dialogs call into the web view, which reports the selection's formatting back
 * through onEditorContentStateUpdated. Saving sends the HTML to the view model, whose result
 * either posts an update event and navigates back or restores the edited state. The host activity
 * must implement Listener, which receives navigation, link, font family and merge tag requests.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.textcomponent

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsAnimation

import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager

import com.google.android.material.transition.MaterialFadeThrough
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.richtexteditor.EditorContentState
import com.zoho.campaigns.components.richtexteditor.RichTextWebView
import com.zoho.campaigns.databinding.FragmentSquireRichTextEditorBinding
import com.zoho.campaigns.domain.campaign.model.MergeTag
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.enable
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hideKeyboard
import com.zoho.campaigns.ktextensions.showKeyboard
import com.zoho.campaigns.ktextensions.showMaterialDialog
import com.zoho.campaigns.ktextensions.showSnackbar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.HrefConfigurationFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.getHrefConfigurationType
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.common.ColorPaletteBottomSheetFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.events.OnCampaignContentUpdatedEvent
import com.zoho.campaigns.viewpresenter.mergetags.MergeTagSelectionViewModel

import org.greenrobot.eventbus.EventBus
import org.json.JSONException

class TextEditorFragment : BaseFragment(), RichTextWebView.RichTextEditorCallbacks, ColorPaletteBottomSheetFragment.Listener, FontSizeDialogFragment.Listener {

    companion object {
        const val TAG = "SQUIRE_RICH_TEXT_FRAGMENT"
        /**
         * Values for paletteCaller; onColorSelected receives only a colour, so this field is how
         * it knows whether to set the text colour or the highlight.
         */
        const val CALLER_FONT_COLOR = "font_color"
        const val CALLER_HIGHLIGHT_COLOR = "highlight_color"

        /**
         * Both keys are read back in onCreate into lateinit fields; if either is missing, the
         * field stays unset and onActivityCreated throws when it reads it.
         */
        fun newInstance(campaignKey: String, componentId: String): TextEditorFragment {
            val fragment = TextEditorFragment()
            val arguments = Bundle()
            arguments.putString("campaign_key", campaignKey)
            arguments.putString("component_id", componentId)
            fragment.arguments = arguments
            return fragment
        }
    }

    private var _binding: FragmentSquireRichTextEditorBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Set to the host context in onAttach and cleared in onDetach; every call goes through ?. so
     * it is skipped while detached.
     */
    var listener: Listener? = null

    lateinit var campaignKey: String
    lateinit var componentId: String

    lateinit var textEditorViewModel: TextEditorViewModel
    private val mergeTagSelectionViewModel: MergeTagSelectionViewModel by activityViewModels()

    /**
     * Baseline HTML, taken from the loaded text or from saved state; onContentRetrieved compares
     * the live content against it to decide whether there are unsaved edits.
     */
    private lateinit var originalContent: String
    /**
     * Written just before a colour palette is shown, so it always names the button that opened the
     * most recent palette.
     */
    private lateinit var paletteCaller: String
    /**
     * Drives both the Done item's enabled state and whether the back arrow asks to save first.
     */
    private var isEdited = false

    /**
     * Latest formatting state reported by the web view; null until the first report, in which case
     * the font size and colour dialogs open with no initial value and links are treated as new.
     */
    var editorContentState: EditorContentState? = null

    /**
     * Kept because onDocumentReady runs later, after the web view loads, and must tell a restore
     * apart from a fresh load.
     */
    private var savedInstanceState: Bundle? = null

    /**
     * Set by the link button and cleared by the merge tag button; while true, mergeTagObserver
     * ignores merge tag selections.
     */
    private var isAddLinkInProgress = false

    var fontSize = 0

    var alignment: String? = null

    override
    /**
     * Saves the editor's current HTML under "editorContentState" and the baseline under
     * "originalContent". The baseline is guarded because it is only set once loading succeeds or
     * state is restored.
     */
    fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DebugUtil.logD("TEXT EDITOR -> onSaveInstanceState called")
        outState.putString("editorContentState", binding.richTextWebView.content)
        if (::originalContent.isInitialized) {
            outState.putString("originalContent", originalContent)
        }
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves the matching lateinit field unset rather than failing here.
        requireArguments().getString("campaign_key")?.let {
            this.campaignKey = it
        }
        requireArguments().getString("component_id")?.let {
            this.componentId = it
        }
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSquireRichTextEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override
    /**
     * Applies the top system inset as app bar padding and the bottom inset as the option bar's
     * bottom margin, so the format buttons sit above the keyboard or navigation bar.
     */
    fun setInsets() {
        super.setInsets()

        binding.optionsLinearLayout.doOnApplyWindowInsets { view, windowInsets, initialPadding ->
            DebugUtil.logD("bottom inset -> " + windowInsets.systemWindowInsetBottom)
            binding.appBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)

            binding.optionsHorizontalScrollView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.bottomMargin = windowInsets.systemWindowInsetBottom
            }
        }

        // On API 30 and above the margin is also updated on every frame of an inset animation, so
        // the option bar follows the keyboard as it slides instead of jumping once the animation
        // ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.optionsHorizontalScrollView.setWindowInsetsAnimationCallback(
                object : WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                    override fun onProgress(
                        insets: WindowInsets,
                        runningAnimations: List<WindowInsetsAnimation>
                    ): WindowInsets {
                        binding.optionsHorizontalScrollView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            this.bottomMargin = insets.systemWindowInsetBottom
                        }
                        return insets
                    }
                }
            )
        }
    }

    override
    fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Listener; any other context fails at attach time.
        if(context is Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    override
    fun onDetach() {
        super.onDetach()
        listener = null
    }

    override
    /**
     * Order matters: textEditorViewModel must exist before load(), because the onDocumentReady
     * callback that follows calls loadTextData on it.
     */
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        initToolbar()
        innitViews()
        // Scoped to this fragment, unlike mergeTagSelectionViewModel, which is shared through the
        // activity.
        textEditorViewModel = ViewModelProvider(this).get(TextEditorViewModel::class.java)
        textEditorViewModel.campaignKey = campaignKey
        textEditorViewModel.componentId = componentId
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        textEditorViewModel.onTextUpdatedLiveData.observe(viewLifecycleOwner, onTextUpdatedObserver)
        textEditorViewModel.textLiveData.observe(viewLifecycleOwner, textObserver)
        mergeTagSelectionViewModel.selectedMergeTagLiveData.observe(viewLifecycleOwner, mergeTagObserver)
        // Starts loading the editor document; the onDocumentReady callback decides where the
        // content comes from.
        binding.richTextWebView.load()
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            setNavigationOnClickListener {
                // With unsaved edits the dialog decides: Discard runs the end action, Save
                // navigates only once the save succeeds, and Cancel stays on this screen.
                if(isEdited) {
                    promptUserToSave {
                        binding.root.hideKeyboard()
                        listener?.onNavigationIconClicked()
                    }
                } else {
                    binding.root.hideKeyboard()
                    listener?.onNavigationIconClicked()
                }
            }

            // Done stays disabled until onContentRetrieved, or a restored unsaved edit, reports a change.
            menu.findItem(R.id.done).enable(false)

            // Returns false for every item, so a click is never reported as consumed.
            setOnMenuItemClickListener {
                when(it.itemId) {
                    R.id.done -> saveContent()
                    R.id.undo -> binding.richTextWebView.undo()
                }
                false
            }
        }
    }

    /**
     * Every child of the options layout shares one listener that dispatches on view id, so a new
     * button added to that layout only needs a branch in onClickListener.
     */
    private fun innitViews() {
        binding.richTextWebView.setCallback(this)
        for (pos in 0 until binding.optionsLinearLayout.childCount) {
            binding.optionsLinearLayout.getChildAt(pos).setOnClickListener(onClickListener)
        }
        // The empty listener consumes taps on the loading overlay, so the editor underneath cannot
        // be touched while a save runs.
        binding.semiTransparentLoadingLayout.loadingFrameLayout.setOnClickListener { }

        // Hidden, so the fontFamily branch of onClickListener runs only if this visibility
        // changes.
        binding.fontFamily.visibility = View.GONE
    }

    /**
     * Toggle buttons read isSelected as the current state and flip it straight away;
     * onEditorContentStateUpdated later overwrites isSelected with what the web view reports.
     */
    private val onClickListener = View.OnClickListener { view ->
        when (view?.id) {
            R.id.bold -> {
                if (view.isSelected) {
                    binding.richTextWebView.removeBold()
                    view.isSelected = false
                } else {
                    binding.richTextWebView.setBold()
                    view.isSelected = true
                }
            }
            R.id.italic -> {
                if (view.isSelected) {
                    binding.richTextWebView.removeItalic()
                    view.isSelected = false
                } else {
                    binding.richTextWebView.setItalic()
                    view.isSelected = true
                }
            }
            R.id.underline -> {
                if (view.isSelected) {
                    binding.richTextWebView.removeUnderline()
                    view.isSelected = false
                } else {
                    binding.richTextWebView.setUnderline()
                    view.isSelected = true
                }
            }
            R.id.strikeThrough -> {
                if (view.isSelected) {
                    binding.richTextWebView.removeStrikeThrough()
                    view.isSelected = false
                } else {
                    binding.richTextWebView.setStrikeThrough()
                    view.isSelected = true
                }
            }
            R.id.fontFamily -> {
                // Asks the web view for the current font, which arrives through
                // onFontFamilyFetchedFromRichTextEditor; the listener is called now with an empty
                // string and again with the fetched value if the web view reports it.
                binding.richTextWebView.getFontFamily()
                listener?.onFontFamilyClicked("")
            }
            R.id.fontSize -> {
                ViewUtils.hideKeyboard(activity)
                // An empty size becomes null through takeIf, e.g. "" gives null and "14" stays
                // "14", so the dialog gets no initial size instead of a blank one.
                FontSizeDialogFragment.newInstance(editorContentState?.fontSize?.takeIf { s -> s.isNotEmpty() }).show(childFragmentManager, "fontSize")
            }
            R.id.fontColor -> {
                AppticsEvents.addEvent(ZAEvents.CreateCampaign.TextEditor_TextColorPicker_Open)
                ViewUtils.hideKeyboard(activity)
                // Set before showing the palette, because onColorSelected only receives the chosen
                // colour.
                paletteCaller = CALLER_FONT_COLOR
                ColorPaletteBottomSheetFragment.newInstance(editorContentState?.fontColor).show(childFragmentManager, "javaClass")
            }
            R.id.highlightColor -> {
                AppticsEvents.addEvent(ZAEvents.CreateCampaign.TextEditor_HighlightColorPicker_Open)
                ViewUtils.hideKeyboard(activity)
                paletteCaller = CALLER_HIGHLIGHT_COLOR
                ColorPaletteBottomSheetFragment.newInstance(editorContentState?.highlightColor).show(childFragmentManager, "javaClass")
            }
            // Alignment buttons are not marked selected here; their state comes from the next
            // onEditorContentStateUpdated report.
            R.id.alignmentLeft -> {
                binding.richTextWebView.setAlignment("left")
            }
            R.id.alignmentJustify -> {
                binding.richTextWebView.setAlignment("justify")
            }
            R.id.alignmentCenter -> {
                binding.richTextWebView.setAlignment("center")
            }
            R.id.alignmentRight -> {
                binding.richTextWebView.setAlignment("right")
            }
            R.id.indent -> {
                binding.richTextWebView.setIndent()
            }
            R.id.outdent -> {
                binding.richTextWebView.setOutdent()
            }
            R.id.quote -> {
                binding.richTextWebView.createQuote()
            }
            R.id.orderedList -> {
                binding.richTextWebView.addOrderedList()
            }
            R.id.unOrderedList -> {
                binding.richTextWebView.addUnOrderedList()
            }
            R.id.superScript -> {
                binding.richTextWebView.setSuperScript()
            }
            R.id.subScript -> {
                binding.richTextWebView.setSubScript()
            }
            R.id.horizontalLine -> {
                binding.richTextWebView.addHorizontalLine()
            }
            R.id.addLink -> {
                // Stays true until the merge tag button is pressed, so merge tag selections made
                // during the link flow are not inserted as text.
                isAddLinkInProgress = true
                // A non-empty href means the cursor is inside an existing link, so that link is
                // edited; otherwise the user chooses what kind of link to add.
                if(editorContentState?.href?.isNotEmpty() == true) {
                    val href = editorContentState?.href ?: return@OnClickListener
                    // The link type only chooses which analytics event is logged; the href, target
                    // and title go to the listener unchanged.
                    when(getHrefConfigurationType(href)) {
                        HrefConfigurationFragment.ConfigurationType.URL -> AppticsEvents.addEvent (
                            ZAEvents.CreateCampaign.TextEditor_EditLink)
                        HrefConfigurationFragment.ConfigurationType.EMAIL -> AppticsEvents.addEvent (
                            ZAEvents.CreateCampaign.TextEditor_EditEmail)
                        HrefConfigurationFragment.ConfigurationType.PHONE -> AppticsEvents.addEvent (
                            ZAEvents.CreateCampaign.TextEditor_EditPhone)
                        else -> {}
                    }
                    listener?.onEditLinkClicked(href, editorContentState?.target, editorContentState?.title)
                } else {
                    showMaterialDialog {
                        // Indices 0, 1 and 2 map to URL, email and phone, matching the order of
                        // add_link_options_array; the selected text is passed on for use with the
                        // new link.
                        setItems(R.array.add_link_options_array) { _, which ->
                            when(which) {
                                0 -> {
                                    AppticsEvents.addEvent(ZAEvents.CreateCampaign.TextEditor_AddLink)
                                    listener?.onAddLinkClicked(HrefConfigurationFragment.ConfigurationType.URL, editorContentState?.selectedString)
                                }
                                1 -> {
                                    AppticsEvents.addEvent(ZAEvents.CreateCampaign.TextEditor_AddEmail)
                                    listener?.onAddLinkClicked(HrefConfigurationFragment.ConfigurationType.EMAIL, editorContentState?.selectedString)
                                }
                                2 -> {
                                    AppticsEvents.addEvent(ZAEvents.CreateCampaign.TextEditor_AddPhone)
                                    listener?.onAddLinkClicked(HrefConfigurationFragment.ConfigurationType.PHONE, editorContentState?.selectedString)
                                }
                            }
                        }
                    }
                }
            }
            R.id.mergeTags -> {
                AppticsEvents.addEvent(ZAEvents.CreateCampaign.TextEditor_MergeTags_Search_Open)
                // Cleared so that the merge tag the user picks next is inserted by
                // mergeTagObserver.
                isAddLinkInProgress = false
                binding.root.hideKeyboard()
                // The category names limit which merge tags the selection screen offers;
                // invokedFrom is always "from_text_editor" from here.
                listener?.onMergeTagsClicked(
                    arrayOf(
                        "Predefined",
                        "HeaderFooter",
                        "ListTags",
                        "Video",
                        "Comments",
                        "Print",
                        "Custom",
                        "VCFTags",
                        "SocialShare"
                    ),
                    invokedFrom = "from_text_editor"
                )
            }
        }
    }

    /**
     * Callback methods of RichTextEditorCallbacks
     */

    override fun onDocumentReady() {
        // After recreation the editor is filled from the HTML saved in onSaveInstanceState, not
        // reloaded from the view model. The saved originalContent is kept as the baseline, so
        // edits made before recreation still count as unsaved changes.
        if(savedInstanceState != null) {
            savedInstanceState?.getString("editorContentState")?.let {
                originalContent = savedInstanceState?.getString("originalContent") ?: it
                isEdited = originalContent != it
                binding.toolbar.menu.findItem(R.id.done).enable(isEdited)
                binding.richTextWebView.setHTML(it)
                showTextEditorWebView()
                binding.richTextWebView.showKeyboard()
            }
        } else {
            textEditorViewModel.loadTextData(campaignKey, componentId)
        }
    }

    /**
     * Each of these helpers starts a fade-through transition first, so the visibility changes made
     * right after it are animated.
     */
    private fun showTextEditorWebView() {
        val transition = MaterialFadeThrough()
        TransitionManager.beginDelayedTransition(binding.root, transition)
        binding.emptyStateView.gone()
        binding.editorConstraintLayout.visible()
    }

    private fun hideTextEditorWebView() {
        val transition = MaterialFadeThrough()
        TransitionManager.beginDelayedTransition(binding.root, transition)
        binding.editorConstraintLayout.gone()
        binding.emptyStateView.showProgressIndicator()
    }

    private fun showError(messageId: Int) {
        val transition = MaterialFadeThrough()
        TransitionManager.beginDelayedTransition(binding.root, transition)
        binding.editorConstraintLayout.gone()
        binding.emptyStateView.showError(getString(messageId))
    }

    /**
     * Second half of the font family request started in onClickListener.
     */
    override fun onFontFamilyFetchedFromRichTextEditor(fontFamily: String) {
        listener?.onFontFamilyClicked(fontFamily)
    }

    /**
     * Mirrors the web view's formatting at the cursor onto the format buttons, then stores the
     * full state for the font size, colour and link actions.
     */
    override fun onEditorContentStateUpdated(editorContentState: EditorContentState) {
        binding.bold.isSelected = editorContentState.isBold
        binding.italic.isSelected = editorContentState.isItalic
        binding.underline.isSelected = editorContentState.isUnderline
        binding.strikeThrough.isSelected = editorContentState.isStrikethrough
        binding.alignmentLeft.isSelected = editorContentState.isAlignmentLeft
        binding.alignmentCenter.isSelected = editorContentState.isAlignmentCenter
        binding.alignmentRight.isSelected = editorContentState.isAlignmentRight
        binding.alignmentJustify.isSelected = editorContentState.isAlignmentJustify
        binding.unOrderedList.isSelected = editorContentState.isBullet
        binding.orderedList.isSelected = editorContentState.isNumbered
        binding.superScript.isSelected = editorContentState.isSuperScript
        binding.subScript.isSelected = editorContentState.isSubScript

        this.editorContentState = editorContentState
    }

    /**
     * A plain string comparison with the baseline: with baseline "<p>Hi</p>", content "<p>Hi!</p>"
     * enables Done, and undoing back to "<p>Hi</p>" disables it again.
     */
    override fun onContentRetrieved(content: String) {
        isEdited = originalContent != content
        binding.toolbar.menu.findItem(R.id.done).enable(isEdited)
    }

    /**
     * Methods to communicate with other fragments
     */

    @Throws(JSONException::class)
    fun updateFontFamily(selectedFontFamily: String) {
        // Called by the host after a font family has been chosen.
        DebugUtil.logD(selectedFontFamily)
        binding.richTextWebView.setFontFamily(selectedFontFamily)
    }

    fun insertMergeTags(selectedMergeTagList: List<MergeTag>) {
        // Tags are joined with the default ", " separator, so tags A and B are inserted as "A, B";
        // an empty list inserts an empty string.
        binding.richTextWebView.insertHTML(selectedMergeTagList.joinToString(
            transform = {
                it.tag
            }
        ))
    }

    /**
     * Called by the host once link configuration finishes, for both new and edited links.
     */
    fun addLink(url: String, title: String?, target: String?) {
        binding.richTextWebView.addLink(url, title, target)
    }

    /**
     * Callback methods of ColorPaletteBottomSheetFragment.Listener
     */

    override fun onColorSelected(color: String) {
        // Any caller other than CALLER_FONT_COLOR is treated as the highlight colour.
        if(paletteCaller == CALLER_FONT_COLOR) {
            binding.richTextWebView.setFontColor(color)
        } else {
            binding.richTextWebView.setHighlightColor(color)
        }
    }

    /**
     * Callback methods of FontSizeDialogFragment.Listener
     */

    override fun onFontSizeSelected(fontSize: Int) {
        // The current formatting state is passed along with the new size.
        binding.richTextWebView.setFontSize(fontSize, editorContentState)
    }

    /**
     * Opening the dialog hid the keyboard, so cancelling refocuses the editor and shows it again.
     */
    override fun onCancelled() {
        binding.richTextWebView.requestFocus()
        ViewUtils.showKeyboard()
    }


    /**
     * Save does not run endAction; leaving the screen then depends on onTextUpdatedObserver
     * receiving Success.
     */
    private fun promptUserToSave(endAction: () -> Unit) {
        showMaterialDialog {
            setTitle("Save changes?")
            setMessage("You have made some changes. Do you want to save?")

            setPositiveButton(getString(R.string.menu_hint_save)) { _, _ ->
                saveContent()
            }

            setNegativeButton(getString(R.string.filter_discard)) { _, _ ->
                isEdited = false
                endAction.invoke()
            }

            setNeutralButton(getString(R.string.ui_button_title_Cancel)) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }

    /**
     * isEdited is cleared before the result arrives; the error branch of onTextUpdatedObserver
     * sets it back to true and removes the overlay and the not-touchable flag set here.
     */
    private fun saveContent() {
        binding.root.hideKeyboard()
        isEdited = false
        listener?.setFlagNotTouchable()
        binding.semiTransparentLoadingLayout.loadingFrameLayout.visible()
        // Throws if the web view returns null content.
        textEditorViewModel.saveUpdatedTextContent(binding.richTextWebView.content!!)
    }

    /**
     * OnObserver methods
     */

    private val textObserver = Observer<DataState<String>> { dataState ->
        when(dataState) {
            is DataState.Success -> {
                // A Success with null data changes nothing on screen.
                dataState.data?.let {
                    // The baseline is set before setHTML, so later content reports are compared
                    // against the loaded text.
                    originalContent = it
                    binding.richTextWebView.setHTML(it)
                    showTextEditorWebView()
                    binding.richTextWebView.showKeyboard()
                }
            }
            is DataState.Loading -> {
                hideTextEditorWebView()
            }
            is DataState.Error -> {
                // The message is a string resource id, and a null one throws here.
                showError(dataState.message!!)
            }
        }
    }

    /**
     * Loading is ignored because saveContent has already shown the overlay. On Success the flag is
     * removed, the updated content is posted on the EventBus, and the screen navigates back.
     */
    private val onTextUpdatedObserver = Observer<DataState<String>> { dataState ->
        when(dataState) {
            is DataState.Success -> {
                listener?.removeFlagNotTouchable()
                EventBus.getDefault().post(OnCampaignContentUpdatedEvent(dataState.data!!))
                listener?.onNavigationIconClicked()
            }
            is DataState.Loading -> {

            }
            is DataState.Error -> {
                listener?.removeFlagNotTouchable()
                // Restores the unsaved state so the back arrow prompts again after a failed save.
                isEdited = true
                binding.semiTransparentLoadingLayout.loadingFrameLayout.gone()
                showSnackbar(binding.root, getString(dataState.message!!))
            }
        }
    }

    /**
     * The selection lives in an activity-scoped view model shared with the merge tag screen. After
     * inserting a tag the value is reset to null, so re-observing later does not insert the same
     * tag twice; null values are skipped.
     */
    private val mergeTagObserver = Observer<MergeTag?> { result ->
        if(!isAddLinkInProgress) {
            result?.let {
                binding.richTextWebView.insertHTML(result.tag)
                mergeTagSelectionViewModel.selectedMergeTagLiveData.value = null
            }
        }
    }

    /**
     * Implemented by the host activity and checked in onAttach; onNavigationIconClicked,
     * setFlagNotTouchable and removeFlagNotTouchable, used above, come from
     * FragmentInteractionListener.
     */
    interface Listener : FragmentInteractionListener {
        fun onFontFamilyClicked(fontFamily: String)

        /**
         * Listener method to add link
         * @param configurationType indicates if we are adding link for URL, email or phone
         * @param selectedString text which has been selected
         */
        fun onAddLinkClicked(configurationType: HrefConfigurationFragment.ConfigurationType, selectedString: String?)

        /**
         * Receives the allowed merge tag categories, plus a marker of which screen opened the
         * selection.
         */
        fun onMergeTagsClicked(allowedCategories: Array<String>, invokedFrom: String)

        /**
         * Listener method when the user clicks on edit link
         * @param href url, email address or phone number of the link
         * @param target target of the link
         * @param title title of the link
         */
        fun onEditLinkClicked(href: String, target: String?, title: String?)
    }

}
