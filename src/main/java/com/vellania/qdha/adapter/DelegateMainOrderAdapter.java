/*
 * Pager adapter over a list of fragments that also builds custom tab views with a title for each
 * tab.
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

public class DelegateMainOrderAdapter extends BasePagerAdapter {
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private Context context;
    private int userType;


    /**
     * Only fragments and fm reach the base pager; context and userType are kept here, while
     * getTabView inflates with its own context argument.
     */
    public DelegateMainOrderAdapter(ArrayList<Fragment> fragments, FragmentManager fm, Context context, int userType) {
        super(fragments, fm);
        this.context = context;
        this.userType = userType;
    }

    public View getTabView(int position, Context context) {
        // Inflated with no parent, so the caller attaches the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null);
        TextView textView = view.findViewById(R.id.tab_layout_text_view);
        ImageView imageView = view.findViewById(R.id.tab_layout_image_view);
        // -1 marks no title: positions past 2, or any userType other than 0, return the layout
        // with its text unchanged.
        int title = -1;

        // tab titles are only defined for user type 0
        if (userType == 0) {
            if (position == 0) {
                title = R.string.deliver_order;
            } else if (position == 1) {
                title = R.string.active_order;
            } else if (position == 2) {
                title = R.string.order_finished;
            }
        }


        if (title != -1) {
            int imageRes = -1;
            Glide.with(context).load(imageRes).into(imageView);
            textView.setText(title);

        }
        return view;
    }
}
