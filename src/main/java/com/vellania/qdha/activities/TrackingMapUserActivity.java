/*
 * Shows a delegate's live position and the device's location on an embedded MapView and draws
 * driving routes between them. onCreate parses the Delegate's lat/lng from the "user" extra,
 * starts the map and subscribes to the Firebase node latlng/<delegate id>, and each change there
 * overwrites lat and lng. Once onMapReady has stored the map, every update redraws the markers
 * through addMarker and requests alternative routes through calculateDirections. That result is
 * drawn on the main thread with the fastest route highlighted. Lifecycle callbacks are forwarded
 * to the MapView, and the full-screen button animates the layout weights of the map and data
 * panels.
 */
package com.vellania.qdha.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.maps.DirectionsApiRequest;
import com.google.maps.GeoApiContext;
import com.google.maps.PendingResult;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.ui.IconGenerator;
import com.google.maps.internal.PolylineEncoding;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.DirectionsRoute;
import com.google.maps.model.LatLng;
import com.vellania.qdha.R;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.GPSTracker;
import com.vellania.qdha.helper.MyClusterManagerRenderer;
import com.vellania.qdha.models.items.ClusterMarker;
import com.vellania.qdha.models.items.Delegate;
import com.vellania.qdha.models.items.OrderItem;
import com.vellania.qdha.models.items.PolylineData;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.views.ViewWeightAnimationWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TrackingMapUserActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleMap.OnPolylineClickListener, GoogleMap.OnPolygonClickListener {

    /**
     * Assigned by TrackingMapUserActivity_ViewBinding during ButterKnife.bind, which writes these
     * fields directly, so they cannot be private; every id must exist in
     * activity_tracking_map_user or binding throws.
     */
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

    //vars
    private GoogleMap mMap;
    /**
     * Directions API client built from the map_api_key string; initGoogleMap creates it in
     * onCreate, so it exists before any calculateDirections call, and addMarker rebuilds it only
     * if it is still null; onDestroy shuts it down.
     */
    private GeoApiContext mGeoApiContext;
    private LatLngBounds mMapBoundary;
    private ClusterManager<ClusterMarker> mClusterManager;
    private MyClusterManagerRenderer mClusterManagerRenderer;
    private ArrayList<ClusterMarker> mClusterMarkers = new ArrayList<>();
    /**
     * Polylines drawn for the latest directions result, in the order the API returned the routes;
     * onPolylineClick numbers trips by this order starting at 1.
     */
    private ArrayList<PolylineData> mPolyLinesData = new ArrayList<>();
    private ArrayList<PolylineData> mPolyLinesData2 = new ArrayList<PolylineData>();
    /**
     * Toggled only by the full-screen button; contracted means map weight 60 and data weight 40,
     * and expanded means 100 and 0.
     */
    private int mMapLayoutState = MAP_LAYOUT_STATE_CONTRACTED;
    private OrderItem orderItem;
    String iconPicture;
    private static final int MAP_LAYOUT_STATE_CONTRACTED = 0;
    private static final int MAP_LAYOUT_STATE_EXPANDED = 1;
    /**
     * The delegate's position: 0 until onCreate parses the extra, then replaced by every Firebase
     * snapshot; it is both the route origin and the delegate marker's position.
     */
    private double lat = 0;
    private double lng = 0;
    private Delegate delegate;
    /**
     * Follows latlng/<delegate id> from onCreate until onDestroy.
     */
    private ValueEventListener positionListener;
    GPSTracker gpsTracker;
    /**
     * Reused by every addMarker call, which resets position, title, snippet, icon and anchor
     * before adding a new marker from it.
     */
    MarkerOptions markerOptions = new MarkerOptions();

    /**
     * Starts the screen for one delegate; onCreate reads the extra back with getParcelable under
     * the same "user" key, so the two keys must match.
     */
    public static void show(Context context, Delegate delegate) {
        Intent i = new Intent(context, TrackingMapUserActivity.class);
        i.putExtra("user", delegate);
        context.startActivity(i);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before
        // initGoogleMap because that method calls into the bound frg.
        setContentView(R.layout.activity_tracking_map_user);
        ButterKnife.bind(this);
        // Requires the extra written by show(); if the activity is launched without it,
        // getExtras() or delegate is null and onCreate throws.
        delegate = getIntent().getExtras().getParcelable("user");
        gpsTracker = new GPSTracker(TrackingMapUserActivity.this);
        // Parses the delegate's stored coordinates as the first position; a non-numeric string
        // throws NumberFormatException.
        lat = Double.parseDouble(delegate.getLat());
        lng = Double.parseDouble(delegate.getLng());
        // initGoogleMap builds mGeoApiContext before the Firebase listener is attached; mMap
        // arrives later through onMapReady, which is why the listener checks it for null.
        initGoogleMap(savedInstanceState);
        getRoadDeliveryLatLng();
        initViews();
    }

    private void initViews() {
        try {
            // Reverse-geocodes the delegate's starting position and the device's position once
            // only, so Firebase updates do not refresh these texts; an IOException from either
            // lookup skips the rest of the block.
            tvJunction.setText(AppUtils.getAddressFromLatandLng(this, lat, lng));
            tvReceiving.setText(AppUtils.getAddressFromLatandLng(this, gpsTracker.getLocation().getLatitude(), gpsTracker.getLocation().getLongitude()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void getRoadDeliveryLatLng() {
        Log.i("TAG", "getRoadDeliveryLatLng: ");
        // addValueEventListener fires once with the current value of latlng/<id> and again on
        // every later change, so lat and lng follow the newest reported position.
        positionListener = FirebaseDatabase.getInstance().getReference("latlng").child(String.valueOf(delegate.getId())).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.i("TAG", "getRoadDeliveryLatLng: ");
                // Until the delegate reports a position the node is empty, and the start point
                // from the delegate's own lat and lng is kept.
                if (snapshot.child("lat").getValue() == null || snapshot.child("lng").getValue() == null) {
                    return;
                }
                lat = Double.parseDouble(String.valueOf(snapshot.child("lat").getValue()));
                lng = Double.parseDouble(String.valueOf(snapshot.child("lng").getValue()));
                // The map draws the latest position itself once it becomes ready
                if (mMap == null) {
                    return;
                }
                // The directions request completes on another thread and its drawing is posted to
                // the main thread, so it runs after addMarker below has cleared the map, and the
                // new routes survive that clear.
                calculateDirections();
                addMarker();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Requests routes with the delegate's (lat, lng) as origin and the device's GPS position as
     * destination; alternatives(true) lets the API return several routes, and addPolylinesToMap
     * draws all of them.
     */
    private void calculateDirections() {
        LatLng position = new LatLng(gpsTracker.getLocation().getLatitude(), gpsTracker.getLocation().getLongitude());
        com.google.maps.model.LatLng destination = new com.google.maps.model.LatLng(
                position.lat,
                position.lng
        );
        DirectionsApiRequest directions = new DirectionsApiRequest(mGeoApiContext);
        directions.alternatives(true);
        directions.origin(
                new com.google.maps.model.LatLng(
                        lat,
                        lng
                )
        );
        // The callback runs off the main thread, so onResult only hands the result to
        // addPolylinesToMap, which posts to the main looper before it touches the map.
        directions.destination(destination).setCallback(new PendingResult.Callback<DirectionsResult>() {
            @Override
            public void onResult(DirectionsResult result) {
                addPolylinesToMap(result);
            }

            @Override
            public void onFailure(Throwable e) {
                // Told on the main thread, where toasts are shown.
                new Handler(Looper.getMainLooper()).post(() -> AppUtils.showFailureToast(getApplicationContext(),
                        getString(e instanceof IOException ? R.string.connection_error : R.string.unknown_error)));
            }
        });
    }

    private void addPolylinesToMap(final DirectionsResult result) {
        // Map objects may be changed only on the main thread, hence the post to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Removes the previous result's polylines from the map and empties the list, so
                // mPolyLinesData describes only the latest result.
                if (mPolyLinesData.size() > 0) {
                    for (PolylineData polylineData : mPolyLinesData) {
                        polylineData.getPolyline().remove();
                    }
                    mPolyLinesData.clear();
                    mPolyLinesData = new ArrayList<>();

                }
                // Starting value in seconds, larger than any real leg, so the first route is
                // always picked and each strictly faster route after it is picked again. Example:
                // durations 900, 600 and 720 pick route 1, then route 2, and route 3 stays grey.
                double duration = 999999999;
                for (DirectionsRoute route : result.routes) {
                    // Decodes the route's overview polyline into maps-services LatLng points, then
                    // copies them into the Android maps LatLng type that addPolyline accepts.
                    List<LatLng> decodedPath = PolylineEncoding.decode(route.overviewPolyline.getEncodedPath());
                    List<com.google.android.gms.maps.model.LatLng> newDecodedPath = new ArrayList<>();
                    for (LatLng latLng : decodedPath) {
                        newDecodedPath.add(new com.google.android.gms.maps.model.LatLng(
                                latLng.lat,
                                latLng.lng
                        ));
                    }
                    Polyline polyline = mMap.addPolyline(new PolylineOptions().addAll(newDecodedPath));
                    polyline.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkGrey));
                    polyline.setClickable(true);
                    // Keeps only the first leg; with one origin, one destination and no waypoints,
                    // each route has a single leg.
                    mPolyLinesData.add(new PolylineData(polyline, route.legs[0]));
                    double tempDuration = route.legs[0].duration.inSeconds;
                    if (tempDuration < duration) {
                        duration = tempDuration;
                        // Highlights the new fastest route by calling the click handler directly;
                        // this works only because the polyline was added to mPolyLinesData just
                        // above.
                        onPolylineClick(polyline);
                        zoomRoute(polyline.getPoints());
                    }
                }
            }
        });
    }

    /**
     * Serves both map clicks and direct calls. The matching polyline turns blue with z-index 1 so
     * it draws over the grey alternatives at z-index 0, and a marker is added at its leg's end
     * location (the device position) showing the trip number and the leg duration.
     */
    @Override
    public void onPolylineClick(Polyline polyline) {
        int index = 0;
        for (PolylineData polylineData : mPolyLinesData) {
            // Incremented before the comparison, so the first route becomes "Trip #1".
            index++;
            if (polyline.getId().equals(polylineData.getPolyline().getId())) {
                polylineData.getPolyline().setColor(ContextCompat.getColor(getApplicationContext(), R.color.blue1));
                polylineData.getPolyline().setZIndex(1);

                com.google.android.gms.maps.model.LatLng endLocation = new com.google.android.gms.maps.model.LatLng(
                        polylineData.getLeg().endLocation.lat,
                        polylineData.getLeg().endLocation.lng
                );
                Marker marker = mMap.addMarker(new MarkerOptions()
                        .position(endLocation)
                        .title("Trip #" + index)
                        .snippet("Duration: " + polylineData.getLeg().duration)
                );
                marker.showInfoWindow();
            } else {
                polylineData.getPolyline().setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkGrey));
                polylineData.getPolyline().setZIndex(0);
            }
        }
    }

    /***************************_________MAP_______________*******************************************/

    @Override
    public void onPolygonClick(Polygon polygon) {

    }

    private void setCameraView() {

        // Set a boundary to start
        double bottomBoundary = lat - .1;
        double leftBoundary = lng - .1;
        double topBoundary = gpsTracker.getLocation().getLatitude() + .1;
        double rightBoundary = gpsTracker.getLocation().getLongitude() + .1;

        mMapBoundary = new LatLngBounds(
                new com.google.android.gms.maps.model.LatLng(bottomBoundary, leftBoundary),
                new com.google.android.gms.maps.model.LatLng(topBoundary, rightBoundary)
        );

        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mMapBoundary, 0));
    }

    /**
     * Fits the camera to every point of the route with 50 px padding over 600 ms, then starts a
     * 4-second animation to the delegate's position at zoom 16, bearing 10 and tilt 20. The later
     * animateCamera call replaces the first one, so the camera ends on that close-up.
     */
    public void zoomRoute(List<com.google.android.gms.maps.model.LatLng> lstLatLngRoute) {

        // There is nothing to fit before the map is ready or for an empty route, and
        // LatLngBounds.Builder.build() throws when no points were included.
        if (mMap == null || lstLatLngRoute == null || lstLatLngRoute.isEmpty()) return;

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (com.google.android.gms.maps.model.LatLng latLngPoint : lstLatLngRoute)
            boundsBuilder.include(latLngPoint);

        int routePadding = 50;
        LatLngBounds latLngBounds = boundsBuilder.build();


        mMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(latLngBounds, routePadding), 600, null);

        CameraPosition cameraPosition =
                new CameraPosition.Builder()
                        .target(new com.google.android.gms.maps.model.LatLng(
                                lat,
                                lng
                        )
                        )
                        .zoom(16)
                        .bearing(10)
                        .tilt(20)
                        .build();

        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 4000, null);

    }


    @Override
    public void onResume() {
        super.onResume();
        // The MapView must have every activity lifecycle callback forwarded to it to start, render
        // and release the map.
        frg.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        frg.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        frg.onStop();
    }

    /**
     * Stores the map so the Firebase listener can use it. When the GPS tracker cannot supply a
     * location, nothing is drawn, the click listeners stay unset and the settings prompt is shown;
     * later Firebase updates still reach addMarker and calculateDirections because mMap is now
     * set.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (gpsTracker.canGetLocation()) {
            addMarker();
            calculateDirections();
            mMap.setOnPolylineClickListener(this);
            mMap.setOnPolygonClickListener(this);

        } else {
            gpsTracker.showSettingsAlert();
        }


    }

    /**
     * Redraws the map from scratch. clear() removes every marker and polyline, then the delegate
     * marker at (lat, lng) is added, a cluster item at the device's position replaces the previous
     * one, and the camera flies to the device over 4 seconds. The GeoApiContext, cluster manager
     * and renderer are created on the first call and reused afterwards.
     */
    private void addMarker() {
        mMap.clear();
        if (mGeoApiContext == null) {
            mGeoApiContext = WebService.geoApiContextBuilder()
                    .apiKey(getString(R.string.map_api_key))
                    .build();
        }
        if (mClusterManager == null) {
            mClusterManager = new ClusterManager<>(getApplicationContext(), mMap);
        }
        if (mClusterManagerRenderer == null) {
            mClusterManagerRenderer = new MyClusterManagerRenderer(
                    this,
                    mMap,
                    mClusterManager
            );
            // The renderer is set right after it is created, so the items added below are drawn by
            // it.
            mClusterManager.setRenderer(mClusterManagerRenderer);
        }


        // Customise Map pin Start
        IconGenerator iconFactory = new IconGenerator(this);
        // With no background, only the inflated img_tracking view appears in the generated bitmap.
        iconFactory.setBackground(null);
        View markerImg = LayoutInflater.from(this).inflate(R.layout.img_tracking, null);
        iconFactory.setContentView(markerImg);
        iconFactory.setContentPadding(2, 2, 2, 2);


        // The anchor comes from the icon generator, so the point of the bitmap it designates sits
        // on the delegate's coordinates.
        markerOptions.position(new com.google.android.gms.maps.model.LatLng(
                lat,
                lng
        )).title("Delegate location")
                .snippet(delegate.getName())
                .icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon()))
                .anchor(iconFactory.getAnchorU(), iconFactory.getAnchorV());
        mMap.addMarker(markerOptions);
        ClusterMarker clusterMarker = new ClusterMarker(
                new com.google.android.gms.maps.model.LatLng(
                        gpsTracker.getLocation().getLatitude(),
                        gpsTracker.getLocation().getLongitude()),
                getString(R.string.junction_point),
                "",
                iconPicture,
                Controller.getInstance().getPrefManager().getCustomerItem()
        );
        mClusterMarkers.clear();
        mClusterManager.clearItems();
        mClusterMarkers.add(clusterMarker);
        mClusterManager.addItem(clusterMarker);
        // cluster() must be called after addItem for the new item to appear on the map.
        mClusterManager.cluster();

        // Centres on the device through gpsTracker.getLatitude()/getLongitude() at zoom 16,
        // bearing 10 and tilt 20.
        CameraPosition cameraPosition =
                new CameraPosition.Builder()
                        .target(new com.google.android.gms.maps.model.LatLng(
                                gpsTracker.getLatitude(),
                                gpsTracker.getLongitude()
                        )
                        )
                        .zoom(16)
                        .bearing(10)
                        .tilt(20)
                        .build();

        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 4000, null);

    }

    /************************ Map Fragment Functionality ****************************************/

    private void initGoogleMap(Bundle savedInstanceState) {
        // *** IMPORTANT ***
        // MapView requires that the Bundle you pass contain _ONLY_ MapView SDK
        // objects or sub-Bundles.
        Bundle mapViewBundle = null;
        // Reads the saved sub-bundle under the same "MapViewBundleKey" that onSaveInstanceState
        // writes; on a first launch null is passed instead.
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey");
        }
        frg.onCreate(mapViewBundle);
        // getMapAsync delivers the map later through onMapReady on the main thread.
        frg.getMapAsync(this);

        if (mGeoApiContext == null) {
            mGeoApiContext = WebService.geoApiContextBuilder()
                    .apiKey(getString(R.string.map_api_key))
                    .build();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reuses a sub-bundle already stored under the key, or else creates and registers one
        // before the MapView fills it.
        Bundle mapViewBundle = outState.getBundle("MapViewBundleKey");
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle("MapViewBundleKey", mapViewBundle);
        }

        frg.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public void onPause() {
        // The MapView is paused before the activity, as it is destroyed before it in onDestroy,
        // while onStart and onResume forward after super.
        frg.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        FirebaseDatabase.getInstance().getReference("latlng").child(String.valueOf(delegate.getId())).removeEventListener(positionListener);
        mGeoApiContext.shutdown();
        frg.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        frg.onLowMemory();
    }

    /**
     * Grows the map panel from weight 60 to 100 while the data panel shrinks from 40 to 0, both
     * over 800 ms. ObjectAnimator drives the wrapper's "weight" property, so the wrapper must
     * expose setWeight(float).
     */
    private void expandMapAnimation() {
        ObjectAnimator mapAnimation = ObjectAnimator.ofFloat(
                new ViewWeightAnimationWrapper(mapContainer),
                "weight",
                60f,
                100f
        );
        mapAnimation.setDuration(800);

        ObjectAnimator dataAnimation = ObjectAnimator.ofFloat(
                new ViewWeightAnimationWrapper(dataContainer),
                "weight",
                40f,
                0f
        );
        dataAnimation.setDuration(800);

        // Both animators have the same duration and default interpolator and start together, so
        // the two weights keep summing to 100 throughout.
        dataAnimation.start();
        mapAnimation.start();
    }

    /**
     * Reverse of expandMapAnimation: the map goes from 100 to 60 and the data panel from 0 to 40
     * over 800 ms.
     */
    private void contractMapAnimation() {
        ObjectAnimator mapAnimation = ObjectAnimator.ofFloat(
                new ViewWeightAnimationWrapper(mapContainer),
                "weight",
                100f,
                60f
        );
        mapAnimation.setDuration(800);

        ObjectAnimator dataAnimation = ObjectAnimator.ofFloat(
                new ViewWeightAnimationWrapper(dataContainer),
                "weight",
                0f,
                40f
        );
        dataAnimation.setDuration(800);

        dataAnimation.start();
        mapAnimation.start();
    }

    /**
     * Reached through the debounced listeners set up by the binding class. The full-screen branch
     * flips the state before it starts the matching animation, so consecutive clicks alternate
     * between expanding and contracting.
     */
    @OnClick({R.id.btn_full_screen_map, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_full_screen_map:
                if (mMapLayoutState == MAP_LAYOUT_STATE_CONTRACTED) {
                    mMapLayoutState = MAP_LAYOUT_STATE_EXPANDED;
                    expandMapAnimation();
                } else if (mMapLayoutState == MAP_LAYOUT_STATE_EXPANDED) {
                    mMapLayoutState = MAP_LAYOUT_STATE_CONTRACTED;
                    contractMapAnimation();
                }
                break;
            case R.id.ll_back:
                // The back row behaves like the system back button.
                onBackPressed();
                break;
        }
    }

}
