package com.zoho.ma.viewpresenter.campaignV3.detail

import android.content.DialogInterface
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.send.SendBlocker
import com.zoho.ma.component.send.selectTimeZone
import com.zoho.ma.compose.ListModifiers
import com.zoho.ma.compose.ListState
import com.zoho.ma.compose.ListUiDataHolder
import com.zoho.ma.compose.ListUiState
import com.zoho.ma.databinding.FragmentCampaignDetailContainerBinding
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModel
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModelList
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.showMaterialDialog
import com.zoho.ma.ktextensions.showToast
import com.zoho.ma.util.openActionStateBottomSheet
import com.zoho.ma.viewpresenter.DataState
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import java.util.TimeZone

class CampaignDetailContainerFragment : BaseFragment() {

    private lateinit var binding: FragmentCampaignDetailContainerBinding
    private var campaignDetail: CampaignDetailDataModel? = null
    private val mappedData: HashMap<String, TimeZoneDataModel> = HashMap()
    /**
     * Read once when the fragment is created; a later change to the device zone is not seen.
     */
    private val currentTimeZone: String = TimeZone.getDefault().id

    /** Keeps only the picked time zone selected and applies it to the date picker. */
    private val timeZoneListObserver = Observer<ListState> {
        // Only list results for time zones are handled; other modifiers are ignored.
        when (it.listModifiers) {
            ListModifiers.TIME_ZONE -> {
                if (it is ListState.Done) {
                    // Only the first selected entry is applied.
                    val state = listViewModel.selectedLists.firstOrNull()
                    if (state != null) {
                        val model = mappedData[state.id]
                        // An ID with no stored model falls back to the current default time zone.
                        selectTimeZone(dateViewModel, model ?: dateViewModel.defTimeZone.value)
                        val selected = SnapshotStateList<ListUiState>()
                        selected.add(ListUiState(state.id, null, state.name))
                        // Replaces the selection with just the picked entry.
                        listViewModel.setLists(selected, selected)
                    }
                }
            }

            else -> {}
        }
    }

    /** Fills the time zone list and preselects the device's current time zone. */
    private val timeZoneObserver = Observer<DataState<TimeZoneDataModelList>> {
        if (it is DataState.Success) {
            val list = ArrayList<ListUiState>()
            var state: ListUiState? = null
            val models = it.data?.list
            if (models != null) {
                for (model in models) {
                    // Keyed by label, so a repeated label keeps the later model. Entries are never
                    // removed, so a later emission adds to what earlier ones stored.
                    mappedData[model.timezoneLabel] = model
                    // The label is compared with the device time zone ID. Preselection only
                    // happens when a label equals that ID exactly; if several match, the last one
                    // wins.
                    if (model.timezoneLabel == currentTimeZone) {
                        state = ListUiState(model.timezoneLabel, null, model.name)
                    }
                    list.add(ListUiState(model.timezoneLabel, null, model.name))
                }
            }
            val holder = ListUiDataHolder(list, false)
            // Preselects the device zone only when no default exists yet, so a later emission does
            // not override an earlier choice.
            if (dateViewModel.defTimeZone.value == null && state != null) {
                val selected = SnapshotStateList<ListUiState>()
                selected.add(state)
                listViewModel.setLists(selected, selected)
            }
            if (dateViewModel.timeZone.value == null) {
                // This is null when the device zone is not in the list.
                dateViewModel.setDefaultTimeZone(mappedData[currentTimeZone])
            }
            listViewModel.setData(true, false, DataState.Success(holder), true, false, false)
        }
    }

    private fun showDeleteCampaignDialog() {
        val listener = DialogInterface.OnClickListener { di, i1 ->
            if (i1 == DialogInterface.BUTTON_POSITIVE) {
                // Uses the name from the arguments when the detail has not loaded yet.
                val subject = campaignDetail?.campaign?.name ?: args.campaignName
                openActionStateBottomSheet(
                    ActionStateBottomSheet.ActionModel(
                        R.drawable.delete_24,
                        R.string.deleting_in_progress,
                        R.string.delete_action_description_param0,
                        name = subject
                    )
                )
                campaignDetailViewModel.associatedPlannerLiveData.value?.data?.plannerName

                emailCampaignActionViewModel.deleteCampaign(args.campaignId)
            }
            // The same listener serves both buttons, so the dialog is dismissed whether the user
            // confirms or cancels.
            di.dismiss()
        }
        showMaterialDialog {
            setTitle(R.string.confirm_are_you_sure_you_want_to_delete_the_campaign)
            setPositiveButton(R.string.action_delete, listener)
            setNegativeButton(R.string.action_cancel, listener)
            this
        }
    }

    private fun showPauseCampaignDialog() {
        val listener = DialogInterface.OnClickListener { di, i1 ->
            if (i1 == DialogInterface.BUTTON_POSITIVE) {
                emailCampaignActionViewModel.pauseCampaign(args.campaignId)
                val subject = campaignDetail?.campaign?.name
                openActionStateBottomSheet(
                    ActionStateBottomSheet.ActionModel(
                        R.drawable.pause_24,
                        R.string.pausing_in_progress,
                        R.string.pausing_action_description_param0,
                        name = subject
                    )
                )
            }
            di.dismiss()
        }
        showMaterialDialog {
            setTitle(R.string.confirm_are_you_sure_you_want_to_pause_the_campaign)
            setMessage(R.string.note_the_campaign_will_be_paused_until_you_resume_it)
            setPositiveButton(R.string.action_pause, listener)
            setNegativeButton(R.string.action_cancel, listener)
            this
        }
    }

    private fun showCloneCampaignDialog() {
        val listener = DialogInterface.OnClickListener { di, i1 ->
            if (i1 == DialogInterface.BUTTON_POSITIVE) {
                val subject = campaignDetail?.campaign?.name ?: args.campaignName

                // The clone call receives the name with the argument fallback.
                emailCampaignActionViewModel.cloneCampaign(args.campaignId, subject)
                openActionStateBottomSheet(
                    ActionStateBottomSheet.ActionModel(
                        R.drawable.clone_24,
                        R.string.cloning_in_progress,
                        R.string.cloning_action_description_param0,
                        name = campaignDetail?.campaign?.name
                    )
                )
            }
            di.dismiss()
        }
        showMaterialDialog {
            setTitle(R.string.confirm_are_you_sure_you_want_to_clone_the_campaign)
            setPositiveButton(R.string.action_clone, listener)
            setNegativeButton(R.string.action_cancel, listener)
            this
        }
    }

    private fun showSendBlocker(blocker: SendBlocker) {
        showToast(blocker.message)
        // Retries only when the blocker provides a retry action, after the message is shown.
        blocker.retry?.invoke()
    }

    /**
     * Reports a send attempt with the pending send event, if any, and clears it.
     */
    private fun trackSendResult(action: CustomProperties.SendAction) {
        sendEmailCampaignViewModel.pendingSendEvent?.let {
            EventsUtil.addSendEvent(Group.EMAIL_CAMPAIGNS, it, action)
        }
        // Cleared even when nothing was pending, so each pending event is reported at most once.
        sendEmailCampaignViewModel.pendingSendEvent = null
    }

    /** Fades the toolbar send icon while sending is blocked. */
    private fun updateSendEnabledState() {
        val bindingLocal = binding
        // The send item may be missing from the toolbar menu; in that case nothing is changed.
        val item = bindingLocal.toolbar.menu.findItem(R.id.sendEmailCampaign) ?: return
        // Fades the icon to 0x61 (97 of 255, about 38% opacity) while a blocker is set and
        // restores it to 255 otherwise. mutate() keeps the change from reaching other drawables
        // that share the same icon state.
        item.icon?.mutate()?.alpha = if (sendBlocker == null) 255 else 0x61
    }


    @Composable
    fun BatchesUI(
        addBatches: MutableState<Boolean>,
        listOne: List<String>,
        indexOne: MutableState<Int?>,
        listTwo: List<String>,
        indexTwo: MutableState<Int?>,
        onAdd: () -> Unit,
        onSub: () -> Unit
    ) {
        // The add button and both dropdowns expand and fade in together over 300 ms, and collapse
        // the same way.
        AnimatedVisibility(
            addBatches.value,
            enter = expandVertically(tween(300)) + fadeIn(tween(300)),
            exit = shrinkVertically(tween(300)) + fadeOut(tween(300))
        ) {
            NormalButton(
                onClick = { onAdd() }, modifier = Modifier.clip(RoundedCornerShape(10f)),
                borderColor = colorResource(R.color.sys_border_2), color =
                    Color.Transparent,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                contentPadder = PaddingValues(5.dp)
            ) {
                Icon(Icons.Rounded.Add, null, modifier = Modifier.size(12.dp))
                Text(getString(R.string.add_batch), fontSize = 12.sp)
            }
            androidx.compose.foundation.layout.Spacer(Modifier.height(8.dp))
            // Both dropdowns report changes through the same onSub callback.
            ScheduleSendDropDownSelectable(
                Modifier.clip(RoundedCornerShape(10f)), listOne.getOrNull(indexOne.value ?: 0)
                    ?: listOne.first(), listOne, indexOne, onSub
            )
            androidx.compose.foundation.layout.Spacer(Modifier.height(6.dp))
            ScheduleSendDropDownSelectable(
                Modifier.clip(RoundedCornerShape(10f)), listTwo.getOrNull(indexTwo.value ?: 0)
                    ?: listTwo.first(), listTwo, indexTwo, onSub, MaterialTheme.typography.bodyMedium
            )
        }
    }

    @Composable
    fun <T> CardTitleDescription(
        modifier: Modifier, title: String, description: String, currentSendState: MutableState<T>,
        value: T, onSelected: () -> Unit
    ) {
        val context = LocalContext.current
        // remember has no keys, so both styles are built once per composition and later context
        // changes are not picked up.
        val caption = remember {
            ZohoMarketingGardetia.Fonts.getStyleForCompose(
                context,
                ZohoMarketingGardetiaTextStyle.caption_regular
            )
        }
        val primary = remember {
            ZohoMarketingGardetia.Fonts.getStyleForCompose(
                context,
                ZohoMarketingGardetiaTextStyle.primary_medium
            )
        }
        // Selection is decided by equals, so T needs value equality for a card to show as
        // selected.
        val selected = currentSendState.value == value
        // The border width, border color and background animate between selected and unselected.
        val borderWidth by animateDpAsState(if (selected) 2.dp else 1.dp)
        val borderColor by animateColorAsState(
            if (selected) colorResource(R.color.sys_primary_default) else colorResource(R.color.sys_border_1)
        )
        val backGroundColor by animateColorAsState(
            if (selected) colorResource(R.color.sys_filter_chip) else colorResource(R.color.sys_container_primary)
        )
        val shape = RoundedCornerShape(10.dp)
        Card(
            modifier.fillMaxWidth(1f).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(R.color.sys_primary_selected))
            ) {
                // The state is set before onSelected runs, so the callback already sees the new
                // value.
                currentSendState.value = value
                onSelected()
            }.clip(RoundedCornerShape(10.dp)),
            shape,
            CardDefaults.cardColors(containerColor = backGroundColor),
            border = BorderStroke(borderWidth, borderColor)
        ) {
            Column {
                Text(title, style = primary)
                Text(description, style = caption)
            }
        }
    }

}
