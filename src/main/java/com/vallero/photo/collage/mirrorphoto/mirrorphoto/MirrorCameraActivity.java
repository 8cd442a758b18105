/*
 * Takes one camera photo and returns its file to the caller as "INTENT_FILE" with RESULT_OK, then
 * closes.
 */
package com.vallero.photo.collage.mirrorphoto.mirrorphoto;

import android.content.Intent;

import com.vallero.photo.collage.mirrorphoto.corephoto.PickPhotoActivity;

import java.io.File;

public class MirrorCameraActivity extends PickPhotoActivity {
    @Override
    protected void onPhoto(File photo) {
        setResult(RESULT_OK, new Intent().putExtra("INTENT_FILE", photo));
        finish();
    }
}
