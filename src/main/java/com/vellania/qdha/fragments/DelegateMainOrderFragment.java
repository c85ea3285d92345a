/*
 * Hosts the delegate's orders as swipeable tabs. onCreateView fills a ViewPager with the active,
 * delivering and finished order fragments through an OrderPagerAdapter on the child fragment
 * manager. It then links the TabLayout to the pager and replaces each tab's view with one the
 * adapter supplies. The order of these steps matters: tabs exist only after setupWithViewPager,
 * and the adapter must exist before its tab views are requested. Selecting a tab sets the status
 * bar and tab background colours on Lollipop and newer.
 */
package com.vellania.qdha.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.vellania.qdha.R;
import com.vellania.qdha.adapter.OrderPagerAdapter;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class DelegateMainOrderFragment extends BaseFragment {


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    private Unbinder unbinder;
    private OrderPagerAdapter homePagerAdapter;

    public static DelegateMainOrderFragment getInstance() {
        return new DelegateMainOrderFragment();
    }

    @Override
    public int getTitleStringId() {
        return R.string.nav_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.order_main_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        setupViewPager();
        tabs.setupWithViewPager(viewpager);
        initTabLayout(tabs);
        return view;

    }

    /**
     * Runs after setupWithViewPager, so the tabs being iterated are the ones the pager adapter
     * created. Each tab is given the custom view for its index.
     */
    private void initTabLayout(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // getTabAt returns null for an index it has no tab for, and such indexes are skipped.
            if (tabAt != null) {
                tabAt.setCustomView(homePagerAdapter.getTabView(i, getActivity()));
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayout.getSelectedTabPosition();
                try {
                    // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist only from API
                    // 21 (Lollipop), hence the version check. Older devices keep their default
                    // colours.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getActivity().getWindow();
                        // The flag is added before the colour is set, because the window draws the
                        // status bar background only with this flag.
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(ResourcesCompat.getColor(getResources()
                                , R.color.colorPrimaryDark, null));
                        tabLayout.setBackgroundColor(ResourcesCompat.getColor(getResources()
                                , R.color.white, null));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupViewPager() {

        ArrayList<Fragment> fragments = new ArrayList<>();

        // The order of adds here is the page order: active orders first, then delivering, then
        // finished.
        fragments.add(DelegateActiveOrdersFragment.getInstance());
        fragments.add(DeliverOrderFragment.getInstance());
        fragments.add(FinishOrdersFragment.getInstance());
        // The limit equals the page count, 3, so once created, pages on either side of the current
        // one are kept rather than rebuilt when the user swipes.
        viewpager.setOffscreenPageLimit(fragments.size());
        if (getChildFragmentManager() != null) {
            // The pages are created through the child fragment manager, so they belong to this
            // fragment rather than to the activity.
            homePagerAdapter = new OrderPagerAdapter(fragments,
                    getChildFragmentManager(), getActivity(), 1);
        }
        viewpager.setAdapter(homePagerAdapter);
    }
}
