/*
 * Shows a map that follows a position node in the realtime database and draws a driving route
 * between that point and the device. onCreate reads the start point, step lists and duration text
 * from the Intent, starts the map load and subscribes to the node; onMapReady draws the route
 * passed in and places the marker. Each position update moves the marker and asks the directions
 * service for a new route, which replaces the lists and the drawn line. lat and lng are shared
 * state, written by the Intent, the GPS fallback, camera moves and position updates.
 */
package com.vellania.qdha.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.maps.android.ui.IconGenerator;
import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.BaseActivity;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.GPSTracker;
import com.vellania.qdha.helper.LocaleHelper;
import com.vellania.qdha.models.items.Delegate;
import com.vellania.qdha.models.items.RouteItem;
import com.vellania.qdha.models.items.StepItem;
import com.vellania.qdha.models.resposes.GetDirectionsResponse;
import com.vellania.qdha.service.WebService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryTracking extends BaseActivity implements OnMapReadyCallback {

  /**
   * Keys shared by the second newInstance and onCreate; renaming one on only one side leaves the
   * value at its default.
   */
  private static final String EXTRA_FROM = "FROM";
  private static final String EXTRA_LAT = "LAT";
  private static final String EXTRA_LNG = "LNG";
  private GoogleMap mMap;
  /**
   * 0,0 together means no start point was given, and initView then takes the device's GPS position
   * instead.
   */
  private double lat = 0.0;
  private double lng = 0.0;
  private String address = "";
  private EditText edt_search;
  private EditText edt_floor;
  private ProgressBar progBar;
  private GPSTracker gpsTracker;
  private FloatingActionButton fab;
  /**
   * Zoom used each time AddMarker moves the camera; the opening animation in onMapReady uses 13.
   */
  private float zoom = 18;
  private Unbinder unbinder;
  private TextView tv_address;
  private ImageView arrow;
  private String current_language;
  /**
   * Created by the first AddMarker call and only moved by later ones.
   */
  private Marker marker;
  private ImageView image_pin;
  private LinearLayout ll_back;
  private boolean stop = false;
  /**
   * Tag read from the Intent and passed back with the chosen point through sendMapData.
   */
  private String from = "";
  private Fragment_Map.SendMapData sendMapData;

  /**
   * Both are filled by ButterKnife.bind in onCreate and hidden in initView.
   */
  @BindView(R.id.ll_search)
  LinearLayout llSearch;
  @BindView(R.id.place_name_card)
  CardView placeNameCard;

  /**
   * Opens the screen following the delegate's position (type 0).
   */
  public static void newInstance(Context context, Delegate userItem) {
    // Only the delegate goes into the extras, so onCreate reads lat, lng and type as 0 and the
    // route lists and distance as null.
    context.startActivity(new Intent(context, DeliveryTracking.class).putExtra("user", userItem));
  }

    /**
     * Opens the screen with the route lists, distance text, type, from, lat and lng in the
     * Intent's extras; onCreate reads them back.
     */
    public static void newInstance( Context context, double lat, double lng,
                                                String from, ArrayList<StepItem.EndLocationItem> endLocationItems,
                                                ArrayList<StepItem.StartLocation> startLocations, String distance

    ,int type) {

        Bundle args = new Bundle();
        args.putString(EXTRA_FROM, from);
        args.putDouble(EXTRA_LAT, lat);
        args.putDouble(EXTRA_LNG, lng);
        args.putSerializable("endLocationItems", endLocationItems);
        args.putSerializable("startLocations", startLocations);
        args.putString("distance", distance);
        args.putInt("type", type);

        context.startActivity(new Intent(context, DeliveryTracking.class).putExtras(args));
    }


  ProgressBar circleProgress;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reuses the map layout; initView hides its search bar and place card.
    setContentView(R.layout.fragment_map);
    ButterKnife.bind(this);
    // What newInstance put in the Intent; the first one sets only the delegate.
    Bundle args = getIntent().getExtras();
    // Null when the second newInstance opened the screen.
    userItem = args.getParcelable("user");
    from = args.getString(EXTRA_FROM, "");
    // getDouble returns 0.0 for a missing key, which initView treats as no start point.
    lat = args.getDouble(EXTRA_LAT);
    lng = args.getDouble(EXTRA_LNG);
    // Unchecked casts; with no lists in the extras these stay null and onMapReady draws an empty
    // line.
    endLocationItems = (ArrayList<StepItem.EndLocationItem>) args.getSerializable("endLocationItems");
    startLocations = (ArrayList<StepItem.StartLocation>) args.getSerializable("startLocations");
    distance = args.getString("distance");
    type = args.getInt("type");
    // Created before initView, which reads it for the 0,0 fallback; onMapReady and every
    // directions request read it again.
    gpsTracker = new GPSTracker(this);
    initView();
    // Subscribes without waiting for the map; an update that arrives first only stores lat and lng
    // and still requests directions.
    getRoadDeliveryLatLng();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes the listener so that position changes no longer move the marker or request
    // directions once the screen is gone.
    positionRef.removeEventListener(positionListener);
  }

  private void initView() {
    llSearch.setVisibility(View.GONE);
    placeNameCard.setVisibility(View.GONE);

    current_language = LocaleHelper.getLanguage(this);
    arrow = findViewById(R.id.arrow);
    // Arabic layouts use the right-pointing arrow; both arrows are tinted white.
    if (current_language.equals("ar")) {
      arrow.setImageResource(R.drawable.ic_right_arrow);
      arrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
    } else {
      arrow.setImageResource(R.drawable.ic_left_arrow);
      arrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
    }
    image_pin = findViewById(R.id.image_pin);
    ll_back = findViewById(R.id.ll_back);
    edt_search = findViewById(R.id.edt_search);
    edt_floor = findViewById(R.id.edt_floor);
    progBar = findViewById(R.id.progBar);
    progBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    tv_address = findViewById(R.id.tv_address);
    fab = findViewById(R.id.fab);
    // Acts only when address is non-empty: hides the keyboard, closes the screen, then sends the
    // marker position and the address text with the floor text in brackets, e.g. address "Block A"
    // and floor "3" give "Block A (3)".
    fab.setOnClickListener(view -> {
      if (!TextUtils.isEmpty(address)) {
        AppUtils.CloseKeyBoard(this, edt_search);
        String extra = edt_floor.getText().toString().trim();
        onBackPressed();
        sendMapData.sendMapData(marker.getPosition().latitude, marker.getPosition().longitude, tv_address.getText().toString() + " (" + extra + ")", from);

      }
    });
    ll_back.setOnClickListener(view -> {
      onBackPressed();
    });


    // Returns true, consuming the key, only for the search action with text in the box; the
    // listener does nothing else.
    edt_search.setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(edt_search.getText().toString()));

    updateUI();

    // Exactly 0,0 means the Intent carried no start point, as with the delegate-only newInstance.
    if (lat == 0 && lng == 0) {
      lat = gpsTracker.getLatitude();
      lng = gpsTracker.getLongitude();
    }
  }


  private void updateUI() {
    // Without a map fragment in the layout, onMapReady never runs, so no marker or route is drawn.
    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
    if (mapFragment != null) {
      mapFragment.getMapAsync(this);
    }
  }


  @Override
  public void onMapReady(GoogleMap googleMap) {
    if (googleMap != null) {
      mMap = googleMap;
      mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.maps));
      mMap.setTrafficEnabled(false);
      mMap.setBuildingsEnabled(false);
      mMap.setIndoorEnabled(true);

      PolylineOptions polyline = new PolylineOptions();

      // Pairs start and end points by index, so endLocationItems must be at least as long as
      // startLocations; coordinates are strings parsed as doubles. Two steps add four points:
      // start 0, end 0, start 1, end 1.
      if(startLocations!=null && !startLocations.isEmpty()){
        for(int i=0 ; i<startLocations.size() ; i++){
          polyline.add(new LatLng(Double.parseDouble(startLocations.get(i).getLat()),Double.parseDouble(startLocations.get(i).getLng())));
          polyline.add(new LatLng(Double.parseDouble(endLocationItems.get(i).getLat()),Double.parseDouble(endLocationItems.get(i).getLng())));

        }
      }


      // Kept in stroke so getRoadDirections can remove it and draw its newer route; stroke is null
      // until this line runs.
      stroke=googleMap.addPolyline(polyline);

      // The opening camera targets the device's GPS position, not the tracked point.
      CameraPosition cameraPosition = CameraPosition.builder()
              .target(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()))
              .zoom(13)
              .bearing(10)
              .tilt(20)
              .build();



      stroke.setColor(getColor(

              R.color.com_facebook_blue));




      googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition),
              4000, null);
      // Places the marker at the start point: the Intent's value, or the device position if that
      // was 0,0.
      AddMarker(lat, lng,false);

      // Each time the camera settles, the search box is cleared unless stop is set, and stop is
      // then reset.
      mMap.setOnCameraIdleListener(() -> {
        if (!stop) {
          edt_search.setText("");
          double latitude = mMap.getCameraPosition().target.latitude;
          double longitude = mMap.getCameraPosition().target.longitude;
        }
        stop = false;
      });
      // Camera moves overwrite lat and lng with the camera target; each position update sets them
      // again before it requests directions.
      mMap.setOnCameraMoveListener(() -> {
        lat = mMap.getCameraPosition().target.latitude;
        lng = mMap.getCameraPosition().target.longitude;
      });
    }
  }

    /**
     * Stores the point in lat and lng, then creates the marker on the first call or moves it on
     * later ones, snapping the camera to it at zoom either way. mMap must be set, so callers check
     * it or run from onMapReady.
     */
    private void AddMarker(double latitude, double longitude, boolean carMarker) {
        lat = latitude;
        lng = longitude;
        if (marker == null) {
            final IconGenerator mIconGenerator = new IconGenerator(this);
            // With a null background, the bitmap holds only the inflated layout, drawn once with
            // the distance text it has at this moment.
            mIconGenerator.setBackground(null);

            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View addView = layoutInflater.inflate(R.layout.img_tracking, null);


            mIconGenerator.setContentView(addView);

            ProgressBar progressBar = addView.findViewById(R.id.progress_circular);
            progressBar.setVisibility(View.VISIBLE);

            TextView tv_time = addView.findViewById(R.id.tv_time);
            tv_time.setText(distance);

            marker = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latitude, longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon()))
                    .anchor(mIconGenerator.getAnchorU(), mIconGenerator.getAnchorV()));

            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));

        } else {
            marker.setPosition(new LatLng(latitude, longitude));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));

        }
    }

  /**
   * Parallel lists: entry i of each is the start and end of step i. They come from the Intent and
   * are replaced by each directions result.
   */
  ArrayList<StepItem.StartLocation>   startLocations;
  ArrayList<StepItem.EndLocationItem>   endLocationItems;
  private int type;
    /**
     * Duration text of the last step of the newest route, or the Intent's value before any result
     * arrives.
     */
    private String distance;
  /**
   * The drawn route line; null until onMapReady.
   */
  private Polyline stroke;
  /**
   * Set once in getRoadDeliveryLatLng and used by onDestroy to unsubscribe.
   */
  private DatabaseReference positionRef;
  private ValueEventListener positionListener;
  /**
   * type 0 tracks the node under the delegate's id; any other value tracks the node under the
   * logged-in customer's id. For type 0, userItem must be set, or getId throws. Each reported
   * position moves the marker once the map is ready.
   */
  private void getRoadDeliveryLatLng() {

    Log.i("TAG", "getRoadDeliveryLatLng: ");
    if (type == 0) {

      // Stays subscribed until onDestroy and fires on every change to the node. Each change
      // triggers a new directions request.
      positionRef = FirebaseDatabase.getInstance().getReference("latlng")
              .child(String.valueOf(userItem.getId()));
      positionListener = positionRef.addValueEventListener(new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
          // Until a position is reported the node is empty, and the start position is kept.
          if (snapshot.child("lat").getValue() == null || snapshot.child("lng").getValue() == null) {
            return;
          }
          // Values go through String.valueOf before parsing, so both numbers and numeric strings
          // work; other text throws NumberFormatException.
          lat = Double.parseDouble(String.valueOf(snapshot.child("lat").getValue()));
          lng = Double.parseDouble(String.valueOf(snapshot.child("lng").getValue()));
          // Before onMapReady there is no map, so only lat and lng are stored, and the AddMarker
          // call in onMapReady picks them up.
          if (mMap != null) {
            AddMarker(lat, lng, false);
          }

          getRoadDirections();

        }

        // A cancelled read is ignored, and the marker stays at its last position.
        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
      });
    } else {

      // Same listener body as the delegate branch, but keyed by the stored customer's id, e.g. id
      // 42 reads latlng/42.
      positionRef = FirebaseDatabase.getInstance().getReference("latlng")
              .child(String.valueOf(Controller.getInstance().getPrefManager().getCustomerItem().getId()));
      positionListener = positionRef.addValueEventListener(new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
          if (snapshot.child("lat").getValue() == null || snapshot.child("lng").getValue() == null) {
            return;
          }
          lat = Double.parseDouble(String.valueOf(snapshot.child("lat").getValue()));
          lng = Double.parseDouble(String.valueOf(snapshot.child("lng").getValue()));
          if (mMap != null) {
            AddMarker(lat, lng, false);
          }
          getRoadDirections();

        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
      });

    }
  }

    /**
     * Requests a driving route from the device to the tracked point. The results replace the step
     * lists and distance, and the drawn route once the map is ready; the marker's text stays.
     */
    private void getRoadDirections() {

        Log.i("TAG", "getRoadDirections: ");
        // The origin is the tracked point and the destination the device, each sent as "lat,lng"
        // text.
        WebService.getApi2("https://maps.googleapis.com/maps/api/").getDirections(
                getString(R.string.map_api_key),
                lat + "," + lng,
                gpsTracker.getLatitude() + "," + gpsTracker.getLongitude(),
                "driving")
                .enqueue(new Callback<GetDirectionsResponse>() {
                    @Override
                    public void onResponse(Call<GetDirectionsResponse> call, Response<GetDirectionsResponse> response) {
                        // A null body, which Retrofit gives for error statuses, or a status other
                        // than OK leaves the route, lists and distance as they were.
                        GetDirectionsResponse directionsResponse = response.body();

                        if (directionsResponse != null && directionsResponse.getStatus().equals("OK")) {


                            // Replaced, not appended, so the lists hold only the newest route.
                            endLocationItems = new ArrayList<>();
                            startLocations = new ArrayList<>();
                            PolylineOptions route = new PolylineOptions();
                            // steps of the first leg of the first route
                            for (StepItem stepItem : directionsResponse.getRouteItems().get(0).getLegItems().get(0).getStepItems()) {
                                // Each step adds its start point and then its end point, the same
                                // order onMapReady uses.
                                endLocationItems.add(stepItem.getEndLocationItem());
                                startLocations.add(stepItem.getStartLocation());
                                route.add(new LatLng(Double.parseDouble(stepItem.getStartLocation().getLat()), Double.parseDouble(stepItem.getStartLocation().getLng())));
                                route.add(new LatLng(Double.parseDouble(stepItem.getEndLocationItem().getLat()), Double.parseDouble(stepItem.getEndLocationItem().getLng())));
                                // Overwritten for each step, so steps of "2 mins" then "5 mins"
                                // leave "5 mins".
                                distance=stepItem.getDurationItem().getText();
                            }
                            // Before the map is ready, onMapReady draws the new lists.
                            if (stroke != null) {
                                // The old line is removed before the new one is added, so only one
                                // route shows; mMap is set whenever stroke is, as onMapReady sets
                                // both.
                                stroke.remove();
                                stroke = mMap.addPolyline(route);
                                stroke.setColor(getColor(R.color.com_facebook_blue));
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<GetDirectionsResponse> call, Throwable t) {

                    }
                });
    }






  /**
   * Receives a chosen point: its coordinates, the address text and the from tag.
   */
  public interface SendMapData {
    void sendMapData(double lat, double lng, String address, String from);
  }







  /**
   * Delegate from the first newInstance; when type is 0, its id picks the node to follow.
   */
  private Delegate userItem;
}
