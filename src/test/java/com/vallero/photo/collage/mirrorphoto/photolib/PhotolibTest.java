/*
 * Exercises four photo library screens. The shape collage, editor type 102, places a red and a
 * blue photo. The mixer blends a given red photo with a picked blue one. Two camera screens, after
 * a photo, start the mixer or the shape collage with that photo. The camera tests read the next
 * started intent instead of running the following screen.
 */
package com.vallero.photo.collage.mirrorphoto.photolib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;

import com.vallero.photo.collage.TestPhotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotolibTest {
    @Test
    public void shapeCollageClipsTwoPhotos() throws Exception {
        String[] paths = {TestPhotos.write(Color.RED).getPath(), TestPhotos.write(Color.BLUE).getPath()};
        Intent intent = new Intent().putExtra("INTENT_PATHS", paths).putExtra("INTENT_EDITOR_TYPE", 102);
        Bitmap collage = TestPhotos.result(PhotoCollageBaseActivity.class, intent);
        // Points (250, 500) and (750, 500) must land in the left and right shapes, red and blue,
        // while (250, 100) must stay white background.
        assertEquals(Color.RED, collage.getPixel(250, 500));
        assertEquals(Color.BLUE, collage.getPixel(750, 500));
        assertEquals(Color.WHITE, collage.getPixel(250, 100));
    }

    @Test
    public void mixerBlendsGivenAndPickedPhotos() throws Exception {
        Intent intent = new Intent().putExtra("INTENT_FILE", TestPhotos.write(Color.RED));
        Activity activity = Robolectric.buildActivity(Photo2ContainerActivity.class, intent).setup().get();
        // The picked photo arrives as a picker would return it: a file Uri in the data of a
        // RESULT_OK intent.
        TestPhotos.answer(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(TestPhotos.write(Color.BLUE))));
        int pixel = TestPhotos.result(activity).getPixel(10, 10);
        // An even mix of red (255, 0, 0) and blue (0, 0, 255) gives about 127.5 in both channels;
        // the delta of 2 allows for rounding.
        assertEquals(127.5, Color.red(pixel), 2);
        assertEquals(127.5, Color.blue(pixel), 2);
    }

    @Test
    public void cameraBlenderOpensTheMixer() throws Exception {
        Activity activity = TestPhotos.startCamera(CameraBlenderActivity.class);
        File photo = TestPhotos.takePhoto(activity);
        Intent mixer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Photo2ContainerActivity.class.getName(), mixer.getComponent().getClassName());
        assertEquals(photo, mixer.getSerializableExtra("INTENT_FILE"));
    }

    @Test
    public void cameraShapeOpensTheShapeCollage() throws Exception {
        Activity activity = TestPhotos.startCamera(CameraShapeActivity.class);
        String path = TestPhotos.takePhoto(activity).getPath();
        Intent collage = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoCollageBaseActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(path, collage.getStringArrayExtra("INTENT_PATHS")[0]);
        assertEquals(102, collage.getIntExtra("INTENT_EDITOR_TYPE", 0));
    }
}
