/*
 * The constructor sizes one reusable ImageView and puts it inside an IconGenerator. Then, for each
 * item, picture() looks up a cached Drawable by the item's icon string, and a miss starts a single
 * Glide load and returns null. When a load finishes, its Drawable goes into pictures and
 * clusterManager.cluster() is posted to the main thread, so the items render again and now find
 * the picture. The requested set shares state with those callbacks, so a pending or failed icon is
 * not fetched again.
 */
package com.vellania.qdha.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.vellania.qdha.models.items.ClusterMarker;
import com.vellania.qdha.service.WebService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Draws every ClusterMarker as its own marker showing the item's picture in a small frame; an item
 * without a picture, or whose picture is still loading or failed, gets the default pin. A picture
 * is loaded once, after which the items are drawn again.
 */
public class MyClusterManagerRenderer extends DefaultClusterRenderer<ClusterMarker> {

    /**
     * Side of the square marker in dp; converted to pixels once in the constructor and also used
     * as the Glide target size.
     */
    private static final int MARKER_SIZE_DP = 48;

    private final Context context;
    private final ClusterManager<ClusterMarker> clusterManager;
    private final IconGenerator iconGenerator;
    private final ImageView imageView;
    private final int markerSize;
    /**
     * Loaded pictures keyed by the icon string of ClusterMarker; read while rendering and filled
     * by the Glide callbacks.
     */
    private final Map<String, Drawable> pictures = new HashMap<>();
    /**
     * Every icon whose load was started, whether it is pending, done or failed; nothing removes
     * entries, so each icon is fetched at most once per renderer.
     */
    private final Set<String> requested = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MyClusterManagerRenderer(Context context, GoogleMap googleMap,
                                    ClusterManager<ClusterMarker> clusterManager) {
        super(context, googleMap, clusterManager);
        // Glide.with on the application context ties the loads to the application's lifecycle
        // rather than to an activity's.
        this.context = context.getApplicationContext();
        this.clusterManager = clusterManager;
        // 48 dp to pixels; at a display density of 3.0 this gives 144 px.
        markerSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARKER_SIZE_DP,
                context.getResources().getDisplayMetrics()));
        // One twelfth of the side as frame; 144 px gives 12 px on each edge and a 120 px picture.
        int padding = markerSize / 12;

        iconGenerator = new IconGenerator(this.context);
        imageView = new ImageView(this.context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(markerSize, markerSize));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(padding, padding, padding, padding);
        // One ImageView serves every icon: its drawable is swapped and makeIcon() draws it into a
        // fresh bitmap, so icons are made one at a time.
        iconGenerator.setContentView(imageView);
    }

    @Override
    protected void onBeforeClusterItemRendered(@NonNull ClusterMarker item, @NonNull MarkerOptions markerOptions) {
        Drawable picture = picture(item.getIconPicture());
        if (picture == null) {
            // No picture yet, so the default pin is shown; it is replaced when the posted
            // cluster() renders the item again.
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
            return;
        }
        imageView.setImageDrawable(picture);
        // The anchor is taken from the IconGenerator so it matches the generated icon's shape.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
                .anchor(iconGenerator.getAnchorU(), iconGenerator.getAnchorV());
    }

    @Override
    protected boolean shouldRenderAsCluster(@NonNull Cluster<ClusterMarker> cluster) {
        // Never group: every item gets its own marker however close the items are.
        return false;
    }

    /**
     * @return the loaded picture, or null while it is missing, loading or failed to load
     */
    @Nullable
    private Drawable picture(@Nullable final String icon) {
        if (icon == null || icon.isEmpty()) {
            return null;
        }
        Drawable picture = pictures.get(icon);
        // A repeated call while the load is pending, or after it failed, finds the icon already in
        // requested and returns null without a new load.
        if (picture != null || !requested.add(icon)) {
            return picture;
        }
        // Loads the address WebService.url builds from the icon, decoded at markerSize by
        // markerSize to fit the frame.
        Glide.with(context)
                .load(WebService.url(icon))
                .into(new CustomTarget<Drawable>(markerSize, markerSize) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        pictures.put(icon, resource);
                        // Posted: Glide may answer from its cache while the renderer is still
                        // drawing.
                        mainHandler.post(clusterManager::cluster);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Glide has released this resource, so it must no longer be drawn.
                        pictures.remove(icon);
                    }
                });
        // The first request for an icon always returns null, so the caller falls back to the
        // default pin.
        return null;
    }
}
