/*
 * Starts the camera or the gallery app for a result and turns what comes back into one File passed
 * to a DefaultCallback. openCamera or openGallery has to run first, because they store the
 * caller's type, and for the camera the target path, in private preferences that
 * handleActivityResult reads back later. Camera photos are used where the camera wrote them, while
 * gallery picks are copied from their content Uri into a new file in the external cache folder.
 */
package com.vallero.photo.collage.pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Takes a photo with the camera app or picks one from the gallery app, and hands it on as a file.
 */
public class EasyImage {
    private static final int REQ_PICK_PICTURE_FROM_GALLERY = 9068;
    private static final int REQ_TAKE_PICTURE = 4972;
    private static final String PREFERENCES = "easy_image";
    private static final String KEY_PHOTO_PATH = "last_photo_path";
    private static final String KEY_TYPE = "type";

    public enum ImageSource {GALLERY, CAMERA}

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static File newImageFile(Context context) {
        File folder = new File(context.getExternalCacheDir(), "EasyImage");
        folder.mkdirs();
        return new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public static void openCamera(Activity activity, int type) {
        File photo = newImageFile(activity);
        // The path and type are stored in preferences rather than in a field, so the static
        // handleActivityResult can find them when the result arrives. The path is kept after use,
        // so lastlyTakenButCanceledPhoto keeps returning it until the next camera start replaces
        // it.
        preferences(activity).edit().putString(KEY_PHOTO_PATH, photo.getAbsolutePath()).putInt(KEY_TYPE, type).apply();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        activity.startActivityForResult(intent, REQ_TAKE_PICTURE);
    }

    private static Intent galleryIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public static void openGallery(Activity activity, int type) {
        // Only the type is stored here, so any earlier camera path stays in place.
        preferences(activity).edit().putInt(KEY_TYPE, type).apply();
        activity.startActivityForResult(galleryIntent(), REQ_PICK_PICTURE_FROM_GALLERY);
    }

    public static boolean canDeviceHandleGallery(Context context) {
        // This is true when at least one installed app answers the same ACTION_PICK image intent
        // that openGallery sends.
        return !context.getPackageManager().queryIntentActivities(galleryIntent(), 0).isEmpty();
    }

    /**
     * The photo file of the last camera start, or null when there is none.
     */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        String path = preferences(context).getString(KEY_PHOTO_PATH, null);
        // The existence check makes a path whose file was deleted return null as well.
        return path != null && new File(path).exists() ? new File(path) : null;
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callbacks) {
        // Results with any other request code are ignored, so an activity can pass every result it
        // gets through this method.
        if (requestCode != REQ_PICK_PICTURE_FROM_GALLERY && requestCode != REQ_TAKE_PICTURE) {
            return;
        }
        ImageSource source = requestCode == REQ_TAKE_PICTURE ? ImageSource.CAMERA : ImageSource.GALLERY;
        // The type falls back to 0 when no open call stored one.
        int type = preferences(activity).getInt(KEY_TYPE, 0);
        // Any result other than RESULT_OK, including a canceled one, ends in onCanceled with no
        // file.
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            File file;
            if (source == ImageSource.CAMERA) {
                // If the camera wrote nothing at the stored path, or no path was stored, isFile
                // fails and the IOException below reaches onImagePickerError.
                file = new File(preferences(activity).getString(KEY_PHOTO_PATH, ""));
                if (!file.isFile()) {
                    throw new IOException("The camera saved no photo");
                }
            } else {
                // A null data intent throws here too, and like every exception in this try block
                // it goes to onImagePickerError instead of escaping.
                file = copyToFile(activity, data.getData());
            }
            // Because this call sits inside the try block, an exception thrown by the callback's
            // own onImagesPicked also ends in onImagePickerError.
            callbacks.onImagesPicked(Collections.singletonList(file), source, type);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    public static File copyToFile(Context context, Uri uri) throws IOException {
        File file = newImageFile(context);
        copy(context.getContentResolver().openInputStream(uri), file);
        return file;
    }

    private static void copy(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            // The stream is copied in 8192-byte chunks until read returns -1 at its end.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // Both streams are closed in the finally block, whether the copy succeeded or threw.
            out.close();
            in.close();
        }
    }
}
