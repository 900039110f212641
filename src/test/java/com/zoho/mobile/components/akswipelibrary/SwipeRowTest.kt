/*
 * Checks that dragging a row sideways opens its swipe actions and that tapping one of them reports
 * it. The test fills a RecyclerView with three AKSwipeLayout rows and attaches an
 * AKSwipeTouchHelper. It then feeds raw touch events to the list, drawing the list and advancing
 * the main looper after each event so the drag and its settling animation can run. Finally it
 * checks which action views lie fully inside the list, clicks "delete", and expects the row's
 * listener to have recorded only that action.
 */
package com.zoho.mobile.components.akswipelibrary

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.AKSwipeTouchHelper
import com.zoho.mobile.components.akswipelibrary.swipe.ui.AKSwipeLayout
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSIcon
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSwipeActionItem
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSwipeConfig
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.SwipeSlotBackgroundColors
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SwipeRowTest {

    /**
     * Each action uses the same drawable and uses its id both as the action id and as its text,
     * because the test later finds the action views by a tag equal to that id.
     */
    private fun action(id: String) =
        AKSwipeActionItem(id, AKSIcon.AKSIconRes(R.drawable.swipe_default_non_usable_drawable, null), AKSText(id))

    @Test
    fun aSwipeOnARowShowsItsActionsAndRunsTheChosenOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The Material theme is set before setContentView, so the rows the adapter creates later
        // take their attributes from it.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val colours = SwipeSlotBackgroundColors(AKSColor.AKSColorInt(Color.RED), AKSColor.AKSColorInt(Color.BLUE), AKSColor.AKSColorInt(Color.GREEN))
        // With full-swipe action off, the drag alone should invoke nothing, which the final check
        // relies on when it expects only "delete".
        val config = AKSwipeConfig(listOf(action("pause"), action("delete")),
            listOf(action("clone")), colours, colours, enableFullSwipeAction = false)
        val invoked = mutableListOf<String>()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Three rows give the list children to lay out, though only the first one is dragged.
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // The vertical padding gives the row a real height, so the touch point at half its
                // height falls inside it.
                val content = TextView(parent.context).apply { setPadding(0, 40, 0, 40) }
                val row = AKSwipeLayout(parent.context, content, config)
                row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Records the id of each invoked action, in order, for the final assertion.
                row.setOnSwipeActionInvokeListener { _, item, _ -> invoked += item.actionId }
                return object : RecyclerView.ViewHolder(row) {}
            }
            // Reaches the TextView through the row's first child and then that child's first
            // child, so the casts fail if AKSwipeLayout nests its content differently.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                ((holder.itemView as ViewGroup).getChildAt(0) as ViewGroup).let { (it.getChildAt(0) as TextView).text = "Campaign $position" }
            }
        }
        activity.setContentView(list)
        // As CampaignListFragment.initSwipe attaches it.
        val helper = AKSwipeTouchHelper()
        helper.attachToRecyclerView(list)
        // Runs the pending main-looper work so the list is laid out and getChildAt(0) returns the
        // row at position 0.
        idle()

        val row = list.getChildAt(0) as AKSwipeLayout
        // Every event uses this one y, so the whole gesture stays on the first row.
        val y = row.height / 2f
        val start = SystemClock.uptimeMillis()
        // A bitmap the size of the list gives each step a real draw pass, as a screen would have.
        val canvas = Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888))
        fun touch(action: Int, x: Float) {
            // All events share the gesture's down time, while each event carries the current
            // uptime as its own time.
            val e = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0)
            list.dispatchTouchEvent(e); e.recycle()
            list.draw(canvas)
            // Advances the looper clock by 16 ms, about one frame, so callbacks and animation
            // steps due in that span run.
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        // A finger drags the first row leftwards and lets go.
        touch(MotionEvent.ACTION_DOWN, 300f)
        // Moves through x = 290, 280, …, 150, which is 15 events and 150 px to the left of the 300
        // px where the finger went down.
        for (x in 290 downTo 150 step 10) touch(MotionEvent.ACTION_MOVE, x.toFloat())
        touch(MotionEvent.ACTION_UP, 150f)
        // Twenty rounds of 50 ms give one second of looper time for the row to settle after the
        // release.
        repeat(20) { list.draw(canvas); ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS) }

        // The row stays open, its actions shown.
        assertNotEquals(0, row.scrollX)
        // An action counts as shown only if it is visible, has width, and its window x span lies
        // within 0..list.width, so "clone" on the other side must be off-screen.
        val shown = listOf("pause", "delete", "clone").filter { id ->
            row.findViewWithTag<View>(id)?.let { v ->
                val x = IntArray(2).also { v.getLocationInWindow(it) }[0]
                v.isShown && v.width > 0 && x >= 0 && x + v.width <= list.width } == true }
        assertEquals(listOf("pause", "delete"), shown)

        // Idling after the click lets any posted work run before invoked is checked.
        row.findViewWithTag<View>("delete").performClick(); idle()
        // Exactly one entry is expected: the drag invoked nothing and the click invoked "delete"
        // once.
        assertEquals(listOf("delete"), invoked)
    }

    /**
     * Runs every task due now on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
