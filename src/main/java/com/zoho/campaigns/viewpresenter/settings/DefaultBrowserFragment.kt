/*
 * Shows a settings dialog listing every app that can open a web link, plus an in-app option, and
 * saves the one the user picks. When the view is created, it reads the saved choice from shared
 * preferences and queries the package manager to fill defaultBrowserList. That list and the
 * current choice are then handed to the recycler adapter. Tapping a row goes through
 * browserCallBack, which logs an analytics event, writes the name and package to preferences,
 * closes the dialog and posts the name to the activity-scoped SettingsSharedViewModel.
 * getInstalledBrowserList must run before the adapter is built, because the adapter receives the
 * list it fills.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.databinding.FragmentDefaultBrowserBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.SharedPreferenceManager

class DefaultBrowserFragment : BaseDialogFragment() {

    companion object {
        /**
         * Label of the built-in option: it is the fallback selection and the first list entry, and
         * a substring match on it picks the in-app analytics event.
         */
        const val defaultBrowserName = "In App"
        fun newInstance(): DefaultBrowserFragment {
            return DefaultBrowserFragment()
        }
    }

    private lateinit var defaultBrowserList: MutableList<DefaultBrowserModel>
    private lateinit var browserListRecyclerView: RecyclerView
    private var defaultBrowserListInteractionListener: DefaultBrowserListInteractionListener? = null
    private lateinit var sharedPreferences: SharedPreferences
    private var _binding: FragmentDefaultBrowserBinding? = null
    /**
     * Throws a NullPointerException if read while _binding is null, so use it only after
     * onCreateView has set it.
     */
    private val binding get() = _binding!!
    private val sharedViewModel: SettingsSharedViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching fails with a RuntimeException unless the host context implements
        // DefaultBrowserListInteractionListener.
        if (context is DefaultBrowserListInteractionListener) {
            defaultBrowserListInteractionListener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement DefaultBrowserListInteractionListener"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDefaultBrowserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.browserNestedScrollView.attachAppBarLayout(binding.browserAppBarLayout)
        binding.browserToolbar.setNavigationOnClickListener {
            navigateBack()
        }

        val openLinkIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://www.google.com"))
        defaultBrowserList = ArrayList()

        sharedPreferences = SharedPreferenceManager.getSharedPreference(requireContext())
        // When no browserName has been saved, the in-app option is shown as selected.
        var selectedBrowserName = defaultBrowserName
        if (sharedPreferences.contains("browserName")) {
            selectedBrowserName =
                sharedPreferences.getString("browserName")
        }

        getInstalledBrowserList()
        initRecyclerView()
        // initRecyclerView hides the list, so this call must come after it to make the list
        // visible again.
        binding.browserListRecyclerViewId.visible()
        browserListRecyclerView.isNestedScrollingEnabled = false
        browserListRecyclerView.adapter = DefaultBrowserRecyclerViewAdapter(
            requireContext(),
            defaultBrowserList,
            selectedBrowserName,
            browserCallBack
        )
    }

    private fun getInstalledBrowserList() {
        // Every activity able to open a web link counts as a browser
        val openLinkIntent = Intent(Intent.ACTION_VIEW)
        openLinkIntent.data = Uri.parse("http://www.google.com")
        val resolveInfoList = requireContext().packageManager.queryIntentActivities(
            openLinkIntent,
            PackageManager.MATCH_ALL
        )
        var browserModel: DefaultBrowserModel
        // mutableMapOf keeps insertion order, so the in-app entry added next is always the first
        // row, and later rows follow the package manager's order.
        val browsers = mutableMapOf<String, String>()
        browsers[defaultBrowserName] = ""

        for (resolveInfo in resolveInfoList) {
            val applicationInfo = requireContext().packageManager.getApplicationInfo(
                resolveInfo.activityInfo.packageName,
                PackageManager.GET_META_DATA
            )
            val appName = requireContext().packageManager.getApplicationLabel(applicationInfo).toString()
            val pkgName = resolveInfo.activityInfo.packageName
            // Keys are labels, so two activities from one package, or two apps with the same
            // label, collapse into one row. The last package seen for a label wins, while the row
            // keeps its first position.
            browsers[appName] = pkgName
        }

        for (browser in browsers) {
            browserModel = DefaultBrowserModel(browser.key, browser.value)
            defaultBrowserList.add(browserModel)
        }
    }

    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.browserAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.browserNestedScrollView.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
        }
    }

    private val browserCallBack: DefaultBrowserRecyclerViewAdapter.BrowserListRecyclerViewAdapterCallback =
        object :
            DefaultBrowserRecyclerViewAdapter.BrowserListRecyclerViewAdapterCallback {
            override fun onBrowserListItemClicked(defaultBrowserModel: DefaultBrowserModel) {
                // Checks run in order and the first substring match wins; for example, a label of
                // "Chrome Beta" logs the Chrome event, and labels that match none log the
                // remaining event.
                if(defaultBrowserModel.appName.contains(defaultBrowserName)){
                    AppticsEvents.addEvent(ZAEvents.Settings.DefaultBrowser_InApp)
                }else if(defaultBrowserModel.appName.contains("Chrome")){
                    AppticsEvents.addEvent(ZAEvents.Settings.DefaultBrowser_Others_Chrome)
                }else if(defaultBrowserModel.appName.contains("Firefox")){
                    AppticsEvents.addEvent(ZAEvents.Settings.DefaultBrowser_Others_Firefox)
                }else if(defaultBrowserModel.appName.contains("Safari")){
                    AppticsEvents.addEvent(ZAEvents.Settings.DefaultBrowser_Others_Safari)
                }else{
                    AppticsEvents.addEvent(ZAEvents.Settings.DefaultBrowser_Others_Remaining)
                }
                // The core-ktx edit applies asynchronously by default, and both keys are written
                // in this single edit.
                sharedPreferences.edit {
                    putString("browserName", defaultBrowserModel.appName)
                    putString(
                        "browserPackageName",
                        defaultBrowserModel.packageName
                    )
                }
                navigateBack()
                // The view model is scoped to the activity, so the value posted after navigateBack
                // still reaches observers that outlive this dialog.
                sharedViewModel.selectedBrowserLiveData.value = defaultBrowserModel.appName
            }
        }

    private fun initRecyclerView() {
        browserListRecyclerView = binding.browserListRecyclerViewId
        browserListRecyclerView.isNestedScrollingEnabled = false
        browserListRecyclerView.gone()
        browserListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    interface DefaultBrowserListInteractionListener {
    }
}
