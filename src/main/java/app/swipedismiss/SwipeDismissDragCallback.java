/*
 * Handles one horizontal swipe-to-dismiss drag for a SwipeDismissBehavior, which supplies the
 * direction, alpha thresholds, listener and ViewDragHelper. When a drag starts, the pointer and
 * the child's left edge are recorded, and every later step measures from that edge: position is
 * clamped to one child width on the permitted side, alpha fades with distance, and on release the
 * view settles either back to the start or one width away. An activePointerId of -1 means no drag
 * is tracked.
 */
package app.swipedismiss;

import android.view.View;
import android.view.ViewParent;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * A {@link ViewDragHelper.Callback} that intercepts touch events and determines when a view should be
 * dismissed.
 */
public final class SwipeDismissDragCallback extends ViewDragHelper.Callback {

    /**
     * Pointer of the current drag, or -1 when there is none; set when a drag starts and reset on
     * release.
     */
    public int activePointerId;
    /**
     * Child's left edge when the drag started; it is the origin for clamping, fading and the
     * settle target.
     */
    public int initialLeft;
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeBehaviour) {
        swipeBehavior = swipeBehaviour;
        this.activePointerId = -1;
    }

    /**
     * A second pointer cannot take over a drag in progress; once a pointer is accepted, the
     * behavior still decides whether this child may be swiped.
     */
    @Override
    public final boolean T(int pointerId, View child) {
        if (activePointerId == -1 || activePointerId == pointerId) {
            return swipeBehavior.canSwipeDismissView(child);
        }
        return false;
    }

    @Override
    public final void J(int pointerId, View child) {
        // The start edge must be recorded here, since c, L and M all measure from initialLeft.
        this.activePointerId = pointerId;
        this.initialLeft = child.getLeft();
        ViewParent parent = child.getParent();
        if (parent != null) {
            // ask the parent not to intercept touch events while dragging
            SwipeDismissBehavior swipeDismissBehavior = swipeBehavior;
            // requestingDisallowInterceptTouchEvent stays true only for the duration of the requestDisallowInterceptTouchEvent call.
            swipeDismissBehavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override
    public final void K(int state) {
        // Passes the drag state through unchanged, and does nothing when no listener is set.
        SwipeDismissBehavior.OnDismissListener listener = swipeBehavior.listener;
        if (listener != null) {
            listener.b(state);
        }
    }

    /**
     * Alpha stays 1 up to alphaStartSwipeDistance times width of travel, reaches 0 at alphaEndSwipeDistance times width, and is linear in
     * between. Example: width 200, alphaStartSwipeDistance 0.1, alphaEndSwipeDistance 0.6, distance 70 gives fraction 50/100 and alpha 0.5.
     */
    @Override
    public final void L(int left, int dy, View child) {
        float startAlphaSwipeDistance =
                swipeBehavior.alphaStartSwipeDistance * (float) child.getWidth();
        float endAlphaSwipeDistance =
                swipeBehavior.alphaEndSwipeDistance * (float) child.getWidth();
        // Distance is absolute, so fading is the same on either side of the start.
        float distance = (float) Math.abs(left - initialLeft);

        float alpha;
        // With a zero-width child both thresholds are 0, so alpha is 1 only at the start position
        // and 0 anywhere else.
        if (distance <= startAlphaSwipeDistance) {
            alpha = 1.0F;
        } else if (distance >= endAlphaSwipeDistance) {
            alpha = 0.0F;
        } else {
            float fraction =
                    (distance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance);
            alpha = Math.min(Math.max(0.0F, 1.0F - fraction), 1.0F);
        }

        child.setAlpha(alpha);
    }

    @Override
    public final int c(int left, View child) {
        int min;
        int max;
        WeakHashMap viewMap = ViewCompat.viewMap;
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        boolean isRtl = child.getLayoutDirection() == 1;

        // swipeDirection 0 permits travel toward the layout end (right in LTR, left in RTL), 1
        // permits travel toward the start, and any other value permits one width either way.
        if (this.swipeBehavior.swipeDirection == 0) {
            if (isRtl) {
                min = initialLeft - child.getWidth();
                max = initialLeft;
            } else {
                min = initialLeft;
                max = initialLeft + child.getWidth();
            }
        } else if (this.swipeBehavior.swipeDirection == 1) {
            if (isRtl) {
                min = initialLeft;
                max = initialLeft + child.getWidth();
            } else {
                min = initialLeft - child.getWidth();
                max = initialLeft;
            }
        } else {
            min = initialLeft - child.getWidth();
            max = initialLeft + child.getWidth();
        }

        // Example: LTR, direction 0, initialLeft 0, width 200; a proposed left of -30 gives 0, and
        // 250 gives 200.
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int d(int top, View child) {
        // Returning the current top pins the child vertically, so the drag is horizontal only.
        return child.getTop();
    }

    @Override
    public final int D(View child) {
        // The horizontal drag range equals the child width, the same span that c clamps to.
        return child.getWidth();
    }

    @Override
    public final void M(View child, float xvel, float yvel) {
        int targetLeft;
        boolean shouldDismiss = false;
        // Cleared first so that a new pointer can be captured once this drag is released.
        this.activePointerId = -1;

        int childWidth = child.getWidth();
        SwipeDismissBehavior swipeDismissBehavior;
        // A nonzero horizontal velocity decides by direction alone, and distance is ignored. With
        // swipeDirection 2, a fling either way dismisses.
        if (xvel != 0.0F) {
            WeakHashMap viewMap = ViewCompat.viewMap;
            boolean isRtl = child.getLayoutDirection() == 1;

            swipeDismissBehavior = this.swipeBehavior;
            int direction = this.swipeBehavior.swipeDirection;

            if (direction == 2) {
                shouldDismiss = true;
            } else if (direction == 0) {
                if (isRtl) {
                    shouldDismiss = xvel < 0.0F;
                } else {
                    shouldDismiss = xvel > 0.0F;
                }
            } else if (direction == 1) {
                if (isRtl) {
                    shouldDismiss = xvel > 0.0F;
                } else {
                    shouldDismiss = xvel < 0.0F;
                }
            }
        } else {
            // The threshold is half the width, rounded; e.g. width 201 gives round(100.5) = 101,
            // so an offset of 101 in either direction dismisses.
            int distance = child.getLeft() - this.initialLeft;
            int thresholdDistance = Math.round((float) child.getWidth() * 0.5F);
            shouldDismiss = Math.abs(distance) >= thresholdDistance;
        }

        if (shouldDismiss) {
            // A leftward fling settles left; otherwise the current offset picks the side, and a
            // zero offset goes right. E.g. initialLeft 0, width 200, left 120, no velocity: 120 >=
            // 100, so the target is 200.
            if (xvel < 0.0F) {
                targetLeft = this.initialLeft - childWidth;
            } else if (child.getLeft() >= this.initialLeft) {
                targetLeft = this.initialLeft + childWidth;
            } else {
                targetLeft = this.initialLeft - childWidth;
            }
        } else {
            targetLeft = this.initialLeft;
        }

        // If settleCapturedViewAt returns true, a SettleRunnable is posted for the next animation frame along with the dismiss
        // flag. Otherwise a dismissal is reported to the listener right away.
        if (this.swipeBehavior.viewDragHelper.settleCapturedViewAt(targetLeft, child.getTop())) {
            SwipeDismissBehavior.SettleRunnable animationRunnable = new SwipeDismissBehavior.SettleRunnable(this.swipeBehavior, child, shouldDismiss);
            WeakHashMap viewMap = ViewCompat.viewMap;
            child.postOnAnimation(animationRunnable);
        } else if (shouldDismiss) {
            swipeDismissBehavior = this.swipeBehavior;
            SwipeDismissBehavior.OnDismissListener listener = swipeDismissBehavior.listener;
            if (listener != null) {
                listener.a(child);
            }
        }

    }
}
