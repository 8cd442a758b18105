/*
 * Shows the photo named by the intent extra laid over a plain coloured background of its own size,
 * and returns the saved result to the caller. When the photo can't be read, loadPhoto has already
 * closed the screen.
 */
package com.vallero.photo.collage.blendereffect;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.vallero.photo.collage.effect.utils.Utils;

public class BlenderMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap photo = Utils.loadPhoto(this, getIntent().getStringExtra(Utils.BLENDER_IMAGE_PATH));
        if (photo != null) {
            // At alpha 160 of 255 the photo keeps about 63% of its strength, so the background
            // shows through.
            Bitmap background = Utils.plain(0xFFFFF3E0, photo.getWidth(), photo.getHeight());
            Utils.showResult(this, Utils.blend(background, photo, 160), true);
        }
    }
}
