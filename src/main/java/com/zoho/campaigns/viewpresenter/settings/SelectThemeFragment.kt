/*
 * A dialog fragment that shows three theme cards (light, dark and device) and highlights the one
 * matching the stored "theme_preference" integer. Tapping a different card moves the highlight and
 * saves the new value in shared preferences. It then flags the change through the activity-scoped
 * SettingsSharedViewModel, notifies the host activity through Listener, and applies the theme
 * through AppThemeHelper. The field currentSelectedThemeCardView ties the parts together:
 * onViewCreated must set it before any click handler or deSelectCurrentThemePreference reads it.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.card.MaterialCardView
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentSelectThemeBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.util.SharedPreferenceManager

class SelectThemeFragment : BaseDialogFragment() {

    private var _binding : FragmentSelectThemeBinding ? = null
    /**
     * Throws if read before onCreateView has inflated the layout, including from the window-insets
     * callback registered in setInsets.
     */
    private val binding get() = _binding!!
    private var listener : Listener? = null
    private val sharedViewModel : SettingsSharedViewModel by activityViewModels()
    /**
     * Set only by selectThemePreference. The lateinit means a click handler or
     * deSelectCurrentThemePreference would throw if it ran before onViewCreated picked the initial
     * card.
     */
    private lateinit var currentSelectedThemeCardView: MaterialCardView

    companion object {
        fun  newInstance() =
            SelectThemeFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }

    override fun setInsets() {
        super.setInsets()
        // Adds the system top inset to the app bar and the bottom inset to the content layout,
        // keeping their other paddings, so the content is not drawn under the system bars.
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.themeAppBarLayout.setPadding(binding.themeAppBarLayout.paddingLeft, windowInsets.systemWindowInsetTop, binding.themeAppBarLayout.paddingRight, binding.themeAppBarLayout.paddingBottom)
            binding.themeConstraintLayout.setPadding(binding.themeConstraintLayout.paddingLeft, binding.themeConstraintLayout.paddingTop, binding.themeConstraintLayout.paddingRight, windowInsets.systemWindowInsetBottom)
        }
    }

    interface Listener : FragmentInteractionListener {
        fun onThemeChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener, or attaching fails at once. This ensures
        // onThemeChanged has a receiver when a theme is picked.
        listener = if (context is Listener) {
            context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelectThemeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        setClickListeners()
        // Stored preference: 1 = light, 2 = dark, anything else follows the device theme
        when(SharedPreferenceManager.getSharedPreference(requireContext()).getInt("theme_preference", AppThemeHelper.getSystemThemePreference())) {
            1 -> {
                selectThemePreference(binding.lightThemeCardView)
            }
            2 -> {
                selectThemePreference(binding.darkThemeCardView)
            }
            else -> {
                selectThemePreference(binding.deviceThemeCardView)
            }
        }
    }

    private fun setClickListeners() {
        binding.deviceThemeCardView.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.Appearance_ThemeChange_Auto)
            // Tapping the card that is already highlighted only logs the analytics event. Nothing
            // is saved, notified or reapplied.
            if(it != currentSelectedThemeCardView) {
                // Deselecting must come first because it restyles currentSelectedThemeCardView.
                // selectThemePreference then points that field at the new card, so swapping the
                // two calls would strip the highlight from the card just chosen.
                deSelectCurrentThemePreference()
                selectThemePreference(binding.deviceThemeCardView)
                val editor = SharedPreferenceManager.getSharedPreference(
                    BaseApplication.baseApplication
                ).edit()
                // Stores whatever value getSystemThemePreference returns rather than a fixed code.
                // The same call also supplies the default when onViewCreated reads this key.
                editor.putInt("theme_preference", AppThemeHelper.getSystemThemePreference())
                editor.apply()
                // Setting the activity-scoped LiveData to true lets other fragments sharing the
                // view model observe that the theme changed. The host is notified next, and the
                // theme is applied last.
                sharedViewModel.selectedThemeLiveData.value = true
                listener?.onThemeChanged()
                AppThemeHelper.applyThemePreference(AppThemeHelper.getSystemThemePreference())
            }
        }

        binding.lightThemeCardView.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.Appearance_ThemeChange_Light)
            if(it != currentSelectedThemeCardView) {
                deSelectCurrentThemePreference()
                selectThemePreference(binding.lightThemeCardView)
                val editor = SharedPreferenceManager.getSharedPreference(
                    BaseApplication.baseApplication
                ).edit()
                // Saves 1, which onViewCreated maps back to the light card the next time the
                // dialog opens.
                editor.putInt("theme_preference", 1)
                editor.apply()
                sharedViewModel.selectedThemeLiveData.value = true
                listener?.onThemeChanged()
                AppThemeHelper.applyThemePreference(1)
            }
        }

        binding.darkThemeCardView.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.Appearance_ThemeChange_Dark)
            if(it != currentSelectedThemeCardView) {
                deSelectCurrentThemePreference()
                selectThemePreference(binding.darkThemeCardView)
                val editor = SharedPreferenceManager.getSharedPreference(
                    BaseApplication.baseApplication
                ).edit()
                // Saves 2, which onViewCreated maps back to the dark card the next time the dialog
                // opens.
                editor.putInt("theme_preference", 2)
                editor.apply()
                sharedViewModel.selectedThemeLiveData.value = true
                listener?.onThemeChanged()
                AppThemeHelper.applyThemePreference(2)
            }
        }
    }

    private fun initToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
    }

    /**
     * Marks the card as current and highlights it with a dp2-sized stroke in the primary color on
     * the selected background color.
     */
    private fun selectThemePreference(cardView: MaterialCardView) {
        currentSelectedThemeCardView = cardView
        cardView.strokeWidth = cardView.resources.getDimensionPixelSize(R.dimen.dp2)
        cardView.strokeColor = requireContext().getColor(R.color.colorPrimary)
        cardView.setCardBackgroundColor(requireContext().getColor(R.color.selectedThemePreferenceBgColor))
    }

    private fun deSelectCurrentThemePreference() {
        val cardView = currentSelectedThemeCardView
        // The deselected look depends on the theme currently active. In light mode the card gets
        // the standard border width and color; in dark mode its stroke is removed. The background
        // resets to the surface color in both cases.
        if(!AppThemeHelper.isDarkTheme()) {
            cardView.strokeWidth =
                cardView.resources.getDimensionPixelSize(R.dimen.campaignCardViewBorderWidth)
            cardView.strokeColor = requireContext().getColor(R.color.campaignCardViewBorderColor)
        } else {
            cardView.strokeWidth = 0
        }
        cardView.setCardBackgroundColor(requireContext().getColor(R.color.colorSurface))
    }
}
