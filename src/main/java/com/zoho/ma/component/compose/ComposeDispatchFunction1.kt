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
import app.lambdas.b0_2
import g2.v2_2
import java.util.ArrayList
import kotlin.jvm.internal.x_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState

/**
 * One class serves many unrelated one-argument callbacks. kind picks the branch, and first,
 * second, third and p1 must have that branch's cast types, or invoke throws ClassCastException.
 */
class ComposeDispatchFunction1(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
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
                second as v2_2,
                third as kotlin.jvm.functions.Function0<Any?>,
                p1 as String
            )

            3 -> createDisposableEffect(
                first as Activity,
                second as ListUIViewModel,
                third as ListModifiers,
                p1 as t0.e0_2
            )

            4 -> onTitleChanged(
                first as MutableState<Any?>,
                second as CoroutineScope,
                third as kotlin.jvm.functions.Function0<Any?>,
                p1 as String
            )

            5 -> CampaignDetailContainerFragment.fullScreenInkDrop(
                first as u.c_2,
                second as u.c_2,
                third as u.c_2,
                p1 as androidx.compose.ui.graphics.drawscope.DrawScope
            )

            6 -> ContactListV3Fragment.lazyFilterItems(
                first as State<Any?>,
                second as ContactListV3Fragment,
                third as TextStyle,
                p1 as b0_2
            )

            7 -> SmsGatewayListFragment.fillGatewayList(
                first as SmsGatewayListFragment,
                second as x_2,
                third as TextStyle,
                p1 as b0_2
            )

            8 -> WebsiteAnalyticsFragment.setLocationSessionsChart(
                first as ArrayList<TileItem>,
                second as WebsiteAnalyticsFragment,
                third as ArrayList<BarItem>,
                p1 as TabViewPagerFragment
            )

            9 -> {
                val redFn = first as wi.a_2
                val greenFn = second as wi.a_2
                val blueFn = third as wi.a_2
                val scope = p1 as xi.a_2
                // Each callback must return a Number; it is widened to Double before conversion,
                // so an Int or Float result is accepted alike.
                val red = sk.a_2.E((redFn.invoke(scope) as Number).toDouble())
                val green = sk.a_2.E((greenFn.invoke(scope) as Number).toDouble())
                val blue = sk.a_2.E((blueFn.invoke(scope) as Number).toDouble())
                // Always 1.0 (100 / 100), so the colour is passed fully opaque.
                val opacity = 100.toDouble() / 100.0
                // Each channel is clamped to 0..255 and packed as 0xRRGGBB
                val redGreen = (qc.d_2.g(red, 0, 255) shl 16) + (qc.d_2.g(green, 0, 255) shl 8)
                // Example for channels already in range: red 255, green 128, blue 0 give (255 shl
                // 16) + (128 shl 8) + 0 = 16744448, i.e. 0xFF8000.
                val rgb = qc.d_2.g(blue, 0, 255) + redGreen
                ui.b_2(rgb, opacity)
            }

            else -> {
                // Any of the three replacements may be null; a null one leaves the matching
                // outcome as it came in.
                val empty = first as s1.b_2?
                val remote = second as s1.b_2?
                val local = third as s1.b_2?
                var outcome = p1 as x7.g_2
                // Swaps in the matching replacement painter when one is given
                outcome = when (outcome) {
                    is x7.e_2 -> if (empty != null) x7.e_2(empty) else outcome
                    is x7.d_2 -> {
                        val source = outcome.b
                        // A k8.m_2 source takes the remote replacement and every other source
                        // takes local; the original source is kept in the new x7.d_2.
                        when (source.c) {
                            is k8.m_2 -> if (remote != null) {
                                x7.d_2(remote, source)
                            } else {
                                outcome
                            }

                            else -> if (local != null) {
                                x7.d_2(local, source)
                            } else {
                                outcome
                            }
                        }
                    }

                    else -> outcome
                }
                outcome
            }
        }
    }
}
