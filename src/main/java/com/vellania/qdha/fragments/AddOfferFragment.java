/*
 * Builds the offer screen for one order from the OrderItem passed to getInstance. onCreateView
 * parses the order's two coordinates once, fills in both addresses and the whole-kilometre
 * distance, and asks the MapView for its map, which onMapReady marks with two pins. A tap on
 * either send button checks the offer field and hands the trimmed text to sendOffer. The request
 * shows the activity's loading dialog and ends in the done screen, a toast, or a retry dialog. The
 * lifecycle overrides pass each fragment step on to the MapView, which does not track the
 * lifecycle by itself.
 */
package com.vellania.qdha.fragments;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.LoadingDialogActivity;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.Validation;
import com.vellania.qdha.models.items.OrderItem;
import com.vellania.qdha.models.resposes.NormalResponseModel;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.views.MessageActionDialog;
import com.vellania.qdha.views.ViewWeightAnimationWrapper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a new order's pickup and drop-off on a map with their addresses and distance, and sends
 * the delegate's offer (its price) for it.
 */
public class AddOfferFragment extends BaseFragment implements OnMapReadyCallback {

    @BindView(R.id.tv_junction_address)
    TextView tvJunctionAddress;
    @BindView(R.id.tv_received_address)
    TextView tvReceivedAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.et_offer)
    EditText etOffer;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.btn_send_order)
    LinearLayout btnSendOrder;
    @BindView(R.id.add_order_bottom_sheet)
    LinearLayout addOrderBottomSheet;
    @BindView(R.id.data_container)
    LinearLayout dataContainer;
    @BindView(R.id.frg)
    MapView frg;
    @BindView(R.id.btn_full_screen_map)
    ImageButton btnFullScreenMap;
    @BindView(R.id.map_container)
    RelativeLayout mapContainer;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which clears the
     * bound view fields.
     */
    private Unbinder unbinder;
    /**
     * Set only by getInstance, not kept in the arguments; onCreateView reads it straight away, so
     * it must be non-null by then.
     */
    private OrderItem orderItem;
    /**
     * from and to are filled in onCreateView and read again by onMapReady, which runs later, once
     * the map is ready.
     */
    private LatLng from;
    private LatLng to;
    /**
     * True while the map fills the screen; the full-screen button flips it before it picks the
     * animation's direction.
     */
    private boolean mapExpanded = false;

    public static AddOfferFragment getInstance(OrderItem orderItem) {
        AddOfferFragment fragment = new AddOfferFragment();
        fragment.orderItem = orderItem;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_offer_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The order's coordinates come as strings; a null or non-numeric value makes
        // Double.parseDouble throw NumberFormatException here, before any view is filled.
        from = new LatLng(Double.parseDouble(orderItem.getFromLat()), Double.parseDouble(orderItem.getFromLng()));
        to = new LatLng(Double.parseDouble(orderItem.getToLat()), Double.parseDouble(orderItem.getToLng()));
        // Both lookups share one try, so an IOException from the pickup lookup also skips the
        // drop-off one, and both labels keep their layout text.
        try {
            tvJunctionAddress.setText(AppUtils.getAddressFromLatandLng(getContext(), from.latitude, from.longitude));
            tvReceivedAddress.setText(AppUtils.getAddressFromLatandLng(getContext(), to.latitude, to.longitude));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The cast binds before the division, so the distance is cut to whole metres and then
        // integer-divided: 2750.6 becomes 2750, which gives 2 km. Anything under 1000 shows as 0.
        int km = (int) AppUtils.distance(from.latitude, from.longitude, to.latitude, to.longitude) / 1000;
        tvDistance.setText(getString(R.string.place_distance_km, String.valueOf(km)));
        // MapView needs onCreate before any other call; null means no saved map state is restored.
        // getMapAsync then calls onMapReady on this fragment.
        frg.onCreate(null);
        frg.getMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Both points get a pin, but the camera centres only on the pickup at zoom 12, so a
        // distant drop-off can start out of view.
        googleMap.addMarker(new MarkerOptions().position(from).title(getString(R.string.junction_point)));
        googleMap.addMarker(new MarkerOptions().position(to).title(getString(R.string.tracking_drop_off_point)));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(from, 12));
    }

    @OnClick({R.id.btn_send, R.id.btn_send_order, R.id.btn_full_screen_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
            case R.id.btn_send_order:
                // Both send buttons take the same path; nothing is sent while the offer field is
                // empty.
                if (!Validation.isEditTextEmpty(getContext(), etOffer))
                    sendOffer(etOffer.getText().toString().trim());
                break;
            case R.id.btn_full_screen_map:
                // Map and data panel weights go 60/40 -> 100/0 and back.
                mapExpanded = !mapExpanded;
                // After the flip, true means expanding: the map goes from 60 to 100 and the data
                // panel from 40 to 0, and the two 800 ms animators run side by side.
                ObjectAnimator.ofFloat(new ViewWeightAnimationWrapper(mapContainer), "weight", mapExpanded ? 60f : 100f, mapExpanded ? 100f : 60f).setDuration(800).start();
                ObjectAnimator.ofFloat(new ViewWeightAnimationWrapper(dataContainer), "weight", mapExpanded ? 40f : 0f, mapExpanded ? 0f : 40f).setDuration(800).start();
                break;
        }
    }

    private void sendOffer(String offer) {
        // Each outcome below replaces this loading state with done or failure.
        activity().showConnectionLoading(LoadingDialogActivity.STATE_LOADING);
        // The signed-in account's token, the order id as a string, and the offer text make up the
        // request.
        WebService.getApi().makeOffer(Controller.getInstance().getPrefManager().getCustomerItem().getToken(), String.valueOf(orderItem.getId()), offer)
                .enqueue(new Callback<NormalResponseModel>() {
                    @Override
                    public void onResponse(Call<NormalResponseModel> call, Response<NormalResponseModel> response) {
                        activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                        // Retrofit gives a null body for non-2xx replies, and then nothing is
                        // shown once the dialog closes.
                        NormalResponseModel model = response.body();
                        if (model != null) {
                            if (model.getStatus() == 200) {
                                // Only status 200 moves on; the done screen gets the offer text to
                                // show.
                                activity().showFragment(DoneOfferFragment.getInstance(offer), true);
                            } else {
                                AppUtils.showFailureToast(getContext(), model.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponseModel> call, Throwable t) {
                        // The failure dialog's action sends the same offer again, through the same
                        // loading and result handling.
                        activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                            @Override
                            public void onClick(MessageActionDialog dialog) {
                                sendOffer(offer);
                            }
                        });
                    }
                });
    }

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
        // The map pauses before the fragment does, while onStart and onResume pass the call on
        // after super.
        frg.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        frg.onStop();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before unbind clears the frg field it needs.
        frg.onDestroy();
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public int getTitleStringId() {
        return 0;
    }
}
