/*
 * Compound form field that stacks a label, a Spinner and a divider line. It is built by inflating
 * a layout into itself and reading the three children by position. The divider serves as the error
 * indicator: it takes the error color or the normal color through setErrorEnabled. With
 * defaultErrorEnabled set, picking position 0 also marks it red. Selection events go through this
 * view to an OnItemChosenListener, which receives the whole widget as well as the adapter details.
 */
package com.zoho.deskportalsdk.android.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zoho.deskportalsdk.R;

import java.util.List;

public class DeskLabelTextSpinner extends LinearLayout implements AdapterView.OnItemSelectedListener {

    private TextView label;
    private Spinner spinner;
    private View divider;
    private boolean isError;
    private boolean mDefaultErrorEnabled;
    /**
     * Selection events reach the outside only through this listener. While it is null,
     * onItemSelected does nothing at all, and that includes the error styling.
     */
    private OnItemChosenListener mOnItemChosenListener;

    public DeskLabelTextSpinner(Context context) {
        this(context, null);
    }

    public DeskLabelTextSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeskLabelTextSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeLayout(context, attrs);
    }

    @TargetApi(21)
    public DeskLabelTextSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeLayout(context, attrs);
    }

    /**
     * Every view setup runs here, and it depends on prepareLayout having inflated the children
     * first. The label, spinner and divider fields are bound from child indexes 0, 1 and 2, so
     * reordering the layout file breaks the casts.
     */
    private void initializeLayout(Context context, AttributeSet attrs) {

        prepareLayout(context);

        label = (TextView) getChildAt(0);
        spinner = (Spinner) getChildAt(1);
        divider = getChildAt(2);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeskLabelTextSpinner, 0, 0);

        String labelText = typedArray.getString(R.styleable.DeskLabelTextSpinner_labelText);
        label.setText(labelText);

        label.setPadding(0, dpToPixels(16), 0, 0);
        spinner.setPadding(0, dpToPixels(8), dpToPixels(8), dpToPixels(8));
        spinner.setOnItemSelectedListener(this);

        TypedValue typedValue = new TypedValue();
        // Reads textColorHint and tints the spinner background with it. If the attribute is not
        // resolved, the color falls back to 0.
        TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[]{android.R.attr.textColorHint});
        int color = a.getColor(0, 0);
        a.recycle();

        spinner.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        MarginLayoutParams dividerLayoutParams = ((MarginLayoutParams) divider.getLayoutParams());
        dividerLayoutParams.rightMargin = dpToPixels(4);
        dividerLayoutParams.bottomMargin = dpToPixels(8);
        divider.setLayoutParams(dividerLayoutParams);

        // The 4dp indent matches the left padding of the spinner's item layout, so the label and
        // the divider line up with the selected text.
        alignLabelWithSpinnerItem(4);

        // Items can be given in XML through android:entries. When that attribute is absent the
        // spinner stays empty until setItemsArray is called.
        CharSequence charSequence[] = typedArray.getTextArray(R.styleable.DeskLabelTextSpinner_android_entries);
        if (charSequence != null) {
            setItemsArray(charSequence);
        }

        mDefaultErrorEnabled = typedArray.getBoolean(R.styleable.DeskLabelTextSpinner_defaultErrorEnabled, false);

        typedArray.recycle();
    }

    /**
     * The inflated views attach directly to this LinearLayout, so they become children 0, 1 and 2.
     * The vertical orientation stacks them top to bottom.
     */
    private void prepareLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.desk_widget_label_text_spinner, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void alignLabelWithSpinnerItem(int spinnerItemLeftPadding) {

        MarginLayoutParams labelLayoutParams = ((MarginLayoutParams) label.getLayoutParams());
        labelLayoutParams.leftMargin = dpToPixels(spinnerItemLeftPadding);
        label.setLayoutParams(labelLayoutParams);

        MarginLayoutParams dividerLayoutParams = ((MarginLayoutParams) divider.getLayoutParams());
        dividerLayoutParams.leftMargin = dpToPixels(spinnerItemLeftPadding);
        divider.setLayoutParams(dividerLayoutParams);
    }

    /**
     * Converts dp to pixels by multiplying by the display density and rounding to nearest with
     * +0.5 before truncating. At density 2.0, 16dp gives 32.5, which truncates to 32 px. At
     * density 1.5, 8dp gives 12.5, which truncates to 12 px.
     */
    private int dpToPixels(int size) {
        if (size == 0)
            return 0;
        else {
            float scale = getResources().getDisplayMetrics().density;

            return (int) (size * scale + 0.5f);
        }
    }





    public View getDivider() {
        return divider;
    }

    /**
     * Returns null, not an empty string, when the label view or its text is missing.
     */
    public String getLabelText() {
        if (label != null) {
            if (label.getText() != null)
                return String.valueOf(label.getText());
            else
                return null;
        } else
            return null;
    }

    public OnItemChosenListener getOnItemChosenListener() {
        return mOnItemChosenListener;
    }

    public Spinner getSpinner() {
        return spinner;
    }

    /**
     * Resets the divider to the normal color on each selection. If defaultErrorEnabled is set, it
     * then repaints it with the error color when position 0 is chosen. That repaint does not set
     * isError. After this the listener receives the event.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (mOnItemChosenListener != null) {

            setErrorEnabled(false);
            if(mDefaultErrorEnabled) {
                if (position == 0) {
                    // Context.getColor is an API 23 method.
                    divider.setBackgroundColor(getContext().getColor(R.color.desk_widget_labelled_spinner_error));
                }
            }
            mOnItemChosenListener.onItemChosen(this, parent, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (mOnItemChosenListener != null) {
            mOnItemChosenListener.onNothingChosen(this, parent);
        }
    }

    public void setDividerColor(int dividerColor) {
        divider.setBackgroundColor(dividerColor);
    }

    /**
     * Shows or clears the error state by recolouring the divider with the theme's error or normal color.
     *
     * @param enabled pass true to show the error state, false otherwise
     */
    public void setErrorEnabled(boolean enabled) {
        // Guards calls made before the divider has been bound.
        if (divider == null)
            return;

        isError = enabled;

        // Uses the theme's colorError or colorControlNormal, falling back to the SDK's own color
        // resources when the theme does not define them.
        if (isError) {
            divider.setBackgroundColor(DeskUtil.getThemeColor(getContext(), R.attr.colorError, R.color.desk_widget_labelled_spinner_error));
        } else {

            divider.setBackgroundColor(DeskUtil.getThemeColor(getContext(), R.attr.colorControlNormal, R.color.desk_light_theme_colorControlNormal));
        }
    }

    /**
     * The overloads that take no layout ids use the SDK's spinner item and drop-down layouts.
     * Every overload replaces the adapter entirely.
     */
    public void setItemsArray(CharSequence[] array) {
        setItemsArray(array, R.layout.desk_spinner_item, R.layout.desk_spinner_dropdown_item);
    }

    public void setItemsArray(CharSequence[] array, int spinnerLayout, int spinnerDropDownLayout) {
        ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<CharSequence>(getContext(), spinnerLayout, array);
        arrayAdapter.setDropDownViewResource(spinnerDropDownLayout);
        spinner.setAdapter(arrayAdapter);
    }

    public void setItemsArray(List<?> list) {
        setItemsArray(list, R.layout.desk_spinner_item, R.layout.desk_spinner_dropdown_item);
    }

    public void setItemsArray(List<?> list, int spinnerLayout, int spinnerDropDownLayout) {
        ArrayAdapter<?> arrayAdapter = new ArrayAdapter<>(getContext(), spinnerLayout, list);
        arrayAdapter.setDropDownViewResource(spinnerDropDownLayout);
        spinner.setAdapter(arrayAdapter);
    }

    public void setLabelColor(int labelColor) {
        label.setTextColor(labelColor);
    }

    public void setLabelText(CharSequence charSequence) {
        label.setText(charSequence);
    }

    public void setOnItemChosenListener(OnItemChosenListener onItemChosenListener) {
        mOnItemChosenListener = onItemChosenListener;
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    /**
     * Both callbacks receive this widget as labelledSpinner, so a single listener can tell several
     * of these fields apart.
     */
    public interface OnItemChosenListener {
        void onItemChosen(View labelledSpinner, AdapterView<?> adapterView, View itemView, int position, long id);

        void onNothingChosen(View labelledSpinner, AdapterView<?> adapterView);
    }
}
