/*
 * Shows a bottom-sheet dialog that lists handwriting language models, lets the user filter them by
 * label and pick one, and passes the pick to the host activity when the toolbar's save item is
 * tapped. newInstance stores the current language tag and the downloaded tags as arguments.
 * onViewCreated reads them, marks each model's downloaded flag, and only then attaches the lazily
 * built adapter. Typing in the search field refilters the full list into the adapter and shows or
 * hides the empty view, and each search interaction expands the sheet. onStart styles the sheet
 * and adds a slide callback that reshapes and recolours the header and status bar as the sheet
 * opens.
 */
package com.zoho.campaigns.scribble.ui

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.show
import com.zoho.campaigns.scribble.extension.DP
import com.zoho.campaigns.scribble.extension.hideKeyboard
import com.zoho.campaigns.scribble.ink.LanguageListProvider
import com.zoho.campaigns.scribble.ink.ModelLanguageContainer
import com.zoho.campaigns.scribble.interactions.LanguageInteractionListener
import com.zoho.campaigns.scribble.interactions.LanguageModelListUIContract

class LanguageModelListFragment : BottomSheetDialogFragment(), LanguageModelListUIContract {
    /**
     * Built once on first access. Filtering never changes it, so every search starts from the full
     * list, while updateDownloadedModels changes its entries in place.
     */
    private val languageModelList by lazy { LanguageListProvider.populateLanguageList() }
    /**
     * First read in onViewCreated, after selectedLanguageModel is set. Reading it earlier, or when
     * no arguments exist, throws because the lateinit field is unset. The click callback only
     * records the tapped tag.
     */
    private val languageModelListAdapter by lazy {
        LanguageModelListAdapter(requireContext()) {
            userSelectedLanguage = it
        }.also {
            it.setSelectedLanguage(selectedLanguageModel)
            it.setLanguageModels(languageModelList)
        }
    }
    /**
     * Set in onAttach from the host context, and called only on save.
     */
    private var listener: LanguageInteractionListener? = null

    private var sortFieldListView: RecyclerView? = null
    private var sortFieldSearchView: EditText? = null
    private var sortFieldSearchNoItemView: View? = null
    /**
     * Id of the single save item added in onCreateOptionsMenu. While it is null,
     * onOptionsItemSelected returns false.
     */
    private var doneMenuId: Int? = null
    /**
     * Stays null until the adapter reports a tap, and save sends nothing while it is null or
     * empty.
     */
    var userSelectedLanguage: String? = null
    private lateinit var selectedLanguageModel: String

    /**
     * Set to 16 dp and 8 dp in onStart before setCardProperties scales them by the slide offset.
     */
    private var maxCornerRadius: Float = 0F
    private var maxToolbarElevation: Float = 0F
    /**
     * Kept so that a repeated onStart removes the previous callback instead of adding a second
     * one.
     */
    private var slideCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Cached on the first onStart, so later calls still fade from the original colour rather than
     * from a blended one.
     */
    private var initialStatusBarColor: Int? = null

    private val searchTextChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Each keystroke refilters the list and expands the sheet so the results get its full
        // height.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val query = s?.toString()
            filterFields(query)
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        override fun afterTextChanged(s: Editable?) {}
    }
    private val searchFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
    /**
     * Returns true after hiding the keyboard, which marks every editor action as handled.
     */
    private val searchEditorActionListener = TextView.OnEditorActionListener { v, _, _ ->
        hideKeyboard(v)
        true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement LanguageInteractionListener, and any other host fails with a
        // bare Exception at attach time.
        if (context is LanguageInteractionListener) {
            listener = context
        } else {
            throw Exception()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = inflater.inflate(R.layout.language_model_list_layout, container, false)

        sortFieldListView = binding.findViewById(R.id.zi_language_model_list)
        sortFieldSearchNoItemView = binding.findViewById(R.id.zi_language_model_list_view_no_item)
        sortFieldSearchView = binding.findViewById(R.id.zi_language_model_list_view_search)
        sortFieldSearchView?.apply {

            onFocusChangeListener = searchFocusChangeListener

            // Removing the watcher first keeps the same instance from being registered twice on
            // this field.
            removeTextChangedListener(searchTextChangeListener)
            addTextChangedListener(searchTextChangeListener)

            setOnEditorActionListener(searchEditorActionListener)

            setOnClickListener {
                (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        (sortFieldListView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // This toolbar is not an action bar, so its menu is built by calling onCreateOptionsMenu
        // directly and its clicks are routed to onOptionsItemSelected.
        binding.findViewById<Toolbar>(R.id.zi_language_model_layout_toolbar).apply {
            setNavigationIcon(R.drawable.search_close_button_icon)
            setNavigationOnClickListener { dismissView() }
            onCreateOptionsMenu(menu, MenuInflater(context))
            setOnMenuItemClickListener { onOptionsItemSelected(it) }
        }

        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, selectedLanguageModel stays unset and the adapter access below
        // throws.
        val args = getLanguageModelListFragmentArgs(arguments)

        if (args != null) {
            selectedLanguageModel = args.selectedLanguageTag
            // Runs before the adapter is first read, so the list handed to it already carries the
            // downloaded flags.
            updateDownloadedModels(args.downloadedLanguageTags)
        }

        sortFieldListView?.adapter = languageModelListAdapter
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            // Leaves onStart early when the dialog has no bottom sheet view.
            val bottomSheet = findViewById<View>(R.id.design_bottom_sheet) ?: return

            val header = bottomSheet.findViewById<MaterialCardView>(R.id.zi_language_model_layout_toolbar_wrapper)
            val cardBgColor = ContextCompat.getColor(requireContext(), R.color.scribble_language_selector_background)
            val sheetBgColorTransparent = ContextCompat.getColor(requireContext(), R.color.desk_transparent)
            val sheetBgColor = ContextCompat.getColor(requireContext(), R.color.scribble_language_selector_background)
            // Uses the sheet background when the window is null, and stores whichever colour it
            // picks on the first call.
            val statusBarOriginalColor = initialStatusBarColor
                ?: (window?.statusBarColor ?: sheetBgColor).also { initialStatusBarColor = it }

            val colorInterpolator = AccelerateInterpolator()
            val argbEvaluator = ArgbEvaluator()
            maxCornerRadius = 16.DP
            maxToolbarElevation = 8.DP

            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            bottomSheet.setBackgroundColor(sheetBgColorTransparent)
            // Starts the header at offset 0, with 16 dp corners, no elevation and the card
            // background.
            header.setCardProperties(slideOffset = 0F, cardBgColor)

            val behavior = BottomSheetBehavior.from(bottomSheet)

            // peekHeight is in pixels, so landscape gets a fixed 600 px and other orientations let
            // the behaviour choose.
            behavior.peekHeight = when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> 600
                else -> BottomSheetBehavior.PEEK_HEIGHT_AUTO
            }

            slideCallback?.let { behavior.removeBottomSheetCallback(it) }
            behavior.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

                    // Blend the header and status bar colours as the sheet is dragged open
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // Negative offsets happen below the collapsed position and are ignored, so
                        // the header keeps its collapsed style there. At offset 0.5 the accelerate
                        // interpolator gives 0.25, so each colour has moved a quarter of the way
                        // toward sheetBgColor.
                        if (slideOffset >= 0F) {
                            header.setCardProperties(
                                slideOffset,
                                argbEvaluator.evaluate(
                                    colorInterpolator.getInterpolation(slideOffset),
                                    cardBgColor,
                                    sheetBgColor
                                ) as Int
                            )
                            // The status bar fades by the same interpolated fraction, from its
                            // original colour toward the sheet background.
                            window?.statusBarColor = (
                                argbEvaluator.evaluate(
                                    colorInterpolator.getInterpolation(slideOffset),
                                    statusBarOriginalColor,
                                    sheetBgColor
                                ) as Int
                                )
                        }
                    }
                }.also { slideCallback = it }
            )
        }
    }

    private fun MaterialCardView.setCardProperties(
        slideOffset: Float,
        bgColor: Int
    ) {
        // At offset 0.5 the header gets 4 dp elevation and 8 dp top corners. At offset 1 it gets 8
        // dp elevation and square corners.
        elevation = (maxToolbarElevation * slideOffset)
        setCardBackgroundColor(bgColor)

        // The top corners shrink linearly with the offset, and the bottom corners always stay
        // square.
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setTopLeftCorner(CornerFamily.ROUNDED, (maxCornerRadius * (1 - slideOffset)))
            .setTopRightCorner(CornerFamily.ROUNDED, (maxCornerRadius * (1 - slideOffset)))
            .setBottomRightCornerSize(0f)
            .setBottomLeftCornerSize(0f)
            .build()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Adds the single save item and stores its id so that onOptionsItemSelected can recognise
        // it.
        menu.add(getString(R.string.android_menu_tooltip_common_save))
        menu.getItem(0).setIcon(R.drawable.ic_done_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        doneMenuId = menu.getItem(0).itemId
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val menuId = item.itemId

        when {
            (doneMenuId != null && menuId == doneMenuId) -> {
                // Sends the tag only when one was picked, but always dismisses the sheet and
                // consumes the click.
                if (userSelectedLanguage.isNullOrEmpty().not()) {
                    listener?.onLanguageChanged(userSelectedLanguage!!)
                }
                dismissView()
                return true
            }
        }
        return false
    }

    override fun dismissView() {
        // Dismisses only while the fragment is resumed, and calls in any other state do nothing.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            dismissAllowingStateLoss()
        }
    }

    private fun updateDownloadedModels(languageTags: Set<String>) {
        languageModelList.forEach {
            // Sets each entry's flag and clears it for tags not in the set, so only the latest set
            // counts.
            it.downloaded = languageTags.contains(it.languageTag)
        }
    }

    private fun filterFields(searchText: String?) {
        // A null query becomes the empty string, which every label contains, so clearing the
        // search restores the full list.
        val searchText = searchText?.trim()?.toString() ?: ""
        val filteredList = languageModelList.filterLanguages(searchText)
        languageModelListAdapter.setLanguageModels(filteredList)
        when {
            filteredList.isEmpty() -> sortFieldSearchNoItemView?.show()
            else -> sortFieldSearchNoItemView?.gone()
        }
    }

    private fun List<ModelLanguageContainer>.filterLanguages(query: String): List<ModelLanguageContainer> {
        // Matches labels by case-insensitive substring, so "eng" matches "English".
        return this.filter { it.label.contains(query, ignoreCase = true) }
    }

    private fun getLanguageModelListFragmentArgs(args: Bundle?): LanguageModelListFragmentArgs? {
        if (args != null) {
            // Both keys must be present whenever arguments exist, because a missing key throws at
            // the non-null assertion. newInstance always writes both.
            return LanguageModelListFragmentArgs(args.getStringArrayList(ARG_DOWNLOADED_LANGUAGES)!!.toSet(), args.getString(ARG_SELECTED_LANGUAGE)!!)
        }
        return null
    }

    override fun getTheme() = R.style.ScribbleLanguageSelectionBottomSheet

    /**
     * Holds the two values that newInstance writes and getLanguageModelListFragmentArgs reads
     * back.
     */
    data class LanguageModelListFragmentArgs(val downloadedLanguageTags: Set<String>, val selectedLanguageTag: String)

    companion object {
        private const val ARG_SELECTED_LANGUAGE = "SelectedLanguageArg"
        private const val ARG_DOWNLOADED_LANGUAGES = "DownloadedLanguagesArg"

        fun newInstance(
            args: LanguageModelListFragmentArgs
        ): LanguageModelListFragment = LanguageModelListFragment().also {
            it.arguments = Bundle().apply {
                putString(ARG_SELECTED_LANGUAGE, args.selectedLanguageTag)
                // The set is stored as an ArrayList because Bundle holds string lists. It becomes
                // a set again on read, so its order is not kept.
                putStringArrayList(ARG_DOWNLOADED_LANGUAGES, ArrayList(args.downloadedLanguageTags))
            }
        }
    }
}
