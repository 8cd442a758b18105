/*
 * Feeds a pure red photo to the picture-in-picture screen. The result must keep the photo's exact
 * red at (10, 10), while the corner (0, 0) must be the darker rgb(115, 0, 0).
 */
package com.vallero.photo.collage.effect.pip;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.*;

import com.vallero.photo.collage.TestPhotos;
import com.vallero.photo.collage.effect.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PIPActivityTest {
    @Test
    public void photoInTheMiddleOfItsDimmedCopy() throws Exception {
        String path = TestPhotos.write(Color.RED).getPath();
        Bitmap pip = TestPhotos.result(PIPActivity.class, new Intent().putExtra(Utils.PIP_IMAGE_PATH, path));
        assertEquals(Color.RED, pip.getPixel(10, 10));
        assertEquals(Color.rgb(115, 0, 0), pip.getPixel(0, 0));
    }
}
