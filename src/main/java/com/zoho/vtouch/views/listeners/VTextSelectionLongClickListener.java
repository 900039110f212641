package com.zoho.vtouch.views.listeners;

import android.content.Context;

import com.zoho.vtouch.views.VEditText;
import com.zoho.vtouch.views.VTextView;

/**
 * Receives long clicks from VTextView and VEditText instances whose text selection is turned off.
 */
public interface VTextSelectionLongClickListener {

	/**
	 * This method will invoke when a VTextView is long clicked.
	 */
	void onTextViewLongClickListener(Context context, VTextView vTextView);

	/**
	 * This method will invoke when a VEditText is long clicked.
	 */
	void onEditTextLongClickListener(Context context,VEditText vEditText);

}
