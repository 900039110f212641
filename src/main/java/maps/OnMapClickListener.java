/*
 * Receives the LatLng of a map click; MapListenerStub may pass null.
 */
package maps;

import com.google.android.gms.maps.model.LatLng;

public interface OnMapClickListener {
    void onMapClick(LatLng latLng);
}
