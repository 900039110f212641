/*
 * Base RecyclerView adapter that adds a trailing loading row and an optional FAB spacer to a
 * subclass's own rows. When built on a RecyclerView whose layout manager is a LinearLayoutManager,
 * its scroll listener detects nearing the end, sets the loading flag, announces the loading row
 * and calls OnLoadMoreListener. setLoadMoreFinished removes that row and clears the flag, and
 * setHasLoadMoreData(false) stops further loads. Subclasses count the loading and spacer rows in
 * getItemCount and report LOAD_MORE_VIEW_ITEM and FAB_SPACE_ITEM from getItemViewType;
 * onCreateViewHolder and onBindViewHolder here build and skip those rows and route every other
 * type to the abstract methods.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.R;

public abstract class DeskLoadmoreAdapter extends RecyclerView.Adapter {

	/**
	 * View type ids for the two rows this class handles, so subclass view types must use other
	 * values.
	 */
	public static final int LOAD_MORE_VIEW_ITEM = 102;
	public static final int FAB_SPACE_ITEM = 103;
	protected RecyclerView mRecyclerView = null;
	private int totalItemCount=0;
	private int visibleItemCount;
	private int firstVisibleItem;
	private boolean mLoading = false;
	private boolean mHasLoadMoreData = true;
	/**
	 * A load starts when the items beyond those on screen are within this many of the first
	 * visible position.
	 */
	private int mLoadMoreThreshold = 5;
	private boolean hasFab = false;
	private LinearLayoutManager mLinearLayoutManager = null;
	private OnLoadMoreListener mOnLoadMoreListener = null;
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			totalItemCount = mLinearLayoutManager.getItemCount();
			visibleItemCount = mLinearLayoutManager.getChildCount();
			firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
			if (!mHasLoadMoreData) {
				return;
			}
			// Example with the default threshold 5: 30 items, 8 on screen and first visible 18
			// give 22 <= 23, so a load starts; with first visible 16 it is 22 <= 21 and nothing
			// happens.
			if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + mLoadMoreThreshold)) {
				// The flag is set first so further scroll events do not start a second load.
				mLoading = true;
				// The insert is posted because RecyclerView rejects adapter changes made inside a
				// scroll callback; by then isLoading is true, so the subclass counts the new row
				// at the old end, position totalItemCount.
				mRecyclerView.post(new Runnable() {
					@Override
					public void run() {
						notifyItemInserted(totalItemCount);
					}
				});
				if (mOnLoadMoreListener != null) {
					mOnLoadMoreListener.onLoadMore();
				}
			}
		}
	};

	/**
	 * Load-more works only if the RecyclerView already has a LinearLayoutManager at this point;
	 * otherwise no listener is added and mLinearLayoutManager stays null.
	 */
	public DeskLoadmoreAdapter(RecyclerView recyclerView, OnLoadMoreListener loadMoreListener) {
		mRecyclerView = recyclerView;
		mOnLoadMoreListener = loadMoreListener;
		if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
			mLinearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
			mRecyclerView.addOnScrollListener(scrollListener);
		}
	}

	public RecyclerView.OnScrollListener getScrollListener() {
		return scrollListener;
	}

	public boolean hasFab() {
		return hasFab;
	}

	public boolean hasLoadMoreData() {
		return mHasLoadMoreData;
	}

	public boolean isLoading() {
		return mLoading;
	}

	private void onBindFooterView(RecyclerView.ViewHolder viewHolder, int position) {

	}

	public abstract void onBindNormalItemView(RecyclerView.ViewHolder viewHolder, int position);

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The view type is checked so the loading and spacer rows are never passed to the subclass
		// binder.
		if (getItemViewType(position) == LOAD_MORE_VIEW_ITEM) {
			onBindFooterView(viewHolder, position);
		} else if (getItemViewType(position) == FAB_SPACE_ITEM) {
			// the FAB spacer has nothing to bind
		} else {
			onBindNormalItemView(viewHolder, position);
		}
	}

	private RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int viewType) {

		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		return new LoadingMoreHolder(inflater.inflate(R.layout.desk_loading, viewGroup, false));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

		if (viewType == FAB_SPACE_ITEM) {
			LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
			return new FABSpaceHolder(inflater.inflate(R.layout.layout_adapter_fab_space, viewGroup, false));
		} else if (viewType == LOAD_MORE_VIEW_ITEM) {
			return onCreateFooterViewHolder(viewGroup, viewType);
		} else {
			return onCreateNormalItemViewHolder(viewGroup, viewType);
		}
	}

	public abstract RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup viewGroup, int viewType);

	public void setHasLoadMoreData(boolean hasLoadMoreData) {
		mHasLoadMoreData = hasLoadMoreData;
		// Turning more data off during a load announces the loading row's removal, and in every
		// case the loading state ends, so the scroll listener starts no further loads.
		if (!mHasLoadMoreData && mLoading) {
			if (mLinearLayoutManager != null) {
				totalItemCount = mLinearLayoutManager.getItemCount();
			}
			notifyItemRemoved(totalItemCount);
		}
		mLoading = false;
	}

	public void setLoadMoreFinished() {
		if (mLoading && mLinearLayoutManager != null) {
			// The count is read while mLoading is still true, so it includes the loading row in
			// last place: with 20 rows, no spacer and the loader, the count is 21 and position 20
			// is removed. The flag is cleared before the notify so getItemCount already excludes
			// that row.
			totalItemCount = mLinearLayoutManager.getItemCount();
			mLoading = false;
			notifyItemRemoved(totalItemCount - 1);
		}
	}

	public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		mOnLoadMoreListener = loadMoreListener;
	}

	public void setLoadMoreThreshold(int loadMoreThreshold) {
		mLoadMoreThreshold = loadMoreThreshold;
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	public void hasFab(boolean b) {
		hasFab = b;
	}

	public static class FABSpaceHolder extends RecyclerView.ViewHolder {

		public FABSpaceHolder(View v) {
			super(v);
		}
	}

	public static class LoadingMoreHolder extends RecyclerView.ViewHolder {
		ProgressBar progress;

		public LoadingMoreHolder(View v) {
			super(v);
			progress = (ProgressBar) v;
		}
	}
}
