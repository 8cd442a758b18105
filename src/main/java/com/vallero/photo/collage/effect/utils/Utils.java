/*
 * Shared static helpers for the app's screens: preferences, event logging, network loading with a
 * progress dialog, ads, sharing, saving into a public pictures folder, and small bitmap
 * operations. The effect screens call loadPhoto, build an image with plain and blend, then call
 * showResult, whose Save button goes through saveAndSay and saveBitmap. The class keeps no fields
 * of its own; stored values live in one private preferences file.
 */
package com.vallero.photo.collage.effect.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.filters.ToolsFactory;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.vallero.photo.collage.ChooserActivity;
import com.vallero.photo.collage.R;
import com.vallero.photo.collage.grid.CollegeApplication;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {
    public static final String PIP_IMAGE_PATH = "PIP_IMAGE_PATH";
    public static final String BLENDER_IMAGE_PATH = "BLENDER_IMAGE_PATH";
    public static final String OVERLAY_IMAGE_PATH = "OVERLAY_IMAGE_PATH";
    private static final String TAG = "PhotoCollage";
    /**
     * Name of the one preferences file used by every getValue and saveValue call.
     */
    private static final String PREFERENCES = "photo_collage";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key) {
        // A key never saved reads as this default, which newInstallationFound compares against.
        return preferences(context).getString(key, "");
    }

    public static boolean getValue(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void saveValue(Context context, String key, String value) {
        // apply writes in the background but updates the in-memory values at once, so a getValue
        // right after sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void saveValue(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void trackEvent(String category, String action) {
        // Events only go to the log under TAG.
        Log.i(TAG, "event " + category + ": " + action);
    }

    public static void printLogException(Exception e) {
        Log.e(TAG, "exception", e);
    }

    /**
     * Records the time of the first start, once.
     */
    public static void newInstallationFound(Context context) {
        // Only the first call finds the key unset; later calls see the saved time and do nothing,
        // so the install event is logged once.
        if (getValue(context, "INSTALLED_AT").equals("")) {
            saveValue(context, "INSTALLED_AT", String.valueOf(System.currentTimeMillis()));
            trackEvent("INSTALL", "NEW");
        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    /** Loads a JSON array with the progress dialog shown; a failure shows the error message. */
    public static void loadJsonArray(Activity activity, String url, final Response.Listener<JSONArray> listener) {
        final CollegeApplication application = CollegeApplication.getInstance();
        // The dialog shows before the request and each of the two callbacks hides it, so it stays
        // up until an answer or an error arrives.
        application.showProgressDialog(activity, "Loading...");
        // A new request queue is created on each call.
        Volley.newRequestQueue(activity).add(new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                application.hideProgressDialog();
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                printLogException(error);
                application.hideProgressDialog();
                // On failure the listener is never called; the user only sees the error message.
                application.showErrorMessage();
            }
        }));
    }

    /**
     * Loads the given full screen ad; none when it is null.
     */
    public static void initAds(Activity activity, InterstitialAd interstitialAd) {
        if (interstitialAd != null) {
            // Loading is asynchronous, so displayFullScreenAds shows the ad later only if loading
            // has finished.
            interstitialAd.setAdUnitId(activity.getString(R.string.full_screen_ad_unit_id));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void displayFullScreenAds(InterstitialAd interstitialAd) {
        // An ad still loading or not loaded is skipped, not queued.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static void shareImage(Activity activity, Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(share, "Share image"));
    }

    /**
     * The file path of a file:// Uri, a bare path, or a media content:// Uri.
     */
    public static String getFilePath(Context context, Uri uri) {
        // file: Uris and Uris with no scheme give their path part directly.
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        try {
            // Reads the media DATA column of the first row; no cursor or no row gives null, and
            // the finally closes the cursor on every path.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static File getPicturesFolder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoCollage");
        // mkdirs returns false when the folder already exists, so the same folder is returned
        // either way.
        folder.mkdirs();
        return folder;
    }

    /**
     * Opens the image editor on the image; its result comes back to ChooserActivity's
     * REQUEST_FOR_AVIARY with the edited image in a new file of the pictures folder.
     */
    public static void aviaryWithResultBack(Activity activity, Uri imageUri, ToolsFactory.Tools[] tools) {
        // The name holds the current time in milliseconds, so each edit writes a new file.
        File output = new File(getPicturesFolder(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new AdobeImageIntent.Builder(activity)
                .setData(imageUri)
                .withToolList(tools)
                .withOutput(Uri.fromFile(output))
                .build();
        activity.startActivityForResult(intent, ChooserActivity.REQUEST_FOR_AVIARY);
    }

    /**
     * Saves the bitmap as a new JPEG in the pictures folder and media-scans it.
     */
    public static File saveBitmap(Context context, Bitmap bitmap) throws IOException {
        File file = new File(getPicturesFolder(), "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // JPEG quality 95 of 100; the finally closes the stream even when compressing throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } finally {
            out.close();
        }
        // Scanning after the stream is closed lets the media store index the complete file so it
        // shows in galleries.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file;
    }

    public static File saveAndSay(Context context, Bitmap bitmap) {
        try {
            File file = saveBitmap(context, bitmap);
            Toast.makeText(context, "Image is saved at " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            return file;
        } catch (IOException e) {
            printLogException(e);
            Toast.makeText(context, R.string.info_error, Toast.LENGTH_LONG).show();
            // A failed save is logged and told to the user, and null tells callers nothing was
            // written.
            return null;
        }
    }

    // Shows an editor's result; with returnResult, Save also returns the file as "extra-output-uri".
    public static void showResult(final Activity activity, final Bitmap result, final boolean returnResult) {
        // Replaces the calling activity's whole layout with the result screen.
        activity.setContentView(R.layout.activity_editor);
        ((ImageView) activity.findViewById(R.id.ivResult)).setImageBitmap(result);
        activity.findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = saveAndSay(activity, result);
                // Without returnResult, or when saving fails, the screen stays open so the user
                // can save again.
                if (file != null && returnResult) {
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("extra-output-uri", Uri.fromFile(file)));
                    activity.finish();
                }
            }
        });
    }

    public static void sayUnreadable(Context context, Object image) {
        Toast.makeText(context, "Can't read the image " + image, Toast.LENGTH_LONG).show();
    }

    // The image of the file, or null: then it is said and the screen closes.
    public static Bitmap loadPhoto(Activity activity, String path) {
        // decodeFile gives null for a missing or undecodable file.
        Bitmap photo = BitmapFactory.decodeFile(path);
        if (photo == null) {
            sayUnreadable(activity, path);
            // finish only schedules the close, so callers must still check for null and skip their
            // work.
            activity.finish();
        }
        return photo;
    }

    public static Bitmap plain(int color, int width, int height) {
        // ARGB_8888 keeps the colour's alpha.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    // Bottom with top drawn over it, scaled to its size, at the alpha (0-255).
    public static Bitmap blend(Bitmap bottom, Bitmap top, int alpha) {
        // Drawing into a mutable copy leaves the bottom bitmap unchanged for the caller.
        Bitmap result = bottom.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(alpha);
        // The null source rect takes all of top and stretches it to the result's size, so a 1×1
        // top becomes an even wash; FILTER_BITMAP_FLAG smooths the scaling.
        new Canvas(result).drawBitmap(top, null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        return result;
    }
}
