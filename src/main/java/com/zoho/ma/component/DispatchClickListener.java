/*
 * A click listener that passes its stored Function0 and the clicked View to one of six static
 * handlers, with the handler fixed by classId at construction.
 */
package com.zoho.ma.component;

import android.view.View;

import com.zoho.ma.component.compose.ComposeComponentsKt;
import com.zoho.ma.components.MATagsRowView;

public final class DispatchClickListener implements View.OnClickListener {
    public final int classId;
    public final kotlin.jvm.functions.Function0 callback;

    public DispatchClickListener(int i, kotlin.jvm.functions.Function0 function0) {
        this.classId = i;
        this.callback = function0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        kotlin.jvm.functions.Function0 callback = this.callback;
        // classId 0 goes to AddDataView and 1 to CreditsCardView. Values 2 to 4 go to three
        // different ComposeComponentsKt handlers, and any other value goes to MATagsRowView. The
        // callback is handed over, not invoked, by this class itself.
        switch (i) {
            case 0:
                AddDataView.invokeOnClick(callback, view);
                return;
            case 1:
                CreditsCardView.invokeOnClick(callback, view);
                return;
            case 2:
                ComposeComponentsKt.invokeFirstOnClick(callback, view);
                return;
            case 3:
                ComposeComponentsKt.invokeSecondOnClick(callback, view);
                return;
            case 4:
                ComposeComponentsKt.invokeThirdOnClick(callback, view);
                return;
            default:
                MATagsRowView.invokeOnClick(callback, view);
                return;
        }
    }
}
