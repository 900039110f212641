/*
 * Draws horizontal separators under RecyclerView items and reserves matching space below each
 * item. DefaultDivider draws the drawable the theme supplies for listDivider. CustomDivider paints
 * a solid band with its own colour, height and side insets, and is configured through its Builder.
 * Both pick a mode in the same order: a sticky-header adapter, where a divider goes only between
 * items with the same header id; then a RecyclerViewDividerInterface, which decides per position;
 * otherwise a divider under every item. getItemOffsets sets the bottom gap and onDrawOver paints,
 * and the two use the same branch order so the paint matches the reserved space.
 */
package com.zoho.vtouch.recyclerviewhelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Helper class to create custom dividers in RecyclerViews
 * To create a simple default Divider
 *
 * CustomDivider divider = new CustomDivider.Builder(context).build();
 * recyclerView.addItemDecoration(divider);
 *
 * To create a customized Divider
 *
 * CustomDivider divider = new CustomDivider.Builder(context)
 * .setHeight(25)
 * .setPadding(50) || .setLeftPadding(50).setRightPadding(50)
 * .setColor(Color.RED)
 * .build();
 * recyclerView.addItemDecoration(divider);
 */
public class RecyclerViewDivider {

    /**
     * Divider drawn with the theme's listDivider drawable. Its intrinsic height sets both the
     * reserved gap and the height of the drawn band.
     */
    public static class DefaultDivider extends RecyclerView.ItemDecoration {

        /**
         * Attribute array for obtainStyledAttributes, so index 0 of the returned TypedArray holds
         * the listDivider drawable.
         */
        private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

        private Drawable mDivider;
        /**
         * Optional per-position filter. It is consulted only when no sticky-header adapter is set.
         */
        private RecyclerViewDividerInterface mDividerInterface = null;
        /**
         * When non-null, header ids decide where dividers go and mDividerInterface is ignored.
         */
        private RecyclerViewStickyHeaderAdapter mAdapter = null;

        public DefaultDivider(Context context) {
            this(context, null);
        }

        public DefaultDivider(Context context, RecyclerViewDividerInterface dividerInterface) {
            mDividerInterface = dividerInterface;
            // Reads the theme drawable and then recycles the TypedArray, which must be returned
            // once it has been read.
            TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
            mDivider = styledAttributes.getDrawable(0);
            styledAttributes.recycle();
        }

        /**
         * Stores the adapter only when the flag is true. Passing false leaves any earlier adapter
         * in place, so this call cannot clear it.
         */
        public void setupStickyHeader(RecyclerViewStickyHeaderAdapter adapter, boolean isStickyHeaderPresent) {
            if (isStickyHeaderPresent) {
                this.mAdapter = adapter;
            }
        }

        /**
         * Walks only the attached children, not the whole adapter. Example in header mode:
         * children with header ids 5, 5, 7 get one divider, under the first child (5 equals 5).
         * The second is skipped because 5 differs from 7, and the last is skipped because it has
         * no next child.
         */
        @Override
        public void onDrawOver(@NonNull Canvas canvas, RecyclerView parent, @NonNull RecyclerView.State state) {
            int childCount = parent.getChildCount();
            if (mAdapter != null) {
                for (int index = 0; index < childCount; index++) {
                    View child = parent.getChildAt(index);
                    // Nothing to draw after the last item
                    if (index == childCount - 1) {
                        continue;
                    }
                    View nextChild = parent.getChildAt(index + 1);
                    long currHeaderId = mAdapter.getHeaderId(parent.getChildAdapterPosition(child));
                    long nextHeaderId = mAdapter.getHeaderId(parent.getChildAdapterPosition(nextChild));
                    if (currHeaderId == nextHeaderId) {
                        drawDividerForVerticalList(canvas, parent, child);
                    }
                }
            } else if (mDividerInterface != null) {
                for (int index = 0; index < childCount; index++) {
                    View child = parent.getChildAt(index);
                    if (mDividerInterface.hasDivider(parent.getChildAdapterPosition(child))) {
                        drawDividerForVerticalList(canvas, parent, child);
                    }
                }
            } else {
                // With no adapter and no filter, every visible child gets a divider, the last one
                // included.
                for (int index = 0; index < childCount; index++) {
                    View child = parent.getChildAt(index);
                    drawDividerForVerticalList(canvas, parent, child);
                }
            }
        }

        /**
         * Sets only the bottom of outRect, so following items shift down by the divider height. A
         * height of 0 leaves no gap.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            int height;
            int pos = parent.getChildAdapterPosition(view);
            int nextPos = pos + 1;

            if (mAdapter != null) {
                // No divider when the next item belongs to another header
                if (nextPos == -1 || mAdapter.getHeaderId(pos) != mAdapter.getHeaderId(nextPos)) {
                    height = 0;
                } else {
                    height = mDivider.getIntrinsicHeight();
                }
            } else if (mDividerInterface == null) {
                height = mDivider.getIntrinsicHeight();
            } else if (!mDividerInterface.hasDivider(parent.getChildAdapterPosition(view))) {
                height = 0;
            } else {
                height = mDivider.getIntrinsicHeight();
            }
            outRect.set(0, 0, 0, height);
        }

        /**
         * Spans the RecyclerView's width minus its left and right padding, not the child's width.
         * It starts just below the child's bottom margin, which puts it in the gap from
         * getItemOffsets. Example: parent width 1080 with paddings 16 and 16 gives left 16 and
         * right 1064. A child bottom of 200 with margin 0 and an intrinsic height of 2 gives a
         * band from 200 to 202.
         */
        private void drawDividerForVerticalList(Canvas c, RecyclerView parent, View child) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            // The cast relies on RecyclerView giving its children RecyclerView.LayoutParams, which
            // carry the bottom margin read here.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Divider that lets use to create 2 types of dividers
     * With padding
     * <p>
     * -----------------------------------------------------------------
     * <p>
     * Without padding
     * <p>
     * _________________________________________________________________
     */
    public static class CustomDivider extends RecyclerView.ItemDecoration {

        /**
         * Insets in pixels from the child's left and right edges. The coloured band covers only
         * the space between them.
         */
        private int mLPadding;
        private int mRPadding;
        /**
         * Band thickness in pixels. It is also the bottom gap reserved when offsets are enabled.
         */
        private int mHeight;
        private Paint mPaint;
        /**
         * Fills the inset side areas so they show the list colour instead of whatever lies
         * beneath.
         */
        private Paint mListNormalColorPaint;
        /**
         * When false, no gap is reserved and the side areas are not filled. The band then covers
         * the item's own bottom pixels.
         */
        private boolean mHasOffsetForDivider = true;
        private RecyclerViewDividerInterface mDividerInterface = null;
        private RecyclerViewStickyHeaderAdapter mAdapter = null;

        /**
         * The three constructors differ only in which selector they store. build() calls exactly
         * one of them, so at most one of mAdapter and mDividerInterface is set.
         */
        private CustomDivider(int height, int lPadding, int rPadding, int color, int listNormalStateColor, boolean hasOffsetForDivider) {
            mHeight = height;
            mLPadding = lPadding;
            mRPadding = rPadding;
            mPaint = new Paint();
            mPaint.setColor(color);
            mListNormalColorPaint = new Paint();
            mListNormalColorPaint.setColor(listNormalStateColor);
            mHasOffsetForDivider = hasOffsetForDivider;
        }

        private CustomDivider(int height, int lPadding, int rPadding, int color, int listNormalStateColor, RecyclerViewDividerInterface dividerInterface, boolean hasOffsetForDivider) {
            mHeight = height;
            mLPadding = lPadding;
            mRPadding = rPadding;
            mPaint = new Paint();
            mPaint.setColor(color);
            mDividerInterface = dividerInterface;
            mListNormalColorPaint = new Paint();
            mListNormalColorPaint.setColor(listNormalStateColor);
            mHasOffsetForDivider = hasOffsetForDivider;
        }

        private CustomDivider(int height, int lPadding, int rPadding, int color, int listNormalStateColor, RecyclerViewStickyHeaderAdapter adapter, boolean hasOffsetForDivider) {
            mHeight = height;
            mLPadding = lPadding;
            mRPadding = rPadding;
            mPaint = new Paint();
            mPaint.setColor(color);
            this.mAdapter = adapter;
            mListNormalColorPaint = new Paint();
            mListNormalColorPaint.setColor(listNormalStateColor);
            mHasOffsetForDivider = hasOffsetForDivider;
        }

        /**
         * Same branch order as DefaultDivider.onDrawOver: header adapter first, then the
         * per-position interface, then every child.
         */
        @Override
        public void onDrawOver(@NonNull Canvas canvas, RecyclerView recyclerView, @NonNull RecyclerView.State state) {
            int childCount = recyclerView.getChildCount();
            if (mAdapter != null) {
                for (int index = 0; index < childCount; index++) {
                    View child = recyclerView.getChildAt(index);
                    // Nothing to draw after the last item
                    if (index == childCount - 1) {
                        continue;
                    }
                    View nextChild = recyclerView.getChildAt(index + 1);
                    long currHeaderId = mAdapter.getHeaderId(recyclerView.getChildAdapterPosition(child));
                    long nextHeaderId = mAdapter.getHeaderId(recyclerView.getChildAdapterPosition(nextChild));
                    if (currHeaderId == nextHeaderId) {
                        drawDivider(canvas, recyclerView, child);
                    }
                }
            } else if (mDividerInterface != null) {
                for (int index = 0; index < childCount; index++) {
                    View child = recyclerView.getChildAt(index);
                    if (mDividerInterface.hasDivider(recyclerView.getChildAdapterPosition(child))) {
                        drawDivider(canvas, recyclerView, child);
                    }
                }
            } else {
                for (int index = 0; index < childCount; index++) {
                    View child = recyclerView.getChildAt(index);
                    drawDivider(canvas, recyclerView, child);
                }
            }
        }

        /**
         * The band sits inside the child's bounds, from bottom minus mHeight up to bottom, rather
         * than in the gap below it. Example: child left 0, right 1080, bottom 300, height 2 and
         * paddings 50 and 50 give a band from x 50 to 1030 and y 298 to 300. With offsets on, side
         * fills cover x 0 to 50 and x 1030 to 1080.
         */
        private void drawDivider(Canvas canvas, RecyclerView recyclerView, View child) {
            int bottom = child.getBottom();
            int top = bottom - mHeight; //top of divider
            int leftIndentLeft = child.getLeft() + mLPadding;
            int leftIndentRight = child.getRight() - mRPadding;
            canvas.save();
            canvas.drawRect(leftIndentLeft, top, leftIndentRight, bottom, mPaint);
            if (mHasOffsetForDivider) {
                // Side fills are drawn only for positive paddings. A zero inset leaves no side
                // area to fill.
                if (mLPadding > 0) {
                    canvas.drawRect(child.getLeft(), top, leftIndentLeft, bottom, mListNormalColorPaint);
                }
                if (mRPadding > 0) {
                    canvas.drawRect(leftIndentRight, top, child.getRight(), bottom, mListNormalColorPaint);
                }
            }
            canvas.restore();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            int height;
            // With offsets off, no gap is reserved in any mode, yet onDrawOver still paints bands
            // over the items.
            if (!mHasOffsetForDivider) {
                height = 0;
            } else {
                int pos = parent.getChildAdapterPosition(view);
                int nextPos = pos + 1;
                // Uses the same precedence as onDrawOver, so a gap is reserved only where a band
                // is drawn.
                if (mAdapter != null) {
                    // No divider when the next item belongs to another header
                    if (nextPos == -1 || mAdapter.getHeaderId(pos) != mAdapter.getHeaderId(nextPos)) {
                        height = 0;
                    } else {
                        height = mHeight;
                    }
                } else if (mDividerInterface == null) {
                    height = mHeight;
                } else if (!mDividerInterface.hasDivider(parent.getChildAdapterPosition(view))) {
                    height = 0;
                } else {
                    height = mHeight;
                }
            }
            outRect.set(0, 0, 0, height);
        }

        /**
         * Collects settings on top of defaults and creates a CustomDivider. Each setter returns
         * the builder so calls can be chained.
         */
        public static class Builder {

            private int mHeight;
            private int mLPadding;
            private int mRPadding;
            private int mColour;
            private int mListNormalStateColor;
            private boolean mHasOffset = true;
            private RecyclerViewDividerInterface mRecyclerViewDividerInterface = null;
            private RecyclerViewStickyHeaderAdapter mAdapter = null;

            public Builder(Context context) {
                // COMPLEX_UNIT_PX returns the value unchanged, so the default height is 1 pixel at
                // any screen density.
                mHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1, context.getResources().getDisplayMetrics());
                mLPadding = 0;
                mRPadding = 0;
                // Defaults are a light grey band, white side fills and zero insets.
                mColour = Color.LTGRAY;
                mListNormalStateColor = Color.WHITE;
            }

            /**
             * Same defaults as the single-argument constructor, plus a per-position filter.
             */
            public Builder(Context context, RecyclerViewDividerInterface dividerInterface) {
                mHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1, context.getResources().getDisplayMetrics());
                mLPadding = 0;
                mRPadding = 0;
                mColour = Color.LTGRAY;
                mListNormalStateColor = Color.WHITE;
                mRecyclerViewDividerInterface = dividerInterface;
            }

            public Builder setHeight(int height) {
                this.mHeight = height;
                return this;
            }

            /**
             * Sets both insets to one value. A later setLeftPadding or setRightPadding call
             * overrides that side only.
             */
            public Builder setPadding(int padding) {
                setLeftPadding(padding);
                setRightPadding(padding);
                return this;
            }

            public Builder setLeftPadding(int leftPadding) {
                this.mLPadding = leftPadding;
                return this;
            }

            public Builder setRightPadding(int rightPadding) {
                this.mRPadding = rightPadding;
                return this;
            }

            public Builder setColor(int color) {
                this.mColour = color;
                return this;
            }

            /**
             * Colour of the side areas beside an inset band. It is used only when offsets are
             * enabled and that side's padding is positive.
             */
            public Builder setListNormalStateColor(int listNormalStateColor) {
                this.mListNormalStateColor = listNormalStateColor;
                return this;
            }

            /**
             * Param {boolean hasOffset} for eliminate the gaps created by padding items for divider,
             * if statement is false, then list will look exactly like a list
             *
             * @param hasOffset
             */
            public Builder setOffsetForDivider(boolean hasOffset) {
                this.mHasOffset = hasOffset;
                return this;
            }

            /**
             * As in DefaultDivider, false leaves the stored adapter unchanged.
             */
            public Builder setupStickyHeader(RecyclerViewStickyHeaderAdapter adapter, boolean isStickyHeaderPresent) {
                if (isStickyHeaderPresent) {
                    this.mAdapter = adapter;
                }
                return this;
            }

            /**
             * The adapter wins when both selectors are set, and the interface is then left out of
             * the built divider.
             */
            public CustomDivider build() {
                if (mAdapter != null) {
                    return new CustomDivider(mHeight, mLPadding, mRPadding, mColour, mListNormalStateColor, mAdapter, mHasOffset);
                } else if (mRecyclerViewDividerInterface != null) {
                    return new CustomDivider(mHeight, mLPadding, mRPadding, mColour, mListNormalStateColor, mRecyclerViewDividerInterface, mHasOffset);
                } else {
                    return new CustomDivider(mHeight, mLPadding, mRPadding, mColour, mListNormalStateColor, mHasOffset);
                }
            }
        }
    }

    /**
     * Interface to selectively draw divider between Items
     */
    public interface RecyclerViewDividerInterface {
        /**
         * @param adapterPosition pass recyclerView adapter position
         * @return {@code true} or {@code false} depending on presence of dividers
         * {@code true} = dividers will be drawn
         * {@code false} = dividers won't be drawn
         */
        boolean hasDivider(int adapterPosition);
    }
}
