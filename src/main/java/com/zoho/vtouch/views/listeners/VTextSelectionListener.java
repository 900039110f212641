/*
 * Keeps the shared preference that turns text selection on or off, and passes long clicks from
 * VTextView and VEditText to one static callback shared by every instance. Views read this
 * preference (file vTouch, key isTextSelectable, default true) when they are created.
 */
package com.zoho.vtouch.views.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.vtouch.views.VEditText;
import com.zoho.vtouch.views.VTextView;

public class VTextSelectionListener {

	private static VTextSelectionLongClickListener vTextSelectionLongClickListener;
	public static String vTouch = "vTouch";
	public static String vTEXT_SELECTION = "isTextSelectable";

	public static void setvTextSelectionLongClickListener(VTextSelectionLongClickListener vTextSelectionLongClickListener) {
		VTextSelectionListener.vTextSelectionLongClickListener = vTextSelectionLongClickListener;
	}

	public void setTextSelectionPreference(Context context,boolean isTextSelectable){
		SharedPreferences.Editor editor = context.getSharedPreferences(vTouch, Context.MODE_PRIVATE).edit();
		editor.putBoolean(vTEXT_SELECTION,isTextSelectable);
		// commit writes synchronously, so views created right after this call see the new value.
		editor.commit();
	}

	public boolean getTextSelectionPreference(Context context){
		SharedPreferences sharedPref = context.getSharedPreferences(vTouch, Context.MODE_PRIVATE);
		return sharedPref.getBoolean(vTEXT_SELECTION,true);
	}

	/**
	 * Expects setvTextSelectionLongClickListener to have been called before any long click
	 * arrives.
	 */
	public void onTextLongClickListener(Context context, VTextView vTextView){
		vTextSelectionLongClickListener.onTextViewLongClickListener(context,vTextView);
	}

	public void onTextLongClickListener(Context context, VEditText vEditText){
		vTextSelectionLongClickListener.onEditTextLongClickListener(context,vEditText);
	}

	/**
	 * Null-safe. It switches only the action mode callback and leaves any long-click listener in
	 * place.
	 */
	public void enableTextViewSelection(VTextView vTextView){
		if(vTextView != null) {
			vTextView.setTextSelection(true);
		}
	}

	public void enableEditTextSelection(VEditText vEditText){
		if(vEditText != null) {
			vEditText.setTextSelection(true);
		}
	}
}
