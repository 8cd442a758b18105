/*
 * Tints the photo from the intent extra with one colour and shows it, returning the saved file to
 * the caller; an unreadable photo closes the screen.
 */
package com.vallero.photo.collage.blendereffect;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.vallero.photo.collage.effect.utils.Utils;

public class OverlayMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap photo = Utils.loadPhoto(this, getIntent().getStringExtra(Utils.OVERLAY_IMAGE_PATH));
        if (photo != null) {
            // blend stretches the 1×1 bitmap over the whole photo, giving an even tint at 96 of
            // 255, about 38%.
            Utils.showResult(this, Utils.blend(photo, Utils.plain(0xFFFF4081, 1, 1), 96), true);
        }
    }
}
