/*
 * Builds tab views for a two-page details pager, with about_service as the title at position 0 and
 * the_list at position 1. Any other position keeps the layout's defaults. The fragments go to
 * BasePagerAdapter, and the caller attaches the returned view to a tab.
 */
package com.vellania.qdha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.vellania.qdha.R;

import java.util.ArrayList;

public class HomePagerPlacesAdapter extends BasePagerAdapter {

    private FragmentManager fragmentManager;
    private Context context;
    private ArrayList<Fragment> fragments;

    public HomePagerPlacesAdapter(ArrayList<Fragment> fragments, FragmentManager fragmentManager, Context con) {
        super(fragments, fragmentManager);
        context = con;
    }

    public View getTabView(int position, Context context) {
        // Every tab uses the selected-style layout; nothing here switches to another layout for
        // unselected tabs.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_details_item_selected, null);
        TextView tvTabTitle = view.findViewById(R.id.tab_layout_text_view);
        ImageView ivTabIcon = view.findViewById(R.id.tab_layout_image_view);
        int titleResource;
        switch (position) {
            case 0:
                titleResource = R.string.about_service;
                break;
            case 1:
                titleResource = R.string.the_list;
                break;

            default:
                // -1 marks positions past the two tabs and skips every change to the view.
                titleResource = -1;
                break;
        }
        if (titleResource != -1) {
            Glide.with(context).load(-1).into(ivTabIcon);
            tvTabTitle.setText(titleResource);
        }


        return view;
    }
}
