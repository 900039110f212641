/*
 * Receives Binder calls for either a map-ready callback or a map-click listener and forwards them
 * to the local object. The constructor picks the descriptor given to zzb and the type tag.
 * dispatchTransaction switches on that tag to decode the call and invoke the listener.
 */
package maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.zzg;

import com.google.android.gms.internal.maps.zzc;

public final class MapListenerStub extends zzb {
    public final Object listener;
    /**
     * 0 marks an OnMapReadyCallback and 1 an OnMapClickListener; dispatchTransaction casts
     * listener by this tag.
     */
    public final int type;

    public MapListenerStub(OnMapReadyCallback onMapReadyCallback) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 5);
        this.type = 0;
        this.listener = onMapReadyCallback;
    }

    public MapListenerStub(OnMapClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener", 5);
        this.type = 1;
        this.listener = listener;
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        Object target = this.listener;
        switch (this.type) {
            case 0:
                // Only code 1 is handled; false tells the caller this stub did not take the call.
                if (i != 1) {
                    return false;
                }
                IBinder readStrongBinder = parcel.readStrongBinder();
                zzg mapDelegate;
                // A null binder reaches the GoogleMapProxy constructor below and makes it throw
                // before onMapReady runs.
                if (readStrongBinder == null) {
                    mapDelegate = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                    if (queryLocalInterface instanceof zzg) {
                        mapDelegate = (zzg) queryLocalInterface;
                    } else {
                        mapDelegate = new zzg(readStrongBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 4);
                    }
                }
                ((OnMapReadyCallback) target).onMapReady(new GoogleMapProxy(mapDelegate));
                // Written only after the listener returns, so a throwing listener leaves no
                // success marker.
                parcel2.writeNoException();
                return true;
            // Default serves type 1, the only other value a constructor sets.
            default:
                if (i != 1) {
                    return false;
                }
                int i3 = zzc.zza;
                // A leading int flags presence: 0 gives a null LatLng, anything else means one
                // follows and CREATOR reads it.
                LatLng latLng = (LatLng) (parcel.readInt() != 0 ? LatLng.CREATOR.createFromParcel(parcel) : null);
                ((OnMapClickListener) target).onMapClick(latLng);
                parcel2.writeNoException();
                return true;
        }
    }
}
