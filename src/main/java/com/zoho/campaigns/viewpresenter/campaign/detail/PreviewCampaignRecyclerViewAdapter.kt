/*
 * A RecyclerView adapter that shows one or more campaign preview images, treating position 0 as
 * the A version and every later position as the B version. With more than one URL, the constructor
 * attaches a snap helper and fixes a narrower item width, which onCreateViewHolder applies to each
 * inflated card. Binding loads the image for the URL, toggles the A/B indicator by campaign type
 * and labels the content type. Clicks go back through OnPreviewClickedListener as A or B, chosen
 * by position.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.domain.campaign.model.CampaignContentType
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.ktextensions.inVisible
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils

class PreviewCampaignRecyclerViewAdapter(val context: Context,
                                         previewCampaignRecyclerView: RecyclerView,
                                         private val campaignDetail : CampaignDetail,
                                         private val previewUrlList: ArrayList<String>,
                                         val onPreviewClickedListener: OnPreviewClickedListener) : RecyclerView.Adapter<PreviewCampaignRecyclerViewAdapter.PreviewCampaignViewHolder>() {

    private val margin24DP = ViewUtils.dpToPx(24f, context).toInt()
    private val margin12DP = ViewUtils.dpToPx(12f,context).toInt()

    /**
     * Stays 0 for a single preview, in which case onCreateViewHolder leaves the layout's own width
     * in place.
     */
    private var itemWidth = 0

    init {
        setHasStableIds(true)
        // Only multiple previews get page snapping and a card at 85% of screen width. The
        // multiplication comes before the division so integer math keeps precision: 1080 px gives
        // 1080*85/100 = 918 px, whereas 85/100 alone would be 0.
        if(previewUrlList.size>1) {
            PagerSnapHelper().attachToRecyclerView(previewCampaignRecyclerView)
            itemWidth = (ViewUtils.getScreenWidth(context) * 85) / 100
        }
    }

    /**
     * Stable ids come from the URL string's hash, so equal URLs in the list produce equal ids.
     */
    override fun getItemId(position: Int): Long {
        return previewUrlList[position].hashCode().toLong()
    }

    override fun onCreateViewHolder(parentViewGroup: ViewGroup, viewType: Int): PreviewCampaignViewHolder {
        // Inflating against the parent without attaching gives the view RecyclerView layout
        // params, which the cast below relies on.
        val layoutInflater = LayoutInflater.from(context)?.inflate(R.layout.preview_campaign_layout, parentViewGroup, false)
        layoutInflater?.let {
            val layoutParams = layoutInflater.layoutParams as RecyclerView.LayoutParams
            if(previewUrlList.size>1) {
                layoutParams.width = itemWidth
            }
            // Tablets get a fixed 300 dp height, 12 dp side margins and 24 dp top and bottom
            // margins.
            if(context.isTablet()){
                layoutParams.height = ViewUtils.dpToPx(300.0f,context).toInt()
                 layoutParams.setMargins(margin12DP,margin24DP,margin12DP,margin24DP)
            }

            layoutInflater.layoutParams = layoutParams
        }

        return PreviewCampaignViewHolder(layoutInflater!!)
    }


    override fun getItemCount(): Int {
       return previewUrlList.size
    }

    override fun onBindViewHolder(peViewHolder: PreviewCampaignViewHolder, currentPosition: Int) {
        // The loader is fetched from Injection on every bind and draws this position's URL into
        // the holder's image view.
        val previewImageLoader = Injection.provideCampaignPreviewLoader(context)
        previewImageLoader.getCampaignPreview(context,previewUrlList[currentPosition], peViewHolder.previewImageView)
        campaignDetail.let {
            if(campaignDetail.campaign.type == "abtesting"){
                peViewHolder.abCampaignIndicatorImageView.visible()
            }else{
                peViewHolder.abCampaignIndicatorImageView.inVisible()
            }

            // Position 0 takes the A detail's content type. Any other position reads the B detail,
            // and a null B detail yields an empty label.
            if(currentPosition==0){
                peViewHolder.previewContentTypeTextView.text = getContentTypeLocalizedString(campaignDetail.aCampaignDetail.contentType)
            }else{
                peViewHolder.previewContentTypeTextView.text = getContentTypeLocalizedString(campaignDetail.bCampaignDetail?.contentType)
            }
        }
    }

    inner class PreviewCampaignViewHolder(preview: View) : RecyclerView.ViewHolder(preview),View.OnClickListener {
        override fun onClick(view: View) {
            // Any position other than 0 is reported as a B click.
            if(adapterPosition==0){
                onPreviewClickedListener.onPreviewAClicked()
            }else{
                onPreviewClickedListener.onPreviewBClicked()
            }
        }


        val previewImageView: ImageView
        val previewContentTypeTextView: TextView
        val abCampaignIndicatorImageView: ImageView
        init {
            previewImageView = itemView.findViewById(R.id.previewImage)
            previewContentTypeTextView = itemView.findViewById(R.id.previewContentTypeTextView)
            abCampaignIndicatorImageView = itemView.findViewById(R.id.abCampaignIndicatorImageView)
            preview.setOnClickListener(this)
        }
    }

    /**
     * Maps HTML and TEXT to localized strings; null and any other type return an empty string.
     */
    private fun getContentTypeLocalizedString(contentType: CampaignContentType?): CharSequence {
        return when(contentType){
            CampaignContentType.HTML -> context.getString(R.string.html)
            CampaignContentType.TEXT -> context.getString(R.string.text)
            else -> ""
        }
    }
    interface OnPreviewClickedListener{
        fun onPreviewAClicked()
        fun onPreviewBClicked()
    }

}
