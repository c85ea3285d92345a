/*
 * Sets the app up once per process: onCreate stores this object as the shared instance, creates
 * the preference manager and configures the Calligraphy fonts and Mapbox. Other code reaches
 * stored data through Controller.getInstance().getPrefManager(); getInstance returns null before
 * onCreate has run.
 */
package com.vellania.qdha.helper;

import android.app.Application;

import com.mapbox.mapboxsdk.Mapbox;
import com.vellania.qdha.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The application: holds the process-wide preferences and sets up the libraries once.
 */
public class Controller extends Application {

    private static Controller instance;

    private PrefManager prefManager;

    public static Controller getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefManager = new PrefManager(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().build());
        Mapbox.getInstance(this, getString(R.string.mapbox_token));
    }

    public PrefManager getPrefManager() {
        // Creates the manager on first use if it was not created yet.
        if (prefManager == null) {
            prefManager = new PrefManager(this);
        }
        return prefManager;
    }
}
