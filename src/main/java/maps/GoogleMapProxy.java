package maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.datastore.preferences.protobuf.j1_2;

import binder.BaseProxy;

import mapinternal.MapDelegateProxy;
import mapinternal.UiSettingsDelegateProxy;

import model.CircleSpec;
import model.MapMarker;
import model.MarkerSpec;

import modelinternal.CircleDelegate;
import modelinternal.CircleDelegateProxy;
import modelinternal.CircleDelegateStub;
import modelinternal.MarkerDelegate;
import modelinternal.MarkerDelegateProxy;
import modelinternal.MarkerDelegateStub;
import modelinternal.ParcelHelpers;

import remote.WrappedObject;

import util.Checks;

public final class GoogleMapProxy {
    public final MapDelegateProxy delegate;
    public MultiCallbackAdapter uiSettings;

    public GoogleMapProxy(MapDelegateProxy mapDelegate) {
        this.delegate = mapDelegate;
        Checks.checkNotNull(mapDelegate);
    }

    /**
     * Sends the spec as transaction 35; the returned circle delegate is only null-checked and not
     * handed back.
     */
    public final void addCircle(CircleSpec circleSpec) {
        try {
            BaseProxy proxy = this.delegate;
            Parcel data = proxy.obtainData();
            ParcelHelpers.writeParcelable(data, circleSpec);
            Parcel reply = proxy.transactWithReply(data, 35);
            IBinder readStrongBinder = reply.readStrongBinder();
            int i = CircleDelegateStub.circleInit;
            CircleDelegate circleDelegate;
            if (readStrongBinder == null) {
                circleDelegate = null;
            } else {
                // A binder from this process yields its local object; a remote one gets wrapped in
                // a proxy.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
                if (queryLocalInterface instanceof CircleDelegate) {
                    circleDelegate = (CircleDelegate) queryLocalInterface;
                } else {
                    circleDelegate = new CircleDelegateProxy(readStrongBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate", 4);
                }
            }
            // The reply is recycled before the result is used; the delegate holds the binder, not
            // the parcel.
            reply.recycle();
            Checks.checkNotNull(circleDelegate);
        } catch (RemoteException e) {
            // j1_2 is thrown from a method declaring no exceptions, so it is unchecked and callers
            // need no try block.
            throw new j1_2(e);
        }
    }

    /**
     * Sends the spec as transaction 11; returns null when the service replies with no binder.
     */
    public final MapMarker addMarker(MarkerSpec markerSpec) {
        try {
            BaseProxy proxy = this.delegate;
            Parcel data = proxy.obtainData();
            ParcelHelpers.writeParcelable(data, markerSpec);
            Parcel reply = proxy.transactWithReply(data, 11);
            IBinder readStrongBinder = reply.readStrongBinder();
            int i = MarkerDelegateStub.markerInit;
            MarkerDelegate markerDelegate;
            if (readStrongBinder == null) {
                markerDelegate = null;
            } else {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
                if (queryLocalInterface instanceof MarkerDelegate) {
                    markerDelegate = (MarkerDelegate) queryLocalInterface;
                } else {
                    markerDelegate = new MarkerDelegateProxy(readStrongBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 4);
                }
            }
            reply.recycle();
            if (markerDelegate != null) {
                return new MapMarker(markerDelegate);
            }
            return null;
        } catch (RemoteException e) {
            throw new j1_2(e);
        }
    }

    /**
     * Only the first call transacts (code 25); the adapter is cached even when it wraps a null
     * delegate.
     */
    public final MultiCallbackAdapter getUiSettings() {
        UiSettingsDelegateProxy uiDelegate;
        try {
            if (this.uiSettings == null) {
                BaseProxy proxy = this.delegate;
                Parcel reply = proxy.transactWithReply(proxy.obtainData(), 25);
                IBinder readStrongBinder = reply.readStrongBinder();
                if (readStrongBinder == null) {
                    uiDelegate = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    if (queryLocalInterface instanceof UiSettingsDelegateProxy) {
                        uiDelegate = (UiSettingsDelegateProxy) queryLocalInterface;
                    } else {
                        uiDelegate = new UiSettingsDelegateProxy(readStrongBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 4);
                    }
                }
                reply.recycle();
                this.uiSettings = new MultiCallbackAdapter(uiDelegate);
            }
            return this.uiSettings;
        } catch (RemoteException e) {
            throw new j1_2(e);
        }
    }

    /**
     * Sends the holder's wrapped object as transaction 4 and reads no reply; a null holder fails
     * before the transaction.
     */
    public final void moveCamera(DelegateHolder delegateHolder) {
        WrappedObject wrappedObject;
        try {
            BaseProxy proxy = this.delegate;
            wrappedObject = delegateHolder.delegate;
            Parcel data = proxy.obtainData();
            ParcelHelpers.writeInterface(data, wrappedObject);
            proxy.transactNoReply(data, 4);
        } catch (RemoteException e) {
            throw new j1_2(e);
        }
    }

    public final void setIndoorEnabled(boolean enabled) {
        try {
            BaseProxy proxy = this.delegate;
            Parcel data = proxy.obtainData();
            int i = ParcelHelpers.helperInit;
            // The boolean goes over the wire as the int 1 or 0.
            data.writeInt(enabled ? 1 : 0);
            proxy.transactNoReply(data, 22);
        } catch (RemoteException e) {
            throw new j1_2(e);
        }
    }
}
