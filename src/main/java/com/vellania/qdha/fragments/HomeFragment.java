/*
 * Home screen that lists nearby places of a chosen category around the device's location.
 * onCreateView binds the views, and initRecycler builds two category rows and the place list, then
 * starts a search for restaurants. A category event, received only between onStart and onStop,
 * starts a new search for the type at the same position in a second, untranslated list. getData
 * sends the current location and type to the Google Places API through Retrofit, then fills the
 * place list or shows the no-data text. Clicking a place opens its detail screen, and the parcel
 * header opens the parcel screen only when a customer is stored.
 */
package com.vellania.qdha.fragments;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.LoadingDialogActivity;
import com.vellania.qdha.adapter.MarketsAdapter;
import com.vellania.qdha.adapter.PlaceAdapter;
import com.vellania.qdha.adapter.TopMarketsAdapter;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.GPSTracker;
import com.vellania.qdha.helper.GenericItemClickCallback;
import com.vellania.qdha.helper.LocaleHelper;
import com.vellania.qdha.models.events.GenericItemEvent;
import com.vellania.qdha.models.items.MarketItem;
import com.vellania.qdha.models.items.NearbyModel;
import com.vellania.qdha.models.resposes.NearbyStoreDataModel;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.views.MessageActionDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the click callback so placeAdapter can report a tapped place back to this fragment.
 */
public class HomeFragment extends BaseFragment implements GenericItemClickCallback<NearbyModel> {
    Location location;
    @BindView(R.id.markets_recycler_view)
    RecyclerView marketsRecyclerView;
    @BindView(R.id.lin_see_all)
    LinearLayout linSeeAll;
    @BindView(R.id.markets_two_recycler_view)
    RecyclerView marketsTwoRecyclerView;
    @BindView(R.id.inside_markets_item_recycler)
    RecyclerView insideMarketsItemRecycler;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.no_data_layout_text)
    TextView noDataLayoutText;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which nulls the bound fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.collpsionglayout)
    CollapsingToolbarLayout collpsionglayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * Rebuilt each time the view is created, and read again for every search.
     */
    private GPSTracker gpsTracker;
    private MarketsAdapter marketsAdapter;
    private PlaceAdapter placeAdapter;
    private TopMarketsAdapter topMarketsAdapter;
    /**
     * Localized labels shown in both category rows.
     */
    private ArrayList<MarketItem> marketItemArrayList;
    /**
     * Type names sent to the API, in the same order as marketItemArrayList; an event position
     * indexes this list, so the two lists must stay aligned.
     */
    private ArrayList<MarketItem> marketItems;
    @BindView(R.id.lin_hader_parcel)
    LinearLayout linHaderParcel;


    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        gpsTracker = new GPSTracker(getContext());
        initRecycler();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // scrollRange is -1 until the first callback reads and caches the total range.
            int scrollRange = -1;
            boolean isShow = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset goes from 0 down to minus the range, so the sum is 0 only when
                // the bar is fully collapsed; with a range of 300, an offset of -300 sets isShow,
                // and -120 gives 180 and clears it.
                if (scrollRange + verticalOffset == 0) {
                    isShow = true;
                } else if (isShow) {
                    isShow = false;
                }
            }
        });
        return view;
    }

    private void initRecycler() {
         marketItemArrayList = new ArrayList<>();
         marketItems = new ArrayList<>();
        marketItemArrayList.add(new MarketItem(R.drawable.restraunt_icon, getString(R.string.restaurant),R.drawable.ic_restaurant));
        marketItemArrayList.add(new MarketItem(R.drawable.pharmacy_icon, getString(R.string.bakery),R.drawable.ic_sweet));
        marketItemArrayList.add(new MarketItem(R.drawable.markets_icon, getString(R.string.supermarket),R.drawable.ic_nav_store));
        marketItemArrayList.add(new MarketItem(R.drawable.cafe_icon, getString(R.string.cafe),R.drawable.ic_cup));
        marketItemArrayList.add(new MarketItem(R.drawable.restraunt_icon, getString(R.string.store),R.drawable.ic_store));
        marketItemArrayList.add(new MarketItem(R.drawable.restraunt_icon, getString(R.string.florist),R.drawable.ic_gift));
        ///////////////////  This For Api Requests///////////////////
        marketItems.add(new MarketItem(R.drawable.restraunt_icon, "restaurant",R.drawable.ic_restaurant));
        marketItems.add(new MarketItem(R.drawable.pharmacy_icon, "bakery",R.drawable.ic_sweet));
        marketItems.add(new MarketItem(R.drawable.markets_icon, "supermarket",R.drawable.ic_nav_store));
        marketItems.add(new MarketItem(R.drawable.cafe_icon, "cafe",R.drawable.ic_cup));
        marketItems.add(new MarketItem(R.drawable.restraunt_icon, "store",R.drawable.ic_store));
        marketItems.add(new MarketItem(R.drawable.restraunt_icon, "florist",R.drawable.ic_gift));

        // The two category rows scroll horizontally, and the place list scrolls vertically.
        final LinearLayoutManager linearLayoutManagerForData = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        final LinearLayoutManager linearLayoutManagerForMarkets = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        final LinearLayoutManager markets_recycler_linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        marketsRecyclerView.setHasFixedSize(true);
        marketsRecyclerView.setLayoutManager(linearLayoutManagerForData);

        marketsTwoRecyclerView.setHasFixedSize(true);
        marketsTwoRecyclerView.setLayoutManager(linearLayoutManagerForMarkets);

        insideMarketsItemRecycler.setHasFixedSize(true);
        insideMarketsItemRecycler.setLayoutManager(markets_recycler_linearLayoutManager);

        // Both category adapters share the same label list.
        marketsAdapter = new MarketsAdapter(marketItemArrayList, getContext());
        topMarketsAdapter = new TopMarketsAdapter(marketItemArrayList, getContext());
        // The place adapter starts with null data, which the first successful search replaces.
        placeAdapter = new PlaceAdapter(null, getContext(),this);

        marketsRecyclerView.setAdapter(topMarketsAdapter);
        marketsTwoRecyclerView.setAdapter(marketsAdapter);
        insideMarketsItemRecycler.setAdapter(placeAdapter);
        // The first search uses restaurant, the type at index 0.
        getData("restaurant");
    }


    private void getData(String type) {
        // The spinner is hidden again in onResponse.
        progressCircular.setVisibility(View.VISIBLE);
        // Builds a "lat,lng" string; for example, a latitude of 23.5 and a longitude of 58.25 give
        // "23.5,58.25".
        String latLng = gpsTracker.getLocation().getLatitude() + "," + gpsTracker.getLocation().getLongitude();
        // The rows' distances are measured from the fix the search goes around.
        placeAdapter.setLocation(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        // Uses the API built on the Google Maps base URL, passing the location, 15000, the type,
        // the app's language and the key string.
        Call<NearbyStoreDataModel> nearbyStoreData = WebService.getApi2("https://maps.googleapis.com/maps/api/").getNearbyStores(latLng,15000,type, LocaleHelper.getLanguage(getContext()),getString(R.string.map_api_key));
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, where touching views is allowed.
        nearbyStoreData.enqueue(new Callback<NearbyStoreDataModel>() {
            @Override
            public void onResponse(Call<NearbyStoreDataModel> call, Response<NearbyStoreDataModel> response) {
                // An answer that comes after the user left Home finds no view: it is dropped.
                if (getView() == null) {
                    return;
                }
                progressCircular.setVisibility(View.GONE);
                // The body is null for an unsuccessful HTTP code; then only the spinner is hidden,
                // and after a category change the list stays hidden.
                NearbyStoreDataModel storeDataModel = response.body();
                if (storeDataModel != null) {
                    if (storeDataModel.getResults() != null && !storeDataModel.getResults().isEmpty()) {
                        insideMarketsItemRecycler.setVisibility(View.VISIBLE);
                        showNoDataLayout(false);
                        placeAdapter.updateData((ArrayList<NearbyModel>) storeDataModel.getResults());
                    } else {
                        // A null or empty result list hides the places and shows the no-data text.
                        insideMarketsItemRecycler.setVisibility(View.GONE);
                        showNoDataLayout(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<NearbyStoreDataModel> call, Throwable t) {
                // On network failure the retry action calls getData again with the same type; a
                // failure that comes after the user left Home is dropped.
                if (getView() == null) {
                    return;
                }
                // The failure dialog's action reruns the same search.
                activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                    @Override
                    public void onClick(MessageActionDialog dialog) {
                        getData(type);
                    }
                });
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration is kept only between onStart and onStop, so category events sent while the
        // fragment is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode lets the handler touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void categorySelected(GenericItemEvent<MarketItem> event) {
        // The list stays hidden until a search returns results.
        insideMarketsItemRecycler.setVisibility(View.GONE);
        Log.i("TAG", "categorySelected: "+ event.getPosition());
        // For example, position 3 sends "cafe"; a position outside 0..5 throws
        // IndexOutOfBoundsException.
        getData(marketItems.get(event.getPosition()).getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this unbind the bound fields are null, and getView() returns null, which is what
        // the request callbacks check.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onItemClicked(NearbyModel nearbyModel) {
        // Opens PlaceMainFragment for the clicked place.
        activity().showFragment(PlaceMainFragment.getInstance(nearbyModel), true);
    }

    @Override
    public int getTitleStringId() {
        return R.string.nav_home;
    }

    @OnClick(R.id.lin_hader_parcel)
    public void onViewClicked() {
        // A stored customer item counts as signed in; anyone else gets the not-signed-in alert.
        if (Controller.getInstance().getPrefManager().getCustomerItem() != null) {
            activity().showFragment(ParcelFragment.getInstance(), true);
        } else {
            activity().CreateUserNotSignInAlertDialog(getContext());
        }
    }
}
