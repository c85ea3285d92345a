package com.vellania.qdha.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellania.qdha.helper.GenericItemClickCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; subclasses create and fill the rows and call
 * super.onBindViewHolder, which reports a tap on a row to the click callback.
 */
public abstract class GenericAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<T> data;
    private final Context context;
    private final GenericItemClickCallback<T> callback;

    /**
     * @param data     the items; null means none yet
     * @param callback told about row taps; may be null
     */
    public GenericAdapter(ArrayList<T> data, Context context, GenericItemClickCallback<T> callback) {
        this.data = data;
        this.context = context;
        this.callback = callback;
    }

    public Context getContext() {
        return context;
    }

    /**
     * @return the item at the position, or null when there is none
     */
    public T getItem(int position) {
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    public void updateData(ArrayList<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void removeItems(List<T> items) {
        if (data == null || items == null) {
            return;
        }
        if (data.removeAll(items)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (callback == null) {
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            T item = getItem(holder.getBindingAdapterPosition());
            if (item != null) {
                callback.onItemClicked(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
