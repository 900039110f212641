/*
 * Shows one chat message's image full screen in a zoomable view, with a bottom bar giving the
 * sender and the send time. newInstance puts the message id in the arguments and stores the
 * listener in a static field shared by every instance. onCreate reads that id and builds the
 * image-loading options, then onCreateView looks up the message row, fills the bar and loads the
 * image from disk. The bar's visibility lives in the static isbottomvisible, so a change made on
 * one page carries over to the others when their views are built or their visibility hint changes.
 */
package com.zoho.livechat.android.ui.fragments;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.ui.customviews.ZoomableImageView;
import com.zoho.livechat.android.ui.listener.PreviewImageListener;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;

/**
 * Fragment to hold the Image view
 *
 */
public class ImageFragment extends Fragment {
    /**
     * Id of the message whose image is shown
     */
    public String id = null;
    /**
     * Bottom view showing the sender and the sent time
     */
    private View imagezoombottom;
    /**
     * {@link DisplayImageOptions} for loading the displayed image
     */
    DisplayImageOptions displayImageOptions;
    /**
     * Whether the bottom view is visible or not
     */
    public static boolean isbottomvisible = false;
    /**
     * PreviewImageListener for the fragment
     */
    private static PreviewImageListener listener;

    /**
     * Zeroes the time-of-day fields in place so the calendar marks the midnight that starts its
     * day; the same object is returned so callers can reassign it in one step.
     */
    private Calendar clearTimes(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values (1 is SUNDAY through 7 is SATURDAY) to localized names; any
     * value outside 1 to 7 gives the literal "Unknown".
     */
    private String getDayOfWeek(int day) {

        switch (day) {
            case 1:
                return getResources().getString(R.string.livechat_day_sunday);
            case 2:
                return getResources().getString(R.string.livechat_day_monday);
            case 3:
                return getResources().getString(R.string.livechat_day_tuesday);
            case 4:
                return getResources().getString(R.string.livechat_day_wednesday);
            case 5:
                return getResources().getString(R.string.livechat_day_thursday);
            case 6:
                return getResources().getString(R.string.livechat_day_friday);
            case 7:
                return getResources().getString(R.string.livechat_day_saturday);
        }
        return "Unknown";
    }

    /**
     * Get new instance of this fragment
     *
     * @param id       {@link #id}
     * @param listener {@link #listener}
     * @return Instance of {@link ImageFragment}
     */
    public static ImageFragment newInstance(String id, PreviewImageListener listener) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        // The listener is static, so each call replaces it for every ImageFragment, including ones
        // created earlier.
        ImageFragment.listener = listener;
        return fragment;
    }

    /**
     * Labels a timestamp relative to now: after today's midnight it is "today", after yesterday's
     * midnight it is "yesterday", and up to six midnights back it is that day's weekday name;
     * anything older becomes a date. Example: today is Thursday and stime is Tuesday 10:00, so the
     * today and yesterday checks fail but stime exceeds the two-days-ago midnight (Tuesday 00:00),
     * giving Tuesday's name.
     */
    public String getDateDiff(Long stime) {
        Calendar calendartoday = clearTimes(Calendar.getInstance());
        Calendar calendaryesterday = Calendar.getInstance();
        calendaryesterday.add(Calendar.DAY_OF_YEAR, -1);
        calendaryesterday = clearTimes(calendaryesterday);
        Calendar two_days_ago = Calendar.getInstance();
        two_days_ago.add(Calendar.DAY_OF_YEAR, -2);
        two_days_ago = clearTimes(two_days_ago);
        Calendar three_days_ago = Calendar.getInstance();
        three_days_ago.add(Calendar.DAY_OF_YEAR, -3);
        three_days_ago = clearTimes(three_days_ago);
        Calendar four_days_ago = Calendar.getInstance();
        four_days_ago.add(Calendar.DAY_OF_YEAR, -4);
        four_days_ago = clearTimes(four_days_ago);
        Calendar five_days_ago = Calendar.getInstance();
        five_days_ago.add(Calendar.DAY_OF_YEAR, -5);
        five_days_ago = clearTimes(five_days_ago);
        Calendar six_days_ago = Calendar.getInstance();
        six_days_ago.add(Calendar.DAY_OF_YEAR, -6);
        six_days_ago = clearTimes(six_days_ago);

        // Checks run from newest to oldest with strict greater-than, so each branch only sees
        // times older than every earlier midnight; a time exactly at today's midnight falls to
        // "yesterday".
        if (stime > calendartoday.getTimeInMillis()) {
            return getResources().getString(R.string.livechat_day_today);
        } else if (stime > calendaryesterday.getTimeInMillis()) {
            return getResources().getString(R.string.livechat_day_yesterday);
        } else if (stime > two_days_ago.getTimeInMillis()) {
            int dayOfWeek = two_days_ago.get(Calendar.DAY_OF_WEEK);
            return getDayOfWeek(dayOfWeek);
        } else if (stime > three_days_ago.getTimeInMillis()) {
            int dayOfWeek = three_days_ago.get(Calendar.DAY_OF_WEEK);
            return getDayOfWeek(dayOfWeek);
        } else if (stime > four_days_ago.getTimeInMillis()) {
            int dayOfWeek = four_days_ago.get(Calendar.DAY_OF_WEEK);
            return getDayOfWeek(dayOfWeek);
        } else if (stime > five_days_ago.getTimeInMillis()) {
            int dayOfWeek = five_days_ago.get(Calendar.DAY_OF_WEEK);
            return getDayOfWeek(dayOfWeek);
        } else if (stime > six_days_ago.getTimeInMillis()) {
            int dayOfWeek = six_days_ago.get(Calendar.DAY_OF_WEEK);
            return getDayOfWeek(dayOfWeek);
        } else {

            // Reached for times at or before midnight six days ago.
            return getFormattedDate(stime);
        }
    }

    /**
     * Each format call sets the formatter's internal calendar to the formatted instant, so reading
     * YEAR from getCalendar afterwards gives that instant's year in the default time zone. The
     * same year yields an abbreviated month and two-digit day; a different year appends ", " and a
     * two-digit year.
     */
    public String getFormattedDate(Long stime) {
        SimpleDateFormat yearformat = new SimpleDateFormat("yyyy");
        yearformat.format(System.currentTimeMillis());
        int currentyear = yearformat.getCalendar().get(Calendar.YEAR);
        // A fresh formatter is used so its calendar holds only the message time.
        yearformat = new SimpleDateFormat("yyyy");
        yearformat.format(stime);
        int messageyear = yearformat.getCalendar().get(Calendar.YEAR);
        SimpleDateFormat sdf;
        if (currentyear == messageyear) {
            sdf = new SimpleDateFormat("MMM dd");
        } else {
            sdf = new SimpleDateFormat("MMM dd, yy");
        }
        return sdf.format(stime);

    }

    /**
     * Twelve-hour clock with two-digit hour and minute plus an AM/PM marker, in the default locale
     * and time zone.
     */
    public String getTime(Long stime) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
        return sdf.format(stime);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments bundle set by newInstance; a fragment created without arguments has
        // none to read here.
        id = getArguments().getString("id");
        // Images are cached in memory and on disk, and EXIF orientation is applied; RGB_565 stores
        // 2 bytes per pixel with no alpha, half the memory of ARGB_8888.
        Builder displayOptionBuilder = new Builder();
        displayOptionBuilder.cacheInMemory(true);
        displayOptionBuilder.cacheOnDisk(true);
        displayOptionBuilder.considerExifParams(true);
        Bitmap.Config config = Bitmap.Config.RGB_565;
        displayOptionBuilder.bitmapConfig(config);
        displayImageOptions = displayOptionBuilder.build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // These defaults stay in place when no row is found or the query fails; with size 0 the
        // later length check passes for any file.
        Cursor cursor = null;
        String format = "";
        long size = 0;
        long stime = 0;
        FrameLayout.LayoutParams params = null;
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflated without a parent, so its layout params come from the addView call further down.
        imagezoombottom = inflater.inflate(R.layout.siq_image_preview_bottom, null);
        TextView name = imagezoombottom.findViewById(R.id.siq_imagesender);
        TextView contenttext = imagezoombottom.findViewById(R.id.siq_imagesenttime);
        // Starts from the shared flag so a newly built page matches the bar state last chosen on
        // any page.
        if (isbottomvisible) imagezoombottom.setVisibility(View.VISIBLE);
        else imagezoombottom.setVisibility(View.GONE);
        try {
            // quotes in the id are escaped so it stays inside the SQL literal
            cursor = CursorUtility.INSTANCE.executeRawQuery("SELECT * FROM SIQ_MESSAGES WHERE _id = '" + String.valueOf(id).replace("'", "''") + "'");
            // Only the first matching row is read.
            if (cursor.moveToNext()) {
                SalesIQMessage message = new SalesIQMessage(cursor);
                // The attachment file name is kept in format and later combined with stime to find
                // the image file on disk.
                format = message.getAttachmentInfo().getfName();
                size = message.getAttachmentInfo().getSize();
                stime = message.getStime();
                // Senders whose id starts with "$" are shown as the localized "you" string; others
                // show their display name.
                if (message.getSender().startsWith("$")) {
                    name.setText(getActivity().getResources().getString(R.string.livechat_messages_you));
                } else {
                    name.setText(message.getDname());
                }
                // Produces text such as "<day label>, 03:15 PM", with the day label from
                // getDateDiff.
                String date = getDateDiff(message.getStime()) + ", " + getTime(message.getStime());
                contenttext.setText(date);
            }
        } catch (Exception e) {
            // Any failure is printed and leaves the bar text empty and the defaults above in
            // place; the finally block closes the cursor either way.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        ZoomableImageView img = new ZoomableImageView(getActivity());
        img.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // MATRIX scale type lets the zoomable view drive pan and zoom through its own image
        // matrix.
        img.setScaleType(ImageView.ScaleType.MATRIX);
        img.resetIsCenter();

        // Hands the static listener, the one from the latest newInstance call, to the image view.
        img.setListener(listener);

        frameLayout.addView(img);
        // The bar is 50 dp tall and pinned to the bottom; it is added after the image so it draws
        // on top of it.
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceConfig.dpToPx(50));
        params.gravity = Gravity.BOTTOM;
        frameLayout.setBackgroundColor(Color.parseColor("#000000"));
        frameLayout.addView(imagezoombottom, params);
        // The image is only loaded while the fragment is not hidden.
        if (!isHidden()) {
            // The file is located by the attachment name and send time; java.io.File reports
            // length 0 for a missing file, so with a non-zero size nothing is displayed.
            File imageFile = ImageUtils.INSTANCE.getFileFromDisk(ImageUtils.INSTANCE.getFileName(format, stime));
            // only show the image once the file is fully downloaded
            if (imageFile.length() >= size)
                ImageLoader.getInstance().displayImage(LiveChatUtil.getFilePathForImageloader(imageFile), img, displayImageOptions);
        }
        return frameLayout;
    }

    /**
     * Updates the shared flag, then plays the scale-in or scale-out animation while switching the
     * bar; imagezoombottom must already exist, so this has to run after onCreateView.
     */
    public void setBottomVisible(boolean val) {
        isbottomvisible = val;
        if (val) {
            Animation myFadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.siq_zoomscalein);
            imagezoombottom.setAnimation(myFadeInAnimation);
            imagezoombottom.setVisibility(View.VISIBLE);
        } else {
            Animation myFadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.siq_zoomscaleout);
            imagezoombottom.setAnimation(myFadeOutAnimation);
            imagezoombottom.setVisibility(View.GONE);
        }
    }

    /**
     * Same state change without animation; the flag is set first, and any exception while touching
     * the bar, such as before the view exists, is caught and printed.
     */
    public void setBottomVisibleWithoutAnim(boolean val) {
        try {
            isbottomvisible = val;
            if (val) {
                imagezoombottom.setVisibility(View.VISIBLE);
            } else {
                imagezoombottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Visibility hints can arrive before onCreateView, hence the null check. Both branches apply
     * the shared flag the same way, so a page coming into or out of view re-syncs with the bar
     * state set on another page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (imagezoombottom != null) {
            if (isVisibleToUser == true) {
                if (isbottomvisible) {
                    imagezoombottom.setVisibility(View.VISIBLE);
                } else {
                    imagezoombottom.setVisibility(View.GONE);
                }
            } else {
                if (isbottomvisible) {
                    imagezoombottom.setVisibility(View.VISIBLE);
                } else {
                    imagezoombottom.setVisibility(View.GONE);
                }
            }
        }
    }
}
