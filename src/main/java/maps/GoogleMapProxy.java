/*
 * Calls a remote map delegate through Binder. Each method obtains a data Parcel from the delegate,
 * writes any arguments, and sends it under a fixed transaction code. Methods that expect an object
 * back read a binder from the reply. A returned binder becomes a typed delegate either by asking
 * it for a local interface of the named descriptor or by wrapping it in a proxy class. Every
 * RemoteException is rethrown as the unchecked RuntimeRemoteException, and the UI settings adapter
 * is fetched once and then cached.
 */
package maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.android.gms.internal.maps.zza;

import com.google.android.gms.maps.internal.zzg;
import com.google.android.gms.maps.internal.zzca;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.internal.maps.zzj;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzaf;
import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzc;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.common.internal.Preconditions;

public final class GoogleMapProxy {
    /**
     * Remote map endpoint; all five methods send their calls through it.
     */
    public final zzg delegate;
    /**
     * Null until getUiSettings first runs, then holds the adapter it returns from then on.
     */
    public MultiCallbackAdapter uiSettings;

    public GoogleMapProxy(zzg mapDelegate) {
        this.delegate = mapDelegate;
        // A null delegate makes the constructor throw here, so no proxy with a null delegate is
        // ever handed out.
        Preconditions.checkNotNull(mapDelegate);
    }

    public final void addCircle(CircleOptions circleSpec) {
        try {
            zza proxy = this.delegate;
            Parcel data = proxy.obtainData();
            zzc.writeParcelable(data, circleSpec);
            // Code 35 carries the circle options; the reply holds the new circle's binder.
            Parcel reply = proxy.transactWithReply(data, 35);
            IBinder readStrongBinder = reply.readStrongBinder();
            int i = zzk.circleInit;
            zzl circleDelegate;
            if (readStrongBinder == null) {
                circleDelegate = null;
            } else {
                // When the binder lives in this process and implements zzl it is used directly;
                // otherwise it is wrapped in zzj for the same descriptor.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
                if (queryLocalInterface instanceof zzl) {
                    circleDelegate = (zzl) queryLocalInterface;
                } else {
                    circleDelegate = new zzj(readStrongBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate", 4);
                }
            }
            // The reply is recycled only after its binder has been read out.
            reply.recycle();
            // addCircle returns nothing; a null binder in the reply ends here as an exception
            // instead.
            Preconditions.checkNotNull(circleDelegate);
        } catch (RemoteException e) {
            // RuntimeRemoteException is thrown from a method declaring no exceptions, so it is unchecked and callers
            // need no try block.
            throw new RuntimeRemoteException(e);
        }
    }

    public final Marker addMarker(MarkerOptions markerSpec) {
        try {
            zza proxy = this.delegate;
            Parcel data = proxy.obtainData();
            zzc.writeParcelable(data, markerSpec);
            // Code 11 sends the marker options and expects the marker's binder back.
            Parcel reply = proxy.transactWithReply(data, 11);
            IBinder readStrongBinder = reply.readStrongBinder();
            int i = zzag.markerInit;
            zzah markerDelegate;
            if (readStrongBinder == null) {
                markerDelegate = null;
            } else {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
                if (queryLocalInterface instanceof zzah) {
                    markerDelegate = (zzah) queryLocalInterface;
                } else {
                    markerDelegate = new zzaf(readStrongBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 4);
                }
            }
            reply.recycle();
            // Unlike addCircle, a missing binder is not an error here and comes back as a null
            // Marker.
            if (markerDelegate != null) {
                return new Marker(markerDelegate);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final MultiCallbackAdapter getUiSettings() {
        zzca uiDelegate;
        try {
            // Only the first call goes remote; later calls return the same cached adapter.
            if (this.uiSettings == null) {
                zza proxy = this.delegate;
                // No arguments are written, so the fresh data Parcel goes out empty under code 25.
                Parcel reply = proxy.transactWithReply(proxy.obtainData(), 25);
                IBinder readStrongBinder = reply.readStrongBinder();
                if (readStrongBinder == null) {
                    uiDelegate = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    if (queryLocalInterface instanceof zzca) {
                        uiDelegate = (zzca) queryLocalInterface;
                    } else {
                        uiDelegate = new zzca(readStrongBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 4);
                    }
                }
                reply.recycle();
                // The adapter is built around uiDelegate even when the reply held no binder and
                // uiDelegate is null.
                this.uiSettings = new MultiCallbackAdapter(uiDelegate);
            }
            return this.uiSettings;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void moveCamera(DelegateHolder delegateHolder) {
        IObjectWrapper wrappedObject;
        try {
            zza proxy = this.delegate;
            // A null holder throws NullPointerException here, which the RemoteException catch does
            // not cover.
            wrappedObject = delegateHolder.delegate;
            Parcel data = proxy.obtainData();
            zzc.zzg(data, wrappedObject);
            // Nothing is read back; the call only sends the holder's wrapped object under code 4.
            proxy.transactNoReply(data, 4);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setIndoorEnabled(boolean enabled) {
        try {
            zza proxy = this.delegate;
            Parcel data = proxy.obtainData();
            int i = zzc.zza;
            // The flag travels as an int, 1 for true and 0 for false.
            data.writeInt(enabled ? 1 : 0);
            proxy.transactNoReply(data, 22);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
