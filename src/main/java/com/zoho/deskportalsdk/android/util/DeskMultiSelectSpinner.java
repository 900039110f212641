/*
 * TextView that behaves like a multi-select spinner: tapping it opens an AlertDialog of checkboxes
 * built from a SpinnerAdapter. The mSelected array holds one flag per adapter item and is shared
 * with the dialog, which writes into it as boxes are toggled. On opening, the flags are copied
 * into mOldSelection, so Cancel or dismissal can restore them. OK rewrites the text shown here and
 * reports the flags to the MultiSpinnerListener. setAdapter must be called before any tap, because
 * it creates the arrays and attaches the click listener.
 */
package com.zoho.deskportalsdk.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Adapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zoho.deskportalsdk.R;

public class DeskMultiSelectSpinner extends TextView implements DialogInterface.OnMultiChoiceClickListener {

	private String title;
	private String mAllText;
	private String mDefaultText;
	private SpinnerAdapter mAdapter;
	/**
	 * Live checked state, one entry per adapter item. It must keep the adapter's length, because
	 * refreshSpinner and the dialog index it by item position.
	 */
	private boolean[] mSelected;
	/**
	 * Snapshot taken each time the dialog opens. Cancel and dismissal copy it back into mSelected.
	 */
	private boolean[] mOldSelection;
	private boolean mAllSelected;
	private MultiSpinnerListener mListener;
	private Activity activity;

	public interface MultiSpinnerListener {
		void onItemsSelected(boolean[] selected);

	}

	public DeskMultiSelectSpinner(Context context) {
		super(context);
	}

	/**
	 * The context is cast to Activity, so this constructor requires an Activity context.
	 */
	public DeskMultiSelectSpinner(Context context, AttributeSet attrs, String title) {
		this(context, attrs, R.attr.spinnerStyle);
		this.title = title;
		this.activity = (Activity) context;
	}

	public DeskMultiSelectSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Runs when the adapter reports a data change. It rebuilds both arrays at the new item count,
	 * which discards earlier choices and resets each item to the allSelected default.
	 */
	DataSetObserver dataSetObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			mOldSelection = new boolean[mAdapter.getCount()];
			mSelected = new boolean[mAdapter.getCount()];
			for (int i = 0; i < mSelected.length; i++) {
				mOldSelection[i] = false;
				mSelected[i] = mAllSelected;
			}

		}

	};
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@SuppressWarnings("deprecation")
		public void onClick(View v) {
			TypedValue typedValue = new TypedValue();
			TypedArray a = getContext().obtainStyledAttributes(typedValue.data, new int[]{android.R.attr.windowBackground});
			int color = a.getColor(0, 0);
			int colorRed = (Color.red(color));
			int colorGreen = (Color.green(color));
			int colorBlue = (Color.blue(color));

			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

			if (DeskUtil.isDarkTheme(DeskMultiSelectSpinner.this.getContext())) {
				builder = new AlertDialog.Builder(getContext(), R.style.desk_AlertDialog_Dark);
			}

			builder.setTitle(title);

			// Each checkbox label is the adapter item's toString().
			int len = mAdapter.getCount();
			String[] displayNames = new String[len];
			for (int i = 0; i < len; i++) {
				displayNames[i] = mAdapter.getItem(i).toString();
			}

			// remember the current selection so that cancel can restore it
			for (int i = 0; i < mSelected.length; i++) {
				mOldSelection[i] = mSelected[i];
			}

			// The dialog is given mSelected itself as its checked array. The onClick callback
			// below writes each toggle into the same array, so the arrays stay in step while the
			// dialog is open.
			builder.setMultiChoiceItems(displayNames,mSelected, DeskMultiSelectSpinner.this);
			builder.setNegativeButton(
					android.R.string.cancel,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							for (int i = 0; i < mSelected.length; i++) {
								mSelected[i] = mOldSelection[i];
							}
							dialog.dismiss();
						}
					});

			// Back press or an outside touch also restores the snapshot, just as the Cancel button
			// does.
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {
					for (int i = 0; i < mSelected.length; i++) {
						mSelected[i] = mOldSelection[i];
					}
				}
			});

			// OK keeps the edited flags. mListener is called without a null check, so a listener
			// must be supplied through setAdapter or setOnItemsSelectedListener.
			builder.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							refreshSpinner();
							mListener.onItemsSelected(mSelected);
							dialog.dismiss();
						}
					});
			builder.show();
		}
	};

	/**
	 * Builds the displayed text from the selected items. With mAllText non-empty, any selection
	 * shows mAllText. Otherwise the names are joined with a trailing ", " that is then cut off, so
	 * choosing A and C of A, B, C gives "A, C, " and then "A, C". When nothing is selected,
	 * mDefaultText is shown.
	 */
	private void refreshSpinner() {
		StringBuffer spinnerBuffer = new StringBuffer();
		boolean noneSelected = true;

		for (int i = 0; i < mAdapter.getCount(); i++) {
			if (mSelected[i] == true) {
				spinnerBuffer.append((mAdapter.getItem(i).toString()));
				spinnerBuffer.append(", ");
				noneSelected = false;
			}
		}
		String spinnerText;
		if (!noneSelected) {
			if (mAllText != null && mAllText.length() > 0) {
				spinnerText = mAllText;
			} else {
				spinnerText = spinnerBuffer.toString();
				if (spinnerText.length() > 2) {
					spinnerText = spinnerText.substring(0, spinnerText.length() - 2);
				}
			}
		} else {
			spinnerText = mDefaultText;
		}

		setText(spinnerText);

	}

	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		mSelected[which] = isChecked;
	}

	public SpinnerAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * The click listener is removed first and is put back only when the new adapter is non-null,
	 * so a null adapter leaves the view unclickable. The observer moves from the old adapter to
	 * the new one.
	 */
	public void setAdapter(SpinnerAdapter adapter, boolean allSelected,
			MultiSpinnerListener listener) {

		Adapter oldAdapter = mAdapter;
		setOnClickListener(null);

		mAdapter = adapter;
		mListener = listener;
		mAllSelected = allSelected;

		if (oldAdapter != null) {
			oldAdapter.unregisterDataSetObserver(dataSetObserver);
		}
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(dataSetObserver);
			mOldSelection = new boolean[mAdapter.getCount()];
			mSelected = new boolean[mAdapter.getCount()];
			for (int i = 0; i < mSelected.length; i++) {
				mOldSelection[i] = false;
				mSelected[i] = allSelected;
			}
			setOnClickListener(onClickListener);
		}

		TypedValue typedValue = new TypedValue();
		TypedArray a = getContext().obtainStyledAttributes(typedValue.data,
				new int[] { android.R.attr.textColorHint });
		int color = a.getColor(0, 0);
		if (getBackground() != null) {
			getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		}

		// Shows mAllText or mDefaultText immediately, so setAllText and setDefaultText must be
		// called before this to take effect.
		setText(allSelected ? mAllText : mDefaultText);

	}

	public String getAllText() {
		return mAllText;
	}

	public void setAllText(String allText) {
		mAllText = allText;
	}

	public String getDefaultText() {
		return mDefaultText;
	}



	public void setDefaultText(String defaultText) {
		mDefaultText = defaultText;
	}

	public void setOnItemsSelectedListener(MultiSpinnerListener listener) {
		this.mListener = listener;
	}

	public boolean[] getSelected() {
		return mSelected;
	}

	/**
	 * Ignores arrays whose length differs from the current one. Otherwise it keeps the caller's
	 * array as the live state, so later changes the caller makes to that array affect this view.
	 */
	public void setSelected(boolean[] mSelected) {
		if (this.mSelected.length != mSelected.length) {
			return;

		}
		this.mSelected = mSelected;

		refreshSpinner();
	}
}
