/*
 * Packs one of five unrelated deferred calls into a zero-argument Kotlin function, keeping four
 * untyped arguments and a selector fixed at construction. invoke casts the arguments to the types
 * the chosen call needs and returns its result. Selector 0 positions a bubble label on a chart, 1
 * confirms a single date from a Compose DatePickerState, and 2 updates a batch range held in
 * MutableState values. Selector 3 and the default bind body or content text into a TextView, using
 * a Context and a HashMap.
 */
package com.drararex.core.shapeGenerator;

import android.content.Context;
import android.widget.TextView;

import com.drararex.core.data.datasetoption.BubbleDataSetOption;
import com.drararex.core.shape.TextShape;
import com.drararex.core.viz.ZChart;
import com.zoho.ma.component.date.DateTimeUIKtKt;
import com.zoho.ma.component.date.DateViewModel;
import com.zoho.ma.data.whatsapp.BodyDetails;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.whatsapp.WhatsappContentHelper;

import java.util.HashMap;

import androidx.compose.material3.DatePickerState;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import com.drararex.core.utils.BoundsRect;
public final class DeferredShapeTask implements Function0 {
    /**
     * Any value other than 0 to 3 falls to the default content-text binding, so arg2 must then be
     * a String.
     */
    public final int $$kt_function_type;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public DeferredShapeTask(Object arg1, Object arg2, Object arg3, Object arg4, int functionType) {
        this.$$kt_function_type = functionType;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final Object invoke() {
        switch (this.$$kt_function_type) {
            case 0:
                return BubbleShapeGenerator.positionShape((ZChart) this.arg1, (TextShape) this.arg2, (BoundsRect) this.arg3, (BubbleDataSetOption) this.arg4);
            case 1:
                Object obj = this.arg1;
                return DateTimeUIKtKt.confirmSingleDate((DatePickerState) obj, (DateViewModel) this.arg2, (MutableState) this.arg3, (Function0) this.arg4);
            case 2:
                return CampaignDetailContainerFragment.increaseBatchRange((MutableState) this.arg1, (MutableState) this.arg2, (Function0) this.arg3, (MutableState) this.arg4);
            case 3:
                return WhatsappContentHelper.bindBodyText((TextView) this.arg1, (BodyDetails) this.arg2, (Context) this.arg3, (HashMap) this.arg4);
            default:
                return WhatsappContentHelper.bindContentText((TextView) this.arg1, (String) this.arg2, (Context) this.arg3, (HashMap) this.arg4);
        }
    }
}
