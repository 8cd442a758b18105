/*
 * Builds one 1000-pixel square collage from the photos whose paths arrive in INTENT_PATHS and
 * passes it to Utils.showResult. The grid has the ceiling of the square root of the photo count as
 * columns and as many rows as needed. For 5 photos that gives 3 columns, (5 + 2) / 3 = 2 rows and
 * cells of 333 by 500 pixels when there is no border.
 */
package com.vallero.photo.collage.mirrorphoto.photolib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.vallero.photo.collage.effect.utils.Utils;

// Equal cells; the shape collage (102) clips them to circles, fancy frames (256-319) get a border.
public class PhotoCollageBaseActivity extends AppCompatActivity {
    private static final int SIZE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] paths = getIntent().getStringArrayExtra("INTENT_PATHS");
        int type = getIntent().getIntExtra("INTENT_EDITOR_TYPE", 0);
        // Types from 256 up get a 40-pixel margin on every side and a brown background instead of
        // white, so their grid spans 920 pixels.
        int border = type >= 256 ? SIZE / 25 : 0;
        int columns = (int) Math.ceil(Math.sqrt(paths.length));
        int width = (SIZE - 2 * border) / columns;
        int height = (SIZE - 2 * border) / ((paths.length + columns - 1) / columns);
        Bitmap collage = Utils.plain(type >= 256 ? 0xFF795548 : Color.WHITE, SIZE, SIZE);
        Canvas canvas = new Canvas(collage);
        for (int i = 0; i < paths.length; i++) {
            Bitmap photo = Utils.loadPhoto(this, paths[i]);
            // If any photo fails to load, onCreate returns at once and showResult is never
            // reached.
            if (photo == null) {
                return;
            }
            Rect cell = new Rect(0, 0, width, height);
            // Cell i sits at column i % columns and row i / columns, so with 3 columns photo 4
            // lands at column 1, row 1.
            cell.offset(border + i % columns * width, border + i / columns * height);
            // The save and restore pair keeps one cell's circle clip from also limiting the cells
            // drawn after it.
            canvas.save();
            if (type == 102) {
                Path circle = new Path();
                // The radius is half the shorter cell side, so the circle fits inside a 333 by 500
                // cell.
                circle.addCircle(cell.exactCenterX(), cell.exactCenterY(), Math.min(width, height) / 2f, Path.Direction.CW);
                canvas.clipPath(circle);
            }
            // A null source rectangle stretches the whole photo to the cell's size without keeping
            // its aspect ratio.
            canvas.drawBitmap(photo, null, cell, null);
            canvas.restore();
        }
        Utils.showResult(this, collage, false);
    }
}
