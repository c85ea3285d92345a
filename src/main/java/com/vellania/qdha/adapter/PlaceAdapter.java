/*
 * Lists nearby places, each with a picture, a name and a distance from a device position set
 * through setLocation. onBindViewHolder passes each position to PlaceHolder.bindData. bindData
 * uses the place's first photo when one exists and the place's icon otherwise, then shows the name
 * and the distance in kilometres.
 */
package com.vellania.qdha.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vellania.qdha.R;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.helper.GenericItemClickCallback;
import com.vellania.qdha.models.items.NearbyModel;
import com.vellania.qdha.service.WebService;

import java.util.ArrayList;

public class PlaceAdapter extends GenericAdapter<NearbyModel> {
    public PlaceAdapter(ArrayList<NearbyModel> itemList, Context context, GenericItemClickCallback<NearbyModel> genericItemClickCallback) {
        super(itemList, context, genericItemClickCallback);
    }

    /**
     * The device position that bindData measures distances from.
     */
    private double lat;
    private double lng;

    /**
     * Only stores the position. Rows already on screen keep their old distance until they are
     * bound again, and before the first call both coordinates are 0.0.
     */
    public void setLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.place_item, parent, false);
        return new PlaceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((PlaceHolder) holder).bindData(position);
    }

    public class PlaceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_place)
        ImageView ivPlace;
        @BindView(R.id.place_name)
        TextView placeName;
        @BindView(R.id.tv_distance)
        TextView tvDistance;

        public PlaceHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {
            NearbyModel item = getItem(position);

            if (item != null) {

                // Only the first photo is used. A null or empty photo list falls back to the icon,
                // so every row starts an image load and a recycled row does not keep the previous
                // place's picture.
                if (item.getPhotos() != null && !item.getPhotos().isEmpty()) {
                    Log.i("iconx", item.getPhotos().get(0).getPhoto_reference());

                    // The photo reference goes into a place-photo request limited to 300 pixels
                    // wide, and the string passes through WebService.url before loading.
                    String img = "https://maps.googleapis.com/maps/api/place/photo?maxwidth=300&photoreference=" + item.getPhotos().get(0).getPhoto_reference() + "&key=YOUR_API_KEY";
                    Glide.with(getContext()).load(WebService.url(img)).into(ivPlace);
                } else {
                    Glide.with(getContext()).load(item.getIcon()).into(ivPlace);
                }

                placeName.setText(item.getName());
                // The place's own coordinates are the far end of the distance.
                double lat2 = item.getGeometry().getLocation().getLat();
                double lng2 = item.getGeometry().getLocation().getLng();
                // Distance from the device, as whole kilometres: 4,980 m becomes 4.
                tvDistance.setText(String.valueOf(((int) (AppUtils.distance(lat, lng, lat2, lng2)) / 1000))); // convert m to km


            }
        }
    }
}
