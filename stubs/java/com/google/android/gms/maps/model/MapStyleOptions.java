// Stand-in for Google Maps Android's MapStyleOptions: holds a JSON style; the stand-in map keeps
// its plain look whatever the style says.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class MapStyleOptions {
    private final String json;

    public MapStyleOptions(@NonNull String json) {
        this.json = json;
    }

    /** @throws Resources.NotFoundException if the raw resource cannot be read */
    @NonNull
    public static MapStyleOptions loadRawResourceStyle(@NonNull Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new MapStyleOptions(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new Resources.NotFoundException("Failed to read resource " + resourceId + ": " + e);
        }
    }
}
