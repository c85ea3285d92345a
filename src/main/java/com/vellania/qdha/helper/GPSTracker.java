package com.vellania.qdha.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.vellania.qdha.R;

import java.util.HashSet;
import java.util.Set;

/**
 * The device position from the framework LocationManager: the newest last-known fix of the GPS
 * and network providers. Each read also asks the enabled providers for one fresh fix, which later
 * reads return.
 */
public class GPSTracker {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER
    };

    /**
     * Newest fix seen in this process; shared so the one-shot listener holds no screen.
     */
    private static Location lastFix;
    private static final Set<String> pendingProviders = new HashSet<>();

    private static final LocationListener FIX_LISTENER = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            remember(location);
            if (location != null) {
                pendingProviders.remove(location.getProvider());
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            pendingProviders.remove(provider);
        }
    };

    private final Context context;
    private final LocationManager locationManager;
    private boolean canGetLocation;

    public GPSTracker(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        getLocation();
    }

    /**
     * @return the newest known position; never null: without any fix it is a position at 0, 0
     */
    @SuppressLint("MissingPermission")
    public Location getLocation() {
        canGetLocation = false;
        if (locationManager != null) {
            for (String provider : PROVIDERS) {
                try {
                    if (!locationManager.isProviderEnabled(provider)) {
                        continue;
                    }
                    canGetLocation = true;
                    remember(locationManager.getLastKnownLocation(provider));
                    if (pendingProviders.add(provider)) {
                        locationManager.requestSingleUpdate(provider, FIX_LISTENER, Looper.getMainLooper());
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // No location permission, or no such provider on this device.
                    pendingProviders.remove(provider);
                }
            }
        }
        Location fix = lastFix;
        return fix != null ? new Location(fix) : new Location(LocationManager.GPS_PROVIDER);
    }

    /**
     * Hands the listener every new fix of the enabled providers, on the main thread, until
     * stopUpdates.
     */
    @SuppressLint("MissingPermission")
    public void startUpdates(LocationListener listener) {
        for (String provider : PROVIDERS) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No location permission, or no such provider on this device.
            }
        }
    }

    public void stopUpdates(LocationListener listener) {
        locationManager.removeUpdates(listener);
    }

    private static void remember(Location candidate) {
        if (candidate != null && (lastFix == null || candidate.getTime() >= lastFix.getTime())) {
            lastFix = new Location(candidate);
        }
    }

    public double getLatitude() {
        Location fix = lastFix;
        return fix != null ? fix.getLatitude() : 0;
    }

    public double getLongitude() {
        Location fix = lastFix;
        return fix != null ? fix.getLongitude() : 0;
    }

    /**
     * @return whether a location provider (GPS or network) was switched on at the last read
     */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    /**
     * Asks the user to switch location on, offering the system location settings.
     */
    public void showSettingsAlert() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            AppUtils.showNormalToast(context, context.getString(R.string.gps_settings_message));
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.gps_settings_title)
                .setMessage(R.string.gps_settings_message)
                .setPositiveButton(R.string.settings, (dialog, which) -> {
                    try {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    } catch (ActivityNotFoundException e) {
                        AppUtils.showFailureToast(context, context.getString(R.string.no_app_to_open));
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .show();
    }
}
