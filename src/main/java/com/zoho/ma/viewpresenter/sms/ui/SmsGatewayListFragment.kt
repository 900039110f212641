/*
 * Shows the SMS integrations held by the campaign view model as a Compose list inside a
 * view-binding layout, lets the user tick one, and hands that choice back to the recipient shared
 * view model when Done is pressed. onViewCreated sets up the toolbar first and then runs fillData,
 * which seeds a fragment-local LiveData with the current shared gateway and mounts the Compose
 * tree. Row taps only change that local LiveData, which composeScreen observes so the tick moves.
 * The shared view model gets the choice only through the Done handler, while the back arrow pops
 * without saving.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.data.sms.create.SmsIntegrations
import com.zoho.ma.databinding.FragmentSmsGatewayListBinding
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.viewpresenter.sms.SmsCampaignGatewayMapper
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

class SmsGatewayListFragment : BaseFragment() {

    companion object {
        fun newInstance() =
            SmsGatewayListFragment()

        /**
         * Value written into the previous back-stack entry's saved state when Done is pressed.
         */
        val GATEWAY = "gateway"
    }

    private lateinit var binding: FragmentSmsGatewayListBinding

    private val TAG = "SmsGatewayListFragment"

    /**
     * Holds the final entry of the integrations list; any row whose integrationID matches it is
     * drawn without a divider.
     */
    private var lastItemId: SmsIntegrations? = null
    private val recipientSharedViewModel: RecipientSelectionSharedViewModel by activityViewModels()
    private val createSmsCampaignViewModel: CreateSmsDataViewModel by activityViewModels()
    /**
     * Working selection, kept apart from the shared view model so that leaving through the back
     * arrow leaves the shared choice unchanged.
     */
    private val selectedGateWayLiveData = MutableLiveData<SmsIntegrations>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with the fragment's own layoutInflater and no parent; binding must be set here
        // because onViewCreated and setInsets read it afterwards.
        binding = FragmentSmsGatewayListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        fillData()
    }

    private fun initToolbar() {
        binding.campaignListToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)

        binding.campaignListToolbar.setNavigationOnClickListener {
            onToolbarNavigationClick(it)
        }
    }

    private fun fillData() {
        // Copies the saved gateway once per view creation so the previously chosen row shows its
        // tick; if nothing was saved the value stays null and no row is ticked.
        selectedGateWayLiveData.value = recipientSharedViewModel.selectedGateway.value

        // The last integration is remembered so its row is drawn without a divider
        lastItemId = createSmsCampaignViewModel.integrations.lastOrNull()

        val inter = ZohoMarketingGardetiaTextStyle.primary_regular

        val context : Context= requireContext()

        // The text style is resolved here, outside composition, because it needs the Android
        // Context; it is then passed down to every row.
        val style = ZohoMarketingGardetia.Fonts.getStyleForCompose(context, inter)
        binding.composeView.setContent {
            composeScreen(style)
        }

        binding.campaignListToolbar.setOnMenuItemClickListener {
            onMenuItemClicked(it)
        }
    }

    private fun onToolbarNavigationClick(v: View) {
        findNavController().popBackStack()
    }

    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { view, insets, initialPadding ->
            onApplyWindowInsets(view, insets, initialPadding)
        }
    }

    private fun onApplyWindowInsets(
        view: View,
        insets: WindowInsets,
        initialPadding: InitialPadding,
    ) {
        // The app bar absorbs the status-bar inset and the list absorbs the navigation-bar inset,
        // so neither the toolbar nor the last row sits under system bars.
        binding.createCampaignAppBarLayout.updatePadding(top = insets.systemWindowInsetTop)
        binding.composeView.updatePadding(bottom = insets.systemWindowInsetBottom)
    }

    private fun onMenuItemClicked(it: MenuItem): Boolean {
        when (it.itemId) {
            R.id.done -> {
                val currentList = selectedGateWayLiveData.value
                // Null when nothing was seeded and no row was tapped; saving is skipped then, but
                // the screen still closes.
                if (currentList != null) {
                    recipientSharedViewModel.saveSelectedGateway(currentList)
                }

                findNavController().previousBackStackEntry?.savedStateHandle?.set("", GATEWAY)

                findNavController().popBackStack()

            }

        }
        // Reports every menu click as handled, including ids other than done.
        return true
    }

    private fun onGatewaySelected(item: SmsIntegrations?) {
        // Setting the LiveData triggers the observeAsState in composeScreen, which recomposes all
        // rows so only matching rows show the tick.
        selectedGateWayLiveData.value = item
    }

    @Composable
    private fun fillGatewayList(
        items: List<SmsIntegrations>,
        selectedItems: State<SmsIntegrations?>,
        style: TextStyle,
        listState: LazyListState,
    ) {

        LazyColumn(
            modifier = Modifier.wrapContentSize(),
            state = listState
        ) {
            // Every integration gets a slot, but renderGatewayItem may emit nothing for it, so
            // disconnected entries take no visible space.
            items(items) { item ->

                renderGatewayItem(item, selectedItems, style)
            }
        }
    }

    @Composable
    private fun renderGatewayItem(item: SmsIntegrations, selectedItems: State<SmsIntegrations?>,style: TextStyle) {
        // connectedStatus is compared as the text "true"; any other value, including null, hides
        // the row.
        if (item.connectedStatus == "true") {
            if (item.appName == "marketinghub") {
                // appName cannot be null here because it has just matched the literal; the
                // mapper's result replaces one field in a rebuilt local copy.
                val smsGateway = SmsCampaignGatewayMapper.getSmsGateway(item.appName!!)
                // The copy keeps appName, integrationID and connectedStatus, passes null and the
                // mapped gateway in the other two positions, and is what gets selected when this
                // row is tapped.
                val localIntegration =
                    SmsIntegrations(item.appName, item.integrationID, null, smsGateway, item.connectedStatus)
                GatewayItem(localIntegration, selectedItems, style)
            } else {
                GatewayItem(item, selectedItems, style)
            }
        }
    }

    @Composable
    private fun composeScreen(style: TextStyle) {
        val listState = rememberLazyListState()
        // Observing here ties recomposition to the local selection, so a tap redraws the list
        // without touching the shared view model.
        val selectedItems = selectedGateWayLiveData.observeAsState()

        val items: List<SmsIntegrations> = createSmsCampaignViewModel.integrations

        Box(
            modifier = Modifier
                .background(Color(resources.getColor(R.color.sys_container_primary)))
                .wrapContentSize()
        ) {
            fillGatewayList(items, selectedItems, style, listState)
        }
    }

    @Composable
    fun GatewayItem(
        smsIntegrations: SmsIntegrations,
        selectedItem: State<SmsIntegrations?>,
        style: TextStyle,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onGatewaySelected(smsIntegrations)
                }
        ) {
            val (image, title, radioButton, divider) = createRefs()

            // The icon is drawn only when the mapper returns a value for this appName; that value
            // is used as a drawable resource id.
            SmsCampaignGatewayMapper.getSmsSmallCampaignGatewayIcon(smsIntegrations.appName)?.let {
                Image(
                    painter = painterResource(it.toInt()),
                    contentDescription = smsIntegrations.appName,
                    modifier = Modifier
                        .constrainAs(image) {
                            start.linkTo(parent.start, 16.dp)
                            top.linkTo(parent.top, 16.dp)
                            bottom.linkTo(parent.bottom, 16.dp)
                        }
                        .width(24.dp)
                        .height(24.dp)
                )
            }

            Text(
                text = smsIntegrations.displayName.toString(),
                modifier = Modifier.constrainAs(title) {
                    // fillToConstraints stretches the title between the icon and the tick, so long
                    // names wrap instead of pushing the tick off screen.
                    start.linkTo(image.end, 8.dp)
                    top.linkTo(image.top)
                    bottom.linkTo(image.bottom)
                    end.linkTo(radioButton.start)
                    width = Dimension.fillToConstraints
                },
                color = Color(resources.getColor(R.color.sys_content_primary)),
                style = style
            )

            val s = selectedItem.value
            val currentItemAppName = smsIntegrations.appName

            // Selection is matched by appName, not by object or integrationID, so two integrations
            // sharing an appName would both show the tick.
            if (currentItemAppName == s?.appName) {

                Image(
                    painter = painterResource(R.drawable.tick_24),
                    contentDescription = "Select this",
                    modifier = Modifier.constrainAs(radioButton) {
                        top.linkTo(title.top)
                        end.linkTo(parent.end, 16.dp)
                        start.linkTo(title.end)
                        bottom.linkTo(title.bottom)
                    },
                    colorFilter = ColorFilter.tint(colorResource(R.color.sys_primary_default))
                )
            }

            // Example: with integrations A, B, C, lastItemId is C, so A and B get a divider and C
            // does not. If C is disconnected and hidden, B is the last visible row and still shows
            // a divider.
            if (smsIntegrations.integrationID != lastItemId?.integrationID) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(Color(resources.getColor(R.color.sys_border_1)))
                        .constrainAs(divider) {
                            top.linkTo(title.bottom, 16.dp)
                            end.linkTo(parent.end)
                            start.linkTo(parent.start)
                        }
                )
            }
        }

    }


}
