/*
 * Base for screens that need exactly one photo: it opens a picker when first created and hands the
 * first returned file to the subclass's onPhoto. Subclasses change the source by overriding
 * openPicker, and EasyImage's callback routes results, errors and cancels.
 */
package com.vallero.photo.collage.mirrorphoto.corephoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.vallero.photo.collage.effect.utils.Utils;
import com.vallero.photo.collage.pl.aprilapps.easyphotopicker.DefaultCallback;
import com.vallero.photo.collage.pl.aprilapps.easyphotopicker.EasyImage;

import java.io.File;
import java.util.List;

// Starts by getting a photo with EasyImage; a cancelled or unreadable one closes the screen.
public abstract class PickPhotoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the activity is being recreated after the picker was opened, so it
        // isn't opened again.
        if (savedInstanceState == null) {
            openPicker();
        }
    }

    protected void openPicker() {
        EasyImage.openCamera(this, 0);
    }

    protected abstract void onPhoto(File photo);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                // Only the first file is used even when several come back.
                onPhoto(imageFiles.get(0));
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                // A picker error is reported with the exception message and closes the screen, as
                // a cancel does without a message.
                Utils.sayUnreadable(PickPhotoActivity.this, e.getMessage());
                finish();
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                finish();
            }
        });
    }
}
