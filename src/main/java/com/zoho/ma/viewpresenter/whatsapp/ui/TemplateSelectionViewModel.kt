/*
 * Fetches a campaign's template list from the repository on an IO coroutine, maps each entry to a
 * TemplateViewState with a styled status tag, appends the results to a Compose state list and then
 * emits Success on templateData. showSheet and selectedTemplateUrl are held here as screen state
 * and are not changed by this code.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.Globals
import com.zoho.ma.base.LoadMoreViewItemV2
import com.zoho.ma.kmp.base.ZMASuccess
import com.zoho.ma.kmp.whatsapp.TemplateListParameter
import com.zoho.ma.kmp.whatsapp.WhatsappRepository
import com.zoho.ma.kmp.whatsapp.datamodel.TemplateListData
import com.zoho.ma.viewpresenter.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TemplateSelectionViewModel(private val whatsappRepository: WhatsappRepository) : ViewModel() {

    val templateData = MutableStateFlow<DataState<Unit>>(DataState.Loading())
    val listItem = mutableStateListOf<BaseViewItem>()
    val showSheet = mutableStateOf(false)
    var selectedTemplateUrl = ""


    fun convertData(templateListData: TemplateListData): List<TemplateViewState> {
        return templateListData.data.map {
            TemplateViewState(
                templateId = it.templateId,
                templateName = it.templateName,
                statusData = getStatusData(it.templateStatus),
                templateUrl = it.thumbnailUrl
            )
        }
    }

    /**
     * Matching is case-sensitive: "approved" maps to SUCCESS and "Failed" maps to ERROR. Any other
     * value, such as "Approved" or "draft", maps to NEUTRAL. The raw status string is kept as the
     * tag name.
     */
    fun getStatusData(status: String): TagData {
        var color: TagStyle
        when (status) {
            "approved" -> color = TagStyle.SUCCESS
            "Failed" -> color = TagStyle.ERROR
            "draft" -> color = TagStyle.NEUTRAL
            else -> color = TagStyle.NEUTRAL
        }
        return TagData(tagName = status, style = color)
    }

    /**
     * from and limit are sent as strings, so the defaults request "0" and "200".
     */
    fun getTemplateList(campaignID: String, from: Int = 0, limit: Int = 200) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = whatsappRepository.getTemplateList(
                TemplateListParameter(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignID,
                    from.toString(),
                    limit.toString()
                )
            )
            // Only a TemplateListData response changes state; any other response leaves the list
            // and templateData as they were.
            if (response is TemplateListData) {
                val dataList = convertData(response)
                // A trailing load-more row is removed before appending, so the new page follows
                // the last real item; earlier pages stay in the list.
                if (listItem.isNotEmpty() && listItem.last() is LoadMoreViewItemV2) {
                    listItem.removeLast()
                }
                listItem.addAll(dataList)
                templateData.emit(DataState.Success(Unit))
            }
        }
    }
}
