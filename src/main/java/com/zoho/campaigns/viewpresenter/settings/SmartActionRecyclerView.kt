/*
 * Adapter for a settings list of four fixed smart action rows (paused, choose winner, review
 * pending, schedule started). Each row has a looping video, a label, a description and a switch.
 * onBindViewHolder picks one of four bind helpers by position. Each helper sets a dark or light
 * raw clip, starts playback through autoPlayVideo, and restores the switch from a boolean
 * preference if that key exists. All switches share one listener, which uses the view tag to
 * choose the preference key to write and the analytics event to log. layouts only sets how many
 * rows there are.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PixelFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView

import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.switchmaterial.SwitchMaterial
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.ViewSmartActionsBinding
import com.zoho.campaigns.util.SharedPreferenceManager

open class SmartActionRecyclerView(
    val context: Context,
    private val layouts: IntArray,
    private val isLargeLayout: Boolean
) :
    RecyclerView.Adapter<SmartActionRecyclerView.SmartActionViewHolder>() {

    /**
     * This is the same store the listener writes and the bind helpers read, so a toggled state
     * survives rebinding.
     */
    val sharedPreferences: SharedPreferences = SharedPreferenceManager.getSharedPreference(context)
    /**
     * Refreshed from AppThemeHelper on every bind, so a rebind after a theme change loads the
     * matching dark or light clip.
     */
    var isDarkTheme = false

    inner class SmartActionViewHolder(viewSmartActionsBinding: ViewSmartActionsBinding) :
        RecyclerView.ViewHolder(viewSmartActionsBinding.root) {
        var labelTextView: TextView = viewSmartActionsBinding.labelTextView
        var valueTextView: TextView = viewSmartActionsBinding.valueTextView
        var smartActionImageView: VideoView = viewSmartActionsBinding.smartActionImageView
        var switchMaterial: SwitchMaterial = viewSmartActionsBinding.switchMaterial

        init {
            // onCheckedChangeListener is declared further down, but it is an adapter property set
            // at construction, before any holder exists, so it is non-null here; onBindViewHolder
            // detaches and reattaches it anyway.
            switchMaterial.setOnCheckedChangeListener(onCheckedChangeListener)
        }
    }

    // Each switch is tagged with its item position
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        when (buttonView.tag) {
            // The tag is a boxed Int compared by equality, so a tag outside 0 to 3 matches no
            // branch and the change is neither saved nor logged. Each branch saves the new state
            // before logging the enable or disable event.
            0 -> {
                sharedPreferences.edit {
                    putBoolean("paused", isChecked)
                }
                if (isChecked) {
                    AppticsEvents.addEvent(ZAEvents.Settings.SmartActions_CampaignPaused_Enable)
                } else {
                    AppticsEvents.addEvent(ZAEvents.Settings.SmartActions_CampaignPaused_Disable)
                }
            }
            1 -> {
                sharedPreferences.edit {
                    putBoolean("chooseWinner", isChecked)
                }
                if (isChecked) {
                    AppticsEvents.addEvent(ZAEvents.Settings.SmartActions_ChooseWinner_Enable)
                } else {
                    AppticsEvents.addEvent(ZAEvents.Settings.SmartActions_ChooseWinner_Disable)
                }
            }
            // Row 2 writes reviewPending but logs the CampaignReviewed events, matching the
            // reviewed label shown by getReviewPendingData.
            2 -> {
                sharedPreferences.edit {
                    putBoolean("reviewPending", isChecked)
                }
                if (isChecked) {
                    AppticsEvents.addEvent(ZAEvents.Settings.SmartActions_CampaignReviewed_Enable)
                } else {
                    AppticsEvents.addEvent(ZAEvents.Settings.SmartActions_CampaignReviewed_Disable)
                }
            }
            // Row 3 uses the key schedule, which getScheduleData reads back.
            3 -> {
                sharedPreferences.edit {
                    putBoolean("schedule", isChecked)
                }
                if (isChecked) {
                    AppticsEvents.addEvent(ZAEvents.Settings.SmartActions_ScheduleCampaignStarted_Enable)
                } else {
                    AppticsEvents.addEvent(ZAEvents.Settings.SmartActions_ScheduleCampaignStarted_Disable)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartActionViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val viewSmartActionsBinding = ViewSmartActionsBinding.inflate(layoutInflater, parent, false)
        return SmartActionViewHolder(viewSmartActionsBinding)
    }

    override fun onBindViewHolder(holder: SmartActionViewHolder, position: Int) {
        // Set this before the isChecked assignments below. The listener is detached while binding,
        // so setting isChecked in code writes no preference and logs no event.
        holder.switchMaterial.tag = position
        holder.switchMaterial.setOnCheckedChangeListener(null)
        isDarkTheme = AppThemeHelper.isDarkTheme()
        // Only positions 0 to 3 have helpers; if layouts holds more than four entries, the extra
        // rows keep whatever a reused holder last showed.
        when (position) {
            0 -> getPausedViewData(holder, isDarkTheme)
            1 -> getChooseWinnerViewData(holder, isDarkTheme)
            2 -> getReviewPendingData(holder, isDarkTheme)
            3 -> getScheduleData(holder, isDarkTheme)
        }
        holder.switchMaterial.setOnCheckedChangeListener(onCheckedChangeListener)
    }


    override fun getItemCount(): Int {
        // The contents of layouts are never read; only its length sets the row count, so an array
        // of four gives the four toggles.
        return layouts.size
    }

    private fun getPausedViewData(view: SmartActionViewHolder, isDarkTheme: Boolean) {
        if (isDarkTheme) {
            // The URI is the package name followed by the raw resource id, which VideoView
            // resolves to the clip bundled in the app.
            view.smartActionImageView.setVideoPath("android.resource://" + context.getPackageName() + "/" + R.raw.smart_action_paused_dark)
        } else {
            view.smartActionImageView.setVideoPath("android.resource://" + context.getPackageName() + "/" + R.raw.smart_action_paused_light)
        }
        autoPlayVideo(view)
        view.labelTextView.text = context.getString(R.string.campaigns_smartactions_case_label_campaignPaused)
        view.valueTextView.text = context.getString(R.string.settings_smartaction_description_campaignpaused)
        // When the key was never written, the switch is not touched: a fresh holder keeps the
        // layout's initial state and a reused one keeps its previous row's state. The true
        // fallback in getBoolean is never reached because of the contains check.
        if (sharedPreferences.contains("paused")) {
            view.switchMaterial.isChecked = sharedPreferences.getBoolean("paused", true)
        }
    }

    private fun getChooseWinnerViewData(view: SmartActionViewHolder, isDarkTheme: Boolean) {
        if (isDarkTheme) {
            view.smartActionImageView.setVideoPath("android.resource://" + context.getPackageName() + "/" + R.raw.smart_action_choosewinner_dark)
        } else {
            view.smartActionImageView.setVideoPath("android.resource://" + context.getPackageName() + "/" + R.raw.smart_action_choosewinner_light)
        }
        autoPlayVideo(view)
        view.labelTextView.text = context.getString(R.string.campaigns_smartactions_case_label_chooseWinner)
        view.valueTextView.text = context.getString(R.string.settings_smartaction_description_choosewinner)
        if (sharedPreferences.contains("chooseWinner")) {
            view.switchMaterial.isChecked = sharedPreferences.getBoolean("chooseWinner", true)
        }
    }

    private fun getReviewPendingData(view: SmartActionViewHolder, isDarkTheme: Boolean) {
        if (isDarkTheme) {
            view.smartActionImageView.setVideoPath("android.resource://" + context.getPackageName() + "/" + R.raw.smart_action_reviewpending_dark)
        } else {
            view.smartActionImageView.setVideoPath("android.resource://" + context.getPackageName() + "/" + R.raw.smart_action_reviewpending_light)
        }
        autoPlayVideo(view)
        view.labelTextView.text = context.getString(R.string.notification_label_reviewed)
        view.valueTextView.text = context.getString(R.string.settings_smartaction_description_campaignreviewed)
        if (sharedPreferences.contains("reviewPending")) {
            view.switchMaterial.isChecked = sharedPreferences.getBoolean("reviewPending", true)
        }
    }

    private fun getScheduleData(view: SmartActionViewHolder, isDarkTheme: Boolean) {
        if (isDarkTheme) {
            view.smartActionImageView.setVideoPath("android.resource://" + context.getPackageName() + "/" + R.raw.smart_action_schedulecampaignstarted_dark)
        } else {
            view.smartActionImageView.setVideoPath("android.resource://" + context.getPackageName() + "/" + R.raw.smart_action_schedulecampaignstarted_light)
        }
        autoPlayVideo(view)
        view.labelTextView.text = context.getString(R.string.campaigns_smartactions_case_label_scheduledCampaignStarted)
        view.valueTextView.text = context.getString(R.string.settings_smartaction_description_schedulecampaignstarted)
        if (sharedPreferences.contains("schedule")) {
            view.switchMaterial.isChecked = sharedPreferences.getBoolean("schedule", true)
        }
    }

    // Plays the clip and restarts it whenever it is prepared or finishes
    private fun autoPlayVideo(view: SmartActionViewHolder) {
        MediaController(context).setAnchorView(view.smartActionImageView)
        // start may run before the path has been prepared; the prepared listener below runs this
        // method again once it is, and playback begins then.
        view.smartActionImageView.start()
        view.smartActionImageView.setZOrderOnTop(false)
        val holder = view.smartActionImageView.holder
        holder.setFormat(PixelFormat.TRANSPARENT)
        // Both listeners call this method again, so each completion restarts the clip. Each call
        // replaces the two listeners rather than adding more.
        view.smartActionImageView.setOnCompletionListener { autoPlayVideo(view) }
        view.smartActionImageView.setOnPreparedListener { autoPlayVideo(view) }
    }

}
