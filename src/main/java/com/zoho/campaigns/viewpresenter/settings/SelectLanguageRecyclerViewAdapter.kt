/*
 * Shows one radio-button row per locale in the given list and checks the row whose language tag
 * equals appLanguageTag. Clicking a row with a different tag accepts the choice and stores its
 * tag. It then re-binds the old and new rows so the check moves, and calls the listener 130 ms
 * later. After one choice is accepted, isLanguageSelected makes the adapter ignore all further
 * clicks.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.databinding.RowWorkspaceBinding
import com.zoho.campaigns.util.LocaleHelper
import kotlin.properties.Delegates

class SelectLanguageRecyclerViewAdapter(
    private val supportedLanguageLocaleList: LocaleListCompat,
    private var appLanguageTag: String,
    private val listener: OnLanguageSelectedListener
) : RecyclerView.Adapter<SelectLanguageRecyclerViewAdapter.LanguageViewHolder>() {

    private var isLanguageSelected = false
    /**
     * Set only when a bound row's tag matches appLanguageTag. onClick reads it, so the current
     * language's row must have been bound before a click, or the read throws.
     */
    private var selectedLanguagePosition by Delegates.notNull<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = RowWorkspaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return supportedLanguageLocaleList.size()
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // Hides the divider on the last row. For example, with 5 locales only position 4 has no
        // divider.
        holder.binding.divider.root.visibility =
            if (holder.absoluteAdapterPosition == supportedLanguageLocaleList.size() - 1) View.GONE else View.VISIBLE

        with(supportedLanguageLocaleList[position]!!) {
            val rowTag = toLanguageTag()
            val locale = this

            with(holder.binding.workspaceRadioButton) {
                // Casting the listener to Fragment throws if the listener is not a Fragment.
                this.text = LocaleHelper.getLanguageDisplayName((listener as Fragment).requireContext(), locale)

                val selected = appLanguageTag == rowTag
                if (selected)
                    selectedLanguagePosition = position
                isChecked = selected
            }
        }
    }

    inner class LanguageViewHolder(val binding: RowWorkspaceBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {

            supportedLanguageLocaleList[absoluteAdapterPosition]!!.toLanguageTag().let {
                // Ignores clicks on the row that is already checked, and any click once a choice
                // has been accepted.
                if (it==appLanguageTag || isLanguageSelected) {
                    return
                }
                isLanguageSelected = true
                appLanguageTag = it
                // Because appLanguageTag has changed, re-binding the old position unchecks it.
                // Re-binding the new position checks it and moves selectedLanguagePosition there.
                notifyItemChanged(selectedLanguagePosition)
                notifyItemChanged(absoluteAdapterPosition)

                val handler = Handler(Looper.getMainLooper())
                // The listener call is posted 130 ms later on the main looper instead of running
                // inside the click.
                handler.postDelayed({
                    listener.onLanguageSelected(it)
                }, 130)
            }
        }
    }

    /**
     * SelectLanguageFragment implements this interface. Any other implementer must also be a
     * Fragment because of the cast in onBindViewHolder.
     */
    interface OnLanguageSelectedListener {
        fun onLanguageSelected(languageTag: String)
    }
}
