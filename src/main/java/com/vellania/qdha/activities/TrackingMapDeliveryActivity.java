/*
 * The delegate's trip map: markers at the order's pickup (from) and drop-off (to), the driving
 * route from the delegate's position through the pickup to the drop-off, and the delegate's
 * position written to Firebase latlng/<own id> on each new fix while the screen is open, where the
 * customer's TrackingMapUserActivity reads it. The toolbar's finish item marks the order delivered
 * and closes the screen.
 */
package com.vellania.qdha.activities;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.database.FirebaseDatabase;
import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.BaseActivity;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.GPSTracker;
import com.vellania.qdha.models.items.OrderItem;
import com.vellania.qdha.models.items.StepItem;
import com.vellania.qdha.models.resposes.GetDirectionsResponse;
import com.vellania.qdha.models.resposes.NormalResponseModel;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.views.ViewWeightAnimationWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * MapView is driven by hand: every lifecycle callback below forwards to frg, and GPS updates are
 * registered in onMapReady and removed only in onDestroy.
 */
public class TrackingMapDeliveryActivity extends BaseActivity implements OnMapReadyCallback {

    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_my_location)
    TextView tvMyLocation;
    @BindView(R.id.tv_receiving)
    TextView tvReceiving;
    @BindView(R.id.tv_junction)
    TextView tvJunction;
    @BindView(R.id.data_container)
    LinearLayout dataContainer;
    @BindView(R.id.frg)
    MapView frg;
    @BindView(R.id.btn_full_screen_map)
    ImageButton btnFullScreenMap;
    @BindView(R.id.map_container)
    RelativeLayout mapContainer;

    private OrderItem orderItem;
    private GPSTracker gpsTracker;
    /**
     * Null until onMapReady; drawRoute's callbacks use it, which holds because drawRoute is only
     * called from onMapReady.
     */
    private GoogleMap mMap;
    /**
     * from and to are parsed once in onCreate from the order's string coordinates and stay fixed
     * for the screen's life.
     */
    private LatLng from;
    private LatLng to;
    /**
     * false means the map and data panel share the space 60/40; each full-screen tap flips it.
     */
    private boolean mapExpanded = false;
    /**
     * Only onLocationChanged does work. The same instance goes to startUpdates and stopUpdates, so
     * it can be removed again in onDestroy.
     */
    private final LocationListener positionWriter = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            writePosition(new LatLng(location.getLatitude(), location.getLongitude()));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Callers start the returned intent; the order extra is required, since onCreate reads its
     * four coordinates.
     */
    public static Intent show(Context context, OrderItem orderItem) {
        return new Intent(context, TrackingMapDeliveryActivity.class).putExtra("order", orderItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_map_delivery);
        ButterKnife.bind(this);
        orderItem = getIntent().getParcelableExtra("order");
        gpsTracker = new GPSTracker(this);
        // Double.parseDouble throws on a malformed coordinate string and on null, so an order
        // without all four coordinates stops the screen here.
        from = new LatLng(Double.parseDouble(orderItem.getFromLat()), Double.parseDouble(orderItem.getFromLng()));
        to = new LatLng(Double.parseDouble(orderItem.getToLat()), Double.parseDouble(orderItem.getToLng()));
        // Both lookups share one try: if the first throws IOException, the second is not tried and
        // both views keep their laid-out text.
        try {
            tvJunction.setText(AppUtils.getAddressFromLatandLng(this, from.latitude, from.longitude));
            tvReceiving.setText(AppUtils.getAddressFromLatandLng(this, to.latitude, to.longitude));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The item gets no id and the listener does not check which item was tapped, so a tap on
        // any toolbar menu item finishes the order.
        toolBar.getMenu().add(R.string.tracking_finish_order).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        toolBar.setOnMenuItemClickListener(item -> {
            finishOrder();
            return true;
        });
        // No saved state is handed to MapView, so camera position and zoom are not restored after
        // recreation.
        frg.onCreate(null);
        frg.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The tracker's current reading is written at once, so the customer side gets a position
        // before the first update arrives.
        LatLng me = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        writePosition(me);
        gpsTracker.startUpdates(positionWriter);
        mMap.addMarker(new MarkerOptions().position(from).title(getString(R.string.junction_point)));
        mMap.addMarker(new MarkerOptions().position(to).title(getString(R.string.tracking_drop_off_point)));
        // Zoom 13 centres the camera on the delegate, not on the markers; the pickup and drop-off
        // may lie off screen.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(me, 13));
        // Two separate requests draw two separate polylines; their answers may come back in either
        // order.
        drawRoute(me, from);
        drawRoute(from, to);
    }

    /**
     * setValue replaces the whole node on each call, so it holds only the newest lat and lng. It
     * is keyed by the signed-in account's id, so there is one position per delegate, not per
     * order, and a stored account is required.
     */
    private void writePosition(LatLng me) {
        Map<String, Object> position = new HashMap<>();
        position.put("lat", me.latitude);
        position.put("lng", me.longitude);
        FirebaseDatabase.getInstance().getReference("latlng")
                .child(String.valueOf(Controller.getInstance().getPrefManager().getCustomerItem().getId())).setValue(position);
    }

    /**
     * Draws the first route's first leg, step by step, from origin to destination.
     */
    private void drawRoute(LatLng origin, LatLng destination) {
        // Each point goes as a "lat,lng" string, for example 24.7,46.6, together with the map key
        // and the travel mode driving.
        WebService.getApi2("https://maps.googleapis.com/maps/api/").getDirections(getString(R.string.map_api_key),
                destination.latitude + "," + destination.longitude, origin.latitude + "," + origin.longitude, "driving")
                .enqueue(new Callback<GetDirectionsResponse>() {
                    @Override
                    public void onResponse(Call<GetDirectionsResponse> call, Response<GetDirectionsResponse> response) {
                        GetDirectionsResponse directions = response.body();
                        // A missing body or any status other than OK draws nothing and shows no
                        // error; onFailure below is silent too.
                        if (directions == null || !"OK".equals(directions.getStatus()))
                            return;
                        PolylineOptions polyline = new PolylineOptions();
                        // Only the first route's first leg is used. Each step adds its start and
                        // end, so a leg of 3 steps gives 6 points joined by straight segments.
                        for (StepItem step : directions.getRouteItems().get(0).getLegItems().get(0).getStepItems()) {
                            polyline.add(new LatLng(Double.parseDouble(step.getStartLocation().getLat()), Double.parseDouble(step.getStartLocation().getLng())));
                            polyline.add(new LatLng(Double.parseDouble(step.getEndLocationItem().getLat()), Double.parseDouble(step.getEndLocationItem().getLng())));
                        }
                        mMap.addPolyline(polyline).setColor(ContextCompat.getColor(TrackingMapDeliveryActivity.this, R.color.blue1));
                    }

                    @Override
                    public void onFailure(Call<GetDirectionsResponse> call, Throwable t) {
                    }
                });
    }

    /**
     * Shows the loading dialog; a 200 status shows a success toast and closes the screen, another
     * status shows the server's message, and a missing body only hides the dialog.
     */
    private void finishOrder() {
        showConnectionLoading(STATE_LOADING);
        WebService.getApi().finishOrder(Controller.getInstance().getPrefManager().getCustomerItem().getToken(), String.valueOf(orderItem.getId()))
                .enqueue(new Callback<NormalResponseModel>() {
                    @Override
                    public void onResponse(Call<NormalResponseModel> call, Response<NormalResponseModel> response) {
                        showConnectionLoading(STATE_DONE);
                        NormalResponseModel model = response.body();
                        if (model != null) {
                            if (model.getStatus() == 200) {
                                AppUtils.showSuccessToast(TrackingMapDeliveryActivity.this, getString(R.string.tracking_order_finished));
                                finish();
                            } else {
                                AppUtils.showFailureToast(TrackingMapDeliveryActivity.this, model.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponseModel> call, Throwable t) {
                        // The failure dialog's retry calls finishOrder again, which shows the
                        // loading dialog anew.
                        showConnectionLoading(STATE_FAILURE, dialog -> finishOrder());
                    }
                });
    }

    @OnClick({R.id.btn_full_screen_map, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_full_screen_map:
                // Map and data panel weights go 60/40 -> 100/0 and back.
                mapExpanded = !mapExpanded;
                // mapExpanded is flipped first, so the ternaries read the new state. The first tap
                // animates the map from 60 to 100 and the panel from 40 to 0 over 800 ms; the next
                // tap reverses both.
                ObjectAnimator.ofFloat(new ViewWeightAnimationWrapper(mapContainer), "weight", mapExpanded ? 60f : 100f, mapExpanded ? 100f : 60f).setDuration(800).start();
                ObjectAnimator.ofFloat(new ViewWeightAnimationWrapper(dataContainer), "weight", mapExpanded ? 40f : 0f, mapExpanded ? 0f : 40f).setDuration(800).start();
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    /**
     * MapView renders and releases the map only through these forwarded calls.
     */
    @Override
    public void onStart() {
        super.onStart();
        frg.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        frg.onResume();
    }

    @Override
    public void onPause() {
        // Pause is forwarded before the activity's own pause, while stop is forwarded after it.
        frg.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        frg.onStop();
    }

    @Override
    public void onDestroy() {
        // Position updates keep running while the screen is stopped in the background and end only
        // here, before the map is destroyed.
        gpsTracker.stopUpdates(positionWriter);
        frg.onDestroy();
        super.onDestroy();
    }
}
