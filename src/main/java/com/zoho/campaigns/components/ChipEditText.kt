/*
 * Turns typed email addresses into image chips inside a multi-token text field, and lets the user
 * select, inspect and delete them by keyboard or touch. Typing flows through the TextWatcher set
 * up in init: a trailing comma or semicolon makes replaceWithChip parse the current token into a
 * ChipEntry and cover it with a CustomSpan whose bitmap comes from constructChipSpan. A backspace
 * beside a chip first redraws it as selected and shows the popup, and a second backspace deletes
 * it. Touches map to text offsets, and selChip holds the one chip selected by touch. setTokenizer
 * must run before any conversion, because customTokenizer is lateinit and replaceWithChip,
 * deleteChipIfNeeded and onItemClick all read it.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.QwertyKeyListener
import android.text.style.ImageSpan
import android.text.util.Rfc822Tokenizer
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.AdapterView
import android.widget.Filterable
import android.widget.ListAdapter
import android.widget.MultiAutoCompleteTextView
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView

import com.zoho.campaigns.R

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import kotlin.math.max
import kotlin.math.min

/**
 * Subclasses supply the popup content, the optional chip icon and the delete icon, and all chip
 * bitmaps are drawn from the fields below.
 */
abstract class ChipEditText : AppCompatMultiAutoCompleteTextView, AdapterView.OnItemClickListener {
    /**
     * Created on the first showPopup and reused afterwards, with only its content view swapped.
     */
    protected var popup: PopupWindow? = null

    private lateinit var customTokenizer: MultiAutoCompleteTextView.Tokenizer

    /**
     * Set on every focused touch, so performLongClick can swallow a long press that lands on a
     * chip.
     */
    private var touchedChip: CustomSpan? = null
    /**
     * Chip selected by touch; while it is non-null the text watcher neither converts tokens nor
     * deletes chips.
     */
    private var selChip: CustomSpan? = null

    private var scrollView: ScrollView? = null
    /**
     * Set once a ScrollView ancestor has been found, so the parent walk in onSizeChanged runs only
     * until then.
     */
    private var gettingScrollView = false

    /**
     * These sizes are used directly as pixel counts: chipBorder as stroke width, chipPadding as
     * label inset, chipHeight as bitmap height and icon width, and chipFontSize as label text
     * size.
     */
    protected var chipBorder = 1
    protected var chipPadding = 4
    protected var chipFontSize = 16
    protected var chipHeight = 32
    protected var iconToLeft = true
    /**
     * ARGB colour ints; they are negative literals because their alpha byte sets the sign bit.
     */
    protected var chipBackground = -0x101011
    protected var chipBorderColor = -0x333334
    protected var chipErrorBackground = -0x2e2f
    protected var chipErrorBorderColor = -0x10000
    /**
     * Filled over the delete icon after the icon is drawn, so its alpha decides how much of the
     * icon shows through.
     */
    protected var chipSelIconBackground = 0x22f71951
    protected var chipSelBackground = -0x101011
    protected var selTextColor = -0x1000000

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // DENSITY lives in the companion object, so the -1 sentinel makes only the first instance
        // in the process query the display metrics.
        if (DENSITY == -1.toFloat()) {
            val wmgr = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val d = wmgr.defaultDisplay
            val m = DisplayMetrics()
            d.getMetrics(m)
            DENSITY = m.density
        }

        // Routes drop-down selections to onItemClick below.
        onItemClickListener = this

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // With a chip selected, a one-character deletion is answered by appending a space
                // back at the end, and the early return keeps that deletion from also removing a
                // chip.
                if (selChip != null) {
                    //Backspace clicked
                    if (before - count == 1) {
                        // This append re-enters the watcher as an insertion, but tobeConverted
                        // returns false for a space, so nothing more happens.
                        append(" ")
                        setSelection(text.length)
                    }
                    return
                }

                // A net loss of exactly one character counts as a backspace, and any net growth is
                // checked for a separator.
                if (before - count == 1) //Backspace clicked
                    deleteChipIfNeeded()
                else if (count > before) {
                    if (tobeConverted(s)) {
                        replaceWithChip()
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    override fun setTokenizer(tokenizer: MultiAutoCompleteTextView.Tokenizer) {
        super.setTokenizer(tokenizer)
        customTokenizer = tokenizer
    }

    private fun replaceWithChip() {
        val editable = text
        val end = selectionEnd
        val start = customTokenizer.findTokenStart(editable, end)
        val token = text.toString().substring(start, end)

        clearComposingText()
        // A token that is only a separator makes no chip, and the trailing space is not appended
        // either.
        if (token == "," || token == ";") {
            return
        }

        if (token.isNotEmpty() && start > -1 && end > -1) {
            val entry = createEntry(token)
            QwertyKeyListener.markAsReplaced(editable, start, end, "")
            editable.setSpan(constructChipSpan(entry, false), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The drop-down is closed only if the cursor has not moved while the span was set.
        if (end == selectionEnd) {
            dismissDropDown()
        }
        // The space keeps the next typed text outside the chip span, and it goes through the
        // watcher like a typed character.
        append(" ")
    }

    /**
     * Creates a span to display the chip
     * */
    protected fun createSingleChip(token: String, entry: ChipEntry?, isSelected: Boolean) : CharSequence {
        val ssb = SpannableString(token)
        val c = constructChipSpan(entry, isSelected)
        ssb.setSpan(c, 0, token.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    protected fun createEntry(token: String): ChipEntry {
        var name: String?
        val tokenizedNames = Rfc822Tokenizer.tokenize(token)
        name = tokenizedNames[0].name
        if (name != null && "" != name) {
            try {
                name = URLDecoder.decode(name, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        val emailAddress = tokenizedNames[0].address!!
        val comment = tokenizedNames[0].comment!!
        // The RFC 822 comment is stored in the entry's iconId, and ChipEntry's init replaces a
        // null name with the address.
        return ChipEntry(name, emailAddress, comment)
    }

    protected fun tobeConverted(s: CharSequence): Boolean {
        val lastCharPosition = if (selectionEnd == 0) 0 else selectionEnd - 1
        val lastP = length() - 1
        var lastChar = if (lastCharPosition != lastP) s[lastCharPosition] else s[lastP];
        return lastChar == ',' || lastChar == ';'
    }

    /**
     * Override this to construct the view that you want to display in popup
     * */
    protected abstract fun getPopupView(entry: ChipEntry?): View

    /**
     * Override this method if you want to show icon in the chip
     * */
    protected abstract fun getIconBitmap(entry: ChipEntry?): Bitmap?

    /**
     * Override this method, constructs the delete icon for the chip
     * */
    protected abstract fun getDeleteBitmap(): Bitmap?

    protected fun getPixels(dp: Int): Int = (dp * DENSITY).toInt()

    /**
     * Applies the 299/587/114 per-mille luminance weights. Pure red (255, 0, 0) gives 76, which is
     * below 128, so white is returned.
     */
    protected fun getLabelTextColor(hexcolor: Int): Int {
        val red = (hexcolor shr 16) and 0xff;
        val green = (hexcolor shr 8) and 0xff;
        val blue = hexcolor and 0xff;
        val gray =  (red * 299 + green * 587 + blue * 114) / 1000
        if (gray >= 128) { // Too bright, this should be a dark label text
            return Color.BLACK
        }
        return Color.WHITE
    }

    private fun deleteChipIfNeeded() {
        val itemPosition = selectionStart
        // Only a chip that holds the cursor or ends at it counts; one starting at the cursor lies
        // after the deleted character.
        val spans = (text as Spannable).getSpans(itemPosition, itemPosition, CustomSpan::class.java)
            .filter { text.getSpanStart(it) < itemPosition }
        // The first backspace next to an unselected chip only redraws it as selected; because
        // selChip stays null, the next backspace comes back here, finds it selected and deletes
        // it.
        if (spans.size > 0) {
            val editable = text
            val start = customTokenizer.findTokenStart(editable, itemPosition)
            // The deletion runs one past the token end so the separator goes too, clamped to the
            // text length.
            var end = customTokenizer.findTokenEnd(editable, start) + 1
            if (end > editable.length) {
                end = editable.length
            }
            val chipSpan = spans[0]
            if (chipSpan.isSelected) {
                editable.delete(start, end)
            } else {
                val newChipSpan = constructChipSpan(chipSpan.chipEntry, true)
                newChipSpan.isSelected = true
                editable.removeSpan(chipSpan)
                val sStart = start
                val sEnd = end
                editable.setSpan(newChipSpan, sStart, sEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                QwertyKeyListener.markAsReplaced(editable, sStart, sEnd, "")
                // Restores a trailing space after the chip; the watcher sees it as an insertion
                // and does nothing.
                append(" ")
                showPopup(newChipSpan.chipEntry, 0f, 0f)
            }
        }

    }

    private fun showPopup(entry: ChipEntry?, touchX: Float, touchY: Float) {
        val view = getPopupView(entry)
        if (popup == null) {
            // The popup is not focusable, so the field keeps focus. It is 20 dp narrower than this
            // view and, with showAsDropDown below, sits 10 dp in from its left edge.
            popup = PopupWindow(view, width - getPixels(20), ViewGroup.LayoutParams.WRAP_CONTENT, false)
            popup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popup?.isOutsideTouchable = true
        } else {
            popup?.contentView = view
        }
        popup?.showAsDropDown(this, getPixels(10), 0)
    }

    /**
     * Constructs a span that represents chip
     * */
    private fun constructChipSpan(entry: ChipEntry?, isSelected: Boolean): CustomSpan {
        // This is the view's own TextPaint; ellipsizeText changes its text size and the drawing
        // below changes its colour, so both are restored before returning.
        val textPaint = paint
        val textSize = textPaint.textSize
        val textColor = textPaint.color
        val chipHeight = chipHeight
        var background = chipBackground
        var border = chipBorderColor
        var labelColor = -0x1000000
        val isError = entry?.isError ?: false
        val icon = if (isError) null else getIconBitmap(entry)
        val imageWidth = if (icon != null) chipHeight else 0

        // An error entry keeps the error colours even when selected, and it never gets an icon.
        if (isError) {
            background = chipErrorBackground
            border = chipErrorBorderColor
        } else if (isSelected) {
            background = chipSelBackground
            border = background
            labelColor = selTextColor
        }

        val notUsedSize = 0
        val widths = FloatArray(1)
        val widthAvailable = calculateAvailableWidth() - notUsedSize - widths[0]
        val delWidth = widthAvailable - chipHeight.toFloat()
        // A selected chip reserves a chipHeight-wide square for the delete icon, and any icon
        // takes another chipHeight from the room left for the label.
        val widthConstraint = (if (isSelected) delWidth else widthAvailable) - imageWidth
        val ellipsizedLabel = ellipsizeText(entry?.emailAddress, textPaint, widthConstraint)

        // The bitmap is label width plus padding on both sides, plus the icon width, plus a
        // chipHeight-wide square when selected.
        val textWidth = Math.floor(textPaint.measureText(ellipsizedLabel, 0, ellipsizedLabel.length).toDouble()).toInt() + 2 * chipPadding
        val deleteWidth = if (isSelected) chipHeight else 0
        // Example: a label measuring 100 px with chipPadding 4 gives textWidth 108, an icon adds
        // 32 (chipHeight) to reach 140, and selection adds 32 more for 172.
        val bitmapWidth = Math.max(imageWidth, notUsedSize + textWidth + deleteWidth + imageWidth)

        val b = Bitmap.createBitmap(bitmapWidth, chipHeight, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)


        // draw background
        textPaint.color = background
        textPaint.style = Paint.Style.FILL
        // When selected, the fill stops before the delete square, which gets its own translucent
        // fill at the end.
        c.drawRect(0f, 0f, (if (isSelected) bitmapWidth - chipHeight else bitmapWidth).toFloat(), chipHeight.toFloat(), textPaint)

        // draw border
        textPaint.style = Paint.Style.STROKE
        textPaint.color = border
        textPaint.strokeWidth = chipBorder.toFloat()
        c.drawRect(0f, 0f, bitmapWidth.toFloat(), chipHeight.toFloat(), textPaint)

        // The icon goes at the left edge or just before the delete square, and the Matrix below
        // stretches it to fill a chipHeight square.
        var xPos = if(iconToLeft) 0 else bitmapWidth - deleteWidth - imageWidth
        if (!isError) {
            icon?.let { image ->
                val src = RectF(0f, 0f, image.width.toFloat(), image.height.toFloat())
                // Initialize a new Rect object
                val dst = RectF(xPos.toFloat(), 0f, (xPos + imageWidth).toFloat(), chipHeight.toFloat())
                val m = Matrix()
                m.setRectToRect(src, dst, Matrix.ScaleToFit.FILL)
                c.drawBitmap(image, m, textPaint)
                xPos += imageWidth
            }
        }

        textPaint.style = Paint.Style.FILL
        textPaint.color = labelColor
        val textYPos = getTextYOffset(ellipsizedLabel as String, textPaint, chipHeight)
        // With the icon on the right, the label starts at chipPadding.
        val xTextPos: Int = chipPadding + (if (iconToLeft) imageWidth else 0)
        c.drawText(ellipsizedLabel, 0, ellipsizedLabel.length, xTextPos.toFloat(), textYPos, textPaint)

        if (isSelected) {
            val imgDel = getDeleteBitmap()
            val delXPos = bitmapWidth - deleteWidth
            // The delete icon is inset by chipBorder on the right and bottom so it does not cover
            // the border stroke.
            val dst = RectF((delXPos - chipBorder).toFloat(), 0F, (bitmapWidth - chipBorder).toFloat(), (chipHeight - chipBorder).toFloat())
            c.drawBitmap(imgDel!!, null, dst, textPaint)
            // draw delete icon background
            textPaint.style = Paint.Style.FILL
            textPaint.color = chipSelIconBackground
            c.drawRect((delXPos - chipBorder).toFloat(), 0F, (bitmapWidth - chipBorder).toFloat(), (chipHeight - chipBorder).toFloat(), textPaint)
        }

        val d = BitmapDrawable(resources, b)
        // ImageSpan sizes the chip from these bounds, so they must match the bitmap.
        d.setBounds(0, 0, b.width, b.height)
        val span = CustomSpan(d, entry!!)

        span.isSelected = isSelected

        // unset
        textPaint.textSize = textSize
        textPaint.color = textColor
        return span
    }

    private fun getTextYOffset(text: String, paint: TextPaint, height: Int): Float {
        // Ascent is negative and descent positive, so the baseline is half the chip height minus
        // half their sum. Example: height 32, ascent -15 and descent 4 give 16 + 5.5, which
        // truncates to 21.
        val textHeight = paint.descent() + paint.ascent()
        val textOffset = (height / 2 - textHeight / 2).toInt()
        return textOffset.toFloat()
    }

    private fun calculateAvailableWidth(): Float {
        // Inner width of the view less padding on both sides of a chip; it depends on the current
        // width, so chip widths follow the view's size when they are built.
        return (width
                - paddingLeft
                - paddingRight
                - 2 * chipPadding).toFloat()
    }

    private fun ellipsizeText(text: String?, paint: TextPaint, maxWidth: Float): CharSequence {
        // Changes the shared paint's text size as a side effect, which constructChipSpan undoes.
        paint.textSize = chipFontSize.toFloat()
        return TextUtils.ellipsize(text, paint, maxWidth, TextUtils.TruncateAt.END)
    }

    fun getCustomSpans(itemPosition: Int): Array<CustomSpan> {
        val spannable: Spannable = text as Spannable
        // Returns the chips that overlap the range from itemPosition to the end of the text, so
        // passing 0 returns every chip.
        return spannable.getSpans(itemPosition, spannable.length, CustomSpan::class.java)
    }

    /**
     * As a data class, equality compares the drawable, the entry and the selection flag, and
     * onTouchEvent and removeChip rely on that when they compare chips.
     */
    data class CustomSpan(val d: Drawable, val chipEntry: ChipEntry, var isSelected: Boolean = false) : ImageSpan(d)

    data class ChipEntry(var name: String? = null, val emailAddress: String?, val iconId: String?) {

        init {
            // A null name becomes the address, so the chip can always show some text.
            this.name = name
                    ?: this@ChipEntry.emailAddress
        }

        /**
         * Recomputed on every read as a full match of the address against the platform email
         * pattern.
         */
        val isError: Boolean
            get() = !emailPattern.matcher(emailAddress).matches()

        companion object {
            private val emailPattern = Patterns.EMAIL_ADDRESS
        }
    }

    fun validateAndGetSpanKeys(canShowToast: Boolean): ArrayList<String>? {
        // Converts any trailing unconverted text into a chip first, so it is checked like the
        // rest.
        handleFocusLost()
        val customSpans = getCustomSpans(0)

        val list: ArrayList<String> = ArrayList()

        for(customSpan in customSpans) {
            if(customSpan.chipEntry.isError) {
                if(canShowToast) {
                    Toast.makeText(context,context.getString(R.string.mailinglist_add_validation_incorrectId,customSpan.chipEntry.emailAddress),Toast.LENGTH_SHORT).show()
                }
                // Stops at the first invalid chip, after an optional toast naming its address;
                // with no chips, an empty list is returned.
                return null
            }
            list.add(customSpan.chipEntry.emailAddress!!)
        }
        return list
    }

    fun handleFocusLost() {
        val editable = text
        if (editable.isNotEmpty() && editable[editable.length - 1] != ' ') {
            append(",")
        }
    }

    companion object {
        /**
         * Shared by all instances; -1 means the density has not been read yet.
         */
        var DENSITY = -1f
    }

    override fun onItemClick(adapter: AdapterView<*>, view: View, index: Int, time: Long) {
        clearComposingText()
        val editable = text
        val end = selectionEnd
        // The chip is built from the text between the token start and the cursor, as it stands
        // when the click is delivered.
        val start = customTokenizer.findTokenStart(editable, end)
        val token = editable.toString().substring(start, end)
        QwertyKeyListener.markAsReplaced(editable, start, end, "")
        val ssb = createSingleChip(token, createEntry(token), false)
        if (start >= 0 && end >= 0) {
            editable.replace(start, end, ssb)
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val connection = super.onCreateInputConnection(outAttrs)
        // The low byte holds the IME action. Any action sharing a bit with DONE is replaced by
        // DONE, so NEXT (5 & 6 = 4) and GO (2 & 6 = 2) become DONE, while NONE (1 & 6 = 0) stays
        // as it is.
        val imeActions = outAttrs.imeOptions and 0xff
        if (imeActions and EditorInfo.IME_ACTION_DONE != 0) {
            val newMask: Int = outAttrs.imeOptions xor imeActions
            outAttrs.imeOptions = newMask
            outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_ACTION_DONE
        }
        if (outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) {
            // Clearing this flag lets the keyboard show the action key instead of a plain enter
            // key.
            outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
        }
        return connection
    }

    override fun performLongClick(): Boolean {
        // A long press that began on a chip is consumed and clears the stored chip.
        if (touchedChip != null) {
            touchedChip = null
            return true
        }
        return super.performLongClick()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isFocused) {
            return super.onTouchEvent(event)
        }
        val x = event.x
        val y = event.y
        // The chip is found before super.onTouchEvent runs, so it comes from the touch position
        // and not from wherever the default handling puts the cursor.
        val offset = putOffsetInRange(x, y)
        val currentChip = findChip(offset)
        touchedChip = currentChip
        var handled = super.onTouchEvent(event)

        // On release, touching another chip moves the selection to it, touching the selected chip
        // again goes to handleChipClick, and touching outside any chip clears the selection. A
        // release is always reported as handled.
        if (event.action == MotionEvent.ACTION_UP) {
            if (currentChip != null) {
                if (selChip != null && selChip != currentChip) {
                    // we have another chip selected
                    clearSelectedChip()
                    selChip = selectChip(currentChip)
                    showPopup(selChip?.chipEntry, x, y)
                    isCursorVisible = false
                } else if (selChip == null) {
                    // there is no selected chip
                    selChip = selectChip(currentChip)
                    showPopup(selChip?.chipEntry, x, y)
                    isCursorVisible = false
                } else {
                    handleChipClick(selChip, offset)
                    isCursorVisible = true
                }
            } else {
                if (selChip != null) {
                    clearSelectedChip()
                    isCursorVisible = true
                }
            }

            handled = true
        }

        return handled
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!focused)
            // Leaving the field converts any pending text into a chip.
            handleFocusLost()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        var parent = parent
        if (scrollView == null && !gettingScrollView) {
            // Walks up to the nearest ScrollView ancestor. If none is found, the flag stays false
            // and the walk repeats on the next size change.
            while (parent != null && parent !is ScrollView) {
                parent = parent.parent
            }
            if (parent != null) {
                scrollView = parent as ScrollView
                gettingScrollView = true
            }
        }

    }

    private fun scrollBottomIntoView() {
        if (scrollView != null && isFocused) {
            val textViewOnScreen = IntArray(2)
            getLocationOnScreen(textViewOnScreen)
            // The threshold is 100 scaled by xdpi over the default 160 dpi. Example: xdpi 320
            // gives 200 px, so a gap of 50 px below the field scrolls by 150.
            val minKeyboardHeight = (100 * (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).toInt()
            val textViewBottom = textViewOnScreen[1] + height
            val parentViewBottom = scrollView!!.bottom
            val scrollAmount = parentViewBottom - textViewBottom
            if (scrollAmount < minKeyboardHeight) {
                scrollView?.scrollBy(0, minKeyboardHeight - scrollAmount)
            }
        }
    }

    override fun <T> setAdapter(adapter: T) where T : ListAdapter, T : Filterable {
        super<AppCompatMultiAutoCompleteTextView>.setAdapter(adapter)
    }

    protected fun handleChipClick(sel: CustomSpan?, offset: Int) {
        // Only a selected chip reacts: a tap on its end offset deletes it, and any other tap
        // unselects it.
        if (sel!!.isSelected) {
            if (isInDelete(sel, offset)) {
                removeChip(sel)
            } else {
                clearSelectedChip()
            }
            dismissPopup()
        }
    }

    private fun isInDelete(sel: CustomSpan, offset: Int): Boolean {
        // The delete square sits at the chip's right edge, so a tap that maps to the span's end
        // offset counts as a delete.
        return sel.isSelected && offset == text.getSpanEnd(sel)
    }

    private fun removeChip(sel: CustomSpan) {
        val editable = text
        val start = editable.getSpanStart(sel)
        var end = editable.getSpanEnd(sel)
        if (sel == selChip) {
            selChip = null
        }
        while (end >= 0 && end < editable.length && editable[end] == ' ') {
            end++
        }
        if (start >= 0 && end > 0) {
            editable.delete(start, end)
        }
    }

    private fun selectChip(chip: CustomSpan): CustomSpan {
        val editable = text
        val start = editable.getSpanStart(chip)
        val end = editable.getSpanEnd(chip)

        editable.removeSpan(chip)

        // The selected version replaces the old span over the same range. setSpan changes no
        // characters, so the text watcher is not triggered.
        val span = constructChipSpan(chip.chipEntry, true)
        QwertyKeyListener.markAsReplaced(editable, start, end, "")
        if (start >= 0 && end > 0) {
            editable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        span.isSelected = true
        return span
    }

    protected fun clearSelectedChip() {
        if (selChip != null) {
            // Unselecting before selChip is cleared means the watcher sees a selected chip during
            // the delete and insert in unselectChip and returns without converting or deleting.
            unselectChip(selChip!!)
            selChip = null
            dismissPopup()
        }
    }

    private fun unselectChip(chip: CustomSpan) {
        val editable = text
        val start = editable.getSpanStart(chip)
        val end = editable.getSpanEnd(chip)
        if (start >= 0 && end > 0) {
            val ssb = editable.toString().substring(start, end)
            val span = createSingleChip("$ssb ", chip.chipEntry, false)
            editable.delete(start, end + 1)
            editable.insert(start, span)
        }
    }

    private fun putOffsetInRange(x: Float, y: Float): Int {
        // Returns -1 before layout, and the range check then passes it through unchanged.
        val offset = supportGetOffsetForPosition(x, y)
        return putOffsetInRange(offset)
    }

    private fun supportGetOffsetForPosition(x: Float, y: Float): Int {
        if (layout == null) return -1
        val line = supportGetLineAtCoordinate(y)
        return supportGetOffsetAtCoordinate(line, x)
    }

    private fun supportConvertToLocalHorizontalCoordinate(x: Float): Float {
        var mutableX = x
        // Moves into content coordinates, clamps inside the padding and adds the horizontal
        // scroll.
        mutableX -= totalPaddingLeft
        // Clamp the position to inside of the view.
        mutableX = max(0.0f, mutableX)
        mutableX = min((width - totalPaddingRight - 1).toFloat(), mutableX)
        mutableX += scrollX.toFloat()
        return mutableX
    }

    private fun supportGetLineAtCoordinate(y: Float): Int {
        var mutableY = y
        // Clamp the position to inside of the view.
        mutableY = max(0.0f, mutableY)
        // Clamps to the view's height and adds the vertical scroll before asking the layout for
        // the line.
        mutableY = min((height - totalPaddingBottom - 1).toFloat(), mutableY)
        mutableY += scrollY.toFloat()
        return layout.getLineForVertical(mutableY.toInt())
    }

    private fun supportGetOffsetAtCoordinate(line: Int, x: Float): Int {
        val mutableX = supportConvertToLocalHorizontalCoordinate(x)
        return layout.getOffsetForHorizontal(line, mutableX)
    }

    private fun putOffsetInRange(offset: Int): Int {
        val editable = text
        var newOffset = offset

        //Checking if position is in trailing space
        var textLength = editable.length
        // Trailing spaces are not counted, so a touch in the blank area after the last chip is
        // returned unchanged.
        var i = textLength - 1
        while (i > -1 && editable[i] == ' ') {
            textLength--
            i--
        }
        if (newOffset >= textLength) return newOffset

        // Move back until a non-space character or a chip is found
        while (newOffset >= 0) {
            if (findText(editable, newOffset) != -1 || findChip(newOffset) != null) {
                break
            }
            newOffset--
        }
        return newOffset
    }

    private fun findText(text: Editable, offset: Int): Int {
        // -1 marks a space, and any other character returns its own offset.
        return if (text[offset] == ' ') -1
        else offset
    }

    fun findChip(offset: Int): CustomSpan? {
        val customSpans = getCustomSpans(0)
        for (span in customSpans) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            // Both ends are inclusive, so an offset between two adjacent chips matches the one
            // returned first.
            if (offset in start..end) {
                return span
            }
        }
        return null
    }

    private fun dismissPopup() {
        // Only a popup that is showing is dismissed, so calling this without a popup does nothing.
        if (popup != null) {
            val visible = popup!!.isShowing
            if (visible) popup?.dismiss()
        }
    }
}
