/*
 * Binds each license name to a row with a label and a divider, and reports taps through the list
 * fragment's callback. onBindViewHolder stores the name as the row view's tag. One click listener,
 * shared by every holder, reads that tag back, so recycled rows always report the name they
 * currently show.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.databinding.RowLicenseBinding
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

open class LicenseRecyclerViewAdapter(var context: Context,
                                      var licenceFileList: List<String>,
                                      private val licenseListRecyclerViewAdapterCallback: LicenseFileListFragment.LicenceListRecyclerViewAdapterCallback):RecyclerView.Adapter<LicenseRecyclerViewAdapter.LicenceViewHolder>() {

    /**
     * The cast relies on onBindViewHolder having set a String tag, which is done before a row
     * becomes visible.
     */
    val onLicenceItemClickListener = View.OnClickListener {
        licenseListRecyclerViewAdapterCallback.onLicenseListItemClicked(it.tag as String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenceViewHolder {
        return LicenceViewHolder(RowLicenseBinding.inflate(LayoutInflater.from(parent.context)
            ,parent,false))
    }

    override fun onBindViewHolder(holder: LicenceViewHolder, position: Int) {
        var licence = licenceFileList[position]
        holder.name.text = licence
        // The divider is reset on every bind because holders are recycled. With 7 names, positions
        // 0–5 show it and position 6 hides it.
        holder.divider.gone()
        if(position != licenceFileList.size-1)
            holder.divider.visible()
        holder.itemView.tag = licenceFileList[position]
    }

    override fun getItemCount(): Int = licenceFileList.size


    /**
     * The class is inner so it can reach onLicenceItemClickListener. The listener is attached
     * once, when the holder is created, not on every bind.
     */
    inner class LicenceViewHolder(rowLicenseBinding: RowLicenseBinding) : RecyclerView.ViewHolder(rowLicenseBinding.root){
        var name: TextView = rowLicenseBinding.licenceName
        var divider: View = rowLicenseBinding.divider
        init {
            rowLicenseBinding.root.setOnClickListener (onLicenceItemClickListener)
        }
    }
}
