/*
 * Builds a place's page from a NearbyModel passed in the arguments. The header shows the place's
 * first photo, or its icon, and its name. A ViewPager holds two pages, with the about page first
 * and AddOrderDetailsFragment second. The two share the same model, each reading it from its own
 * arguments. placeImage is package-private and static, so other code in this package can build the
 * same picture URL.
 */
package com.vellania.qdha.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.vellania.qdha.R;
import com.vellania.qdha.adapter.HomePagerPlacesAdapter;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.GPSTracker;
import com.vellania.qdha.models.items.NearbyModel;
import com.vellania.qdha.service.WebService;

import java.util.ArrayList;

/**
 * A place's page: a header with its photo and name over two tabs, "about" and the order form.
 */
public class PlaceMainFragment extends BaseFragment {

    /**
     * Read back from the arguments in onCreate, before onCreateView uses it.
     */
    private NearbyModel nearbyModel;

    public static PlaceMainFragment getInstance(NearbyModel nearbyModel) {
        PlaceMainFragment fragment = new PlaceMainFragment();
        // Kept in the arguments, so a fragment the system rebuilds (rotation, process death) has it too.
        Bundle bundle = new Bundle();
        bundle.putSerializable("nearbyModel", nearbyModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are always set by getInstance, so this only fails for an instance made some
        // other way.
        nearbyModel = (NearbyModel) getArguments().getSerializable("nearbyModel");
    }

    /**
     * The place's first photo as a Places photo URL, or its icon when it has no photo.
     */
    static String placeImage(Context context, NearbyModel nearbyModel) {
        // Only the first photo is used, at a width of 300, with the app's maps key added.
        if (nearbyModel.getPhotos() != null && !nearbyModel.getPhotos().isEmpty())
            return "https://maps.googleapis.com/maps/api/place/photo?maxwidth=300&photoreference="
                    + nearbyModel.getPhotos().get(0).getPhoto_reference() + "&key=" + context.getString(R.string.map_api_key);
        // Without photos this returns the place's icon as it stands, which may itself be null.
        return nearbyModel.getIcon();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.place_main_fragment, container, false);
        // The chosen URL goes through WebService.url before Glide loads it into the header.
        Glide.with(this).load(WebService.url(placeImage(getContext(), nearbyModel))).into((ImageView) view.findViewById(R.id.iv_place_header));
        ((TextView) view.findViewById(R.id.tv_place_header_name)).setText(nearbyModel.getName());
        ArrayList<Fragment> pages = new ArrayList<>();
        // Page order sets tab order: about is index 0 and the order form is index 1.
        pages.add(AboutPage.getInstance(nearbyModel));
        pages.add(AddOrderDetailsFragment.getInstance(nearbyModel));
        HomePagerPlacesAdapter adapter = new HomePagerPlacesAdapter(pages, getChildFragmentManager(), getContext());
        ViewPager viewPager = view.findViewById(R.id.place_viewpager);
        TabLayout tabs = view.findViewById(R.id.place_tabs);
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views have to
        // be set after it, one for each index.
        for (int i = 0; i < tabs.getTabCount(); i++)
            tabs.getTabAt(i).setCustomView(adapter.getTabView(i, getContext()));
        return view;
    }

    @Override
    public int getTitleStringId() {
        return 0;
    }

    /**
     * The "about" tab: the place's name, address and distance from the device.
     */
    public static class AboutPage extends Fragment {

        /**
         * Taken from the arguments in onCreate, like the outer fragment.
         */
        private NearbyModel nearbyModel;

        public static AboutPage getInstance(NearbyModel nearbyModel) {
            AboutPage page = new AboutPage();
            Bundle bundle = new Bundle();
            bundle.putSerializable("nearbyModel", nearbyModel);
            page.setArguments(bundle);
            return page;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            nearbyModel = (NearbyModel) getArguments().getSerializable("nearbyModel");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.place_about_page, container, false);
            GPSTracker gpsTracker = new GPSTracker(getContext());
            // The device position comes from GPSTracker at the time the page is built. The metres
            // are cut to whole kilometres: 1999 gives 1 and 850 gives 0.
            double metres = AppUtils.distance(gpsTracker.getLatitude(), gpsTracker.getLongitude(),
                    nearbyModel.getGeometry().getLocation().getLat(), nearbyModel.getGeometry().getLocation().getLng());
            ((TextView) view.findViewById(R.id.tv_about_name)).setText(nearbyModel.getName());
            ((TextView) view.findViewById(R.id.tv_about_address)).setText(nearbyModel.getVicinity());
            ((TextView) view.findViewById(R.id.tv_about_distance)).setText(getString(R.string.place_distance_km, String.valueOf((int) metres / 1000)));
            return view;
        }
    }
}
