/*
 * Hosts a WebView-based rich text editor: the view loads an HTML editor page from app assets, and
 * each formatting method sends a command by building a JavaScript call string, often with a JSON
 * object argument, and running it with evaluateJavascript. Replies come back through
 * JavaScriptInterface, which is exposed to the page as INTERFACE. It stores the latest HTML or
 * selection state in the content and editorContentState fields and forwards it to the registered
 * RichTextEditorCallbacks. Because callbacks is lateinit, setCallback must run before the page
 * calls back. Command methods discard any script return value.
 */
package com.zoho.campaigns.components.richtexteditor

import android.content.Context
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.zoho.campaigns.ktextensions.runOnUiThread
import com.zoho.campaigns.util.DebugUtil
import org.json.JSONException
import org.json.JSONObject

class RichTextWebView : WebView {

    /**
     * Names of global JavaScript functions in the editor page; each command method interpolates
     * one into a call string such as "bold()", so a value must match the page's function name
     * exactly. The ALIGN_ values are the strings meant for setAlignment.
     */
    companion object {
        const val UNDO = "undo"
        const val FUN_BOLD = "bold"
        const val FUN_ITALIC = "italic"
        const val FUN_STRIKE_THROUGH = "strikethrough"
        const val FUN_REMOVE_BOLD = "removeBold"
        const val FUN_REMOVE_ITALIC = "removeItalic"
        const val FUN_REMOVE_STRIKE_THROUGH = "removeStrikethrough"
        const val FUN_UNDERLINE = "underline"
        const val FUN_REMOVE_UNDERLINE = "removeUnderline"
        const val FUN_ORDERED_LIST = "addOrderedList"
        const val FUN_UNORDERED_LIST = "addUnorderedList"
        const val FUN_SUPERSCRIPT = "setSuperScript"
        const val FUN_SUBSCRIPT = "setSubScript"
        const val FUN_CREATE_QUOTE = "createQuote"
        const val FUN_ADD_MERGE_TAG = "addMergeTag"
        const val FUN_ADD_LINK = "createLink"
        const val FUN_GET_FONT_FAMILY = "getFontFamily"
        const val FUN_FONT_SIZE = "setFontSize"
        const val FUN_FONT_FAMILY = "setFontFamily"
        const val FUN_FONT_COLOR = "setFontColor"
        const val FUN_HIGHLIGHT_COLOR = "setTextHighlightColor"
        const val FUN_HORIZONTAL_LINE = "addHorizontalLine"
        const val FUN_GET_HTML = "getHTML"
        const val FUN_SET_HTML = "setHTML"
        const val FUN_INSERT_HTML = "insertHTML"

        const val FUN_INSERT_HR = "insertHorizontalRule"
        const val FUN_SET_BULLETS = "setBullets"
        const val FUN_SET_NUMBERS = "setNumbers"
        const val FUN_SET_OUTDENT = "setOutdent"
        const val FUN_SET_INDENT = "setIndent"
        const val FUN_SET_TEXT_COLOR = "setTextColor"
        const val FUN_SET_TEXT_BACKGROUND_COLOR = "setTextBackgroundColor"
        const val FUN_SET_FONT_SIZE = "setFontSize"
        const val FUN_SET_ALIGNMENT = "setAlignment"
        const val FUN_SET_JUSTIFY_LEFT = "setJustifyLeft"
        const val FUN_SET_JUSTIFY_CENTER = "setJustifyCenter"
        const val FUN_SET_JUSTIFY_RIGHT = "setJustifyRight"
        const val FUN_SET_JUSTIFY_FULL = "setFullJustify"
        const val FUN_SET_STRIKE_THROUGH = "setStrikeThrough"
        const val FUN_SET_UNDERLINE = "setUnderline"
        const val FUN_SET_SUPER_SCRIPT = "setSuperscript"
        const val FUN_SET_SUB_SCRIPT = "setSubscript"
        const val FUN_SET_BOLD = "setBold"
        const val FUN_SET_ITALIC = "setItalic"

        const val ALIGN_LEFT = "left"
        const val ALIGN_CENTER = "center"
        const val ALIGN_RIGHT = "right"
        const val ALIGN_JUSTIFY = "justify"
    }

    /**
     * Last known HTML, written by setHTML and by onContentRetrieved and read by loadHTML as the
     * editor div's initial markup; onContentRetrieved writes it from the bridge thread.
     */
    var content: String? = null
    /**
     * Host listener; being lateinit, any bridge reply that arrives before setCallback or direct
     * assignment throws UninitializedPropertyAccessException inside the posted UI block.
     */
    lateinit var callbacks: RichTextEditorCallbacks
    /**
     * Most recent selection state parsed by updateStateInfo or maintainState; null until the page
     * reports once.
     */
    var editorContentState: EditorContentState? = null

    /**
     * Each constructor does the same setup: it installs the chrome client, enables JavaScript,
     * which every command method relies on, and registers the bridge as INTERFACE before any page
     * loads, since WebView exposes an added interface only to pages loaded after registration.
     */
    constructor(context: Context) : super(context) {
        webChromeClient = CustomChromeClient()
        settings.javaScriptEnabled = true
        addJavascriptInterface(JavaScriptInterface(), "INTERFACE")
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        webChromeClient = CustomChromeClient()
        settings.javaScriptEnabled = true
        addJavascriptInterface(JavaScriptInterface(), "INTERFACE")
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        webChromeClient = CustomChromeClient()
        settings.javaScriptEnabled = true
        addJavascriptInterface(JavaScriptInterface(), "INTERFACE")
    }

    /**
     * Loads the editor page from the app's assets folder; JavaScript and the bridge are already
     * set up by the constructor, so the page can call INTERFACE from its first script.
     */
    fun load() {
        loadUrl("file:///android_asset/richtexteditor.html")
    }

    /**
     * Implemented by the host screen; the bridge delivers onDocumentReady, onContentRetrieved and
     * onEditorContentStateUpdated through it, each wrapped in the context's runOnUiThread
     * extension.
     */
    interface RichTextEditorCallbacks {
        fun onDocumentReady()
        fun onFontFamilyFetchedFromRichTextEditor(fontFamily: String)
        fun onContentRetrieved(content: String)
        fun onEditorContentStateUpdated(editorContentState: EditorContentState)
    }

    fun setCallback(callbacks: RichTextEditorCallbacks) {
        this.callbacks = callbacks
    }

    /**
     * Remembers content, then wraps it in JSON so quotes and newlines are escaped and the page
     * receives an object literal, setHTML({"htmlContent":...}). With null, org.json's put drops
     * the key and the call becomes setHTML({}).
     */
    fun setHTML(content: String?) {
        this.content = content
        val jsonArgument = JSONObject()
        jsonArgument.put("htmlContent", content)
        val functionName = FUN_SET_HTML
        val function = "$functionName($jsonArgument)"
        evaluateJavascript(function, null)
    }

    /**
     * Same JSON wrapping as setHTML but under the key content, and the content field is left
     * unchanged, so it can differ from the editor until the next retrieval.
     */
    fun insertHTML(content: String?) {
        val jsonArgument = JSONObject()
        jsonArgument.put("content", content)
        val functionName = FUN_INSERT_HTML
        val function = "$functionName($jsonArgument)"
        evaluateJavascript(function, null)
    }

    /**
     * Argument-less commands send a bare call string such as bold(); each remove variant calls its
     * own page function rather than the same one again.
     */
    fun setBold() {
        evaluateJavascript("$FUN_BOLD()", null)
    }

    fun removeBold() {
        evaluateJavascript("$FUN_REMOVE_BOLD()", null)
    }

    fun setItalic() {
        evaluateJavascript("$FUN_ITALIC()", null)
    }

    fun removeItalic() {
        evaluateJavascript("$FUN_REMOVE_ITALIC()", null)
    }

    fun setUnderline() {
        evaluateJavascript("$FUN_UNDERLINE()", null)
    }

    fun removeUnderline() {
        evaluateJavascript("$FUN_REMOVE_UNDERLINE()", null)
    }

    fun setStrikeThrough() {
        evaluateJavascript("$FUN_STRIKE_THROUGH()", null)
    }

    fun removeStrikeThrough() {
        evaluateJavascript("$FUN_REMOVE_STRIKE_THROUGH()", null)
    }

    /**
     * Example: setFontFamily("Arial") evaluates setFontFamily({"fontFamily":"Arial"}).
     */
    @Throws(JSONException::class)
    fun setFontFamily(fontFamily: String) {
        val jsonArgument = JSONObject()
        jsonArgument.put("fontFamily", fontFamily)
        val functionName = FUN_FONT_FAMILY
        val function = "$functionName($jsonArgument)"
        evaluateJavascript(function, null)
    }

    /**
     * Sends the size with a px unit, so 14 becomes setFontSize({"fontSize":"14px"}). When a state
     * is given, a second call re-applies that state's alignment; the two scripts are issued in
     * this order, so alignment is set after the size change.
     */
    fun setFontSize(fontSize: Int, editorContentState: EditorContentState?) {
        var jsonArgument = JSONObject()
        jsonArgument.put("fontSize", "${fontSize}px")
        val functionName = FUN_FONT_SIZE
        val function = "$functionName($jsonArgument)"
        evaluateJavascript(function, null)

        if (editorContentState != null) {
            jsonArgument = JSONObject()
            jsonArgument.put("alignment", editorContentState.alignment)
            val alignmentFunction = "$FUN_SET_ALIGNMENT($jsonArgument)"
            evaluateJavascript(alignmentFunction, null)
        }
    }

    /**
     * The color string is passed through as given; no format check happens here.
     */
    fun setFontColor(color: String) {
        DebugUtil.logD("setting font color")
        val jsonArgument = JSONObject()
        jsonArgument.put("fontColor", color)
        val functionName = FUN_FONT_COLOR
        val function = "$functionName($jsonArgument)"
        evaluateJavascript(function, null)
    }

    fun setHighlightColor(color: String) {
        val jsonArgument = JSONObject()
        jsonArgument.put("highlightColor", color)
        val functionName = FUN_HIGHLIGHT_COLOR
        val function = "$functionName($jsonArgument)"
        evaluateJavascript(function, null)
    }

    fun addOrderedList() {
        evaluateJavascript("$FUN_ORDERED_LIST()", null)
    }

    fun addUnOrderedList() {
        evaluateJavascript("$FUN_UNORDERED_LIST()", null)
    }

    fun setSuperScript() {
        evaluateJavascript("$FUN_SUPERSCRIPT()", null)
    }

    fun setSubScript() {
        evaluateJavascript("$FUN_SUBSCRIPT()", null)
    }

    fun addHorizontalLine() {
        evaluateJavascript("$FUN_HORIZONTAL_LINE()", null)
    }

    /**
     * Target is reduced to two values: "_blank" stays, anything else, including null or "_top",
     * becomes "_self". A null title is dropped from the JSON by put.
     */
    fun addLink(url: String, title: String?, target: String?) {
        val jsonArgument = JSONObject()
        jsonArgument.put("url", url)
        jsonArgument.put("title", title)
        jsonArgument.put("target", if (target != "_blank") "_self" else target)
        val functionName = FUN_ADD_LINK
        val function = "$functionName($jsonArgument)"
        evaluateJavascript(function, null)
    }

    /**
     * The script's return value is discarded; a font name reaches Kotlin only if the page calls
     * the bridge's onFontFamilyFetched, which only logs it.
     */
    fun getFontFamily() {
        evaluateJavascript("$FUN_GET_FONT_FAMILY()", null)
    }

    /**
     * Expects one of the ALIGN_ values, e.g. "center" gives setAlignment({"alignment":"center"});
     * the string is not checked here.
     */
    fun setAlignment(alignment: String) {
        val jsonArgument = JSONObject()
        jsonArgument.put("alignment", alignment)
        val functionName = FUN_SET_ALIGNMENT
        val function = "$functionName($jsonArgument)"
        evaluateJavascript(function, null)
    }

    fun setIndent() {
        evaluateJavascript("$FUN_SET_INDENT()", null)
    }

    fun setOutdent() {
        evaluateJavascript("$FUN_SET_OUTDENT()", null)
    }

    fun addMergeTag(mergeTag: String) {
        val jsonArgument = JSONObject()
        jsonArgument.put("mergeTag", mergeTag)
        val functionName = FUN_ADD_MERGE_TAG
        val function = "$functionName($jsonArgument)"
        evaluateJavascript(function, null)
    }

    fun createQuote() {
        evaluateJavascript("$FUN_CREATE_QUOTE()", null)
    }

    /**
     * Returns nothing itself: the evaluateJavascript result is discarded, and the HTML arrives
     * only if the page calls onContentRetrieved, which updates content and then notifies the
     * callbacks.
     */
    fun retrieveContent() {
        evaluateJavascript("$FUN_GET_HTML()", null)
    }

    fun undo() {
        evaluateJavascript("$UNDO()", null)
    }

    /**
     * Methods here are called from page JavaScript via INTERFACE on a WebView background thread
     * rather than the UI thread, so those that reach the host wrap the callback in runOnUiThread.
     */
    inner class JavaScriptInterface {

        @JavascriptInterface
        fun onDocumentReady() {
            context.runOnUiThread {
                callbacks.onDocumentReady()
            }
        }

        @JavascriptInterface
        fun onContentRetrieved(content: String) {
            // Stored before posting, so content is already updated when the host callback runs.
            this@RichTextWebView.content = content
            context.runOnUiThread {
                callbacks.onContentRetrieved(content)
            }
        }

        @JavascriptInterface
        fun onFontFamilyFetched(fontFamily: String) {
            DebugUtil.logD(fontFamily)
        }

        /**
         * Strict parser: every key read with getBoolean must be present and boolean-valued, or
         * JSONException is thrown before any state is stored; string keys use optString and become
         * empty when missing. Superscript and subscript are not read, so they keep
         * EditorContentState's defaults.
         */
        @JavascriptInterface
        @Throws(JSONException::class)
        fun updateStateInfo(jsonPayLoad: String) {
            DebugUtil.logD(jsonPayLoad)
            val jsonObject = JSONObject(jsonPayLoad)
            val state = EditorContentState().apply {
                bold = jsonObject.getBoolean("isBold")
                italic = jsonObject.getBoolean("isItalic")
                underline = jsonObject.getBoolean("isUnderlined")
                strikethrough = jsonObject.getBoolean("isStrikeThrough")
                fontSize = jsonObject.optString("fontSize")
                fontColor = jsonObject.optString("fontColor")
                highlightColor = jsonObject.optString("highlightColor")
                alignmentLeft = jsonObject.getBoolean("isJustifyLeft")
                alignmentCenter = jsonObject.getBoolean("isJustifyCenter")
                alignmentRight = jsonObject.getBoolean("isJustifyRight")
                alignmentJustify = jsonObject.getBoolean("isJustifyFull")
                bullet = jsonObject.getBoolean("isBullet")
                numbered = jsonObject.getBoolean("isNumbered")
                href = jsonObject.optString("linkhref")
                target = jsonObject.optString("linktarget")
                title = jsonObject.optString("linktext")
                selectedString = jsonObject.optString("selection")
            }
            // The field is written on the bridge thread before the host is notified on the UI
            // thread.
            editorContentState = state
            context.runOnUiThread {
                callbacks.onEditorContentStateUpdated(state)
            }
        }

        /**
         * Lenient counterpart of updateStateInfo: optBoolean yields false and optString yields an
         * empty string for missing keys, and it also reads isSuperScript and isSubScript. A
         * payload like {"isBold":true} gives a state with only bold set. Malformed JSON still
         * throws in the JSONObject constructor.
         */
        @JavascriptInterface
        @Throws(JSONException::class)
        fun maintainState(jsonString: String) {
            DebugUtil.logD(jsonString)
            val jsonObject = JSONObject(jsonString)
            val state = EditorContentState().apply {
                bold = jsonObject.optBoolean("isBold")
                italic = jsonObject.optBoolean("isItalic")
                underline = jsonObject.optBoolean("isUnderlined")
                strikethrough = jsonObject.optBoolean("isStrikeThrough")
                fontSize = jsonObject.optString("fontSize")
                fontColor = jsonObject.optString("fontColor")
                highlightColor = jsonObject.optString("highlightColor")
                alignmentLeft = jsonObject.optBoolean("isJustifyLeft")
                alignmentCenter = jsonObject.optBoolean("isJustifyCenter")
                alignmentRight = jsonObject.optBoolean("isJustifyRight")
                alignmentJustify = jsonObject.optBoolean("isJustifyFull")
                bullet = jsonObject.optBoolean("isBullet")
                numbered = jsonObject.optBoolean("isNumbered")
                superScript = jsonObject.optBoolean("isSuperScript")
                subScript = jsonObject.optBoolean("isSubScript")
                href = jsonObject.optString("linkhref")
                target = jsonObject.optString("linktarget")
                title = jsonObject.optString("linktext")
                selectedString = jsonObject.optString("selection")
            }
            editorContentState = state
            context.runOnUiThread {
                callbacks.onEditorContentStateUpdated(state)
            }
        }

        @JavascriptInterface
        fun returnContent(html: String) {
            DebugUtil.logD("HTML -> $html")
        }

        @JavascriptInterface
        fun afterTextChanged() {
        }

        @JavascriptInterface
        fun updateAvailableStylesView(json: Array<String>) {
            DebugUtil.logD("STATE -> ${json.asList().toString()}")
        }

        @JavascriptInterface
        fun updateSelectedFontSize(fontSize: String, isFontSizeNeedToBeSet: Boolean) {
        }

        @JavascriptInterface
        fun updateSelectedColor(color: String, copiedFont: Boolean) {
            DebugUtil.logD("COLOR -> $color")
        }
    }

    /**
     * Returning false leaves console messages to WebChromeClient's default handling instead of
     * marking them consumed.
     */
    inner class CustomChromeClient : WebChromeClient() {

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            return false
        }
    }

    /**
     * Builds an editor page inline instead of loading the asset file: it pulls scripts and a
     * stylesheet from app assets, styles the vEditor div and places content between the div tags.
     */
    private fun loadHTML() {
        val htmlContent = StringBuilder()
                .append("<!DOCTYPE html>")
                .append("<html>").append("<head>")
                .append("<script src=\"file:///android_asset/jquery-3.4.1.min.js\"></script>")
                .append("<meta name=\"viewport\" content=\"minimum-scale=1.0,initial-scale=1.0,maximum-scale=1.0\">")
                .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">")
                .append("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/vtouch_editor_styles.css\">")
                .append("<style type=\"text/css\">")
                .append("[contenteditable=true]:empty:before{")
                .append("content: attr(placeholder);")
                .append("}")
                .append("#vEditor{")
                .append("-webkit-tap-highlight-color: rgba(0, 0, 0, 0.0);")
                .append("outline: 0px solid transparent;")
                .append("background-repeat: no-repeat;")
                .append("background-position: center;")
                .append("background-size: cover;")
                .append("padding: 16px;")
                .append("}")
                .append("</style>")
                .append("</head>")
                .append("<body>")
                .append("<div id=\"vEditor\" contenteditable=true onfocus=\"onFocusIn()\" onblur=\"onFocusOut()\" spellcheck=\"false\" autocomplete=\"on\" autocorrect=\"off\">")

        // Content is inserted as raw markup without escaping; null or empty leaves the div empty.
        if (!content.isNullOrEmpty()) {
            htmlContent.append(content)
        }

        // The function script is placed after the div, so the editable element already exists when
        // that script runs.
        htmlContent.append("</div>")
                .append("<script src=\"file:///android_asset/vtouch_editor_funs.js\"></script>")
                .append("</body>").append("</html>")

        val html = htmlContent.toString()
        loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
    }
}
