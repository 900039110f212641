/*
 * Lets the user pick one of five launcher icons, where each icon is an activity or alias component
 * named by a constant in the companion object. When the view is created, the stored choice is read
 * from shared preferences and its radio button is checked. A tap on a row runs removeOldCheck,
 * then addNewIcon, then removeAllIconsExceptGiven. Together these uncheck every button, save and
 * enable the new component, disable the other four, publish the choice to the activity-scoped view
 * model and show a snackbar.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import com.zoho.campaigns.R
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.databinding.FragmentSelectAppIconBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.showSnackbar
import com.zoho.campaigns.util.SharedPreferenceManager

class SelectAppIcon : TabletDialogFragment() {

    /**
     * Set in onAttach. It receives toolbar navigation clicks.
     */
    private var listener: FragmentInteractionListener? = null
    private lateinit var binding: FragmentSelectAppIconBinding
    private lateinit var sharedPreferences: SharedPreferences
    private val settingsSharedViewModel: SettingsSharedViewModel by activityViewModels()

    /**
     * Stored icon read in onViewCreated. It falls back to DEFAULT_ICON when the OldIcon key is
     * absent.
     */
    private var oldIconName : String? = null
    /**
     * Component chosen by a tap in this fragment's lifetime. It starts empty and is not seeded
     * from oldIconName, so the first tap on any row runs the full switch, even the row that is
     * already checked.
     */
    private var lastIcon : String = ""

    companion object {
        /**
         * Preferences key under which the chosen component class name is kept.
         */
        const val OLD_ICON = "OldIcon"
        const val DEFAULT_ICON = "com.zoho.campaigns.LauncherActivity"
        const val RAINBOW_ICON = "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.RainbowAppIconActivity"
        const val RED_ICON = "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.RedAppIconActivity"
        const val DARK_ICON = "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.DarkAppIconActivity"
        const val HAND_DRAWN_ICON = "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.HandDrawnAppIconActivity"

        fun newInstance() = SelectAppIcon()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the interface, or the fragment fails to attach with a
        // RuntimeException.
        if (context is FragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement FragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectAppIconBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initViews()
        // Must run before addOldCheck and before any click, since both the stored lookup and
        // addNewIcon use these preferences.
        sharedPreferences = SharedPreferenceManager.getSharedPreference(requireContext())
        oldIconName = sharedPreferences.getString(OLD_ICON, DEFAULT_ICON)
        addOldCheck()
        setListeners()
    }

    private fun initViews() {
        binding.appIconNestedScrollView.attachAppBarLayout(binding.appIconAppBarLayout)
    }

    private fun initToolbar() {
        binding.appIconToolbar.setNavigationOnClickListener {
            listener?.onNavigationIconClicked()
        }
    }

    private fun addOldCheck() {
        // A stored value that matches none of the five constants leaves every radio button
        // unchecked.
        when (oldIconName) {
            RED_ICON -> {
                binding.iconRedRadioButton.isChecked = true
            }
            RAINBOW_ICON -> {
                binding.iconPrideRadioButton.isChecked = true
            }
            HAND_DRAWN_ICON -> {
                binding.iconHandDrawnRadioButton.isChecked = true
            }
            DARK_ICON -> {
                binding.iconDarkRadioButton.isChecked = true
            }
            DEFAULT_ICON -> {
                binding.iconDefaultRadioButton.isChecked = true
            }
        }
    }

    /**
     * Clears all five buttons so that only the one addNewIcon checks stays selected.
     */
    private fun removeOldCheck() {
        binding.iconRedRadioButton.isChecked = false
        binding.iconPrideRadioButton.isChecked = false
        binding.iconHandDrawnRadioButton.isChecked = false
        binding.iconDarkRadioButton.isChecked = false
        binding.iconDefaultRadioButton.isChecked = false
    }

    /**
     * Each row follows the same guarded sequence. For example, a first tap on the red row unchecks
     * all buttons, saves and enables RED_ICON, disables the other four and shows the snackbar. A
     * second tap on it does nothing, because lastIcon is already RED_ICON.
     */
    private fun setListeners() {
        binding.marketingRedConstraintLayout.setOnClickListener {
            if (lastIcon != RED_ICON) {
                removeOldCheck()
                addNewIcon(RED_ICON, binding.iconRedRadioButton)
                removeAllIconsExceptGiven(RED_ICON)
            }
        }
        binding.prideConstraintLayout.setOnClickListener {
            if (lastIcon != RAINBOW_ICON) {
                removeOldCheck()
                addNewIcon(RAINBOW_ICON, binding.iconPrideRadioButton)
                removeAllIconsExceptGiven(RAINBOW_ICON)
            }

        }
        binding.handDraWNConstraintLayout.setOnClickListener {
            if (lastIcon != HAND_DRAWN_ICON) {
                removeOldCheck()
                addNewIcon(HAND_DRAWN_ICON, binding.iconHandDrawnRadioButton)
                removeAllIconsExceptGiven(HAND_DRAWN_ICON)
            }
        }
        binding.darkModeConstraintLayout.setOnClickListener {
            if (lastIcon != DARK_ICON) {
                removeOldCheck()
                addNewIcon(DARK_ICON, binding.iconDarkRadioButton)
                removeAllIconsExceptGiven(DARK_ICON)
            }
        }
        binding.defaultConstraintLayout.setOnClickListener {
            if (lastIcon != DEFAULT_ICON) {
                removeOldCheck()
                addNewIcon(DEFAULT_ICON, binding.iconDefaultRadioButton)
                removeAllIconsExceptGiven(DEFAULT_ICON)
            }
        }
    }

    /**
     * Disables the four components other than selectedIcon. It is called after addNewIcon, so the
     * new component is already enabled and at no step are all five disabled at once.
     */
    private fun removeAllIconsExceptGiven(selectedIcon : String){
        // Throws if the fragment is detached or its activity is not an AppCompatActivity.
        val packageManager: PackageManager = (activity as AppCompatActivity).packageManager
        if (RED_ICON != selectedIcon) {
            // DONT_KILL_APP keeps the app process running while the component state changes.
            packageManager.setComponentEnabledSetting(ComponentName(requireContext(), RED_ICON), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        }
        if (RAINBOW_ICON != selectedIcon) {
            packageManager.setComponentEnabledSetting(ComponentName(requireContext(), RAINBOW_ICON), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        }
        if (HAND_DRAWN_ICON != selectedIcon) {
            packageManager.setComponentEnabledSetting(ComponentName(requireContext(), HAND_DRAWN_ICON), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        }
        if (DARK_ICON != selectedIcon) {
            packageManager.setComponentEnabledSetting(ComponentName(requireContext(), DARK_ICON), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        }
        if (DEFAULT_ICON != selectedIcon) {
            packageManager.setComponentEnabledSetting(ComponentName(requireContext(), DEFAULT_ICON), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        }

        // Publishes the saved choice to observers sharing the activity's view model.
        val appIconState = settingsSharedViewModel.selectedAppIconLiveData
        // Reads back the value addNewIcon just wrote with apply, which updates the in-memory
        // preferences at once. The observers therefore get the newly selected component name.
        appIconState.value = sharedPreferences.getString(OLD_ICON)

        showSnackbar(binding.root, getString(R.string.settings_app_icon_changed_message))
    }

    /**
     * Stores the selected icon, enables its launcher alias and checks its radio button.
     *
     * newIcon - launcher alias of the icon that was selected now
     */
    private fun addNewIcon(newIcon: String, radioButton: RadioButton) {
        // Saved first, so removeAllIconsExceptGiven and later openings of this screen see the new
        // choice.
        sharedPreferences.edit().putString(OLD_ICON, newIcon).apply()

        lastIcon = newIcon

        val packageManager: PackageManager = (activity as AppCompatActivity).packageManager

        // Enables the chosen launcher component without killing the app.
        packageManager.setComponentEnabledSetting(ComponentName(requireContext(), newIcon), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        radioButton.isChecked = true

    }

    override fun setInsets() {
        super.setInsets()
        // Pads the app bar by the top system inset and the scroll view by the bottom inset, so
        // content stays clear of the system bars.
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.appIconAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.appIconNestedScrollView.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
        }
    }

    /**
     * Reports true to the base dialog fragment for touches outside the dialog.
     */
    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

}
