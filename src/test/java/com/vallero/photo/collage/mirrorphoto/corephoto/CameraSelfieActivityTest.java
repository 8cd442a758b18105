/*
 * Starts the selfie camera screen and takes a photo. The path in the save toast must name a real
 * file, and the screen's result image must be red at (10, 10).
 */
package com.vallero.photo.collage.mirrorphoto.corephoto;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;

import com.vallero.photo.collage.TestPhotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraSelfieActivityTest {
    @Test
    public void selfieIsSavedAndShown() throws Exception {
        Activity activity = TestPhotos.startCamera(CameraSelfieActivity.class);
        TestPhotos.takePhoto(activity);
        // The toast is the fixed prefix followed by the path, so stripping the prefix leaves the
        // file path.
        File saved = new File(ShadowToast.getTextOfLatestToast().replace("Image is saved at ", ""));
        assertTrue(saved.isFile());
        assertEquals(Color.RED, TestPhotos.result(activity).getPixel(10, 10));
    }
}
