/*
 * Fetches email templates through a use case and publishes them to the view either grouped by
 * category or as a flat list for one category. It also links a chosen template to a campaign,
 * creating the campaign first when no key is given. The callbacks write results and errors into
 * two LiveData streams that the view observes. loadTemplates must succeed before
 * loadTemplatesForCategory or loadCategorizedTemplateList is called, because those two read the
 * cached templateList.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.domain.campaign.model.Template
import com.zoho.campaigns.domain.campaign.usecase.CreateCampaign
import com.zoho.campaigns.domain.campaign.usecase.GetTemplates
import com.zoho.campaigns.domain.campaign.usecase.LinkTemplate
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallbackV2
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates.viewitems.TemplateCategoryViewItem
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates.viewitems.TemplateListViewItem
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates.viewitems.TemplateViewItem
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel.CampaignMetadataUseCaseCallback

class TemplateListViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val getTemplates: GetTemplates
    private val linkTemplate: LinkTemplate
    private val createCampaign: CreateCampaign
    val useCaseHandler = Injection.provideUseCaseHandler()
    lateinit var campaignKey: String
    /**
     * Set only in a successful loadTemplates; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var templateList: List<Template>
    /**
     * True while the grouped list is the one last published, false after a single-category filter.
     */
    var isCategorised = true

    /**
     * Carries both the grouped list of headers and sections and the flat single-category list.
     */
    val dataStateLiveData: MutableLiveData<DataState<List<BaseViewItem>>> = MutableLiveData()
    /**
     * Receives the campaign key once a template is linked, whether or not a campaign had to be
     * created first.
     */
    val linkTemplateLiveData: MutableLiveData<DataState<String>> = MutableLiveData()

    init {
        getTemplates = Injection.provideGetTemplates(application)
        linkTemplate = Injection.provideLinkTemplate(application)
        createCampaign = Injection.provideCreateCampaign(application)
        isCategorised = true
    }

    fun loadTemplates() {
        useCaseHandler.execute(getTemplates, GetTemplates.RequestValue(), object :
            BaseUseCaseCallbackV2<List<BaseViewItem>, GetTemplates.ResponseValue>(
                dataStateLiveData
            ) {
            override fun onSuccess(response: GetTemplates.ResponseValue) {
                templateList = response.templates
                isCategorised = true
                val templateCategoryViewItemAndTemplateListViewItemList = getCategorizedTemplateViewItemList(response.templates)
                DebugUtil.logD(templateCategoryViewItemAndTemplateListViewItemList.toString())
                dataStateLiveData.value = DataState.Success(templateCategoryViewItemAndTemplateListViewItemList)
            }

            override fun onError(appError: AppError) {
                // The base callback runs first; only NO_SERVER_DATA and SERVER get a specific
                // message here, and other error types add nothing more.
                super.onError(appError)
                when (appError.errorType) {
                    ErrorType.NO_SERVER_DATA -> {
                        dataStateLiveData.value = DataState.Error(R.string.common_nodata)
                    }
                    ErrorType.SERVER -> {
                        dataStateLiveData.value = DataState.Error(R.string.widget_label_serverError)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * A null key means no campaign exists yet, so one is created and this method is called again
     * with the new key.
     */
    fun linkTemplate(campaignKey: String?, templateId: String) {
        if (campaignKey != null) {
            useCaseHandler.execute(linkTemplate, LinkTemplate.RequestValue(campaignKey, templateId), object : BaseUseCaseCallbackV2<String, LinkTemplate.ResponseValue>(linkTemplateLiveData) {
                override fun onSuccess(response: LinkTemplate.ResponseValue) {
                    linkTemplateLiveData.value = DataState.Success(response.campaignKey)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    when (appError.errorType) {
                        ErrorType.SERVER -> {
                            linkTemplateLiveData.value = DataState.Error(R.string.widget_label_serverError)
                        }
                        else -> {
                        }
                    }
                }
            })
        } else {
            useCaseHandler.execute(createCampaign, CreateCampaign.RequestValue(), object : CampaignMetadataUseCaseCallback<String, CreateCampaign.ResponseValue>(
                linkTemplateLiveData
            ) {
                override fun onSuccess(response: CreateCampaign.ResponseValue) {
                    // The key is now non-null, so the recursive call takes the link branch and
                    // reports through the same LiveData.
                    linkTemplate(response.campaignKey, templateId)
                }
            })
        }
    }

    /**
     * Iterate the template list and arrange the templates in categorized view items.
     */
    private fun getCategorizedTemplateViewItemList(tempLateList: List<Template>): List<BaseViewItem> {
        // Adds a header whenever the category differs from the previous item, so the input is
        // expected to be grouped by category. A category that appears in two separate runs gets
        // two headers. For example, categories A, A, B give [header A, section(2 items, false),
        // header B, section(1 item, false)].
        val templateCategoryViewItemAndTemplateListViewItemList = ArrayList<BaseViewItem>()
        var templateViewItemList = ArrayList<TemplateViewItem>()
        var hasMore = false
        tempLateList.forEachIndexed { index, item ->
            DebugUtil.logD("$index === ${item.category}")
            if (index == 0) {
                templateCategoryViewItemAndTemplateListViewItemList.add(TemplateCategoryViewItem(item.category))
            } else if (item.category != tempLateList[index - 1].category) {
                val templateListViewItem = TemplateListViewItem(templateViewItemList, hasMore)
                templateCategoryViewItemAndTemplateListViewItemList.add(templateListViewItem)
                templateViewItemList = ArrayList<TemplateViewItem>()
                templateCategoryViewItemAndTemplateListViewItemList.add(TemplateCategoryViewItem(item.category))
                hasMore = false
            }
            // Each section shows at most five templates. With seven templates in one category, the
            // section holds five items and hasMore becomes true.
            if (templateViewItemList.size < 5) {
                templateViewItemList.add(TemplateViewItem(item))
            } else {
                hasMore = true
            }
        }

        // Adds the last section, which the loop never closes itself. With an empty input this
        // still adds one empty section with no header.
        val templateListViewItem = TemplateListViewItem(templateViewItemList, hasMore)
        templateCategoryViewItemAndTemplateListViewItemList.add(templateListViewItem)
        return templateCategoryViewItemAndTemplateListViewItemList
    }

    fun loadTemplatesForCategory(category: String) {
        isCategorised = false
        // Builds a flat list with no headers, keeping only templates whose category matches
        // exactly.
        dataStateLiveData.value = DataState.Success(templateList.filter { template -> template.category.equals(category) }.map {
            TemplateViewItem(it)
        })
    }

    fun loadCategorizedTemplateList() {
        isCategorised = true
        // Rebuilds the grouped list from the cached templates without fetching them again.
        dataStateLiveData.value = DataState.Success(getCategorizedTemplateViewItemList(templateList))
    }
}
