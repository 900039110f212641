/*
 * Shows a settings screen where the user turns push notifications on or off and picks how much of
 * each notification is previewed. Toggling the switch checks for a network, asks for the
 * notification permission on Android 13 and later, then asks NotificationSettingsViewModel to
 * register or deregister, with a progress indicator in place of the switch meanwhile. The view
 * model's status LiveData later sets the switch and the enabled look of the preview card. Preview
 * choices are written straight to shared preferences, and isPushNotificationEnable is handed to
 * SettingsSharedViewModel when the screen closes.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.CancelableTabletDialogFragment
import com.zoho.campaigns.databinding.FragmentPushNotificationBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showMaterialDialog
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.LogHelper
import com.zoho.campaigns.util.SharedPreferenceManager

class NotificationSettingsFragment : CancelableTabletDialogFragment() {

    private var _binding: FragmentPushNotificationBinding? = null
    private val binding get() = _binding!!
    private var notificationSettingsInterActionListener: NotificationSettingsInterActionListener? =
        null
    /**
     * Starts from the stored status in setInitialValues, becomes true or false when showSwitch
     * gets status 0 or 2, and is flipped back when an offline toggle is reverted; its value at
     * close is what the activity-scoped sharedViewModel receives.
     */
    private var isPushNotificationEnable: Boolean = false
    lateinit var viewModel: NotificationSettingsViewModel
    private val sharedViewModel: SettingsSharedViewModel by activityViewModels()
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Both launchers are registered in onCreate because AndroidX rejects registration once the
     * fragment has been started.
     */
    private lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>
    lateinit var notificationInfoResultLauncher: ActivityResultLauncher<Intent>


    /**
     * Runs on return from the system notification settings page opened by the denial dialog. It
     * reads the app-level enabled flag from NotificationManagerCompat rather than the
     * ActivityResult, and registers just as the switch handler does when notifications are now on.
     */
    private val activityResultCallback =ActivityResultCallback<ActivityResult> {
        LogHelper.write("Notification device setting given - "+ NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
        if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
        {
            AppticsEvents.addEvent(ZAEvents.Settings.Notification_Register)
            viewModel.registerPushNotification()
            // The progress indicator replaces the switch until the status observer calls
            // showSwitch.
            hideSwitch()
            isClickable(true)
        }
    }

    /**
     * On denial the switch is unchecked with its listener detached, and showSwitch(2) greys the
     * card and sets isPushNotificationEnable to false.
     */
    private val notificationPermissionCallback = ActivityResultCallback { isGranted: Boolean ->
        LogHelper.write("Notification runtime permission - $isGranted")
        if (isGranted) {
            AppticsEvents.addEvent(ZAEvents.Settings.Notification_Register)
            viewModel.registerPushNotification()
            hideSwitch()
            isClickable(true)
        } else {
            setNotificationChecked(false)
            showSwitch(2)
            // shouldShowRequestPermissionRationale is false once the system will no longer show
            // the prompt, such as after repeated denial, so only then is the user sent to system
            // settings; after a first denial it is true and no dialog appears.
            val isPermissionCategoryDenied = shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            if (!isPermissionCategoryDenied) {
                showMaterialDialog {
                    setMessage(R.string.settings_message_notificationDisabledInDevice)
                    setPositiveButton(R.string.settings_action_openSettings) { dialog, which ->
                        LogHelper.write("Open settings selected")
                        // Opens the per-app notification settings page; its return is handled by
                        // activityResultCallback.
                        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        intent.putExtra("android.provider.extra.APP_PACKAGE", "com.zoho.campaigns")
                        notificationInfoResultLauncher.launch(intent)
                        dialog.dismiss()
                    }
                    setNegativeButton(R.string.ui_button_cancel) { dialog, which ->
                        dialog.dismiss()
                    }
                }
            }
        }

    }

    companion object {
        fun newInstance(): NotificationSettingsFragment {
            return NotificationSettingsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notificationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission(), notificationPermissionCallback)
        notificationInfoResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), activityResultCallback)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the marker interface; it has no methods, so the check only
        // enforces the host type and any other host makes attach fail with a RuntimeException.
        if (context is NotificationSettingsInterActionListener)
            notificationSettingsInterActionListener = context
        else throw RuntimeException("$context must implement NotificationSettingsInterActionListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPushNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: initViewModel creates viewModel before any switch listener can call it, and
     * setInitialValues loads sharedPreferences, which notificationPreview and the radio listener
     * read.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            finishFragment()
        }
        initViewModel()
        setInitialValues()
        setClickListeners()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(NotificationSettingsViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.pushNotificationStatusLiveData.observe(viewLifecycleOwner,pushNotificationStatusObserver)
    }

    /**
     * Codes 0 and 4 check the switch, 2 and 3 uncheck it, and other values leave it as is. Every
     * non-null value then restores the switch through showSwitch; for example 0 also enables the
     * card and refreshes the preview, while 4 leaves the card unchanged.
     */
    private val pushNotificationStatusObserver = Observer<Int?> { pushOutputValue ->
        when (pushOutputValue) {
            0 -> setNotificationChecked(true)
            3 -> setNotificationChecked(false)
            2 -> setNotificationChecked(false)
            4 -> setNotificationChecked(true)
        }
        pushOutputValue?.let { showSwitch(it) }
    }

    // The listener is detached while the state is set so that it doesn't trigger a (de)registration
    private fun setNotificationChecked(isChecked: Boolean) {
        binding.pushNotificationRowView.switchMaterial.setOnCheckedChangeListener(null)
        binding.pushNotificationRowView.switchMaterial.isChecked = isChecked
        binding.pushNotificationRowView.switchMaterial.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /**
     * Only codes 0 and 2 change the card and isPushNotificationEnable; any other code just swaps
     * the progress indicator back for the switch.
     */
    private fun showSwitch(
        pushOutputValue: Int
    ) {
        binding.pushNotificationRowView.progressIndicator.gone()
        binding.pushNotificationRowView.switchMaterial.visible()
        if (pushOutputValue == 0) {
            showCardView()
            this.notificationPreview()
            isPushNotificationEnable = true
        }
        if (pushOutputValue == 2) {
            hideCardView()
            isPushNotificationEnable = false
        }
    }

    private fun hideSwitch() {
        binding.pushNotificationRowView.switchMaterial.gone()
        binding.pushNotificationRowView.progressIndicator.visible()
    }

    private fun setInitialValues() {
        sharedPreferences = SharedPreferenceManager.getSharedPreference(requireContext())
        // A missing key defaults to 1, which is not 0, so with no stored status the screen starts
        // with notifications off.
        isPushNotificationEnable = sharedPreferences.getInt("push_notification_registration_status", 1) == 0
        setNotificationChecked(isPushNotificationEnable)
        // The radio group listener is not attached yet, so checking a button here writes no
        // preference and sends no analytics event.
        this.notificationPreview()
        if (isPushNotificationEnable) {
            showCardView()
            isClickable(true)
        } else {
            hideCardView()
            isClickable(false)
        }
    }

    /**
     * Turns tap handling of the three preview radio buttons on or off; the card's own enabled
     * state is handled separately by showCardView and hideCardView.
     */
    private fun isClickable(isClickable:Boolean){
        binding.fullViewRadioButton.isClickable = isClickable
        binding.headingOnlyRadioButton.isClickable = isClickable
        binding.noPreviewRadioButton.isClickable = isClickable
    }
        private fun showCardView() {
        binding.notificationPreviewType.alpha = 1f
        binding.notificationPreviewType.isEnabled = true
        binding.notificationPreviewType.isClickable = true
    }

    private fun hideCardView() {
        // Alpha 0.3 greys the card out; isEnabled on a parent view does not disable its children,
        // which is why isClickable toggles the buttons as well.
        binding.notificationPreviewType.alpha = 0.3f
        binding.notificationPreviewType.isEnabled = false
        binding.notificationPreviewType.isClickable = false
    }

    /**
     * A missing key acts as FULL_VIEW, and any stored value other than FULL_VIEW or HEADING_ONLY
     * falls to NO_PREVIEW; only FULL_VIEW shows the header description.
     */
    private fun notificationPreview() {
        if (sharedPreferences.contains("push_notification_view_type")) {
            if (sharedPreferences.getString("push_notification_view_type") == NotificationItemType.FULL_VIEW.name) {
                binding.fullViewRadioButton.isChecked = true
                binding.headerDesc.visible()
                binding.headerTitle.text = getString(R.string.settings_notification_preview_title)
                binding.headerDesc.text = getString(R.string.settings_notification_preview_desc)
            } else if (sharedPreferences.getString("push_notification_view_type") == NotificationItemType.HEADING_ONLY.name) {
                binding.headingOnlyRadioButton.isChecked = true
                binding.headerDesc.gone()
                binding.headerTitle.text = getString(R.string.settings_notification_preview_title)
            } else {
                binding.noPreviewRadioButton.isChecked = true
                binding.headerDesc.gone()
                binding.headerTitle.text = getString(R.string.settings_notifications_notification)
            }
        } else {
            binding.fullViewRadioButton.isChecked = true
            binding.headerDesc.visible()
            binding.headerTitle.text = getString(R.string.settings_notification_preview_title)
            binding.headerDesc.text = getString(R.string.settings_notification_preview_desc)
        }
    }

    private fun setClickListeners() {
        // Any checked id other than the two named buttons is stored as NO_PREVIEW. apply writes to
        // disk in the background but updates the in-memory values at once, so the
        // notificationPreview call after the when already sees the new choice.
        binding.notificationViewGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.fullViewRadioButton -> {
                    val editor = sharedPreferences.edit()
                    editor.putString(
                        "push_notification_view_type",
                        NotificationItemType.FULL_VIEW.name
                    )
                    editor.apply()
                    AppticsEvents.addEvent(ZAEvents.Settings.Notification_Register_FullPreview)
                }
                R.id.headingOnlyRadioButton -> {
                    val editor = sharedPreferences.edit()
                    editor.putString(
                        "push_notification_view_type",
                        NotificationItemType.HEADING_ONLY.name
                    )
                    editor.apply()
                    AppticsEvents.addEvent(ZAEvents.Settings.Notification_Register_HeadingOnly)
                }
                else -> {
                    val editor = sharedPreferences.edit()
                    editor.putString(
                        "push_notification_view_type",
                        NotificationItemType.NO_PREVIEW.name
                    )
                    editor.apply()
                    AppticsEvents.addEvent(ZAEvents.Settings.Notification_Register_NoPreview)
                }
            }
            notificationPreview()
        }
        // Taps on the whole row are forwarded to the switch, except when BaseApplication.isDemoApp
        // is set, where a snackbar is shown and the switch stays as it is.
        binding.pushNotificationRowView.root.setOnClickListener {
            if (BaseApplication.isDemoApp) {
                requireView().showSnackBar(getString(R.string.campaigns_demo_feature_message))
            } else {
                // performClick toggles the switch, which fires onCheckedChangeListener.
                binding.pushNotificationRowView.switchMaterial.performClick()
            }
        }
        binding.pushNotificationRowView.switchMaterial.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /**
     * Handles a user toggle. With a network the switch is hidden behind the progress indicator,
     * and it comes back only when the status LiveData emits or when the permission callback
     * reports a denial.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (hasActiveNetwork()) {
            hideSwitch()
            if (isChecked) {
                // The POST_NOTIFICATIONS runtime permission exists only from Android 13
                // (TIRAMISU), so older versions register directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        LogHelper.write("Notification already granted")
                        AppticsEvents.addEvent(ZAEvents.Settings.Notification_Register)
                        viewModel.registerPushNotification()
                        isClickable(true)
                    } else {
                        LogHelper.write("Notification not granted - launching runtime permission")
                        // The result arrives in notificationPermissionCallback.
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                } else {
                    AppticsEvents.addEvent(ZAEvents.Settings.Notification_Register)
                    viewModel.registerPushNotification()
                    isClickable(true)
                }
            } else {
                LogHelper.write("Deregister at 180")
                AppticsEvents.addEvent(ZAEvents.Settings.Notification_DeRegister)
                viewModel.deregisterPushNotification()
                // The preview buttons stop accepting taps at once, before the view model reports
                // any status.
                isClickable(false)
            }
        } else {
            // Without a network the toggle is reverted
            isPushNotificationEnable = !(isChecked)
            // For example, an offline tap that checks the switch leaves it unchecked and
            // isPushNotificationEnable false.
            setNotificationChecked(!isChecked)
        }
    }

    /**
     * Pads the app bar by the top system inset and the content by the bottom inset so neither sits
     * under the status or navigation bar.
     */
    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { _, insets, _ ->
            binding.notificationAppBarLayout.updatePadding(top = insets.systemWindowInsetTop)
            binding.viewNotificationConstraintLayout.updatePadding(bottom = insets.systemWindowInsetBottom)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissal and finishFragment both publish the current state, so the activity-scoped
        // sharedViewModel gets it however the screen is closed.
        sharedViewModel.selectedNotificationLiveData.value = isPushNotificationEnable
    }

    /**
     * Called from the toolbar's navigation button.
     */
    fun finishFragment() {
        sharedViewModel.selectedNotificationLiveData.value = isPushNotificationEnable
        navigateBack()
    }

    interface NotificationSettingsInterActionListener

    enum class NotificationItemType {
        FULL_VIEW,HEADING_ONLY,NO_PREVIEW
    }

}
