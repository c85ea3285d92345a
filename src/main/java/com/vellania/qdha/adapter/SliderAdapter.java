/*
 * Pages a ViewPager through a list of layout resources. It inflates one layout per page when the
 * pager asks for it and removes the view when the page is dropped. The inflated view itself serves
 * as the page's key object, so isViewFromObject compares by identity.
 */
package com.vellania.qdha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter {
    private Context context;
    // layout resource ids, one per page
    private ArrayList<Integer> images;
    private SliderClicked sliderClicked;
    public SliderAdapter(Context context, ArrayList<Integer> images, SliderClicked sliderClicked) {

        this.context = context;
        this.images = images;
        this.sliderClicked = sliderClicked;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        int image = images.get(position);

        // attachToRoot is false because the view is added to the container by hand on the next
        // line.
        View itemView = LayoutInflater.from(context).inflate(image, container, false);
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void finishUpdate(ViewGroup container) {

        super.finishUpdate(container);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        // Any exception from removing the view is printed and ignored, so the pager carries on.
        try {
            container.removeView((View) o);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public interface SliderClicked {
        void sliderClicked(int position);
    }
}
