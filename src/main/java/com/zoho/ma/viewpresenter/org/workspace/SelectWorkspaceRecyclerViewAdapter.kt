/*
 * Shows the workspaces as rows, each with the workspace name and a tick only on the row whose id
 * equals selectedWorkspaceId. A divider separates the rows except after the last one. A tap on a
 * row with a different id notifies the listener, records that id as selected, and rebinds every
 * row so the tick moves.
 */
package com.zoho.ma.viewpresenter.org.workspace

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zoho.ma.data.org.responsemodel.Workspace
import com.zoho.ma.databinding.RowSettingsBinding

class SelectWorkspaceRecyclerViewAdapter(
    context: Context,
    private val workspaceList: List<Workspace>,
    private var selectedWorkspaceId: String,
    val onWorkspaceSelectedListener: OnWorkspaceSelectedListener
) : RecyclerView.Adapter<SelectWorkspaceRecyclerViewAdapter.WorkspaceViewHolder>() {
    private var selectedWorkspacePosition = 0
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    override fun onBindViewHolder(holder: WorkspaceViewHolder, position: Int) {
        val divider = holder.binding.divider
        // The divider is hidden only on the final row; with 3 workspaces, position 2 has no
        // divider and positions 0 and 1 show one.
        divider.isVisible = !(holder.absoluteAdapterPosition == workspaceList.size - 1)
        val workspace = workspaceList[position]
        holder.binding.valueTextView.text = workspace.name
        val tickImage = holder.binding.tickImage
        // The selection is matched by id rather than by position.
        tickImage.isVisible = selectedWorkspaceId == workspace.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkspaceViewHolder {
        val binding = RowSettingsBinding.inflate(inflater, parent, false)
        return WorkspaceViewHolder(binding)
    }

    override fun getItemCount() = workspaceList.size

    inner class WorkspaceViewHolder(val binding: RowSettingsBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // A tap that arrives while the holder has no adapter position is ignored.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            val workspace = workspaceList[absoluteAdapterPosition]
            // Tapping the row that is already selected does nothing; the listener is not called
            // again.
            if (selectedWorkspaceId != workspace.id) {
                // The listener runs before selectedWorkspaceId is updated.
                onWorkspaceSelectedListener.onWorkspaceSelected(workspace)
                selectedWorkspaceId = workspace.id
                // A full rebind is needed because both the old and the new tick rows change.
                notifyDataSetChanged()
            }
        }
    }

    interface OnWorkspaceSelectedListener {
        fun onWorkspaceSelected(workspace: Workspace)
    }
}
