/*
 * Mirrors the left half of the photo in the "INTENT_FILE" extra onto the right half and shows the
 * result.
 */
package com.vallero.photo.collage.mirrorphoto.mirrorphoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.vallero.photo.collage.effect.utils.Utils;

import java.io.File;

public class MirrorEditorActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap photo = Utils.loadPhoto(this, ((File) getIntent().getSerializableExtra("INTENT_FILE")).getPath());
        if (photo != null) {
            Bitmap mirror = photo.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(mirror);
            // The flip is about the vertical centre line, so x maps to width minus x.
            canvas.scale(-1, 1, mirror.getWidth() / 2f, 0);
            Rect leftHalf = new Rect(0, 0, mirror.getWidth() / 2, mirror.getHeight());
            // Under the flip the left half lands on the right: for width 100, source 0 to 50 draws
            // to 50 to 100 mirrored, while the copy's left half keeps the original pixels.
            canvas.drawBitmap(photo, leftHalf, leftHalf, null);
            Utils.showResult(this, mirror, false);
        }
    }
}
