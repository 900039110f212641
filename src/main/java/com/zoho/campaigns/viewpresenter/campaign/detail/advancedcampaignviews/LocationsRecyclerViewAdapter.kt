/*
 * Binds a list of opens-by-location entries into rows that show the location name, its open count
 * and an animated bar colored by row position. The bar's percentage is each count's share of the
 * totalCount passed in, not of the list's own sum. In summary mode only the first five entries are
 * shown, and a tap on any row runs the same clickBlock.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.components.AnimatingProgressBar
import com.zoho.campaigns.domain.campaign.model.OpensByLocation
import kotlin.math.min

class LocationsRecyclerViewAdapter : RecyclerView.Adapter<LocationsRecyclerViewAdapter.OpensByLocationViewHolder> {
    val context: Context
    private val opensByLocationList: List<OpensByLocation>
    private val totalCount: Int
    private val isSummaryView: Boolean
    val clickBlock : () -> Unit
    /**
     * Colors are picked by adapter position, one per row, repeating from the first after the
     * last. The summary view shows at most five
     * rows, which is the size of this array.
     */
    private val colorArray  = arrayOf(R.color.opensByLocationColor1, R.color.opensByLocationColor2, R.color.opensByLocationColor3, R.color.opensByLocationColor4, R.color.opensByLocationColor5)

    val layoutInflater: LayoutInflater

    constructor(context: Context, opensByLocationList: List<OpensByLocation>, totalCount: Int, isSummaryView: Boolean = false, clickBlock : () -> Unit) : super() {
        this.context = context
        this.opensByLocationList = opensByLocationList
        this.totalCount = totalCount
        this.isSummaryView = isSummaryView
        this.layoutInflater = LayoutInflater.from(context)
        this.clickBlock =clickBlock
        // Holds the largest locationCount in the list, or 0 for an empty list. The field's own
        // initializer to 0 below runs before this constructor body, so the value set here is the
        // one that stays.
        highestValue = opensByLocationList.maxByOrNull { it.locationCount }?.locationCount ?: 0
    }

    var highestValue = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpensByLocationViewHolder {
        return OpensByLocationViewHolder(parent)
    }

    override fun onBindViewHolder(holder: OpensByLocationViewHolder, position: Int) {
        val opensByLocation = opensByLocationList[position]
        holder.locationNameTextView.text = opensByLocation.locationName
        holder.locationValueTextView.text = opensByLocation.locationCount.toString()
        // The multiplication is done in Int before converting, then the division is done in
        // floats: a count of 30 with a totalCount of 120 gives 25.0.
        val percentage = opensByLocation.locationCount.times(100).toFloat() / totalCount.toFloat()
        // Position 7 picks colorArray[2], the third color.
        holder.locationProgressBar.setBarColor(ContextCompat.getColor(context, colorArray[position % colorArray.size]))
        holder.locationProgressBar.animateValue(percentage, opensByLocation.locationCount.toFloat())
    }

    override fun getItemCount(): Int {
        // In summary mode, a list of 3 shows 3 rows and a list of 8 shows 5.
        if(isSummaryView) return min(opensByLocationList.size, 5)
        return opensByLocationList.size
    }

    /**
     * The holder is inner so it can use the adapter's inflater and clickBlock. The row is inflated
     * with attachToRoot false because the RecyclerView attaches it itself.
     */
    inner class OpensByLocationViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.row_opens_by_location, parent, false)), View.OnClickListener {

        val locationNameTextView: TextView = itemView.findViewById(R.id.locationName)
        val locationValueTextView: TextView = itemView.findViewById(R.id.locationValue)
        val locationProgressBar: AnimatingProgressBar = itemView.findViewById(R.id.locationProgressBar)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * The click carries no position, so the block cannot tell which row was tapped.
         */
        override fun onClick(v: View?) {
            clickBlock()
        }

    }

}
