/*
 * Turns handwriting drawn on a scribble view into words and hands them to the host activity. Touch
 * events from the drawing view go to a StrokeManager, which recognizes them and calls
 * onContentChanged. The newest recognized item is then sent to the host, tagged with the calling
 * fragment's tag. StrokeManager status callbacks switch the screen between loading, error and
 * drawing states. Choosing a language checks for the model, downloading it when missing, and the
 * choice is saved in ScribblePrefs only once the model is available.
 */
package com.zoho.campaigns.scribble.ui

import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Tasks
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.ScribbleInputLayoutV2Binding
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.show
import com.zoho.campaigns.scribble.ScribblePrefs
import com.zoho.campaigns.scribble.ink.ScribbleTouchEventV2
import com.zoho.campaigns.scribble.ink.ScribbleView
import com.zoho.campaigns.scribble.ink.StrokeManager
import com.zoho.campaigns.scribble.interactions.BackSpaceOnTouchListener
import com.zoho.campaigns.scribble.interactions.ScribbleToComposeCampaignNameInteractionListener

/**
 * The fragment registers itself as the listener for the drawing view in initViews and for
 * StrokeManager in initializeStrokeManager.
 */
class ScribbleFragment : Fragment(),
    ScribbleView.ScribbleTouchEventListener,
    StrokeManager.DownloadedModelsChangedListener,
    StrokeManager.ContentChangedListener,
    StrokeManager.StatusChangedListener{

    private var composeNameInteractionListener: ScribbleToComposeCampaignNameInteractionListener? = null

    /**
     * Read from the arguments in onViewCreated and passed back with every host callback, so the
     * host can tell which caller the input belongs to.
     */
    lateinit var currentCalledTagName: String

    private val strokeManager = StrokeManager()

    private val DEFAULT_LANGUAGE = "en-US"

    lateinit var binding: ScribbleInputLayoutV2Binding

    /**
     * Only grows: onDownloadedModelsChanged adds tags but never removes them. It is handed to the
     * language chooser.
     */
    private val downloadedLanguageTags: MutableSet<String> = mutableSetOf()

    /**
     * Kept so the chooser can be dismissed by the close button and in onDestroyView.
     */
    private var languageChooserDialog: LanguageModelListFragment? = null

    /**
     * Set in onViewCreated from prefs or the default, then updated once the chosen model is known
     * to be downloaded.
     */
    lateinit var selectedLanguageModel: String

    companion object{
        const val CURRENT_CALLED_FRAG_TAG = "currentCalledFragTag"
        const val ENTER_KEY_ALLOWED = "hideEnterKey"

        /**
         * Both values are read in onViewCreated. The tag is required there, and a missing tag
         * throws.
         */
        fun newInstance(calledFragmentTag: String,isEnterKeyAllowed: Boolean)=
            ScribbleFragment().apply {
                arguments = Bundle().apply {
                    putString(CURRENT_CALLED_FRAG_TAG,calledFragmentTag)
                    putBoolean(ENTER_KEY_ALLOWED,isEnterKeyAllowed)
                }
            }
    }

    /**
     * Read from prefs on every access; nothing is cached.
     */
    private val drawHintDismissed: Boolean
        get() = ScribblePrefs.getDrawHintDismissed(requireContext())

    override fun disallowInterceptTouchEvent(isDisable: Boolean) {

    }

    /**
     * Sets the active model and marks it initializing, then asks the model manager asynchronously
     * whether the model is present. The returned task only carries a message string and is not
     * used by the callers shown.
     */
    fun onLanguageSelected(selectedLanguageModel: String) {
            strokeManager.setActiveModel(selectedLanguageModel)
            strokeManager.updateStatusToInitializing()
            strokeManager.modelManager.checkIsModelDownloaded().onSuccessTask { isDownloaded ->
                if (!isDownloaded) {
                    // A missing model goes through the network check and download. The preference
                    // and field change only if the download succeeds, so with no network the
                    // previous selection stays.
                    onRetryDownloadButtonClicked{
                        ScribblePrefs.setSelectedLanguageTag(requireContext(),selectedLanguageModel)
                        this.selectedLanguageModel = selectedLanguageModel
                    }
                    return@onSuccessTask Tasks.forResult("Model not downloaded yet")
                } else {
                    // The model is already present, so the selection is saved and the status goes
                    // straight to ready.
                    this.selectedLanguageModel = selectedLanguageModel
                    ScribblePrefs.setSelectedLanguageTag(requireContext(),selectedLanguageModel)
                    strokeManager.updateStatusToReady()
                    return@onSuccessTask Tasks.forResult("Model downloaded")
                }
            }
    }

    override fun onDestroyView() {
        // The chooser is dismissed before the view goes away so it does not outlive this screen.
        languageChooserDialog?.dismissView()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the interaction listener
        composeNameInteractionListener = if (context is ScribbleToComposeCampaignNameInteractionListener){
            context
        } else{
            // Attaching to a host that lacks the listener fails immediately instead of silently
            // dropping every later callback.
            throw Exception()
        }
    }

    /**
     * Without a network only the error view with a retry button is shown and no download starts.
     * The retry button calls back into this method.
     */
    private fun onRetryDownloadButtonClicked(onSuccess: () -> Unit) {
        if (hasActiveNetwork()){
            hideNetworkErrorView()
            strokeManager.download(onSuccess)
        } else {
            showNetworkErrorView()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ScribbleInputLayoutV2Binding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the fragment was created without newInstance's tag argument.
        currentCalledTagName = requireArguments().getString(CURRENT_CALLED_FRAG_TAG)!!
        selectedLanguageModel = getSelectedOrDefaultLanguage()

        binding.ziScribbleEditGroup.gone()

        // Pins the drawing view's top to the parent's top, overriding the layout's own top
        // constraint. This suits the edit group being hidden just above.
        val cs = ConstraintSet()
        cs.clone(binding.ziScribbleViewRoot)
        cs.connect(R.id.zi_scribble_drawing_view,ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,ConstraintSet.TOP)
        cs.applyTo(binding.ziScribbleViewRoot)

       // The status changes made synchronously inside onLanguageSelected happen before
       // initializeStrokeManager registers the status listener below.
       setScribbleLanguage(selectedLanguageModel)
        initViews()

        initializeStrokeManager()

        // Both the enter key view and the return button are hidden when the caller disallows
        // enter.
        if (!requireArguments().getBoolean(ENTER_KEY_ALLOWED)){
            binding.enterKeyView.visibility = View.GONE
            binding.ziScribbleReturn.visibility = View.GONE
        }
    }

    override fun onScribbleTouchEvent(event: ScribbleTouchEventV2?) {
        // Null events are ignored; each real event is fed to the recognizer.
        event?.let { strokeManager.addNewTouchEvent(it) }
    }

    private fun initViews() {

        binding.apply {
            ziScribbleDrawingView.setScribbleTouchEventListener(this@ScribbleFragment)

            ziLanguageChange.setOnClickListener {
                // The chooser receives the downloaded tags and the current selection so it can
                // mark them.
                val forwardArgs = LanguageModelListFragment.LanguageModelListFragmentArgs(downloadedLanguageTags,selectedLanguageModel)
                languageChooserDialog = LanguageModelListFragment.newInstance(forwardArgs).apply {
                    show(parentFragmentManager, null)
                }
            }

            ziScribbleCloseButton.setOnClickListener {
                languageChooserDialog?.dismissView()
                composeNameInteractionListener?.closeScribbleView(currentCalledTagName)
            }

            ziScribbleBackspace.apply {
                // A tap sends a single backspace. Touch handling from BackSpaceOnTouchListener is
                // attached as well.
                setOnClickListener {
                    doHapticFeedback()
                    composeNameInteractionListener?.onBackspacePressed(currentCalledTagName)
                }
                setOnTouchListener(BackSpaceOnTouchListener())
            }

            ziScribbleSpace.setOnClickListener {
                doHapticFeedback()
                composeNameInteractionListener?.onSpaceBarPressed(currentCalledTagName)
            }

            ziScribbleReturn.setOnClickListener {
                doHapticFeedback()
                composeNameInteractionListener?.onReturnKeyPressed(currentCalledTagName)

            }

            ziScribbleErrorContainer.apply {
                // Retry passes an empty callback, so it re-downloads the active model without
                // saving a new language choice.
                binding.errorContainer.ziErrorRetryButton.setOnClickListener {
                        onRetryDownloadButtonClicked {}
                    }
                    binding.errorContainer.ziErrorText.text = getString(R.string.error_info_noNetworkConnection)
            }
        }
    }

    private fun setScribbleLanguage(selectedLanguageModel: String){
        onLanguageSelected(selectedLanguageModel)
    }

    private fun getSelectedOrDefaultLanguage(): String{
        val selectedLanguageTag = ScribblePrefs.getSelectedLanguageTag(requireContext())
        Log.d(ContentValues.TAG, "getSelectedOrDefaultLanguage: $selectedLanguageTag")
        // Falls back to "en-US" when no tag has been saved.
        return selectedLanguageTag ?: DEFAULT_LANGUAGE
    }

    /**
     * Updates only the field; it neither saves the choice nor changes the active model.
     */
    fun setCurrentLanguageSelected(selectedLanguageModel: String){
        this.selectedLanguageModel = selectedLanguageModel
    }

    private fun setEnabledStateForUiElements(state: Boolean) {
        binding.apply {
            ziScribbleDrawingView.isEnabled = state
            ziScribbleBackspace.isEnabled = state
            // The space and return bindings are nullable, so they are skipped in layouts that lack
            // them.
            ziScribbleSpace?.isEnabled = state
            ziScribbleReturn?.isEnabled = state
        }
    }

    private fun doHapticFeedback() {
         requireView().performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }

    override fun onDownloadedModelsChanged(downloadedLanguageTags: Set<String>) {
        // Adds only the new tags. For example, current {en-US} and incoming {en-US, fr} add fr.
        // Tags missing from the incoming set are kept.
        val difference = downloadedLanguageTags - this.downloadedLanguageTags
        this.downloadedLanguageTags.addAll(difference)
    }

    private fun initializeStrokeManager() {
        strokeManager.apply {
            setStatusChangedListener(this@ScribbleFragment)
            setContentChangedListener(this@ScribbleFragment)
            setDownloadedModelsChangedListener(this@ScribbleFragment)

            // Ink is cleared after each recognition and recognition runs automatically after
            // input, so every word arrives through onContentChanged with no user action.
            setClearCurrentInkAfterRecognition(true)
            setTriggerRecognitionAfterInput(true)

            refreshDownloadedModelsStatus()
        }
    }

    override fun onStatusChanged() {
        val status = strokeManager.status
        // Only downloading, ready and error change the UI; any other status leaves the screen as
        // it is.
        when (status.status) {
            StrokeManager.Status.DOWNLOADING -> {
                binding.apply {
                    // Pending ink is cleared and input disabled so strokes cannot reach a model
                    // that is still downloading.
                    ziScribbleDrawingView.clear()
                    setEnabledStateForUiElements(false)
                    ziScribbleDrawingView.visibility = View.GONE
                    ziScribbleLoadingContainer.visibility = View.VISIBLE
                    ziScribbleErrorContainer.visibility = View.GONE
                }
                showLoadingView(status.msg)
            }

            StrokeManager.Status.READY -> {
                // All overlays are hidden and input is re-enabled.
                hideNetworkErrorView()
                hideErrorView()
                hideLoadingView()
            }

            StrokeManager.Status.ERROR -> {
                showErrorView(status.msg)
            }
            else -> {

            }
        }
    }

    override fun onContentChanged() {
        // An empty list is ignored. Otherwise only the newest item is used; with three results,
        // index 2 is sent.
        if (strokeManager.content.size > 0){
            val selectedContent = strokeManager.content[strokeManager.content.size - 1]
            updateRecognizedWords(recognizedWord = selectedContent.text)
        }

    }

    private fun updateRecognizedWords(recognizedWord: String) {
         // The ink is cleared with an animation before the word is forwarded along with the
         // caller's tag.
         binding.ziScribbleDrawingView.clearContentWithAnimation()
        composeNameInteractionListener?.onNewWord(recognizedWord, currentCalledTagName)
    }

     /**
      * Disables input and shows the loading container with the given message in place of the
      * drawing view.
      */
     fun showLoadingView(message: String) {

        binding.apply {
            loadingContainer.ziScribbleLoadingTextview.text = message
            setEnabledStateForUiElements(false)

            ziScribbleDrawingView.gone()
            ziScribbleLoadingContainer.show()
            ziScribbleErrorContainer.gone()
        }
    }

    private fun hideLoadingView() {

        binding.apply {
            setEnabledStateForUiElements(true)

            ziScribbleDrawingView.show()
            ziScribbleLoadingContainer.gone()
            ziScribbleErrorContainer.gone()
        }
    }

    /**
     * The network variant hides the title and icon and shows the retry button with the
     * no-connection text.
     */
    private fun showNetworkErrorView() {

        binding.apply {
            setEnabledStateForUiElements(false)

            ziScribbleDrawingView.gone()
            ziScribbleLoadingContainer.gone()
            ziScribbleErrorContainer.apply {
                errorContainer.ziErrorTitle.gone()
                errorContainer.ziErrorIcon.gone()
                errorContainer.ziErrorRetryButton.show()
                errorContainer.ziErrorText.text = getString(R.string.error_info_noNetworkConnection)
                show()
            }

        }
    }

    private fun hideNetworkErrorView() {

        binding.apply {
            setEnabledStateForUiElements(true)

            ziScribbleDrawingView.show()
            ziScribbleLoadingContainer.visibility = View.GONE
            ziScribbleErrorContainer.visibility = View.GONE
        }
    }

    /**
     * Only the message text is set here; the title, icon and retry button keep whatever visibility
     * they last had.
     */
    private fun showErrorView(error: String) {

        binding.apply {
            setEnabledStateForUiElements(false)

            ziScribbleDrawingView.gone()
            ziScribbleLoadingContainer.gone()
            errorContainer.ziErrorText.text = error
            ziScribbleErrorContainer.show()
        }
    }

    /**
     * Has the same effect as hideNetworkErrorView: input is re-enabled, the drawing view is shown
     * and both overlays are hidden.
     */
    private fun hideErrorView() {

        binding.apply {
            setEnabledStateForUiElements(true)

            ziScribbleDrawingView.show()
            ziScribbleLoadingContainer.visibility = View.GONE
            ziScribbleErrorContainer.visibility = View.GONE
        }
    }
}
