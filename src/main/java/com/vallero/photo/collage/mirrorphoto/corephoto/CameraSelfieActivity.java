/*
 * Takes a camera photo, saves it to the pictures folder at once, and shows it.
 */
package com.vallero.photo.collage.mirrorphoto.corephoto;

import android.graphics.Bitmap;

import com.vallero.photo.collage.effect.utils.Utils;

import java.io.File;

public class CameraSelfieActivity extends PickPhotoActivity {
    @Override
    protected void onPhoto(File photo) {
        Bitmap selfie = Utils.loadPhoto(this, photo.getPath());
        if (selfie != null) {
            // Saved before showing, so pressing Save on the result screen writes a second file.
            Utils.saveAndSay(this, selfie);
            Utils.showResult(this, selfie, false);
        }
    }
}
