package com.zoho.vtouch.feedback;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.TypedValue;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.vtouch.R;

/**
 * The feedback screens' shared helpers: the program's {@link FeedbackListener} (set once at start
 * by the application), the typeface it asks for, unit and file-type helpers and status messages.
 */
public class FeedbackUtil {

    public static FeedbackListener listener;

    public static void setListener(FeedbackListener feedbackListener) {
        listener = feedbackListener;
    }

    /** The application's context, kept from setListener for the screens' helpers. */
    public static Context appContext;

    /** The programs set the listener at start together with their application. */
    public static void setListener(FeedbackListener feedbackListener, Context context) {
        listener = feedbackListener;
        appContext = context != null ? context.getApplicationContext() : null;
    }

    /** Applies the listener's typeface, when it gives one; the text keeps its style (bold, ...). */
    public static void setTypefaceForFeedbackTexts(TextView textView) {
        if (textView == null || listener == null) {
            return;
        }
        Typeface typeface = listener.getTypeface();
        if (typeface != null) {
            Typeface current = textView.getTypeface();
            textView.setTypeface(typeface, current != null ? current.getStyle() : Typeface.NORMAL);
        }
    }

    public static int convertDpToPixel(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** The MIME type that the file name's extension stands for, or null when it is not known. */
    public static String getMimeType(String fileName) {
        String extension = getExtension(fileName);
        if (extension.isEmpty()) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /** The icon of an attachment, by its file type. */
    public static int getImageResource(String fileName) {
        String extension = getExtension(fileName);
        String mimeType = getMimeType(fileName);
        if (mimeType != null && mimeType.startsWith("image")) {
            return R.drawable.image_file_32;
        }
        if (mimeType != null && mimeType.startsWith("video")) {
            return R.drawable.video_file_32;
        }
        if (extension.equals("csv")) {
            return R.drawable.csv_file_24;
        }
        if (extension.equals("xls") || extension.equals("xlsx")) {
            return R.drawable.xls_file_24;
        }
        return R.drawable.feedback_file_attachment;
    }

    private static String getExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
    }

    public static boolean isNetworkConnectionAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** A snackbar over the view; duration as Snackbar takes it (-1: short). */
    public static void showStatusSnackBar(View view, String message, int duration) {
        if (view != null) {
            Snackbar.make(view, message, duration).show();
        }
    }

    public static void showStatusToastMessage(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
