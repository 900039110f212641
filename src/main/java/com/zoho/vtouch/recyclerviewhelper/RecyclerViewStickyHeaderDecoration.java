package com.zoho.vtouch.recyclerviewhelper;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a header above the first item of each header-id group and pins the first visible item's
 * header to the top. Holders are cached by header id.
 */
public class RecyclerViewStickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private RecyclerViewStickyHeaderAdapter mAdapter;
    private LongSparseArray<RecyclerView.ViewHolder> mStickyHeaderCache;
    private boolean mIsHeaderSticky = true, mToCallBindViewWithoutCaching = false;

    /**
     * Constructor of the class, header will be sticky
     * @param recyclerView RecyclerView
     * @param adapter Adapter class of RecyclerView, must implement {@link RecyclerViewStickyHeaderAdapter}
     */
    public RecyclerViewStickyHeaderDecoration(RecyclerView recyclerView, RecyclerViewStickyHeaderAdapter adapter) {
        // Headers stay sticky, and holders are bound only when first created.
        this(recyclerView, adapter, false);
    }

    /**
     *
     * @param adapter Adapter class of RecyclerView, must implement {@link RecyclerViewStickyHeaderAdapter}
     * @param isHeaderSticky if passed {true}, header will be sticky, if passed {false}, header will be non sticky
     */
    public RecyclerViewStickyHeaderDecoration(RecyclerViewStickyHeaderAdapter adapter, boolean isHeaderSticky) {
        // This constructor registers no touch listener, so touches on the pinned header are not
        // intercepted.
        this.mAdapter = adapter;
        // A capacity of 100 matches the size at which getHeaderHolder empties the cache.
        this.mStickyHeaderCache = new LongSparseArray<>(100);
        mToCallBindViewWithoutCaching = false;
        this.mIsHeaderSticky = isHeaderSticky;
    }

    /**
     * Constructor of the class, header will be sticky
     *
     * @param recyclerView            RecyclerView
     * @param adapter                 Adapter class of RecyclerView, must implement {@link RecyclerViewStickyHeaderAdapter}
     * @param callBindViewWithoutCache Will call onBindStickyHeadViewHolder every time it's
     *                                 getHeaderHolder is called
     */
    public RecyclerViewStickyHeaderDecoration(final RecyclerView recyclerView, RecyclerViewStickyHeaderAdapter adapter, boolean callBindViewWithoutCache) {
        this.mAdapter = adapter;
        this.mStickyHeaderCache = new LongSparseArray<RecyclerView.ViewHolder>(100);
        mToCallBindViewWithoutCaching = callBindViewWithoutCache;
        // Constructing the listener assigns a new empty cache to mStickyHeaderCache, replacing the
        // one created above.
        recyclerView.addOnItemTouchListener(new StickyHeaderTouchListener(recyclerView));
        mIsHeaderSticky = true;
    }

    /**
     * Call it if expecting to remove all cached header views from memory.
     * Example if collapsing all list items then header cache is to be reset
     */
    public void clearHeaderCache() {
        // Cached holders are not rebound unless callBindViewWithoutCache was set, so call this
        // when a header id's content changes.
        mStickyHeaderCache.clear();
    }

    /**
     * Method to implement a Sticky Header for RecyclerView
     */
    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);
            int adapterPosition = parent.getChildAdapterPosition(child);

            // A header is drawn for the first visible child (the pinned one) and for any other
            // child that starts a new header id.
            if (adapterPosition != RecyclerView.NO_POSITION && mAdapter.getHeaderId(adapterPosition) != (RecyclerViewStickyHeaderAdapter.NO_HEADER) &&
                    (index == 0 || hasHeader(adapterPosition))) {
                View headerView = getHeaderHolder(parent, adapterPosition).itemView;
                canvas.save();
                final int left = child.getLeft();
                // Translating to the child's left aligns the header with the item's left edge.
                final int top = getHeaderTop(parent, child, headerView, adapterPosition, index);
                canvas.translate(left, top);
                headerView.draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * Checks if the item at provided adapter position has a header
     */
    private boolean hasHeader(int index) {
        // Position 0 always starts a group. Any other position starts one when its id differs from
        // the previous item's.
        if (index == 0) {
            return true;
        } else {
            return mAdapter.getHeaderId(index - 1) != (mAdapter.getHeaderId(index));
        }
    }

    /**
     * Returns the header holder from the cache when present, otherwise creates, measures and caches it
     */
    private RecyclerView.ViewHolder getHeaderHolder(@NonNull RecyclerView parent, int atPos) {
        final long key = mAdapter.getHeaderId(atPos);
        // All items with the same id share one holder, which keeps the content of its first
        // binding unless rebinding is on.
        RecyclerView.ViewHolder holder = mStickyHeaderCache.get(key, null);

        // if holder is null it means header is not present in the cache, so will create and put
        if (holder == null) {
            holder = mAdapter.onCreateStickyHeadViewHolder(parent);
            final View headerView = holder.itemView;
            mAdapter.onBindStickyHeadViewHolder(holder, atPos);
            // Width is exact and height unspecified, less the list's padding. A 1080 px list with
            // 16 px padding on each side gives a MATCH_PARENT header 1048 px.
            final int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            final int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() +
                    parent.getPaddingRight(), headerView.getLayoutParams().width);
            final int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() +
                    parent.getPaddingBottom(), headerView.getLayoutParams().height);

            headerView.measure(childWidth, childHeight);
            // The header is laid out at 0,0 once; its on-screen position comes from the canvas
            // translation.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            // At 100 entries the whole cache is dropped, and holders are recreated on demand.
            if (mStickyHeaderCache.size() >= 100) {
                clearHeaderCache();
            }

            mStickyHeaderCache.put(key, holder);
        // header is present in cache, if boolean is true, will call onBindStickyHeadViewHolder()
        } else {
            if (mToCallBindViewWithoutCaching) {
                // Rebinding on every cache hit lets a shared holder show data for atPos.
                mAdapter.onBindStickyHeadViewHolder(holder, atPos);
            }
        }

        return holder;
    }

    /**
     * Calculates the position of a header view
     */
    private int getHeaderTop(RecyclerView parent, View child, View headerView, int adapterPos, int index) {
        final int headerHeight = headerView.getHeight();
        // By default the header sits directly above the child. getY includes any translation of
        // the child.
        int top = (int) ViewCompat.getY(child) - headerHeight;

        // Only the first visible child's header is pinned.
        if (mIsHeaderSticky && index == 0) {
            final int count = parent.getChildCount();
            final long currentId = mAdapter.getHeaderId(adapterPos);
            // find next view with header and compute the offscreen push if needed
            for (int nextIndex = 1; nextIndex < count; ++nextIndex) {
                int nextAdapterPos = parent.getChildAdapterPosition(parent.getChildAt(nextIndex));
                if (nextAdapterPos != RecyclerView.NO_POSITION) {
                    long nextId = mAdapter.getHeaderId(nextAdapterPos);
                    if (nextId != (currentId)) {
                        View next = parent.getChildAt(nextIndex);
                        // A negative value slides the pinned header up as the next group's header
                        // reaches it. With both headers 100 px tall and the next item at y 150,
                        // 150 - 200 = -50.
                        final int nextHeaderHeight = nextId == (RecyclerViewStickyHeaderAdapter.NO_HEADER) ? 0 : getHeaderHolder(parent, nextAdapterPos).itemView.getHeight();
                        final int offset = (int) ViewCompat.getY(next) - (headerHeight + nextHeaderHeight);
                        if (offset < 0) {
                            return offset;
                        } else {
                            break;
                        }
                    }
                }
            }
            // Otherwise the header is pinned at the top, or drawn lower while its group's first
            // item is still below the top.
            return Math.max(0, top);
        } else {
            return top;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int adapterPos = parent.getChildAdapterPosition(view);
        if (adapterPos != (RecyclerView.NO_POSITION)) {
            if (mAdapter.getHeaderId(adapterPos) != (RecyclerViewStickyHeaderAdapter.NO_HEADER) && hasHeader(adapterPos)) {
                View header = getHeaderHolder(parent, adapterPos).itemView;
                // Reserves the header's height above the first item of each group. The height is
                // known because getHeaderHolder lays the header out on creation.
                outRect.set(0, header.getHeight(), 0, 0);
                return;
            }
        }
        outRect.set(0, 0, 0, 0);
    }

    public class StickyHeaderTouchListener implements RecyclerView.OnItemTouchListener {

        RecyclerView mRecyclerView;
        RecyclerViewStickyHeaderAdapter<RecyclerView.ViewHolder> adapter;

        public StickyHeaderTouchListener(final RecyclerView recyclerView) {
            this.mRecyclerView = recyclerView;
            mStickyHeaderCache = new LongSparseArray<RecyclerView.ViewHolder>(100);
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView,
                                             @NonNull MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                // Only the first visible child's header, the pinned one, is checked.
                final int position = recyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(0));
                // The list's adapter must implement RecyclerViewStickyHeaderAdapter, or this cast
                // throws ClassCastException.
                adapter = (RecyclerViewStickyHeaderAdapter<RecyclerView.ViewHolder>) mRecyclerView.getAdapter();
                if (position != (RecyclerView.NO_POSITION) && adapter.getHeaderId(position) != (RecyclerViewStickyHeaderAdapter.NO_HEADER)) {
                    float height = (float) getHeaderHolder(recyclerView, position).itemView.getHeight();
                    // Returning true for a down event within the header's height sends the gesture
                    // to the empty onTouchEvent, so the items beneath never receive it.
                    if (e.getY() < height) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

}
