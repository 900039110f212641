/*
 * Builds small badge views in code: an analog clock face whose hands are rotated to an hour and
 * minute, a square pie-style progress image, a percentage or outcome badge, and a bare checkbox.
 * The clock is built once by getClockView and then turned by updateClockView, which finds the two
 * hand frames by id in the view it is given. Both progress updaters empty the container they
 * receive and add one new child, so each call replaces the previous badge. Colors are DFColor
 * values resolved against the context's theme by DFColorUtil, and icons reach image views through
 * setDFIcon.
 */
package com.zoho.displayfields.util.customimage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.checkbox.MaterialCheckBox
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.R
import com.zoho.displayfields.helper.DFColor
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.helper.DFIcon
import com.zoho.displayfields.util.DFColorUtil
import com.zoho.displayfields.util.getDP
import com.zoho.displayfields.util.getINT_DP
import com.zoho.displayfields.util.pxToDp

/**
 * Holds no state; every function builds or updates views only from its arguments.
 */
object CustomImage {

    object Clock {
        /**
         * Each hand is a frame centred in the face with a 2dp card pinned to the frame's top. The
         * card spans about the upper half of its frame, so rotating the frame about its centre,
         * the default pivot, swings the card around the middle of the face. For sizePx 96 and
         * padding 24, the minute frame is 72 tall with a 38 tall card, and the hour frame is 48
         * tall with a 26 tall card.
         */
        fun getClockView(context: Context, padding: Int, sizePx: Int, cornerradious: Float): View {
            val layout = View.inflate(context, R.layout.de_event_time_view, null) as LinearLayout
            layout.setOrientation(LinearLayout.VERTICAL)
            val baseView: View = layout.findViewById<ConstraintLayout>(R.id.clock_view)
            // Replaces the card's inflated layout params so it fills the clock's constraint
            // layout.
            baseView.findViewById<CardView>(R.id.clock_view_card).setLayoutParams(
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            layout.findViewById<CardView>(R.id.clock_view_card).setRadius(cornerradious)

            // The background drawable gets the same corner radius as the card, so both outlines
            // match.
            val drawable = ContextCompat.getDrawable(context, R.drawable.background_clock_image) as GradientDrawable
            drawable.setCornerRadius(cornerradious)
            layout.findViewById<ConstraintLayout>(R.id.clock_view).setBackground(drawable)
            val hoursHand: View = layout.findViewById(R.id.zi_de_event_time_hours_hand)
            val minutesMand: View = layout.findViewById(R.id.zi_de_event_time_minutes_hand)

            minutesMand.setLayoutParams(
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    sizePx * 3 / 4,
                    Gravity.CENTER
                )
            )
            // padding / 12 is integer division, so a padding below 12 adds nothing to the hand
            // length.
            minutesMand.findViewById<CardView>(R.id.zi_de_event_time_minutes_hand_card).setLayoutParams(
                FrameLayout.LayoutParams(
                    2.getINT_DP(),
                    sizePx * 3 / 8 + padding / 12,
                    Gravity.TOP
                )
            )
            hoursHand.setLayoutParams(
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (sizePx * 1.5 / 3).toInt(),
                    Gravity.CENTER
                )
            )
            hoursHand.findViewById<CardView>(R.id.zi_de_event_time_hours_hand_card).setLayoutParams(
                FrameLayout.LayoutParams(
                    2.getINT_DP(),
                    (sizePx * 1.5 / 6 + padding / 12).toInt(),
                    Gravity.TOP
                )
            )
            return layout
        }

        /**
         * Rotations are set as absolute angles rather than added to the current angle, so a new
         * call replaces the old position. For example, 3:30 gives 210 minutes, which puts the hour
         * hand at 105 degrees and the minute hand at 180. An hour of 15 gives the same hour angle
         * as 3 because of the modulo. A hand that is not found is skipped by the null-safe calls.
         */
        fun updateClockView(addHour: Int, addMinute: Int, view: View) {
            val hourHand = view.findViewById<FrameLayout>(R.id.zi_de_event_time_hours_hand)
            val minuteHand = view.findViewById<FrameLayout>(R.id.zi_de_event_time_minutes_hand)

            // The hour hand turns half a degree per minute, the minute hand six degrees.
            val totalMinutes = (addHour % 12 * 60 + addMinute).toFloat()
            hourHand?.let {
                it.setRotation(totalMinutes * 0.5f)
            }

            minuteHand?.let {
                // addMinute is not reduced, so 75 gives 450 degrees, which looks the same as 90.
                it.setRotation(addMinute.toFloat() * 6f)
            }
        }
    }

    object Progress {
        /**
         * Colors for the in-progress pie; by default the inner circle's border and the outer
         * stroke reuse the primary color resource.
         */
        data class ProgressColors(
            val primaryColorInt: DFColor = DFColorRes(R.color.df_stage_completion_primary_color),
            val secondaryColorInt: DFColor = DFColorRes(R.color.df_stage_completion_secondary_color),
            val innerCircleInt: DFColor = DFColorRes(R.color.df_stage_completion_inner_circle_color),
            val innerCircleBorder: DFColor = DFColorRes(R.color.df_stage_completion_primary_color),
            val outerStroke: DFColor = DFColorRes(R.color.df_stage_completion_primary_color)
        )
        /**
         * Background and text colors for the plain percentage badge.
         */
        data class ProgressPercentColors(
            val backgroundColorInt: DFColor = DFColorRes(R.color.df_probability_percent_background_color),
            val textColorInt: DFColor = DFColorRes(R.color.ak_df_color_content_primary)
        )
        /**
         * Optional overrides for the WON and LOST badges; each null field falls back on its own to
         * a thumb icon or a status color.
         */
        data class ProgressCompletionRes(
            val icon: DFIcon? = null,
            val backgroundColorInt: DFColor? = null
        )


        // Keeps the source pixels only where the mask bitmap is drawn.
        private fun mask(sourceBitmap: Bitmap, maskBitmap: Bitmap): Bitmap {
            /**
             * The result takes the mask's size; the only caller here passes two bitmaps of the
             * same height-by-height size.
             */
            val resultBitmap: Bitmap = Bitmap.createBitmap(
                maskBitmap.getWidth(),
                maskBitmap.getHeight(), Bitmap.Config.ARGB_8888
            )
            val paint: Paint = Paint()
            paint.setAntiAlias(true)
            /**
             * DST_IN keeps what is already on the canvas and scales its alpha by the mask's alpha,
             * so the source must be drawn first, without this paint.
             */
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
            val mCanvas = Canvas(resultBitmap)


            mCanvas.drawBitmap(sourceBitmap, 0f, 0f, null)
            mCanvas.drawBitmap(maskBitmap, 0f, 0f, paint)
            return resultBitmap
        }


        /**
         * Shows either an outcome icon or the percentage as text, for example 45 shows "45%".
         */
        internal fun updateProbabilityPercentView(
            percentage: Int,
            size: Int,
            context: Context,
            completionStatus: CompletionStatus = CompletionStatus.IN_PROGRESS,
            container: ViewGroup,
            res        : ProgressCompletionRes? = null,
            customProgressPercentColors: ProgressPercentColors = ProgressPercentColors(),
        ) {
            // Clearing first means repeated calls leave one child rather than a stack of old
            // badges.
            container.removeAllViews()
            if(completionStatus == CompletionStatus.WON || completionStatus == CompletionStatus.LOST){
                val dynamicImageView = ImageView(context)
                dynamicImageView.setLayoutParams(
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                if(completionStatus == CompletionStatus.WON){
                    // Icon and background fall back independently, so a res with only an icon
                    // still gets the default won background color.
                    val backgroundColor = DFColorUtil.getColorForTheme(context, res?.backgroundColorInt ?: DFColorRes(R.color.df_probability_percent_won_background_color))
                    val icon = res?.icon ?: DFIcon.DFIconRes(R.drawable.thumb_up)
                    dynamicImageView.setBackgroundColor(backgroundColor)
                    dynamicImageView.setDFIcon(icon)
                    // Padding is 30% of size on each side, so a size of 100 leaves a 40 px box for
                    // the icon.
                    val percentage :Int = (size * 0.3f).toInt()
                    dynamicImageView.setPadding(percentage,percentage,percentage,percentage)
                } else if(completionStatus == CompletionStatus.LOST){
                    val backgroundColor = DFColorUtil.getColorForTheme(context, res?.backgroundColorInt ?: DFColorRes(R.color.df_probability_percent_lost_background_color))
                    val icon = res?.icon ?: DFIcon.DFIconRes(R.drawable.thumb_down)
                    dynamicImageView.setBackgroundColor(backgroundColor)
                    val percentage :Int = (size * 0.3f).toInt()
                    dynamicImageView.setPadding(percentage,percentage,percentage,percentage)
                    dynamicImageView.setDFIcon(icon)
                }
                container.addView(dynamicImageView)
                return
            }
            val dynamicTextView = TextView(context)
            dynamicTextView.setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            val backgroundColor =
                DFColorUtil.getColorForTheme(context, customProgressPercentColors.backgroundColorInt)
            val textColor = DFColorUtil.getColorForTheme(context, customProgressPercentColors.textColorInt)
            dynamicTextView.setGravity(Gravity.CENTER)
            dynamicTextView.setText("$percentage%")
            // setTextSize with one float argument uses sp units, so the size is first converted
            // from px and a third of it is used: if pxToDp yields 60, the text is 20sp.
            dynamicTextView.setTextSize(size.pxToDp(context) / 3.toFloat())
            dynamicTextView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY)
            dynamicTextView.setTextColor(textColor)
            dynamicTextView.setBackgroundColor(backgroundColor)
            container.addView(dynamicTextView)
        }

        internal fun updateProgressView(
            percentage: Int,
            size: Int,
            padding: Int,
            context: Context,
            displayElementProfile: DisplayElementProfile,
            completionStatus: CompletionStatus = CompletionStatus.IN_PROGRESS,
            container: ViewGroup,
            customProgressColors       : ProgressColors = ProgressColors(),
            res        : ProgressCompletionRes? = null,
        ) {
            container.removeAllViews()
            // Unlike the percent badge, the fallback colors here are read straight from resources
            // rather than through DFColorUtil.
            if(completionStatus == CompletionStatus.WON || completionStatus == CompletionStatus.LOST){
                val dynamicImageView = ImageView(context)
                dynamicImageView.setLayoutParams(
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                if(completionStatus == CompletionStatus.WON){
                    // A non-null res is checked field by field, so a missing icon or color still
                    // falls back to the thumb drawable or the status color.
                    if (res != null) {
                        res.icon?.let {
                            dynamicImageView.setDFIcon(it)
                        } ?: run {
                            dynamicImageView.setImageResource(R.drawable.thumb_up)
                        }
                        res.backgroundColorInt?.let {
                            dynamicImageView.setBackgroundColor(DFColorUtil.getColorForTheme(context, it))
                        }?: run {
                            dynamicImageView.setBackgroundColor(
                                context.getResources().getColor(R.color.df_stage_completion_probability_won)
                            )
                        }
                    }else {
                        dynamicImageView.setBackgroundColor(
                            context.getResources().getColor(R.color.df_stage_completion_probability_won)
                        )
                        dynamicImageView.setImageResource(R.drawable.thumb_up)
                    }
                    val percentage :Int = (size * 0.3f).toInt()
                    dynamicImageView.setPadding(percentage,percentage,percentage,percentage)
                } else if(completionStatus == CompletionStatus.LOST){
                    if (res != null) {
                        res.icon?.let {
                            dynamicImageView.setDFIcon(it)
                        } ?: run {
                            dynamicImageView.setImageResource(R.drawable.thumb_down)
                        }
                        res.backgroundColorInt?.let {
                            dynamicImageView.setBackgroundColor(DFColorUtil.getColorForTheme(context, it))
                        }?: run {
                            dynamicImageView.setBackgroundColor(
                                context.getResources().getColor(R.color.df_stage_completion_probability_lost)
                            )
                        }
                    }else {
                        dynamicImageView.setBackgroundColor(
                            context.getResources().getColor(R.color.df_stage_completion_probability_lost)
                        )
                        dynamicImageView.setImageResource(R.drawable.thumb_down)
                    }
                    val percentage :Int = (size * 0.3f).toInt()
                    dynamicImageView.setPadding(percentage,percentage,percentage,percentage)
                }
                container.addView(dynamicImageView)
                return
            }
            val dynamicImageView = ImageView(context)
            dynamicImageView.setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            val primaryColor =
                DFColorUtil.getColorForTheme(context, customProgressColors.primaryColorInt)
            val secondaryColor =
                DFColorUtil.getColorForTheme(context, customProgressColors.secondaryColorInt)
            val innerCircle =
                DFColorUtil.getColorForTheme(context, customProgressColors.innerCircleInt)
            val innerCircleBorder =
                DFColorUtil.getColorForTheme(context, customProgressColors.innerCircleBorder)
            val outerStroke =
                DFColorUtil.getColorForTheme(context, customProgressColors.outerStroke)

            // rx comes from integer division, so an odd size such as 101 gives rx 50 and a 100 px
            // drawing rect inside a 101 px bitmap.
            val rx = size / 2
            val ry = rx
            // The centre dot's radius is a twelfth of size, for example 8 for size 96.
            val roundMarker = (size / 12).toFloat()
            val height = size
            val paddingTop = 0
            val radius = displayElementProfile.radius
            val secondary = Paint(Paint.ANTI_ALIAS_FLAG)
            // The two sweeps add up to 360 degrees: 25 percent gives 90 for the primary wedge and
            // 270 for the secondary.
            val segmentAngle = ((100 - percentage) * 3.6).toFloat()
            val roundedStrokeWidth = 6f
            val outerStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            val border = Paint(Paint.ANTI_ALIAS_FLAG)
            val inProgresssAngle = (percentage * 3.6).toFloat()
            val innerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            val primary = Paint(Paint.ANTI_ALIAS_FLAG)
            val lastRounding = 1.getDP()
            // addRoundRect reads these as x and y radii for the four corners, so every corner uses
            // the profile's radius.
            val radian = floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius
            )
            val imageRect = RectF(
                paddingTop.toFloat(),
                paddingTop.toFloat(),
                (2 * rx).toFloat(),
                2 * ry.toFloat()
            )
            val centerArc = RectF(
                (rx - roundMarker).toFloat(),
                ry - roundMarker,
                rx + roundMarker,
                ry + roundMarker
            )
            // The wedge oval has a radius of size around the centre, twice the bitmap's half
            // width, so the pie slices reach past the square's corners and cover the whole bitmap
            // before masking.
            val outRect = RectF(
                (rx - height).toFloat(), (ry - height).toFloat(),
                (rx + height).toFloat(),
                (ry + height).toFloat()
            )
            val clipPath = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888)
            val progressBitmap =
                Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888)
            val bitcanvas = Canvas(clipPath)
            val roundCanvas = Canvas(progressBitmap)
            primary.setStyle(Paint.Style.FILL)
            primary.setDither(true)
            primary.setColor(primaryColor)
            outerStrokePaint.style = Paint.Style.STROKE
            outerStrokePaint.isDither = true
            outerStrokePaint.strokeJoin = Paint.Join.ROUND
            outerStrokePaint.strokeCap = Paint.Cap.ROUND
            outerStrokePaint.strokeWidth = roundedStrokeWidth
            outerStrokePaint.color = outerStroke
            border.style = Paint.Style.STROKE
            border.isDither = true
            border.strokeJoin = Paint.Join.ROUND
            border.strokeCap = Paint.Cap.ROUND
            border.strokeWidth = roundedStrokeWidth
            border.color = innerCircleBorder
            secondary.setStyle(Paint.Style.FILL)
            secondary.setDither(true)
            secondary.setColor(secondaryColor)
            innerCirclePaint.setStyle(Paint.Style.FILL)
            innerCirclePaint.setDither(true)
            innerCirclePaint.setColor(innerCircle)
            // Angles run clockwise from the 3 o'clock direction, so 270 is 12 o'clock. The
            // secondary wedge starts where the primary ends. At 25 percent it starts at 360, which
            // the strict comparison keeps and which equals 0.
            roundCanvas.drawArc(
                outRect,
                if (270 + inProgresssAngle > 360) 270 + inProgresssAngle - 360 else 270 + inProgresssAngle,
                segmentAngle,
                true,
                secondary
            )
            // The primary wedge runs clockwise from 12 o'clock; it covers exactly the arc the
            // secondary wedge leaves out.
            roundCanvas.drawArc(outRect, 270f, inProgresssAngle, true, primary)
            // The border ring and then the filled dot are drawn last, so they sit on top of both
            // wedges at the centre.
            roundCanvas.drawArc(centerArc, 0f, 360f, true, border)
            roundCanvas.drawCircle(rx.toFloat(), ry.toFloat(), roundMarker.toFloat(), innerCirclePaint)
            val progressPath = Path()
            progressPath.addRoundRect(
                imageRect,
                radian,
                Path.Direction.CW
            )
            // clipPath holds only the filled rounded rect; its alpha becomes the mask that trims
            // the pie to rounded corners.
            bitcanvas.drawPath(progressPath, primary)
            val progressMask = mask(progressBitmap, clipPath)
            val maskPoint = Canvas(progressMask)
            // The outline is drawn after masking, so the mask does not trim it. Half of its 6 px
            // width lies outside the bitmap and is cut off by the bitmap's edges.
            maskPoint.drawPath(progressPath, outerStrokePaint)
            dynamicImageView.setImageBitmap(progressMask)
            val progressBar = ContextCompat.getDrawable(
                context,
                R.drawable.probability_bg
            ) as GradientDrawable
            progressBar.setCornerRadius(padding.toFloat())
            container.addView(dynamicImageView)
        }
    }



    /**
     * Inflated with no parent and not attached, so the caller must add it to a container and give
     * it layout params. Clearing the text and centring leave just the box.
     */
    fun getCheckBoxView(context: Context): MaterialCheckBox {
        val view = LayoutInflater.from(context).inflate(R.layout.ak_profile_material_check_box, null, false) as MaterialCheckBox
        view.setGravity(Gravity.CENTER)
        view.setText(null)
        view.setMinWidth(-1)
        return view
    }
}

/**
 * Only the two DFIcon variants checked here change the image; a null or any other icon leaves the
 * current image as it was.
 */
fun ImageView.setDFIcon(icon: DFIcon?){
    if (icon is DFIcon.DFIconDrawable)
        setImageDrawable(icon.iconDrawable)
    else if(icon is DFIcon.DFIconRes)
        setImageResource(icon.iconResId)

}
