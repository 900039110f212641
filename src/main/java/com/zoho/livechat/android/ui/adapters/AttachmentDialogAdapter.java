/*
 * Shows attachment choices as RecyclerView rows, each with a tinted icon and a title in the
 * regular font. Items are appended through add to a list that starts empty. An optional listener
 * set through setDialogClickListener receives the position of the tapped row.
 */
package com.zoho.livechat.android.ui.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQAttachmentDialog;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;

public class AttachmentDialogAdapter extends RecyclerView.Adapter {

    private ArrayList<SalesIQAttachmentDialog> items;
    private DialogClickListener clickListener;

    public interface DialogClickListener {
        void onItemClick(int position);
    }

    /**
     * Only appends; nothing here notifies the view, so a list that is already displayed shows the
     * new item after a separate notify call.
     */
    public void add(SalesIQAttachmentDialog item) {
        items.add(item);
    }

    public AttachmentDialogAdapter() {
        this.items = new ArrayList<SalesIQAttachmentDialog>();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public AttachmentDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttachmentDialogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_attachment_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((AttachmentDialogViewHolder) holder, position);
    }

    /**
     * The listener is read when a row is bound, so rows bound before this call get no click
     * handler until they are bound again.
     */
    public void setDialogClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onBindViewHolder(AttachmentDialogViewHolder holder, final int position) {

        SalesIQAttachmentDialog currentDialog = items.get(position);
        holder.titleView.setText(currentDialog.getTitle());
        // Every icon gets the same fixed tint colour, whatever colour its drawable has.
        holder.iconView.setImageDrawable(LiveChatUtil.changeDrawableColor(holder.itemView.getContext(), currentDialog.getIconResID(), Color.parseColor("#99252b2e")));
        if(clickListener!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's position is read when the tap happens, not captured at bind
                    // time, so the index stays correct if the row moves later.
                    clickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
    }

    public class AttachmentDialogViewHolder extends RecyclerView.ViewHolder  {

        ImageView iconView;
        TextView titleView;

        public AttachmentDialogViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.siq_attachment_dialog_image);
            titleView = (TextView) itemView.findViewById(R.id.siq_attachment_dialog_text);
            // The font is set once when the holder is created, not on each bind.
            titleView.setTypeface(DeviceConfig.getRegularFont());
        }
    }
}
