/*
 * Shows four intro pages in a slider with a page indicator and automatic paging, then leads to the
 * main screen. onCreate() lists the page layouts, and bindSlider() attaches the adapter, the
 * indicator and a PagerSwitcher that is kept in step with the current page. Skip, or next on the
 * last page, stops the switcher and opens the main screen.
 */
package com.vellania.qdha.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.BaseActivity;
import com.vellania.qdha.adapter.SliderAdapter;
import com.vellania.qdha.helper.PagerSwitcher;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity {


    @BindView(R.id.slider_view_pager)
    ViewPager sliderViewPager;
    @BindView(R.id.btn_skip)
    Button btnSkip;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.slider_indicator)
    PageIndicatorView sliderIndicator;



    PagerSwitcher switcher;


    /**
     * The four layouts in display order; next() compares against its size to detect the last page.
     */
    private ArrayList<Integer> pageLayouts;

    public static void show(Context context) {
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        pageLayouts = new ArrayList<>();
        pageLayouts.add(R.layout.screen_one);
        pageLayouts.add(R.layout.screen_two);
        pageLayouts.add(R.layout.screen_three);
        pageLayouts.add(R.layout.screen_four);
        bindSlider(pageLayouts);
    }

    private void bindSlider(ArrayList<Integer> pageLayouts) {
        sliderViewPager.setAdapter(new SliderAdapter(this, pageLayouts, null));
        sliderIndicator.setViewPager(sliderViewPager);
        // The switcher starts at page 0, and its run flag is set true before switching starts.
        // launchHomeScreen() and onBackPressed() later set the flag false.
        switcher = new PagerSwitcher(this, sliderViewPager, 0);
        switcher.setRun(true);
        switcher.startSwitching();
        sliderViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Reports both swipes and programmatic moves to the switcher, so its page matches the
            // one shown.
            @Override
            public void onPageSelected(int position) {
                switcher.setPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Offset from the current page with no bound, so callers check the result; getItem(+1) on page
     * 2 gives 3.
     */
    private int getItem(int i) {
        return sliderViewPager.getCurrentItem() + i;
    }

    @OnClick({R.id.btn_skip, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_skip:
                launchHomeScreen();
                break;
            case R.id.iv_next:
                next();
                break;
        }
    }

    /**
     * Example: on page 2, next is 3, which is below the size of 4, so page 3 is shown. On page 3,
     * next is 4, so the main screen opens instead.
     */
    private void next() {
        int next = getItem(+1);
        if (next < pageLayouts.size()) {
            sliderViewPager.setCurrentItem(next);
        } else {
            launchHomeScreen();
        }
    }

    private void launchHomeScreen() {
        switcher.setRun(false);
        // MainActivity.show(this, 0) returns the Intent that is started here. Finishing keeps this
        // screen out of the back stack.
        startActivity(MainActivity.show(this, 0));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back action closes this screen, and the language screen is then opened in
        // its place; auto-switching stops first, as on skip, so the slider cannot open the main
        // screen afterwards.
        switcher.setRun(false);
        super.onBackPressed();
        GetLangActivity.show(this);
    }
}
