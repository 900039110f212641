/*
 * Shows a vertical scroll indicator beside a RecyclerView: a plain handle, or, with fast scroll
 * on, a draggable track whose handle jumps the list to a matching item. A
 * RecyclerView.OnScrollListener sizes and places the handle from the list's scroll offset, extent
 * and range, and shows it only when the content spans two or more pages. When scrolling goes idle
 * or a drag ends, one shared Runnable is posted with a one-second delay to play a hide animation,
 * and that animation's end listener makes the views invisible. setRecyclerView must run before any
 * scroll or touch, because it stores the context, attaches the listener and loads the animations.
 */
package com.zoho.vtouch.recyclerviewhelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollBar extends LinearLayout {

    private View mHandle;
    private RecyclerView mRecyclerView;
    private ScrollListener mScrollListener;

    /**
     * A single shared instance, so removeCallbacks can cancel a pending hide no matter which path
     * posted it.
     */
    private final HandleHider mHandleHider = new HandleHider();
    /**
     * Pixel height of this view, set in onSizeChanged and used as the length of the track; it
     * stays 0 until the first layout.
     */
    private int mHeight;
    private Context mContext;
    private Animation mHideHandleAnim;
    private Animation mShowHandleAnim;
    private View mFastScrollHandle;

    private boolean mIsFastScrollEnabled = false; // Whether fast scroll feature should be enabled
    private View mFastScrollTrack;

    private boolean mHasGoneToIdleState = false; // To make sure the idle animation happens only once for each action
    private boolean mIsScrollBarVisibleAlways = false;

    private class HandleHider implements Runnable {

        @Override
        public void run() {
            // The flag is cleared before hiding, so a later drag or touch does not try to cancel a
            // hide that has already run.
            mHasGoneToIdleState = false;
            hideHandle();
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // With fewer than two pages, both handles are hidden and nothing is moved.
            if (getNoOfPages() >= 2) {
                if (mIsFastScrollEnabled) {
                    // Runs only on the first scroll after the track was hidden: it animates the
                    // track in and schedules an auto-hide one second later.
                    if (mFastScrollTrack.getVisibility() != View.VISIBLE) {
                        mFastScrollTrack.setVisibility(View.VISIBLE);
                        showFastScrollHandle();
                        mHasGoneToIdleState = true;
                        getHandler().postDelayed(mHandleHider, 1000);
                    }
                    setHandlePosition(mFastScrollHandle);
                } else {
                    if (mHandle.getVisibility() != View.VISIBLE) {
                        mHandle.setVisibility(View.VISIBLE);
                        showNormalScrollHandle();
                        mHasGoneToIdleState = true;
                        getHandler().postDelayed(mHandleHider, 1000);
                    }
                    // Only the plain handle is resized; the fast-scroll handle keeps its layout
                    // height.
                    setHandleHeight();
                    setHandlePosition(mHandle);
                }
            } else {
                mHandle.setVisibility(INVISIBLE);
                mFastScrollTrack.setVisibility(INVISIBLE);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    mHasGoneToIdleState = true;
                    // The hide is delayed so the handle stays visible for a second after the list
                    // stops.
                    getHandler().postDelayed(mHandleHider, 1000);
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    // Dragging or settling cancels a pending hide, keeping the handle on screen
                    // while the list moves.
                    if (mHasGoneToIdleState) {
                        getHandler().removeCallbacks(mHandleHider);
                        mHasGoneToIdleState = false;
                    }
                    // If a hide animation is running, it is stopped on both views and their
                    // horizontal translation is reset to 0, so they reappear at their resting
                    // place.
                    if (mHideHandleAnim.hasStarted() && !mHideHandleAnim.hasEnded()) {
                        mHandle.clearAnimation();
                        mFastScrollTrack.clearAnimation();
                        ViewCompat.setTranslationX( mHandle, 0);
                        ViewCompat.setTranslationX( mFastScrollTrack, 0);
                    }
                    if (getNoOfPages() >= 2) {
                        if (mIsFastScrollEnabled) {
                            if (mFastScrollTrack.getVisibility() != VISIBLE) {
                                mFastScrollTrack.setVisibility(VISIBLE);
                                showFastScrollHandle();
                            }
                        } else if (mHandle.getVisibility() != VISIBLE) {
                            mHandle.setVisibility(VISIBLE);
                            showNormalScrollHandle();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Attached to each new hide animation; when it finishes, both handles become invisible.
     */
    private Animation.AnimationListener hideAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mHandle.setVisibility(INVISIBLE);
            mFastScrollTrack.setVisibility(INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public ScrollBar(Context context) {
        this(context, null);
    }

    /**
     * Both attributes default to false when absent; the TypedArray is recycled once they are read.
     */
    public ScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollBar, 0, 0);
        mIsFastScrollEnabled = typedArray.getBoolean(R.styleable.ScrollBar_fastScrollBar, false);
        mIsScrollBarVisibleAlways = typedArray.getBoolean(R.styleable.ScrollBar_scrollBarVisibleAlways, false);
        typedArray.recycle();
        initialise(context);
    }

    private void initialise(Context context) {
        // Lets the inflated handle views draw outside this layout's bounds.
        setClipChildren(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.scroll_bar, this);

        mHandle = findViewById(R.id.scroller_handle);
        mFastScrollHandle = findViewById(R.id.fast_scroll_handle);
        mFastScrollTrack = findViewById(R.id.fast_scroll_track);
        mScrollListener = new ScrollListener();

    }

    /**
     * Needs mContext, so it can only work after setRecyclerView has stored the context.
     */
    private void initAnimators() {
        mShowHandleAnim = AnimationUtils.loadAnimation(mContext, R.anim.show_handle);
        mHideHandleAnim = AnimationUtils.loadAnimation(mContext, R.anim.hide_handle);
        mHideHandleAnim.setAnimationListener(hideAnimListener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = h;
        // Posting defers repositioning until after the current layout pass. It relies on
        // mRecyclerView already being set.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                setHandlePosition();
            }
        });
    }

    /**
     * Uses the visibility flag read from XML and always hides the bar after a delay.
     */
    public void setRecyclerView(Context context, RecyclerView recyclerView) {
        setRecyclerView(context, recyclerView, mIsScrollBarVisibleAlways, true);
    }

    public void setRecyclerView(Context context, RecyclerView recyclerView, boolean isScrollBarAlways, boolean shouldHideAfterDelay) {
        mContext = context;
        mRecyclerView = recyclerView;
        mIsScrollBarVisibleAlways = isScrollBarAlways;
        mRecyclerView.addOnScrollListener(mScrollListener);
        initAnimators();

        if (shouldHideAfterDelay) { // Hide scroll bars after a delay
            mHasGoneToIdleState = true;
            postDelayed(mHandleHider, 1000);
        } else if (!mIsScrollBarVisibleAlways) { // Hide scroll bars right away, without animation
            // The hide is queued through post, so it happens after the current message rather than
            // during this call.
            post(new Runnable() {
                @Override
                public void run() {
                    mHandle.setVisibility(INVISIBLE);
                    mFastScrollTrack.setVisibility(INVISIBLE);
                }
            });
        }
    }

    /**
     * Switching modes hides the plain handle at once and shows the fast-scroll track.
     */
    public void setFastScrollEnabled(boolean isEnabled) {
        mIsFastScrollEnabled = isEnabled;
        mHandle.setVisibility(INVISIBLE);
        mFastScrollTrack.setVisibility(View.VISIBLE);
    }

    public void setFastScrollHandleBackgroundResource(int resource) {
        mFastScrollHandle.setBackgroundResource(resource);
    }

    public void setFastScrollHandleBackgroundColor(int color) {
        mFastScrollHandle.setBackgroundColor(color);
    }

    /**
     * View.setBackground exists only from API 16; older devices use the deprecated
     * setBackgroundDrawable.
     */
    public void setFastScrollHandleBackground(Drawable drawable) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mFastScrollHandle.setBackground(drawable);
        } else {
            mFastScrollHandle.setBackgroundDrawable(drawable);
        }
    }

    /**
     * With fast scroll on, every DOWN, MOVE, UP and CANCEL is consumed here; other actions and
     * non-fast-scroll mode fall through to LinearLayout.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsFastScrollEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The scroll listener is detached while the finger is down, so the
                // scrollToPosition calls below do not move the handle away from the finger.
                mRecyclerView.removeOnScrollListener(mScrollListener);
                mFastScrollHandle.setSelected(true);

                if (mHasGoneToIdleState) {
                    getHandler().removeCallbacks(mHandleHider);
                    mHasGoneToIdleState = false;
                }

                if (mHideHandleAnim.hasStarted() && !mHideHandleAnim.hasEnded()) {
                    mFastScrollTrack.clearAnimation();
                    ViewCompat.setTranslationX(mFastScrollTrack, 0);
                }
                if (getNoOfPages() >= 2) {
                    if (mFastScrollTrack.getVisibility() != VISIBLE) {
                        mFastScrollTrack.setVisibility(View.VISIBLE);
                        showFastScrollHandle();
                    }
                    setHandlePosition(mFastScrollHandle, event.getY());
                    setRecyclerViewPosition(event.getY(), mFastScrollHandle);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (getNoOfPages() >= 2) {
                    if (mFastScrollTrack.getVisibility() != VISIBLE) {
                        mFastScrollTrack.setVisibility(View.VISIBLE);
                        showFastScrollHandle();
                    }
                    setHandlePosition(mFastScrollHandle, event.getY());
                    setRecyclerViewPosition(event.getY(), mFastScrollHandle);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // The listener is reattached when the drag ends, and the usual one-second hide is
                // scheduled.
                mRecyclerView.addOnScrollListener(mScrollListener);
                mFastScrollHandle.setSelected(false);

                mHasGoneToIdleState = true;
                getHandler().postDelayed(mHandleHider, 1000);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Maps the handle to an item index. A handle at the very top gives proportion 0, a handle
     * touching the bottom gives 1, and any other position gives y / mHeight. Example: mHeight
     * 1000, y 250, 40 items gives 0.25 × 40 = item 10. At the bottom, 1 × 40 = 40 is clamped to
     * 39.
     */
    private void setRecyclerViewPosition(float y, View targetView) {
        if (mRecyclerView != null) {
            int itemCount = mRecyclerView.getAdapter().getItemCount();
            float proportion;
            if (ViewCompat.getY(targetView) == 0) {
                proportion = 0f;
            } else if (ViewCompat.getY(targetView) + targetView.getHeight() >= mHeight) {
                proportion = 1f;
            } else {
                proportion = y / (float) mHeight;
            }
            int targetPos = getValueInRange(0, itemCount - 1, (int) (proportion * (float) itemCount));
            mRecyclerView.scrollToPosition(targetPos);
        }
    }

    private void setHandlePosition() {
        int offset = mRecyclerView.computeVerticalScrollOffset();
        int extent = mRecyclerView.computeVerticalScrollExtent();
        int range = mRecyclerView.computeVerticalScrollRange();
        // The guard gives 0 when the content fits within the extent. Example: offset 300, range
        // 2000, extent 800 gives 300/1200 = 0.25. With mHeight 1000 and a 100 px handle, the zone
        // is 900 and the handle sits at y 225.
        float proportion = range > extent ? (float) offset / (float) (range - extent) : 0f;

        float handleZone = mHeight - mHandle.getHeight();
        float fastScrollHandleZone = mHeight - mFastScrollHandle.getHeight();
        ViewCompat.setY(mHandle, proportion * handleZone);
        ViewCompat.setY(mFastScrollHandle, proportion * fastScrollHandleZone);
    }

    /**
     * Called only from onScrolled after the two-page check. It uses the same offset / (range −
     * extent) mapping for a single handle.
     */
    private void setHandlePosition(View handleView) {
        int offset = mRecyclerView.computeVerticalScrollOffset();
        int extent = mRecyclerView.computeVerticalScrollExtent();
        int range = mRecyclerView.computeVerticalScrollRange();
        float proportion = (float) offset / (float) (range - extent);
        float handleZone = mHeight - handleView.getHeight();
        ViewCompat.setY(handleView, proportion * handleZone);
    }

    /**
     * Centres the handle on the touch point and keeps it inside the track. Example: touchY 500 and
     * an 80 px handle give 460, clamped to [0, mHeight − 80].
     */
    private void setHandlePosition(View handleView, float touchY) {
        int handleHeight = handleView.getHeight();
        ViewCompat.setY(handleView, getValueInRange(0, mHeight - handleHeight, (int) (touchY - handleHeight / 2)));
    }

    /**
     * Clamps value into [min, max]. When max is below min, max is returned.
     */
    private int getValueInRange(int min, int max, int value) {
        int minimum = Math.max(min, value);
        return Math.min(minimum, max);
    }

    /**
     * Target height is the list height divided by the page count, but never less than 30dp.
     * Example: a 1200 px list over 4 pages gives 300 px. The layout is updated only when the
     * change exceeds 50dp, which avoids a relayout on every small scroll.
     */
    private void setHandleHeight() {
        int handleHeight = mHandle.getLayoutParams().height;
        int minHeight = Utility.convertDpToPx(mContext, 30);
        int height = Math.max(mRecyclerView.getHeight() / getNoOfPages(), minHeight); // Handle_Height
        if (handleHeight != height && Math.abs(handleHeight - height) > Utility.convertDpToPx(mContext, 50)) {
            ViewGroup.LayoutParams lp = mHandle.getLayoutParams();
            lp.height = height;
            mHandle.setLayoutParams(lp);
        }
    }

    /**
     * Pages are estimated as ceil(itemCount / visible children). Example: 25 items with 10
     * children gives 3. An empty list with no children gives 0/0 = NaN, which casts to 0 and is
     * raised to 1.
     */
    private int getNoOfPages() {
        int itemCount = mRecyclerView.getLayoutManager().getItemCount();
        int childCount = mRecyclerView.getChildCount(); // No of items which is visible in 1 swipe
        int pages = (int) Math.ceil(((float) itemCount / childCount));
        if(pages <= 0) {
            pages = 1;
        }
        return pages;
    }

    private void showFastScrollHandle() {
        mFastScrollTrack.clearAnimation();
        mFastScrollTrack.startAnimation(mShowHandleAnim);
    }

    private void showNormalScrollHandle() {
        mHandle.clearAnimation();
        mHandle.startAnimation(mShowHandleAnim);
    }

    /**
     * A fresh hide animation is loaded on every call, so the hasStarted and hasEnded checks
     * elsewhere refer to the latest run. Nothing is hidden when the bar is set to always be
     * visible.
     */
    public void hideHandle() {
        mHideHandleAnim = AnimationUtils.loadAnimation(mContext, R.anim.hide_handle);
        mHideHandleAnim.setAnimationListener(hideAnimListener);
        if (!mIsScrollBarVisibleAlways && mFastScrollTrack.getVisibility() == View.VISIBLE) {
            mFastScrollTrack.clearAnimation();
            mFastScrollTrack.startAnimation(mHideHandleAnim);
        }

        if (!mIsScrollBarVisibleAlways && mHandle.getVisibility() == View.VISIBLE) {
            mHandle.clearAnimation();
            mHandle.startAnimation(mHideHandleAnim);
        }
    }
}
