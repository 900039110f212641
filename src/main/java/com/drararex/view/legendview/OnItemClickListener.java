/*
 * Single callback that receives the View that was clicked.
 */
package com.drararex.view.legendview;

import android.view.View;

public interface OnItemClickListener {
    void OnItemClick(View view);
}
