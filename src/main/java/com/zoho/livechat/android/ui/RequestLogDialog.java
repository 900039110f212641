/*
 * Shows a list of log strings in an AlertDialog with two buttons that both report to the caller's
 * click listener. The constructor builds the dialog and registers itself as the show listener.
 * init stores the list and builds a padded RecyclerView inside a RelativeLayout. showDialog
 * attaches that layout, shows the dialog and sizes its window, so init must run first. Once the
 * dialog is shown, onShow styles both buttons, and the nested adapter renders each string as a
 * plain TextView row.
 */
package com.zoho.livechat.android.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.utils.ResourceUtil;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

public class RequestLogDialog implements DialogInterface.OnShowListener {
    private Context context;
    private AlertDialog alertDialog;
    private RecyclerView logRecyclerView;
    private RelativeLayout parentLayout;
    private ArrayList<String> logs = new ArrayList<>();


    /**
     * Both buttons get the same listener, so the caller tells them apart by the which argument
     * (BUTTON_POSITIVE or BUTTON_NEGATIVE).
     */
    public RequestLogDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        this.context = context;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setPositiveButton(ZohoLiveChat.getApplicationManager().getApplication().getString(R.string.livechat_requestlog_positive_button), onClickListener);
        alertDialogBuilder.setNegativeButton(ZohoLiveChat.getApplicationManager().getApplication().getString(R.string.livechat_requestlog_negative_button), onClickListener);
        alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(this);
    }

    /**
     * The list is kept by reference, not copied, and the adapter reads this field on every count
     * and bind, so later changes to it appear only when the RecyclerView rebinds.
     */
    public void init(ArrayList<String> logs) {
        this.logs = logs;
        alertDialog.setTitle(context.getString(R.string.livechat_requestlog_title));

        parentLayout = new RelativeLayout(context);

        logRecyclerView = new RecyclerView(context, null);
        // A fixed size lets the RecyclerView skip re-measuring itself when its items change, which
        // suits a list filled once here.
        logRecyclerView.setHasFixedSize(true);
        logRecyclerView.setLayoutManager(new LinearLayoutManager(logRecyclerView.getContext()));
        logRecyclerView.setAdapter(new LogViewAdapter());

        parentLayout.addView(logRecyclerView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        logRecyclerView.setLayoutParams(params);
        logRecyclerView.setPadding(DeviceConfig.dpToPx(24f),DeviceConfig.dpToPx(16f),DeviceConfig.dpToPx(24f),DeviceConfig.dpToPx(24f));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentLayout.setLayoutParams(layoutParams);

    }

    /**
     * getButton returns the buttons only once the dialog is shown, so their colour and font are
     * set here rather than in the constructor.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.fetchPrimaryColor(context));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceUtil.fetchPrimaryColor(context));

        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(DeviceConfig.getRegularFont());
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(DeviceConfig.getRegularFont());
    }

    public class LogViewAdapter extends Adapter {
        private LogViewAdapter() {}

        @Override
        public int getItemCount() {
            return logs.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only ever returns a LogViewHolder.
            onBindViewHolder((LogViewHolder) viewHolder, position);
        }

        public void onBindViewHolder(LogViewHolder holder, int position) {
            holder.textView.setText(logs.get(position));
        }

        @Override
        public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            // ARGB colour string, giving partly transparent black text.
            textView.setTextColor(Color.parseColor("#99000000"));
            textView.setTypeface(DeviceConfig.getRegularFont());
            return new LogViewHolder(textView);
        }

        public class LogViewHolder extends ViewHolder {

            TextView textView;

            public LogViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView;
            }
        }
    }

    /**
     * Must be called after init, otherwise parentLayout is still null.
     */
    public void showDialog(){
        // sets parentLayout as the dialog's custom view without view spacing
        alertDialog.setView(parentLayout);
        alertDialog.show();
        // Width is the device width less a 60dp margin. Height is two thirds of the device height,
        // truncated, so 1920 px gives 1280 px.
        alertDialog.getWindow().setLayout(DeviceConfig.getDeviceWidth() - DeviceConfig.dpToPx(60), (int) (DeviceConfig.getDeviceHeight() / 1.5));
    }
}
