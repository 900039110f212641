/*
 * Shared static helpers for the chat SDK, with no state of their own. Conversion getters turn
 * loosely typed server values (Number, String, Boolean or null) into Java types, giving zero, null
 * or false on bad input. Session getters read DeviceConfig's preferences with a default for each
 * key. Query helpers read conversations, messages and articles through CursorUtility and close the
 * cursors they open, except getMessagesCursor, which hands its cursor to the caller. The rest act
 * on views, drawables and intents.
 */
package com.zoho.livechat.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.models.SalesIQArticleCategory;
import com.zoho.livechat.android.models.SalesIQArticleDepartments;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageMeta;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ChatActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat's shared helpers: values of the server's answers (Hashtable entries) as Java types,
 * the visitor's session kept in DeviceConfig's preferences, the stored conversations, messages
 * and articles, and small view helpers.
 */
public final class LiveChatUtil {
    /** Chat states (SalesIQChat.getStatus): 1 triggered, 2 waiting, 3 open, 4 ended, 5 ending soon, 6 missed. */
    private static final int STATUS_OPEN = 3;
    /**
     * Ended and missed are the two states that getOngoingChat leaves out.
     */
    private static final int STATUS_ENDED = 4;
    private static final int STATUS_MISSED = 6;
    /** Message type of the operator-is-typing row. */
    private static final int TYPE_TYPING = 10;
    /**
     * Thirteen to nineteen digits, each optionally followed by one space or dash, starting at a
     * word boundary. "4111 1111 1111 1111" and "4111-1111-1111-1111" match; a 12-digit run does
     * not.
     */
    private static final Pattern CARD_NUMBER = Pattern.compile("\\b(?:\\d[ -]?){13,19}\\b");

    private LiveChatUtil() {
    }

    // ---- values of the server's answers ----

    public static String getString(Object value) {
        // Null stays null; anything else takes its String.valueOf form, so 12 becomes "12" and
        // true becomes "true".
        return value == null ? null : String.valueOf(value);
    }

    public static int getInteger(Object value) {
        if (value == null) {
            return 0;
        }
        // Numbers are narrowed directly, so a Long beyond int range wraps as intValue does.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            // Text is parsed as a double and cast, so "12.9" gives 12, "-3.7" gives -3 and " 7 "
            // gives 7. Anything unparsable gives 0, as null does.
            return (int) Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long getLong(Object value) {
        if (value == null) {
            return 0L;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            // Same parse as getInteger, widened to long: "42.8" gives 42, and unparsable text
            // gives 0.
            return (long) Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static boolean getBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Only a Boolean, or the text "true" in any case after trimming, counts as true; "1",
        // "yes" and null give false.
        return value != null && "true".equalsIgnoreCase(String.valueOf(value).trim());
    }

    public static boolean isNumeric(String value) {
        // An optional minus, digits and an optional decimal part: "-12.5" and "7" pass, while
        // "+1", ".5" and "1." fail.
        return value != null && value.matches("-?\\d+(\\.\\d+)?");
    }

    /** The text without HTML escapes (&amp;amp; to &amp;, ...). */
    public static String unescapeHtml(String text) {
        if (text == null) {
            return null;
        }
        // fromHtml also drops tags, so "<b>a &amp; b</b>" gives "a & b".
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    public static String getDisplayFileSize(String bytes) {
        long size;
        try {
            // Null or non-numeric input makes parseLong throw and yields an empty string. Zero or
            // negative sizes show as "0 B".
            size = Long.parseLong(bytes);
        } catch (NumberFormatException e) {
            return "";
        }
        if (size <= 0) {
            return "0 B";
        }
        final String[] units = {"B", "KB", "MB", "GB"};
        // The unit is the whole number of powers of 1024 in the size, capped at GB. 1536 gives
        // group 1 and "1.5 KB", 1023 gives "1,023 B", and five terabytes are still shown in GB.
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /** A file's address as the image loader takes it. */
    public static String getFilePathForImageloader(File file) {
        return Uri.fromFile(file).toString();
    }

    // ---- credit card masking ----

    public static boolean creditCardMaskEnabled() {
        // Masking is on unless the preference has been stored as false.
        return prefs().getBoolean("creditcardmask", true);
    }

    public static boolean hasCreditCardNumberOccurence(String message) {
        // Uses find rather than matches, so a card number anywhere in the text counts.
        return message != null && CARD_NUMBER.matcher(message).find();
    }

    /** The message with each card number's digits but the last four replaced by X. */
    public static String getMaskedMessage(String message) {
        if (message == null) {
            return null;
        }
        Matcher matcher = CARD_NUMBER.matcher(message);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String number = matcher.group();
            StringBuilder masked = new StringBuilder();
            // The digits are counted first, so the loop knows which digits are the last four;
            // separators are copied as they are.
            int digits = number.replaceAll("\\D", "").length();
            int seen = 0;
            for (char c : number.toCharArray()) {
                if (Character.isDigit(c)) {
                    seen++;
                    // For "4111-1111-1111-1234" digits is 16, so the first 12 digits become X,
                    // giving "XXXX-XXXX-XXXX-1234".
                    masked.append(seen <= digits - 4 ? 'X' : c);
                } else {
                    masked.append(c);
                }
            }
            // quoteReplacement keeps the masked text literal, since appendReplacement would
            // otherwise read $ and backslash as group references.
            matcher.appendReplacement(out, Matcher.quoteReplacement(masked.toString()));
        }
        // Copies the text after the last match, so with no match the whole message comes back
        // unchanged.
        matcher.appendTail(out);
        return out.toString();
    }

    // ---- the visitor's session ----

    private static SharedPreferences prefs() {
        // Every session getter and setter below reads or writes this one preferences store.
        return DeviceConfig.getPreferences();
    }

    public static String getAppkey() {
        return prefs().getString("salesiq_appkey", null);
    }

    public static String getAccesskey() {
        return prefs().getString("salesiq_accesskey", null);
    }

    /** The portal's name on the chat server, given when the connection opened. */
    public static String getScreenName() {
        return prefs().getString("screenname", null);
    }

    /** The anonymous visitor id the server gave this device. */
    public static String getAnnonID() {
        return prefs().getString("annonid", null);
    }

    /** The name the visitor gave; with fallback false, null when none was given. */
    public static String getVisitorName(boolean fallback) {
        String name = prefs().getString("livechatname", null);
        // With fallback true this always returns getVisitorName(), placeholder included. With
        // fallback false, a missing or blank name gives null.
        return fallback || (name != null && !name.trim().isEmpty()) ? getVisitorName() : null;
    }

    public static String getVisitorName() {
        String name = prefs().getString("livechatname", null);
        if (name == null || name.trim().isEmpty()) {
            String id = getAnnonID();
            // The placeholder uses the last four characters of the visitor id, so id "abc12345"
            // gives "Visitor 2345". A missing id, or one of four characters or fewer, gives plain
            // "Visitor".
            return "Visitor" + (id != null && id.length() > 4 ? " " + id.substring(id.length() - 4) : "");
        }
        return name;
    }

    public static String getSID() {
        return prefs().getString("sid", null);
    }

    public static String getZLDT() {
        return prefs().getString("zldt", null);
    }

    public static String getAVUID() {
        return prefs().getString("avuid", null);
    }

    public static String getCVUID() {
        return prefs().getString("cvuid", null);
    }

    public static void setCVUID(String cvuid) {
        // apply writes in the background; getCVUID sees the new value at once from the in-memory
        // copy.
        prefs().edit().putString("cvuid", cvuid).apply();
    }

    public static String getConversationTitle() {
        return prefs().getString("conversation_title", null);
    }

    /** Whether the operators are online to chat (the embed's state). */
    public static boolean getEmbedStatus() {
        // True while no value is stored.
        return prefs().getBoolean("embedstatus", true);
    }

    public static boolean isEmbedAllowed() {
        return prefs().getBoolean("embedallowed", true);
    }

    public static boolean isHideEmbed() {
        return prefs().getBoolean("hideembed", false);
    }

    public static boolean isSupportedVersion() {
        // True on API level 16 (Jelly Bean) and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isConversationEnabled() {
        return prefs().getBoolean("enableconversation", true);
    }

    public static boolean isArticlesAllowed() {
        // Unlike conversations, which default to on, articles stay off until a stored flag turns
        // them on.
        return prefs().getBoolean("enablearticles", false);
    }

    public static boolean canShowArticleDepartments() {
        return prefs().getBoolean("articles_dept_visibility", true);
    }

    public static boolean canShowArticleCategories() {
        return prefs().getBoolean("articles_category_visibility", true);
    }

    public static boolean isFileSharingEnabled() {
        return prefs().getBoolean("filesharing", true);
    }

    public static boolean canShowOperatorImageInChat() {
        return prefs().getBoolean("component_operator_image", true);
    }

    public static boolean canShowRating() {
        return prefs().getBoolean("component_rating", true);
    }

    public static boolean canShowFeedback() {
        return prefs().getBoolean("component_feedback", true);
    }

    /** 0: no consent asked; otherwise how the chat asks the visitor to consent. */
    public static int getChatConsentConfig() {
        return prefs().getInt("chat_consent_config", 0);
    }

    public static String getChatConsentPolicyUrl() {
        return prefs().getString("chat_consent_policy_url", null);
    }

    public static void clearFeedbackAndRating() {
        // Removes both keys in one edit.
        prefs().edit().remove("feedback_chid").remove("rating_chid").apply();
    }

    public static void clearContinueChat(String chid) {
        // Does nothing when the chat is not stored; otherwise it clears the flag and writes the
        // row back.
        SalesIQChat chat = getChat(chid);
        if (chat != null) {
            chat.showContinueChat(false);
            CursorUtility.INSTANCE.syncConversation(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), chat);
        }
    }

    public static void setUnreadCountInPrefs() {
        // Adds one to the stored count, starting from 0 when none is stored.
        prefs().edit().putInt("unreadMessages", prefs().getInt("unreadMessages", 0) + 1).apply();
    }

    public static void clearUnreadCountInPrefs() {
        prefs().edit().putInt("unreadMessages", 0).apply();
    }

    /** Forgets which chat was open last. */
    public static void removeActiveChatPKID() {
        prefs().edit().remove("activechat_pkid").apply();
    }

    // ---- the countdown before an idle chat ends ----

    public static boolean hasEndChatTimer() {
        // True while an end time is stored, even one that has already passed.
        return prefs().contains("endchat_timer_end");
    }

    /** Seconds left before the chat ends by itself, 0 when none is counting. */
    public static long getEndChatTimerTimeRemaining() {
        long end = prefs().getLong("endchat_timer_end", 0L);
        // The end time is in milliseconds and integer division drops the remainder, so 2,500 ms
        // left gives 2 and a past end gives 0.
        return Math.max(0L, (end - System.currentTimeMillis()) / 1000L);
    }

    public static void removeTimerPreferences() {
        prefs().edit().remove("endchat_timer_end").apply();
    }

    // ---- stored conversations and messages ----

    public static SalesIQChat getChat(String chid) {
        // A null id returns null without a query.
        if (chid == null) {
            return null;
        }
        Cursor cursor = CursorUtility.INSTANCE.executeQuery(ZohoLDContract.ChatConversation.TABLE, null, "CHATID=?", new String[]{chid}, null, null, null, "1");
        try {
            return cursor.moveToFirst() ? new SalesIQChat(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** The latest chat that has not ended (triggered, waiting, open or ending). */
    public static SalesIQChat getOngoingChat() {
        // Leaves out ended and missed chats by status and takes one row, newest TIME first.
        Cursor cursor = CursorUtility.INSTANCE.executeQuery(ZohoLDContract.ChatConversation.TABLE, null, "STATUS<>? AND STATUS<>?", new String[]{String.valueOf(STATUS_ENDED), String.valueOf(STATUS_MISSED)}, null, null, "TIME DESC", "1");
        try {
            return cursor.moveToFirst() ? new SalesIQChat(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** The chat's messages, newest first when reversed (for a reversed list). */
    public static Cursor getMessagesCursor(String chid, boolean reverse) {
        // A null id is queried as "temp_chid". The caller owns the returned cursor and must close
        // it.
        return CursorUtility.INSTANCE.executeQuery(ZohoLDContract.ChatMessage.TABLE, null, "CHATID=?", new String[]{chid == null ? "temp_chid" : chid}, null, null, reverse ? "STIME DESC" : "STIME ASC", null);
    }

    private static SalesIQMessage firstMessage(String selection, String[] args, String order) {
        // Limit 1 with the given order, so getLastMessage and the three after it read only the
        // newest or oldest match.
        Cursor cursor = CursorUtility.INSTANCE.executeQuery(ZohoLDContract.ChatMessage.TABLE, null, selection, args, null, null, order, "1");
        try {
            return cursor.moveToFirst() ? new SalesIQMessage(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public static SalesIQMessage getLastMessage(String chid) {
        return firstMessage("CHATID=?", new String[]{chid}, "STIME DESC");
    }

    /** The visitor's first message (the question) of the chat. */
    public static SalesIQMessage getQuestionMessage(String chid) {
        // The visitor's messages are those whose sender is the stored visitor id.
        return firstMessage("CHATID=? AND SENDER=?", new String[]{chid, String.valueOf(getAnnonID())}, "STIME ASC");
    }

    public static SalesIQMessage getLastOperatorMessage(String chid) {
        // Leaves out both the visitor's own messages and bot messages.
        return firstMessage("CHATID=? AND SENDER<>? AND IS_BOT=0", new String[]{chid, String.valueOf(getAnnonID())}, "STIME DESC");
    }

    public static SalesIQMessage getLastBotSender(String chid) {
        return firstMessage("CHATID=? AND IS_BOT=1", new String[]{chid}, "STIME DESC");
    }

    /** Shows that the operator (or bot) is typing: a row that deleteTypingMessage removes. */
    public static void addTypingMessage(String chid, long time, String sender, SalesIQMessageMeta meta) {
        // The message id is "typing_" plus the chat id, so a chat has one such id. Its type is
        // TYPE_TYPING, which deleteTypingMessage matches.
        SalesIQMessage typing = new SalesIQMessage(chid, sender, sender, "typing_" + chid, time, time, TYPE_TYPING, null, ZohoLDContract.MSGSTATUS.DELIVERED.value(), true, null, null, meta);
        CursorUtility.INSTANCE.syncMessage(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), typing);
    }

    public static void deleteTypingMessage(String chid) {
        // Deletes by chat and type, so every typing row of the chat goes, whoever the sender.
        CursorUtility.INSTANCE.delete(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), ZohoLDContract.ChatMessage.contenturi, "CHATID=? AND TYPE=?", new String[]{chid, String.valueOf(TYPE_TYPING)});
    }

    // ---- stored articles ----

    private static ArrayList<SalesIQArticle> articles(String selection, String[] args, String order, String limit) {
        ArrayList<SalesIQArticle> list = new ArrayList<>();
        // A null limit returns all matching rows.
        Cursor cursor = CursorUtility.INSTANCE.executeQuery(ZohoLDContract.Articles.TABLE, null, selection, args, null, null, order, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(new SalesIQArticle(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static ArrayList<SalesIQArticle> getArticles(String deptId, String categoryId) {
        // A category narrows further than a department and is checked first; with neither, all
        // stored articles come back. Each list is sorted most viewed first.
        if (categoryId != null) {
            return articles("DEPT_ID=? AND CATEGORY_ID=?", new String[]{String.valueOf(deptId), categoryId}, "VISITORS_VIEWED DESC", null);
        }
        if (deptId != null) {
            return articles("DEPT_ID=?", new String[]{deptId}, "VISITORS_VIEWED DESC", null);
        }
        return articles(null, null, "VISITORS_VIEWED DESC", null);
    }

    public static ArrayList<SalesIQArticle> getRecentSearchArticles() {
        // At most five, only articles that have been searched, latest search first.
        return articles("LAST_SEARCH_TIME>0", null, "LAST_SEARCH_TIME DESC", "5");
    }

    public static ArrayList<SalesIQArticle> getRecentViewedArticles() {
        return articles("LAST_VIEWED_TIME>0", null, "LAST_VIEWED_TIME DESC", "5");
    }

    public static ArrayList<SalesIQArticleCategory> getArticleCategory(String deptId) {
        ArrayList<SalesIQArticleCategory> list = new ArrayList<>();
        String selection = deptId == null ? null : "DEPT_ID=?";
        String[] args = deptId == null ? null : new String[]{deptId};
        // Grouped by CATEGORY_ID with a count per group; the reads below follow the projection's
        // order of id, name and count.
        Cursor cursor = CursorUtility.INSTANCE.executeQuery(ZohoLDContract.Articles.TABLE, new String[]{"CATEGORY_ID", "CATEGORY_NAME", "COUNT(*) AS COUNT"}, selection, args, "CATEGORY_ID", null, "CATEGORY_NAME ASC", null);
        try {
            while (cursor.moveToNext()) {
                list.add(new SalesIQArticleCategory(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static ArrayList<SalesIQArticleDepartments> getArticleDepartments() {
        ArrayList<SalesIQArticleDepartments> list = new ArrayList<>();
        Cursor cursor = CursorUtility.INSTANCE.executeQuery(ZohoLDContract.ArticleDepts.TABLE, null, null, null, null, null, "DEPT_NAME ASC", null);
        try {
            while (cursor.moveToNext()) {
                list.add(new SalesIQArticleDepartments(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** When the department's newest stored article changed, 0 when none is stored. */
    public static long getArticlesModifiedTime(String deptId) {
        // A null department takes the newest time across all stored articles.
        Cursor cursor = CursorUtility.INSTANCE.executeQuery(ZohoLDContract.Articles.TABLE, new String[]{"MAX(MTIME)"}, deptId == null ? null : "DEPT_ID=?", deptId == null ? null : new String[]{deptId}, null, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }

    private static String syncValue(String deptId, String column) {
        // Reads one value from the department's sync row, or null when the department has no row.
        Cursor cursor = CursorUtility.INSTANCE.executeQuery(ZohoLDContract.ArticlesSync.TABLE, new String[]{column}, "DEPT_ID=?", new String[]{String.valueOf(deptId)}, null, null, null, "1");
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static String getArticlesLastSyncTime(String deptId) {
        return syncValue(deptId, "LAST_SYNC_TIME");
    }

    public static String getArticlesClientCrc(String deptId) {
        return syncValue(deptId, "CLIENT_CRC");
    }

    // ---- screens and views ----

    public static boolean isActivityLive(Activity activity) {
        // False for a null, finishing or destroyed activity, so callers can skip UI work on a dead
        // screen.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Opens the chat screen. */
    public static void openChat(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, ChatActivity.class));
        }
    }

    public static void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Started from the application context, which is not an activity, so the intent needs a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZohoLiveChat.getApplicationManager().getApplication().startActivity(intent);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A copy of the drawable in the colour. */
    public static Drawable changeDrawableColor(Context context, int drawableRes, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        // mutate gives this drawable its own state, so the filter does not tint other users of the
        // same resource.
        drawable = drawable.mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    public static void applyColorToDrawable(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /** The platform's touch feedback as the view's background. */
    public static void applySelectableItemBackground(View view) {
        TypedArray array = view.getContext().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        try {
            view.setBackground(array.getDrawable(0));
        } finally {
            // The TypedArray must be recycled after it is read.
            array.recycle();
        }
    }

    /** The chat's medium font on the toolbar's title. */
    public static void applyFontForToolbarTitle(Toolbar toolbar) {
        Typeface font = DeviceConfig.getMediumFont();
        // Every TextView directly inside the toolbar gets the font, the title included.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(font);
            }
        }
    }

    public static void setEditTextBackgroundColor(EditText editText, int color) {
        if (editText.getBackground() != null) {
            // Mutated first, so only this field's background takes the colour.
            editText.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
