/*
 * Lets the user choose between auto, light and dark themes, marks the chosen row, stores the
 * matching AppCompatDelegate night mode under "theme_preference", and applies it through
 * AppThemeHelper. onViewCreated first reads the stored mode to mark the initial row and then wires
 * the click listeners. Each click passes through setTheme, which swaps the marked view, writes the
 * mode and applies it. currentSelectedView is shared between these steps, so it must be set by
 * setCurrentSelectedTheme before any click can reach setTheme; the call order in onViewCreated
 * ensures this.
 */
package com.zoho.ma.viewpresenter.setting

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.core.view.updatePadding
import com.zoho.ma.AppThemeHelper
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.AppearanceView
import com.zoho.ma.databinding.FragmentAppearanceBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named

/**
 * Fragment for managing app theme preferences (Auto, Light, Dark).
 */
class AppearanceFragment : BaseFragment() {

    private lateinit var binding: FragmentAppearanceBinding
    /**
     * Resolved through Koin by a named qualifier when the fragment is constructed, so the named
     * SharedPreferences must be registered before this fragment is created.
     */
    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))
    private lateinit var currentSelectedView: AppearanceView

    companion object {
        @JvmStatic
        fun newInstance(): AppearanceFragment {
            return AppearanceFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated only once per fragment instance, so a later onCreateView returns
        // the same view hierarchy.
        if (!this::binding.isInitialized) {
            binding = FragmentAppearanceBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appearanceToolBar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        setCurrentSelectedTheme()
        setClickListeners()
    }



    /**
     * Sets up window insets for edge-to-edge display, padding the app bar.
     */
    override fun setInsets() {
        super.setInsets()
        // Pads the app bar by the top system window inset so the toolbar sits below the status
        // bar.
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.appearanceAppBarLayout.updatePadding(
                top = windowInsets.systemWindowInsetTop
            )
        }
    }

    private fun setClickListeners() {
        binding.autoThemeView.setOnClickListener {
            // The auto option stores whatever AppThemeHelper reports as the system preference.
            setTheme(binding.autoThemeView, AppThemeHelper.getSystemThemePreference())
        }
        binding.lightThemeView.setOnClickListener {
            setTheme(binding.lightThemeView, AppCompatDelegate.MODE_NIGHT_NO)
        }
        binding.darkThemeView.setOnClickListener {
            setTheme(binding.darkThemeView, AppCompatDelegate.MODE_NIGHT_YES)
        }
    }

    /**
     * Initializes the currently selected theme marker from preferences.
     */
    private fun setCurrentSelectedTheme() {
        val themeMode = userPrefs.getInt(
            "theme_preference",
            AppThemeHelper.getSystemThemePreference()
        )

        // A stored MODE_NIGHT_YES marks the dark row and MODE_NIGHT_NO marks the light row; any
        // other stored value marks the auto row.
        currentSelectedView = when (themeMode) {
            AppCompatDelegate.MODE_NIGHT_NO -> binding.lightThemeView
            AppCompatDelegate.MODE_NIGHT_YES -> binding.darkThemeView
            else -> binding.autoThemeView
        }
        currentSelectedView.setState(true)
    }

    /**
     * Updates the selected theme, saves preference, and applies theme mode.
     * @param selectedView The newly selected AppearanceView.
     * @param mode AppCompatDelegate mode (e.g., MODE_NIGHT_YES).
     */
    private fun setTheme(selectedView: AppearanceView, mode: Int) {
        // Tapping the row that is already marked does nothing: the preference is not rewritten and
        // the theme is not reapplied.
        if (selectedView == currentSelectedView) return

        currentSelectedView.setState(false)
        currentSelectedView = selectedView
        currentSelectedView.setState(true)

        userPrefs.edit {
            putInt("theme_preference", mode)
        }

        // Runs after the preference write, so the stored value already matches the mode being
        // applied.
        AppThemeHelper.applyThemePreference(mode)
    }
}
