/*
 * Read-only text view with the same font and selection-preference setup as VEditText, except that
 * long clicks are hooked only while the view is selectable. Overriding setTextIsSelectable keeps
 * the long-click listener in step with that state. Turning selection on re-reads the preference
 * and may install the forwarding listener, and turning it off removes any listener.
 */
package com.zoho.vtouch.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zoho.vtouch.R;
import com.zoho.vtouch.resources.FontManager;
import com.zoho.vtouch.views.listeners.VTextSelectionListener;

public class VTextView extends androidx.appcompat.widget.AppCompatTextView {

	public VTextView(Context context) {
		super(context);
		initialize(context, null, -1);
	}

	public VTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize(context, attrs, defStyleAttr);
	}

	public VTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initialize(context, attrs, -1);
	}

	private void initialize(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		final TypedArray attributes = context.obtainStyledAttributes(attrs,R.styleable.VTextView);
		final String fontType = attributes.getString(R.styleable.VTextView_fontType);
		Typeface typeface;
		attributes.recycle();
		if (fontType == null) {
			typeface = FontManager.getTypeface(FontManager.Font.REGULAR);
		}
		typeface = FontManager.getTypeface(FontManager.Font.getFontType(fontType));
		try{
		SharedPreferences sharedPref = context.getSharedPreferences(VTextSelectionListener.vTouch, Context.MODE_PRIVATE);
		setTextSelection(sharedPref.getBoolean(VTextSelectionListener.vTEXT_SELECTION,true));
		// Only selectable views get the forwarding listener here; setTextIsSelectable adds it
		// later if selection is turned on afterwards.
		if(isTextSelectable()){
			setLongClickListener(context,sharedPref.getBoolean(VTextSelectionListener.vTEXT_SELECTION,true));
		}
		}catch (Exception e){

		}
		setTypeface(typeface);
	}

	public void setTextSelection(boolean isTextSelectable){
		if(!isTextSelectable) {
			setCustomSelectionActionModeCallback(CopyDisabledActionModeCallback.getInstance());
		}else{
			setCustomSelectionActionModeCallback(CopyEnabledActionModeCallback.getInstance());
		}
	}

	/**
	 * set and get wrap setText and getText, and get returns the current text as a plain String.
	 */
	public void set(String text){
		setText(text);
	}

	public String get(){
		return getText().toString();
	}

	/**
	 * Maps a font name to a typeface, and null falls back to REGULAR.
	 */
	public void setVTextViewTypeFace(String fontType){
		Typeface typeface;
		if (fontType == null) {
			typeface = FontManager.getTypeface(FontManager.Font.REGULAR);
		}
		else {
			typeface = FontManager.getTypeface(FontManager.Font.getFontType(fontType));
		}
		setTypeface(typeface);
	}

	@Override
	public void setTextIsSelectable(boolean selectable) {
		// super runs first, so the view's selectable state is updated before the listener is
		// adjusted.
		super.setTextIsSelectable(selectable);
			if(selectable){
				SharedPreferences sharedPref = getContext().getSharedPreferences(VTextSelectionListener.vTouch, Context.MODE_PRIVATE);
				setLongClickListener(getContext(),sharedPref.getBoolean(VTextSelectionListener.vTEXT_SELECTION,true));
			}else{
				// Clearing the listener stops long clicks from being forwarded while selection is
				// off.
				setOnLongClickListener(null);
			}
	}

	/**
	 * Same rule as in VEditText: a forwarding listener is set only when the preference is false,
	 * and returning false lets the default long-click handling continue.
	 */
	public void setLongClickListener(final Context context,final boolean isTextSelectable){
		VTextSelectionListener vTextSelectionListener = new VTextSelectionListener();
		if(!isTextSelectable) {
			setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					vTextSelectionListener.onTextLongClickListener(context, VTextView.this);
					return false;
				}
			});
		}
	}
}
