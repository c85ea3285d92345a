/*
 * Backs a grid of picked images that ends with an upload cell. Each image string is loaded into
 * its own cell, and one extra cell after them shows the upload picture. Tapping an image cell
 * passes its string to the click callback, while tapping the upload cell passes an empty string.
 * updateData replaces the whole list and redraws the grid.
 */
package com.vellania.qdha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vellania.qdha.R;
import com.vellania.qdha.helper.GenericItemClickCallback;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
    private Context ctx;
    private ImageView ivGallery;
    private LayoutInflater inflater;
    private int pos;
    /**
     * Image sources in display order. The list may be null, and getCount and getView then treat
     * the grid as holding only the upload cell.
     */
    ArrayList<String> mArrayUri;
    GenericItemClickCallback<String> genericItemClickCallback;
    public GalleryAdapter(Context ctx, ArrayList<String> mArrayUri, GenericItemClickCallback<String> genericItemClickCallback) {
        this.ctx = ctx;
        this.mArrayUri = mArrayUri;
        this.genericItemClickCallback =genericItemClickCallback;
    }

    @Override
    public int getCount() {
        // One cell more than the images is reported for the upload placeholder after the last
        // image; with no list it is the only cell.
        if (mArrayUri == null) {
            return 1;
        } else {
            return mArrayUri.size() + 1;
        }
    }

    @Override
    public Object getItem(int i) {
        // Throws for the upload placeholder cell, which has no image, and if the list is null.
        return mArrayUri.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every cell reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        pos = position;
        View gridView;

        // A new cell is inflated on every call and the recycled view argument is ignored, so no
        // old image or listener carries over.
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            gridView = inflater.inflate(R.layout.gv_item, viewGroup, false);
        } else {
            gridView = null;
        }

        ivGallery = gridView.findViewById(R.id.ivGallery);
        // For example, with 3 images, positions 0 to 2 show images, and position 3, which equals
        // the size, becomes the upload cell.
        if (mArrayUri != null && !mArrayUri.isEmpty() && position != mArrayUri.size()) {
            Glide.with(ctx).load(mArrayUri.get(position)).into(ivGallery);
            gridView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured in this getView call picks the string when the click
                    // happens.
                    genericItemClickCallback.onItemClicked(mArrayUri.get(position));
                }
            });


        } else {
            Glide.with(ctx).load(R.drawable.upload_pic).into(ivGallery);
            gridView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    genericItemClickCallback.onItemClicked("");
                }
            });
        }
        return gridView;
    }

    public void updateData (ArrayList<String> items) {
        // The given list is stored as is rather than copied, so later changes to it show up on the
        // next redraw.
        mArrayUri = items;
        notifyDataSetChanged();
    }
}
