/*
 * Turns a list of date durations into chip models for the utility bar, selecting the chip whose
 * tag matches the current filter and moving it to the front. getModels supplies one chip per known
 * duration, keyed by the same name used as its tag, and getDateChipModel looks each duration up by
 * its enum name. For the selected custom range chip, the generic label is replaced with the
 * formatted start and end dates through getCustomRangeDisplayString, which callers can also use
 * directly.
 */
package com.zoho.ma.util

import android.content.Context
import com.zoho.ma.R
import com.zoho.ma.kmp.common.dateduration.DateDurationData
import com.zoho.ma.ktextensions.LocalDateTimeHelper
import com.zoho.ma.viewpresenter.DatePickerData
import com.zoho.utilitybar.AKDynamicChipModel
import com.zoho.utilitybar.AKImageDynamicViewData
import com.zoho.utilitybar.AKSelectableChipModel
import com.zoho.utilitybar.AKText
import com.zoho.utilitybar.AkImageUIModel
import com.zoho.utilitybar.BaseModel

object UtilityBarHelper {


    /**
     * A fresh map is built on every call, so isSelected and a replaced label from an earlier call
     * never carry over to a new one.
     */
    private fun getModels(): HashMap<String, BaseModel> {
        val models = HashMap<String, BaseModel>()
        models["TODAY"] = AKDynamicChipModel("TODAY", AKText(R.string.duration_today))
        models["YESTERDAY"] = AKDynamicChipModel("YESTERDAY", AKText(R.string.duration_yesterday))
        models["LAST_SEVEN_DAYS"] = AKDynamicChipModel("LAST_SEVEN_DAYS", AKText(R.string.duration_last_7_days))
        models["LAST_FOURTEEN_DAYS"] = AKDynamicChipModel("LAST_FOURTEEN_DAYS", AKText(R.string.duration_last_14_days))
        models["LAST_TWENTY_EIGHT_DAYS"] = AKDynamicChipModel("LAST_TWENTY_EIGHT_DAYS", AKText(R.string.duration_last_28_days))
        models["LAST_SEVEN_ACTIVE_DAYS"] = AKDynamicChipModel("LAST_SEVEN_ACTIVE_DAYS", AKText(R.string.duration_last_7_active_days))
        models["LAST_FOURTEEN_ACTIVE_DAYS"] = AKDynamicChipModel("LAST_FOURTEEN_ACTIVE_DAYS", AKText(R.string.duration_last_14_active_days))
        models["LAST_TWENTY_EIGHT_ACTIVE_DAYS"] = AKDynamicChipModel("LAST_TWENTY_EIGHT_ACTIVE_DAYS", AKText(R.string.duration_last_28_active_days))
        models["THIS_MONTH"] = AKDynamicChipModel("THIS_MONTH", AKText(R.string.duration_this_month))
        models["LAST_MONTH"] = AKDynamicChipModel("LAST_MONTH", AKText(R.string.duration_last_month))
        models["LAST_THREE_MONTHS"] = AKDynamicChipModel("LAST_THREE_MONTHS", AKText(R.string.duration_last_3_months))
        models["LAST_SIX_MONTHS"] = AKDynamicChipModel("LAST_SIX_MONTHS", AKText(R.string.duration_last_6_months))
        models["THIS_YEAR"] = AKDynamicChipModel("THIS_YEAR", AKText(R.string.duration_this_year))
        models["LAST_YEAR"] = AKDynamicChipModel("LAST_YEAR", AKText(R.string.duration_last_year))
        models["ENTIRE_DURATION"] = AKDynamicChipModel("ENTIRE_DURATION", AKText(R.string.duration_entire_duration))
        // Only the custom range chip gets a leading calendar icon and a trailing chevron.
        models["CUSTOM_RANGE"] = AKDynamicChipModel("CUSTOM_RANGE", AKText(R.string.duration_custom_range), AkImageUIModel(R.drawable.calendar_16), dynamicViewData = AKImageDynamicViewData(AkImageUIModel(R.drawable.down_chevron_arrow_16), R.color.sys_content_primary))
        return models
    }

    /**
     * Output keeps the input order, except that the selected chip is moved to index 0; durations
     * with no model are dropped. For example, [TODAY, YESTERDAY, LAST_MONTH] with filter
     * "YESTERDAY" gives [YESTERDAY, TODAY, LAST_MONTH].
     */
    fun getDateChipModel(context: Context, list: List<DateDurationData>, currentFilter: DatePickerData): List<BaseModel> {
        val models = getModels()
        val updatedList = mutableListOf<BaseModel>()

        // The chip matching the current filter is selected and moved to the front.
        list.forEach { duration ->
            models[duration.duration.name]?.let { item ->
                if (item.tag == currentFilter.filterName) {
                    (item as? AKSelectableChipModel)?.apply {
                        // The item is typed as BaseModel, so both casts are tried and whichever
                        // type matches gets the flag.
                        isSelected = true
                    }
                    (item as? AKDynamicChipModel)?.apply {
                        isSelected = true
                    }
                    // Only the custom range chip has its label rewritten, and only when it is the
                    // current filter.
                    if (item.tag == "CUSTOM_RANGE") {
                        (item as? AKDynamicChipModel)?.apply {
                            customizeCustomSelectionModel(context, currentFilter, this)
                        }
                    }
                    // Because of insertion at 0, if the same duration appears twice in the list,
                    // the same instance is added twice, with the later one first.
                    updatedList.add(0, item)
                } else {
                    updatedList.add(item)
                }
            }
        }

        return updatedList
    }

    private fun customizeCustomSelectionModel(context: Context, data: DatePickerData, model: AKDynamicChipModel) {
        val customText = getCustomRangeDisplayString(context, data.customRangeSelection)
        // A null resource id with literal text makes the chip show the computed date string
        // instead of a resource.
        model.labelText = AKText(null, customText)
    }

    fun getCustomRangeDisplayString(context: Context, customRange: Pair<Long, Long>?): String {
        if (customRange == null) {
            // With no range selected, the generic custom range label is shown.
            return context.getString(R.string.duration_custom_range)
        }

        // Both ends are formatted in UTC with the "MMM dd, yyyy" pattern and substituted, first
        // then second, into the custom_range_date format string.
        return context.getString(R.string.custom_range_date, LocalDateTimeHelper.getFormattedDateFromMillis(customRange.first.toLong(), "MMM dd, yyyy", utc = true), LocalDateTimeHelper.getFormattedDateFromMillis(customRange.second.toLong(), "MMM dd, yyyy", utc = true))
    }
}
