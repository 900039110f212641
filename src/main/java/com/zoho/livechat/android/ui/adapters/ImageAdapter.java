/*
 * Pages through image messages in a ViewPager, with one ImageFragment per message id in
 * imagesidlist. Fragments built in getItem are cached by position in imageFragmentMap and dropped
 * in destroyItem. setPrimaryItem records the page on screen as mCurrentView. The two
 * setBottomVisible methods show or hide the host activity's support action bar and push the same
 * visibility to every cached fragment; only the animated variant animates, and only on the current
 * page. shareImage looks up the current page's message row, finds its file on disk and offers it
 * to a share chooser through a FileProvider URI.
 */
package com.zoho.livechat.android.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.ui.fragments.ImageFragment;
import com.zoho.livechat.android.ui.listener.PreviewImageListener;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Message ids, one per page, in page order.
     */
    private ArrayList<Integer> imagesidlist = new ArrayList<>();
    private Activity activity;
    private PreviewImageListener imageListener;
    /**
     * Last visibility requested for the action bar and the fragments' bottom bars; it is public so
     * callers can read the current state.
     */
    public boolean isbottomvisible = false;
    /**
     * Live fragments keyed by page position; getItem adds entries and destroyItem removes them.
     */
    private HashMap<Integer, ImageFragment> imageFragmentMap = new HashMap<>();
    /**
     * Page currently on screen; it stays null until setPrimaryItem first runs.
     */
    private ImageFragment mCurrentView;
    public ImageAdapter(FragmentManager fm, Activity activity , ArrayList<Integer> imagesidlist , PreviewImageListener imageListener) {
        super(fm);
        this.imagesidlist = imagesidlist;
        this.activity = activity;
        this.imageListener = imageListener;
        imageFragmentMap.clear();
    }


    /**
     * Swaps the id list without notifying the pager, so the caller must call notifyDataSetChanged
     * before the pages reflect the new ids.
     */
    public void changeList(ArrayList<Integer> imagesidlist){
        this.imagesidlist = imagesidlist;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Keeps the cache in step with the fragments the pager still holds, so getItem builds a
        // fresh fragment when this page returns.
        imageFragmentMap.remove(position);
    }

    @Override
    public int getCount() {
        return imagesidlist.size();
    }

    @Override
    public Fragment getItem(int position) {
        ImageFragment imageFragment;
        if (imageFragmentMap.containsKey(position)){
            imageFragment = imageFragmentMap.get(position);
        }else{
            // The message id is passed in its decimal string form, and each fragment gets the same
            // preview listener.
            imageFragment = ImageFragment.newInstance(""+imagesidlist.get(position), imageListener);
            imageFragmentMap.put(position, imageFragment);
        }
        return imageFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, so every page is
        // rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because getItem only ever returns ImageFragment instances.
        mCurrentView = (ImageFragment) object;
    }

    public void setBottomVisible(boolean isvisible){
        try {
            isbottomvisible = isvisible;
            // The inner try logs a failure in the action bar or cache pass and still lets the
            // current page be updated below.
            try {
                if(isbottomvisible){
                    ((AppCompatActivity) activity).getSupportActionBar().show();
                }else{
                    ((AppCompatActivity) activity).getSupportActionBar().hide();
                }
                // Other cached pages switch instantly, so they already match when the user swipes
                // to them.
                for (int i : imageFragmentMap.keySet()) {
                    ImageFragment imageFragment = imageFragmentMap.get(i);
                    if (imageFragment != null) {
                        imageFragment.setBottomVisibleWithoutAnim(isbottomvisible);
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            // The current page is updated last, with animation, after the instant pass over the
            // cache.
            mCurrentView.setBottomVisible(isbottomvisible);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as setBottomVisible, but no page animates. Here the current page is null-checked and
     * updated before the cache loop.
     */
    public void setBottomVisibleWithoutAnim(boolean isvisible){
        try {
            isbottomvisible = isvisible;
            if(isbottomvisible){
                ((AppCompatActivity) activity).getSupportActionBar().show();
            }else{
                ((AppCompatActivity) activity).getSupportActionBar().hide();
            }
            if(mCurrentView != null){
                mCurrentView.setBottomVisibleWithoutAnim(isbottomvisible);
            }
            try {
                for (int i : imageFragmentMap.keySet()) {
                    ImageFragment imageFragment = imageFragmentMap.get(i);
                    if (imageFragment != null) {
                        imageFragment.setBottomVisibleWithoutAnim(isbottomvisible);
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void shareImage(){
        Cursor cursor = null;
        try {
            // Maps the current fragment's id back to its index in imagesidlist; the value read at
            // that index is the same id, which goes into the query.
            int position = imagesidlist.indexOf(LiveChatUtil.getInteger(mCurrentView.id));
            // Selects the SIQ_MESSAGES row whose _id equals that message id.
            String query = "SELECT * FROM SIQ_MESSAGES WHERE _id = '"+imagesidlist.get(position)+"'";
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            // Only the first matching row is used; if there is no row, nothing is shared.
            if(cursor.moveToNext()) {
                SalesIQMessage msg = new SalesIQMessage(cursor);
                String fName = msg.getAttachmentInfo().getfName();
                // The on-disk name is built from the attachment's file name and the message's
                // stime.
                File file = ImageUtils.INSTANCE.getFileFromDisk(ImageUtils.INSTANCE.getFileName(fName, msg.getStime()));
                // The chooser opens only if the file is already on disk.
                if(file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/jpeg");
                    // Lets the receiving app read the content URI without holding storage
                    // permission.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority is the package name plus ".siqfileprovider", and it must match
                    // the FileProvider declared for the app or getUriForFile throws.
                    Uri apkURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".siqfileprovider", file);
                    intent.putExtra(Intent.EXTRA_STREAM, apkURI);
                    activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.livechat_messages_shareimage)));
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        } finally {
            // The cursor is closed on both the success and the failure path.
            if(cursor != null){
                cursor.close();
            }
        }
    }
}
