/*
 * Lists the entries of a LocaleListCompat, one row each. When a row is clicked and its language
 * tag differs from the current tag, the adapter requests a rebind of the affected rows. It then
 * reports the new tag to the listener 130 ms later on the main looper. isLanguageSelected latches
 * after the first accepted click, so later clicks are ignored.
 */
package com.zoho.ma.viewpresenter.setting

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.ma.databinding.RowSettingsBinding
import kotlin.properties.Delegates

class SelectLanguageRecyclerViewAdapter(
    private val supportedLanguageLocaleList: LocaleListCompat,
    private var appLanguageTag: String,
    private val listener: OnLanguageSelectedListener
) : RecyclerView.Adapter<SelectLanguageRecyclerViewAdapter.LanguageViewHolder>() {

    private var isLanguageSelected = false
    /**
     * Each assignment requests a rebind of both the old and the new row; for example, a change
     * from 0 to 3 rebinds rows 0 and 3.
     */
    private var selectedLanguagePosition: Int by Delegates.observable(0) { _, oldValue, newValue ->
        notifyItemChanged(oldValue)
        notifyItemChanged(newValue)
    }

    override fun getItemCount(): Int = supportedLanguageLocaleList.size()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = RowSettingsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
    }

    inner class LanguageViewHolder(val binding: RowSettingsBinding) : RecyclerView.ViewHolder(binding.root),
        android.view.View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: android.view.View) {
            // The row's absolute adapter position indexes directly into the locale list.
            val selectedLanguage = supportedLanguageLocaleList[absoluteAdapterPosition]
            val newLanguageTag = selectedLanguage!!.toLanguageTag()

            // Both conditions must hold: clicking the current language, or any row after a change
            // has been accepted, is ignored.
            if (newLanguageTag != appLanguageTag && !isLanguageSelected) {
                isLanguageSelected = true
                appLanguageTag = newLanguageTag
                // Requests a rebind of the row at the stored selected position and of the clicked
                // row.
                notifyItemChanged(selectedLanguagePosition)
                notifyItemChanged(absoluteAdapterPosition)
                val handler = Handler(Looper.getMainLooper())
                // The callback runs on the main thread after the rebind requests have been queued.
                handler.postDelayed({
                    listener.onLanguageSelected(newLanguageTag)
                }, 130)
            }
        }
    }

    interface OnLanguageSelectedListener {
        /**
         * Receives the IETF BCP 47 tag produced by Locale.toLanguageTag for the clicked row.
         */
        fun onLanguageSelected(languageTag: String)
    }
}
