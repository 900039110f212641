/*
 * Hosts an HTML editor page from the app's assets in a WebView and drives it by running JavaScript
 * calls. Setters and XML attributes only store fields; setThreadContent stores the content and
 * reloads the page, and when loading ends the WebViewClient pushes every stored setting and the
 * content into the script in a fixed order. The script calls back through the object registered as
 * "deskSDK", whose methods forward to the edit listener or page-finished listener, with reply
 * content first rewritten to replace mention tags. Settings changed after the page has loaded take
 * effect only on the next setThreadContent.
 */
package com.zoho.desk.richtexteditorjava;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * This class is used for format the html string and displays them in the form of paragraphs and images.
 * 
 *
 */
@SuppressWarnings("unused")
public class ZDRichTextEditor extends WebView {
    /**
     * Also given to WebSettings as the default text encoding.
     */
    static String UTF = "UTF-8";

    /**
     * Read only in onPageFinished, so a new value reaches the page only after setThreadContent
     * reloads it.
     */
    private String htmlContent = "";
    private boolean isNightModeEnabled = false;
    private boolean isEditable = false;
    private boolean isHtml = false;
    private String baseURL = "";
    private String externalCSS = "";
    private boolean skipCSSOverwrite = false;
    private boolean clipboardDisabled = false;
    private ActionMode actionMode = null;
    /**
     * -1 is the "not set" value for both colors; init, onPageFinished and the native background
     * all skip a color left at -1.
     */
    private int bgColor = -1;
    private int txtColor = -1;
    private boolean overrideWebStyle = false;
    /**
     * A no-op default, so script callbacks arriving before setOnEditListener is called still have
     * a target.
     */
    private ZDEditorUtils.EditorListener onEditListener = new ZDEditorUtils.EditorListener() {
        @Override
        public void atMentioned(String name) {

        }

        @Override
        public void onContentChanged(String content) {

        }

        @Override
        public void onEnterKey() {

        }

        @Override
        public void reply(String content, boolean isHTML) {

        }

        @Override
        public void editDraft(String content){

        }
        @Override
        public void saveDraft(String tempContent)
        {

        }
        @Override
        public void validateThreadContent(String content)
        {

        }
    };
    private String hint = "";
    private ZDEditorUtils.OnPageFinishedListener onPageFinishedListener = new ZDEditorUtils.OnPageFinishedListener(){
        @Override
        public void onPageFinished() {

        }
    };
    /**
     * Runs init with no attributes, so every field keeps its declared default.
     */
    public ZDRichTextEditor(Context context) {
        super(context);
        init(null);
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init(attrs);
    }

    /**
     * The mention fields are pasted into the call text as they stand, without quotes.
     */
    private void addMentionedAgent(ZDEditorUtils.ZDMentionedName mention){
        loadScript("javascript:setMentionedAgent("+mention.name+", "+mention.zuid+")");
    }

    private void addMentionedTeam(ZDEditorUtils.ZDMentionedName team){
        loadScript("javascript:setMentionedTeam("+team.id+","+team.name+")");
    }

    /**
     * Only stored; the stylesheet is picked at the next page finish.
     */
    public void enableNightMode(boolean enable){
        this.isNightModeEnabled = enable;
    }

    public void setClipboardDisabled(boolean disabled) {
        this.clipboardDisabled = disabled;
    }

    /**
     * XML attributes are read only when present; getString returns null for a missing hint or
     * baseURL, which later empty checks and JSONObject.quote receive as is.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.ZDRichTextEditor);
            isNightModeEnabled = attr.getBoolean(R.styleable.ZDRichTextEditor_nightMode, false);
            isEditable = attr.getBoolean(R.styleable.ZDRichTextEditor_isEditable, false);
            hint = attr.getString(R.styleable.ZDRichTextEditor_hint);
            baseURL = attr.getString(R.styleable.ZDRichTextEditor_baseURL);
            bgColor = attr.getColor(R.styleable.ZDRichTextEditor_bgColor, -1);
            txtColor = attr.getColor(R.styleable.ZDRichTextEditor_txtColor, -1);
            overrideWebStyle = attr.getBoolean(R.styleable.ZDRichTextEditor_overrideWebviewStyle, false);
            // TypedArray instances are pooled, so it must be recycled once the values are copied
            // out.
            attr.recycle();
        }
        if(bgColor != -1)
            setBackgroundColor(bgColor);
        // All later setup depends on this client, because its onPageFinished is what sends the
        // stored settings into the page.
        setWebViewClient(new TicketThreadWebViewClient());
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName(UTF);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // The script reaches the inner-class methods marked @JavascriptInterface under the name
        // deskSDK; WebView calls them on a background thread, not the UI thread.
        addJavascriptInterface(new TicketThreadJSInterface(), "deskSDK");
    }

    /**
     * Sets HTML text to display in this WebView. and make it editable.
     *
     * @param htmlContent formatted html string.
     * @param isHTML      returns true if the text is formatted.
     */
    public void setThreadContent(String htmlContent, boolean isHTML) {
        // The content is not sent here; it is held until onPageFinished appends it to the freshly
        // loaded page.
        this.htmlContent = htmlContent;
        this.isHtml = isHTML;
        // Every call reloads the asset page, so anything typed in the previous page is dropped.
        loadUrl("file:///android_asset/editor.html");
    }

    public void setOnEditListener(final ZDEditorUtils.EditorListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    /**
     * Callbacks from the editor's JavaScript.
     *
     */
    public class TicketThreadJSInterface {
        @JavascriptInterface
        public void contentLoaded(){
            onPageFinishedListener.onPageFinished();
        }
        @JavascriptInterface
        public void showOrHideClick() {

        }

        @JavascriptInterface
        public void atMention(String mentionedName){
            // Like the other forwards here, this runs on the WebView's JavaScript thread, so the
            // listener must not touch views directly.
            onEditListener.atMentioned(mentionedName);
        }

        @JavascriptInterface
        public void onEnterKey(){
            onEditListener.onEnterKey();
        }

        @JavascriptInterface
        public void onContentChanged(String htmlContent){
            onEditListener.onContentChanged(htmlContent);
        }

        @JavascriptInterface
        public void reply(String htmlContent, boolean isHTML){
            // Mention tags are turned into zsu[...]zsu tokens before the listener sees the reply.
            onEditListener.reply(parseAtMentions(htmlContent), isHTML);
        }

        /**
         * Empty bodies, so the script's editDraft, saveDraft and validateThreadContent calls never
         * reach the listener.
         */
        @JavascriptInterface
        public void editDraft(String htmlContent){
        }

        @JavascriptInterface
        public void saveDraft(String htmlContent){
        }

        @JavascriptInterface
        public void validateThreadContent(String htmlContent){
        }

        @JavascriptInterface
        public void finishedRendering(){
        }
    }

    /**
     * Fires when a page loading is finished in webview .
     *
     */
    public class TicketThreadWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The order of the scripts below matters: mode and styles are set before appendText,
            // and editability and hint after it.
            super.onPageFinished(view, url);

            loadScript("javascript:setIsHtml(" + isHtml + ")");

            // Night mode always loads editor.css; otherwise editor_white.css loads unless
            // skipCSSOverwrite was set, in which case no built-in sheet is loaded.
            if (isNightModeEnabled) {
                loadScript("javascript:css('editor.css')");
            } else {
                if(!skipCSSOverwrite)
                    loadScript("javascript:css('editor_white.css')");
            }

            if(!TextUtils.isEmpty(baseURL))
                loadScript("javascript:baseURL('" + baseURL + "')");

            // Sent after the built-in sheet, so it is applied later.
            if(!TextUtils.isEmpty(externalCSS))
                loadScript("javascript:css('" + externalCSS + "')");

            if(!isHtml)
                loadScript("javascript:makePlainText()");

            // Colors reach the page only when overrideWebStyle is on; the native background from
            // init is set regardless.
            if(overrideWebStyle) {
                // convertColorToHex prints eight hex digits and drops the alpha pair, e.g.
                // 0xFF336699 gives "ff336699" and then "#336699".
                if (bgColor != -1)
                    loadScript("javascript:updateBgColor('"+ZDEditorUtils.convertColorToHex(bgColor)+"')");
                if (txtColor != -1)
                    loadScript("javascript:updateTxtColor('"+ZDEditorUtils.convertColorToHex(txtColor)+"')");
            }

            // Builds javascript:appendText("...",true); JSONObject.quote escapes quotes,
            // backslashes and line breaks so the HTML becomes one valid JS string literal.
            loadScript(jsFunctionBuilder("appendText", JSONObject.quote(htmlContent), isHtml));

            loadScript("javascript:contentEditable(" + isEditable + ")");

            loadScript("javascript:editorType(" + JSONObject.quote(hint) + ")");
        }

        /**
         * Every navigation the page attempts is sent to an outside ACTION_VIEW activity, and
         * returning true keeps the WebView on the editor page.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector makes Android resolve the target from the URL
                // alone.
                intent.setComponent(null);
                intent.setSelector(null);
                // Failures such as no activity for the URL are swallowed, so the tap simply does
                // nothing.
                getContext().startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }

        private String getDomain(String url) {
            try {
                URL aURL = new URL(url);
                return aURL.getProtocol() + "://" + aURL.getHost();
            } catch (Exception e) {
                return null;
            }
        }
    }

    private void loadScript(String script){
        // The null callback discards the script's return value; evaluateJavascript has to be
        // called on the UI thread.
        evaluateJavascript(script, null);
    }

    /**
     * The first argument is the function name and the rest are joined with commas as toString
     * values, e.g. ("f", 1, true) gives javascript:f(1,true); nothing is quoted, so callers quote
     * strings.
     */
    private String jsFunctionBuilder(Object... args){
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        builder.append(args[0]);
        builder.append("(");
        String delimiter = "";
        for(int i = 1; i < args.length; i++){
            builder.append(delimiter);
            builder.append(args[i]);
            delimiter = ",";
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     *Skips loading the default light stylesheet when night mode is off
     *@param skipCSSOverwrite View as per the webviews css
     */
    public void skipCSSOverwrite(boolean skipCSSOverwrite){
        this.skipCSSOverwrite = skipCSSOverwrite;
    }

    /**
     *Asks the editor script for its current content
     */
    public void getHtmlContent(){
        // Nothing is returned here; content comes back only if the script calls one of the deskSDK
        // methods.
        loadScript("javascript:getHtmlContent("+isHtml+")");
    }

    /**
     * CSS Stylesheet to apply for the html content. (Optional value)
     *
     *@param externalCSS stylesheet passed to the editor's css()
     */
    public void setExternalCSS(String externalCSS){
        this.externalCSS = externalCSS;
    }

    /**
     * The placeholder text which will be shown if the editable content is empty. (Optional value)
     *
     *@param hint - string consists of text for placeholder
     */
    public void setHint(String hint){
        this.hint = hint;
    }

    /**
     * When the html content as well as RTE images have relative source URLs, baseURL can be used to specify the source URL for the RTE. (Optional value)
     *
     *@param baseURL - string specifies the URL for the source folder of the resources being pointed by the relative source URLs
     */
    public void setBaseURL(String baseURL){
        this.baseURL = baseURL;
    }

    /**
     * function helps to set the background color of the webview.
     *@param bgColor - background color of the webview.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * function helps to set the text color of the webview.
     *
     *@param txtColor - text color of the webview.
     */
    public void setTxtColor(int txtColor) {
        this.txtColor = txtColor;
    }

    /**
     * Whether the content can be edited
     *
     *@param isEditable - true if editable.
     */
    public void setEditable(boolean isEditable){
        this.isEditable = isEditable;
    }

    /**
     * To focus on the webviews content
     */
    public void setFocusToContent(){loadScript("javascript:setFocusToContent()");}

    /**
     * To Override the Web Styles
     *
     *@param overrideWebStyles - true to apply the background and text colors to the page.
     */
    public void overrideWebViewStyle(boolean overrideWebStyles){
        overrideWebStyle = overrideWebStyles;
    }

    /**
     * Sets the listener called once the editor content has loaded.
     */
    public void setOnPagefinishedListener(ZDEditorUtils.OnPageFinishedListener onPageFinishedListener){
        this.onPageFinishedListener = onPageFinishedListener;
    }

    private String parseAtMentions(String htmlContent){
        // Non-greedy, so each <desk ... </desk> pair matches separately; group 2 holds everything
        // between, attributes, the closing '>' and the inner text included.
        String atMentionRegex = "(<desk)(.*?)(</desk>)";
        Pattern pattern = Pattern.compile(atMentionRegex);
        Matcher matcher = pattern.matcher(htmlContent);
        // The matcher keeps scanning the original string even though htmlContent is reassigned
        // below, so replacements never disturb the search.
        while(matcher.find()){
            String s = matcher.group(2);
            // Splitting on double quotes puts outside-quote and inside-quote text in alternating
            // segments; a segment exactly equal to a key takes the next segment, trimmed, as its
            // value.
            String[] attrs = s.split("\"");
            String type = "", id = "", name = "";
            for(int i = 0; i < attrs.length; i++){
                switch (attrs[i]){
                    case "id-attr":
                        id = attrs[i+1].trim();
                        break;
                    case "name-attr":
                        name = attrs[i+1].trim();
                        break;
                    case "type-attr":
                        type = attrs[i+1].trim();
                        break;
                    default:
                        break;
                }
            }
            String part = "";
            if("agent".equals(type)){
                part = "<desk"+s+"</desk>";
                // String.replace swaps every identical tag, e.g. an agent tag with id 7 becomes
                // zsu[@user:7]zsu.
                htmlContent = htmlContent.replace(part, "zsu[@user:"+id+"]zsu");
            }
            else if("team".equals(type)){
                part = "<desk"+s+"</desk>";
                // Team tokens carry id and name, e.g. id 5 and name Ann give zsu[@team:5_Ann]zsu;
                // tags of any other type stay unchanged.
                htmlContent = htmlContent.replace(part, "zsu[@team:"+id+"_"+name+"]zsu");
            }
        }
        return htmlContent;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode.Callback mActionModeCallback = callback;

        // With the clipboard disabled, the caller's callback is dropped for one that adds no menu
        // items.
        if(clipboardDisabled) {
            mActionModeCallback = new WebViewActionModeCallback();
        }

        // Kept so the callback can clear it when the mode ends.
        actionMode = super.startActionMode(mActionModeCallback, type);
        return actionMode;
    }

    public class WebViewActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning true lets the mode start even though the menu stays empty.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            //Stop the editable when selecting a portion of text
            ZDRichTextEditor.this.clearFocus();
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // false reports the item as not handled by this callback.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
        }
    }
}
