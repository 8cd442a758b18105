/*
 * Checks that the ninth cell of MainActivity's grid asks for a photo with request code 103. Once a
 * red PNG comes back, PhotoCollageBaseActivity must open with editor type 31 and exactly one
 * picked path.
 */
package com.vallero.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridView;

import com.vallero.photo.collage.mirrorphoto.photolib.PhotoCollageBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void gridItemPicksPhotosForItsCollage() throws Exception {
        // The grid is the view of the fragment tagged "grid", and position 8 is its ninth cell,
        // counting from zero.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) activity.getSupportFragmentManager().findFragmentByTag("grid").getView()).performItemClick(null, 8, 8);
        Intent picked = new Intent().setData(Uri.fromFile(TestPhotos.write(Color.RED)));
        // answer consumes the pending request and returns it, so its request code can be checked
        // here.
        assertEquals(103, TestPhotos.answer(activity, Activity.RESULT_OK, picked).requestCode);

        Intent collage = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoCollageBaseActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(31, collage.getIntExtra("INTENT_EDITOR_TYPE", 0));
        assertEquals(1, collage.getStringArrayExtra("INTENT_PATHS").length);
    }
}
