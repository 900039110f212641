/*
 * Packs the arguments for one of three composable content calls into a single three-argument
 * function object, so one class can serve a date sheet, a list row or a campaign detail pane. Each
 * public constructor fixes variant and stores its parameters in the generic slots. invoke later
 * casts those slots back and forwards the receiver, Composer and Int it is called with. The
 * variant and the slot types must match, or a cast throws ClassCastException.
 */
package com.zoho.ma.component.date

import androidx.compose.foundation.layout.RowScope
import com.zoho.ma.component.DateUI
import com.zoho.ma.compose.ListModifiers
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.compose.listContent
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment
import kotlin.jvm.internal.Ref.ObjectRef
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.SheetState
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/* Shared content lambda; [variant] selects which content is invoked */
class DateContentLambda private constructor(
    val variant: Int,
    val first: Any,
    val second: Any,
    val third: Any,
    val firstState: MutableState<Any?>,
    val fourth: Any,
    val secondState: MutableState<Any?>,
    val callback: kotlin.jvm.functions.Function0<Any?>,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    /**
     * The receiver is a SheetState, RowScope or AnimatedVisibilityScope depending on variant, and
     * p1 and p2 are forwarded as the Composer and Int. Nothing is kept between calls, and the
     * callee's result is returned.
     */
    override fun invoke(receiver: Any?, p1: Any?, p2: Any?): Any? {
        return when (variant) {
            // Variant 0 passes the slots in the same order the date constructor took them, so no
            // reordering is needed here.
            0 -> return dateTimeContent(
                first as DateUI,
                second as DateViewModel,
                third as ObjectRef<*>,
                firstState,
                fourth as DatePickerColors,
                secondState,
                callback,
                receiver as SheetState,
                p1 as Composer,
                p2 as Int
            )

            // Variant 1 reorders the slots. The list constructor stored excludeSelectedItem in
            // third, mutableSelectedChip in firstState, borderLine in fourth and selectedIndicator
            // in secondState. This call therefore receives mutableSelectedChip, selectedIndicator,
            // excludeSelectedItem and borderLine, in the constructor's own parameter order.
            1 -> listContent(
                first as ListModifiers,
                second as ListUIViewModel,
                firstState,
                secondState,
                third as MutableState<Any?>,
                fourth as MutableState<Any?>,
                callback,
                receiver as RowScope,
                p1 as Composer,
                p2 as Int
            )
            else -> return CampaignDetailContainerFragment.detailContent(
                first as CampaignDetailContainerFragment,
                second as List<*>,
                firstState,
                callback,
                third as kotlin.jvm.functions.Function0<Any?>,
                fourth as List<*>,
                secondState,
                receiver as AnimatedVisibilityScope,
                p1 as Composer,
                p2 as Int
            )
        }
    }

    /* List UI */
    constructor(
        params: ListModifiers,
        listUIViewModel: ListUIViewModel,
        mutableSelectedChip: MutableState<Any?>,
        selectedIndicator: MutableState<Any?>,
        excludeSelectedItem: MutableState<Any?>,
        borderLine: MutableState<Any?>,
        emptyView: kotlin.jvm.functions.Function0<Any?>
    ): this(
        1,
        params,
        listUIViewModel,
        excludeSelectedItem,
        mutableSelectedChip,
        borderLine,
        selectedIndicator,
        emptyView
    )

    /**
     * Builds variant 0, with each argument stored in the slot of the same position, which is why
     * the variant 0 branch casts them in declaration order.
     */
    constructor(
        params: DateUI,
        dateViewModel: DateViewModel,
        singleDateNavigation: ObjectRef<*>,
        selectedDate: MutableState<Any?>,
        dateColor: DatePickerColors,
        regularSelectedTextBoxText: MutableState<Any?>,
        selectedTextBoxText: kotlin.jvm.functions.Function0<Any?>,
    ): this(
        0,
        params,
        dateViewModel,
        singleDateNavigation,
        selectedDate,
        dateColor,
        regularSelectedTextBoxText,
        selectedTextBoxText
    )

    /**
     * Builds variant 2, which is handled by the else branch, so any variant other than 0 or 1 also
     * lands there. content is stored in third and onFontSelected in callback, and invoke puts them
     * back so that detailContent gets them in this constructor's parameter order.
     */
    constructor(
        viewModel: CampaignDetailContainerFragment,
        categoryList: List<*>,
        selectedCategoryIndexState: MutableState<Any?>,
        onFontSelected: kotlin.jvm.functions.Function0<Any?>,
        content: kotlin.jvm.functions.Function0<Any?>,
        fontFont: List<*>,
        selectedCategoryTextBoxText: MutableState<Any?>,
    ) : this(
        2,
        viewModel,
        categoryList,
        content,
        selectedCategoryIndexState,
        fontFont,
        selectedCategoryTextBoxText,
        onFontSelected
    )
}
