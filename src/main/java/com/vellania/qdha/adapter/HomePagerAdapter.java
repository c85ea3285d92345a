/*
 * Builds the custom tab views for a four-page home pager. It picks each tab's title and icon by
 * position and by the user type given at construction. Type 0 gets home, orders, notifications and
 * me tabs, while any other type gets a different set with no home tab. The pages themselves go to
 * BasePagerAdapter. getTabView only returns a view, and attaching it to a tab is up to the caller.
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

public class HomePagerAdapter extends BasePagerAdapter {

    private FragmentManager fragmentManager;
    private Context context;
    private ArrayList<Fragment> fragments;
    /**
     * A value of 0 selects the first tab set; every other value selects the second.
     */
    private int userType;

    public HomePagerAdapter(ArrayList<Fragment> fragments, FragmentManager fragmentManager, Context con, int usr) {
        super(fragments, fragmentManager);
        context = con;
        userType = usr;
    }

    public View getTabView(int position, Context context) {
        // The view is inflated without a parent, so layout params from the XML root are not
        // applied until the view is attached somewhere.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null);
        TextView tvTabTitle = view.findViewById(R.id.tab_layout_text_view);
        ImageView ivTabIcon = view.findViewById(R.id.tab_layout_image_view);

        //user app
        if (userType == 0) {
            int titleResource;
            int iconResource;
            switch (position) {
                case 0:
                    titleResource = R.string.nav_home;
                    iconResource = R.drawable.home_icon;
                    break;
                case 1:
                    titleResource = R.string.orders;
                    iconResource = R.drawable.car;
                    break;
                case 2:
                    titleResource = R.string.notifications;
                    iconResource = R.drawable.notifications;
                    break;
                case 3:
                    titleResource = R.string.me;
                    iconResource = R.drawable.man_user;
                    break;
                default:
                    // -1 marks a position beyond the four tabs. Such a tab keeps the layout's
                    // default title and icon.
                    iconResource = titleResource = -1;
                    break;
            }
            if (titleResource != -1) {
                // Glide loads the drawable resource id into the icon view. For example, position 2
                // for type 0 gives the notifications string and icon.
                Glide.with(context).load(iconResource).into(ivTabIcon);
                tvTabTitle.setText(titleResource);
            }
        } else {
            int titleResource;
            int iconResource;
            switch (position) {
                case 0:
                    // The second set starts with orders. Positions 0 and 2 both use the orders
                    // title but show different icons, car and car_drive.
                    iconResource = R.drawable.car;
                    titleResource = R.string.orders;
                    break;
                case 1:
                    titleResource = R.string.notifications;
                    iconResource = R.drawable.notifications;
                    break;
                case 2:
                    titleResource = R.string.orders;
                    iconResource = R.drawable.car_drive;
                    break;
                case 3:
                    titleResource = R.string.me;
                    iconResource = R.drawable.man_user;
                    break;
                default:
                    iconResource = titleResource = -1;
                    break;
            }
            if (titleResource != -1) {
                Glide.with(context).load(iconResource).into(ivTabIcon);
                tvTabTitle.setText(titleResource);
            }

        }

        return view;
    }
}
