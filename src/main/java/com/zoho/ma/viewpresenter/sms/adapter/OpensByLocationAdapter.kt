/*
 * Shows a list of LocationHistory entries as rows with a country name and a formatted click count.
 * The adapter keeps a reference to the caller's mutable list and reads its size and items on each
 * call. Changes to that list therefore appear only when RecyclerView next asks for the count or
 * rebinds. Row spacing and the divider depend only on the row's position.
 */
package com.zoho.ma.viewpresenter.sms.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.ma.data.sms.LocationHistory
import com.zoho.ma.databinding.SmsOpenByLocationBinding
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils

class OpensByLocationAdapter(val locations: MutableList<LocationHistory>) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Both pixel sizes are worked out once, when the adapter is built, not on every bind.
   */
  private val sixteenDp = ViewUtils.dpToPx(16)
  private val tenDp = ViewUtils.dpToPx(10)

  override fun getItemCount(): Int {
    return locations.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder is the only place shown that creates holders, and
    // it always returns this type.
    val viewHolder = holder as OpensByLocationViewHolder
    // The first row gets a larger top padding than the rest
    if (position == 0) {
      // Padding is set in both branches because recycled views keep the padding of the row they
      // last showed.
      holder.itemView.setPadding(
        holder.itemView.paddingLeft,
        sixteenDp,
        holder.itemView.paddingRight,
        holder.itemView.paddingBottom
      )
    } else {
      holder.itemView.setPadding(
        holder.itemView.paddingLeft,
        tenDp,
        holder.itemView.paddingRight,
        holder.itemView.paddingBottom
      )
    }

    viewHolder.apply {
      locationName.text = locations[position].countryName
      // The click count is made into a string and then formatted with the row's context.
      locationCount.text = locations[position].clicksCount.toString().getFormattedString(
        holder.itemView.context
      )

      // Only the last row hides its divider, and every other row shows it again, so a recycled
      // last-row view gets its divider back.
      if (position == locations.size - 1) {
        divider.inVisible()
      } else {
        divider.visible()
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = SmsOpenByLocationBinding
      .inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    return OpensByLocationViewHolder(binding)
  }

  /**
   * Holds the three views read from the binding, so each bind skips looking them up again.
   */
  inner class OpensByLocationViewHolder(binding: SmsOpenByLocationBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val locationName: TextView = binding.location
    val locationCount: TextView = binding.locationCount
    val divider: View = binding.divider
  }
}
