/*
 * Runs a place picker on a child map fragment. lat, lng and address always hold the current
 * choice. They are updated by the starting point, by each camera stop at a new spot (through
 * getAddress), and by each search hit. The fab sends that choice back through SendMapData only
 * once some address has come in. It pops this fragment off the parent's back stack first. Both
 * Google Maps web calls go through WebService.getApi2 with the device language and the key from
 * resources. A response only hides the progress bar when the call fails or returns nothing usable.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.vellania.qdha.R;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.GPSTracker;
import com.vellania.qdha.helper.LocaleHelper;
import com.vellania.qdha.models.resposes.PlaceGeocodeData;
import com.vellania.qdha.models.resposes.PlaceMapDetailsData;
import com.vellania.qdha.service.WebService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the user pick a point: the map centre under the pin is reverse geocoded into the address
 * card, a search moves the camera, and the fab closes the map and hands the point to the caller.
 */
public class Fragment_Map extends BaseFragment implements OnMapReadyCallback {

    /**
     * Base URL for both geocoding and place search calls.
     */
    private static final String MAPS_API = "https://maps.googleapis.com/maps/api/";
    private GoogleMap mMap;
    /**
     * lat and lng start from newInstance, may be replaced by the device location, and then follow
     * the map camera and search results.
     */
    private double lat;
    private double lng;
    private String from;
    /**
     * Empty until the first geocode or search result comes in; the fab ignores taps while it stays
     * empty.
     */
    private String address = "";
    /**
     * Called once per confirmed pick, after this fragment has been popped.
     */
    private SendMapData sendMapData;
    private EditText edt_search;
    private EditText edt_floor;
    private ProgressBar progBar;
    private TextView tv_address;

    /**
     * lat and lng 0,0 mean "not set": the camera then starts at the device location. from comes
     * back unchanged in sendMapData, so the caller can tell its pickers apart.
     */
    public static Fragment_Map newInstance(double lat, double lng, String from, SendMapData sendMapData) {
        Fragment_Map fragment = new Fragment_Map();
        fragment.lat = lat;
        fragment.lng = lng;
        fragment.from = from;
        fragment.sendMapData = sendMapData;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        edt_search = view.findViewById(R.id.edt_search);
        edt_floor = view.findViewById(R.id.edt_floor);
        progBar = view.findViewById(R.id.progBar);
        tv_address = view.findViewById(R.id.tv_address);
        // Back only pops this fragment, so the caller never hears about this visit.
        view.findViewById(R.id.ll_back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        view.findViewById(R.id.fab).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(address)) {
                AppUtils.CloseKeyBoard(getActivity(), edt_search);
                String floor = edt_floor.getText().toString().trim();
                // The pop comes before the callback, so the caller acts after this screen has been
                // asked to close.
                getParentFragmentManager().popBackStack();
                // The floor is added in brackets only when it is given: address "Main Road" and
                // floor "3" give "Main Road (3)"; an empty floor sends "Main Road" alone.
                sendMapData.sendMapData(lat, lng, floor.isEmpty() ? address : address + " (" + floor + ")", from);
            }
        });
        edt_search.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false for other actions, or for an empty box, lets the keyboard handle the
            // action as usual.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || TextUtils.isEmpty(edt_search.getText().toString()))
                return false;
            search(edt_search.getText().toString());
            return true;
        });
        // Both coordinates being exactly 0 counts as "not set", so a real point at 0,0 is also
        // replaced by the device location.
        if (lat == 0 && lng == 0) {
            GPSTracker gpsTracker = new GPSTracker(getContext());
            lat = gpsTracker.getLatitude();
            lng = gpsTracker.getLongitude();
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // With no map fragment in the layout, onMapReady never runs, so no camera moves and no
        // address is looked up.
        if (mapFragment != null)
            mapFragment.getMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Styles the map from the raw maps resource before the first camera move.
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.maps));
        // Zoom 16 is used here and after search hits alike. getAddress then fills the card for the
        // starting point, since no camera stop has happened yet.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16));
        getAddress();
        // Only a camera that came to rest somewhere new is looked up again; a search result has
        // already set lat, lng and the address before it moves the camera.
        mMap.setOnCameraIdleListener(() -> {
            LatLng target = mMap.getCameraPosition().target;
            if (target.latitude != lat || target.longitude != lng) {
                lat = target.latitude;
                lng = target.longitude;
                getAddress();
            }
        });
    }

    private void getAddress() {
        progBar.setVisibility(View.VISIBLE);
        // The point goes out as "lat,lng", for example "24.7,46.6", built from the fields at the
        // time of the call.
        WebService.getApi2(MAPS_API).getGeoData(lat + "," + lng, LocaleHelper.getLanguage(getContext()), getString(R.string.map_api_key))
                .enqueue(new Callback<PlaceGeocodeData>() {
                    @Override
                    public void onResponse(Call<PlaceGeocodeData> call, Response<PlaceGeocodeData> response) {
                        progBar.setVisibility(View.GONE);
                        PlaceGeocodeData data = response.body();
                        // Only the first result's formatted address is used; an empty or missing
                        // list leaves the card and address as they were.
                        if (data != null && data.getResults() != null && !data.getResults().isEmpty()) {
                            address = data.getResults().get(0).getFormatted_address();
                            tv_address.setText(address);
                        }
                    }

                    @Override
                    public void onFailure(Call<PlaceGeocodeData> call, Throwable t) {
                        // A failed lookup keeps the earlier address, which stays paired with the
                        // new lat and lng.
                        progBar.setVisibility(View.GONE);
                    }
                });
    }

    private void search(String text) {
        AppUtils.CloseKeyBoard(getActivity(), edt_search);
        progBar.setVisibility(View.VISIBLE);
        // Searches by free text and asks only for the address, name and geometry fields, which is
        // all the response handling reads.
        WebService.getApi2(MAPS_API).searchOnMap("textquery", text, "formatted_address,name,geometry",
                LocaleHelper.getLanguage(getContext()), getString(R.string.map_api_key))
                .enqueue(new Callback<PlaceMapDetailsData>() {
                    @Override
                    public void onResponse(Call<PlaceMapDetailsData> call, Response<PlaceMapDetailsData> response) {
                        progBar.setVisibility(View.GONE);
                        PlaceMapDetailsData data = response.body();
                        // A hit that arrives before the map is ready is dropped, and so is any
                        // reply without candidates; only the first candidate is used.
                        if (mMap != null && data != null && data.getCandidates() != null && !data.getCandidates().isEmpty()) {
                            lat = data.getCandidates().get(0).getGeometry().getLocation().getLat();
                            lng = data.getCandidates().get(0).getGeometry().getLocation().getLng();
                            address = data.getCandidates().get(0).getFormatted_address();
                            tv_address.setText(address);
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16));
                        }
                    }

                    @Override
                    public void onFailure(Call<PlaceMapDetailsData> call, Throwable t) {
                        progBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public int getTitleStringId() {
        return 0;
    }

    /**
     * How the picked point goes back to whoever opened the map; from is passed back unchanged.
     */
    public interface SendMapData {
        void sendMapData(double lat, double lng, String address, String from);
    }
}
