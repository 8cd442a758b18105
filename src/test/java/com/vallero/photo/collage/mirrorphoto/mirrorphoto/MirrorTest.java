/*
 * Checks two screens. The mirror editor gets a 40 by 20 green photo with one red pixel and must
 * copy the left half, reversed, onto the right half. The mirror camera must finish with RESULT_OK
 * and return the taken photo's file as INTENT_FILE.
 */
package com.vallero.photo.collage.mirrorphoto.mirrorphoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;

import com.vallero.photo.collage.TestPhotos;
import com.vallero.photo.collage.effect.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorTest {
    @Test
    public void editorMirrorsTheLeftHalfOnTheRight() throws Exception {
        Bitmap photo = Utils.plain(Color.GREEN, 40, 20);
        // The lone red pixel at x 3 makes the reflection checkable: it must reappear at x 36,
        // since 39 - 3 = 36.
        photo.setPixel(3, 10, Color.RED);
        Intent intent = new Intent().putExtra("INTENT_FILE", TestPhotos.write(photo, File.createTempFile("photo", ".png")));
        Bitmap mirror = TestPhotos.result(MirrorEditorActivity.class, intent);
        for (int x = 0; x < 20; x++) {
            assertEquals(photo.getPixel(x, 10), mirror.getPixel(39 - x, 10));
        }
    }

    @Test
    public void cameraReturnsThePhotoAsIntentFile() throws Exception {
        Activity activity = TestPhotos.startCamera(MirrorCameraActivity.class);
        assertEquals(TestPhotos.takePhoto(activity), shadowOf(activity).getResultIntent().getSerializableExtra("INTENT_FILE"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
