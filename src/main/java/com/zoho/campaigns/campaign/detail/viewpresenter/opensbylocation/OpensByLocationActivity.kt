/*
 * Displays a map with one marker per location, titled with that location's count. onCreate reads
 * the campaign key from the intent and finds the map fragment. onResume gets and attaches a
 * presenter, checks Google Play services, and on success starts the presenter with a bundle
 * carrying the key. When the presenter delivers the list, it is stored and the map is requested;
 * onMapReady then geocodes each name on a worker thread and posts markers back to the main thread.
 * markerRun is shared by the main thread and the workers so that results from a superseded or
 * destroyed run are dropped.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.opensbylocation

import android.location.Geocoder
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.base.EmptyViewType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.detail.domain.model.OpensByLocation
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.util.ViewUtils

class OpensByLocationActivity : BaseAppCompatActivity(), OnMapReadyCallback, OpensByLocationContract.View {

    private lateinit var toolbar: Toolbar
    private lateinit var presenter :OpensByLocationContract.Presenter
    private lateinit var campaignKey :String
    private lateinit var mapFragment: SupportMapFragment
    private lateinit var opensByLocations :List<OpensByLocation>
    /**
     * Generation counter that placeMarkers and onDestroy increment. A worker applies results only
     * while its captured value still equals this field: a run that captured 3 stops placing
     * markers once the counter becomes 4.
     */
    private var markerRun = 0

    override fun showEmptyView(emptyViewType: EmptyViewType) {

    }

    override fun showTimeoutSnackBar() {
        showSnackBar(mapFragment.view!!, getString(R.string.error_info_connectionTimeOut))
    }

    override fun showNoNetworkSnackBar() {
        showSnackBar(mapFragment.view!!, getString(R.string.widget_label_offlineText))
    }

    /**
     * The list is stored before the map is requested because onMapReady reads it through
     * placeMarkers; the bundle is not used here.
     */
    override fun onOpensByLocationLoaded(opensByLocations: List<OpensByLocation>, bundle :Bundle) {
        this.opensByLocations = opensByLocations
        mapFragment.getMapAsync(this)
    }

    override fun onNoOpensByLocationAvailable() {
        ViewUtils.showSnackBar(mapFragment.view!!, getString(R.string.campaigns_detailsview_info_noOpensFound))
    }

    /**
     * Turns off the zoom buttons, rotate gestures and the my-location button before any markers
     * are drawn.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap?.uiSettings?.isZoomControlsEnabled = false
        googleMap?.uiSettings?.isRotateGesturesEnabled = false
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        placeMarkers(googleMap)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_opens_by_location)

        // campaignKey has to be assigned here because onResume reads it to build the presenter's
        // bundle.
        intent?.let {
            campaignKey = it.getStringExtra(CAMPAIGN_KEY)
        }

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            title = resources.getString(R.string.title_label_text_emailOpens)
            setDisplayHomeAsUpEnabled(true)
        }
        // The snackbar methods anchor to this fragment's view, and the load callback requests the
        // map from it.
        mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
    }

    override fun onResume() {
        super.onResume()
        // A presenter is obtained and attached on every resume but started only when Play services
        // report SUCCESS; otherwise the platform's error dialog is shown with request code 10 and
        // nothing is loaded.
        presenter = Injection.provideOpensByLocationPresenter(this)
        presenter.attach(this)
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        if (status == ConnectionResult.SUCCESS) {
            val bundle = Bundle()
            bundle.putString(CAMPAIGN_KEY, campaignKey)
            presenter.start(bundle , true)

        } else {
            val dialog = GoogleApiAvailability.getInstance().getErrorDialog(this , status , 10)
            dialog?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
        // Markers still being geocoded are not placed once the screen is gone.
        markerRun++
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home){
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun signOut(isManuallySignedOut: Boolean) {

    }

    // Geocodes each location name and drops a marker labelled with its open count
    private fun placeMarkers(googleMap: GoogleMap?) {
        googleMap?.clear()
        // Incrementing and capturing here invalidates any earlier worker, so its pending markers
        // are not added to the cleared map.
        val run = ++markerRun
        // The worker iterates this snapshot, so a later load that reassigns the field does not
        // change the list being geocoded.
        val locations = opensByLocations
        // Geocoder lookups block, so they run off the main thread, and each map update is posted
        // back with runOnUiThread.
        Thread {
            try {
                val geocoder = Geocoder(this)
                for(_location in locations){
                    // Asks for at most one match; names with no match are skipped without a
                    // message.
                    val addressList = geocoder.getFromLocationName(_location.locationName, 1)
                    if (addressList.size > 0) {
                        val latLng = LatLng(addressList[0].latitude, addressList[0].longitude)
                        runOnUiThread {
                            if (run == markerRun) {
                                val marker =  googleMap?.addMarker(MarkerOptions()
                                        .position(latLng)
                                        .title(_location.locationCount.toString()))
                                // The camera moves to each marker in turn at zoom 4, so it ends on
                                // the last location that geocoded.
                                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 4f))
                                marker?.showInfoWindow()
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                runOnUiThread {
                    if (run == markerRun) {
                        showSnackBar(findViewById(R.id.container), getString(R.string.error_message_errorOccured))
                    }
                }
            }
        }.start()
    }

    companion object{
        const val CAMPAIGN_KEY = "campaign_key"
    }
}
