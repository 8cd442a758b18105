/*
 * Runs the blender screen and then the overlay screen on one blue test photo and presses Save on
 * each. Each must return RESULT_OK and an output Uri. The saved image must have a red channel
 * above 60 at (10, 10), which the plain blue input, with red 0, does not have.
 */
package com.vallero.photo.collage.blendereffect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;

import com.vallero.photo.collage.*;
import com.vallero.photo.collage.effect.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlenderOverlayTest {
    @Test
    public void blenderAndOverlayReturnTheirSavedFiles() throws Exception {
        String blue = TestPhotos.write(Color.BLUE).getPath();
        // The same path goes under both extra keys, so one intent serves both activities whichever
        // key each reads.
        Intent intent = new Intent().putExtra(Utils.BLENDER_IMAGE_PATH, blue).putExtra(Utils.OVERLAY_IMAGE_PATH, blue);
        for (Activity activity : new Activity[]{Robolectric.buildActivity(BlenderMainActivity.class, intent).setup().get(),
                Robolectric.buildActivity(OverlayMainActivity.class, intent).setup().get()}) {
            activity.findViewById(R.id.btnSave).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // The key is the same string as AdobeImageIntent.EXTRA_OUTPUT_URI, the editor's output
            // extra.
            Uri saved = shadowOf(activity).getResultIntent().getParcelableExtra("extra-output-uri");
            assertTrue(Color.red(BitmapFactory.decodeFile(saved.getPath()).getPixel(10, 10)) > 60);
        }
    }
}
