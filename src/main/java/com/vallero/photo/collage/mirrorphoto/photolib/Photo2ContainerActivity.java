/*
 * Gets two photos and shows them blended, taking them from the gallery instead of the camera.
 */
package com.vallero.photo.collage.mirrorphoto.photolib;

import android.graphics.Bitmap;

import com.vallero.photo.collage.effect.utils.Utils;
import com.vallero.photo.collage.mirrorphoto.corephoto.PickPhotoActivity;
import com.vallero.photo.collage.pl.aprilapps.easyphotopicker.EasyImage;

import java.io.File;

// Blends two photos half and half: "INTENT_FILE" and ones picked from the gallery.
public class Photo2ContainerActivity extends PickPhotoActivity {
    @Override
    protected void openPicker() {
        EasyImage.openGallery(this, 0);
    }

    @Override
    protected void onPhoto(File photo) {
        File first = (File) getIntent().getSerializableExtra("INTENT_FILE");
        // With no first photo yet, the picked one is stored in the activity's intent and the
        // gallery opens again for the second; when started with "INTENT_FILE", one pick is enough.
        if (first == null) {
            getIntent().putExtra("INTENT_FILE", photo);
            openPicker();
            return;
        }
        Bitmap firstPhoto = Utils.loadPhoto(this, first.getPath());
        Bitmap secondPhoto = Utils.loadPhoto(this, photo.getPath());
        if (firstPhoto != null && secondPhoto != null) {
            // Alpha 128 of 255 gives roughly an even mix; the result isn't returned to a caller.
            Utils.showResult(this, Utils.blend(firstPhoto, secondPhoto, 128), false);
        }
    }
}
