/*
 * Shows a list of time strings, one per row. onCreateViewHolder inflates time_item, and the holder
 * binds its single TextView. onBindViewHolder then writes the string for that position into it.
 */
package com.vellania.qdha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellania.qdha.R;

import java.util.ArrayList;

public class TimeAdapter extends GenericAdapter<String> {


    public TimeAdapter(ArrayList<String> data, Context context) {
        super(data, context, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        TimeHolder myHolder = (TimeHolder) holder;
        String time = getItem(position);
        // A null entry leaves the recycled row showing its previous text.
        if (time != null) {

            myHolder.tvTime.setText(time);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeHolder(LayoutInflater.from(getContext()).inflate(R.layout.time_item, parent, false));
    }

    public class TimeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;

        public TimeHolder(View itemView) {
            super(itemView);
            // Fills tvTime. Without this, setText in onBindViewHolder would run on a null field.
            ButterKnife.bind(this, itemView);
        }
    }
}
