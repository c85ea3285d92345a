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

/**
 * Pager adapter for a place's detail tabs: position 0 is about the service, position 1 is the
 * list.
 */
public class HomePagerPlacesAdapter extends BasePagerAdapter {

    private FragmentManager fragmentManager;
    private Context context;
    private ArrayList<Fragment> fragments;

    public HomePagerPlacesAdapter(ArrayList<Fragment> fragments, FragmentManager fragmentManager, Context con) {
        super(fragments, fragmentManager);
        context = con;
    }

    public View getTabView(int position, Context context) {
        View _v = LayoutInflater.from(context).inflate(R.layout.tab_details_item_selected, null);
        TextView _tvTabTitle = _v.findViewById(R.id.tab_layout_text_view);
        ImageView _ivTabIcon = _v.findViewById(R.id.tab_layout_image_view);
        // Only positions 0 and 1 have titles; any other position gets -1 and the view stays empty.
        int _titleResource;
        switch (position) {
            case 0:
                _titleResource = R.string.about_service;
                break;
            case 1:
                _titleResource = R.string.the_list;
                break;

            default:
                _titleResource = -1;
                break;
        }
        if (_titleResource != -1) {
            // The icon load always uses -1 whatever the position, so no real resource is used for
            // the tab icon here.
            Glide.with(context).load(-1).into(_ivTabIcon);
            _tvTabTitle.setText(_titleResource);
        }


        return _v;
    }
}
