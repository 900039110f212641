/*
 * Shows one page per attachment in a swipeable ViewPager, opening on a chosen item. The list, the
 * start index and the two IDs with their type all come from the launching Intent. Each fragment
 * gets the shared IDs and type plus its own attachment. When the page changes, the toolbar title
 * and subtitle switch to that attachment's name and readable size.
 */
package com.zoho.deskportalsdk.android.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.fragment.DeskAttachmentFragment;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class DeskAttchmentsPagerActivity extends AppCompatActivity {
    private  ViewPager mAttachmentsPager;
    private long mId1 = -1;
    private long mId2 = -1;
    private int type =1;
    private int mSelectedPos=0;
    private ArrayList<DeskAttachmentResponse> mAttachmentData;
    private boolean mVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desk_attchments_pager);
        // Missing IDs read as -1 and a missing type as 1. These defaults are passed on unchanged
        // to every fragment.
        mId1=getIntent().getLongExtra("attachmentId1", -1);
        mId2=getIntent().getLongExtra("attachmentId2", -1);
        type=getIntent().getIntExtra("attachmentType", 1);
        // The keys for the start index and the list are string resources, so the launcher must use
        // the same resource strings. A missing list makes the later get() calls fail.
        mSelectedPos=getIntent().getIntExtra(getString(R.string.desk_library_community_topic_attachment_selected_pos), 0);
        mAttachmentData=getIntent().getParcelableArrayListExtra(getString(R.string.desk_library_community_topic_attachment_data));


        mVisible = true;

        mAttachmentsPager=findViewById(R.id.desk_attachmnts_pager);
        mAttachmentsPager.setOnPageChangeListener(mAttachmentsPagerPageChangeListener);
        DeskAttachmentsPagerAdapter attachmentsPagerAdapter=new DeskAttachmentsPagerAdapter(getSupportFragmentManager());
        mAttachmentsPager.setAdapter(attachmentsPagerAdapter);
        setStatusBarColor();
        setSupportActionBar((Toolbar) findViewById(R.id.desk_attachments_tool_bar));
        // The toolbar is filled here for the starting item because the listener only reacts when
        // the page changes. With mSelectedPos 0 the pager already shows page 0, so no page change
        // is reported.
        getSupportActionBar().setTitle((mAttachmentData.get(mSelectedPos).getName()));
        getSupportActionBar().setSubtitle((DeskUtil.readableFileSize(mAttachmentData.get(mSelectedPos).getSize())));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Called after the adapter is set, so the pager has pages to move to.
        mAttachmentsPager.setCurrentItem(mSelectedPos);
    }
    /**
     * Keeps the toolbar matched to the visible attachment by indexing mAttachmentData with the
     * selected position.
     */
    private ViewPager.OnPageChangeListener mAttachmentsPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        }

        @Override
        public void onPageSelected(int position) {
           getSupportActionBar().setTitle((mAttachmentData.get(position).getName()));
           getSupportActionBar().setSubtitle((DeskUtil.readableFileSize(mAttachmentData.get(position).getSize())));

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * The state adapter can drop fragments for off-screen pages and build them again through
     * getItem, so each fragment is made from its argument Bundle alone.
     */
    public class DeskAttachmentsPagerAdapter extends FragmentStatePagerAdapter
    {
        public DeskAttachmentsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = new DeskAttachmentFragment();
            Bundle args = new Bundle();
            args.putLong("attachmentId1", mId1);
            args.putLong("attachmentId2", mId2);
            args.putInt("attachmentType", type);
            // Only the attachment at index i goes to the fragment, under the same resource key the
            // Intent used for the whole list.
            args.putParcelable(getString(R.string.desk_library_community_topic_attachment_data), mAttachmentData.get(i));
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return mAttachmentData.size();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like the back button, which closes this screen.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void setStatusBarColor() {

        Window window = getWindow();
        // The status bar colour set below only takes effect once the window is flagged to draw the
        // system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.desk_attachments_pager_status_bar));




    }

}
