/*
 * Binds a fixed list of workspaces to radio-button rows and checks each row whose id equals
 * selectedWorkspaceId. Tapping a row with a different id first notifies the listener, then stores
 * that id and rebinds every row so the check moves to the tapped row. Tapping the row that is
 * already checked does nothing.
 */
package com.zoho.campaigns.viewpresenter.org.workspace

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.databinding.RowWorkspaceBinding
import com.zoho.campaigns.domain.org.model.Workspace

/**
 *  SelectWorkspaceRecyclerViewAdapter
 *
 * @property workspaceList Including Workspace list
 * @property selectedWorkspaceId Id of the workspace shown as checked
 * @property onWorkspaceSelectedListener Workspace selection listener to pass the selected workspace to the caller
 */
class SelectWorkspaceRecyclerViewAdapter(
    context: Context,
    private val workspaceList: List<Workspace>,
    private var selectedWorkspaceId: String,
    val onWorkspaceSelectedListener: OnWorkspaceSelectedListener
) : RecyclerView.Adapter<SelectWorkspaceRecyclerViewAdapter.WorkspaceViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var selectedWorkspacePosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkspaceViewHolder {
        val binding = RowWorkspaceBinding.inflate(inflater, parent,false)
        return WorkspaceViewHolder(binding)
    }

    override fun getItemCount(): Int = workspaceList.size

    override fun onBindViewHolder(holder: WorkspaceViewHolder, position: Int) {
        // Hides the divider under the last row; with 3 workspaces, positions 0 and 1 show a
        // divider and position 2 does not.
        val isDividerVisible = holder.absoluteAdapterPosition != workspaceList.size - 1
        holder.binding.divider.root.visibility = if (isDividerVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val workspace = workspaceList[position]
        holder
            .binding
            .workspaceRadioButton
            .text = workspace.name
        holder
            .binding
            .workspaceRadioButton
            .isChecked = selectedWorkspaceId == workspace.id
    }

    inner class WorkspaceViewHolder(val binding: RowWorkspaceBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = absoluteAdapterPosition
            // The position is NO_POSITION while the holder is being removed or laid out; returning
            // early avoids indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) return
            val workspace = workspaceList[position]
            // The listener is called before the stored id changes, so the listener sees the
            // previous selection still in place.
            if (selectedWorkspaceId != workspace.id) {
                onWorkspaceSelectedListener.onWorkspaceSelected(workspace)
                selectedWorkspaceId = workspace.id
                // A full rebind is needed because both the previously checked row and the new row
                // must be redrawn.
                notifyDataSetChanged()
            }
        }
    }

    interface OnWorkspaceSelectedListener {
        fun onWorkspaceSelected(workspace: Workspace)
    }
}
