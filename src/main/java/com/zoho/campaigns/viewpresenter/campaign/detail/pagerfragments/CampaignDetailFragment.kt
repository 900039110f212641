/*
 * Shows one campaign's details as a vertical list of label/value rows, a preview card and an
 * optional recipient list, and rebuilds all of them each time the activity-scoped shared view
 * model publishes a CampaignDetail. onViewCreated starts observing with the view's lifecycle. The
 * observer clears the row container, chooses which preview to load and which A/B variant's subject
 * and sender to show, then appends reply-to, the metadata rows from addAdvancedMetadataToView and
 * the date rows from addDateTimeDetails, in that fixed order. For an A/B campaign, the field under
 * test (content, subject or sender) is shown only once a winner is set, and then only the winner's
 * value, tagged by setIndicatorAsA. Taps on recipient mailing lists and segments become events on
 * a second activity-scoped view model, "view more" goes to the attached listener, and preview taps
 * open a preview activity. Every row builder reads binding, so they must all run between
 * onCreateView and onDestroyView.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.pagerfragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.ABTestType
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.databinding.FragmentCampaignDetailBinding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.CampaignRecipient
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.performCoroutine
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.viewpresenter.campaign.CampaignDetailEventsHandlerViewModel
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailSharedViewModel
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignPreviewActivity
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignRecipientListRecyclerViewAdapter
import com.zoho.campaigns.viewpresenter.campaign.detail.DetailRowView
import java.util.TimeZone

/**
 * Hosted either inside a parent fragment or directly in an activity; onAttach decides which of the
 * two receives the CampaignDetailPagerFragmentListener callbacks.
 */
class CampaignDetailFragment : Fragment() {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so the fragment, which can outlive its view, does not keep a destroyed view hierarchy
     * reachable.
     */
    private var _binding: FragmentCampaignDetailBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Any access outside that throws a
     * NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!

    /**
     * Receives the "view more recipients" request. It is assigned in onAttach, so reading it
     * before attach throws UninitializedPropertyAccessException.
     */
    lateinit var listener: CampaignDetailPagerFragmentListener
    companion object {
        /**
         * Creates the fragment with an empty argument bundle; everything displayed comes from the
         * shared view model, not from arguments.
         */
        fun newInstance(): CampaignDetailFragment{
            val args = Bundle()
            val fragment = CampaignDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Scoped to the host activity, so this fragment reads the same CampaignDetail LiveData that
     * the activity and any sibling fragments in that activity use.
     */
    private val campaignDetailSharedViewModel: CampaignDetailSharedViewModel by activityViewModels()
    /**
     * Also activity-scoped; the recipient adapter's mailing-list and segment taps are emitted into
     * its mailingListClicked and segmentClicked streams.
     */
    internal val campaignDetailEventsHandlerViewModel: CampaignDetailEventsHandlerViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentCampaignDetailBinding.inflate(inflater,container,false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, any binding access throws. The observer below is registered on
        // viewLifecycleOwner, which reaches ON_DESTROY before this method runs, so the observer
        // stops first.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cap the detail content width at the tablet maximum
        val rootView = binding.campaignDetailConstraintLayout
        // The block runs once, just before the first draw, when the layout has already been
        // measured; the listener then removes itself, so the cap is applied only once per view.
        OneShotPreDrawListener.add(rootView) {
            val measuredWidth = rootView.measuredWidth
            // The limit is read as a pixel size from the dimension resource, so it scales with
            // screen density.
            val maxWidth = requireContext().resources.getDimensionPixelSize(R.dimen.tabletMaxWidth)
            // The width is only ever narrowed. For example, a measured width of 1600 px against a
            // 1000 px maximum sets the width to 1000 px, while a 900 px measurement leaves the
            // layout params untouched.
            if (measuredWidth > maxWidth) {
                val layoutParams = rootView.layoutParams
                layoutParams.width = maxWidth
                rootView.layoutParams = layoutParams
            }
        }

        // Observing with viewLifecycleOwner means a recreated view gets a fresh subscription and
        // the latest value is delivered to it again, which is why the observer always rebuilds
        // from scratch.
        campaignDetailSharedViewModel.campaignDetailLiveData.observe(viewLifecycleOwner, campaignDetailObserver)
    }

    /**
     * Property initialised at construction; the lambda touches binding only when invoked, and
     * LiveData invokes it only while the view lifecycle is at least started. Its parameter shadows
     * the property name and holds the newly published CampaignDetail.
     */
    private val campaignDetailObserver = Observer<CampaignDetail> { campaignDetailObserver ->

        binding.campaignDetailLinearLayout.removeAllViews()
        setPreviewImageViewWidth(campaignDetailObserver)
        // Picks the preview URL using the same A/B rules as the image loading below; when no URL
        // is chosen, no new click listener is set.
        setPreviewClickListeners(campaignDetailObserver)

        // The second preview card is always hidden here. Only the "a" card is used, and it shows
        // whichever single preview is chosen below.
        binding.abPreview.bPreviewCardView.visibility = View.GONE
        val aPreviewImageView = binding.abPreview.aPreviewImageView
        // Preview choice: NO_CONTENT hides the preview block; a content A/B test with a winner
        // loads the winner's child campaign; a content A/B test without a winner hides the block;
        // every other campaign loads its own key.
        when {
            campaignDetailObserver.campaignAction != CampaignAction.NO_CONTENT -> {

                when {
                    // All three checks must pass: the type must be the literal "abtesting", the
                    // test must be on content, and a winner must be set. A null abSplitDetail
                    // fails the safe calls and falls through to the last branch.
                    campaignDetailObserver.campaign.type == "abtesting" && campaignDetailObserver.abSplitDetail?.testingWith == ABTestType.CONTENT && campaignDetailObserver.abSplitDetail?.winner != null -> {


                        val abSplitDetailObserver = campaignDetailObserver.abSplitDetail
                        abSplitDetailObserver?.run {
                            // Only the exact string "A" selects variant A; any other winner value,
                            // including "B", loads the B child campaign.
                            if (abSplitDetailObserver.winner == "A") {


                                // A loader is obtained from Injection on every emission and is
                                // given the image view, the preview root and the card view to fill
                                // for this key.
                                val loader = Injection.provideCampaignPreviewLoader(requireContext())
                                loader.getCampaignPreview(requireContext(), abSplitDetailObserver.aChildCampaignKey,
                                        aPreviewImageView, binding.abPreview.root, binding.abPreview.aPreviewCardView)


                            } else {


                                val loader = Injection.provideCampaignPreviewLoader(requireContext())
                                loader.getCampaignPreview(requireContext(), abSplitDetailObserver.bChildCampaignKey,
                                aPreviewImageView, binding.abPreview.root, binding.abPreview.aPreviewCardView)

                            }
                        }

                    }

                    // Reached only when the winner is null, because the branch above already took
                    // the non-null case; the preview stays hidden until a winner exists.
                    campaignDetailObserver.campaign.type == "abtesting" && campaignDetailObserver.abSplitDetail?.testingWith == ABTestType.CONTENT -> {
                        binding.abPreview.root.visibility = View.GONE
                    }

                    else ->{

                        // Regular campaigns and A/B tests on subject or sender share one preview,
                        // loaded by the parent campaign key.
                        val loader = Injection.provideCampaignPreviewLoader(requireContext())
                        loader.getCampaignPreview(requireContext(), campaignDetailObserver.campaign.key,
                            aPreviewImageView, binding.abPreview.root, binding.abPreview.aPreviewCardView)

                    }
                }

            }else ->{
            // A campaign without content shows no preview block.
            binding.abPreview.root.visibility = View.GONE
          }
        }


        // The name row is always first and always present, since campaign.name is passed without
        // any check.
        addDetailRow(requireContext().getString(R.string.campaigns_detailsview_label_name), campaignDetailObserver.campaign.name)


        // The topic row is added only when a topic exists and its name is not empty.
        campaignDetailObserver.topic?.takeIf { it.name.isNotEmpty() }?.run {
            addDetailRow(requireContext().getString(R.string.app_label_topic), this.name)
        }
        when {
            // The subject section has three cases. A subject A/B test with a winner shows one
            // subject row tagged A or B; a subject test without a winner shows nothing; otherwise
            // the A detail's subject is shown when it is non-empty and not the literal text
            // "null".
            campaignDetailObserver.campaign.type == "abtesting" && campaignDetailObserver.abSplitDetail?.testingWith == ABTestType.SUBJECT && campaignDetailObserver.abSplitDetail?.winner != null -> {
                campaignDetailObserver.abSplitDetail?.run {
                    val holder = DetailRowView(requireContext())
                    holder.label.text = context?.getString(R.string.campaigns_detailsview_testingWith_value_subject)
                    holder.abIndicator.visibility = View.VISIBLE
                    // Tags the row with the winner's colour and letter. Both the tag and the value
                    // below use the same "A" comparison, so the badge and the shown subject always
                    // refer to the same variant.
                    setIndicatorAsA(this.winner, holder)

                    if (this.winner == "A") {
                        holder.value.text = campaignDetailObserver.aCampaignDetail.subject
                    } else {
                        // bCampaignDetail is nullable; if it is missing, the row still appears,
                        // with an empty value.
                        holder.value.text = campaignDetailObserver.bCampaignDetail?.subject
                    }
                    binding.campaignDetailLinearLayout.addView(holder)
                    binding.campaignDetailLinearLayout.addView(dividerView)

                }
            }
            campaignDetailObserver.campaign.type == "abtesting" && campaignDetailObserver.abSplitDetail?.testingWith == ABTestType.SUBJECT -> {
                // Subject test without a winner yet: no subject row
            }
            else -> {
                val holder = DetailRowView(requireContext())
                // The "null" comparison filters out a subject that holds the four-letter text
                // rather than a real null.
                campaignDetailObserver.aCampaignDetail.subject.takeIf { it.isNotNullOrEmpty() && it != "null" }?.run {
                    holder.label.text = context?.getString(R.string.campaigns_detailsview_testingWith_value_subject)
                    holder.value.text = campaignDetailObserver.aCampaignDetail.subject
                    binding.campaignDetailLinearLayout.addView(holder)
                    binding.campaignDetailLinearLayout.addView(dividerView)

                }

            }

        }


        when {
            // The sender section follows the same three cases, but a winner produces two tagged
            // rows, name then address, both taken from the winning variant.
            campaignDetailObserver.campaign.type == "abtesting" && campaignDetailObserver.abSplitDetail?.testingWith == ABTestType.SENDER && campaignDetailObserver.abSplitDetail?.winner != null -> {
                campaignDetailObserver.abSplitDetail?.run {
                    val abDetailRowViewName = DetailRowView(requireContext())
                    abDetailRowViewName.abIndicator.visibility = View.VISIBLE
                    setIndicatorAsA(this.winner, abDetailRowViewName)
                    abDetailRowViewName.label.text = context?.getString(R.string.campaign_detailsview_metadata_sendername)
                    if (this.winner == "A") {
                        abDetailRowViewName.value.text = campaignDetailObserver.aCampaignDetail.senderName
                    } else {
                        abDetailRowViewName.value.text = campaignDetailObserver.bCampaignDetail?.senderName
                    }

                    binding.campaignDetailLinearLayout.addView(abDetailRowViewName)
                    binding.campaignDetailLinearLayout.addView(dividerView)

                    // Each row needs its own DetailRowView, because a view can have only one
                    // parent, so the name row cannot be reused for the address.
                    val abDetailRowViewAddress = DetailRowView(requireContext())
                    abDetailRowViewAddress.abIndicator.visibility = View.VISIBLE
                    setIndicatorAsA(this.winner, abDetailRowViewAddress)
                    abDetailRowViewAddress.label.text = context?.getString(R.string.campaign_detailsview_metadata_senderaddress)
                    if (this.winner == "A") {
                        abDetailRowViewAddress.value.text = campaignDetailObserver.aCampaignDetail.fromEmailAddress
                    } else {
                        abDetailRowViewAddress.value.text = campaignDetailObserver.bCampaignDetail?.fromEmailAddress
                    }

                    binding.campaignDetailLinearLayout.addView(abDetailRowViewAddress)
                    binding.campaignDetailLinearLayout.addView(dividerView)
                }

            }
            campaignDetailObserver.campaign.type == "abtesting" && campaignDetailObserver.abSplitDetail?.testingWith == ABTestType.SENDER -> {
                // Sender test without a winner yet: no sender rows
            }
            else -> {
                // Path for non-A/B campaigns and A/B tests on other fields: the name and address
                // rows are independent, and each is shown when its own value passes
                // isNotNullOrEmpty.
                val abDetailRowView = DetailRowView(requireContext())
                if (campaignDetailObserver.aCampaignDetail.senderName.isNotNullOrEmpty()) {
                    abDetailRowView.label.text = context?.getString(R.string.campaign_detailsview_metadata_sendername)
                    abDetailRowView.value.text = campaignDetailObserver.aCampaignDetail.senderName
                    binding.campaignDetailLinearLayout.addView(abDetailRowView)
                    binding.campaignDetailLinearLayout.addView(dividerView)
                }
                // The address row gets its own view and is added whether or not the name row was
                // added.
                if (campaignDetailObserver.aCampaignDetail.fromEmailAddress.isNotNullOrEmpty()) {
                    val abDetailRowView2 = DetailRowView(requireContext())
                    abDetailRowView2.label.text = context?.getString(R.string.campaign_detailsview_metadata_senderaddress)
                    abDetailRowView2.value.text = campaignDetailObserver.aCampaignDetail.fromEmailAddress
                    binding.campaignDetailLinearLayout.addView(abDetailRowView2)
                    binding.campaignDetailLinearLayout.addView(dividerView)
                }
            }
        }
        when {

            // Reply-to is shown for every campaign type, from the A detail only, when it is
            // non-empty and not the text "null"; a null replyTo makes the first comparison false
            // and skips the row.
            campaignDetailObserver.aCampaignDetail.replyTo?.isNotEmpty() == true && campaignDetailObserver.aCampaignDetail.replyTo != "null" -> {
                val holder = DetailRowView(requireContext())
                holder.label.text = context?.getString(R.string.campaigns_detailsview_label_replyTo)
                holder.value.text = campaignDetailObserver.aCampaignDetail.replyTo
                binding.campaignDetailLinearLayout.addView(holder)
                binding.campaignDetailLinearLayout.addView(dividerView)


            }
        }

        // Appends the personalisation, tracking and encoding rows and then the date rows, so these
        // always follow the sender and reply-to rows.
        addAdvancedMetadataToView(campaignDetailObserver)

        // The recipient card and its title are shown only for a non-empty list; otherwise both are
        // hidden, so a list from an earlier emission does not stay visible.
        if(!campaignDetailObserver.recipientList.isNullOrEmpty()){
            binding.campaignRecipientCardView.visibility = View.VISIBLE
            binding.campaignRecipientsTitleTextView.visibility = View.VISIBLE
            // With nested scrolling off, the list leaves scrolling to its scrolling parent instead
            // of scrolling on its own.
            ViewCompat.setNestedScrollingEnabled(binding.campaignRecipientRecyclerView, false)
            binding.campaignRecipientRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            // A new adapter is built for every emission. The list is cast to ArrayList, which
            // throws ClassCastException for any other List implementation.
            val recipientListRecyclerViewAdapter = CampaignRecipientListRecyclerViewAdapter(requireContext(),campaignDetailObserver.recipientList as ArrayList<CampaignRecipient>, object :CampaignRecipientListRecyclerViewAdapter.OnClickListener{
                override fun onMailingListClicked(mailingList: MailingList) {
                    // Each callback first records an analytics event, then acts on the tap.
                    AppticsEvents.addEvent(ZAEvents.Campaigns.DV_RecipientDetails_MailingList_Open)
                    performCoroutine {
                        // emit is a suspending call, hence the coroutine wrapper; the item is sent
                        // paired with true.
                        campaignDetailEventsHandlerViewModel.mailingListClicked.emit(Pair(mailingList, true))
                    }
                }

                override fun onSegmentClicked(segment: Segment) {
                    AppticsEvents.addEvent(ZAEvents.Campaigns.DV_RecipientDetails_Segments_Open)
                    performCoroutine {
                        campaignDetailEventsHandlerViewModel.segmentClicked.emit(Pair(segment, true))
                    }
                }

                override fun onViewMoreClicked() {
                    AppticsEvents.addEvent(ZAEvents.Campaigns.DV_RecipientDetails_More)
                    // More recipients are not shown in this fragment; the request goes to the
                    // listener along with the campaign key.
                    listener.onViewMoreRecipientsClicked(campaignDetailObserver.campaign.key)
                }

            })

            // The adapter is passed as the divider callback. build() is called only when the
            // decoration is added below.
            val itemDecor = CustomDividerItemDecoration.Builder().also {decor->

                decor.setDividerColor(ContextCompat.getColor(requireContext(), R.color.appDividerColor))
                decor.setCustomDividerCallback(recipientListRecyclerViewAdapter)
            }
            binding.campaignRecipientRecyclerView.adapter = recipientListRecyclerViewAdapter
            // Existing decorations are removed first because the observer runs on every emission;
            // otherwise a new divider decoration would be added on each update and all of them
            // would be drawn.
            while (binding.campaignRecipientRecyclerView.itemDecorationCount > 0) {
                binding.campaignRecipientRecyclerView.removeItemDecorationAt(0)
            }
            binding.campaignRecipientRecyclerView.addItemDecoration(itemDecor.build())
        }else{
            binding.campaignRecipientCardView.visibility = View.GONE
            binding.campaignRecipientsTitleTextView.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(requireContext())
        // A parent fragment takes precedence over the activity. Whichever is chosen must implement
        // CampaignDetailPagerFragmentListener, or the cast throws ClassCastException during
        // attach.
        listener = if(parentFragment!=null){
            parentFragment as CampaignDetailPagerFragmentListener
        }else {
            context as CampaignDetailPagerFragmentListener
        }
    }

    /**
     * A winner of "A" gives the A colour, the A label and black text; any other value, null
     * included, gives the B colour, the B label and the night text colour.
     */
    private fun setIndicatorAsA(winner: String?, holder: DetailRowView) {
        holder.abIndicator.setCardBackgroundColor(ContextCompat.getColor(requireContext(),
            if (winner == "A") {
            R.color.campaignAColor
        } else {
            R.color.campaignBColor
        }))

        holder.abIndicatorText.text = if (winner == "A") {
            context?.getString(R.string.campaigns_abcampaign_label_A)
        } else {
            context?.getString(R.string.campaigns_abcampaign_label_B)
        }
        holder.abIndicatorText.setTextColor((ContextCompat.getColor(requireContext(), if (winner == "A") {
            R.color.black
        } else {
            R.color.textColorNight
        })))
    }

    private fun setPreviewImageViewWidth(campaignDetailObserver: CampaignDetail) {
    }

    /**
     * Chooses which preview URL a tap on the "a" card opens, using the same three A/B cases as the
     * image loading so that the tap matches the shown image: the winner's previewOfA or
     * previewOfB, nothing for an undecided content test, and previewOfA for everything else.
     */
    private fun setPreviewClickListeners(campaignDetailObserver: CampaignDetail) {
        val previewUrl: String? = when {
            campaignDetailObserver.campaign.type == "abtesting" && campaignDetailObserver.abSplitDetail?.testingWith == ABTestType.CONTENT && campaignDetailObserver.abSplitDetail?.winner != null -> {
                if(campaignDetailObserver.abSplitDetail?.winner == "A"){
                    campaignDetailObserver.previewOfA
                }else{
                    campaignDetailObserver.previewOfB
                }
            }
            campaignDetailObserver.campaign.type == "abtesting" && campaignDetailObserver.abSplitDetail?.testingWith == ABTestType.CONTENT -> null
            else -> {
                campaignDetailObserver.previewOfA
            }
        }

        // Only a non-null URL installs a listener.
        previewUrl?.run {
            binding.abPreview.aPreviewCardView.setOnClickListener(OnPreviewClickListener(this))
        }

    }

    /**
     * Each instance is bound to one URL, so a listener opens the preview that was current when it
     * was set.
     */
    inner class OnPreviewClickListener(val url: String) : View.OnClickListener {
        override fun onClick(v: View?) {
            AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Preview_Open)
            openPreviewActivity(url)
        }
    }

    /**
     * A null URL does nothing. Otherwise this starts CampaignPreviewActivity with the URL under
     * the "preview_url" extra, which the activity must read by that same key.
     */
    private fun openPreviewActivity(previewUrl: String?) {

        previewUrl?.run {
            val intent = Intent(requireContext(), CampaignPreviewActivity::class.java).also {
                it.putExtra("preview_url", previewUrl)
                // On tablets the preview opens beside the current activity in multi-window mode.
                // FLAG_ACTIVITY_LAUNCH_ADJACENT needs NEW_TASK, and MULTIPLE_TASK allows another
                // preview task even when one already exists.
                if (isTablet()) {
                    it.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                }
            }
            requireContext().startActivity(intent)
        }

    }


     /**
      * Shared helper for plain rows. Each call appends a row and a fresh divider, so the order of
      * calls is the display order.
      */
     private fun addDetailRow(label: String, value: String) {
        val detailRowViewHolder = DetailRowView(requireContext())
         detailRowViewHolder.label.text = label
         detailRowViewHolder.value.text = value
        binding.campaignDetailLinearLayout.addView(detailRowViewHolder)
        binding.campaignDetailLinearLayout.addView(dividerView)
    }


    /**
     * Lists both variants' subjects as separate rows tagged A and B, then the A detail's sender
     * name, address and reply-to, then the advanced metadata. The B subject row appears only when
     * bCampaignDetail exists and its subject passes the same checks.
     */
    private fun addSubjectBasedMetadataToView(campaignDetail: CampaignDetail) {
        val abDetailRowView = DetailRowView(requireContext())
        campaignDetail.aCampaignDetail.subject.takeIf { it.isNotNullOrEmpty() && it != "null"}?.run {
            abDetailRowView.label.text = context?.getString(R.string.campaigns_detailsview_testingWith_value_subject)
            abDetailRowView.value.text = campaignDetail.aCampaignDetail.subject
            abDetailRowView.abIndicator.visibility = View.VISIBLE
            abDetailRowView.abIndicator.setCardBackgroundColor(context?.resources!!.getColor(R.color.campaignAColor))
            abDetailRowView.abIndicatorText.text = context?.getString(R.string.campaigns_abcampaign_label_A)
            abDetailRowView.abIndicatorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.campaignDetailLinearLayout.addView(abDetailRowView)
            binding.campaignDetailLinearLayout.addView(dividerView)
        }

        // Inside this block, subject refers to the B detail's field, not the A detail's.
        campaignDetail.bCampaignDetail?.run {
            subject.takeIf { it.isNotNullOrEmpty() && it != "null" }?.run {
                val detailRowViewHolder = DetailRowView(requireContext())
                detailRowViewHolder.label.text = context?.getString(R.string.campaigns_detailsview_testingWith_value_subject)
                detailRowViewHolder.value.text = subject
                detailRowViewHolder.abIndicator.visibility = View.VISIBLE
                detailRowViewHolder.abIndicator.setCardBackgroundColor(context?.resources!!.getColor(R.color.campaignBColor))
                detailRowViewHolder.abIndicatorText.text = context?.getString(R.string.campaigns_abcampaign_label_B)
                detailRowViewHolder.abIndicatorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorNight))
                binding.campaignDetailLinearLayout.addView(detailRowViewHolder)
                binding.campaignDetailLinearLayout.addView(dividerView)
            }

        }

        when {
            // Sender rows here come only from the A detail and carry no A/B tag.
            campaignDetail.aCampaignDetail.senderName?.isNotEmpty() == true && campaignDetail.aCampaignDetail.senderName != "null" -> {
                val detailRowView = DetailRowView(requireContext())
                detailRowView.label.text = context?.getString(R.string.campaign_detailsview_metadata_sendername)
                detailRowView.value.text = campaignDetail.aCampaignDetail.senderName
                binding.campaignDetailLinearLayout.addView(detailRowView)
                binding.campaignDetailLinearLayout.addView(dividerView)
            }

        }
        when {
            campaignDetail.aCampaignDetail.fromEmailAddress?.isNotEmpty() == true && campaignDetail.aCampaignDetail.fromEmailAddress != "null" -> {
                val detailRowView = DetailRowView(requireContext())
                detailRowView.label.text = context?.getString(R.string.campaign_detailsview_metadata_senderaddress)
                detailRowView.value.text = campaignDetail.aCampaignDetail.fromEmailAddress
                binding.campaignDetailLinearLayout.addView(detailRowView)
                binding.campaignDetailLinearLayout.addView(dividerView)
            }
        }
        when {
            campaignDetail.aCampaignDetail.replyTo?.isNotEmpty() == true && campaignDetail.aCampaignDetail.replyTo != "null" -> {
                val detailRowView = DetailRowView(requireContext())
                detailRowView.label.text = context?.getString(R.string.campaigns_detailsview_label_replyTo)
                detailRowView.value.text = campaignDetail.aCampaignDetail.replyTo
                binding.campaignDetailLinearLayout.addView(detailRowView)
                binding.campaignDetailLinearLayout.addView(dividerView)
            }

        }

        addAdvancedMetadataToView(campaignDetail)
    }



    /**
     * Shows the A detail's subject untagged, then the A-tagged sender name and address, then the
     * B-tagged sender name and address when bCampaignDetail exists, then reply-to and the advanced
     * metadata. Each row requires a value that is non-empty and not the text "null".
     */
    private fun addSenderBasedMetadataToView(campaignDetail: CampaignDetail) {
        val abSubjectLayout = DetailRowView(requireContext())

        when {
            campaignDetail.aCampaignDetail.subject.isNotNullOrEmpty() && campaignDetail.aCampaignDetail.subject != "null" -> {
                abSubjectLayout.label.text = context?.getString(R.string.campaigns_detailsview_testingWith_value_subject)
                abSubjectLayout.value.text = campaignDetail.aCampaignDetail.subject
                binding.campaignDetailLinearLayout.addView(abSubjectLayout)
                binding.campaignDetailLinearLayout.addView(dividerView)
            }

        }

        when {
            campaignDetail.aCampaignDetail.senderName.isNotNullOrEmpty() && campaignDetail.aCampaignDetail.senderName != "null" -> {
                val abDetailRowViewName = DetailRowView(requireContext())
                abDetailRowViewName.label.text = context?.getString(R.string.campaign_detailsview_metadata_sendername)
                abDetailRowViewName.value.text = campaignDetail.aCampaignDetail.senderName
                abDetailRowViewName.abIndicator.visibility = View.VISIBLE
                abDetailRowViewName.abIndicator.setCardBackgroundColor(context?.resources!!.getColor(R.color.campaignAColor))
                abDetailRowViewName.abIndicatorText.text = context?.getString(R.string.campaigns_abcampaign_label_A)
                abDetailRowViewName.abIndicatorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                binding.campaignDetailLinearLayout.addView(abDetailRowViewName)
                binding.campaignDetailLinearLayout.addView(dividerView)
            }
        }

        when {
            campaignDetail.aCampaignDetail.fromEmailAddress.isNotNullOrEmpty() && campaignDetail.aCampaignDetail.fromEmailAddress != "null" -> {
                val abDetailRowViewAddress = DetailRowView(requireContext())
                abDetailRowViewAddress.label.text = context?.getString(R.string.campaign_detailsview_metadata_senderaddress)
                abDetailRowViewAddress.value.text = campaignDetail.aCampaignDetail.fromEmailAddress
                abDetailRowViewAddress.abIndicator.visibility = View.VISIBLE
                abDetailRowViewAddress.abIndicator.setCardBackgroundColor(context?.resources!!.getColor(R.color.campaignAColor))
                abDetailRowViewAddress.abIndicatorText.text = context?.getString(R.string.campaigns_abcampaign_label_A)
                abDetailRowViewAddress.abIndicatorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                binding.campaignDetailLinearLayout.addView(abDetailRowViewAddress)
                binding.campaignDetailLinearLayout.addView(dividerView)
            }
        }

        campaignDetail.bCampaignDetail?.run{

            // Within the B detail block, senderName and fromEmailAddress are the B variant's
            // fields.
            senderName.run {
                if (senderName.isNotNullOrEmpty() && senderName != "null") {
                    val abDetailRowViewName = DetailRowView(requireContext())
                    abDetailRowViewName.label.text = context?.getString(R.string.campaign_detailsview_metadata_sendername)
                    abDetailRowViewName.value.text = senderName
                    abDetailRowViewName.abIndicator.visibility = View.VISIBLE
                    abDetailRowViewName.abIndicator.setCardBackgroundColor(context?.resources!!.getColor(R.color.campaignBColor))
                    abDetailRowViewName.abIndicatorText.text = context?.getString(R.string.campaigns_abcampaign_label_B)
                    abDetailRowViewName.abIndicatorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorNight))
                    binding.campaignDetailLinearLayout.addView(abDetailRowViewName)
                    binding.campaignDetailLinearLayout.addView(dividerView)
                }

            }

            fromEmailAddress.run {
                if (fromEmailAddress.isNotNullOrEmpty() && fromEmailAddress != "null") {
                    val abDetailRowViewAddress = DetailRowView(requireContext())
                    abDetailRowViewAddress.label.text = context?.getString(R.string.campaign_detailsview_metadata_senderaddress)
                    abDetailRowViewAddress.value.text = fromEmailAddress
                    abDetailRowViewAddress.abIndicator.visibility = View.VISIBLE
                    abDetailRowViewAddress.abIndicator.setCardBackgroundColor(context?.resources!!.getColor(R.color.campaignBColor))
                    abDetailRowViewAddress.abIndicatorText.text = context?.getString(R.string.campaigns_abcampaign_label_B)
                    abDetailRowViewAddress.abIndicatorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorNight))
                    binding.campaignDetailLinearLayout.addView(abDetailRowViewAddress)
                    binding.campaignDetailLinearLayout.addView(dividerView)
                }

            }
        }

        when {

            campaignDetail.aCampaignDetail.replyTo?.isNotEmpty() == true && campaignDetail.aCampaignDetail.replyTo != "null" -> {

                val replyToDetail = DetailRowView(requireContext())
                replyToDetail.label.text = context?.getString(R.string.campaigns_detailsview_label_replyTo)
                replyToDetail.value.text = campaignDetail.aCampaignDetail.replyTo
                binding.campaignDetailLinearLayout.addView(replyToDetail)
                binding.campaignDetailLinearLayout.addView(dividerView)
            }

        }

        addAdvancedMetadataToView(campaignDetail)
    }

    /**
     * Builds the rows from the A detail alone: subject, sender name, address and reply-to, each
     * only when present, followed by the advanced metadata.
     */
    private fun addBasicCampaignMetadataToView(campaignDetail: CampaignDetail) {
        val campaignInfo = campaignDetail.aCampaignDetail

        val detailRowViewHolder = DetailRowView(requireContext())
        when {
            campaignInfo.subject.isNotNullOrEmpty() -> {
                detailRowViewHolder.label.text = context?.getString(R.string.campaigns_detailsview_testingWith_value_subject)
                detailRowViewHolder.value.text = campaignInfo.subject
                binding.campaignDetailLinearLayout.addView(detailRowViewHolder)
                val campaignInfoDividerView = dividerView
                binding.campaignDetailLinearLayout.addView(campaignInfoDividerView)
            }
        }

        when {
            campaignInfo.senderName?.isNotEmpty() == true && campaignInfo.senderName != "null" -> {
                val detailRowView = DetailRowView(requireContext())
                detailRowView.label.text = context?.getString(R.string.campaign_detailsview_metadata_sendername)
                detailRowView.value.text = campaignInfo.senderName
                binding.campaignDetailLinearLayout.addView(detailRowView)
                binding.campaignDetailLinearLayout.addView(dividerView)
            }
        }
        when {
            campaignInfo.fromEmailAddress?.isNotEmpty() == true && campaignInfo.fromEmailAddress != "null" -> {
                val detailRowView = DetailRowView(requireContext())
                detailRowView.label.text = context?.getString(R.string.campaign_detailsview_metadata_senderaddress)
                detailRowView.value.text = campaignInfo.fromEmailAddress
                binding.campaignDetailLinearLayout.addView(detailRowView)
                binding.campaignDetailLinearLayout.addView(dividerView)
            }
        }

        when {
            campaignInfo.replyTo?.isNotEmpty() == true && campaignInfo.replyTo != "null" -> {
                val replyToDetail = DetailRowView(requireContext())
                replyToDetail.label.text = context?.getString(R.string.campaigns_detailsview_label_replyTo)
                replyToDetail.value.text = campaignInfo.replyTo
                binding.campaignDetailLinearLayout.addView(replyToDetail)
                binding.campaignDetailLinearLayout.addView(dividerView)
            }
        }

        addAdvancedMetadataToView(campaignDetail)
    }

    /**
     * Always adds three rows in a fixed order (personalisation, tracking status, encoding), then
     * hands off to addDateTimeDetails, so every caller ends with the date rows.
     */
    private fun addAdvancedMetadataToView(campaignDetail: CampaignDetail) {
        val recipientPersonalisedDetail = DetailRowView(requireContext())
        recipientPersonalisedDetail.label.text = context?.getString(R.string.campaign_detailsview_metadata_recipientpersonalized)
        // Shows a localised yes or no for whether recipients are personalised.
        recipientPersonalisedDetail.value.text = if (campaignDetail.isRecipientsPersonalized) {
                requireContext().getString(R.string.campaign_detailsview_metadata_yes)
            } else {
                requireContext().getString(R.string.campaign_detailsview_metadata_no)
            }

                binding.campaignDetailLinearLayout.addView(recipientPersonalisedDetail)
                binding.campaignDetailLinearLayout.addView(dividerView)

                val googleAnalyticsDetail = DetailRowView(requireContext())
                googleAnalyticsDetail.label.text = context?.getString(R.string.campaign_detailsview_metadata_trackingoptions)
                // The tracking string resource is formatted with the service name as its argument,
                // giving one sentence for configured and another for not configured.
                googleAnalyticsDetail.value.text = if (campaignDetail.isGoogleAnalyticsConfigured) {
                    context?.getString(R.string.campaign_detailsview_metadata_configured, context?.getString(R.string.campaign_detail_googleAnalytics))
                } else {
                    context?.getString(R.string.campaign_detailsview_metadata_notConfigured, context?.getString(R.string.campaign_detail_googleAnalytics))
                }
                binding.campaignDetailLinearLayout.addView(googleAnalyticsDetail)
                binding.campaignDetailLinearLayout.addView(dividerView)

                val encodingDetail = DetailRowView(requireContext())

                    encodingDetail.label.text = context?.getString(R.string.campaign_detailsview_metadata_otheroptions)
                    // encodeName is shown as given, with no empty check.
                    encodingDetail.value.text = campaignDetail.encodeName

                    binding.campaignDetailLinearLayout.addView(encodingDetail)
                    binding.campaignDetailLinearLayout.addView(dividerView)

        addDateTimeDetails(campaignDetail)
    }

    /**
     * Adds at most one status-specific time row, then the created and modified rows, which are
     * always present.
     */
    private fun addDateTimeDetails(campaignDetailData: CampaignDetail) {
        var dateTimeLabel = ""
        var dateTime: String? = null

        // The status decides both the label and the source of the timestamp. Sent uses the sent
        // time and sent time zone, Scheduled uses the stored scheduled date and time, and Paused,
        // Stopped and Cancelled all use the updated time and updated time zone. Any other status
        // leaves dateTime null.
        when (campaignDetailData.campaign.campaignStatus) {
            is CampaignStatus.Sent -> {
                dateTimeLabel = requireContext().getString(R.string.campaign_detailsview_metadata_label_senttime)
                // Formats as day, short month and four-digit year, then 12-hour time with an AM/PM
                // marker, via DateTimeUtil.
                dateTime = DateTimeUtil.getDateUsingMillis(
                    campaignDetailData.campaign.sentTimeInMillis,
                    "dd MMM yyyy, hh:mm a"
                )
                // TimeZone.getTimeZone falls back to GMT for IDs it does not recognise, so an
                // unknown zone ID yields a GMT name as the suffix.
                val sentTimeZoneDisplayName =
                    TimeZone.getTimeZone(campaignDetailData.sentTimeZone)
                        .displayName
                if (sentTimeZoneDisplayName != null) {
                    dateTime = "$dateTime, $sentTimeZoneDisplayName"
                }
            }
            is CampaignStatus.Scheduled -> {
                dateTimeLabel = requireContext().getString(R.string.campaign_detailsview_metadata_label_scheduledtime)
                // Scheduled values are joined as they are stored, not reformatted, so their format
                // can differ from the other time rows.
                dateTime =
                    campaignDetailData.scheduledDate.toString() + ", " + campaignDetailData.scheduledTime
                val scheduledTimeZoneDisplayName =
                    TimeZone.getTimeZone(campaignDetailData.scheduledTimeZone)
                        .displayName
                if (scheduledTimeZoneDisplayName != null) {
                    dateTime = "$dateTime, $scheduledTimeZoneDisplayName"
                }
            }
            is CampaignStatus.Paused -> {
                // Paused, Stopped and Cancelled follow the same pattern and differ only in the
                // label.
                dateTimeLabel = requireContext().getString(R.string.campaign_detailsview_metadata_label_pausedtime)
                dateTime = DateTimeUtil.getDateUsingMillis(
                    campaignDetailData.campaign.updatedTimeInMillis,
                    "dd MMM yyyy, hh:mm a"
                )
                val pausedTimeZoneDisplayName =
                    TimeZone.getTimeZone(campaignDetailData.updatedTimeZone)
                        .displayName
                if (pausedTimeZoneDisplayName != null) {
                    dateTime = "$dateTime, $pausedTimeZoneDisplayName"
                }
            }
            is CampaignStatus.Stopped -> {
                dateTimeLabel = requireContext().getString(R.string.campaign_detailsview_metadata_label_stoppedtime)
                dateTime = DateTimeUtil.getDateUsingMillis(
                    campaignDetailData.campaign.updatedTimeInMillis,
                    "dd MMM yyyy, hh:mm a"
                )
                val stoppedTimeZoneDisplayName =
                    TimeZone.getTimeZone(campaignDetailData.updatedTimeZone)
                        .displayName
                if (stoppedTimeZoneDisplayName != null) {
                    dateTime = "$dateTime, $stoppedTimeZoneDisplayName"
                }
            }
            is CampaignStatus.Cancelled -> {
                dateTimeLabel = requireContext().getString(R.string.campaign_detailsview_metadata_label_canceledtime)
                dateTime = DateTimeUtil.getDateUsingMillis(
                    campaignDetailData.campaign.updatedTimeInMillis,
                    "dd MMM yyyy, hh:mm a"
                )
                val cancelledTimeZoneDisplayName =
                    TimeZone.getTimeZone(campaignDetailData.updatedTimeZone)
                        .displayName
                if (cancelledTimeZoneDisplayName != null) {
                    dateTime = "$dateTime, $cancelledTimeZoneDisplayName"
                }
            }
            else -> {
                // Do Nothing
            }
        }

        // A null here means the status matched none of the cases, so no status time row is added.
        if (dateTime != null) {

            val campaignSentDetail = DetailRowView(requireContext())
            campaignSentDetail.label.text = dateTimeLabel
            campaignSentDetail.value.text = dateTime
            binding.campaignDetailLinearLayout.addView(campaignSentDetail)
            binding.campaignDetailLinearLayout.addView(dividerView)
        }


            // The created and modified rows carry no time zone suffix, unlike the status row.
            val createdTimeDetail = DetailRowView(requireContext())
            createdTimeDetail.label.text = requireContext().getString(R.string.campaign_detailsview_metadata_label_createdtime)
            createdTimeDetail.value.text = DateTimeUtil.getDateUsingMillis(campaignDetailData.campaign.createdTimeInMillis, "dd MMM yyyy, hh:mm a")
            binding.campaignDetailLinearLayout.addView(createdTimeDetail)
            binding.campaignDetailLinearLayout.addView(dividerView)



            // The modified time uses modifiedTimeInMillis with the same pattern as the created
            // time.
            val modifiedTimeDetail = DetailRowView(requireContext())
            modifiedTimeDetail.label.text = requireContext().getString(R.string.campaign_detailsview_metadata_label_modifiedtime)
            modifiedTimeDetail.value.text = DateTimeUtil.getDateUsingMillis(campaignDetailData.campaign.modifiedTimeInMillis, "dd MMM yyyy, hh:mm a")
            // No divider follows the modified row, since it is the last detail row.
            binding.campaignDetailLinearLayout.addView(modifiedTimeDetail)


    }

    /**
     * A getter, not a stored view: every read inflates a new divider. This is needed because the
     * container takes many dividers and a view can have only one parent. Inflating with
     * attachToRoot false gives the divider the container's layout params without adding it.
     */
    val dividerView: View
        get() = LayoutInflater.from(requireContext()).inflate(R.layout.view_divider, binding.campaignDetailLinearLayout, false)
}
