/*
 * Bundles many callback interfaces into one class. In each method that switches on kind, kind
 * picks the branch, and delegate is the object that branch casts and acts on. Most branches
 * forward to a static helper on a fragment or view. sendRequest posts a gzip-compressed JSON log
 * batch over HTTP and maps the outcome to an HttpResponse, while execute runs event-store
 * maintenance on SQLite or schedules uploads. An instance works only through methods whose cast
 * matches its delegate.
 */
package transport;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.HiddenActivity;
import com.google.firebase.components.ComponentContainer;

import com.google.android.datatransport.cct.CctTransportBackend;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;

import com.google.firebase.messaging.WakeLockHolder;
import com.google.firebase.messaging.WithinAppServiceConnection;
import com.google.firebase.messaging.q_2;
import com.zoho.akItemOrganizer.fragments.allmodulelist.ui.AllModuleListFragment;
import com.zoho.akNavigationbar.navigation.AKBottomNavigationView;
import com.zoho.akNavigationbar.navigation.AKNavigationRailView;
import com.zoho.ma.component.EitherOrSelectorView;
import com.zoho.ma.component.chart.TabViewPagerCardView;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationFragment;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.contactcontainer.list.ListDetailContainerFragment;
import com.zoho.ma.viewpresenter.contactcontainer.segment.SegmentDetailFragment;
import com.zoho.ma.viewpresenter.setting.SettingsFragment;
import com.zoho.ma.viewpresenter.sms.create.CreateSmsCampaignContentFragment;
import com.zoho.ma.viewpresenter.sms.ui.SmsGatewayListFragment;
import com.zoho.ma.viewpresenter.sort.SortFieldListFragmentV2;

import com.google.android.datatransport.runtime.TransportContext;


import com.google.firebase.encoders.DataEncoder;

import com.google.firebase.encoders.EncodingException;

import factory.ExtrasFactory;

import kotlin.jvm.functions.Function1;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.json.JsonValueObjectEncoderContext;

import app.ui.listeners.MultiTypeDispatcher;

import com.google.android.datatransport.runtime.logging.Logging;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import com.google.android.material.navigation.NavigationBarView;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;


import androidx.activity.result.ActivityResultCallback;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import androidx.compose.runtime.State;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import wrapper.Holder;

public final class TransportBackend implements EventListener.Factory, ActivityResultCallback, OnCompleteListener, OnApplyWindowInsetsListener,
        NavigationBarView.OnItemSelectedListener, TabLayoutMediator.TabConfigurationStrategy, OnMenuItemClickListener, EitherOrSelectorView.OnItemSelectedListener, SynchronizationGuard.CriticalSection,
        ExtrasFactory, OnSuccessListener {

    /**
     * Selects the branch in execute, onCampaignEvent, onApplyWindowInsets, onComplete,
     * onMenuItemClick, onNavigationItemSelected and onSuccess. Any value a switch does not list
     * goes to its default, so kind 12 in onMenuItemClick reaches SmsGatewayListFragment.
     */
    public final int kind;
    /**
     * Set once, then cast to a different type by each method and branch. A delegate that does not
     * match the branch chosen by kind throws ClassCastException.
     */
    public final Object delegate;

    public TransportBackend(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Reads the state's current value as a callback and passes result to it.
     */
    public void completion(Object result) { ((Function1) ((State) delegate).getValue()).invoke(result); }

    /**
     * Ignores kind, and delegate must be a CctTransportBackend. A connection failure gives 500,
     * and an encoding or other I/O failure while sending the body gives 400. A redirect returns
     * its Location, any other non-200 status is returned as it is, and 200 returns the body's
     * waitMillis. Errors after the body is sent, such as from getResponseCode, propagate to the
     * caller.
     */
    public CctTransportBackend.HttpResponse sendRequest(CctTransportBackend.HttpRequest request) throws IOException {
        CctTransportBackend e = (CctTransportBackend) delegate;
        URL url = (URL) request.url;
        String str = "TRuntime." + "CctTransportBackend";
        // Level 4 is Log.INFO, so the URL is formatted only when info logging is enabled for this
        // tag.
        if (Log.isLoggable(str, 4)) {
            Log.i(str, String.format("Making request to: %s", url));
        }

        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30000 ms, or 30 seconds, while the read timeout comes
        // from the backend's readTimeout.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(e.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so 301, 302 and 307 reach the status check
        // below and are returned with their target.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str2 = (String) request.apiKey;
        // The API key header is sent only when the request carries a non-null key.
        if (str2 != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str2);
        }

        try {
            OutputStream stream = httpURLConnection.getOutputStream();
            try {
                // Compressing here matches the Content-Encoding header set above. The chain runs
                // from the buffered writer through the character encoder and gzip into the
                // connection stream.
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(stream);
                try {
                    DataEncoder payload = e.encoder;
                    BatchedLogRequest events = (BatchedLogRequest) request.body;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    JsonDataEncoderBuilder config = (JsonDataEncoderBuilder) payload.config;
                    // The JSON context reuses the builder's object and value encoders, its
                    // fallback encoder and its null-value setting, and writes the batch through
                    // bufferedWriter.
                    JsonValueObjectEncoderContext dataWriter =
                            new JsonValueObjectEncoderContext(bufferedWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
                    dataWriter.add(events);
                    dataWriter.finish();
                    // Flushing pushes all buffered JSON text into the gzip stream. Closing the
                    // gzip stream alone would not drain the writer, and the body would be cut
                    // short.
                    dataWriter.writer.flush();
                } catch (Throwable th) {
                    // On failure the gzip stream is still closed, any close error is attached as
                    // suppressed, and the original error is rethrown. The connection stream and
                    // the response streams use the same pattern.
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                // Closing gzip writes its trailer, so it must happen before the connection stream
                // closes for the server to receive a complete compressed body.
                gZIPOutputStream.close();
            } catch (Throwable th) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            if (stream != null) {
                stream.close();
            }
        } catch (ConnectException | UnknownHostException ex) {
            // These IOException subclasses are caught first because Java rejects a subclass clause
            // placed after its superclass. They become a synthetic 500 with no redirect and zero
            // wait.
            int responseCode = 500;
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", ex);
            return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
        } catch (EncodingException | IOException e2) {
            // Every other IOException while opening or writing the body lands here too, so a write
            // timeout, for example, is reported as 400 rather than 500.
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new CctTransportBackend.HttpResponse(400, null, 0L);
        }

        // Read outside the try, so an IOException here leaves the method instead of being mapped
        // to a status.
        int responseCode = httpURLConnection.getResponseCode();
        Integer linkedResponseCode = responseCode;
        String str3 = "TRuntime." + "CctTransportBackend";
        if (Log.isLoggable(str3, 4)) {
            Log.i(str3, String.format("Status Code: %d", linkedResponseCode));
        }

        Logging.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logging.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Only 301, 302 and 307 are treated as redirects; other 3xx codes such as 308 fall through
        // to the non-200 return below.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = httpURLConnection.getHeaderField("Location");
            return new CctTransportBackend.HttpResponse(responseCode, new URL(headerField), 0L);
        }
        // Any other non-200 status, such as 404 or 503, returns without reading the body and with
        // zero wait.
        if (responseCode != 200) {
            return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
        }
        InputStream inputStream = httpURLConnection.getInputStream();
        CctTransportBackend.HttpResponse dVar;
        try {
            // The body is unzipped only when the response declares gzip; otherwise the raw stream
            // is parsed.
            InputStream aVar = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
            try {
                // waitMillis from the parsed LogResponse is the only body value carried into the
                // result. A parse failure propagates after both streams are closed.
                long j = LogResponse.parse(new BufferedReader(new InputStreamReader(aVar))).waitMillis;
                dVar = new CctTransportBackend.HttpResponse(responseCode, null, j);
            } catch (Throwable th) {
                if (aVar != null) {
                    try {
                        aVar.close();
                    } catch (Throwable th4) {
                        th.addSuppressed(th4);
                    }
                }
                throw th;
            }
            if (aVar != null) {
                aVar.close();
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable th5) {
                    th.addSuppressed(th5);
                }
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return dVar;
    }

    /**
     * Returns delegate unchanged, whatever extras and kind are.
     */
    @Override
    public Object getDelegate(ComponentContainer extras) {
        return delegate;
    }

    /**
     * Ignores kind. delegate must be an EventListener, which is passed along with the call to
     * Util.a.
     */
    @Override
    public EventListener create(Call call) {
        return Util.a((EventListener) delegate, call);
    }

    /**
     * Kind 9 passes the tab and index to CampaignConfigurationFragment, and every other kind
     * passes them to TabViewPagerCardView.setTabText.
     */
    @Override
    public void onCampaignEvent(TabLayout.Tab event, int builder) {
        switch (kind) {
            case 9:
                CampaignConfigurationFragment.configureTab((CampaignConfigurationFragment) delegate, event, builder);
                break;
            default: {
                TabViewPagerCardView.setTabText((TabViewPagerCardView.ViewPagerInteractionListener) delegate, event, builder);
            }
        }
    }

    /**
     * Each SQLite branch wraps its work in one transaction and marks it successful only after the
     * work finishes. An exception therefore skips setTransactionSuccessful, and endTransaction
     * rolls everything back. Kind 17 returns ClientMetrics, kind 18 returns the count of deleted
     * events, and kind 19 and the default return null.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 17:
                final SQLiteEventStore metricsStore = (SQLiteEventStore) ((ClientHealthMetricsStore) delegate);
                // getClass throws NullPointerException when the store is null, so a missing store
                // fails before the transaction starts.
                metricsStore.getClass();
                int limit = ClientMetrics.LIMIT;
                ClientMetrics.Builder listBuilder = new ClientMetrics.Builder();
                listBuilder.timeWindow = null;
                listBuilder.sourceMetrics = new ArrayList();
                listBuilder.globalMetrics = null;
                listBuilder.appNamespace = "";
                HashMap mutableMap = new HashMap();
                SQLiteDatabase db = metricsStore.getDatabase();
                db.beginTransaction();
                try {
                    final int lambdaKind = 4;
                    // The rows of log_event_dropped go to tryWithCursor together with a q_2 built
                    // from the store, the map and the builder, and its result is returned as the
                    // ClientMetrics.
                    ClientMetrics obj = (ClientMetrics) SQLiteEventStore.tryWithCursor(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new q_2(metricsStore, mutableMap, listBuilder, lambdaKind));
                    db.setTransactionSuccessful();
                    return obj;
                } finally {
                    db.endTransaction();
                }
            case 18:
                final SQLiteEventStore eventStore = (SQLiteEventStore) ((EventStore) delegate);
                // With a clock of 10000 and a cleanupAge of 3000, the cutoff is 7000. Rows with
                // timestamp_ms below 7000 are removed, and a row at exactly 7000 stays.
                long cutoff = eventStore.clock.getTime() - eventStore.config.cleanupAge;
                db = eventStore.getDatabase();
                db.beginTransaction();
                try {
                    final String[] str = {String.valueOf(cutoff)};
                    // Counting per transport runs before the delete, while the rows still exist,
                    // so each group's size is recorded as dropped with reason MESSAGE_TOO_OLD.
                    Cursor rawQuery = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", str);
                    try {
                        while (rawQuery.moveToNext()) {
                            int count = rawQuery.getInt(0);
                            String transportName = rawQuery.getString(1);
                            eventStore.recordDrop(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        rawQuery.close();
                    }
                    // Reuses the same cutoff argument, so the delete applies the same condition as
                    // the count; the affected-row count is returned.
                    int delete = db.delete("events", "timestamp_ms < ?", str);
                    db.setTransactionSuccessful();
                    return delete;
                } finally {
                    db.endTransaction();
                }
            case 19:
                // For kind 19, delegate is a Holder whose target is the store.
                final SQLiteEventStore healthStore = (SQLiteEventStore) ((ClientHealthMetricsStore) ((Holder) delegate).target);
                db = healthStore.getDatabase();
                db.beginTransaction();
                try {
                    // Clearing the dropped-event records and stamping last_metrics_upload_ms
                    // happen in one transaction, so either both take effect or neither does.
                    final SQLiteStatement statement = db.compileStatement("DELETE FROM log_event_dropped");
                    statement.execute();
                    long now = healthStore.clock.getTime();
                    final SQLiteStatement statement2 = db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + now);
                    statement2.execute();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            default: {
                // The default branch opens no transaction. It loads the stored transport contexts
                // and calls the scheduler once for each, so an empty result schedules nothing.
                final WorkInitializer uploader = (WorkInitializer) delegate;
                final SQLiteEventStore uploadStore = (SQLiteEventStore) (EventStore) uploader.store;
                final Iterable<TransportContext> pending = (Iterable<TransportContext>) uploadStore.loadContexts(new MultiTypeDispatcher(15));
                for (final TransportContext next : pending) {
                    WorkScheduler imageLoader = (WorkScheduler) uploader.scheduler;
                    imageLoader.schedule(next, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Kind 6 forwards to AllModuleListFragment, kind 11 to ListDetailContainerFragment, and every
     * other kind to SegmentDetailFragment. The insets returned are whatever that helper returns.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat view2) {
        switch (kind) {
            case 6:
                return AllModuleListFragment.applyInsets((AllModuleListFragment) delegate, view, view2);
            case 11:
                return ListDetailContainerFragment.applyInsets((ListDetailContainerFragment) delegate, view, view2);
            default: {
                view2 = SegmentDetailFragment.onApplyInsets((SegmentDetailFragment) delegate, view, view2);
                return view2;
            }
        }
    }

    /**
     * The task's result is never read. Kind 3 completes the wakeful intent held in delegate, and
     * kind 4 calls through to the bind request. Any other kind cancels the future with
     * cancel(false), which does not interrupt a running task.
     */
    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 3:
                WakeLockHolder.completeWakefulIntent((Intent) delegate);
                break;
            case 4:
                ((WithinAppServiceConnection.BindRequest) delegate).b.d(null);
                break;
            default: {
                ((ScheduledFuture) delegate).cancel(false);
            }
        }
    }

    @Override
    public void onItemSelected(String order) {
        SortFieldListFragmentV2.onSortOrderChange((SortFieldListFragmentV2) delegate, order);
    }

    /**
     * Kinds 10, 13 and 14 go to their fragments and every other kind goes to
     * SmsGatewayListFragment. The helper's boolean is returned as the click result.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 10:
                return CampaignDetailContainerFragment.onMenuItemClick((CampaignDetailContainerFragment) delegate, item);
            case 13:
                return SettingsFragment.onMenuItemSelected((SettingsFragment) delegate, item);
            case 14:
                return CreateSmsCampaignContentFragment.onMenuItemClicked((CreateSmsCampaignContentFragment) delegate, item);
            default:
                return SmsGatewayListFragment.onMenuItemClicked((SmsGatewayListFragment) delegate, item);
        }
    }

    /**
     * Kind 7 forwards to the bottom navigation view and every other kind to the navigation rail;
     * the helper's result is returned.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (kind) {
            case 7:
                return AKBottomNavigationView.handleItemSelected((AKBottomNavigationView) delegate, item);
            default: {
                return AKNavigationRailView.handleItemSelected((AKNavigationRailView) delegate, item);
            }
        }
    }

    /**
     * Kind 23 passes delegate and result to a static helper. Kinds 24, 25 and 26 and the default
     * all invoke delegate as a Function1 with result directly.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 23:
                CredentialProviderPlayServicesImpl.$r8$lambda$KkkjfkO_ppPgKkxx_IfBnKmqAeg((Function1) delegate, result);
                break;
            case 24: {
                final Function1 handler = (Function1) delegate;
                int state = HiddenActivity.p;
                handler.invoke(result);
                break;
            }
            case 25: {
                final Function1 handler = (Function1) delegate;
                final int state = HiddenActivity.p;
                handler.invoke(result);
                break;
            }
            case 26: {
                final Function1 handler = (Function1) delegate;
                final int state = HiddenActivity.p;
                handler.invoke(result);
                break;
            }
            default: {
                final Function1 handler = (Function1) delegate;
                final int state = HiddenActivity.p;
                handler.invoke(result);
            }
        }
    }
}
