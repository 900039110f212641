package com.zoho.deskportalsdk.android.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.activity.DeskNavigationActivity;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskDepartment;
import com.zoho.deskportalsdk.android.model.DeskLocalAttachment;
import com.zoho.deskportalsdk.android.network.DeskNewTicketData;
import com.zoho.livechat.android.ZohoLiveChat;

import android.app.Application;
import com.zoho.deskportalsdk.android.model.PreFillTicketFiled;
import com.zoho.deskportalsdk.android.network.DeskTicketFieldResponse;
import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The portal's shared helpers: the host app's configuration (which modules show, language, logs
 * file, theme), dates as the server sends them, sizes, colours, web views, and opening the
 * portal's screens.
 */
public class DeskUtil {
    private static final String TAG = "DeskPortalSDK";
    /** Server times, e.g. 2024-05-20T10:15:30.000Z (UTC). */
    private static final String SERVER_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private static DeskUtil instance;

    private final Context applicationContext;
    private final HashMap<String, Object> configurations = new HashMap<>();
    private boolean accountsUserSet;
    private boolean clipboardDisabled;
    private int currentTheme;

    private DeskUtil(Context context) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DeskUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DeskUtil(context);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    // ---- the new-ticket form: prefilled values and field checks ----

    /** The values the host app prefilled for the ticket form, by department id. */
    public HashMap<Long, List<PreFillTicketFiled>> getPreFillTicketFieldsList() {
        return ZohoDeskPortalSDK.getInstance((Application) applicationContext).getPreFillTicketFieldsList();
    }

    /**
     * Keeps, in the department's prefill list, only the values for fields that the department's
     * form has (matched by api name); values for unknown fields are dropped with a log line.
     */
    public void validateAndAddToPreFill(List<DeskTicketFieldResponse> fields, List<PreFillTicketFiled> preFillList, long departmentId) {
        if (fields == null || preFillList == null) {
            return;
        }
        List<PreFillTicketFiled> valid = new ArrayList<>();
        for (PreFillTicketFiled preFill : preFillList) {
            boolean known = false;
            for (DeskTicketFieldResponse field : fields) {
                if (field.getApiName() != null && field.getApiName().equals(preFill.getFieldApiName())) {
                    known = true;
                    break;
                }
            }
            if (known) {
                valid.add(preFill);
            } else {
                checkAndLogMessage("Prefill value for an unknown ticket field: " + preFill.getFieldApiName());
            }
        }
        getPreFillTicketFieldsList().put(departmentId, valid);
    }

    /** A date and time as the form writes it: "dd-MM-yyyy hh:mm a" (12-hour) or "dd-MM-yyyy HH:mm". */
    public boolean isValidDateTime(String value, boolean is12Hour) {
        return parses(value, is12Hour ? "dd-MM-yyyy hh:mm a" : "dd-MM-yyyy HH:mm")
                || parses(value, is12Hour ? "dd-MM-yyyy HH:mm" : "dd-MM-yyyy hh:mm a");
    }

    /** A date as the form writes it: "dd-MM-yyyy". */
    public boolean isValidDate(String value) {
        return parses(value, "dd-MM-yyyy");
    }

    private static boolean parses(String value, String pattern) {
        if (value == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(value.trim()) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * A decimal number with at most maxLength digits in all and at most decimalPlaces digits after
     * the point (either limit may be missing).
     */
    public boolean isValidDecimal(String value, Integer maxLength, Integer decimalPlaces) {
        if (value == null || !value.trim().matches("-?\\d*(\\.\\d+)?") || value.trim().matches("-?")) {
            return false;
        }
        String digits = value.trim().replace("-", "");
        int point = digits.indexOf('.');
        int fraction = point < 0 ? 0 : digits.length() - point - 1;
        int total = digits.replace(".", "").length();
        return (maxLength == null || total <= maxLength) && (decimalPlaces == null || fraction <= decimalPlaces);
    }

    /** A percentage: a number from 0 to 100. */
    public boolean isValidPercent(String value) {
        try {
            double percent = Double.parseDouble(value.trim());
            return percent >= 0 && percent <= 100;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    // ---- configuration given by the host app (DeskConfig.toMap) ----

    public void setDeskConfigurations(HashMap configurations) {
        this.configurations.clear();
        if (configurations != null) {
            for (Object key : configurations.keySet()) {
                this.configurations.put(String.valueOf(key), configurations.get(key));
            }
        }
    }

    private boolean configFlag(String key) {
        Object value = configurations.get(key);
        // A flag that the configuration leaves out stays on, as DeskConfig.Builder's defaults.
        return value == null || Boolean.parseBoolean(String.valueOf(value));
    }

    public boolean isShowKB() {
        return configFlag("showKB");
    }

    public boolean isShowCommunity() {
        return configFlag("showCommunity");
    }

    public boolean isShowMyTickets() {
        return configFlag("showMyTickets");
    }

    public boolean isShowCreateTicket() {
        return configFlag("showCreateTicket");
    }

    public boolean showNavDrawer() {
        return configFlag("showNavDrawer");
    }

    /** Live chat shows unless the configuration's extras turn "showLiveChat" off. */
    public boolean isChatAllowed() {
        return configFlag("showLiveChat");
    }

    public String getLogsFilepath() {
        Object path = configurations.get("logsFilePath");
        return path == null ? null : path.toString();
    }

    /** The configured language, else the device's. */
    public Locale getLocale() {
        Object lang = configurations.get("language");
        if (lang == null || TextUtils.isEmpty(lang.toString())) {
            return Locale.getDefault();
        }
        return Locale.forLanguageTag(lang.toString().replace('_', '-'));
    }

    public boolean isAccountsUserSet() {
        return accountsUserSet;
    }

    public void isAccountsUserSet(boolean accountsUserSet) {
        this.accountsUserSet = accountsUserSet;
    }

    public void setClipboardDisabled(boolean clipboardDisabled) {
        this.clipboardDisabled = clipboardDisabled;
    }

    public boolean isClipboardDisabled() {
        return clipboardDisabled;
    }

    public void setCurrentTheme(int themeResourceId) {
        this.currentTheme = themeResourceId;
    }

    /** Applies the theme the host app chose, if any. */
    public void checkAndSetTheme(Activity activity) {
        if (currentTheme != 0) {
            activity.setTheme(currentTheme);
        }
    }

    /** The live chat offers the portal's departments by name. */
    public void setDepartmentsToLiveChat(List<DeskDepartment> departments) {
        if (departments == null) {
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (DeskDepartment department : departments) {
            names.add(department.getName());
        }
        ZohoLiveChat.Chat.setDepartments(names);
    }

    // ---- logs ----

    public static void checkAndLogMessage(String message) {
        if (ZohoDeskPortalSDK.Logger.isLogsEnabled()) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    // ---- network and request headers ----

    public static boolean isConnectedToNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The portal's address, sent as the referer of every request. */
    public static String getReferer() {
        String domain = ZohoDeskPortalSDK.getDomain();
        return domain == null ? "" : domain;
    }

    public static String getUserAgentToSend() {
        return "DeskPortalSDK/Android " + Build.VERSION.RELEASE + " (" + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    /** Device, OS and app language, sent with a new ticket. */
    public String getDeviceDetails() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ", " + getLocale().toLanguageTag();
    }

    // ---- tickets and attachments ----

    /** The fields of a ticket made through the SDK's API, as the ticket request's JSON body. */
    public static HashMap<String, Object> convertTicketFieldsToJson(DeskNewTicketData ticketData, boolean isGuest) {
        HashMap<String, Object> json = new HashMap<>();
        json.put("departmentId", String.valueOf(ticketData.getDepartmentId()));
        json.put("subject", ticketData.getSubject());
        if (!TextUtils.isEmpty(ticketData.getDescription())) {
            json.put("description", ticketData.getDescription());
        }
        if (!TextUtils.isEmpty(ticketData.getEmail())) {
            json.put("email", ticketData.getEmail());
        }
        if (isGuest && !TextUtils.isEmpty(ticketData.getContactName())) {
            json.put("contactName", ticketData.getContactName());
        }
        return json;
    }

    /** The uploaded attachments, in the order of their keys. */
    public List<DeskAttachment> getAttachmentsListToSend(Map<Integer, DeskAttachment> attachments) {
        ArrayList<DeskAttachment> list = new ArrayList<>();
        if (attachments != null) {
            ArrayList<Integer> keys = new ArrayList<>(attachments.keySet());
            java.util.Collections.sort(keys);
            for (Integer key : keys) {
                list.add(attachments.get(key));
            }
        }
        return list;
    }

    /** The photo the camera wrote to this file URI, as an attachment to upload. */
    public DeskLocalAttachment getFileDataFrmFileCam(Uri uri) {
        DeskLocalAttachment attachment = new DeskLocalAttachment();
        attachment.setDataUri(uri);
        File file = new File(uri.getPath());
        attachment.setName(file.getName());
        attachment.setSize(file.length());
        attachment.setMimeType(getMimeType(file.getName()));
        return attachment;
    }

    public static String getMimeType(String fileName) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(fileName));
        if (TextUtils.isEmpty(extension) && fileName != null && fileName.lastIndexOf('.') >= 0) {
            extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        }
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }

    /** A readable path for the URI: the file's own for file URIs, else a copy in the cache. */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = "attachment";
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    String displayName = new File(cursor.getString(0)).getName();
                    if (!displayName.isEmpty() && !displayName.equals(".") && !displayName.equals("..")) {
                        name = displayName;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        File copy = new File(context.getCacheDir(), name);
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri);
             java.io.OutputStream out = new java.io.FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (java.io.IOException e) {
            checkAndLogMessage(e.getMessage());
            return null;
        }
        return copy.getAbsolutePath();
    }

    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    public static String readableFileSize(String size) {
        try {
            return readableFileSize(Long.parseLong(size));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** Icon of a file, by its extension. */
    public static int getAttachmentResource(String fileName) {
        String type = getMimeType(fileName);
        if (type == null) {
            return R.drawable.ic_desk_file_other;
        }
        if (type.startsWith("image/")) {
            return R.drawable.ic_desk_file_image;
        }
        if (type.equals("application/pdf")) {
            return R.drawable.ic_desk_file_pdf;
        }
        if (type.startsWith("text/") || type.contains("word") || type.contains("document")) {
            return R.drawable.ic_desk_file_doc;
        }
        return R.drawable.ic_desk_file_other;
    }

    /** Icon of a ticket's channel, or -1 for a channel without one. */
    public static int getChannelImgSrc(String channel) {
        if (channel == null) {
            return -1;
        }
        switch (channel.toUpperCase(Locale.ROOT)) {
            case "EMAIL":
                return R.drawable.ic_desk_channel_email;
            case "WEB":
                return R.drawable.ic_desk_channel_web;
            case "PHONE":
                return R.drawable.ic_desk_channel_phone;
            case "CHAT":
                return R.drawable.ic_desk_channel_chat;
            default:
                return -1;
        }
    }

    // ---- dates ----

    /** Milliseconds of a server time, 0 when it cannot be read. */
    public static long convertTimeToLong(String serverTime) {
        if (TextUtils.isEmpty(serverTime)) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat(SERVER_TIME_FORMAT, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = format.parse(serverTime);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public long getDisplayTime(String serverTime) {
        return convertTimeToLong(serverTime);
    }

    /** e.g. "May 20, 2024 10:15 AM" in the portal's language. */
    public String getFullDisplayDate(long time) {
        return new SimpleDateFormat("MMM dd, yyyy hh:mm a", getLocale()).format(new Date(time));
    }

    /** "5 minutes ago"; with abbreviate, the short form ("5 min. ago"). */
    public String calculateTimeElapsed(Context context, long time, boolean abbreviate) {
        int flags = abbreviate ? DateUtils.FORMAT_ABBREV_RELATIVE : 0;
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, flags).toString();
    }

    // ---- colours and views ----

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static boolean isDarkTheme(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The theme's colour for the attribute, else the given colour resource. */
    public static int getThemeColor(Context context, int attr, int defaultColorRes) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, context.getResources().getColor(defaultColorRes));
        } finally {
            array.recycle();
        }
    }

    public static int getThemedColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if (value.resourceId != 0) {
            return context.getResources().getColor(value.resourceId);
        }
        return value.data;
    }

    /** Background colour of a topic's status label. */
    public String getStatusBG() {
        return isDarkTheme(applicationContext) ? "#3A3A3A" : "#EFEFEF";
    }

    /** Colours of the letter avatars, by first letter. */
    public static HashMap<String, String> getColorMap() {
        String[] colors = {"#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3", "#03A9F4",
                "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFC107"};
        HashMap<String, String> map = new HashMap<>();
        for (char c = 'A'; c <= 'Z'; c++) {
            String color = colors[(c - 'A') % colors.length];
            map.put(String.valueOf(c), color);
            map.put(String.valueOf(Character.toLowerCase(c)), color);
        }
        return map;
    }

    /** Until a picture loads: the first letter of the name on a coloured circle. */
    public static void showLogoText(String name, ImageView imageView, TextView logoText) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String letter = name.substring(0, 1).toUpperCase(Locale.getDefault());
        String color = getColorMap().get(letter);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color != null ? Color.parseColor(color) : Color.GRAY);
        logoText.setBackground(background);
        logoText.setText(letter);
        logoText.setVisibility(View.VISIBLE);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    /** Whether the "powered by" line shows; no setting of the SDK hides it. */
    public static boolean showPoweredBy() {
        return true;
    }

    /** A web view that shows the portal's HTML content. */
    public static void setWebViewProps(Context context, WebView webView, String baseUrl) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(false);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setTag(baseUrl);
    }

    // ---- opening the portal's screens ----

    /** Opens the portal on a module: 0 help centre, 1 community, 3 my tickets. */
    public static void openDeskNavigation(Activity activity, int moduleToBeOpened) {
        openDeskNavigation(activity, moduleToBeOpened, null);
    }

    public static void openDeskNavigation(Activity activity, int moduleToBeOpened, HashMap screenSpecificConfig) {
        Intent intent = new Intent(activity, DeskNavigationActivity.class);
        intent.putExtra("moduleToBeOpened", moduleToBeOpened);
        if (screenSpecificConfig != null) {
            intent.putExtra("screenSpecificConfig", screenSpecificConfig);
        }
        activity.startActivity(intent);
    }

    /** Opens the help centre on a category (categoryId) or an article (articleId); -1 for neither. */
    public static void openDeskNavigation(Activity activity, long categoryId, long articleId, String categoryTitle) {
        Intent intent = new Intent(activity, DeskNavigationActivity.class);
        intent.putExtra("moduleToBeOpened", 0);
        intent.putExtra("helpCenterCategoryId", categoryId);
        intent.putExtra("helpCenterArticleId", articleId);
        intent.putExtra("helpCenterCategoryTitle", categoryTitle);
        activity.startActivity(intent);
    }

    public static void openDeskNavigationKBWithPermalink(Activity activity, String permalink, boolean isCategory) {
        Intent intent = new Intent(activity, DeskNavigationActivity.class);
        intent.putExtra("moduleToBeOpened", 0);
        intent.putExtra("helpcenterPermalink", permalink);
        intent.putExtra("isCategory", isCategory);
        activity.startActivity(intent);
    }

    public static void openDeskNavigationTopicDetails(Activity activity, long topicId) {
        Intent intent = new Intent(activity, DeskNavigationActivity.class);
        intent.putExtra("moduleToBeOpened", 1);
        intent.putExtra("communityTopicId", topicId);
        activity.startActivity(intent);
    }
}
