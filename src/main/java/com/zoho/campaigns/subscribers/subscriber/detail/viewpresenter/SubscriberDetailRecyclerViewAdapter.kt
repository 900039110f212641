/*
 * Renders a subscriber's detail screen as a RecyclerView list of mixed rows, each described by a
 * SubscriberDetailViewModel whose viewType picks the layout and whose untyped data payload is read
 * differently per row kind. getItemViewType maps the enum to the int codes in the companion
 * object, onCreateViewHolder inflates the matching layout and holder for that code, and
 * onBindViewHolder casts the payload and fills the holder. Drawing the map and loading the
 * subscriber image are handed to the SubscriberDetailCallBacks owner, while social rows open a
 * website or profile through a view intent. Card rows share margin8DP and the isFirst, isLast and
 * isOnlyItem flags so that consecutive cards join into one grouped block.
 */
package com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.Constants
import com.zoho.campaigns.R
import com.zoho.campaigns.components.SubscriberImageView
import com.zoho.campaigns.ktextensions.isNullOrEmpty
import com.zoho.campaigns.subscribers.subscriber.detail.Field
import com.zoho.campaigns.subscribers.subscriber.detail.FieldType
import com.zoho.campaigns.subscribers.subscriber.detail.domain.model.SubscriberDetail
import com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.viewholders.CellViewHolder
import com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.viewholders.FieldSectionViewHolder
import com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.viewholders.FieldViewHolder
import com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.viewholders.HeaderViewHolder
import com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.viewholders.LeadDetailViewHolder
import com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.viewholders.MapViewHolder
import com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.viewholders.ModifiedTimeViewHolder
import com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.viewholders.SectionHeaderViewHolder
import com.zoho.campaigns.util.JAnalyticsUtil

/**
 * Keeps the caller's list reference rather than a copy, so the item count follows later changes to
 * that list. The caller must then notify the adapter of those changes. Context supplies strings,
 * drawables and the package manager, and it is used to start activities.
 */
class SubscriberDetailRecyclerViewAdapter(val context: Context, private val layoutInflater: LayoutInflater, private val viewModelList: MutableList<SubscriberDetailViewModel>, private val subscriberDetailCallBacks: SubscriberDetailCallBacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Pixel size of the shared card margin, read once from the dimension resource and reused by
     * modifyMargins for every card row.
     */
    private val margin8DP: Int = context.resources.getDimensionPixelSize(R.dimen.margin_subscriber_detail)

    /**
     * One flag per item present when the adapter is built, all starting false; the array is not
     * resized when the list changes.
     */
    private var isAnimated = Array<Boolean?>(viewModelList.size) { false }


    /**
     * Each int code from the companion object maps to exactly one layout and holder class. SOCIAL
     * and INFERENCE inflate different layouts but share CellViewHolder, so onBindViewHolder tells
     * them apart by their payload, not by their holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            HEADER -> {
                val view = layoutInflater.inflate(R.layout.layout_subscriber_detail_header, parent, false)
                viewHolder = HeaderViewHolder(view)
            }
            MAP -> {
                val view = layoutInflater.inflate(R.layout.layout_subscriber_detail_map, parent, false)
                viewHolder = MapViewHolder(view)
            }
            LEAD_SOURCE_AND_SCORE -> {
                val view = layoutInflater.inflate(R.layout.layout_subscriber_detail_lead_details, parent, false)
                viewHolder = LeadDetailViewHolder(view)
            }
            SECTION_HEADER -> {
                val view = layoutInflater.inflate(R.layout.layout_subscriber_detail_section_header, parent, false)
                viewHolder = SectionHeaderViewHolder(view)
            }
            SOCIAL -> {
                val view = layoutInflater.inflate(R.layout.layout_subscriber_detail_cell_social, parent, false)
                viewHolder = CellViewHolder(view)
            }
            INFERENCE -> {
                val view = layoutInflater.inflate(R.layout.layout_subscriber_detail_cell_inference, parent, false)
                viewHolder = CellViewHolder(view)
            }
            CUSTOM_FIELD_SECTION_HEADER -> {
                val view = layoutInflater.inflate(R.layout.layout_subscriber_detail_cell_field_section_header, parent, false)
                viewHolder = FieldSectionViewHolder(view)
            }
            CUSTOM_FIELD -> {
                val view = layoutInflater.inflate(R.layout.layout_subscriber_detail_cell_field, parent, false)
                viewHolder = FieldViewHolder(view)
            }
            MODIFIED_TIME -> {
                val view = layoutInflater.inflate(R.layout.layout_subscriber_detail_modified_time, parent, false)
                viewHolder = ModifiedTimeViewHolder(view)
            }
        }
        // A view type outside the nine handled codes leaves the holder null, and this throws
        // instead of returning null to RecyclerView.
        if (viewHolder == null)
            throw NullPointerException()
        return viewHolder
    }


    /**
     * The holder's class decides how data is cast, so each row's payload must match its view type.
     * Header rows take a Map, map rows an Array, lead rows an Array of two Strings, cell rows a
     * map entry, field rows a Field, field section rows a FieldType, and the modified-time row a
     * value for the format string.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewModel = viewModelList[position]
        val data = viewModel.data

        when (holder) {
            is HeaderViewHolder -> {
                // Each line is shown only if its key is present; missing lines keep whatever
                // visibility and text the layout or a previous binding left.
                if (data is Map<*, *>) {
                    checkDataInMapAndDisplay(data, SubscriberDetailViewModel.LINE_1, holder.line1)
                    checkDataInMapAndDisplay(data, SubscriberDetailViewModel.LINE_2, holder.line2)
                    checkDataInMapAndDisplay(data, SubscriberDetailViewModel.LINE_3, holder.line3)
                    checkDataInMapAndDisplay(data, SubscriberDetailViewModel.LINE_4, holder.line4)

                    if (data.containsKey(SubscriberDetailViewModel.SUBSCRIBER_IMAGE_URL)) {
                        // The LINE_2 value is passed as the callback's emailAddress argument, so a
                        // header map with an image URL must also hold a String under LINE_2.
                        subscriberDetailCallBacks.onLoadSubscriberImage(data[SubscriberDetailViewModel.SUBSCRIBER_IMAGE_URL] as String, data[SubscriberDetailViewModel.LINE_2] as String, holder.image)
                    }


                    // The placeholder key must be present with a String value, because a missing
                    // entry yields null and the non-null String cast fails.
                    holder.image.initials = data[SubscriberDetailViewModel.SUBSCRIBER_IMAGE_PLACE_HOLDER_TEXT] as String
                }

            }
            is MapViewHolder -> {
                // The payload is handed to the callback without checks; the holder's own views are
                // not touched here.
                val dataArray = data as Array<Any?>
                subscriberDetailCallBacks.createMapView(dataArray)
            }
            is LeadDetailViewHolder -> {
                // Index 0 is the lead source and index 1 is the lead score, and both must be
                // non-null Strings. Each part is filled only when non-empty. The score's divider
                // and section are made visible only in that case.
                if (data is Array<*>) {
                    val leadSource = data[0] as String
                    val leadScore = data[1] as String
                    if (!leadSource.isNullOrEmpty()) {
                        holder.leadSourceLabel.text = context.getString(R.string.subscriber_label_leadSource)
                        holder.leadSource.text = leadSource
                    }
                    if (!leadScore.isNullOrEmpty()) {
                        holder.divider.visibility = View.VISIBLE
                        holder.leadScoreLabel.text = context.getString(R.string.subscriber_label_leadScore)
                        holder.leadScoreSection.visibility = View.VISIBLE
                        holder.leadScore.text = leadScore
                    }
                }

            }
            is SectionHeaderViewHolder -> {
                // The payload is compared with SubscriberDetail's section constants; any other
                // value gives an empty header.
                holder.content.text = when (data) {
                    SubscriberDetail.SUBSCRIBER_INFERENCE -> {
                        context.getString(R.string.subscriber_label_inference)
                    }
                    SubscriberDetail.FIELDS -> {
                        context.getString(R.string.subscriber_label_fields)
                    }
                    else -> {
                        ""
                    }
                }

            }
            is CellViewHolder -> {
                // The entry key selects the icon, the text and the click action. The value's
                // toString() is the default text, and some keys below replace it with a formatted
                // string. A key matching no branch keeps that raw text with no icon change and no
                // click listener.
                if (data is MutableMap.MutableEntry<*, *>) {
                    val key = data.key
                    holder.content.text = data.value.toString()

                    when (key) {
                        SubscriberDetail.WEBSITE -> {
                            holder.image.setDrawableForImageView(R.drawable.ic_action_website)
                            holder.cardView.setOnClickListener {
                                JAnalyticsUtil.addEvent("Action_OpenWebsite", "ContactDetail")
                                openIntent(Uri.parse(data.value.toString()))
                            }
                        }
                        SubscriberDetail.TWITTER_HANDLE -> {
                            holder.image.setDrawableForImageView(R.drawable.ic_action_twitter)
                            holder.cardView.setOnClickListener { openTwitterApp(data.value.toString()) }
                        }
                        SubscriberDetail.FACEBOOK_HANDLE -> {
                            holder.image.setDrawableForImageView(R.drawable.ic_action_facebook)
                            holder.cardView.setOnClickListener { openFacebookApp(data.value.toString()) }
                        }
                        SubscriberDetail.LINKEDIN_HANDLE -> {
                            holder.image.setDrawableForImageView(R.drawable.linkedin)
                            holder.cardView.setOnClickListener { openLinkedInApp(data.value.toString()) }
                        }
                        SubscriberDetail.NUM_OF_LISTS_CONTACT_IS_ADDED -> {
                            holder.image.setDrawableForImageView(R.drawable.ic_view_subscribers)
                            // The count is passed through the format string; for example, a value
                            // of 3 fills the format's placeholder with 3.
                            holder.content.text = context.getString(R.string.subscriber_label_inference_subscriberAddedTo, data.value)
                        }

                        SubscriberDetail.NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED -> {
                            holder.image.setDrawableForImageView(R.drawable.ic_view_subscribers)
                            // A value holding Constants.SEPARATOR is split into two counts; for
                            // example, 2, the separator, then 5 gives parts 2 and 5, which go in
                            // that order into the subscribed-to-and-added-to string. Without a
                            // separator, the whole value fills the subscribed-to string.
                            holder.content.text = when {
                                (data.value as String).contains(Constants.SEPARATOR) -> {
                                    val splittedStrings = (data.value as String).split(Constants.SEPARATOR)
                                    context.getString(R.string.subscriber_label_inference_subscriberSubscribedToAndAddedTo, splittedStrings[0], splittedStrings[1])
                                }
                                else -> {
                                    context.getString(R.string.subscriber_label_inference_subscriberSubscribedTo, data.value)
                                }
                            }
                        }

                        SubscriberDetail.NUM_OF_LISTS_CONTACT_IS_REFERRED -> {
                            holder.image.setDrawableForImageView(R.drawable.ic_view_subscribers)
                            holder.content.text = context.getString(R.string.subscriber_label_inference_subscriberReferredTo, data.value)
                        }

                        SubscriberDetail.LAST_RECEIVED_NAME -> {
                            holder.image.setDrawableForImageView(R.drawable.ic_view_mail)
                            // Unlike the subscribed count, this branch requires the separator,
                            // because it reads the second part of the split unconditionally.
                            val splittedStrings = (data.value as String).split(Constants.SEPARATOR)
                            holder.content.text = context.getString(R.string.subscriber_label_inference_receivedOn, splittedStrings[0], splittedStrings[1])
                        }
                        SubscriberDetail.CONTACT_LAST_USED_BROWSER -> {
                            // Equality with the known browser constants chooses the icon, and any
                            // other value gets the unknown-browser icon. The raw value is still
                            // shown in the text.
                            val resource = when {
                                data.value == SubscriberDetail.CHROME -> R.drawable.ic_view_chrome
                                data.value == SubscriberDetail.FIREFOX -> R.drawable.ic_view_firefox
                                data.value == SubscriberDetail.OPERA -> R.drawable.ic_view_opera
                                data.value == SubscriberDetail.SAFARI -> R.drawable.ic_view_safari
                                else -> R.drawable.ic_view_unknownbrowser
                            }
                            holder.image.setDrawableForImageView(resource)
                            holder.content.text = context.getString(R.string.subscriber_label_inference_using, data.value)
                        }
                        SubscriberDetail.CONTACT_LAST_USED_DEVICE -> {
                            // The part before the separator chooses the icon, and the value must
                            // contain the separator because both parts are read. The text joins
                            // the two parts with a comma and a space.
                            val splittedStrings = (data.value as String).split(Constants.SEPARATOR)
                            val resource = when (splittedStrings[0]) {
                                SubscriberDetail.COMPUTER -> R.drawable.ic_view_computer
                                SubscriberDetail.MOBILE -> R.drawable.ic_view_mobile
                                SubscriberDetail.TABLET -> R.drawable.ic_view_tablet
                                else -> R.drawable.other_browsers
                            }
                            holder.image.setDrawableForImageView(resource)
                            holder.content.text = context.getString(R.string.subscriber_label_inference_using, splittedStrings[0] + ", " + splittedStrings[1])

                        }

                    }
                } else {
                    // A cell payload that is not a map entry is treated as having no inference:
                    // the icon is hidden and a fixed message is shown.
                    holder.image.visibility = View.GONE
                    holder.content.text = context.getString(R.string.subscriber_label_noSubscriberInference)
                }
                // Margins are applied to every cell row, including the no-inference case, so it
                // sits in the grouped card layout like the others.
                modifyMargins(holder.cardView, viewModel)

            }
            is FieldViewHolder -> {
                val field = data as Field
                holder.fieldlabel.text = field.label
                holder.fieldValue.text = field.value
                modifyMargins(holder.cardView, viewModel)
            }
            is FieldSectionViewHolder -> {
                val fieldType = data as FieldType
                holder.header.text = when (fieldType) {
                    FieldType.CUSTOM -> context.getString(R.string.subscriber_label_customFields)
                    FieldType.ACCOUNT_CUSTOM -> context.getString(R.string.subscriber_label_accountCustomFields)
                }
                modifyMargins(holder.cardView, viewModel)

            }
            is ModifiedTimeViewHolder -> {
                // The payload is passed as-is into the modified-time format string.
                holder.modifiedTime.text = context.getString(R.string.subscriber_label_modified, data)
            }
        }


    }


    /**
     * The when is exhaustive over SubscriberDetailViewType, so a new enum value needs a branch
     * here, a code in the companion object and a case in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewModelList[position].viewType) {
            SubscriberDetailViewType.HEADER -> HEADER
            SubscriberDetailViewType.MAP -> MAP
            SubscriberDetailViewType.LEAD_SOURCE_AND_SCORE -> LEAD_SOURCE_AND_SCORE
            SubscriberDetailViewType.SOCIAL -> SOCIAL
            SubscriberDetailViewType.SECTION_HEADER -> SECTION_HEADER
            SubscriberDetailViewType.INFERENCE -> INFERENCE
            SubscriberDetailViewType.CUSTOM_FIELD_SECTION_HEADER -> CUSTOM_FIELD_SECTION_HEADER
            SubscriberDetailViewType.CUSTOM_FIELD -> CUSTOM_FIELD
            SubscriberDetailViewType.MODIFIED_TIME -> MODIFIED_TIME
        }
    }

    override fun getItemCount(): Int {
        return viewModelList.size
    }

    /**
     * Builds a web profile URL from either a bare handle or a pasted Facebook link, then swaps in
     * an app deep link when the Facebook app is installed. A link is cut to the text from its last
     * '/' onward, and spaces are removed.
     */
    private fun openFacebookApp(value: String) {
        var handleName = value
        var facewebUrl = "https://facebook.com/"

        if (handleName.contains("facebook.com")) {
            val lastIndex = handleName.lastIndexOf("/", handleName.length)
            handleName = handleName.substring(lastIndex)
        }
        handleName = handleName.replace(" ", "").trim()
        facewebUrl += handleName

        try {
            // Newer Facebook app versions open pages through the faceweb modal
            val versionCodes = context.packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
            // The installed app's version code decides between the faceweb modal wrapping the web
            // URL and a profile deep link built from the handle alone.
            facewebUrl = when {

                versionCodes >= 3002850 ->
                    "fb://facewebmodal/f?href=$facewebUrl"
                else ->
                    "fb://profile/$handleName"
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            // Facebook app not installed; keep the web URL
        }
        // The analytics event is logged on every tap, whichever URL form was chosen.
        JAnalyticsUtil.addEvent("Action_OpenFacebook", "ContactDetail")
        openIntent(Uri.parse(facewebUrl))
    }


    private fun openTwitterApp(value: String) {
        var handleName = value
        var twitterUrl = "https://twitter.com/"

        if (handleName.contains("twitter.com")) {
            val lastIndex = handleName.lastIndexOf("/", handleName.length)
            handleName = handleName.substring(lastIndex)
        }
        handleName = handleName.replace("@", "").replace(" ", "").trim()
        twitterUrl += handleName

        JAnalyticsUtil.addEvent("Action_OpenTwitter", "ContactDetail")
        openIntent(Uri.parse(twitterUrl))
    }

    private fun openLinkedInApp(value: String) {
        var handleName = value
        var twitterUrl = "https://www.linkedin.com/in/"

        if (handleName.contains("linkedin.com")) {
            val lastIndex = handleName.lastIndexOf("in/") + 3
            handleName = handleName.substring(lastIndex, handleName.length)
        }
        handleName = handleName.replace(" ", "").trim()
        twitterUrl += handleName

        JAnalyticsUtil.addEvent("Action_OpenLinkedIn", "ContactDetail")
        openIntent(Uri.parse(twitterUrl))
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context. When no
     * installed app can handle the URI, resolveActivity returns null and the tap does nothing.
     */
    private fun openIntent(uri: Uri) {
        val webIntent = Intent(Intent.ACTION_VIEW, uri)
        webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (webIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(webIntent)
        }
    }

    /**
     * Inside this ImageView extension, a plain this is the ImageView, so the adapter's context is
     * reached through the qualified this.
     */
    private fun ImageView.setDrawableForImageView(drawable: Int) {
        setImageDrawable(this@SubscriberDetailRecyclerViewAdapter.context.resources.getDrawable(drawable))
    }


    /**
     * The layout params must be FrameLayout.LayoutParams, or the cast throws. Negative vertical
     * margins pull a card toward its neighbour by margin8DP, so stacked cards touch. A first card
     * keeps a full top margin, a last card a full bottom margin and a lone card both.
     */
    private fun modifyMargins(cardView: CardView, viewModel: SubscriberDetailViewModel) {

        val layoutParams = cardView.layoutParams as FrameLayout.LayoutParams
        // The first matching check wins, so an item that reports both isFirst and isOnlyItem
        // gets the first-card margins.
        when {
            viewModel.isFirst -> {
                layoutParams.setMargins(margin8DP, margin8DP, margin8DP, -margin8DP)
            }
            viewModel.isLast -> {
                layoutParams.setMargins(margin8DP, -margin8DP, margin8DP, margin8DP)
            }
            viewModel.isOnlyItem -> {
                layoutParams.setMargins(margin8DP, margin8DP, margin8DP, margin8DP)
            }
            else -> {
                // Middle cards overlap on both sides and lose their corner radius, so the group
                // shows rounded corners only at its ends.
                layoutParams.setMargins(margin8DP, -margin8DP, margin8DP, -margin8DP)
                cardView.radius = 0F
            }
        }

    }

    /**
     * The LINE_3 value is formatted: with a separator, its first and second parts fill the
     * job-title-and-company string in that order, and otherwise the whole value fills the
     * company-name string. Every other key must hold a CharSequence, which is shown directly.
     */
    private fun checkDataInMapAndDisplay(data: Map<*, *>, key: String, view: TextView) {
        if (data.containsKey(key)) {
            view.visibility = View.VISIBLE
            if (key == SubscriberDetailViewModel.LINE_3) {
                val companyNameAndJobTitle = data[key] as String
                view.text = when {
                    companyNameAndJobTitle.contains(Constants.SEPARATOR) -> {
                        val splittedValue = companyNameAndJobTitle.split(Constants.SEPARATOR)
                        context.getString(R.string.subscriber_label_jobTitleAndCompanyName, splittedValue[0], splittedValue[1])
                    }
                    else -> {
                        context.getString(R.string.subscriber_label_companyName, companyNameAndJobTitle)
                    }
                }
            } else {
                view.text = data[key] as CharSequence
            }
        }

    }

    /**
     * Fades a view from fully transparent to fully opaque over 300 milliseconds; a null view is
     * ignored.
     */
    private fun setFadeAnimation(view: View?) {
        val animation = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 300
        }
        view?.startAnimation(animation)

    }


    /**
     * The int codes returned by getItemViewType and matched in onCreateViewHolder; they must stay
     * distinct for each layout to be chosen correctly.
     */
    companion object {

        val HEADER = 0
        val MAP = 1
        val LEAD_SOURCE_AND_SCORE = 2
        val SOCIAL = 3
        val SECTION_HEADER = 4
        val INFERENCE = 5
        val CUSTOM_FIELD_SECTION_HEADER = 6
        val CUSTOM_FIELD = 7
        val MODIFIED_TIME = 8
    }


    /**
     * Implemented by the screen that owns the adapter, for work that needs more than the holder's
     * views.
     */
    interface SubscriberDetailCallBacks {
        /**
         * Receives the map row's array payload unchanged from onBindViewHolder.
         */
        fun createMapView(data: Array<Any?>)
        /**
         * Called only for header rows whose map holds an image URL; the view to fill is the
         * header's SubscriberImageView.
         */
        fun onLoadSubscriberImage(url: String, emailAddress: String, imageView: SubscriberImageView)
    }


}
