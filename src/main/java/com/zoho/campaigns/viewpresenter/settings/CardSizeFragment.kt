/*
 * Shows a settings dialog where the user picks how rows of the campaign list look (compact, cozy
 * or comfortable), previewing each choice with a sample campaign row. On activity creation it
 * reads the stored "campaign_list_view_type" preference, checks the matching radio button and
 * fills the matching preview. After that, the radio group listener stores the new value, logs an
 * analytics event, swaps the preview and sets the activity-scoped shared view model's LiveData,
 * notifying its observers. Every preview switch first hides all three row views, so only one
 * preview is visible at a time. The host activity must implement CardSizeInterActionListener, or
 * attaching fails.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isLandscape
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.LocaleHelper
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.getDeviceHeight
import com.zoho.campaigns.viewpresenter.campaign.CampaignStatusHelper
import com.zoho.campaigns.databinding.FragmentCardSizeBinding
import java.text.SimpleDateFormat
import java.util.Calendar

class CardSizeFragment : BaseDialogFragment() {
    private var cardSizeInterActionListener: CardSizeInterActionListener? = null
    private val sharedViewModel : SettingsSharedViewModel by activityViewModels()

    private var _binding: FragmentCardSizeBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private lateinit var sharedPreferences: SharedPreferences
    private var campaignName = "Sample Campaign"
    /**
     * Stays empty until onActivityCreated fills it, and the preview fill methods read it.
     */
    private var date = ""

    companion object {
        fun newInstance(): CardSizeFragment {
            return  CardSizeFragment()
        }
    }

    interface CardSizeInterActionListener {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here aborts the attach, so the dialog cannot run inside a host that lacks the
        // interface.
        if(context is CardSizeInterActionListener){
            cardSizeInterActionListener = context
        }else{
            throw RuntimeException("$context must implement CardSizeInterActionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCardSizeBinding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * Landscape fills the screen. Portrait takes a fraction of the device height from a dimen
     * resource, truncated to an int: for example, a height of 2000 px and a fraction of 0.6 give
     * 1200.
     */
    override fun getDialogHeight(): Int {
        return if (isLandscape()) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            val typedValue = TypedValue()
            // The final true resolves references, so the fraction is read as a float value.
            resources.getValue(R.dimen.cardSizeFragmentHeightFraction, typedValue, true)
            (getDeviceHeight() * typedValue.float).toInt()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sharedPreferences = SharedPreferenceManager.getSharedPreference(requireContext())
        binding.toolbar.setNavigationOnClickListener {
            finishFragment()
        }
        // Must run before initialData, because every fill method writes this date into its row.
        date = getDate()
        // Runs before setClickListeners, so checking the stored button here does not fire the
        // listener, rewrite the preference or log an event.
        initialData()
        setClickListeners()
    }

    private fun initialData() {
        // "COMPACT" maps to compact and "CARD" to cozy. Any other stored value, including
        // "FULL_CARD", selects comfortable. A missing key falls back to cozy.
        if (sharedPreferences.contains("campaign_list_view_type")) {
            hideCardView()
            if(sharedPreferences.getString("campaign_list_view_type") == "COMPACT") {
                binding.compactRadioButton.isChecked = true
                getCompactData()
            } else if (sharedPreferences.getString("campaign_list_view_type") == "CARD") {
                binding.cozyRadioButton.isChecked = true
                getCozyData()
            } else {
                binding.comfortableRadioButton.isChecked = true
                getComfortable()
            }
        } else {
            binding.cozyRadioButton.isChecked = true
            getCozyData()
        }

    }

    /**
     * Compact hides rowCardView, while the cozy preview shows it. Both label the date with the
     * "sent on" string.
     */
    private fun getCompactData() {
        binding.rowCardView.gone()
        binding.compactCardRowView.root.visible()
        binding.compactCardRowView.campaignNameTextView.text = campaignName
        CampaignStatusHelper.setCampaignStatusOnBadge(requireContext(), CampaignStatus.Sent, binding.compactCardRowView.campaignStatusBadge)
        binding.compactCardRowView.advancedCampaignImageView.visible()
        binding.compactCardRowView.campaignDateTextView.text = getString(R.string.campaigns_abcampaign_label_sentOn, date)
    }

    private fun getCozyData() {
        binding.rowCardView.visible()
        binding.cozyCardRowView.root.visible()
        binding.cozyCardRowView.campaignNameTextView.text = campaignName
        CampaignStatusHelper.setCampaignStatusOnBadge(requireContext(), CampaignStatus.Sent, binding.cozyCardRowView.campaignStatusBadge)
        binding.cozyCardRowView.advancedCampaignImageView.visible()
        binding.cozyCardRowView.campaignDateTextView.text = getString(R.string.campaigns_abcampaign_label_sentOn, date)
    }

    /**
     * Builds four sample bars at x positions 0 to 3. The formatter turns each x value into a
     * label, so 2.0 becomes the "clicked" string, and any value outside 0 to 3 gets an empty
     * label.
     */
    private fun getComfortable() {
        binding.rowCardView.gone()
        binding.comfortableCardRowView.root.visible()
        val campaignValues = ArrayList<BarEntry>()
        campaignValues.add(BarEntry(0f, 94.3f))
        campaignValues.add(BarEntry(1f, 72f))
        campaignValues.add(BarEntry(2f, 45f))
        campaignValues.add(BarEntry(3f, 2.3f))
        val barDataSet = BarDataSet(campaignValues, "BarDataSet")
        binding.comfortableCardRowView.rowCampaignBarChart.setPropertiesAndDataForRecentSentCampaignChart(barDataSet, object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return when (value.toInt()) {
                    0 -> requireContext().getString(R.string.campaigns_detailsview_report_delivered)
                    1 -> requireContext().getString(R.string.widget_label_opened)
                    2 -> requireContext().getString(R.string.widget_label_clicked)
                    3 -> requireContext().getString(R.string.mailinglist_detailview_label_bounces)
                    else -> ""
                }
            }

        })
        binding.comfortableCardRowView.rowCampaignBarChart.animate()
        binding.comfortableCardRowView.campaignNameTextView.text = campaignName
        CampaignStatusHelper.setCampaignStatusOnBadge(requireContext(), CampaignStatus.Sent, binding.comfortableCardRowView.campaignStatusBadge)
        binding.comfortableCardRowView.advancedCampaignImageView.visible()
        // Unlike the other previews, this row shows the bare date without the "sent on" label.
        binding.comfortableCardRowView.campaignDateTextView.text = date
        binding.comfortableCardRowView.advancedCampaignImageView.gone()
    }

    private fun setClickListeners() {
        // Fires on every change of the checked button. hideCardView runs first so the preview
        // shown last does not stay on screen.
        binding.cardRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            hideCardView()
            when (checkedId) {
               R.id.compactRadioButton -> {
                   sharedPreferences.edit {
                       putString("campaign_list_view_type", "COMPACT")
                   }
                   AppticsEvents.addEvent(ZAEvents.Settings.CardSize_Compact)
                   getCompactData()
               }
               R.id.cozyRadioButton -> {
                   sharedPreferences.edit {
                       putString("campaign_list_view_type", "CARD")
                   }
                   AppticsEvents.addEvent(ZAEvents.Settings.CardSize_Cozy)
                   getCozyData()
               }
                else -> {
                    sharedPreferences.edit {
                        putString("campaign_list_view_type", "FULL_CARD")
                    }
                    AppticsEvents.addEvent(ZAEvents.Settings.CardSize_Comfortable)
                    getComfortable()
                }
            }
            // Setting the value notifies observers even though the value is always an empty
            // string; the chosen size itself is read from the preferences.
            sharedViewModel.selectedCardSizeLiveData.value = ""
        }
    }

    private fun hideCardView(){
        binding.compactCardRowView.root.gone()
        binding.cozyCardRowView.root.gone()
        binding.comfortableCardRowView.root.gone()
    }

    /**
     * Formats the current date as day, abbreviated month name and four-digit year, using the app
     * locale rather than the device default.
     */
    private fun getDate():String {
        val calendar: Calendar = Calendar.getInstance()
        val sdf: SimpleDateFormat = SimpleDateFormat("dd MMM yyyy", LocaleHelper.appLocale)
        return sdf.format(calendar.time)
    }

    override fun setInsets() {
        super.setInsets()
        // Pads the app bar by the top system inset and the content layout by the bottom inset, so
        // the toolbar and the last rows stay clear of the system bars.
        binding.root.doOnApplyWindowInsets { _, insets, _ ->
            binding.cardSizeAppBarLayout.updatePadding(top = insets.systemWindowInsetTop)
            binding.viewCardSizeConstraintLayout.updatePadding(bottom = insets.systemWindowInsetBottom)
        }
    }

    /**
     * Called from the toolbar's navigation button.
     */
    fun finishFragment() {
       navigateBack()
    }
}
