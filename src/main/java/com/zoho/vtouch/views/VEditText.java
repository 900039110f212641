/*
 * Text input field that applies a font from the fontType layout attribute and uses a stored
 * preference, which defaults to true, to pick the copy-enabled or copy-disabled selection action
 * mode. When the preference is false, long clicks also go to VTextSelectionListener, which passes
 * them on to the registered VTextSelectionLongClickListener.
 */
package com.zoho.vtouch.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.zoho.vtouch.R;
import com.zoho.vtouch.resources.FontManager;
import com.zoho.vtouch.views.listeners.VTextSelectionListener;

public class VEditText extends EditText {
	public VEditText(Context context) {
		super(context);
		initialize(context, null, -1);
	}

	public VEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize(context, attrs, defStyleAttr);
	}

	public VEditText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initialize(context, attrs, -1);
	}

	protected void initialize(Context context, final AttributeSet attrs, final int defStyleAttr) {
		final TypedArray attributes = context.obtainStyledAttributes(attrs,R.styleable.VEditText);
		final String fontType = attributes.getString(R.styleable.VEditText_fontType);
		Typeface typeface;
		attributes.recycle();
		if (fontType == null) {
			typeface = FontManager.getTypeface(FontManager.Font.REGULAR);
		}
		typeface = FontManager.getTypeface(FontManager.Font.getFontType(fontType));
		// The preference is read once here, so a later change only affects fields created
		// afterwards. Any exception while reading it is ignored, and the typeface below is still
		// applied.
		try {
			SharedPreferences sharedPref = context.getSharedPreferences(VTextSelectionListener.vTouch, Context.MODE_PRIVATE);
			setTextSelection(sharedPref.getBoolean(VTextSelectionListener.vTEXT_SELECTION, true));
			setLongClickListener(context,sharedPref.getBoolean(VTextSelectionListener.vTEXT_SELECTION, true));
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
	 * A listener is installed only when selection is off. With true nothing is set, and any
	 * earlier long-click listener stays. Returning false leaves the long click unconsumed, so the
	 * default long-click handling still runs.
	 */
	public void setLongClickListener(final Context context,final boolean isTextSelectable){
		VTextSelectionListener vTextSelectionListener = new VTextSelectionListener();
		if(!isTextSelectable) {
			setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					vTextSelectionListener.onTextLongClickListener(context, VEditText.this);
					return false;
				}
			});
		}
	}


	public void setText(String text){
		super.setText((text));
	}
}
