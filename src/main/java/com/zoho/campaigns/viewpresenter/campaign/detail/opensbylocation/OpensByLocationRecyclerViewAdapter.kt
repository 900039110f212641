/*
 * Binds each OpensByLocation to one campaign_reach_layout row that shows its name and count. All
 * rows share a single view type and holder.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.opensbylocation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.domain.campaign.model.OpensByLocation

class OpensByLocationRecyclerViewAdapter(val context: Context,private val opensByLocationList :  ArrayList<OpensByLocation>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OpenByLocationViewHolder(LayoutInflater.from(context).inflate(R.layout.campaign_reach_layout,parent,false))
    }

    override fun getItemCount(): Int {
        return opensByLocationList.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OpenByLocationViewHolder).name.text = opensByLocationList[position].locationName
        // The count is converted to text, so 42 shows as "42".
        holder.count.text = opensByLocationList[position].locationCount.toString();
    }

    inner class OpenByLocationViewHolder(view :  View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder and reused on each bind.
         */
        val name = itemView.findViewById<TextView>(R.id.serviceName)
        val count = itemView.findViewById<TextView>(R.id.countText)
    }

}
