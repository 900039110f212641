/*
 * Each callback here reads type, set at construction, to pick its branch, except onComplete, apply
 * and b, which act the same for any type. The callbacks list transport contexts that have stored
 * events from a SQLite event store, and create a user-agent publisher or return the shared
 * background executor for a component container. They also unwrap a GmsRpc task result into a
 * registration string or an IOException, call the matching transition-listener method, and route
 * window insets, review-flow completion and fragment results to static handlers.
 */
package app.ui.listeners;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;
import com.google.firebase.components.ComponentContainer;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.RearrangeModuleListFragment;
import com.zoho.akItemOrganizer.fragments.searchlist.ui.SearchListFragment;
import com.zoho.akNavigationbar.editnavigation.EditNavigationFragment;
import com.zoho.apptics.rateus.AppticsInAppRatings;
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;
import com.zoho.ma.viewpresenter.AccountRecoveryActivity;
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignConfigurationFragment;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.firebase.messaging.GmsRpc;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.zzw;
import androidx.transition.Transition;
import androidx.transition.Transition.TransitionNotification;
import androidx.transition.Transition.TransitionListener;
import com.google.android.datatransport.runtime.TransportContext.Builder;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Implements several callback interfaces; {@code type} selects which handler each call runs.
 */
public final class MultiTypeDispatcher implements CallbackTarget, Continuation, OnApplyWindowInsetsListener,
        OnCompleteListener, FragmentResultListener, ComponentFactory, SQLiteEventStore.Function, TransitionNotification {

    /**
     * Each switching callback handles only some values; anything else goes to that switch's
     * default.
     */
    public final int type;

    public MultiTypeDispatcher(int type) {
        this.type = type;
    }

    /**
     * Sets type 4; then() treats 4 like any type other than 1 and 2, so it unwraps the task.
     */
    public MultiTypeDispatcher(GmsRpc rpc) {
        this.type = 4;
    }

    @Override
    public void onComplete(Task task) {
        // Same for every type: the finished task goes to the in-app review flow handler.
        AppticsInAppRatings.onReviewFlowComplete(task);
    }

    @Override
    public void notifyListener(TransitionListener observer, Transition item, boolean flag) {
        // Types 22 to 25 map to onStart, onEnd, onCancel and onPause; every other value calls
        // onResume.
        switch (type) {
            default:
                observer.onResume();
                break;
            case 22:
                observer.onStart(item);
                break;
            case 23:
                observer.onEnd(item);
                break;
            case 24:
                observer.onCancel(item);
                break;
            case 25:
                observer.onPause();
                break;
        }
    }

    @Override
    public Object apply(Object o) {
        SQLiteDatabase database = (SQLiteDatabase) o;
        // The join keeps only contexts with at least one event row, and distinct drops the repeats
        // that several events for one context would produce.
        Cursor cursor = database.rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                new String[0]);
        try {
            ArrayList queryResult = new ArrayList<>();
            while (cursor.moveToNext()) {
                Builder builder = TransportContext.builder();
                builder.setBackendName(cursor.getString(1));
                // Stored int priority is mapped back through PriorityMapping.
                builder.priority = PriorityMapping.valueOf(cursor.getInt(2));
                String extras = cursor.getString(3);
                // Extras are held as Base64 text and decoded with default flags; a null column
                // stays null.
                builder.extras = extras == null ? null : Base64.decode(extras, 0);
                queryResult.add(builder.build());
            }
            return queryResult;
        } finally {
            // Closed in finally, so a failure while building a context still releases the cursor.
            cursor.close();
        }
    }

    @Override
    public void b(String requestKey, Bundle result) {
        SmsCampaignConfigurationFragment.handleFragmentResult(requestKey, result);
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (type) {
            case 14:
                Set libraryVersions = container.g(Qualified.unqualified(LibraryVersion.class));
                // Double-checked creation: the first read skips the lock once the registrar
                // exists, and the second read under the lock stops two threads from each creating
                // one.
                GlobalLibraryVersionRegistrar registrar = GlobalLibraryVersionRegistrar.INSTANCE;
                if (registrar == null) {
                    synchronized (GlobalLibraryVersionRegistrar.class) {
                        registrar = GlobalLibraryVersionRegistrar.INSTANCE;
                        if (registrar == null) {
                            registrar = new GlobalLibraryVersionRegistrar(0);
                            GlobalLibraryVersionRegistrar.INSTANCE = registrar;
                        }
                    }
                }
                return new DefaultUserAgentPublisher(libraryVersions, registrar);
            default:
                // Any type other than 14 returns the shared background executor from BG_EXECUTOR.
                return (ScheduledExecutorService) ExecutorsRegistrar.BG_EXECUTOR.get();
        }
    }

    @Override
    public Object then(Task task) throws IOException {
        // Types 1 and 2 ignore the task and return 403 and -1; every other type unwraps the task.
        switch (type) {
            case 1:
                return 403;
            case 2:
                return -1;
        }
        zzw taskImpl = (zzw) task;
        Object result;
        synchronized (taskImpl.lock) {
            // State is read under the task's lock, so completion, cancellation, exception and
            // result form one consistent snapshot; an unfinished task fails the state check.
            Preconditions.checkState("Task is not yet complete", taskImpl.complete);
            if (taskImpl.canceled) {
                throw new CancellationException("Task is already canceled.");
            }

            // An IOException is rethrown as it is; any other failure is wrapped in
            // RuntimeExecutionException.
            if (IOException.class.isInstance(taskImpl.exception)) {
                throw IOException.class.cast(taskImpl.exception);
            }

            Exception exception = taskImpl.exception;
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }

            result = taskImpl.result;
        }
        Bundle bundle = (Bundle) result;
        // Keys are checked in the order registration_id, unregistered, error; e.g. a bundle
        // holding only error=RST throws INSTANCE_ID_RESET, and an empty bundle logs a warning and
        // throws SERVICE_NOT_AVAILABLE.
        if (bundle == null) throw new IOException("SERVICE_NOT_AVAILABLE");
        String registrationId = bundle.getString("registration_id");
        if (registrationId != null) return registrationId;
        else {
            registrationId = bundle.getString("unregistered");
            if (registrationId != null) return registrationId;
            else {
                String error = bundle.getString("error");
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                } else if (error != null) {
                    throw new IOException(error);
                } else {
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        // Types 6, 7, 8, 10 and 11 have their own handlers; every other value, 9 included, goes to
        // the account-recovery handler.
        switch (type) {
            case 6:
                return RearrangeModuleListFragment.handleStatusBarInsets(v, windowInsets);
            case 7:
                return SearchListFragment.applyStatusBarInset(v, windowInsets);
            case 8:
                return EditNavigationFragment.onApplyWindowInsets(v, windowInsets);
            case 10:
                return AppticsAnalyticsSettingsActivity.onApplyNavigationBarInsets(v, windowInsets);
            case 11:
                return AppticsAnalyticsSettingsActivity.onApplyStatusBarInsets(v, windowInsets);
            default:
                return AccountRecoveryActivity.applyWindowInsets(v, windowInsets);
        }
    }
}
