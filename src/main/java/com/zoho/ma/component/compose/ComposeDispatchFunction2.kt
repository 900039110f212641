/*
 * Sends a two-argument call to one of fourteen branches selected by kind, passing two values fixed
 * at construction along with the call's p1 and p2. Most branches call a composable-style function
 * that takes a Composer and an Int from p1 and p2, while kinds 11 and 12 take data values there
 * instead. A secondary constructor takes the arguments in reverse order and requires first to be a
 * MutableState. That fits kinds 0, 3, 5 and the default branch, all of which cast first that way.
 */
package com.zoho.ma.component.compose

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import com.zoho.ma.component.date.DatePickerApplyIcon
import com.zoho.ma.component.date.DatePickerContentBody
import com.zoho.ma.compose.ComposeListFragment
import com.zoho.ma.compose.ListModifiers
import com.zoho.ma.compose.NotificationReviewSheetFragment
import com.zoho.ma.compose.drawPlaceholder
import com.zoho.ma.compose.searchPlaceholder
import com.zoho.ma.data.campaignsV3.responsemodel.TimeBucket
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.viewpresenter.CentrePieChartRVAdapter
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignReportFragment
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignDetailContainerFragment
import java.util.ArrayList
import kotlin.jvm.internal.Ref.ObjectRef
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerState
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.MutableState

/**
 * first and second are typed Any? and only checked by the casts in invoke, so an instance whose
 * values do not match its kind throws ClassCastException only when invoked.
 */
class ComposeDispatchFunction2(val kind: Int, val first: Any?, val second: Any?) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    /**
     * Parameters run in the reverse order of the primary constructor, and first must already be a
     * MutableState<Any?> here.
     */
    constructor(second: Any?, first: MutableState<Any?>, kind: Int) : this(kind, first, second)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind not in 0..12, including negatives, reaches the WhatsappCampaignContent branch.
        return when (kind) {
            0 -> halfPieChartCard(first as MutableState<Any?>, second as List<Any?>, p1 as androidx.compose.runtime.Composer, p2 as Int)
            1 -> barChartContent(first as androidx.compose.ui.Modifier, second as BarChartDetail, p1 as androidx.compose.runtime.Composer, p2 as Int)
            2 -> maToolbarMenu(first as Int?, second as kotlin.jvm.functions.Function0<Any?>, p1 as androidx.compose.runtime.Composer, p2 as Int)
            // The call lists second before first, so here first holds the MutableState and second
            // the Modifier. This is the reverse of kind 1, where first is the Modifier.
            3 -> CenterPieChartComposable2(second as androidx.compose.ui.Modifier, first as MutableState<Any?>, p1 as androidx.compose.runtime.Composer, p2 as Int)
            4 -> DatePickerContentBody(first as DatePickerColors, second as DatePickerState, p1 as androidx.compose.runtime.Composer, p2 as Int)
            5 -> DatePickerApplyIcon(first as MutableState<Any?>, second as kotlin.jvm.functions.Function0<Any?>, p1 as androidx.compose.runtime.Composer, p2 as Int)
            6 -> drawPlaceholder(first as ObjectRef, second as String, p1 as androidx.compose.runtime.Composer, p2 as Int)
            // second is cast to a nullable Bundle, so a null second is accepted here, while the
            // non-null casts of other kinds throw on null.
            7 -> ComposeListFragment.composeContent(
                first as ComposeListFragment,
                second as Bundle?,
                p1 as androidx.compose.runtime.Composer,
                p2 as Int
            )

            8 -> searchPlaceholder(first as ListModifiers, second as TextStyle, p1 as androidx.compose.runtime.Composer, p2 as Int)
            9 -> NotificationReviewSheetFragment.reviewSheetContent(
                first as String,
                second as NotificationReviewSheetFragment,
                p1 as androidx.compose.runtime.Composer,
                p2 as Int,
            )

            10 -> CentrePieChartRVAdapter.setComposeContent(
                first as ComposeView,
                second as String,
                p1 as androidx.compose.runtime.Composer,
                p2 as Int,
            )

            // Kinds 11 and 12 treat p1 and p2 as data values rather than the androidx.compose.runtime.Composer and Int used
            // by the other branches.
            11 -> CampaignDetailContainerFragment.hasSendProblems(
                first as ArrayList<CustomProperties>,
                second as CampaignDetailContainerFragment,
                p1 as Int,
                p2 as CustomProperties.SendBlockedType,
            )

            // p1 is cast to String here, whereas kind 11 casts it to Int, so the same call
            // arguments cannot serve both kinds.
            12 -> CampaignReportFragment.accumulateEmailStatsForDate(
                first as ArrayList<TimeBucket>,
                second as ArrayList<com.zoho.charts.model.data.Entry>,
                p1 as String,
                p2 as TimeBucket
            )

            else -> WhatsappCampaignDetailContainerFragment.WhatsappCampaignContent(
                second as WhatsappCampaignDetailContainerFragment,
                first as MutableState<Any?>,
                p1 as androidx.compose.runtime.Composer,
                p2 as Int
            )
        }
    }

}
