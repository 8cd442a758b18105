/*
 * Shared test helpers that write small PNG photos, answer a screen's pending
 * startActivityForResult as a camera or gallery app would, and read the bitmap an editor shows.
 * takePhoto expects the camera request to still be pending: it peeks to find the EXTRA_OUTPUT
 * path, writes there, and only then lets answer consume the request.
 */
package com.vallero.photo.collage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.vallero.photo.collage.effect.utils.Utils;

import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;

import java.io.*;

public class TestPhotos {
    public static File write(Bitmap photo, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        // The quality value has no effect on PNG, which is lossless.
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    public static File write(int color) throws IOException {
        // Each call writes a new 20 by 20 plain photo to its own temporary file.
        return write(Utils.plain(color, 20, 20), File.createTempFile("photo", ".png"));
    }

    public static ShadowActivity.IntentForResult answer(Activity activity, int resultCode, Intent data) {
        // This removes the request from the queue, so the next call answers the next request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        return request;
    }

    // Below R, Android asks the media store (not in the host) to convert the camera's file:// Uri.
    public static <T extends Activity> T startCamera(Class<T> screen) {
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 30;
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static File takePhoto(Activity activity) throws IOException {
        Uri output = shadowOf(activity).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = write(Utils.plain(0xFFFF0000, 20, 20), new File(output.getPath()));
        // The result intent is empty because the photo is already in the file at EXTRA_OUTPUT.
        answer(activity, Activity.RESULT_OK, new Intent());
        return photo;
    }

    public static Bitmap result(Class<? extends Activity> editor, Intent intent) {
        return result(Robolectric.buildActivity(editor, intent).setup().get());
    }

    public static Bitmap result(Activity activity) {
        // This expects ivResult to hold a BitmapDrawable; any other drawable type throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivResult)).getDrawable()).getBitmap();
    }
}
