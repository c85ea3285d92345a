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
 * Pager adapter for the home screen whose tab titles and icons depend on the kind of user.
 */
public class HomePagerAdapter extends BasePagerAdapter {

    private FragmentManager fragmentManager;
    private Context context;
    private ArrayList<Fragment> fragments;
    private int userType;

    public HomePagerAdapter(ArrayList<Fragment> fragments, FragmentManager fragmentManager, Context con, int usr) {
        super(fragments, fragmentManager);
        context = con;
        userType = usr;
    }

    /**
     * Builds a custom tab view for the given position; positions outside 0 to 3 get a view with no
     * title or icon set.
     */
    public View getTabView(int position, Context context) {
        View _v = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null);
        TextView _tvTabTitle = (TextView) _v.findViewById(R.id.tab_layout_text_view);
        ImageView _ivTabIcon = (ImageView) _v.findViewById(R.id.tab_layout_image_view);

        //user app
        if (userType == 0) {
            int _titleResource;
            int _iconResource;
            switch (position) {
                case 0:
                    _titleResource = R.string.nav_home;
                    _iconResource = R.drawable.home_icon;
                    break;
                case 1:
                    _titleResource = R.string.orders;
                    _iconResource = R.drawable.car;
                    break;
                case 2:
                    _titleResource = R.string.notifications;
                    _iconResource = R.drawable.notifications;
                    break;
                case 3:
                    _titleResource = R.string.me;
                    _iconResource = R.drawable.man_user;
                    break;
                default:
                    // -1 marks an unknown position, so the lookup below is skipped rather than
                    // loading an invalid resource id.
                    _iconResource = _titleResource = -1;
                    break;
            }
            // The icon and title are set together, so a tab never shows one without the other.
            if (_titleResource != -1) {
                Glide.with(context).load(_iconResource).into(_ivTabIcon);
                _tvTabTitle.setText(_titleResource);
            }
        } else {
            int _titleResource;
            int _iconResource;
            switch (position) {
                case 0:
                    _iconResource = R.drawable.car;
                    _titleResource = R.string.orders;
                    break;
                case 1:
                    _titleResource = R.string.notifications;
                    _iconResource = R.drawable.notifications;
                    break;
                case 2:
                    // Position 2 reuses the orders title with a different icon, so positions 0 and
                    // 2 both read as orders.
                    _titleResource = R.string.orders;
                    _iconResource = R.drawable.car_drive;
                    break;
                case 3:
                    _titleResource = R.string.me;
                    _iconResource = R.drawable.man_user;
                    break;
                default:
                    _iconResource = _titleResource = -1;
                    break;
            }
            if (_titleResource != -1) {
                Glide.with(context).load(_iconResource).into(_ivTabIcon);
                _tvTabTitle.setText(_titleResource);
            }

        }

        return _v;
    }
}
