/*
 * A TextView that reports every finished layout pass to one optional listener, so code can act
 * once the text is laid out and its size and lines are known.
 */
package com.zoho.deskportalsdk.android.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CommentsTextView extends TextView {
    public CommentsTextView(Context context) {
        super(context);
    }

    public CommentsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super so the listener sees the new layout; when no listener is set, nothing
        // happens.
        if (mOnLayoutListener != null) {
            mOnLayoutListener.onLayouted(this);
        }
    }

    private OnLayoutListener mOnLayoutListener;


    public void setOnLayoutListener(CommentsTextView.OnLayoutListener listener) {
        mOnLayoutListener = listener;
    }

    public interface OnLayoutListener {
        void onLayouted(TextView textView);
    }
}
