/*
 * Supplies custom tab views for a pager of order fragments, with each tab's title chosen by the
 * user type and the tab position.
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

public class OrderPagerAdapter extends BasePagerAdapter {
    private Context context;
    /**
     * A value of 0 selects the two-tab set; any other value selects the three-tab set in
     * getTabView.
     */
    private int userType;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;


    public OrderPagerAdapter(ArrayList<Fragment> fragments, FragmentManager fragmentManager, Context context, int userType) {
        super(fragments, fragmentManager);
        this.context = context;
        this.userType = userType;
    }

    public View getTabView(int position, Context context) {
        // Inflated with no parent, so the returned view is not yet attached to anything.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_details_item_selected, null);
        TextView tab_details = view.findViewById(R.id.tab_layout_text_view);
        ImageView icon_details = view.findViewById(R.id.tab_layout_image_view);
        int title = -1;


        // For example, userType 1 at position 2 shows finishid_order. A position outside the
        // chosen set leaves title at -1, and the view comes back with the layout's own text and
        // image.
        if (userType == 0) {
            if (position == 0) {
                title = R.string.my_orders;
            } else if (position == 1) {
                title = R.string.delivery;
            }
        } else {
            if (position == 0) {
                title = R.string.active_order;
            } else if (position == 1) {
                title = R.string.deliver_order;
            } else if (position == 2) {
                title = R.string.finishid_order;
            }
        }
        if (title != -1) {
            Glide.with(context).load(-1).into(icon_details);
            tab_details.setText(title);
        }

        return view;
    }
}
