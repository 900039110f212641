/*
 * Turns a list of SubscriberDetailModel rows into inflated row views. Each row shows its title and
 * value text. When a row has a nonzero image resource, it also shows an icon area, and a click
 * there is routed by the row's InferenceType to one method of the SubscriberDetailCallBacks the
 * host supplies. onCreateViewHolder inflates the row layout, and the view holder looks up its
 * child views once. onBindViewHolder then fills those views for each position, and the list index
 * decides whether a divider follows the row.
 */
package com.zoho.campaigns.viewpresenter.subscriber.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.InferenceType
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.inVisible
import com.zoho.campaigns.ktextensions.visible

class SubscriberDetailRecyclerViewAdapter(
    private val context : Context,
    private var subscriberDetailViewModelList: List<SubscriberDetailModel>,
    private val subscriberDetailCallBack : SubscriberDetailCallBacks
) :
    RecyclerView.Adapter<SubscriberDetailRecyclerViewAdapter.SubscriberDetailViewHolder>() {

    /**
     * The row count is the list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
       return subscriberDetailViewModelList.size
    }

    override fun onBindViewHolder(viewHolder: SubscriberDetailViewHolder, position: Int) {
        val subscriberDetailModel = subscriberDetailViewModelList[position]

        viewHolder.title.text = subscriberDetailModel.title
        viewHolder.desc.text = subscriberDetailModel.data
        // An imageId of 0 means no icon: the icon area is set gone so it takes no space in the
        // row.
        if(subscriberDetailModel.imageId != 0) {
            viewHolder.imageViewLayout.visible()
            viewHolder.image.setImageResource(subscriberDetailModel.imageId)
            // Each branch sets or clears the click listener because holders are reused, and a
            // reused icon would otherwise keep the action of the row it last showed.
            when(subscriberDetailModel.inferenceType) {

                InferenceType.EMAIL -> {
                    viewHolder.imageViewLayout.setOnClickListener {
                        subscriberDetailCallBack.loadEmailView()
                    }
                }
                // The row's value text is passed as the location string.
                InferenceType.LOCATION -> {
                    viewHolder.imageViewLayout.setOnClickListener {
                        subscriberDetailCallBack.loadMapView(subscriberDetailModel.data)
                    }
                }
                // makePhoneCall gets nothing from the row, unlike the location, link and social
                // branches.
                InferenceType.CALL -> {
                    viewHolder.imageViewLayout.setOnClickListener {
                        subscriberDetailCallBack.makePhoneCall()
                    }
                }
                InferenceType.LINK -> {
                    viewHolder.imageViewLayout.setOnClickListener {
                        subscriberDetailCallBack.openLink(subscriberDetailModel.data)
                    }
                }
                InferenceType.FACEBOOK-> {
                    viewHolder.imageViewLayout.setOnClickListener {
                        subscriberDetailCallBack.openFacebookApp(subscriberDetailModel.data)
                    }
                }
                InferenceType.TWITTER -> {
                    viewHolder.imageViewLayout.setOnClickListener {
                        subscriberDetailCallBack.openTwitterApp(subscriberDetailModel.data)
                    }
                }
                InferenceType.LINKEDIN -> {
                    viewHolder.imageViewLayout.setOnClickListener {
                        subscriberDetailCallBack.openLinkedInApp(subscriberDetailModel.data)
                    }
                }
                else -> {
                    // Any other inference type keeps the icon visible but removes its click
                    // action.
                    viewHolder.imageViewLayout.setOnClickListener(null)

                }
            }
        }
        else
        {
            viewHolder.imageViewLayout.gone()
        }
        // Every row except the last shows a divider below it. With 3 rows, positions 0 and 1 show
        // it and position 2 hides it; invisible keeps the divider's space, unlike gone.
        if (position != subscriberDetailViewModelList.size-1)
        {
           viewHolder.divider.visible()
        }
        else
        {
            viewHolder.divider.inVisible()
        }

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself, while parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriberDetailViewHolder {
        val view =LayoutInflater.from(context)
            .inflate(R.layout.view_subscriberdetail_inference, parent, false)
        return SubscriberDetailViewHolder(view)
    }

    inner class SubscriberDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val desc: TextView = view.findViewById(R.id.desc)
        var image: ImageView = view.findViewById(R.id.imageView)
        var divider: View = view.findViewById(R.id.dividerLine)
        var imageViewLayout: LinearLayoutCompat = view.findViewById(R.id.imageViewLayout)
    }

    /**
     * The host implements these; each method matches one InferenceType branch, and those taking a
     * String get the row's value text.
     */
    interface SubscriberDetailCallBacks {

        fun loadEmailView()

        fun loadMapView(location: String)

        fun makePhoneCall()

        fun openLink(link : String)

        fun openFacebookApp(facebookLink : String)

        fun openTwitterApp(twitterLink : String)

        fun openLinkedInApp(linkedInLink : String)

    }
}
