/*
 * Takes a camera photo and starts the collage editor with it as the only path, then closes.
 */
package com.vallero.photo.collage.mirrorphoto.photolib;

import android.content.Intent;

import com.vallero.photo.collage.mirrorphoto.corephoto.PickPhotoActivity;

import java.io.File;

public class CameraShapeActivity extends PickPhotoActivity {
    @Override
    protected void onPhoto(File photo) {
        Intent intent = new Intent(this, PhotoCollageBaseActivity.class).putExtra("INTENT_PATHS", new String[]{photo.getPath()});
        // 102 is the editor type that HomeBaseActivity marks as the shape collage.
        startActivity(intent.putExtra("INTENT_EDITOR_TYPE", 102));
        finish();
    }
}
