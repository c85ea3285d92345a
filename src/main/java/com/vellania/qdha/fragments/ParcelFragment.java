/*
 * Builds a parcel order screen where the user picks a receiving place and a delivery place,
 * chooses a time from a spinner, types details, and sends the order. Places are picked in a
 * Fragment_Map instance, which reports back through sendMapData. sendMapData stores the
 * coordinates as strings, sets the place labels and recenters the matching preview map. Both
 * preview MapViews depend on this fragment forwarding each lifecycle event to them. sendOrder
 * checks the stored coordinates and time, shows the activity's loading dialog while the request
 * runs, and offers a retry when the call fails.
 */
package com.vellania.qdha.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.LoadingDialogActivity;
import com.vellania.qdha.dialogs.OrderSentDialog;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.GPSTracker;
import com.vellania.qdha.models.resposes.NormalResponseModel;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.views.MessageActionDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Fragment_Map.SendMapData so that a place picked on the map screen comes back to this
 * instance through sendMapData.
 */
public class ParcelFragment extends BaseFragment implements Fragment_Map.SendMapData {

    private static final String TAG = "ParcelFragment";
    @BindView(R.id.skip)
    Button skip;
    @BindView(R.id.mapView_receiving)
    MapView mapViewReceiving;
    @BindView(R.id.mapView_delivery)
    MapView mapViewDelivery;
    @BindView(R.id.lin_delivery)
    LinearLayout linDelivery;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.time_spinner)
    Spinner timeSpinner;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtToolBarTitle)
    TextView txtToolBarTitle;
    @BindView(R.id.et_details)
    EditText etDetails;
    @BindView(R.id.lin_pick_delivery_location)
    LinearLayout linPickDeliveryLocation;
    @BindView(R.id.lin_pick_receiving_location)
    LinearLayout linPickReceivingLocation;
    @BindView(R.id.lin_select_time)
    LinearLayout linSelectTime;
    private Unbinder unbinder;
    /**
     * Tags handed to Fragment_Map and compared in sendMapData to tell which of the two places a
     * pick belongs to.
     */
    public static final String RECEIVING = "receiving";
    public static final String DELIVERY = "delivery";
    private MapboxMap mapboxMapReceiving;
    private MapboxMap mapboxMapDelivery;
    /**
     * Picked coordinates are kept as decimal strings. Null means that place has not been picked
     * yet, and sendOrder tests only the latitudes for this.
     */
    private String selectedLatitudeFrom;
    private String selectedLongitudeFrom;
    private String selectedLatitudeTo;
    private String selectedLongitudeTo;
    @BindView(R.id.tv_receiving)
    TextView tvReceiving;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    /**
     * Text of the chosen spinner row, such as "3". It stays null until a row other than the prompt
     * at position 0 is chosen.
     */
    private String time;
    /**
     * Holds only the receiving place's name; a delivery pick leaves it unchanged.
     */
    private String publicPlaceName;

    public static ParcelFragment getInstance() {
        return new ParcelFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.parcel_fragment, container, false);
        // Binding must come before initViews and bindSupplierSpinner, because both use the bound
        // views.
        unbinder = ButterKnife.bind(this, v);
        txtToolBarTitle.setText(getString(R.string.hader_parcel));
        initViews();
        bindSupplierSpinner();
        return v;
    }

    private void initViews() {
        initmapReceiving();
        initmapDelivery();
    }

    /**
     * Each lifecycle callback is forwarded to both MapViews, which need them to start, resume,
     * pause and stop their rendering.
     */
    @Override
    public void onStart() {
        super.onStart();
        mapViewReceiving.onStart();
        mapViewDelivery.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapViewReceiving.onStop();
        mapViewDelivery.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapViewReceiving.onResume();
        mapViewDelivery.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapViewReceiving.onPause();
        mapViewDelivery.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The maps go with the view; onCreateView makes new ones.
        mapViewReceiving.onDestroy();
        mapViewDelivery.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int getTitleStringId() {
        return 0;
    }

    private void initmapReceiving() {


        // getMapAsync returns at once and the map arrives later in onMapReady. Until then
        // mapboxMapReceiving stays null, which is why sendMapData checks it.
        mapViewReceiving.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                mapboxMapReceiving = mapboxMap;

                // A picked point takes precedence over the device position. If neither exists, the
                // camera keeps its default position.
                if (selectedLatitudeFrom != null && selectedLatitudeFrom.length() > 1) {
                    LatLng latLng = new LatLng();
                    // sendMapData writes these strings from doubles, for example 24.5 becomes
                    // "24.5", so they parse back to the same value.
                    latLng.setLatitude(Double.valueOf(selectedLatitudeFrom));
                    latLng.setLongitude(Double.valueOf(selectedLongitudeFrom));

                    CameraPosition position = new CameraPosition.Builder()
                            .target(latLng) // Sets the new camera position
                            .zoom(13) // Sets the zoom
                            .build(); // Creates a CameraPosition from the builder

                    mapboxMap.setCameraPosition(position);
                } else {
                    // Falls back to the tracker's current position, but only when canGetLocation
                    // reports one.
                    GPSTracker gpsTracker = new GPSTracker(getContext());
                    if (gpsTracker.canGetLocation()) {
                        LatLng latLng2 = new LatLng();
                        latLng2.setLatitude(gpsTracker.getLatitude());
                        latLng2.setLongitude(gpsTracker.getLongitude());

                        CameraPosition position = new CameraPosition.Builder()
                                .target(latLng2) // Sets the new camera position
                                .zoom(13) // Sets the zoom
                                .build(); // Creates a CameraPosition from the builder


                        mapboxMap.setCameraPosition(position);
                    }
                }


                // The style is loaded after the camera is placed, and its callback does no further
                // work.
                mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {

                    @Override
                    public void onStyleLoaded(@NonNull Style style) {

                    }
                });
            }
        });


        // A pin image is laid over the center of the MapView, so the point under the map's center
        // is the one being shown.
        ImageView hoveringMarker = new ImageView(getContext());
        hoveringMarker.setImageResource(R.drawable.ic_icon_finder);


        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // Converts 12 dp to pixels. On a screen with density 2.0 this gives (int)(12 * 2.0) = 24
        // px, which lifts the pin above the exact center.
        params.bottomMargin = (int) (12 * density);
        hoveringMarker.setLayoutParams(params);
        mapViewReceiving.addView(hoveringMarker);

    }

    private void bindSupplierSpinner() {
        final ArrayList<String> items = new ArrayList<String>();
        // Position 0 is a prompt row. The adapter disables it and draws it gray, and the selection
        // listener ignores it.
        items.add("أختر الوقت");

        items.add("1");
        items.add("2");
        items.add("3");
        items.add("4");
        items.add("5");

        final ArrayAdapter<String> storeAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, items) {
            @Override
            public boolean isEnabled(int position) {
                // Disabling position 0 keeps it from being picked in the drop-down, although the
                // spinner still shows it as its first selection.
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }
        };

        timeSpinner.setAdapter(storeAdapter);
        timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View viewClicked, int pos, long id) {
                String selected = (String) parent.getItemAtPosition(pos);
                // The spinner also reports its first selection, position 0, after layout. This
                // guard keeps time null in that case, so sendOrder still asks for a time.
                if (pos > 0) {
                    time = items.get(pos);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }


    /**
     * Works like initmapReceiving, but for the delivery map, uses selectedLatitudeTo and
     * selectedLongitudeTo, and zooms to 10 instead of 13.
     */
    private void initmapDelivery() {


        mapViewDelivery.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                mapboxMapDelivery = mapboxMap;


                if (selectedLatitudeTo != null && selectedLatitudeTo.length() > 1) {
                    LatLng latLng = new LatLng();
                    latLng.setLatitude(Double.valueOf(selectedLatitudeTo));
                    latLng.setLongitude(Double.valueOf(selectedLongitudeTo));

                    CameraPosition position = new CameraPosition.Builder()
                            .target(latLng) // Sets the new camera position
                            .zoom(10) // Sets the zoom
                            .build(); // Creates a CameraPosition from the builder

                    mapboxMap.setCameraPosition(position);
                } else {
                    GPSTracker gpsTracker = new GPSTracker(getContext());
                    if (gpsTracker.canGetLocation()) {
                        LatLng latLng2 = new LatLng();
                        latLng2.setLatitude(gpsTracker.getLatitude());
                        latLng2.setLongitude(gpsTracker.getLongitude());

                        CameraPosition position = new CameraPosition.Builder()
                                .target(latLng2) // Sets the new camera position
                                .zoom(10) // Sets the zoom
                                .build(); // Creates a CameraPosition from the builder


                        mapboxMap.setCameraPosition(position);
                    }
                }


                mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {

                    @Override
                    public void onStyleLoaded(@NonNull Style style) {

                    }
                });
            }
        });


        ImageView hoveringMarker = new ImageView(getContext());
        hoveringMarker.setImageResource(R.drawable.ic_icon_finder);


        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        params.bottomMargin = (int) (12 * density);
        hoveringMarker.setLayoutParams(params);
        mapViewDelivery.addView(hoveringMarker);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @OnClick({R.id.lin_pick_delivery_location, R.id.lin_pick_receiving_location, R.id.lin_select_time, R.id.btn_search, R.id.skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_pick_delivery_location:
                // Opens a Fragment_Map tagged DELIVERY with this fragment as its listener, so the
                // pick comes back through sendMapData.
                activity().showFragmentWithoutReplace(Fragment_Map.newInstance(0, 0, DELIVERY, this), true);
                break;
            case R.id.lin_pick_receiving_location:
                activity().showFragmentWithoutReplace(Fragment_Map.newInstance(0, 0, RECEIVING, this), true);
                break;
            // This row takes no action here; the time is set through the spinner's listener.
            case R.id.lin_select_time:
                break;

            case R.id.btn_search:

                sendOrder();

                break;
            case R.id.skip:
                activity().onBackPressed();
                break;

        }
    }

    /**
     * Both places and a time must be picked first; a missing one is named in a toast and nothing
     * is sent.
     */
    private void sendOrder() {
        // Only the latitudes are tested. sendMapData always writes each longitude together with
        // its latitude, so a set latitude means the pair is complete.
        if (selectedLatitudeFrom == null) {
            AppUtils.showFailureToast(getContext(), getString(R.string.parcel_no_receiving_point));
            return;
        }
        if (selectedLatitudeTo == null) {
            AppUtils.showFailureToast(getContext(), getString(R.string.set_location_no_delivery_point));
            return;
        }
        if (time == null) {
            AppUtils.showFailureToast(getContext(), getString(R.string.set_location_no_time));
            return;
        }
        // STATE_LOADING shows the spinner, STATE_DONE hides it on a response, and STATE_FAILURE
        // shows the retry form on failure; these codes are read by the activity.
        activity().showConnectionLoading(LoadingDialogActivity.STATE_LOADING);

        // The token and the image name come from the stored customer item. publicPlaceName is the
        // receiving place's name, and the details text may be empty.
        WebService.getApi().addOrder(Controller.getInstance().getPrefManager().getCustomerItem().getToken(), publicPlaceName, etDetails.getText().toString(), time
                , String.valueOf(selectedLatitudeFrom), String.valueOf(selectedLongitudeFrom), String.valueOf(selectedLongitudeTo), String.valueOf(selectedLatitudeTo), "3", "الزهراء", "https://images.example/public/" + Controller.getInstance().getPrefManager().getCustomerItem().getImage()).enqueue(new Callback<NormalResponseModel>() {
            @Override
            public void onResponse(Call<NormalResponseModel> call, Response<NormalResponseModel> response) {
                // The dialog is hidden before the body is examined. If Retrofit gives a null body,
                // as it does for an unsuccessful HTTP status, the screen shows no message at all.
                activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);


                NormalResponseModel model = response.body();

                if (model != null) {

                    // Success is decided by the status field inside the body, not by the HTTP
                    // code. Any status other than 200 shows the server's message as a failure
                    // toast.
                    if (model.getStatus() == 200) {
                        OrderSentDialog.show(getChildFragmentManager(), 0);
                    } else {
                        AppUtils.showFailureToast(getContext(), model.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<NormalResponseModel> call, Throwable t) {


                // The retry action calls sendOrder again. That re-runs the checks and re-reads the
                // current fields, so changes made in the meantime are sent.
                activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                    @Override
                    public void onClick(MessageActionDialog messageActionDialog) {
                        sendOrder();
                    }
                });
            }

        });

    }

    @Override
    public void sendMapData(double latitude, double longitude, String publicPlaceName, String cat) {

        if (cat.equals(RECEIVING)) {
            Log.i(TAG, "sendMapData: " + publicPlaceName);

            // Shows the receiving preview, then stores the point as strings that onMapReady and
            // sendOrder read later.
            mapViewReceiving.setVisibility(View.VISIBLE);
            selectedLatitudeFrom = String.valueOf(latitude);
            selectedLongitudeFrom = String.valueOf(longitude);
            LatLng latLng = new LatLng();
            latLng.setLatitude(latitude);
            latLng.setLongitude(longitude);

            tvReceiving.setText(publicPlaceName);

            this.publicPlaceName = publicPlaceName;


            // If the map is not ready yet, the stored strings let onMapReady center on this point
            // once it arrives. Receiving picks zoom to 10 here, even though onMapReady uses 13.
            if (mapboxMapReceiving != null) {

                CameraPosition position = new CameraPosition.Builder()
                        .target(latLng) // Sets the new camera position
                        .zoom(10) // Sets the zoom
                        .build(); // Creates a CameraPosition from the builder

                mapboxMapReceiving.setCameraPosition(position);

            }

        } else if (cat.equals(DELIVERY)) {
            Log.i(TAG, "sendMapData: " + publicPlaceName);

            mapViewDelivery.setVisibility(View.VISIBLE);
            selectedLatitudeTo = String.valueOf(latitude);
            selectedLongitudeTo = String.valueOf(longitude);
            LatLng latLng = new LatLng();
            latLng.setLatitude(latitude);
            latLng.setLongitude(longitude);

            // A delivery pick updates only this label and the delivery coordinates;
            // publicPlaceName keeps the receiving name.
            tvDelivery.setText(publicPlaceName);


            if (mapboxMapDelivery != null) {

                CameraPosition position = new CameraPosition.Builder()
                        .target(latLng) // Sets the new camera position
                        .zoom(10) // Sets the zoom
                        .build(); // Creates a CameraPosition from the builder

                mapboxMapDelivery.setCameraPosition(position);

            }

        }
    }
}
