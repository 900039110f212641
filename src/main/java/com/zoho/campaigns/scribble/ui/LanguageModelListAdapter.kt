/*
 * A RecyclerView adapter that lists language models and marks the selected one with the primary
 * colour and a tick. It also shows a downloaded icon for each model and a divider under every row
 * but the last. setLanguageModels and setSelectedLanguage both call update, which moves the
 * selected model to the top and redraws the whole list. A tap on a row does not reorder the list.
 * It redraws only the old and new selected rows and reports the row's language tag through
 * onModelSelected.
 */
package com.zoho.campaigns.scribble.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.LanguageModelListItemBinding
import com.zoho.campaigns.ktextensions.inVisible
import com.zoho.campaigns.ktextensions.show
import com.zoho.campaigns.scribble.ink.ModelLanguageContainer

class LanguageModelListAdapter(context: Context, private val onModelSelected: (String: String) -> Unit) :
    RecyclerView.Adapter<LanguageModelListAdapter.LanguageModelListHolder>() {

    private var supportedLanguageModels = listOf<ModelLanguageContainer>()

    /**
     * Until a tag is set, no row counts as selected and none is moved to the top.
     */
    private var selectedLanguageTag = ""

    private val selectedTextColor = ContextCompat.getColor(context, R.color.colorPrimary)

    private val normalTextColor = ContextCompat.getColor(context, R.color.actionIconColor)

    /**
     * Example: with models [en, fr, de] and "de" selected, the copy removes index 2 and inserts
     * "de" at 0, giving [de, en, fr]. With no match, the order is unchanged.
     */
    private fun update() {
        //moving the selected item to the top of the List
        val updatedLanguageModelList = supportedLanguageModels.toMutableList()
        // The loop walks the original list, so removals from the copy don't shift the indices it
        // checks.
        supportedLanguageModels.forEachIndexed { index, languageModel ->
            if (languageModel.languageTag == selectedLanguageTag) {
                updatedLanguageModelList.removeAt(index)
                updatedLanguageModelList.add(0, languageModel)
            }
        }
        supportedLanguageModels = updatedLanguageModelList
        notifyDataSetChanged()
    }

    fun setSelectedLanguage(newLanguageTag: String) {
        selectedLanguageTag = newLanguageTag
        update()
    }

    fun setLanguageModels(models: List<ModelLanguageContainer>) {
        supportedLanguageModels = models
        update()
    }

    class LanguageModelListHolder(val view: LanguageModelListItemBinding) : RecyclerView.ViewHolder(view.root) {
        val fieldDisplayName: TextView = view.ziLanguageModelFieldText

        val selectedTickMark: View = view.ziLanguageModelFieldTickMark

        val downloadedIcon: View = view.ziLanguageModelDownloaded

        val divider: View = view.ziLanguageModelFieldDivider
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageModelListHolder {
        val adapter = this
        val binding = LanguageModelListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener { view ->
            val newSelectedLanguageTag = view.tag as String
            val previousSelectedIndex = adapter.supportedLanguageModels.indexOfFirst { it.languageTag == adapter.selectedLanguageTag }
            // Both rows are only marked for rebinding here; they rebind on a later layout pass,
            // after selectedLanguageTag has been updated below, so they take the new colours.
            adapter.notifyItemChanged(previousSelectedIndex)
            val newSelectedIndex = adapter.supportedLanguageModels.indexOfFirst {it.languageTag == newSelectedLanguageTag}
            adapter.notifyItemChanged(newSelectedIndex)
            adapter.selectedLanguageTag = newSelectedLanguageTag
            onModelSelected(newSelectedLanguageTag)
        }
        return LanguageModelListHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageModelListHolder, position: Int) {
        holder.fieldDisplayName.text = supportedLanguageModels[position].label
        holder.view.root.tag = supportedLanguageModels[position].languageTag
        if (selectedLanguageTag == supportedLanguageModels[position].languageTag) {
            holder.fieldDisplayName.setTextColor(selectedTextColor)
            holder.selectedTickMark.show()
        } else {
            holder.fieldDisplayName.setTextColor(normalTextColor)
            holder.selectedTickMark.inVisible()
        }
        if (supportedLanguageModels[position].downloaded) {
            holder.downloadedIcon.show()
        } else {
            holder.downloadedIcon.inVisible()
        }
        // The last row hides its divider so the list does not end with a separator line.
        if (position == supportedLanguageModels.lastIndex) {
            holder.divider.inVisible()
        } else {
            holder.divider.show()
        }
    }

    override fun getItemCount() = supportedLanguageModels.size
}
