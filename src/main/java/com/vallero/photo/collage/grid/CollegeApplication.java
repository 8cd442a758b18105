/*
 * Application subclass that sets up process-wide libraries at startup: the Creative SDK
 * foundation, multidex, Universal Image Loader, OneSignal and Paper. It then records itself in a
 * static field so other code can reach it through getInstance. It supplies the Creative SDK client
 * credentials through its two implemented interfaces. It also holds one progress dialog that
 * callers share through showProgressDialog and hideProgressDialog, plus toast helpers.
 */
package com.vallero.photo.collage.grid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.VisibleForTesting;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

import com.adobe.creativesdk.aviary.IAdobeAuthRedirectCredentials;
import com.adobe.creativesdk.foundation.AdobeCSDKFoundation;
import com.adobe.creativesdk.foundation.auth.IAdobeAuthClientCredentials;
import com.vallero.photo.collage.R;
import com.vallero.photo.collage.effect.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.onesignal.OneSignal;

import io.paperdb.Paper;

public class CollegeApplication extends MultiDexApplication implements IAdobeAuthClientCredentials, IAdobeAuthRedirectCredentials {
    private static final String CREATIVE_SDK_CLIENT_ID = "YOUR_CREATIVE_SDK_CLIENT_ID";
    private static final String CREATIVE_SDK_CLIENT_SECRET = "YOUR_CREATIVE_SDK_CLIENT_SECRET";
    private static final String CREATIVE_SDK_REDIRECT_URI = "YOUR_CREATIVE_SDK_REDIRECT_URI";
    /**
     * Assigned at the very end of onCreate, so getInstance returns null before that point.
     */
    private static CollegeApplication sInstance;
    public static boolean isStatusFlag = false;
    public static String mUserName = "";
    private static final String TAG = "CollegeApplication";
    @VisibleForTesting
    public ProgressDialog mProgressDialog;

    /**
     * These are instance constants, not static ones, so code reads them through an application
     * instance such as getInstance().
     */
    public final String COLLAGE = "COLLAGE", MIRROR = "MIRROR", AVIARY = "AVIARY",  SHAPE = "SHAPE", BLENDER = "BLENDER", BLENDER_BG = "BLENDER_BG", OVERLAY = "OVERLAY", PIP = "PIP", CROP = "CROP", MEME = "MEME", ROTATE = "ROTATE", BLUR = "BLUR", DRAW = "DRAW", TEXT="TEXT";

    @Override
    public void onCreate() {
        super.onCreate();

        AdobeCSDKFoundation.initializeCSDKFoundation(getApplicationContext());

        MultiDex.install(this);
        // The image loader must be initialized here, before GridViewAdapter calls
        // ImageLoader.getInstance().displayImage.
        initImageLoader(getApplicationContext());
        // A OneSignal startup failure is printed and swallowed, so the rest of onCreate still
        // runs.
        try {
            OneSignal.startInit(this).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.newInstallationFound(this);

        AdobeCSDKFoundation.initializeCSDKFoundation(getApplicationContext());

        //paper db
        Paper.init(this);

        super.onCreate();

        // Set last, so code run by the earlier initialization steps cannot get this instance
        // through getInstance.
        sInstance = this;

    }

    public static CollegeApplication getInstance() {
        return sInstance;

    }

    /**
     * Loads at full ARGB_8888 colour, fades each image in over 200 ms, caches on disk, and shows
     * progress_animation while loading. EXACTLY_STRETCHED scales the image to the requested size.
     * A pool of one thread loads images one at a time.
     */
    public static void initImageLoader(Context context) {
       DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new FadeInBitmapDisplayer(200))
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.progress_animation)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .threadPoolSize(1)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * The three credential getters return the class constants, which the Creative SDK reads
     * through the implemented interfaces.
     */
    @Override
    public String getClientID() {
        return CREATIVE_SDK_CLIENT_ID;
    }

    @Override
    public String getClientSecret() {
        return CREATIVE_SDK_CLIENT_SECRET;
    }

    @Override
    public String getRedirectUri() {
        return CREATIVE_SDK_REDIRECT_URI;
    }

    /**
     * Reuses the dialog across calls from the same activity; one held for another activity is
     * replaced. Title and message are set only when the dialog is created, so a new message is
     * ignored while the activity's dialog is still held. Nothing is shown for an activity that is
     * finishing, and errors are logged, not thrown.
     */
    public void showProgressDialog(Activity activity, String message) {
        try {
            if (!activity.isFinishing()) {
                if (mProgressDialog == null || mProgressDialog.getOwnerActivity() != activity) {
                    mProgressDialog = new ProgressDialog(activity);
                    mProgressDialog.setOwnerActivity(activity);
                    mProgressDialog.setTitle("Please wait...");
                    mProgressDialog.setMessage(message);
                    mProgressDialog.setIndeterminate(true);
                    mProgressDialog.setCancelable(true);
                }
                mProgressDialog.show();
            }
        } catch (Exception e) {
            Utils.printLogException(e);
        }
    }

    /**
     * Dismisses only a dialog that is showing, but the finally block clears the field in every
     * case, so the next showProgressDialog call builds a fresh dialog with the new message.
     */
    public void hideProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception e) {
            Utils.printLogException(e);
        } finally {
            mProgressDialog = null;
        }
    }

    /**
     * Uses the application context, so the toast does not depend on any activity being alive.
     */
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    /**
     * Shows the info_error string resource as a short toast.
     */
    public void showErrorMessage() {
        showMessage(getResources().getString(R.string.info_error));
    }
}
