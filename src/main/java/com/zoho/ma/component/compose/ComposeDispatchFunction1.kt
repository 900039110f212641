/*
 * Sends a one-argument call to one of eleven branches picked by kind, handing each branch the
 * three values fixed at construction together with the call's argument p1. Kinds 0 through 8
 * forward to named builders and handlers. Kind 9 turns three channel functions into a packed RGB
 * color. Every other kind rewrites a Coil AsyncImagePainter state by swapping in replacement
 * painters. The stored values never change after construction, and their types are first checked
 * in invoke, where each branch casts them to what it needs.
 */
package com.zoho.ma.component.compose

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.ma.compose.AddContactsFragment
import com.zoho.ma.compose.ListModifiers
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.compose.createDisposableEffect
import com.zoho.ma.compose.onTitleChanged
import com.zoho.ma.viewpresenter.PlusMoreData
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment
import com.zoho.ma.viewpresenter.contactsv3.ContactListV3Fragment
import com.zoho.ma.viewpresenter.sms.ui.SmsGatewayListFragment
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment
import com.zoho.ma.viewpresenter.websiteanalytics.WebsiteAnalyticsFragment
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import java.util.ArrayList
import kotlin.jvm.internal.Ref.ObjectRef
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import kotlin.math.roundToInt

/**
 * The meaning of first, second and third depends entirely on kind. For example, kind 0 expects a
 * PlusMoreData, a DisplayElementConstraintLayout.Config and a DisplayElementDataProvider. An
 * instance built with values that do not fit its kind only fails later, inside invoke.
 */
class ComposeDispatchFunction1(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Types are only checked here, so a wrong p1 or stored value throws ClassCastException at call
     * time. The result is whatever the chosen branch returns, passed back as Any?.
     */
    override fun invoke(p1: Any?): Any? {
        // Any kind outside 0..9, including negative values, falls through to the painter branch at
        // the end rather than failing.
        return when (kind) {
            0 -> createDDCardView(
                first as PlusMoreData,
                second as DisplayElementConstraintLayout.Config,
                third as DisplayElementDataProvider,
                p1 as Context
            )

            1 -> createSearchEmptyState(
                first as Context,
                second as String,
                third as kotlin.jvm.functions.Function0<Any?>,
                p1 as Context
            )

            2 -> AddContactsFragment.onLimitedTextChanged(
                first as MutableState<Any?>,
                second as SoftwareKeyboardController,
                third as kotlin.jvm.functions.Function0<Any?>,
                p1 as String
            )

            3 -> createDisposableEffect(
                first as Activity,
                second as ListUIViewModel,
                third as ListModifiers,
                p1 as androidx.compose.runtime.DisposableEffectScope
            )

            4 -> onTitleChanged(
                first as MutableState<Any?>,
                second as CoroutineScope,
                third as kotlin.jvm.functions.Function0<Any?>,
                p1 as String
            )

            5 -> CampaignDetailContainerFragment.fullScreenInkDrop(
                first as androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
                second as androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
                third as androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
                p1 as androidx.compose.ui.graphics.drawscope.DrawScope
            )

            6 -> ContactListV3Fragment.lazyFilterItems(
                first as State<Any?>,
                second as ContactListV3Fragment,
                third as TextStyle,
                p1 as LazyListScope
            )

            7 -> SmsGatewayListFragment.fillGatewayList(
                first as SmsGatewayListFragment,
                second as ObjectRef<Any?>,
                third as TextStyle,
                p1 as LazyListScope
            )

            8 -> WebsiteAnalyticsFragment.setLocationSessionsChart(
                first as ArrayList<TabViewPagerFragment.Row>,
                second as WebsiteAnalyticsFragment,
                third as ArrayList<com.zoho.ma.data.sms.LocationHistory>,
                p1 as TabViewPagerFragment
            )

            // roundToInt is applied before clamping, so a channel function returning 254.6 gives
            // 255, and one returning 300.2 gives 300, which is then cut to 255. A NaN result makes
            // roundToInt throw IllegalArgumentException.
            9 -> {
                val redFn = first as wi.a_2
                val greenFn = second as wi.a_2
                val blueFn = third as wi.a_2
                val scope = p1 as xi.a_2
                val red = (redFn.invoke(scope) as Number).toDouble().roundToInt()
                val green = (greenFn.invoke(scope) as Number).toDouble().roundToInt()
                val blue = (blueFn.invoke(scope) as Number).toDouble().roundToInt()
                // Evaluates to exactly 1.0, so every color built here is fully opaque.
                val opacity = 100.toDouble() / 100.0
                // Each channel is clamped to 0..255 and packed as 0xRRGGBB
                val redGreen = (red.coerceIn(0, 255) shl 16) + (green.coerceIn(0, 255) shl 8)
                // Worked example: red 300, green -4 and blue 16 clamp to 255, 0 and 16, giving
                // 16711680 + 0 + 16 = 16711696, which is 0xFF0010.
                val rgb = blue.coerceIn(0, 255) + redGreen
                interpolation.VizRgbColor(rgb, opacity)
            }

            else -> {
                // A null replacement painter means the incoming state is returned as it was.
                // States other than Loading and Error always pass through untouched.
                val empty = first as androidx.compose.ui.graphics.painter.Painter?
                val remote = second as androidx.compose.ui.graphics.painter.Painter?
                val local = third as androidx.compose.ui.graphics.painter.Painter?
                var outcome = p1 as coil3.compose.AsyncImagePainter.State
                // Swaps in the matching replacement painter when one is given
                outcome = when (outcome) {
                    is coil3.compose.AsyncImagePainter.State.Loading -> if (empty != null) coil3.compose.AsyncImagePainter.State.Loading(empty) else outcome
                    is coil3.compose.AsyncImagePainter.State.Error -> {
                        val source = outcome.b
                        // An error from a null request (NullRequestDataException) takes the remote
                        // replacement and every other error takes local; the original result is
                        // kept in the new State.Error.
                        when (source.c) {
                            is coil3.request.NullRequestDataException -> if (remote != null) {
                                coil3.compose.AsyncImagePainter.State.Error(remote, source)
                            } else {
                                // Without a remote painter, the very same state object is
                                // returned, not a copy.
                                outcome
                            }

                            else -> if (local != null) {
                                coil3.compose.AsyncImagePainter.State.Error(local, source)
                            } else {
                                outcome
                            }
                        }
                    }

                    else -> outcome
                }
                // The result is either the original state or a new Loading or Error carrying a
                // replacement painter.
                outcome
            }
        }
    }
}
