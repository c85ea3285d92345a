/*
 * Shows a two-page pager, the orders list and then the delivery page, with tabs linked to it.
 * onCreateView inflates the layout, binds views, builds the adapter and pager, links the tabs, and
 * then replaces each tab's view with one from the adapter. This order matters: tabs exist only
 * after setupWithViewPager, and initTabLayout reads the adapter that setupViewPager creates.
 * onDestroyView releases the bound views.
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

public class MainOrderFragment extends BaseFragment {

    /**
     * Set in setupViewPager and read by initTabLayout to build the custom tab views, so it must be
     * created first.
     */
    private OrderPagerAdapter homePagerAdapter;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    private Unbinder unbinder;

    public MainOrderFragment() {
    }

    public static MainOrderFragment getInstance() {
        return new MainOrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing false leaves attaching the root to container to the fragment manager.
        View rootView = inflater.inflate(R.layout.order_main_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Set up the ViewPager with the sections adapter.
        setupViewPager();
        // Creates one tab per adapter page and keeps tab selection and pager swiping in step.
        tabs.setupWithViewPager(viewpager);
        initTabLayout(tabs);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initTabLayout(TabLayout tabLayout) {
        // The tab count here equals the adapter's page count, two; each tab's default look is
        // replaced by the adapter's view for the same position.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(homePagerAdapter.getTabView(i, getActivity()));
        }
        // Every selection sets the status bar and tab background the same way, whichever tab it
        // is.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayout.getSelectedTabPosition();
                // Any exception here is swallowed, for example one from getActivity() being null
                // once the fragment is detached.
                try {
                    // setStatusBarColor exists only from Lollipop on; on older releases selecting
                    // a tab changes nothing here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getActivity().getWindow();
                        // The window paints a status bar color only when this flag is set.
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
                        tabLayout.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                    }
                } catch (Exception ignored) {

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
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(MyOrdersFragment.getInstance());
        fragmentArrayList.add(DeliveryFragment.getInstance());

        // A limit of two keeps both page fragments alive while the other is shown, since there are
        // only two pages.
        viewpager.setOffscreenPageLimit(2);
        if (getChildFragmentManager() != null) {
            // The child fragment manager makes the page fragments belong to this fragment, so they
            // are torn down along with it.
            homePagerAdapter = new OrderPagerAdapter(fragmentArrayList, getChildFragmentManager(), getActivity(), 0);
        }
        viewpager.setAdapter(homePagerAdapter);
    }

    @Override
    public int getTitleStringId() {
        return R.string.nav_home;
    }
}
