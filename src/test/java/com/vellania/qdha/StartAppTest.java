/*
 * Calls Jobs.server(), starts the activity named by the manifest's launcher intent under
 * Robolectric, and calls Jobs.idle(). It then checks that the window has a real size and saves its
 * drawing as a PNG. The activity class is found at run time, so the test needs no change when the
 * launcher activity changes.
 */
package com.vellania.qdha;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the local server up, the manifest's launcher activity started the way
 * the launcher does, and what it shows written to target/screenshots/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /**
     * NATIVE graphics mode makes decor.draw paint real pixels; in Robolectric's legacy graphics
     * mode the saved image would not show what the views draw.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherActivityStartsAndIsDrawn() throws Exception {
        Jobs.server();
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity declared in the manifest
        // and gives null when there is none, hence the assertion before getComponent is used.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and making it visible, so the
        // decor view has been measured and laid out before it is read.
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(type, launch).setup()) {
            Jobs.idle();
            View decor = c.get().getWindow().getDecorView();
            // Bitmap.createBitmap throws for a width or height of zero, so an unlaid-out window
            // fails here with a clearer cause.
            assertTrue(decor.getWidth() > 0 && decor.getHeight() > 0);
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            File out = new File("target/screenshots/launcher.png");
            // The path is relative to the working directory; mkdirs returning false for an
            // existing folder is harmless.
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                // PNG is lossless, so the quality value 100 is ignored; compress returns false
                // when encoding or writing fails.
                assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, os));
            }
            System.out.println("Started " + type.getSimpleName() + ", screenshot " + out.getAbsolutePath());
        }
    }
}
