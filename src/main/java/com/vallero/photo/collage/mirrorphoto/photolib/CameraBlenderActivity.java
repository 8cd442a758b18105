/*
 * Takes a camera photo and opens the two-photo blend screen with it as the first photo, then
 * closes so back skips the camera.
 */
package com.vallero.photo.collage.mirrorphoto.photolib;

import android.content.Intent;

import com.vallero.photo.collage.mirrorphoto.corephoto.PickPhotoActivity;

import java.io.File;

public class CameraBlenderActivity extends PickPhotoActivity {
    @Override
    protected void onPhoto(File photo) {
        startActivity(new Intent(this, Photo2ContainerActivity.class).putExtra("INTENT_FILE", photo));
        finish();
    }
}
