/*
 * Builds a picture-in-picture image from the photo named by the intent extra and shows it for
 * saving.
 */
package com.vallero.photo.collage.effect.pip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.vallero.photo.collage.effect.utils.Utils;

// The photo dimmed as the background, a framed copy of half its size in the middle.
public class PIPActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap photo = Utils.loadPhoto(this, getIntent().getStringExtra(Utils.PIP_IMAGE_PATH));
        if (photo != null) {
            // The frame is a fiftieth of the width, at least 1 pixel: a 1000 px wide photo gets 20
            // px.
            int width = photo.getWidth(), height = photo.getHeight(), frameWidth = Math.max(1, width / 50);
            // A copy darkened by black at alpha 140 becomes the background; the photo itself stays
            // unchanged for the centre copy.
            Bitmap pip = Utils.blend(photo, Utils.plain(Color.BLACK, 1, 1), 140);
            Canvas canvas = new Canvas(pip);
            Rect middle = new Rect(width / 4, height / 4, width * 3 / 4, height * 3 / 4);
            // A negative inset grows the rect, so the white fill reaches frameWidth past the
            // centre box: at 1000 px wide the box spans 250 to 750 and the white 230 to 770.
            middle.inset(-frameWidth, -frameWidth);
            canvas.drawBitmap(Utils.plain(Color.WHITE, 1, 1), null, middle, null);
            // Shrinking back means the photo, scaled to half size, covers all of the white but its
            // border.
            middle.inset(frameWidth, frameWidth);
            canvas.drawBitmap(photo, null, middle, null);
            Utils.showResult(this, pip, false);
        }
    }
}
