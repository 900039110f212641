/*
 * Implements nine unrelated callback interfaces in one class over a single field, target, whose
 * real type depends on the constructor or on whoever assigns the public field. The task listeners
 * count down a CountDownLatch, and the fling methods evaluate decay curves from a FlingCalculator.
 * The connection methods lock and update client state objects. open wraps another StreamSource,
 * and onApplyWindowInsets updates a CoordinatorLayout. A method whose cast does not match the
 * stored object throws ClassCastException, and the no-argument constructor leaves target null.
 */
package maps;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.compose.animation.core.FloatSpringSpec;
import androidx.compose.animation.core.FloatDecayAnimationSpec;
import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.Animations;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.zabi;
import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.common.api.internal.zaaa;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabz;

import com.google.android.gms.common.ConnectionResult;

import containers.SizedContainer;


import androidx.compose.animation.FlingCalculatorKt;
import androidx.compose.animation.FlingCalculator;
import androidx.compose.animation.AndroidFlingSpline;
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec_androidKt;

import androidx.emoji2.text.EmojiCompat;

import androidx.compose.ui.text.platform.ImmutableBool;
import fonts.LoadStateCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;


import source.SourceKind;
import source.StreamSource;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import stream.FilteredStream;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import androidx.compose.ui.unit.Density;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Shared callback implementation; each method casts {@link #target} to the type it works on.
 */
public final class MultiCallbackAdapter implements zabf, zabz, FloatDecayAnimationSpec, OnApplyWindowInsetsListener, StreamSource, Animations, OnSuccessListener, OnFailureListener, OnCanceledListener {
    public Object target;

    /**
     * 9 creates a latch of count 1, so the first of onSuccess, onFailure or onCanceled releases
     * waiters; any other value stores SizedContainer(21).
     */
    public MultiCallbackAdapter(int i) {
        switch (i) {
            case 9:
                this.target = new CountDownLatch(1);
                break;
            default:
                this.target = new SizedContainer(21);
                break;
        }
    }

    public MultiCallbackAdapter(Object target) {
        this.target = target;
    }

    public MultiCallbackAdapter(Density screenDensity) {
        float friction = SplineBasedFloatDecayAnimationSpec_androidKt.friction;
        FlingCalculator flingPhysics = new FlingCalculator();
        flingPhysics.friction = friction;
        // With density 2.0 the coefficient below is 2 × 386.0878 × 160 × 0.84, about 103,780.
        float density = screenDensity.density();
        float decelerationRate = FlingCalculatorKt.decelerationRate;
        // gravity (in/s^2) * pixels per inch * tuning factor
        flingPhysics.physicalCoefficient = density * 386.0878F * 160.0F * 0.84F;
        this.target = flingPhysics;
    }

    public MultiCallbackAdapter() {
    }

    @Override
    public void onStateConnected(Bundle bundle) {
    }

    @Override
    public float velocityThreshold() {
        return 0.0f;
    }

    @Override
    public BaseImplementation.ApiMethodImpl execute(BaseImplementation.ApiMethodImpl apiCall) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public void startConnecting() {
        // Holds core's lock while it swaps in a fresh zaaw state and begins it; signalAll needs
        // that lock held, and it wakes threads waiting on stateCondition for the change.
        zabi core = (zabi) this.target;
        core.lock.lock();
        try {
            core.state = new zaaw(core, core.settings, core.apiFlags, core.availability, core.clientBuilder, core.lock, core.context);
            core.state.begin();
            core.stateCondition.signalAll();
        } finally {
            core.lock.unlock();
        }
    }

    @Override
    public void onStateFailed(ConnectionResult outcome, Api api, boolean optional) {
    }

    @Override
    public float velocityAt(float initialVelocity, long playTimeNanos) {
        // Integer division: play time under one millisecond counts as 0.
        long millis = playTimeNanos / 1000000;
        FlingCalculator.FlingInfo details = ((FlingCalculator) this.target).flingDetails(initialVelocity);
        long duration = details.durationMillis;
        float velocityFactor = AndroidFlingSpline.evaluate(duration > 0 ? ((float) millis) / duration : 1.0f).velocityFactor;
        // Distance per millisecond times 1000 gives units per second; for 500 px over 250 ms with
        // velocityFactor 1 the result is 2000, signed like the initial velocity.
        return Math.signum(details.initialVelocity) * velocityFactor * details.distance / duration * 1000.0f;
    }

    @Override
    public InputStream open(String str) throws IOException {
        // The wrapped source is opened first; only the first two SourceKind constants get a
        // FilteredStream around the result.
        InputStream stream = ((StreamSource) this.target).open(str);
        SourceKind kind = SourceKind.forName(str);
        int ordinal = kind.ordinal();
        if (ordinal == 0 || ordinal == 1) {
            return new FilteredStream(stream);
        }
        return stream;
    }

    @Override
    public FloatAnimationSpec get(int i) {
        // target must be a FloatSpringSpec array, and an i outside it throws
        // ArrayIndexOutOfBoundsException.
        return ((FloatSpringSpec[]) this.target)[i];
    }

    @Override
    public float valueAt(float initialValue, float initialVelocity, long playTimeNanos) {
        long millis = playTimeNanos / 1000000;
        FlingCalculator flingPhysics = (FlingCalculator) this.target;
        FlingCalculator.FlingInfo details = flingPhysics.flingDetails(initialVelocity);
        long duration = details.durationMillis;
        // For 100 ms into a 400 ms fling progress is 0.25; zero duration treats the fling as
        // finished.
        float progress = duration > 0 ? ((float) millis) / duration : 1.0f;
        float distance = details.distance;
        // Adds the signed share of total distance reached at this progress to the start value.
        return Math.signum(details.initialVelocity) * distance * AndroidFlingSpline.evaluate(progress).distanceFactor + initialValue;
    }

    @Override
    public void handleSuspended(int i) {
        zaaa client = (zaaa) this.target;
        Lock lock = client.lock;
        lock.lock();
        try {
            // Alternates on each call: the first sets suspended and tells callbacks, the next
            // clears it and passes the cause to notifySuspended instead.
            if (client.suspended) {
                client.suspended = false;
                zaaa.notifySuspended(client, i);
            } else {
                client.suspended = true;
                client.callbacks.onConnectionSuspended(i);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onStateSuspended(int i) {
    }

    @Override
    public void handleConnected(Bundle bundle) {
        zaaa client = (zaaa) this.target;
        client.lock.lock();
        try {
            // The result is set under the same lock that evaluateResults runs in; handleFailure
            // takes this path with the failing result instead.
            client.connectionResult = ConnectionResult.SUCCESS;
            zaaa.evaluateResults(client);
        } finally {
            client.lock.unlock();
        }
    }

    @Override
    public void begin() {
        zabi core = (zabi) this.target;
        // Disconnects every client, then gives the owner the shared immutable empty scope set.
        Iterator it = core.clients.values().iterator();
        while (it.hasNext()) {
            ((Api.Client) it.next()).disconnect();
        }
        core.owner.requiredScopes = Collections.EMPTY_SET;
    }

    /**
     * Success, failure and cancellation all count the same latch down, so a waiter wakes on any
     * outcome without learning which one.
     */
    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public long durationNanos(float initialVelocity) {
        FlingCalculator flingPhysics = (FlingCalculator) this.target;
        // Milliseconds are exp(splineDeceleration / (decelerationRate - 1)) × 1000, truncated
        // before scaling to nanos: a ratio of -1 gives 367.9, kept as 367 ms and returned as
        // 367,000,000.
        return (long) (Math.exp(((double) flingPhysics.splineDeceleration(initialVelocity)) / (FlingCalculatorKt.decelerationRate - 1.0d)) * 1000.0d) * 1000000L;
    }

    @Override
    public float targetValue(float initialValue, float initialVelocity) {
        FlingCalculator flingPhysics = (FlingCalculator) this.target;
        double deceleration = (double) flingPhysics.splineDeceleration(initialVelocity);
        double d = FlingCalculatorKt.decelerationRate;
        // End position is the start plus exp(d/(d-1) × deceleration) × friction ×
        // physicalCoefficient, signed by the velocity; a zero velocity gives signum 0, so the
        // start value comes back.
        return (((float) (Math.exp((d / (d - 1.0d)) * deceleration) * ((double) (flingPhysics.friction * flingPhysics.physicalCoefficient)))) * Math.signum(initialVelocity)) + initialValue;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        WindowInsetsCompat.Impl impl = windowInsetsCompat.mImpl;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        // Objects.equals tolerates a null mLastInsets, so the first non-null insets pass; repeats
        // of the same insets skip everything down to the return.
        if (!Objects.equals(coordinatorLayout.mLastInsets, windowInsetsCompat)) {
            coordinatorLayout.mLastInsets = windowInsetsCompat;
            boolean z = windowInsetsCompat.getSystemWindowInsetTop() > 0;
            coordinatorLayout.mDrawStatusBarBackground = z;
            // Drawing is skipped only when there is neither a status bar background to draw nor a
            // view background.
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                int i = 0;
                while (true) {
                    if (i >= childCount) {
                        break;
                    }
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewCompat.viewMap;
                    if (!childAt.getFitsSystemWindows() || ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).behavior == null || !impl.isConsumed()) {
                        i++;
                    } else {
                        break;
                    }
                }
            }
            // Layout is requested whenever the insets changed, whatever the child loop found.
            coordinatorLayout.requestLayout();
        }
        // The insets are returned as received, never consumed here.
        return windowInsetsCompat;
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public boolean requestDisconnect() {
        return true;
    }

    public State connect() {
        EmojiCompat loader = EmojiCompat.get();
        // A load state of 1 yields an immutable true right away; otherwise a false MutableState is
        // handed to LoadStateCallback with this adapter, registered with EmojiCompat.
        if (loader.getLoadState() == 1) {
            return new ImmutableBool(true);
        }
        MutableState state = SnapshotStateKt.mutableState(Boolean.FALSE);
        loader.registerInitCallback(new LoadStateCallback(state, this));
        return state;
    }

    @Override
    public void handleFailure(ConnectionResult outcome) {
        zaaa client = (zaaa) this.target;
        client.lock.lock();
        try {
            // The failing result is stored under the lock before evaluateResults reads it.
            client.connectionResult = outcome;
            zaaa.evaluateResults(client);
        } finally {
            client.lock.unlock();
        }
    }

}
