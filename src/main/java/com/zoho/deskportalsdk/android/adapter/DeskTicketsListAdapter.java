/*
 * Feeds a RecyclerView with support-ticket rows. Each row shows the ticket number with its
 * subject, thread count, status, priority, time since modification, a channel icon and the
 * assignee's photo. The tickets live in data. While the inherited isLoading() is true,
 * getItemCount and getItemViewType add one extra row of type 102 at the end, and
 * onBindNormalItemView binds only the ticket rows. Assignee photos load asynchronously through
 * Picasso. DeskPicassoImageCallback compares the ticket id stored on the holder with the one
 * captured when the request was made, so a recycled row does not end up with another ticket's
 * photo.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.util.DeskPicassoUtil;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeskTicketsListAdapter extends DeskTicketsBaseAdapter {
    private Context mContext;
    private View.OnClickListener mItemClickListener;
    private HashMap<String, String> colorMap;
    private List<DeskTicketResponse> data;

    public DeskTicketsListAdapter(Context context, RecyclerView recyclerView, final DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener) {
        super(context, recyclerView, onLoadMoreListener);
        data = new ArrayList<>();
        mContext = context;
        colorMap = DeskUtil.getColorMap();
    }

    private String getAssigneePhotoURL(String assigneeID) {
        return ZohoDeskPortalSDK.getDomain() + "portal/api/user/" + assigneeID + "/photo";
    }

    /**
     * Returns the live backing list rather than a copy, so any change made through it also needs
     * an adapter notify call.
     */
    public List<DeskTicketResponse> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // Example: with 20 tickets while loading, this gives 21 rows, and the last one is the
        // loading row.
        return data.size() + (isLoading() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the row just past the last ticket, and only while loading, gets type 102; every
        // ticket row is type 0.
        return position == data.size() && isLoading() ? 102 : 0;
    }

    /**
     * Counts only the tickets, without the loading row that getItemCount may add.
     */
    public int getSize() {
        return data.size();
    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder viewHolder, int position) {
        DeskTicketsListHolder holder = (DeskTicketsListHolder) viewHolder;
        DeskTicketResponse ticketResponse = data.get(position);
        holder.mSubView.setText("#" + ticketResponse.getTicketNumber() + " " + ticketResponse.getSubject());
        holder.mThreadCountView.setText(String.valueOf(ticketResponse.getThreadCount()));
        holder.mStatusView.setText(ticketResponse.getStatus());
        holder.mPriorityView.setText(ticketResponse.getPriority());
        // The long from getDisplayTime is passed straight to calculateTimeElapsed, which produces
        // the time label.
        long msDiff = deskUtil.getDisplayTime(ticketResponse.getModifiedTime());
        holder.mTimeView.setText(deskUtil.calculateTimeElapsed(mContext, msDiff, false));
        // All rows share one listener, and the tag set next is the only per-row data attached to
        // the view.
        holder.itemView.setOnClickListener(mItemClickListener);
        holder.itemView.setTag(ticketResponse);
        // Both channel views are hidden first because holders are recycled; the icon reappears
        // only when getChannelImgSrc returns something other than -1.
        holder.mChannelLogo.setVisibility(View.INVISIBLE);
        holder.mChannelView.setVisibility(View.INVISIBLE);
        if (DeskUtil.getChannelImgSrc(ticketResponse.getChannel()) != -1) {
            holder.mChannelView.setImageResource(DeskUtil.getChannelImgSrc(ticketResponse.getChannel()));
            holder.mChannelView.setVisibility(View.VISIBLE);
        }
        // Stored so the photo callback can check whether this holder still shows the same ticket
        // when the download finishes.
        holder.ticketId = Long.valueOf(ticketResponse.getId());
        String priority = ticketResponse.getPriority();
        // An empty priority falls back to the default value of the priority settings when those
        // exist; otherwise the text set earlier stays.
        if (!TextUtils.isEmpty(priority)) {
            holder.mPriorityView.setText(ticketResponse.getPriority());
        } else if (getPriorityResponse() != null) {
            holder.mPriorityView.setText(getPriorityResponse().getDefaultValue());
        }
        // With no assignee, the photo view leaves the layout and is reset to the default agent
        // icon, so a recycled row keeps no old photo.
        if (TextUtils.isEmpty(ticketResponse.getAssigneeId())) {
            holder.mAssigneeImage.setVisibility(View.GONE);
            holder.mAssigneeImage.setImageResource(R.drawable.ic_agent_default);
        } else {
            // Example: assignee id 42 gives the domain plus "portal/api/user/42/photo?portalId="
            // followed by the desk key.
            String photoURL = getAssigneePhotoURL(ticketResponse.getAssigneeId()) + "?portalId=" + DeskFileHandler.getDeskKey();
            RequestCreator photoRequest = DeskPicassoUtil.getInstance(mContext).getPicassoBuilder().load(photoURL);
            // The photo is cropped to a circle before it is placed in the view.
            photoRequest.transform(new CircleTransform());
            photoRequest.into(holder.mAssigneeImage, new DeskPicassoImageCallback(holder, Long.valueOf(ticketResponse.getId())));
            holder.mAssigneeImage.setVisibility(View.VISIBLE);
        }
    }

    public void setData(List<DeskTicketResponse> list) {
        data.clear();
        int prevCount = data.size();
        data.addAll(list);
        int currentCount = list.size();
        if (prevCount == currentCount) {
            notifyDataSetChanged();
        } else if (prevCount > 0) {
            notifyItemInserted(prevCount);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    @Override
    public DeskTicketsListHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.layout_desk_tickets_list_item, parent, false);
        return new DeskTicketsListHolder(view);
    }

    /**
     * Needed because, by the time Picasso finishes, the holder may already be bound to a different
     * ticket.
     */
    public class DeskPicassoImageCallback implements Callback {
        DeskTicketsListHolder holder;
        long ticketId;

        public DeskPicassoImageCallback(DeskTicketsListHolder holder, long ticketId) {
            this.holder = holder;
            this.ticketId = ticketId;
        }

        @Override
        public void onError(Exception e) {
            // The default icon is applied only if the holder still shows the ticket that requested
            // the photo.
            if (holder.ticketId == ticketId)
                holder.mAssigneeImage.setImageResource(R.drawable.ic_agent_default);
        }

        @Override
        public void onSuccess() {
            // When the row now belongs to another ticket, the loaded image is cleared instead of
            // being shown.
            if (holder.ticketId != ticketId) {
                holder.mAssigneeImage.setImageDrawable(null);
            }
        }
    }

    /**
     * Caches the row's child views so binding does not repeat findViewById; ticketId records the
     * ticket last bound to the row.
     */
    public static class DeskTicketsListHolder extends RecyclerView.ViewHolder {
        long ticketId;
        TextView mSubView;
        TextView mTimeView;
        TextView mStatusView;
        TextView mPriorityView;
        TextView mThreadCountView;
        ImageView mChannelView;
        TextView mChannelLogo;
        ImageView mAssigneeImage;

        public DeskTicketsListHolder(View view) {
            super(view);
            mSubView = view.findViewById(R.id.ticket_subject);
            mTimeView = view.findViewById(R.id.modified_time);
            mStatusView = view.findViewById(R.id.ticket_status);
            mPriorityView = view.findViewById(R.id.priority);
            mThreadCountView = view.findViewById(R.id.thread_count);
            mChannelView = view.findViewById(R.id.channel);
            mChannelLogo = view.findViewById(R.id.custom_channel);
            mAssigneeImage = view.findViewById(R.id.assignee_photo);
        }
    }
}
