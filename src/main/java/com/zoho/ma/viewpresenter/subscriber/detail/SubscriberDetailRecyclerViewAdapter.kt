/*
 * Binds a list of SubscriberDetailModel rows into a RecyclerView, showing each row's title and
 * value text and, when the row carries a nonzero image resource, a tappable icon area. Tapping
 * that area calls one SubscriberDetailCallBacks method picked by the row's inferenceType, passing
 * the row's data string where that method takes one. onCreateViewHolder inflates the row layout
 * and the view holder looks up its views once; onBindViewHolder then fills them for each position.
 * The list is set at construction and no method shown here replaces it.
 */
package com.zoho.ma.viewpresenter.subscriber.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.ma.R
import com.zoho.ma.base.InferenceType
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible

/**
 * context is used only to obtain the LayoutInflater, while the callbacks object receives every
 * icon tap.
 */
class SubscriberDetailRecyclerViewAdapter(private val context: Context, private var subscriberDetailViewModelList: List<SubscriberDetailModel>,
                                          private val subscriberDetailCallBack: SubscriberDetailCallBacks):
    RecyclerView.Adapter<SubscriberDetailRecyclerViewAdapter.SubscriberDetailViewHolder>(){

    override fun getItemCount(): Int {
        return subscriberDetailViewModelList.size
    }

    override fun onBindViewHolder(viewHolder: SubscriberDetailViewHolder, position: Int) {
        val data = subscriberDetailViewModelList[position]
        viewHolder.title.text = data.title
        viewHolder.desc.text = data.data
        // An imageId of 0 means the row has no icon, since Android never assigns 0 as a resource
        // id, so the icon area is hidden with gone() instead of being bound.
        if(data.imageId != 0) {
            viewHolder.image.setImageResource(data.imageId)
            viewHolder.imageViewLayout.visible()
            // Each listener lambda captures this row's data, so a tap reports the values of the
            // row most recently bound to this holder; EMAIL and CALL pass no argument.
            when(data.inferenceType) {
                InferenceType.EMAIL -> {
                    viewHolder.imageViewLayout.setOnClickListener {
                        subscriberDetailCallBack.loadEmailView()
                    }
                }
                InferenceType.LOCATION -> {
                    viewHolder.imageViewLayout.setOnClickListener {
                        subscriberDetailCallBack.loadMapView(data.data)
                    }
                }
                InferenceType.CALL -> {
                    viewHolder.imageViewLayout.setOnClickListener {
                        subscriberDetailCallBack.makePhoneCall()
                    }
                }
                InferenceType.LINK -> {
                    viewHolder.imageViewLayout.setOnClickListener {
                        subscriberDetailCallBack.openLink(data.data)
                    }
                }
                InferenceType.FACEBOOK -> {
                    viewHolder.imageViewLayout.setOnClickListener {
                        subscriberDetailCallBack.openFacebookApp (data.data)
                    }
                }
                InferenceType.TWITTER -> {
                    viewHolder.imageViewLayout.setOnClickListener {
                        subscriberDetailCallBack.openTwitterApp (data.data)
                    }
                }
                InferenceType.LINKEDIN -> {
                    viewHolder.imageViewLayout.setOnClickListener {
                        subscriberDetailCallBack.openLinkedInApp (data.data)
                    }
                }
                else -> {}
            }
        } else {
            viewHolder.imageViewLayout.gone()
        }

        // Every row except the last shows its divider: with 3 rows, positions 0 and 1 call
        // visible() and position 2 (size - 1) calls inVisible().
        if(position != subscriberDetailViewModelList.size - 1) {
            viewHolder.divider.visible()
        } else {
            viewHolder.divider.inVisible()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriberDetailViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the layout params from the XML root apply.
        val view = LayoutInflater.from(context).inflate(R.layout.view_subscriberdetail_inference, parent, false)
        return SubscriberDetailViewHolder(view)
    }

    /**
     * Finds the row's views once per inflated layout, so later binds only assign values.
     */
    class SubscriberDetailViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.title)
        val desc: TextView = view.findViewById<TextView>(R.id.desc)
        var image: ImageView = view.findViewById<ImageView>(R.id.imageView)
        var divider: View = view.findViewById<View>(R.id.dividerLine)
        var imageViewLayout: LinearLayoutCompat = view.findViewById<LinearLayoutCompat>(R.id.imageViewLayout)
    }

    /**
     * Methods taking a String receive the row's data value; loadEmailView and makePhoneCall
     * receive nothing from the row.
     */
    interface SubscriberDetailCallBacks {
        fun loadMapView(address: String)
        fun loadEmailView()
        fun makePhoneCall()
        fun openLink(url: String)
        fun openFacebookApp(facebookId: String)
        fun openTwitterApp(twitterId: String)
        fun openLinkedInApp(linkedInId: String)
    }
}
