/*
 * Hosts the desk portal's screens in one content container and moves between them with fragment
 * transactions. onCreate picks the first screen from intent extras or from the default menu item.
 * The drawer handler swaps whole modules after clearing the back stack, while callbacks from list
 * fragments stack detail screens on top with add and addToBackStack. The toolbar title is set
 * alongside each transaction and kept in fields and in the saved-state bundle, so back navigation
 * and re-creation can restore it. Detail fragments get their list as target fragment, and
 * onBackPressed notifies that target before the pop.
 */
package com.zoho.deskportalsdk.android.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.contract.DeskCommunityContract;
import com.zoho.deskportalsdk.android.fragment.DeskCommunityArchCategoryFragment;
import com.zoho.deskportalsdk.android.fragment.DeskCommunityBaseFragment;
import com.zoho.deskportalsdk.android.fragment.DeskCommunityTopicDetailsArchFragment;
import com.zoho.deskportalsdk.android.fragment.DeskCommunityTopicsListArchFragment;
import com.zoho.deskportalsdk.android.fragment.DeskKBArchBaseFragment;
import com.zoho.deskportalsdk.android.fragment.DeskKBArchCategoryFragment;
import com.zoho.deskportalsdk.android.fragment.DeskKBArchSubCategoryFragment;
import com.zoho.deskportalsdk.android.fragment.DeskKBArticleDetailsFragment;
import com.zoho.deskportalsdk.android.fragment.DeskTicketDetailsFragment;
import com.zoho.deskportalsdk.android.fragment.DeskTicketsListFragment;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;

import java.util.List;


public class DeskNavigationActivity extends DeskNavigationBaseActivity implements DeskFragmentInteraction,DeskCommunityContract{

    /**
     * Category name of the open topics list, set by openTopicsList. onBackPressed shows it again
     * when a back press returns to that list, and it survives re-creation through the saved
     * bundle.
     */
    private String mCommunityCategoryTitle;
    /**
     * Holds the title of the last topic opened through the detailed onCommunityTopicItemSelected.
     * It is saved and restored with the instance state.
     */
    private String mCommunitySubCategoryTitle;
    /**
     * Title read back from the saved bundle on re-creation and shown again. onSaveInstanceState
     * takes the live title text instead of this field.
     */
    private String mCurrentTitle;

    /**
     * Chooses the first screen from the launching intent, unless the activity is being re-created.
     */
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation super.onCreate has already restored the container's fragments, so only
        // the titles and selected module are put back. Adding a start screen here as well would
        // stack a second fragment on top.
        if (savedInstanceState != null) {
            setTitleOnOrientationChange(savedInstanceState);
            return;
        }
        // Absent extras read as -1 (or null and false), which is why -1 marks each id as unset.
        // The checks below pick one start screen in priority order: article id, category id,
        // permalink, topic id, then the default module. For example, an intent carrying both
        // article id 42 and a topic id opens only article 42.
        long categoryId = getIntent().getLongExtra("helpCenterCategoryId",-1);
        long articleId = getIntent().getLongExtra("helpCenterArticleId",-1);
        String permalink = getIntent().getStringExtra("helpcenterPermalink");
        boolean isCategory = getIntent().getBooleanExtra("isCategory",false);
        long topicId = getIntent().getLongExtra("communityTopicId",-1);
        if(articleId != -1){
            onHelpCenterArticleItemSelected(articleId,null, ZDeskEvents.SourceOfTheEvent.KB_LAUNCH_WITH_ARTICLE_ID);
        }else if(categoryId != -1){
            onHelpCenterCategoryItemSelected(getIntent().getStringExtra("helpCenterCategoryTitle"),categoryId);
        }else if(!TextUtils.isEmpty(permalink)){
            if(isCategory){
                openHCCategoryWithPermalink(permalink);
            } else {
                openHCArticleWithPermalink(permalink);
            }
        }else if(topicId != -1){
            openTopicDetails(topicId, ZDeskEvents.SourceOfTheEvent.TOPIC_LAUNCH_WITH_TOPIC_ID);
        }else{
            // With no deep-link extra, the menu item at the inherited moduleIdx position is
            // handled as if tapped, which routes through onDeskNavigationItemSelected.
            onNavigationItemSelected(mDeskNavigationView.getMenu().getItem(moduleIdx));
        }
    }

    /**
     * Adds the topic details directly without a back-stack entry, so it is the root screen and a
     * back press leaves the activity. The title is the community heading because no topic name is
     * known yet.
     */
    private void openTopicDetails(long topicId, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment detailsFragment = DeskCommunityTopicDetailsArchFragment.newInstance(topicId,sourceOfTheEvent);
        ft.add(R.id.content_container, detailsFragment);
        setDeskTitle(getString(R.string.DeskPortal_Dashboard_community_title));
        ft.commit();
    }

    /**
     * Opens an article given only by permalink as the root screen, without a back-stack entry,
     * under the help center title.
     */
    private void openHCArticleWithPermalink(String permalink) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        DeskKBArticleDetailsFragment articleDetailsFragment = DeskKBArticleDetailsFragment.newInstance(permalink, ZDeskEvents.SourceOfTheEvent.KB_LAUNCH_WITH_PERMA_LINK);
        transaction.add(R.id.content_container, articleDetailsFragment);
        setDeskTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
        transaction.commit();
    }

    /**
     * Opens a help center category given by permalink as the root screen. The sub-category
     * fragment receives the permalink rather than a category id.
     */
    private void openHCCategoryWithPermalink(String permalink) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        DeskKBArchSubCategoryFragment articleDetailsFragment = DeskKBArchSubCategoryFragment.newInstance(permalink);
        transaction.add(R.id.content_container, articleDetailsFragment);
        setDeskTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
        transaction.commit();
    }

    /**
     * Reverses onSaveInstanceState with the same keys. getInt returns 0 if the module id key is
     * missing.
     */
    private void setTitleOnOrientationChange (Bundle savedInstanceState) {
        mCommunityCategoryTitle = savedInstanceState.getString("communityCategoryTitle");
        mCommunitySubCategoryTitle = savedInstanceState.getString("communitySubCategoryTitle");
        mCurrentTitle = savedInstanceState.getString("currentTitle");
        mSelectedModuleId = savedInstanceState.getInt("selectedModuleId");
        setDeskTitle(mCurrentTitle);
    }

    /**
     * Handles drawer selections. New ticket and live chat open outside this container, so they
     * switch the checked item back afterwards. The content modules replace the container only when
     * that module isn't already selected and none of its fragments is showing. Every branch ends
     * with the drawers closed and the selected id recorded.
     */
    @Override
    public void onDeskNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        final Fragment containerFragment = this.getSupportFragmentManager().findFragmentById(R.id.content_container);
        if(id == R.id.desk_nav_add_ticket && mSelectedModuleId != R.id.desk_nav_add_ticket){
            // Restore the previously selected module, then open the new-ticket screen
            final int prevId = mSelectedModuleId;
            // The new id is stored here and again at the end of the method, so the delayed
            // re-selection runs with the add-ticket id as current and the previous module passes
            // its not-already-selected check. Example: from tickets, the new-ticket screen starts
            // at 100 ms. At 200 ms tickets is checked again and mSelectedModuleId returns to the
            // tickets id, with the container left alone because it still shows the tickets list.
            mSelectedModuleId = id;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The previous id may be absent from the menu, in which case nothing is
                    // re-selected.
                    if(mDeskNavigationView.getMenu().findItem(prevId) != null) {
                        mDeskNavigationView.setCheckedItem(mDeskNavigationView.getMenu().findItem(prevId).getItemId());
                        onDeskNavigationItemSelected(mDeskNavigationView.getMenu().findItem(prevId));
                    }
                }
            }, 200);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(DeskNavigationActivity.this, DeskNewTicketArchActivity.class);
                    startActivity(intent);
                }
            }, 100);
        }else if(id == R.id.desk_nav_community && mSelectedModuleId != R.id.desk_nav_community &&
                (containerFragment == null || (!(containerFragment instanceof DeskCommunityArchCategoryFragment) && !(containerFragment instanceof DeskCommunityTopicsListArchFragment) &&
                        !(containerFragment instanceof DeskCommunityTopicDetailsArchFragment)))){
            // Switching modules pops all stacked detail screens before the replace, so back from
            // the new module doesn't return into the old one.
            clearBackStack();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            DeskCommunityArchCategoryFragment communityFragment = new DeskCommunityArchCategoryFragment();
            transaction.replace(R.id.content_container, communityFragment, null);
            transaction.commit();
            setDeskTitle(getText(R.string.DeskPortal_Dashboard_community_title));
        }else if(id == R.id.desk_nav_live_chat && mSelectedModuleId != R.id.desk_nav_live_chat){
            // Restore the previously selected module, then start the live chat
            final int prevId = mSelectedModuleId;
            mSelectedModuleId = id;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mDeskNavigationView.getMenu().findItem(prevId) != null) {
                        mDeskNavigationView.setCheckedItem(mDeskNavigationView.getMenu().findItem(prevId).getItemId());
                        onDeskNavigationItemSelected(mDeskNavigationView.getMenu().findItem(prevId));
                    }
                }
            }, 200);
            // Live chat starts through the SDK singleton after 100 ms, before the previous module
            // is checked again at 200 ms, the same order as the new-ticket flow.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZohoDeskPortalSDK.getInstance(getApplication()).startLiveChat();
                }
            }, 100);
        }else if(id == R.id.desk_nav_help_center && mSelectedModuleId != R.id.desk_nav_help_center &&
                (containerFragment == null || (!(containerFragment instanceof DeskKBArchBaseFragment) && !(containerFragment instanceof DeskKBArticleDetailsFragment)))) {
            // Any KB fragment in the container, including an article opened from a deep link,
            // counts as the help center already showing, so it isn't replaced.
            clearBackStack();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            DeskKBArchCategoryFragment homeFragment = new DeskKBArchCategoryFragment();
            transaction.replace(R.id.content_container, homeFragment, null);
            transaction.commit();
            setDeskTitle(getText(R.string.DeskPortal_Dashboard_helpcenter_title));
        }else if(id == R.id.desk_nav_tickets_history && mSelectedModuleId != R.id.desk_nav_tickets_history &&
                (containerFragment == null || (!(containerFragment instanceof DeskTicketsListFragment) && !(containerFragment instanceof DeskTicketDetailsFragment)))){
            // Same module switch for tickets. A ticket list or ticket details screen already in
            // the container is left in place.
            clearBackStack();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment ticketsFragment = new DeskTicketsListFragment();
            transaction.replace(R.id.content_container, ticketsFragment, null);
            transaction.commit();
            setDeskTitle(getText(R.string.DeskPortal_Dashboard_myticket_title));
        }
        // This runs after every branch, including taps on the module that is already selected.
        mDeskNavDrawer.closeDrawers();
        mSelectedModuleId = id;
    }

    /**
     * popBackStack only queues a pop, so the entry count doesn't drop during the loop. One pop is
     * queued per entry, and with an empty stack the loop doesn't run.
     */
    private void clearBackStack() {
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onSaveInstanceState (Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("communityCategoryTitle",mCommunityCategoryTitle);
        savedInstanceState.putString("communitySubCategoryTitle",mCommunitySubCategoryTitle);
        // The title is taken from the visible title view, so every title set through setDeskTitle
        // is kept, not only the stored fields.
        savedInstanceState.putString("currentTitle",mDeskTitle.getText().toString());
        savedInstanceState.putInt("selectedModuleId",mSelectedModuleId);
    }

    /**
     * Stacks ticket details over the current screen with a back-stack entry. When the list is
     * below, it becomes the target fragment with request code -1, which onBackPressed uses to tell
     * the list to refresh. The title becomes the ticket number, for example "#1024".
     */
    @Override
    public void onTicketItemSelected (DeskTicketResponse DeskTicketResponse) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment origFrag = fragmentManager.findFragmentById(R.id.content_container);
        Fragment detailsFragment = DeskTicketDetailsFragment.newInstance(DeskTicketResponse);
        if (origFrag != null && (origFrag instanceof DeskTicketsListFragment)) {
            detailsFragment.setTargetFragment(origFrag, -1);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content_container, detailsFragment);
        ft.addToBackStack(null);
        ft.commit();
        setDeskTitle("#" + DeskTicketResponse.getTicketNumber());
    }

    /**
     * A category tapped in a list opens its sub-category screen with a back-stack entry.
     */
    @Override
    public void onHelpCenterCategoryItemSelected (String categoryTitle, long categoryId) {
        onHelpCenterCategoryItemSelected(categoryTitle,categoryId,true);
    }

    /**
     * Opens the same screen without a back-stack entry, so a back press skips it and returns to
     * the screen below.
     */
    @Override
    public void openHelpcenterSubCategory (String categoryTitle, long categoryId) {
        onHelpCenterCategoryItemSelected(categoryTitle,categoryId,false);
    }

    /**
     * Adds the sub-category fragment to the container. With no current fragment this is the
     * deep-link start, so the help center title is set and no back-stack entry is made, whatever
     * addToBackStack says.
     */
    private void onHelpCenterCategoryItemSelected (String categoryTitle, long categoryId, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment origFrag = fragmentManager.findFragmentById(R.id.content_container);
        Fragment detailsFragment = DeskKBArchSubCategoryFragment.newInstance(categoryTitle,categoryId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content_container, detailsFragment);
        if (origFrag != null) {
            final Fragment finalOrigFrag = origFrag;
            // The covered fragment's options menu is hidden now and hidden again 50 ms later from
            // a main-thread handler. onBackPressed turns it back on when that fragment is on top
            // again.
            origFrag.setMenuVisibility(false);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finalOrigFrag.setMenuVisibility(false);
                }

            },50);
            if(addToBackStack) {
                ft.addToBackStack(null);
            }
        }else{
            setDeskTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
        }
        ft.commit();
    }

    /**
     * Adds article details over the current screen. With a screen below, it hides that screen's
     * menu and adds a back-stack entry; otherwise it is a deep-link start shown under the help
     * center title.
     */
    @Override
    public void onHelpCenterArticleItemSelected (long articleId, String articleTitle, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment origFrag = fragmentManager.findFragmentById(R.id.content_container);
        Fragment detailsFragment = DeskKBArticleDetailsFragment.newInstance(articleId, articleTitle, sourceOfTheEvent);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content_container, detailsFragment);
        if (origFrag != null) {
            origFrag.setMenuVisibility(false);
            ft.addToBackStack(null);
        } else {
            setDeskTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
        }
        ft.commit();
    }

    /**
     * Opens the category's topics with a back-stack entry and shows the category name as the
     * title. topicsCount is not passed on.
     */
    @Override
    public void onCommunityCategoryItemSelected (long categoryId, String categoryName, int subCategorycoiunt, int topicsCount, boolean isFollowed) {
        openTopicsList(categoryId, categoryName, subCategorycoiunt, isFollowed, true);
        setDeskTitle(categoryName);
    }

    /**
     * Same as onCommunityCategoryItemSelected, but without a back-stack entry.
     */
    @Override
    public void openCommunityTopics (long categoryId, String categoryName, int subCategorycoiunt, int topicsCount, boolean isFollowed) {
        openTopicsList(categoryId, categoryName, subCategorycoiunt, isFollowed, false);
        setDeskTitle(categoryName);
    }

    @Override
    public void onCommunitySubCategoryItemSelected(long subCategoryId,String subCategoryName,int subCategoryCount){
    }

    /**
     * Opens a topic's details over the current screen and targets the topics list when it is on
     * top, so a back press can notify it. The topic title is stored and shown as the toolbar
     * title.
     */
    @Override
    public void onCommunityTopicItemSelected(long topicId, boolean isTopicFollowed, long categoryId, long subCategoryId, String topicTitle, String communityName, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent){
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment origFrag = fragmentManager.findFragmentById(R.id.content_container);
        if(origFrag != null){
            origFrag.setMenuVisibility(false);
        }

        origFrag = getSupportFragmentManager().findFragmentById(R.id.content_container);
        Fragment detailsFragment = DeskCommunityTopicDetailsArchFragment.newInstance(topicId, isTopicFollowed, categoryId, subCategoryId, communityName,sourceOfTheEvent);
        if(origFrag != null && origFrag instanceof DeskCommunityTopicsListArchFragment) {
            detailsFragment.setTargetFragment(origFrag, -1);
        }
        final FragmentManager finalFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = finalFragmentManager.beginTransaction();
        ft.add(R.id.content_container, detailsFragment, null);
        ft.addToBackStack(null);
        ft.commit();
        mCommunitySubCategoryTitle = topicTitle;
        setDeskTitle(mCommunitySubCategoryTitle);
    }

    /**
     * Variant with only a topic id. The details fragment gets no title or category data, and the
     * toolbar falls back to the community heading.
     */
    @Override
    public void onCommunityTopicItemSelected(long topicId, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment origFrag = fragmentManager.findFragmentById(R.id.content_container);
        if(origFrag != null){
            origFrag.setMenuVisibility(false);
        }
        setDeskTitle(getString(R.string.DeskPortal_Dashboard_community_title));
        origFrag = getSupportFragmentManager().findFragmentById(R.id.content_container);
        Fragment detailsFragment = DeskCommunityTopicDetailsArchFragment.newInstance(topicId,sourceOfTheEvent);
        if(origFrag != null && origFrag instanceof DeskCommunityTopicsListArchFragment) {
            detailsFragment.setTargetFragment(origFrag, -1);
        }
        final FragmentManager finalFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = finalFragmentManager.beginTransaction();
        ft.add(R.id.content_container, detailsFragment, null);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Adds the topics list for a category over the current screen. The category name is kept in
     * mCommunityCategoryTitle for onBackPressed, and a category list below becomes the target
     * fragment. The back-stack flag decides whether back returns to the screen below.
     */
    private void openTopicsList(long categoryId, String categoryName, int subCategorycoiunt, boolean isFollowed,boolean shouldAddToBackStack){
        FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment origFrag = fragmentManager.findFragmentById(R.id.content_container);
        if(origFrag != null){
            origFrag.setMenuVisibility(false);
            // Hides the covered screen's menu now and again after 100 ms on the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    origFrag.setMenuVisibility(false);
                }
            },100);
        }
        mCommunityCategoryTitle = categoryName;
        Fragment detailsFragment = DeskCommunityTopicsListArchFragment.newInstance(categoryId, categoryName, subCategorycoiunt, isFollowed);
        if(origFrag != null && origFrag instanceof DeskCommunityArchCategoryFragment) {
            detailsFragment.setTargetFragment(origFrag, -1);
        }
        final FragmentManager finalFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = finalFragmentManager.beginTransaction();
        ft.add(R.id.content_container, detailsFragment);
        if(shouldAddToBackStack){
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    @Override
    public void setCommunityList (List<DeskCommunityResponse> communityResponses) {

    }

    @Override
    public void setForumList (List<DeskForumResponse> forumResponse, int type, String callingFragmentTag) {

    }

    /**
     * True only when the given fragment is the one in the container. With an empty container,
     * equals gets null and returns false. The argument must not be null.
     */
    @Override
    public boolean isInTop (Fragment fragment) {
        Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (fragment.equals(currentFrag)) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Fades and scales the toolbar progress view in or out, then spins it while it is shown.
     * Example: show true with animation sets alpha to 0 and animates alpha and scale to 1 over 300
     * ms, then starts a 1100 ms rotation about its centre that repeats forever. Show false
     * animates to 0, then hides the view and stops the rotation. Without animation the duration is
     * 0.
     */
    @Override
    public void showHideToolbarProgress (final boolean show, boolean shouldAnimate) {
        final View progress = findViewById(R.id.tool_bar_progress_bar);
        if (progress != null) {
            // Alpha is reset to the start value so each call animates from fully hidden or fully
            // visible. The view is made visible first so the fade-in can be seen.
            progress.setAlpha(show ? 0 : 1);
            progress.setVisibility(View.VISIBLE);

            progress.animate().alpha(show ? 1 : 0).scaleX(show ? 1 : 0).scaleY(show ? 1 : 0).setDuration(shouldAnimate ? 300 : 0).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart (Animator animator) {

                }

                @Override
                public void onAnimationEnd (Animator animator) {
                    if (show) {
                        Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(1100);
                        rotate.setInterpolator(new LinearInterpolator());
                        rotate.setRepeatCount(Animation.INFINITE);
                        progress.startAnimation(rotate);
                    } else {
                        progress.setVisibility(View.GONE);
                        progress.clearAnimation();
                    }
                }

                @Override
                public void onAnimationCancel (Animator animator) {

                }

                @Override
                public void onAnimationRepeat (Animator animator) {

                }
            });
        }
    }

    /**
     * When the current details or topics screen reports shouldNotifyList, its target's
     * onActivityResult gets its request code and RESULT_OK. This has to happen before the pop,
     * because afterwards that fragment is no longer in the container.
     */
    @Override
    public void onBackPressed () {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if((currentFragment instanceof DeskTicketDetailsFragment) && (((DeskTicketDetailsFragment)currentFragment).shouldNotifyList()) ||
                ((currentFragment instanceof DeskCommunityTopicDetailsArchFragment) && (((DeskCommunityTopicDetailsArchFragment)currentFragment).shouldNotifyList())
        || ((currentFragment instanceof DeskCommunityTopicsListArchFragment) && (((DeskCommunityTopicsListArchFragment)currentFragment).shouldNotifyList())))){
            if(currentFragment.getTargetFragment() != null) {
                currentFragment.getTargetFragment().onActivityResult(currentFragment.getTargetRequestCode(), RESULT_OK, null);
            }
        }
        // An open end drawer absorbs the back press. Otherwise the default handling pops the back
        // stack, or finishes the activity when the stack is empty.
        boolean endDrawerOpen = drawer.isDrawerOpen(GravityCompat.END);
        if (endDrawerOpen) {
            drawer.closeDrawers();
        }else {
            super.onBackPressed();
        }
        // Reads the container again after the pop and restores the title and the options menu that
        // were hidden when the popped screen was stacked. The community base check runs first, so
        // its menu and search come back whichever title branch below applies.
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if(currentFragment instanceof DeskCommunityBaseFragment){
            currentFragment.setMenuVisibility(true);
            ((DeskCommunityBaseFragment)currentFragment).checkAndShowSearch();
        }
        if(currentFragment instanceof DeskCommunityArchCategoryFragment){
            setDeskTitle(getString(R.string.DeskPortal_Dashboard_community_title));
        }else if(currentFragment instanceof DeskCommunityTopicsListArchFragment){
            setDeskTitle(mCommunityCategoryTitle);
        }else if(currentFragment instanceof DeskKBArchBaseFragment){
            setDeskTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
            currentFragment.setMenuVisibility(true);
            ((DeskKBArchBaseFragment)currentFragment).checkAndShowSearch();
        }else if(currentFragment instanceof DeskTicketsListFragment){
            setDeskTitle(getText(R.string.DeskPortal_Dashboard_myticket_title));
            currentFragment.setMenuVisibility(true);
        }
    }

    /**
     * Shows the title view with the given text. The title must not be null, because toString is
     * called on it.
     */
    public void setDeskTitle (CharSequence title) {
        mDeskTitle.setText(title.toString());
        mDeskTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError (String error) {
    }
}
