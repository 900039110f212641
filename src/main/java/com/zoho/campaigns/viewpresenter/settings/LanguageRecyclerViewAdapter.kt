/*
 * Binds each LanguageModel to a row that shows its name, a tick when that name equals
 * selectedLanguage and a divider on every row but the last, then reports taps to the callback.
 * Each holder sets the shared click listener once. onBindViewHolder stores the bound model in the
 * row's tag, and the listener reads it back, so a recycled row reports its current item.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.databinding.RowLanguageBinding
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

open class LanguageRecyclerViewAdapter(
    var context: Context,
    var languageList: List<LanguageModel>,
    var selectedLanguage: String,
    private val languageListRecyclerViewAdapterCallback: LanguageActivity.LanguageListRecyclerViewAdapterCallback
) : RecyclerView.Adapter<LanguageRecyclerViewAdapter.LanguageViewHolder>() {

    inner class LanguageViewHolder(rowLanguageBinding: RowLanguageBinding) :
        RecyclerView.ViewHolder(rowLanguageBinding.root) {
        var name = rowLanguageBinding.languageName
        var image = rowLanguageBinding.tickIcon
        var divider = rowLanguageBinding.divider

        init {
            rowLanguageBinding.root.setOnClickListener(onLanguageItemClickListener)
        }
    }

    /**
     * Initialized with the adapter, before any holder's init uses it; the cast relies on
     * onBindViewHolder having set the tag.
     */
    val onLanguageItemClickListener =
        View.OnClickListener {
            val language = it.tag as LanguageModel

            languageListRecyclerViewAdapterCallback.onLanguageListItemClicked(language)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = RowLanguageBinding.inflate(layoutInflater, parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val currentData = languageList[position]
        holder.name.text = currentData.languageName
        // Reset first because a recycled holder keeps the previous row's visibility; with 21 rows,
        // positions 0 to 19 get a divider.
        holder.image.gone()
        holder.divider.gone()
        if (selectedLanguage == currentData.languageName) {
            holder.image.visible()
        }
        if (position != languageList.size - 1) {
            holder.divider.visible()
        }
        holder.itemView.tag = languageList[position]
    }

    override fun getItemCount(): Int {
        return languageList.size
    }
}
