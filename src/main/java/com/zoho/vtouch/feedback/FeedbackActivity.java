/*
 * Hosts the feedback screens in one container. onCreate adds FeedBackFragment, and the
 * communicator callbacks viewDiagnosticDetails and viewLog replace it with the diagnostic or log
 * fragment on the back stack. The action bar title switches with each screen and is reset to the
 * feedback title on back. Theme, typeface and the screenshot policy all come from
 * FeedbackUtil.listener, which must be set before the activity starts.
 */
package com.zoho.vtouch.feedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FeedbackActivity extends AppCompatActivity implements FeedBackFragment.FeedbackActivityCommunicator {
    FeedBackFragment mFeedBackFragment;
    DiagnosticUsageDetailsFragment diagnosticUsageDetailsFragment;
    ConsoleLogFragment consoleLogFragment;
    ActionBar actionBar;
    Typeface typeface = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Resets to the main title before popping, because both detail screens are pushed on top
        // of the feedback screen.
        actionBar.setTitle(getResources().getString(R.string.feedback_title));
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	// Applied before setContentView so that the inflated views use the listener's theme.
	setTheme(FeedbackUtil.listener.getThemeId());
        setContentView(R.layout.feedback_fragment_container);
	typeface = FeedbackUtil.listener.getTypeface();
        setToolbar();
        // Runs only on a fresh start; after recreation the fragment manager restores the existing
        // fragments, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            mFeedBackFragment = new FeedBackFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.feedback_container_layout, mFeedBackFragment, null);
            transaction.commit();
        }

        // Depends on setToolbar having already installed the toolbar as the support action bar.
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.feedback_title));
	setActionBarTypeface(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like the back button, including the title reset.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
	return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Sets FLAG_SECURE, which blocks screenshots and screen recording, when the listener
            // disallows screenshots.
            if (!FeedbackUtil.listener.isScreenshotEnabled()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

	public void setActionBarTypeface(Activity activityObject){
		 TextView actionBarTitleTextView = (TextView) activityObject.findViewById(R.id.action_bar_title);
		    // The title view is optional; if the layout has no action_bar_title, nothing is
		    // styled.
		    if(actionBarTitleTextView != null)
			FeedbackUtil.setTypefaceForFeedbackTexts(actionBarTitleTextView);
	}
    public void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
    }

    @Override
    public void viewDiagnosticDetails() {
        actionBar.setTitle(getResources().getString(R.string.feedback_diagnostic_usage));
        diagnosticUsageDetailsFragment = new DiagnosticUsageDetailsFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.feedback_container_layout, diagnosticUsageDetailsFragment, null);
        // addToBackStack lets back return to the feedback screen instead of closing the activity.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void viewLog(){
        actionBar.setTitle(getResources().getString(R.string.feedback_system_logs));
        consoleLogFragment = new ConsoleLogFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.feedback_container_layout, consoleLogFragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
