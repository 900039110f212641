/*
 * Loading, empty and selection visuals for list screens. ShowProgressIndicator and
 * SearchEmptyState start hidden and fade in through AnimatedVisibility once a launched effect
 * flips their flag after the first composition. The search and report empty states wrap the
 * view-based EmptyStateViewV2 in an AndroidView. setNoSearchResults fills that view with a search
 * icon and a message whose query part is recoloured and set in bold. AddImage draws a checked or
 * unchecked task icon, each with its own tint.
 */
package com.zoho.ma.component.compose

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.ma.R
import com.zoho.ma.base.EmptyStateViewV2
import com.zoho.ma.compose.ComposeConstants
import com.zoho.ma.ktextensions.setTypeFaceSpan
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

// The list screens' progress bar, empty and no-search-result states and selection image; they use
// nothing else of ComposeComponents.kt / ComposeComponentsKt.kt, so they stand here apart from
// their chart and table composables.

@Composable
fun ShowProgressIndicator(modifier: Modifier = Modifier){
    // The state starts false and is set true in the effect; that change is what makes the enter
    // fade run. If it started true, the bar would appear at once with no animation.
    val animate = remember { mutableStateOf(false) }
    // The enter spring is very soft (damping 0.2, stiffness 50), so the bar fades in slowly. The
    // exit uses the shared fixed-duration tween.
    AnimatedVisibility(
        animate.value,
        enter = fadeIn(spring(dampingRatio = 0.2f, stiffness = 50f)),
        exit = fadeOut(tween(ComposeConstants.DEF_ANIM_DURATION))
    ) {
        LinearProgressIndicator(modifier = modifier)
    }
    LaunchedEffect(true) {
        animate.value = true
    }
}

@Composable
fun SearchEmptyState(context: Context,searchQuery: String,onRefresh: () -> Unit = {}){
    val animate = remember { mutableStateOf(false) }
    AnimatedVisibility(animate.value, enter = fadeIn(tween(ComposeConstants.DEF_ANIM_DURATION)), exit = fadeOut(tween(ComposeConstants.DEF_ANIM_DURATION))) {
        // factory sets the message and the refresh listener once. update sets the message again on
        // every recomposition, so a changed searchQuery is shown. The listener set in factory
        // keeps the onRefresh of the first composition. Strings and colours come from the context
        // parameter, not from the view's ctx.
        AndroidView(
            factory = { ctx->
                EmptyStateViewV2(ctx).apply {
                    context.setNoSearchResults(searchQuery,this@apply)
                    setOnRefreshClickListener {
                        onRefresh()
                    }
                }
            },
            update = {
                context.setNoSearchResults(searchQuery,it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        )
    }
    LaunchedEffect(true) {
        animate.value = true
    }
}

/**
 * JvmName gives this extension its own JVM name. Otherwise it would compile to the same JVM
 * signature, (Context, String, EmptyStateViewV2), as the top-level setNoSearchResults below, and
 * the two would clash.
 */
@JvmName("setNoSearchResultsOf")
fun Context.setNoSearchResults(searchQuery: String,emptyStateViewV2: EmptyStateViewV2) =
    setNoSearchResults(
        searchQuery = searchQuery,
        context = this,
        emptyStateViewV2 = emptyStateViewV2
    )

fun setNoSearchResults(context: Context, searchQuery: String, emptyStateViewV2: EmptyStateViewV2) {
    // showError gets null title and message resources and only the search icon; the text comes
    // from the description set at the end.
    emptyStateViewV2.showError(EmptyStateData(null, null, R.drawable.search_24))
    val string = context.getString(R.string.no_search_results_for_param0, searchQuery)
    val spannable = SpannableString(string)
    // the query sits at the end of the message, before its last character
    val start = string.length - searchQuery.length - 1
    // Example: for a 20-character message and a 5-character query, start is 14 and the exclusive
    // end is 19, so indices 14 to 18 are styled, which is the five characters just before the
    // final one. This holds only while the resource puts the query directly before a single
    // trailing character.
    val end = string.length - 1
    spannable.setSpan(
        ForegroundColorSpan(context.getColor(ZohoMarketingGardetiaColor.sys_content_primary.resId)),
        start,
        end,
        0
    )
    val fontStyle = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
        ZohoMarketingGardetiaTextStyle.primary_bold,
        context
    )
    // The !! throws if the bold font style cannot be resolved. The bold span reuses the colour
    // span's start and end so the two cover exactly the same characters.
    spannable.setTypeFaceSpan(fontStyle!!, start, end, 0)
    emptyStateViewV2.setDescription(spannable)
}

/**
 * There is no modifier parameter, so the image is drawn at the drawable's intrinsic size.
 */
@Composable
fun AddImage(isChecked: Boolean) {
    val imageResId =
        if (isChecked) R.drawable.task_check_24 else R.drawable.task_uncheck_24
    // The colours are read as ARGB ints through Context.getColor and wrapped in Color below,
    // instead of using colorResource.
    val color =
        if (isChecked) {
            (LocalContext.current.getColor(R.color.sys_primary_default))
        } else {
            (LocalContext.current.getColor(R.color.sys_border_1))
        }

    val tick = painterResource(id = imageResId)

    val primaryColor = Color(color)

    val imageColorFilter =
        ColorFilter.tint(color = primaryColor, blendMode = BlendMode.SrcIn)

    Image(
        painter = tick,
        contentDescription = null,
        colorFilter = imageColorFilter
    )
}

/**
 * The view fills all available space. Called with no arguments, it shows the fallback no-reports
 * state, and a refresh tap does nothing.
 */
@Composable
fun EmptyState(
    data: EmptyStateData? = null,
    onRefresh: () -> Unit = {},
) {
    // The update block applies the current data and onRefresh after the view is built and on
    // every recomposition.
    AndroidView(
        factory = { ctx -> EmptyStateViewV2(ctx) },
        modifier = Modifier.fillMaxSize(),
        update = { showEmptyState(it, data, onRefresh) }
    )
}

private fun showEmptyState(view: EmptyStateViewV2, data: EmptyStateData?, onRefreshClick : () -> Unit) =
    view.apply {
        // Falls back to the "no reports generated yet" state when no data is given
        val dataToShow = data ?: EmptyStateData(
            R.string.stats_no_reports_generated_yet,
            R.string.awaiting_sufficient_data_for_report_generation_check_back_later,
            R.drawable.lists_24
        )
        this.showError(dataToShow)
        // The listener calls through to onRefreshClick, the lambda of the latest composition.
        this.setOnRefreshClickListener { onRefreshClick() }
    }
