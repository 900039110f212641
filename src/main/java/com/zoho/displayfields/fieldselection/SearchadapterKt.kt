/*
 * Wires the search box of a field-selection bottom sheet to a FieldListAdapter, refiltering the
 * given field list on every text change. The clear button starts hidden and is shown only while
 * the query is non-empty; clearing the text runs the same filter again, so the full list and the
 * hidden button come back. Gaining focus reports a search start to the customizer's tracker when
 * one is set.
 */
@file:JvmName("SearchadapterKt")

package com.zoho.displayfields.fieldselection

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.R
import com.zoho.displayfields.util.listadapter.FieldListAdapter

fun setSearchOption(bottomSheetContentView: View, fieldItemInfo: List<FieldListAdapter.FieldItemInfo>, adapter: FieldListAdapter, dfCustomizer: DFCustomizer) {
    // Hidden up front because no text change has run yet to decide its visibility.
    bottomSheetContentView.findViewById<View>(R.id.field_Selection_search).findViewById<CardView>(R.id.df_field_selection_clear_search).visibility = View.GONE
    bottomSheetContentView.findViewById<View>(R.id.field_Selection_search).findViewById<EditText>(R.id.field_selection_search_text).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            dfCustomizer.tracker?.onDFFieldsDropDownSearchInitiated()
        }
    }
    val searchText = bottomSheetContentView.findViewById<View>(R.id.field_Selection_search).findViewById<EditText>(R.id.field_selection_search_text)
    searchText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val filteredList = ArrayList<FieldListAdapter.FieldItemInfo>()
            // Filters the original list each time, not the last result, so deleting characters
            // widens the match again; for query "AM", "Name" matches ignoring case and "Email"
            // does not, and an empty query keeps every item.
            for (item in fieldItemInfo) {
                if (item.filedDisplayName.contains(s.toString(), true)) {
                    filteredList.add(item)
                }
            }
            adapter.setData(filteredList)
            if (filteredList.isEmpty()) {
                bottomSheetContentView.findViewById<TextView>(R.id.no_match_found).visibility = View.VISIBLE
            } else {
                bottomSheetContentView.findViewById<TextView>(R.id.no_match_found).visibility = View.GONE
            }
            s?.let { setClearSearchIcon(bottomSheetContentView, it.toString()) }
        }
        private fun setClearSearchIcon(view: View, searchText: String) {
            // The click listener is set again on every text change; setting empty text fires
            // onTextChanged once more, which restores the list and hides this button.
            view.findViewById<View>(R.id.field_Selection_search).findViewById<CardView>(R.id.df_field_selection_clear_search).setOnClickListener {
                view.findViewById<View>(R.id.field_Selection_search).findViewById<EditText>(R.id.field_selection_search_text).setText("")
            }
            if (searchText.isNotEmpty()) {
                view.findViewById<View>(R.id.field_Selection_search).findViewById<CardView>(R.id.df_field_selection_clear_search).visibility = View.VISIBLE
            } else {
                view.findViewById<View>(R.id.field_Selection_search).findViewById<CardView>(R.id.df_field_selection_clear_search).visibility = View.GONE
            }
        }
    })
}
