/*
 * Builds a read-only campaign summary inside a custom view. It sizes and wires the A and B preview
 * cards, then appends label/value rows, each followed by a divider, to one vertical container, and
 * finally fills a recipient list. setData is the entry point. It adds the name row, then picks one
 * of three metadata helpers depending on whether the campaign is an A/B test and what that test
 * varies. Every helper ends in addAdvancedMetadataToView, which ends in addDateTimeDetails, so the
 * order of the trailing rows is fixed. The shared state is the binding; rows are only appended and
 * never removed.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.ABTestType
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.databinding.ViewCampaignDetailBinding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.CampaignRecipient
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.viewpresenter.campaign.CampaignPreviewImageLoader
import com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews.CampaignDetailBaseView

/**
 * CampaignDetailView - shows general details
 */

class CampaignDetailView : CampaignDetailBaseView {

    /**
     * Every constructor sets this before any other member can run, so setData and the helpers read
     * it without a null check. Its root is attached as a child of this view.
     */
    lateinit var binding: ViewCampaignDetailBinding

    /**
     * A fresh divider on each read, because a view can have only one parent.
     */
    @get:JvmName("detailDividerView")
    private val dividerView: View
        get() = LayoutInflater.from(context).inflate(R.layout.view_divider, binding.campaignDetailLinearLayout, false)

    /**
     * Each constructor inflates the same layout with attachToParent set to true, which adds the
     * binding's root under this view. Any new constructor must do the same, because binding is
     * lateinit and every method reads it.
     */
    constructor(context: Context) : super(context) {
        binding = ViewCampaignDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = ViewCampaignDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        binding = ViewCampaignDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The order is fixed: size and wire the preview cards, reset both images, add the name row,
     * add the type-specific metadata rows, then fill the recipient list. Rows are appended to
     * whatever the container already holds, so each call adds another set. The listener is used
     * only by the recipient list callbacks.
     */
    override fun setData(campaignDetail: CampaignDetail, listener: CampaignDetailContainerFragment.Listener) {

        val campaignDetailConstraintLayout: ConstraintLayout = binding.campaignDetailConstraintLayout

        // Sizes and click listeners are applied to both the A and B cards on every call, whether
        // or not those cards are later made visible.
        setDetailViewMaxWidth(campaignDetailConstraintLayout)
        setPreviewImageViewWidth(campaignDetail)
        setPreviewClickListeners(campaignDetail)

        // Both image views get the empty placeholder before any preview load is started, so the
        // later load calls are what replace it.
        binding.aPreviewImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.empty_preview))
        binding.bPreviewImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.empty_preview))

        // Unless the campaign action is CampaignAction.NO_CONTENT, showing card view and label card view and loading the campaign preview
        if (campaignDetail.campaignAction != CampaignAction.NO_CONTENT) {
            // Only the A card and its label are shown here. The B card becomes visible only in the
            // content-test branch below.
            binding.aPreviewCardView.visibility = View.VISIBLE
            binding.aPreviewLabelCardView.visibility = View.VISIBLE
            // Loads the preview for the campaign's own key into the A image view.
            Injection.provideCampaignPreviewLoader(context).getCampaignPreview(context, campaignDetail.campaign.key, binding.aPreviewImageView)
        }

        // General details
        val campaignNameRow = DetailRowView(context)
        campaignNameRow.label.text = context.getString(R.string.campaigns_detailsview_label_name)
        campaignNameRow.value.text = campaignDetail.campaign.name
        // The name row is always the first row. Each read of dividerView inflates a new divider,
        // so every row added in this class is followed by its own divider instance.
        binding.campaignDetailLinearLayout.addView(campaignNameRow)
        binding.campaignDetailLinearLayout.addView(dividerView)

        // The type is compared with the literal text abtesting. Any other type takes the plain
        // branch. An A/B campaign whose split detail is null, or whose test type matches none of
        // the three cases, gets no rows beyond the name.
        if (campaignDetail.campaign.type == "abtesting") {
            if (campaignDetail.abSplitDetail != null) {
                // Each test type leads to a different row set. CONTENT shows two previews plus
                // unbadged rows, SUBJECT shows badged subject rows, and SENDER shows badged sender
                // rows.
                when (campaignDetail.abSplitDetail!!.testingWith) {
                    ABTestType.CONTENT -> {
                        // Content based campaigns needs to have campaign preview

                        // Unless the campaign action is CampaignAction.NO_CONTENT, showing badges and card views and loading both campaign previews
                        if (campaignDetail.campaignAction != CampaignAction.NO_CONTENT) {

                            // badge layout
                            binding.aBadgeLayout.root.visibility = View.VISIBLE
                            // The A and B badge layouts are shown only for content tests that have
                            // content. The plain branch hides them, and the other test types leave
                            // them as the layout set them.
                            binding.bBadgeLayout.root.visibility = View.VISIBLE

                            // card views
                            binding.aPreviewCardView.visibility = View.VISIBLE
                            binding.aPreviewLabelCardView.visibility = View.VISIBLE
                            binding.bPreviewCardView.visibility = View.VISIBLE
                            binding.bPreviewLabelCardView.visibility = View.VISIBLE

                            // The A image view already received a load for the parent campaign key
                            // above. This call targets the same view with the A child key, and the
                            // B view receives the B child key.
                            Injection.provideCampaignPreviewLoader(context).getCampaignPreview(context, campaignDetail.abSplitDetail!!.aChildCampaignKey, binding.aPreviewImageView)
                            Injection.provideCampaignPreviewLoader(context).getCampaignPreview(context, campaignDetail.abSplitDetail!!.bChildCampaignKey, binding.bPreviewImageView)
                        }
                        // Content tests list only the A campaign's subject, sender and reply-to,
                        // without A/B badges. The two previews carry the variant difference.
                        addBasicCampaignMetadataToView(campaignDetail)
                    }

                    // Subject tests show the A and B subjects with colored badges, followed by
                    // A-only sender rows.
                    ABTestType.SUBJECT -> addSubjectBasedMetadataToView(campaignDetail)

                    // Sender tests show the A and B sender names and addresses with badges,
                    // followed by an A-only subject and reply-to.
                    ABTestType.SENDER -> addSenderBasedMetadataToView(campaignDetail)

                    else -> {}
                }
            }
        } else {
            // Plain campaigns hide both badges explicitly, then show the same unbadged rows as a
            // content test.
            binding.aBadgeLayout.root.visibility = View.GONE
            binding.bBadgeLayout.root.visibility = View.GONE
            addBasicCampaignMetadataToView(campaignDetail)
        }

        // Setting Campaign Recipients
        if (campaignDetail.recipientList.isNullOrEmpty()) {
            // A null or empty recipient list hides both the card and its title, so no empty list
            // is ever shown.
            binding.campaignRecipientCardView.visibility = View.GONE
            binding.campaignRecipientsTitleTextView.visibility = View.GONE
        } else {
            binding.campaignRecipientCardView.visibility = View.VISIBLE
            binding.campaignRecipientsTitleTextView.visibility = View.VISIBLE

            // Stops the recipient list from dispatching nested scroll events to its parent.
            ViewCompat.setNestedScrollingEnabled(binding.campaignRecipientRecyclerView, false)
            binding.campaignRecipientRecyclerView.layoutManager = LinearLayoutManager(context)
            // The cast requires recipientList to be an ArrayList at runtime; any other List
            // implementation throws ClassCastException here. Each adapter callback forwards to the
            // container listener.
            val recipientsAdapter = CampaignRecipientListRecyclerViewAdapter(context, campaignDetail.recipientList as ArrayList<CampaignRecipient>, object : CampaignRecipientListRecyclerViewAdapter.OnClickListener {
                override fun onMailingListClicked(mailingList: MailingList) {
                    // A mailing list opens its subscribed contacts, passing both the list key and
                    // the list name.
                    listener.openSubscriberListFragment(mailingList.key, SubscriberType.SUBSCRIBED, mailingList.name)
                }

                override fun onSegmentClicked(segment: Segment) {
                    listener.openSegmentContactListFragment(segment)
                }

                override fun onViewMoreClicked() {
                    // View more passes the campaign key rather than a list, so the full recipient
                    // set is looked up by campaign.
                    listener.onViewMoreRecipientsClicked(campaignDetail.campaign.key)
                }
            })
            // Divider decoration for the recipient's recycler view
            val customDivider = CustomDividerItemDecoration.Builder().also { builder ->
                builder.setDividerColor(ContextCompat.getColor(context, R.color.appDividerColor)) // Setting divider color
                // The adapter is passed as the divider callback, so it must be created before this
                // builder runs.
                builder.setCustomDividerCallback(recipientsAdapter)
            }.build()
            binding.campaignRecipientRecyclerView.adapter = recipientsAdapter
            // The decoration is added on each call that has recipients, after the adapter has been
            // attached.
            binding.campaignRecipientRecyclerView.addItemDecoration(customDivider)
        }

    }

    /**
     * Captures the URL once, when the listener is created. A null URL makes the click do nothing,
     * because openPreviewActivity ignores null.
     */
    inner class OnPreviewClickListener(val url: String?) : OnClickListener {

        override fun onClick(v: View?) {
            openPreviewActivity(url)
        }

    }

    /**
     * Setting the click listener for the preview and preview label(A & B)
     */

    private fun setPreviewClickListeners(campaignDetail: CampaignDetail) {
        // The card and its label open the same URL. The A pair uses previewOfA and the B pair uses
        // previewOfB, whether or not a card is visible.
        binding.aPreviewCardView.setOnClickListener(OnPreviewClickListener(campaignDetail.previewOfA))
        binding.aPreviewLabelCardView.setOnClickListener(OnPreviewClickListener(campaignDetail.previewOfA))
        binding.bPreviewCardView.setOnClickListener(OnPreviewClickListener(campaignDetail.previewOfB))
        binding.bPreviewLabelCardView.setOnClickListener(OnPreviewClickListener(campaignDetail.previewOfB))
    }

    /**
     * setting preview width based on available canvas width value(mobile/tablet portrait/tablet landscape)
     */
    private fun setPreviewImageViewWidth(campaignDetail: CampaignDetail) {
        // getDimension returns pixels as a float, and toInt truncates it. These two values are the
        // defaults unless changed below.
        var previewImageViewMaxWidth = context.resources.getDimension(R.dimen.previewImageViewMaxWidth).toInt()
        var previewImageViewMinHeight = context.resources.getDimension(R.dimen.previewImageViewMinHeight).toInt()
        // The safe call makes a missing split detail count as not a content test, so non-A/B
        // campaigns keep the dimension width.
        if (ABTestType.CONTENT == campaignDetail.abSplitDetail?.testingWith) {
            // checking whether mobile or tablet so space between preview will be based on that
            if (!context.isTablet()) {
                // In ConstraintLayout params, a width of 0 means match constraint. On a phone the
                // two content previews therefore take their width from their constraints instead
                // of a fixed size.
                previewImageViewMaxWidth = 0
            }
        }
        // height calculation should be based on aspect ratio(height = $previewImageViewMaxWidth / 0.83)
        val aspectRatio = previewImageViewMaxWidth / 0.83
        // The height follows width divided by 0.83 only when the width is positive. For example,
        // width 300 gives 361.44, which becomes a height of 361. Width 0 gives 0, so the
        // minimum-height dimension is kept.
        if (aspectRatio > 0) {
            previewImageViewMinHeight = aspectRatio.toInt()
        }

        // Setting width and height to the previews
        (binding.aPreviewCardView.layoutParams as ConstraintLayout.LayoutParams).also { params ->
            params.width = previewImageViewMaxWidth
            params.height = previewImageViewMinHeight
            // Assigning layoutParams back requests a new layout, so the changed size takes effect.
            binding.aPreviewCardView.layoutParams = params
        }

        (binding.bPreviewCardView.layoutParams as ConstraintLayout.LayoutParams).also { params ->
            params.width = previewImageViewMaxWidth
            params.height = previewImageViewMinHeight
            // The B card gets exactly the same size as the A card, so the two previews line up.
            binding.bPreviewCardView.layoutParams = params
        }
    }

    private fun openPreviewActivity(previewUrl: String?) {
        // A null URL starts nothing. Otherwise the preview activity receives the URL under the
        // extra key preview_url.
        previewUrl?.let { url ->
            val intent = Intent(context, CampaignPreviewActivity::class.java)
            intent.putExtra("preview_url", url)
            context.startActivity(intent)
        }
    }

    /**
     * Helper method to set the Subject based campaign meta data to view
     */

    private fun addSubjectBasedMetadataToView(campaignDetail: CampaignDetail) {
        // Add subject to Campaign Detail Layout
        val subjectDetailRow = DetailRowView(context)
        // A row is added only if the subject passes isNotNullOrEmpty and is not the literal text
        // null. The row object is created before the check and simply dropped when the check
        // fails.
        if (campaignDetail.aCampaignDetail.subject.isNotNullOrEmpty() && campaignDetail.aCampaignDetail.subject != "null") {
            subjectDetailRow.label.text = context.getString(R.string.campaigns_detailsview_testingWith_value_subject)
            subjectDetailRow.value.text = campaignDetail.aCampaignDetail.subject

            // The A badge uses the A color with black text. The B rows below use the B color with
            // textColorNight text.
            subjectDetailRow.abIndicator.visibility = View.VISIBLE
            subjectDetailRow.abIndicator.setCardBackgroundColor(context.resources.getColor(R.color.campaignAColor))
            subjectDetailRow.abIndicatorText.text = context.getString(R.string.campaigns_abcampaign_label_A)
            subjectDetailRow.abIndicatorText.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.campaignDetailLinearLayout.addView(subjectDetailRow)
            binding.campaignDetailLinearLayout.addView(dividerView)
        }

        // The B detail is optional. Without it, only the A subject row appears.
        if (campaignDetail.bCampaignDetail != null) {
            if (campaignDetail.bCampaignDetail!!.subject.isNotNullOrEmpty() && campaignDetail.bCampaignDetail!!.subject != "null") {
                val subjectBRow = DetailRowView(context)
                subjectBRow.label.text = context.getString(R.string.campaigns_detailsview_testingWith_value_subject)
                subjectBRow.value.text = campaignDetail.bCampaignDetail!!.subject

                subjectBRow.abIndicator.visibility = View.VISIBLE
                subjectBRow.abIndicator.setCardBackgroundColor(context.resources.getColor(R.color.campaignBColor))
                subjectBRow.abIndicatorText.text = context.getString(R.string.campaigns_abcampaign_label_B)
                subjectBRow.abIndicatorText.setTextColor(ContextCompat.getColor(context, R.color.textColorNight))

                binding.campaignDetailLinearLayout.addView(subjectBRow)
                binding.campaignDetailLinearLayout.addView(dividerView)
            }
        }

        // In a subject test, the sender name, address and reply-to come only from the A detail and
        // carry no badge. Each is skipped when null, empty or the literal text null.
        if (campaignDetail.aCampaignDetail.senderName != null && campaignDetail.aCampaignDetail.senderName!!.isNotEmpty() && campaignDetail.aCampaignDetail.senderName != "null") {
            val senderNameRow = DetailRowView(context)
            senderNameRow.label.text = context.getString(R.string.campaign_detailsview_metadata_sendername)
            senderNameRow.value.text = campaignDetail.aCampaignDetail.senderName
            binding.campaignDetailLinearLayout.addView(senderNameRow)
            binding.campaignDetailLinearLayout.addView(dividerView)
        }
        if (campaignDetail.aCampaignDetail.fromEmailAddress != null && campaignDetail.aCampaignDetail.fromEmailAddress!!.isNotEmpty() && campaignDetail.aCampaignDetail.fromEmailAddress != "null") {
            val senderAddressRow = DetailRowView(context)
            senderAddressRow.label.text = context.getString(R.string.campaign_detailsview_metadata_senderaddress)
            senderAddressRow.value.text = campaignDetail.aCampaignDetail.fromEmailAddress
            binding.campaignDetailLinearLayout.addView(senderAddressRow)
            binding.campaignDetailLinearLayout.addView(dividerView)
        }
        if (campaignDetail.aCampaignDetail.replyTo != null && campaignDetail.aCampaignDetail.replyTo!!.isNotEmpty() && campaignDetail.aCampaignDetail.replyTo != "null") {
            val replyToRow = DetailRowView(context)
            replyToRow.label.text = context.getString(R.string.campaigns_detailsview_label_replyTo)
            replyToRow.value.text = campaignDetail.aCampaignDetail.replyTo
            binding.campaignDetailLinearLayout.addView(replyToRow)
            binding.campaignDetailLinearLayout.addView(dividerView)
        }

        // Every metadata helper ends here, so the advanced and date rows always come after the
        // subject and sender rows.
        addAdvancedMetadataToView(campaignDetail)
    }


    /**
     * Helper method to set the Sender based campaign meta data to view
     */

    private fun addSenderBasedMetadataToView(campaignDetail: CampaignDetail) {
        // Add subject to Campaign Detail Layout
        val subjectRow = DetailRowView(context)
        // The subject in a sender test comes only from the A detail and has no badge.
        if (campaignDetail.aCampaignDetail.subject.isNotNullOrEmpty() && campaignDetail.aCampaignDetail.subject != "null") {
            subjectRow.label.text = context.getString(R.string.campaigns_detailsview_testingWith_value_subject)
            subjectRow.value.text = campaignDetail.aCampaignDetail.subject
            binding.campaignDetailLinearLayout.addView(subjectRow)
            binding.campaignDetailLinearLayout.addView(dividerView)
        }

        val senderNameA = campaignDetail.aCampaignDetail.senderName
        // The A sender name and address each get an A badge, and each is skipped on null, empty or
        // the literal text null.
        if (senderNameA.isNotNullOrEmpty() && senderNameA != "null") {
            val senderNameRow = DetailRowView(context)
            senderNameRow.label.text = context.getString(R.string.campaign_detailsview_metadata_sendername)
            senderNameRow.value.text = senderNameA

            senderNameRow.abIndicator.visibility = View.VISIBLE
            senderNameRow.abIndicator.setCardBackgroundColor(context.resources.getColor(R.color.campaignAColor))
            senderNameRow.abIndicatorText.text = context.getString(R.string.campaigns_abcampaign_label_A)
            senderNameRow.abIndicatorText.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.campaignDetailLinearLayout.addView(senderNameRow)
            binding.campaignDetailLinearLayout.addView(dividerView)
        }

        val senderAddressA = campaignDetail.aCampaignDetail.fromEmailAddress
        if (senderAddressA.isNotNullOrEmpty() && senderAddressA != "null") {
            val senderAddressRow = DetailRowView(context)
            senderAddressRow.label.text = context.getString(R.string.campaign_detailsview_metadata_senderaddress)
            senderAddressRow.value.text = senderAddressA
            senderAddressRow.abIndicator.visibility = View.VISIBLE
            senderAddressRow.abIndicator.setCardBackgroundColor(context.resources.getColor(R.color.campaignAColor))
            senderAddressRow.abIndicatorText.text = context.getString(R.string.campaigns_abcampaign_label_A)
            senderAddressRow.abIndicatorText.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.campaignDetailLinearLayout.addView(senderAddressRow)
            binding.campaignDetailLinearLayout.addView(dividerView)
        }
        // The B rows are added after both A rows, so the order is A name, A address, B name, B
        // address. A missing B detail adds none of them.
        if (campaignDetail.bCampaignDetail != null) {
            val senderNameB = campaignDetail.bCampaignDetail!!.senderName
            if (senderNameB.isNotNullOrEmpty() && senderNameB != "null") {
                val senderNameBRow = DetailRowView(context)
                senderNameBRow.label.text = context.getString(R.string.campaign_detailsview_metadata_sendername)
                senderNameBRow.value.text = senderNameB
                senderNameBRow.abIndicator.visibility = View.VISIBLE
                senderNameBRow.abIndicator.setCardBackgroundColor(context.resources.getColor(R.color.campaignBColor))
                senderNameBRow.abIndicatorText.text = context.getString(R.string.campaigns_abcampaign_label_B)
                senderNameBRow.abIndicatorText.setTextColor(ContextCompat.getColor(context, R.color.textColorNight))
                binding.campaignDetailLinearLayout.addView(senderNameBRow)
                binding.campaignDetailLinearLayout.addView(dividerView)
            }

            val senderAddressB = campaignDetail.bCampaignDetail!!.fromEmailAddress
            if (senderAddressB.isNotNullOrEmpty() && senderAddressB != "null") {
                val senderAddressBRow = DetailRowView(context)
                senderAddressBRow.label.text = context.getString(R.string.campaign_detailsview_metadata_senderaddress)
                senderAddressBRow.value.text = senderAddressB
                senderAddressBRow.abIndicator.visibility = View.VISIBLE
                senderAddressBRow.abIndicator.setCardBackgroundColor(context.resources.getColor(R.color.campaignBColor))
                senderAddressBRow.abIndicatorText.text = context.getString(R.string.campaigns_abcampaign_label_B)
                senderAddressBRow.abIndicatorText.setTextColor(ContextCompat.getColor(context, R.color.textColorNight))
                binding.campaignDetailLinearLayout.addView(senderAddressBRow)
                binding.campaignDetailLinearLayout.addView(dividerView)
            }
        }
        // Reply-to is taken from the A detail only, without a badge, and comes after all sender
        // rows.
        if (campaignDetail.aCampaignDetail.replyTo != null && campaignDetail.aCampaignDetail.replyTo!!.isNotEmpty() && campaignDetail.aCampaignDetail.replyTo != "null") {
            val replyToRow = DetailRowView(context)
            replyToRow.label.text = context.getString(R.string.campaigns_detailsview_label_replyTo)
            replyToRow.value.text = campaignDetail.aCampaignDetail.replyTo
            binding.campaignDetailLinearLayout.addView(replyToRow)
            binding.campaignDetailLinearLayout.addView(dividerView)
        }

        addAdvancedMetadataToView(campaignDetail)
    }

    /**
     * Helper method to set the basic campaign meta data to view
     */

    private fun addBasicCampaignMetadataToView(campaignDetail: CampaignDetail) {
        val aCampaignDetail = campaignDetail.aCampaignDetail

        // The container is looked up by id here, while the other helpers use the binding field.
        // Rows go into the view with this id.
        val campaignDetailLinearLayout = findViewById<LinearLayout>(R.id.campaignDetailLinearLayout)

        val subjectRow = DetailRowView(context)
        // The subject row requires only isNotNullOrEmpty. The sender and reply-to rows below also
        // skip the literal text null.
        if (aCampaignDetail.subject.isNotNullOrEmpty()) {
            subjectRow.label.text = context.getString(R.string.campaigns_detailsview_testingWith_value_subject)
            subjectRow.value.text = aCampaignDetail.subject
            campaignDetailLinearLayout.addView(subjectRow)
            campaignDetailLinearLayout.addView(dividerView)
        }

        if (aCampaignDetail.senderName != null && aCampaignDetail.senderName!!.isNotEmpty() && aCampaignDetail.senderName != "null") {
            val senderNameRow = DetailRowView(context)
            senderNameRow.label.text = context.getString(R.string.campaign_detailsview_metadata_sendername)
            senderNameRow.value.text = aCampaignDetail.senderName
            campaignDetailLinearLayout.addView(senderNameRow)
            campaignDetailLinearLayout.addView(dividerView)
        }
        if (aCampaignDetail.fromEmailAddress != null && aCampaignDetail.fromEmailAddress!!.isNotEmpty() && aCampaignDetail.fromEmailAddress != "null") {
            val senderAddressRow = DetailRowView(context)
            senderAddressRow.label.text = context.getString(R.string.campaign_detailsview_metadata_senderaddress)
            senderAddressRow.value.text = aCampaignDetail.fromEmailAddress
            campaignDetailLinearLayout.addView(senderAddressRow)
            campaignDetailLinearLayout.addView(dividerView)
        }
        if (aCampaignDetail.replyTo != null && aCampaignDetail.replyTo!!.isNotEmpty() && aCampaignDetail.replyTo != "null") {
            val replyToRow = DetailRowView(context)
            replyToRow.label.text = context.getString(R.string.campaigns_detailsview_label_replyTo)
            replyToRow.value.text = aCampaignDetail.replyTo
            campaignDetailLinearLayout.addView(replyToRow)
            campaignDetailLinearLayout.addView(dividerView)
        }

        // The basic path finishes with the same advanced rows as the A/B paths.
        addAdvancedMetadataToView(campaignDetail)
    }

    /**
     * Helper method to add advanced details to meta data view
     */
    private fun addAdvancedMetadataToView(campaignDetail: CampaignDetail) {
        // User-Personalized and other advanced details like tracking options at the end
        val recipientPersonalizationValueRow = DetailRowView(context)
        // These three rows are always added, whatever the campaign type. Personalization shows a
        // localized yes or no.
        recipientPersonalizationValueRow.label.text = context.getString(R.string.campaign_detailsview_metadata_recipientpersonalized)
        recipientPersonalizationValueRow.value.text = if (campaignDetail.isRecipientsPersonalized) context.getString(R.string.campaign_detailsview_metadata_yes) else context.getString(R.string.campaign_detailsview_metadata_no)
        binding.campaignDetailLinearLayout.addView(recipientPersonalizationValueRow)
        binding.campaignDetailLinearLayout.addView(dividerView)

        val trackingOptionsRow = DetailRowView(context)
        trackingOptionsRow.label.text = context.getString(R.string.campaign_detailsview_metadata_trackingoptions)
        // The Google Analytics name is passed as the format argument to either the configured or
        // the not-configured string.
        trackingOptionsRow.value.text = if (campaignDetail.isGoogleAnalyticsConfigured)
            context.getString(R.string.campaign_detailsview_metadata_configured, context.getString(R.string.campaign_detail_googleAnalytics))
        else
            context.getString(R.string.campaign_detailsview_metadata_notConfigured, context.getString(R.string.campaign_detail_googleAnalytics))
        binding.campaignDetailLinearLayout.addView(trackingOptionsRow)
        binding.campaignDetailLinearLayout.addView(dividerView)

        val otherOptionsRow = DetailRowView(context)
        otherOptionsRow.label.text = context.getString(R.string.campaign_detailsview_metadata_otheroptions)
        // The encodeName value is shown as it is, with no null or empty check.
        otherOptionsRow.value.text = campaignDetail.encodeName
        binding.campaignDetailLinearLayout.addView(otherOptionsRow)
        binding.campaignDetailLinearLayout.addView(dividerView)

        // The date rows are always the last ones added to the container.
        addDateTimeDetails(campaignDetail)

    }

    /**
     * Helper method to add date time details like sent time, scheduled time, pause time,  cancel time etc..
     */
    private fun addDateTimeDetails(campaignDetail: CampaignDetail) {

        // The label keeps its empty default only when no value is set, and in that case no row is
        // added.
        var dateTimeLabel = ""
        var dateTimeValue: String? = null

        // Sent uses the sent time. Paused, stopped and cancelled all use the campaign's updated
        // time. Scheduled uses separate date and time values. Every other status adds no
        // status-time row.
        when (campaignDetail.campaign.campaignStatus) {
            is CampaignStatus.Sent -> {
                dateTimeLabel = context.getString(R.string.campaign_detailsview_metadata_label_senttime)
                val campaignSentTime: String = DateTimeUtil.getDateUsingMillis(campaignDetail.campaign.sentTimeInMillis, "dd MMM yyyy, hh:mm a")
                dateTimeValue = campaignSentTime
            }
            is CampaignStatus.Scheduled -> {
                dateTimeLabel = context.getString(R.string.campaign_detailsview_metadata_label_scheduledtime)
                // The scheduled values are used as given and joined with a comma and a space,
                // without reformatting.
                dateTimeValue = campaignDetail.scheduledDate + ", " + campaignDetail.scheduledTime
            }
            is CampaignStatus.Paused -> {
                dateTimeLabel = context.getString(R.string.campaign_detailsview_metadata_label_pausedtime)
                val pauseTime = DateTimeUtil.getDateUsingMillis(campaignDetail.campaign.updatedTimeInMillis, "dd MMM yyyy, hh:mm a")
                dateTimeValue = pauseTime
            }
            is CampaignStatus.Stopped -> {
                dateTimeLabel = context.getString(R.string.campaign_detailsview_metadata_label_stoppedtime)
                val stopTime = DateTimeUtil.getDateUsingMillis(campaignDetail.campaign.updatedTimeInMillis, "dd MMM yyyy, hh:mm a")
                dateTimeValue = stopTime
            }
            is CampaignStatus.Cancelled -> {
                dateTimeLabel = context.getString(R.string.campaign_detailsview_metadata_label_canceledtime)
                val cancelledTime = DateTimeUtil.getDateUsingMillis(campaignDetail.campaign.updatedTimeInMillis, "dd MMM yyyy, hh:mm a")
                dateTimeValue = cancelledTime
            }
            else -> {}
        }
        // A status-time row is added only for the five handled statuses.
        if (dateTimeValue != null) {
            val campaignSentTimeRow = DetailRowView(context)
            campaignSentTimeRow.label.text = dateTimeLabel
            campaignSentTimeRow.value.text = dateTimeValue
            binding.campaignDetailLinearLayout.addView(campaignSentTimeRow)
            binding.campaignDetailLinearLayout.addView(dividerView)
        }

        // The created and modified rows are added for every status, after any status-time row.
        val createdTimeRow = DetailRowView(context)
        createdTimeRow.label.text = context.getString(R.string.campaign_detailsview_metadata_label_createdtime)
        val createdTime: String = DateTimeUtil.getDateUsingMillis(campaignDetail.campaign.createdTimeInMillis, "dd MMM yyyy, hh:mm a")
        createdTimeRow.value.text = createdTime
        binding.campaignDetailLinearLayout.addView(createdTimeRow)
        binding.campaignDetailLinearLayout.addView(dividerView)

        val modifiedTimeRow = DetailRowView(context)
        modifiedTimeRow.label.text = context.getString(R.string.campaign_detailsview_metadata_label_modifiedtime)
        val modifiedTime: String = DateTimeUtil.getDateUsingMillis(campaignDetail.campaign.modifiedTimeInMillis, "dd MMM yyyy, hh:mm a")
        modifiedTimeRow.value.text = modifiedTime
        // The modified-time row gets no divider after it, so it is the final row in the container.
        binding.campaignDetailLinearLayout.addView(modifiedTimeRow)
    }

}
