package com.zoho.deskportalsdk.android.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.fragment.DeskNewTicketFragment;


/**
 * <p>
 * This Activity is to handle and display an create new ticket header and ticket fragment ui for {@link DeskNewTicketFragment}
 * </p>
 */
public class DeskNewTicketArchActivity extends DeskBaseActivity {


  /**
   * This method used to handle touch event; clears the focus of an EditText on touch down
   *
   * @param ev - Motion Event
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      // Any touch-down clears focus from a focused EditText. Non-EditText focus is left alone.
      case MotionEvent.ACTION_DOWN: { View v = getCurrentFocus();
        if(v != null && v instanceof EditText)
          v.clearFocus(); }
    }
    // The event is always passed on, so the touch still reaches its target after focus is cleared.
    return super.dispatchTouchEvent(ev);
  }


  /**
   * This method used to implement lifecycle callback method when creating time
   * Invoked when activity lifecycle method on create method called
   *
   * @param savedInstanceState - Bundle object
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_desk_new_activity);
    Toolbar toolbar = findViewById(R.id.desktickettoolbar);
    setSupportActionBar(toolbar);
    //noinspection ConstantConditions
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    DeskNewTicketFragment ticketFragment = new DeskNewTicketFragment();

    FragmentManager supportFragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    transaction.replace(R.id.new_ticket_container, ticketFragment, null);
    transaction.commit();


  }

  /**
   * This method used to implement on click or back action for Activity or Up option in Toolbar
   *
   * @param item - MenuItem Object Contains the item text, key and  if it has a
   *             sub menu associated with it
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // Unlike the navigation activity, Up calls onBackPressed and then still falls through to
    // super.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();

    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Forward the permission result to the new ticket fragment
    FragmentManager fragManager = getSupportFragmentManager();
    // The result is forwarded only when the container holds a DeskNewTicketFragment. Otherwise the
    // result goes no further than super.
    if (fragManager.findFragmentById(R.id.new_ticket_container)!= null &&
            fragManager.findFragmentById(R.id.new_ticket_container)instanceof DeskNewTicketFragment) {
      ((DeskNewTicketFragment)fragManager.findFragmentById(R.id.new_ticket_container))
              .onRequestPermissionsResult(requestCode, permissions,grantResults);
    }
  }


}
