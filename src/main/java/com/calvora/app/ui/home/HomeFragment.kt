/*
 * Shows boxes on a Google map and in a searchable list, and opens the booking screen for a chosen
 * box. The view model's box list is observed in onViewCreated: each emission rebuilds the list
 * adapter and redraws all map markers, and a marker tap looks its box up again in that same list
 * by ID. The fragment owns the MapView, so it forwards its lifecycle and saved-state calls to the
 * map, guarded until the view exists. The camera moves to the device location when location
 * permission is held, with the centre of a fixed box over Germany as fallback, and a help dialog
 * appears on the first start.
 */
package com.calvora.app.ui.home

import android.Manifest
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.calvora.app.R
import com.calvora.app.databinding.FragmentHomeBinding
import com.calvora.app.model.Box
import com.calvora.app.ui.booking.BookingActivity
import com.calvora.app.utils.Constants
import com.calvora.app.utils.ContextHandler
import com.calvora.app.utils.fadeInAndVisible
import com.calvora.app.utils.fadeOutAndGone
import com.calvora.app.utils.handleException
import com.calvora.app.utils.hideKeyboard
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions

class HomeFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives configuration
     * changes while the view and adapter are recreated.
     */
    private lateinit var homeVM: HomeViewModel
    lateinit var binding: FragmentHomeBinding
    lateinit var mMapView: MapView
    /**
     * Stays null until the box list first emits, so every use goes through a safe call.
     */
    private var boxListAdapter: BoxListAdapter? = null
    /**
     * Set only by the list/map toggle; the search bar reads it to know which view to restore when
     * it closes.
     */
    private var isMapShown: Boolean = true
    private var mFusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Kept in memory only and never written to the saved state, so it limits the automatic help
     * dialog to once per fragment instance.
     */
    private var helpShown: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        homeVM = ViewModelProvider(this).get(HomeViewModel::class.java)

        // Created here rather than with the view so that getDeviceLocation in onViewCreated can
        // use it straight away.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            // The map reads its nested bundle under the same key that onSaveInstanceState writes,
            // so a recreated view gets back its own map state.
            mapViewBundle = savedInstanceState.getBundle(Constants.MAPVIEW_BUNDLE_KEY)
        }
        mMapView = binding.mapView
        // MapView needs onCreate before any other call, and getMapAsync then delivers the map to
        // onMapReady.
        mMapView.onCreate(mapViewBundle)
        mMapView.getMapAsync(this)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // An existing nested bundle is reused, and a new one is stored first and then filled by
        // the MapView, so the map state ends up under MAPVIEW_BUNDLE_KEY either way.
        var mapViewBundle = outState.getBundle(Constants.MAPVIEW_BUNDLE_KEY)
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            outState.putBundle(Constants.MAPVIEW_BUNDLE_KEY, mapViewBundle)
        }
        // The guard avoids an UninitializedPropertyAccessException if state is saved before
        // onCreateView has run.
        if (::mMapView.isInitialized)
            mMapView.onSaveInstanceState(mapViewBundle)

        // Whatever the adapter returns from saveState is stored under adapterState, and
        // onViewStateRestored reads it back under the same key.
        outState.putBundle("adapterState", boxListAdapter?.saveState())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val adapterState = savedInstanceState.getBundle("adapterState")
            if (adapterState != null) {
                // Passes the bundle only to an adapter that already exists; with no adapter yet,
                // the safe call does nothing.
                boxListAdapter?.restoreState(adapterState)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get the device's current location.
        getDeviceLocation()
        // Fetch box data.
        homeVM.fetchBoxData()

        // Observe box list changes.
        homeVM.boxList.observe(viewLifecycleOwner) { boxList ->
            // Update RecyclerView.
            attachBoxItemRV(boxList)

            // Update map markers.
            addMarkers(boxList)
        }

        // The help dialog can be opened again here at any time, independent of the helpShown flag.
        binding.ivToolbarRight.setOnClickListenerSafe {
            showHelpDialog()
        }

        // Show search box upon clicking the left search icon.
        binding.ivToolbarLeft.setOnClickListenerSafe {
            // The box selection view is hidden before the search bar is shown, and Cancel reverses
            // both in the opposite order.
            hideBoxSelectionView()
            showSearchBar()
            showKeyboard(this, binding.etSearch)
        }

        // Hide search box upon clicking cancel.
        binding.tvCancel.setOnClickListenerSafe {
            // clearFilter runs before the text is cleared, and setText("") also fires
            // onTextChanged, which filters with an empty query.
            hideKeyboard(this, binding.etSearch)
            showBoxSelectionView()
            hideSearchBar()
            boxListAdapter?.clearFilter()
            binding.etSearch.setText("")
        }

        // Switch views of box locations.
        binding.toggleGroup.addOnButtonCheckedListener { group, _, isChecked ->
            if (!isChecked)
                // The listener also fires when a button is unchecked; returning here handles each
                // switch only once, for the button that became checked.
                return@addOnButtonCheckedListener

            when (group.checkedButtonId) {
                R.id.btnList -> {
                    isMapShown = false
                    binding.mapView.visibility = View.GONE
                    binding.rvBox.visibility = View.VISIBLE
                }
                R.id.btnMap -> {
                    isMapShown = true
                    binding.mapView.visibility = View.VISIBLE
                    binding.rvBox.visibility = View.GONE
                }
            }
        }

        // Filter sportboxes based on the search query.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence becomes an empty query, which the adapter receives the same way
                // as a cleared field.
                val query = s?.toString() ?: ""
                boxListAdapter?.filter(query)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun attachBoxItemRV(boxList: List<Box>) {
        // A maximum of zero for view type 0 means the pool keeps no recycled holders of that type,
        // so each one is inflated again.
        binding.rvBox.recycledViewPool.setMaxRecycledViews(0, 0)
        // Boxes are ordered by city in ascending order before reaching the adapter, so the list
        // order does not depend on the emission order.
        val sortedList = boxList.sortedBy { it.city }
        // A fresh adapter is built on every emission and replaces the previous one; a tap on a row
        // opens BookingActivity for that box.
        boxListAdapter =
            BoxListAdapter(sortedList) { box ->
                BookingActivity.start(requireContext(), box)
            }
        binding.rvBox.adapter = boxListAdapter
    }

    private fun showSearchBar() {
        // In map mode the list is shown during a search so that filtered results are visible;
        // INVISIBLE keeps the map's layout space, unlike the GONE used by the toggle.
        if (isMapShown) {
            binding.mapView.visibility = View.INVISIBLE
            binding.rvBox.visibility = View.VISIBLE
        }

        binding.clToolbarView.fadeOutAndGone()
        binding.clSearchView.fadeInAndVisible()
        binding.etSearch.requestFocus()
    }

    private fun hideSearchBar() {
        // Restores whichever view the toggle last selected, since showSearchBar may have swapped
        // them.
        if (isMapShown) {
            binding.mapView.visibility = View.VISIBLE
            binding.rvBox.visibility = View.INVISIBLE
        } else {
            binding.mapView.visibility = View.INVISIBLE
            binding.rvBox.visibility = View.VISIBLE
        }

        binding.clToolbarView.fadeInAndVisible()
        binding.clSearchView.fadeOutAndGone()
    }

    private fun showBoxSelectionView() {
        binding.clBoxSelectionView.visibility = View.VISIBLE
    }

    private fun hideBoxSelectionView() {
        binding.clBoxSelectionView.visibility = View.GONE
    }

    private fun addMarkers(boxList: List<Box>) {
            // Markers are added on every emission, after the ones added earlier are removed.
            mMapView.getMapAsync { mMap ->
            mMap.clear()

            // Each drawable is cast to BitmapDrawable, so all three resources must be bitmap
            // drawables or the cast throws.
            val mapMarker = ContextCompat.getDrawable(requireContext(), R.drawable.ic_marker_hd) as BitmapDrawable
            val unpaidCalvora = ContextCompat.getDrawable(requireContext(), R.drawable.ic_pin_disabled) as BitmapDrawable
            val paidCalvora = ContextCompat.getDrawable(requireContext(), R.drawable.ic_pin_paid) as BitmapDrawable

            val markerBitmap = mapMarker.bitmap
            val disabledBitmap = unpaidCalvora.bitmap
            val paidBitmap = paidCalvora.bitmap

            // Each icon is scaled to this fixed pixel size, and all markers share the three scaled
            // bitmaps created once per call.
            val width = 112
            val height = 142
            val unpaidHDMarker = Bitmap.createScaledBitmap(markerBitmap, width, height, false)
            val unpaidDisabledMarker = Bitmap.createScaledBitmap(disabledBitmap, width, height, false)
            val paidHDMarker = Bitmap.createScaledBitmap(paidBitmap, width, height, false)

            for (box in boxList) {
                // Branch order matters: an offline box gets the disabled pin even when isFree is
                // true, and only an online box that is not free gets the paid pin.
                val markerIcon = when {
                    !box.isBoxOnline -> BitmapDescriptorFactory.fromBitmap(unpaidDisabledMarker)
                    box.isFree -> BitmapDescriptorFactory.fromBitmap(unpaidHDMarker)
                    else -> BitmapDescriptorFactory.fromBitmap(paidHDMarker)
                }
                val marker = mMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(box.latitude, box.longitude))
                        .title(box.name)
                        .anchor(0.5f, 0.5f) // Ensuring marker anchors centered and won't be offset.
                        .icon(markerIcon)
                )
                // The tag holds boxID so that onMarkerClick and makeBoxFromMarker can find the box
                // again in homeVM.boxList.
                marker?.tag = box.boxID
            }
        }
    }

    private fun getDeviceLocation() {
        // The try covers only setting up the request; the success and failure listeners run later,
        // outside it.
        try {
            // Request the location only if the user has granted the permission.
            if (EasyPermissions.hasPermissions(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {

                // The centre of these bounds is the fallback point: halfway between 48 and 52 and
                // between 6 and 15 gives (50.0, 10.5).
                val germanyBoundaries = LatLngBounds(
                    LatLng(48.0, 6.0),    // SW
                    LatLng(52.0, 15.0))   // NE

                val currentLocationRequest = CurrentLocationRequest.Builder().build()
                // A null cancellation token means the request cannot be cancelled from here.
                val locationTask = mFusedLocationProviderClient?.getCurrentLocation(currentLocationRequest, null)

                locationTask?.addOnSuccessListener { currentLocation ->
                    if (currentLocation != null) {
                        val userLocation = LatLng(currentLocation.latitude, currentLocation.longitude)

                        // Use Germany's center if a coordinate of the user's location is zero.
                        val finalLocation = if (userLocation.latitude != 0.0 && userLocation.longitude != 0.0) userLocation else germanyBoundaries.center

                        // Update the camera once the map object is available.
                        val camUpdate = CameraUpdateFactory.newLatLngZoom(finalLocation, 15f)
                        // The location can arrive before the map is ready, so the camera update
                        // waits for getMapAsync.
                        mMapView.getMapAsync { map ->
                            map.animateCamera(camUpdate)
                        }

                        Log.d("HomeFragment:fetchULoc", "User location " + userLocation)
                    } else {
                        // Handle the case where location retrieval was successful but location is null.
                        // Zoom out more and center on Germany

                        mMapView.getMapAsync { map ->
                            val camUpdate = CameraUpdateFactory.newLatLngZoom(germanyBoundaries.center, 10f)
                            map.animateCamera(camUpdate)
                        }

                        Log.e("HomeFragment:fetchULoc", "User location couldn't be obtained. Using Germany boundaries.")
                    }
                }?.addOnFailureListener { e ->

                    // Handle the failure to get the location.
                    // Zoom out more and center on Germany
                    mMapView.getMapAsync { map ->
                        val camUpdate = CameraUpdateFactory.newLatLngZoom(germanyBoundaries.center, 10f)
                        map.animateCamera(camUpdate)
                    }

                    Log.e("HomeFragment:fetchULoc", "User location couldn't be obtained. Using Germany boundaries. $e")
                }
            }
        } catch (e: SecurityException) {
            // Handle the security exception.
            Log.e("HomeFragment:fetchULoc", "${e.message}")
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The marker listener is set on the map from this callback, but the style is applied to
        // the googleMap parameter.
        mMapView.getMapAsync { map ->
            // Set the marker click listener, called when the user clicks on a marker.
            map.setOnMarkerClickListener(this)

            try {
                // Customise the styling of the base map using a JSON object defined in a raw resource file.
                val success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        requireContext(), R.raw.style_json
                    )
                )

                // setMapStyle returns false when the style JSON cannot be parsed; the map then
                // keeps its default look and only a log line is written.
                if (!success) {
                    Log.e("HomeFragment:onMapReady", "Style parsing failed.")
                }
            } catch (e: Resources.NotFoundException) {
                Log.e("HomeFragment:onMapReady", "Can't find style. Error: ", e)
            }
        }
    }

    /**
     * Matches by equality between boxID and the marker tag; with no match it builds a Box from the
     * marker's own id, title (an empty string when null) and position.
     */
    private fun makeBoxFromMarker(marker: Marker): Box {
        // Find the matching box in boxList by comparing boxID with marker tag
        val matchingBox = homeVM.boxList.value?.find { it.boxID == marker.tag }

        // If a matching box is found, return it. Otherwise, create a new box with marker info.
        return matchingBox ?: Box(
            boxID = marker.id,
            name = marker.title ?: "",
            latitude = marker.position.latitude,
            longitude = marker.position.longitude
        )
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Check if marker tag (boxID) matches a box in list.
        val isMatchFound = homeVM.boxList.value?.any { it.boxID == marker.tag }
        // isMatchFound is null when the list has no value yet, and the comparison with true treats
        // that the same as no match.
        if (isMatchFound == true)
            // A match was just found, so makeBoxFromMarker returns the box from the list and not
            // its fallback.
            BookingActivity.start(requireContext(), makeBoxFromMarker(marker))

        // Consume event.
        return true
    }

    override fun onStart() {
        // onStart runs after onCreateView, so the map normally exists here; the help dialog is
        // shown only while this guard holds.
        if (::mMapView.isInitialized) {
            mMapView.onStart()

            if (!helpShown) {
                showHelpDialog()
                helpShown = true
            }
        }

        super.onStart()
    }

    override fun onResume() {
        if (::mMapView.isInitialized)
            mMapView.onResume()
        super.onResume()
    }

    override fun onStop() {
        if (::mMapView.isInitialized)
            mMapView.onStop()
        super.onStop()
    }

    override fun onPause() {
        if (::mMapView.isInitialized)
            mMapView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        if (::mMapView.isInitialized)
            // The MapView belongs to the view hierarchy, so it is destroyed with the view and not
            // in onDestroy.
            mMapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        if (::mMapView.isInitialized)
            mMapView.onLowMemory()
        super.onLowMemory()
    }

    private fun showHelpDialog() {
        fun showDialog() {
            // Returns without showing anything when the fragment is not attached.
            val context = context ?: return // Context is not available yet, exit early.

            val dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_home_help, binding.root, false)

            val dialog = MaterialDialog(context)
                .customView(
                    view = dialogView,
                    scrollable = false
                )
                .cornerRadius(16f)

            // This lookup assumes the help layout contains btnAgree, or findViewById has no button
            // to return.
            val agreeBtn: Button = dialog.findViewById(R.id.btnAgree)
            agreeBtn.setOnClickListenerSafe {
                dialog.dismiss() // Close the dialog.
            }

            dialog.show()
        }

        try {
            // Compares against the thread of ContextHandler.handler's looper: on that thread the
            // dialog is shown directly, otherwise withContext switches to Dispatchers.Main first.
            val uiContext = ContextHandler.handler.looper.thread
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    if (Thread.currentThread() == uiContext) {
                        showDialog()
                    } else {
                        withContext(Dispatchers.Main) {
                            showDialog()
                        }
                    }
                } catch (e: WindowManager.BadTokenException) {
                    // Each exception type is passed to handleException with its own label, and
                    // none of them reaches the caller.
                    handleException("WindowManager.BadTokenException", e)
                } catch (e: IllegalArgumentException) {
                    handleException("IllegalArgumentException", e)
                } catch (e: NullPointerException) {
                    handleException("NullPointerException", e)
                } catch (e: Exception) {
                    handleException("Exception", e)
                }
            }
        } catch (e: Exception) {
            handleException("Exception", e)
        }
    }
}
