/*
 * Shows note texts in a RecyclerView, one row per NotesViewItem, with a divider under every row
 * except the last. onCreateViewHolder inflates the row binding and sets its background colour.
 * onBindViewHolder fills in the text and shows or hides the divider by position. Each holder's
 * click listener passes the tapped row's position to the callback.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.ma.R
import com.zoho.ma.databinding.ContactDetailNotesBinding
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.notes.NotesViewItem

class NotesListAdapter(
    private val adapterCallback: ContactDetailNotesListFragment.NotesInteractionListener,
    private var notesList: List<NotesViewItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = notesList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast works because onCreateViewHolder ignores viewType and only ever builds
        // NotesListViewHolder.
        val viewHolder = holder as NotesListViewHolder

        viewHolder.text.text = notesList[position].note

        // With three notes, positions 0 and 1 show the divider and position 2 hides it.
        if (position != notesList.size - 1) {
            viewHolder.divider.visible()
        } else {
            viewHolder.divider.inVisible()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: ContactDetailNotesBinding = ContactDetailNotesBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NotesListViewHolder(binding).apply {
            root.setBackgroundColor(parent.context.resources.getColor(R.color.sys_container_primary))
        }
    }

    inner class NotesListViewHolder(binding: ContactDetailNotesBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val text : TextView = binding.notesTextview
        val root : ConstraintLayout = binding.root
        val divider: View = binding.divider

        init {
            root.setOnClickListener {
                // The position is read when the click happens. It can be RecyclerView.NO_POSITION
                // if the row is no longer bound.
                adapterCallback.onNoteClicked(bindingAdapterPosition)
            }
        }
    }
}
