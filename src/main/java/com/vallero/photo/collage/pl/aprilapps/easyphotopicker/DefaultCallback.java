/*
 * Receives what EasyImage.handleActivityResult produces; onImagesPicked must be implemented, while
 * the error and cancel hooks do nothing unless overridden.
 */
package com.vallero.photo.collage.pl.aprilapps.easyphotopicker;

import android.support.annotation.NonNull;

import java.io.File;
import java.util.List;

public abstract class DefaultCallback {
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    public abstract void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type);

    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
