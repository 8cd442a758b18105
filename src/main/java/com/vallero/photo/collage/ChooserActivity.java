/*
 * Main menu of the photo app: it shows a grid of feature entries and sends each tap either
 * straight to a feature screen or, for image-based features, to a camera/gallery choice revealed
 * by an animated layout. The static flags such as isPIP and isMirror record which feature is
 * waiting for an image. reset() clears them, and one open method then sets a single flag before
 * showGalleryORCameraAnimatedOption reveals the two buttons. The camera and gallery handlers read
 * that flag, store a selectType code and launch a picker. The picker callback and onActivityResult
 * then use selectType or the flags to choose the editor. onCreate also routes images and file
 * paths carried by the launching intent, and a four-minute countdown loads and shows an
 * interstitial ad, restarting each time the ad is closed.
 */
package com.vallero.photo.collage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.nekocode.badge.BadgeDrawable;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.filters.ToolsFactory;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.easyandroidanimations.library.PuffInAnimation;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;
import com.vallero.photo.collage.birthdays.activities.BirthdayMainActivity;
import com.vallero.photo.collage.blendereffect.BlenderMainActivity;
import com.vallero.photo.collage.blendereffect.OverlayMainActivity;
import com.vallero.photo.collage.effect.pip.PIPActivity;
import com.vallero.photo.collage.effect.utils.Utils;
import com.vallero.photo.collage.effect.views.CenterDrawableButton;
import com.vallero.photo.collage.effect.views.RevealLayout;
import com.vallero.photo.collage.gif.GifActivity;
import com.vallero.photo.collage.mirrorphoto.corephoto.CameraSelfieActivity;
import com.vallero.photo.collage.mirrorphoto.corephoto.HomeBaseActivity;
import com.vallero.photo.collage.mirrorphoto.mirrorphoto.MirrorCameraActivity;
import com.vallero.photo.collage.mirrorphoto.mirrorphoto.MirrorEditorActivity;
import com.vallero.photo.collage.mirrorphoto.photolib.CameraBlenderActivity;
import com.vallero.photo.collage.mirrorphoto.photolib.CameraShapeActivity;
import com.vallero.photo.collage.mirrorphoto.photolib.Photo2ContainerActivity;
import com.vallero.photo.collage.mirrorphoto.photolib.PhotoCollageBaseActivity;
import com.vallero.photo.collage.notification.ShowInformationActivity;
import com.vallero.photo.collage.pl.aprilapps.easyphotopicker.DefaultCallback;
import com.vallero.photo.collage.pl.aprilapps.easyphotopicker.EasyImage;
import com.vallero.photo.collage.quotes.MessagesActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.json.JSONObject;

public class ChooserActivity extends HomeBaseActivity implements View.OnClickListener {

    /**
     * onActivityResult matches these two codes for results coming back from the blender and
     * overlay editors, and offers to share or save the returned image.
     */
    public static final int REQUEST_CODE_FOR_BLENDER = 2809;
    public static final int REQUEST_CODE_FOR_OVERLAY = 2989;
    /**
     * onActivityResult handles a result with this code the same way as the blender and overlay
     * results, reading the "extra-output-uri" extra.
     */
    public static final int REQUEST_FOR_AVIARY = 501;
    private static final int PLUS_ONE_REQUEST_CODE = 8;
    /**
     * Set true whenever a feature opens the camera/gallery chooser or one of its buttons is
     * tapped, and false when the collage entry opens its screen directly.
     */
    private static boolean revealAnimationClick = false;
    /**
     * Holds one of the CAMERA_WITH_ / GALLERY_WITH_ codes below, written just before a picker
     * launches and read in defaultCallBack when the picked file arrives. Because it is static, it
     * keeps its value across instances of this activity within the same process.
     */
    private static int selectType = 0;
    /**
     * Feature flags for the pending camera/gallery choice. Every open method that shows the
     * chooser calls reset() first, so at most one of them is true when a camera or gallery button
     * is tapped. The click handlers test them in a fixed order, so the first true flag wins.
     */
    private static boolean isPIP = false;
    private static boolean isAviary = false;
    private static boolean isMirror = false;
    private static boolean isShape = false;
    private static boolean isMixer = false;
    private static boolean isBlender = false;
    private static boolean isOverlay = false;
    private static boolean isNotification = false;
    /**
     * Codes stored in selectType. Their only role is to be distinct values for onImagesPicked to
     * compare. PIP and Aviary have a camera and a gallery variant, while blender and overlay share
     * one pair of codes.
     */
    private static int CAMERA_WITH_PIP = 0;
    private static int GALLERY_WITH_PIP = 1;
    private static int CAMERA_WITH_AVIARY = 3;
    private static int GALLERY_WITH_AVIARY = 4;
    private static int GALLERY_WITH_MIRROR = 6;
    private static int CAMERA_WITH_MIXER = 7;
    private static int GALLERY_WITH_MIXER = 8;
    private static int GALLERY_WITH_SHAPE = 10;
    private static int CAMERA_WITH_BLENDER_OR_OVERLAY = 11;
    private static int GALLERY_WITH_BLENDER_OR_OVERLAY = 12;
    /**
     * Badge views that checkAnyNewAvailable fills with the "New" drawable, one beside each feature
     * label.
     */
    ImageView ivSelfieCamera, ivPIP, ivBeauty, ivCollage, ivMirror, ivMixer, ivShape, ivBirthdayReminder, ivBlenderBG, ivOverlay, ivGif, ivMessages, ivNotifications,
            ivFacebook, ivFeedback;
    /**
     * True while the camera/gallery chooser is shown; the camera and gallery handlers set it back
     * to false before launching.
     */
    boolean inRevealLayout = false;
    /**
     * Interstitial handed to Utils.displayFullScreenAds after most feature launches. It is
     * separate from mInterstitial, which the countdown timer loads and shows.
     */
    InterstitialAd mInterstitialAd;
    /**
     * A single badge instance shared by every ImageView that marks a feature as new.
     */
    BadgeDrawable drawable = null;
    /**
     * Cleared after the user chooses Save in the share dialog.
     */
    String mOutputFilePath;
    long startAdTime;
    /**
     * Record whether the chooser was last answered with the camera or with the gallery; the click
     * handlers set them as a pair.
     */
    boolean isCamera, isGallery;
    TextView tvSelfieCamera, tvPIP, tvBeauty, tvCollage, tvMirror, tvMixer, tvShape, tvBirthdayReminder, tvPrivacyPolicy, tvBlenderBG, tvGif, tvMessages,
            tvOverlay, tvNotifications, tvFacebook, tvFeedback;
    private CenterDrawableButton cameraCDButton, galleryCDButton;
    private PlusOneButton mPlusOneButton;
    /**
     * Timer whose onFinish loads a full-screen ad; onDestroy and the quit dialog cancel it.
     */
    private CountDownTimer countDownTimer;
    private InterstitialAd mInterstitial;
    private boolean timerHasStarted = false;
    /**
     * 4 * 60 * 1000 = 240,000 ms, so an ad load starts four minutes after the timer starts. The
     * one-second interval only drives onTick, which does nothing.
     */
    private final long startTime = 4 * 60 * 1000;
    private final long interval = 1 * 1000;

    RevealLayout mRevealLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooser_menu);

        Intent data = getIntent();
        // The timer is created fresh for each activity instance and started straight away, because
        // timerHasStarted starts out false.
        countDownTimer = new MyCountDownTimer(startTime, interval);
        if (!timerHasStarted) {
            countDownTimer.start();
            timerHasStarted = true;
        } else {
            countDownTimer.cancel();
            timerHasStarted = false;
        }
        // Badge style 2 with the text "New", built once and reused for every feature label.
        drawable = new BadgeDrawable.Builder()
                .type(2)
                .text1("New")
                .build();
        try {

            mRevealLayout = findViewById(R.id.revelLayout);
            cameraCDButton = findViewById(R.id.cameraCDButton);
            galleryCDButton = findViewById(R.id.galleryCDButton);
            tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);
            tvSelfieCamera = findViewById(R.id.tvSelfieCamera);
            tvPIP = findViewById(R.id.tvPIP);
            tvBeauty = findViewById(R.id.tvBeauty);
            tvCollage = findViewById(R.id.tvCollage);
            tvMirror = findViewById(R.id.tvMirror);
            tvMixer = findViewById(R.id.tvBlender);
            tvShape = findViewById(R.id.tvShape);
            tvFeedback = findViewById(R.id.tvFeedback);
            tvBirthdayReminder = findViewById(R.id.tvBirthday);
            tvFacebook = findViewById(R.id.tvFacebook);
            tvBlenderBG = findViewById(R.id.tvBlenderWithBG);
            tvOverlay = findViewById(R.id.tvOverlay);
            tvGif = findViewById(R.id.tvGif);
            tvMessages = findViewById(R.id.tvMessages);
            tvNotifications = findViewById(R.id.tvNotification);

            ivSelfieCamera = findViewById(R.id.ivSelfieCamera);
            ivPIP = findViewById(R.id.ivPIP);
            ivBeauty = findViewById(R.id.ivBeauty);
            ivCollage = findViewById(R.id.ivCollage);
            ivMirror = findViewById(R.id.ivMirror);
            ivMixer = findViewById(R.id.ivBlender);
            ivShape = findViewById(R.id.ivShape);
            ivBirthdayReminder = findViewById(R.id.ivBirthday);
            ivBlenderBG = findViewById(R.id.ivBlenderWithBG);
            ivOverlay = findViewById(R.id.ivOverlay);
            ivGif = findViewById(R.id.ivGif);
            ivMessages = findViewById(R.id.ivMessages);
            ivNotifications = findViewById(R.id.ivNotification);

            cameraCDButton = findViewById(R.id.cameraCDButton);
            galleryCDButton = findViewById(R.id.galleryCDButton);

            cameraCDButton.setOnClickListener(this);
            galleryCDButton.setOnClickListener(this);

            tvPIP.setOnClickListener(this);
            tvBeauty.setOnClickListener(this);
            tvCollage.setOnClickListener(this);
            tvMirror.setOnClickListener(this);
            tvMixer.setOnClickListener(this);
            tvShape.setOnClickListener(this);
            tvSelfieCamera.setOnClickListener(this);
            tvFeedback.setOnClickListener(this);
            tvBirthdayReminder.setOnClickListener(this);
            tvFacebook.setOnClickListener(this);
            tvPrivacyPolicy.setOnClickListener(this);
            tvBlenderBG.setOnClickListener(this);
            tvOverlay.setOnClickListener(this);
            tvGif.setOnClickListener(this);
            tvMessages.setOnClickListener(this);
            tvNotifications.setOnClickListener(this);
            mPlusOneButton = findViewById(R.id.plus_one_button);
            mInterstitialAd = new InterstitialAd(this);
            // mInterstitialAd is created here but not given an ad unit in this method;
            // Utils.initAds receives a null second argument.
            Utils.initAds(this, null);
            try {
                // The network country code is only sent as an analytics event. Errors, for example
                // from a missing telephony service, are logged and do not stop setup.
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String countryCodeValue = tm.getNetworkCountryIso();
                Utils.trackEvent("Country", countryCodeValue);

            } catch (Exception e) {
                Utils.printLogException(e);
            }
            // A share intent carries its image in EXTRA_STREAM. This value is used unless the data
            // URI below comes from the photos provider.
            Uri imageUri = data.getParcelableExtra(Intent.EXTRA_STREAM);
            if (data != null) {
                Uri dataUri = data.getData();
                if (dataUri != null && dataUri.toString() != null) {
                    String url = dataUri.toString();
                    // URIs from this photos content provider are copied into a local cache file
                    // first, and the copy's path replaces the EXTRA_STREAM value. If the copy
                    // fails, imageUri becomes null and the path-based extras below are checked
                    // instead.
                    if (url.startsWith("content://com.google.android.apps.photos.content")) {
                        imageUri = convertInputStreamToUri(data);
                    }
                }
                // When an image is present, the first tool extra found in this order wins. For
                // example, an intent with both CROP and BLUR opens the editor with only the crop
                // tool. Only whether the extra is present matters, not its value.
                if (imageUri != null && getIntent().getStringExtra("CROP") != null) {
                    handleSendImage(imageUri, new ToolsFactory.Tools[]{ToolsFactory.Tools.CROP});
                } else if (imageUri != null && getIntent().getStringExtra("ROTATE") != null) {
                    handleSendImage(imageUri, new ToolsFactory.Tools[]{ToolsFactory.Tools.ORIENTATION});
                } else if (imageUri != null && getIntent().getStringExtra("BLUR") != null) {
                    handleSendImage(imageUri, new ToolsFactory.Tools[]{ToolsFactory.Tools.BLUR});
                } else if (imageUri != null && getIntent().getStringExtra("MEME") != null) {
                    handleSendImage(imageUri, new ToolsFactory.Tools[]{ToolsFactory.Tools.MEME});
                } else if (imageUri != null && getIntent().getStringExtra("DRAW") != null) {
                    handleSendImage(imageUri, new ToolsFactory.Tools[]{ToolsFactory.Tools.DRAW});
                } else if (imageUri != null && getIntent().getStringExtra("TEXT") != null) {
                    handleSendImage(imageUri, new ToolsFactory.Tools[]{ToolsFactory.Tools.TEXT});
                } else if (imageUri != null) {
                    handleSendImage(imageUri, null);
                } else if (getIntent().getStringExtra("MIRROR") != null) {
                    Utils.trackEvent("INTENT", "MIRROR");
                    String mirrorPath = getIntent().getStringExtra("MIRROR");
                    goEditorActivity(new File(mirrorPath), MirrorEditorActivity.class);
                } else if (getIntent().getStringExtra("COLLAGE") != null) {
                    // nothing to open for this extra
                } else if (getIntent().getStringExtra("SHAPE") != null) {
                    // nothing to open for this extra
                } else if (getIntent().getStringExtra("BLENDER") != null) {
                    // nothing to open for this extra
                } else if (getIntent().getStringExtra("PIP") != null) {
                    // The PIP path is passed through as a string, unlike the blender and overlay
                    // paths below, which are wrapped in a File first.
                    openPIP(getIntent().getStringExtra("PIP"));
                } else if (getIntent().getStringExtra("BLENDER_BG") != null) {
                    String path = getIntent().getStringExtra("BLENDER_BG");
                    openBlender(new File(path));
                } else if (getIntent().getStringExtra("OVERLAY") != null) {
                    String path = getIntent().getStringExtra("OVERLAY");
                    openOverlay(new File(path));
                }
            }
        } catch (Exception e) {
            // Any exception during view binding or intent routing is printed, and onCreate
            // continues to start the service and the delayed handler below.
            e.printStackTrace();
        }


        // Starts the image SDK's content-delivery initialisation service with the "CDS" argument
        // each time this activity is created.
        Intent cdsIntent = AdobeImageIntent.createCdsInitIntent(getBaseContext(), "CDS");
        this.startService(cdsIntent);
        // Posts to the main thread with a 500 ms delay, so a chooser that the "activity" extra
        // opens is revealed only after the rest of onCreate has finished.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isAnyFromShowInformationActivity(data);
            }
        }, 500);


        // Counts this launch and may open the rating screen; see openFeedBackDialog.
        openFeedBackDialog();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish at once. It asks first, and the dialog also offers a store rating
        // link.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Thank You");
        alert.setMessage("Are You Sure You Want To Quit?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The timer is cancelled before finishing so that onFinish cannot load an ad after
                // the user has quit.
                countDownTimer.cancel();
                timerHasStarted = false;
                finish();

            }
        });
        alert.setNegativeButton("Rate App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The store listing is found by this app's package name. The market: scheme is
                // tried first, and the web address is used only when no app handles that scheme.
                String appName = getPackageName();

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));

                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                }
            }
        });


        alert.show();
    }

    /**
     * Launch counter kept as a string value. The first launch stores "0", and each later launch
     * stores the stored number plus one. When the stored value is above 5, the rating screen opens
     * and the counter becomes "-5". So the 8th launch opens it first, and then every 12th launch
     * opens it again (stored -5 through 5 is 11 launches, then 6 triggers).
     */
    private void openFeedBackDialog() {
        String openFeedback = Utils.getValue(this, "OPEN_FEEDBACK");
        if (openFeedback != null && !openFeedback.equals("")) {
            int times = Integer.parseInt(openFeedback);
            if (times > 5) {
                Utils.saveValue(this, "OPEN_FEEDBACK", "-5");
                startActivity(new Intent(this, FeaturesRatingDialogActivity.class));
            } else {
                Utils.saveValue(this, "OPEN_FEEDBACK", String.valueOf(times + 1));
            }

        } else {
            Utils.saveValue(this, "OPEN_FEEDBACK", "0");
        }
    }

    /**
     * Copies the content behind data.getData() into "temp.jpg" in the cache directory in 4 KB
     * chunks, overwriting any earlier copy. It returns a Uri parsed from the bare absolute path,
     * with no scheme. It returns null when the stream cannot be opened, when the resolver gives a
     * null stream, or when the copy throws. IOExceptions from closing the input propagate to the
     * caller.
     */
    private Uri convertInputStreamToUri(final Intent data) throws IOException {
        File tempFile = null;
        try {
            InputStream input = getContentResolver().openInputStream(data.getData());
            if (input != null) {
                try {
                    tempFile = new File(getCacheDir(), "temp.jpg");
                    OutputStream output = new FileOutputStream(tempFile);
                    try {
                        try {
                            byte[] buffer = new byte[4 * 1024];
                            int read;

                            while ((read = input.read(buffer)) != -1) {
                                output.write(buffer, 0, read);
                            }

                            output.flush();
                        } finally {
                            output.close();
                        }
                    } catch (Exception e) {
                        // A failed copy discards the file reference, so callers get null rather
                        // than a partly written file.
                        tempFile = null;
                        Utils.printLogException(e);
                    }
                } finally {
                    input.close();
                }
            }
        } catch (FileNotFoundException e) {
            tempFile = null;
            Utils.printLogException(e);
        }

        return tempFile != null ? Uri.parse(tempFile.getAbsolutePath()) : null;
    }

    /**
     * Returns true when the configured locale's country is "in", or else when the network country
     * code is "in". In those two cases it logs which source matched. Otherwise it returns false
     * and, if online, starts an asynchronous IP lookup whose answer is only tracked and never
     * changes this return value. Any exception also gives false.
     */
    private boolean isItIndia() {
        boolean isIndia = true;
        try {
            String locale = getResources().getConfiguration().locale.getCountry();
            if (locale != null && locale.equalsIgnoreCase("in")) {
                Utils.trackEvent("India", "Locale");
            } else {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (tm.getNetworkCountryIso().equalsIgnoreCase("in")) {
                    Utils.trackEvent("India", "TelephonyManager");
                } else {
                    isIndia = false;
                    if (Utils.isOnline(this)) {
                        getCountryCodeOnline();
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogException(e);
            isIndia = false;
        }
        return isIndia;
    }

    /**
     * Sends one GET to an IP geolocation web service. An event is tracked when the JSON
     * "countryCode" field equals "in", ignoring case. Parse errors are printed and network errors
     * are ignored.
     */
    private void getCountryCodeOnline() {
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = "http://ip-api.com/json";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            String countryCode = jsonObj.optString("countryCode");
                            if (countryCode != null && !countryCode.equals("")) {
                                if (countryCode.equalsIgnoreCase("in")) {
                                    Utils.trackEvent("India", "IpApi");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // A 5-second timeout with zero retries means the request is tried once only.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);

    }

    /**
     * Runs on every return to the menu. It re-initialises the +1 button with the store page URL,
     * runs the first-launch setup once, and redraws the badges so that flags cleared by earlier
     * taps take effect.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPlusOneButton.initialize("https://play.google.com/store/apps/details?id=" + getPackageName(), PLUS_ONE_REQUEST_CODE);
        isItFirstTimeOpen();
        checkAnyNewAvailable();


    }

    /**
     * Each stored flag defaults to false, so a feature shows the badge only after something has
     * set its key to true. Tapping the feature clears the key again. Every branch either sets or
     * clears the drawable, so stale badges are removed.
     */
    private void checkAnyNewAvailable() {
        if (Utils.getValue(this, "choose_new_selfie", false)) {
            ivSelfieCamera.setImageDrawable(drawable);
        } else {
            ivSelfieCamera.setImageDrawable(null);
        }
        if (Utils.getValue(this, "choose_new_pip", false)) {
            ivPIP.setImageDrawable(drawable);
        } else {
            ivPIP.setImageDrawable(null);
        }
        if (Utils.getValue(this, "choose_new_beauty", false)) {
            ivBeauty.setImageDrawable(drawable);
        } else {
            ivBeauty.setImageDrawable(null);
        }
        if (Utils.getValue(this, "choose_new_collage", false)) {
            ivCollage.setImageDrawable(drawable);
        } else {
            ivCollage.setImageDrawable(null);
        }
        if (Utils.getValue(this, "choose_new_mirror", false)) {
            ivMirror.setImageDrawable(drawable);
        } else {
            ivMirror.setImageDrawable(null);
        }
        if (Utils.getValue(this, "choose_new_blender", false)) {
            ivMixer.setImageDrawable(drawable);
        } else {
            ivMixer.setImageDrawable(null);
        }
        if (Utils.getValue(this, "choose_new_shape", false)) {
            ivShape.setImageDrawable(drawable);
        } else {
            ivShape.setImageDrawable(null);
        }
        if (Utils.getValue(this, "choose_new_birthday", false)) {
            ivBirthdayReminder.setImageDrawable(drawable);
        } else {
            ivBirthdayReminder.setImageDrawable(null);
        }
        if (Utils.getValue(this, "choose_new_blender_bg", false)) {
            ivBlenderBG.setImageDrawable(drawable);
        } else {
            ivBlenderBG.setImageDrawable(null);
        }
        if (Utils.getValue(this, "choose_new_overlay", false)) {
            ivOverlay.setImageDrawable(drawable);
        } else {
            ivOverlay.setImageDrawable(null);
        }
        if (Utils.getValue(this, "choose_new_gifs", false)) {
            ivGif.setImageDrawable(drawable);
        } else {
            ivGif.setImageDrawable(null);
        }
        if (Utils.getValue(this, "choose_new_msg", false)) {
            ivMessages.setImageDrawable(drawable);
        } else {
            ivMessages.setImageDrawable(null);
        }
        if (Utils.getValue(this, "choose_new_notifications", false)) {
            ivNotifications.setImageDrawable(drawable);
        } else {
            ivNotifications.setImageDrawable(null);
        }
    }

    /**
     * Asks the content resolver for the MediaStore DATA column of the given URI and returns the
     * value from the first row. The cursor is closed in the finally block whether or not the read
     * throws.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int columnIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    private void setupSlider() {

    }


    private void requestNewInterstitial() {

    }


    /**
     * Hides the chooser by advancing the reveal layout, then launches the capture path for the
     * first set flag. PIP, Aviary and blender/overlay use the EasyImage camera, so their result
     * comes back through defaultCallBack keyed by selectType. Mirror and mixer open their own
     * camera screens with request code 101, which onActivityResult passes to goEditorActivity.
     */
    private void onCameraClick() {
        isGallery = false;
        isCamera = true;
        inRevealLayout = false;
        mRevealLayout.next();
        if (isPIP) {
            Utils.trackEvent("ChooserActivity", "PIP_CAMERA_OPEN");

            selectType = CAMERA_WITH_PIP;

            EasyImage.openCamera(this, 0);
        } else if (isMirror) {
            Utils.trackEvent("ChooserActivity", "MIRROR_CAMERA_OPEN");
            startActivityForResult(new Intent(this, MirrorCameraActivity.class), 101);
            Utils.displayFullScreenAds(mInterstitialAd);
        } else if (isShape) {
            Utils.trackEvent("ChooserActivity", "SHAPE_CAMERA_OPEN");
            startActivity(new Intent(this, CameraShapeActivity.class));
            Utils.displayFullScreenAds(mInterstitialAd);
        } else if (isMixer) {
            Utils.trackEvent("ChooserActivity", "BLENDER_CAMERA_OPEN");
            startActivityForResult(new Intent(this, CameraBlenderActivity.class), 101);
            Utils.displayFullScreenAds(mInterstitialAd);
        } else if (isAviary) {
            Utils.trackEvent("ChooserActivity", "AVIARY_CAMERA_OPEN");
            selectType = CAMERA_WITH_AVIARY;
            EasyImage.openCamera(this, 0);
        } else if (isBlender || isOverlay) {
            Utils.trackEvent("ChooserActivity", "BLENDER_CAMERA_OPEN");
            selectType = CAMERA_WITH_BLENDER_OR_OVERLAY;
            EasyImage.openCamera(this, 0);
        }
    }

    /**
     * Gallery counterpart of onCameraClick. PIP, mirror, Aviary and blender/overlay use the
     * EasyImage gallery through openGallery, and their result arrives in defaultCallBack. Shape
     * and mixer instead call the inherited goPickPhoto and goBlenderEditor and then show an
     * interstitial.
     */
    private void onGalleryClick() {
        isGallery = true;
        isCamera = false;
        inRevealLayout = false;
        mRevealLayout.next();
        if (isPIP) {
            Utils.trackEvent("ChooserActivity", "PIP_GALLERY_OPEN");
            selectType = GALLERY_WITH_PIP;
            openGallery();

        } else if (isMirror) {
            Utils.trackEvent("ChooserActivity", "MIRROR_GALLERY_OPEN");
            selectType = GALLERY_WITH_MIRROR;
            openGallery();
        } else if (isShape) {
            Utils.trackEvent("ChooserActivity", "SHAPE_GALLERY_OPEN");
            selectType = GALLERY_WITH_SHAPE;
            // Sets the inherited editor type before goPickPhoto; onImagesPicked sets the same
            // value for this selectType.
            curEditorType = 102;
            goPickPhoto();
            Utils.displayFullScreenAds(mInterstitialAd);
        } else if (isMixer) {
            Utils.trackEvent("ChooserActivity", "BLENDER_GALLERY_OPEN");
            selectType = GALLERY_WITH_MIXER;
            goBlenderEditor();
            Utils.displayFullScreenAds(mInterstitialAd);
        } else if (isAviary) {
            Utils.trackEvent("ChooserActivity", "AVIARY_GALLERY_OPEN");
            selectType = GALLERY_WITH_AVIARY;
            openGallery();
        } else if (isBlender || isOverlay) {
            Utils.trackEvent("ChooserActivity", "BLENDER_GALLERY_OPEN");
            selectType = GALLERY_WITH_BLENDER_OR_OVERLAY;
            openGallery();
        }
    }

    /**
     * The gallery opens only when a system ACTION_PICK handler exists and EasyImage also reports
     * that the device can handle the gallery. Otherwise a toast asks the user to install a gallery
     * app.
     */
    private void openGallery() {

        Intent photoPicker = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (photoPicker.resolveActivity(getPackageManager()) != null && EasyImage.canDeviceHandleGallery(this)) {
            EasyImage.openGallery(this, 0);
        } else {
            Toast.makeText(this, "Please doownload Gallery app from playstore", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Routes every registered label and button. Camera and gallery consume the currently pending
     * feature flag. Most feature labels either prepare the chooser or start a screen directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cameraCDButton:
                onCameraClick();
                revealAnimationClick = true;
                break;
            case R.id.galleryCDButton:
                onGalleryClick();
                revealAnimationClick = true;
                break;
            case R.id.tvPrivacyPolicy:
                navigateToUrl("https://sites.google.com/view/exampleapps/home");
                break;
            case R.id.tvSelfieCamera:
                openSelfieCamera();
                break;
            case R.id.tvPIP:
                openPIP();
                break;
            case R.id.tvBeauty:
                openAviary();
                break;
            case R.id.tvCollage:
                openCollage();
                break;
            case R.id.tvOverlay:
                openOverlay();
                break;
            case R.id.tvMirror:
                openMirror();
                break;
            case R.id.tvBlender:
                openBlender();
                break;
            case R.id.tvShape:
                openShape();
                break;
            case R.id.tvBlenderWithBG:
                openBlenderBG();
                break;
            case R.id.tvBirthday:
                Utils.saveValue(this, "choose_new_birthday", false);
                startActivity(new Intent(this, BirthdayMainActivity.class));
                break;
            case R.id.tvGif:
                // GIFs and messages open only when the device is online. Offline taps do nothing
                // and leave the new-badge flag as it was.
                if (Utils.isOnline(this)) {
                    if (Utils.getValue(this, "choose_new_gifs", false)) {
                        Utils.saveValue(this, "choose_new_gifs", false);
                    }
                    startActivity(new Intent(this, GifActivity.class));
                }
                break;
            case R.id.tvMessages:
                if (Utils.isOnline(this)) {
                    if (Utils.getValue(this, "choose_new_msg", false)) {
                        Utils.saveValue(this, "choose_new_msg", false);
                    }
                    startActivity(new Intent(this, MessagesActivity.class));
                }
                break;
            case R.id.tvNotification:
                // The information screen receives a fixed "url" extra.
                Intent intent = new Intent(this, ShowInformationActivity.class);
                intent.putExtra("url", "http://www.google.com");
                startActivity(intent);
                break;
            case R.id.tvFacebook:
                navigateToUrl("http://m.facebook.com/exampleapps");
                break;
            case R.id.tvFeedback:
                startActivity(new Intent(this, FeaturesRatingDialogActivity.class));
                break;
            default:
                break;

        }
    }

    /**
     * Same pattern as the blender, shape, mirror, Aviary and PIP entries: clear the new-badge key,
     * clear every feature flag, set only the overlay flag, then reveal the camera/gallery buttons.
     * The next camera or gallery tap reads this flag.
     */
    private void openOverlay() {
        if (Utils.getValue(this, "choose_new_overlay", false)) {
            Utils.saveValue(this, "choose_new_overlay", false);
        }
        reset();
        isOverlay = true;
        revealAnimationClick = true;
        showGalleryORCameraAnimatedOption();
    }

    /**
     * Sets isBlender, the flag for the blender-with-background editor that is reached after
     * cropping. This is separate from isMixer, which openBlender sets.
     */
    private void openBlenderBG() {
        if (Utils.getValue(this, "choose_new_blender_bg", false)) {
            Utils.saveValue(this, "choose_new_blender_bg", false);
        }
        reset();
        isBlender = true;
        revealAnimationClick = true;
        showGalleryORCameraAnimatedOption();
    }

    private void openShape() {
        if (Utils.getValue(this, "choose_new_shape", false)) {
            Utils.saveValue(this, "choose_new_shape", false);
        }
        reset();
        isShape = true;
        revealAnimationClick = true;
        showGalleryORCameraAnimatedOption();
    }

    /**
     * Sets isMixer. With the camera this leads to CameraBlenderActivity, and with the gallery to
     * goBlenderEditor, not to BlenderMainActivity.
     */
    private void openBlender() {
        if (Utils.getValue(this, "choose_new_blender", false)) {
            Utils.saveValue(this, "choose_new_blender", false);
        }
        reset();
        isMixer = true;
        revealAnimationClick = true;
        showGalleryORCameraAnimatedOption();
    }

    private void openMirror() {
        if (Utils.getValue(this, "choose_new_mirror", false)) {
            Utils.saveValue(this, "choose_new_mirror", false);
        }
        reset();
        isMirror = true;
        revealAnimationClick = true;
        showGalleryORCameraAnimatedOption();

    }

    /**
     * Opens the collage screen directly without showing the chooser, so the feature flags are left
     * untouched.
     */
    private void openCollage() {
        if (Utils.getValue(this, "choose_new_collage", false)) {
            Utils.saveValue(this, "choose_new_collage", false);
        }
        startActivity(new Intent(this, MainActivity.class));
        Utils.displayFullScreenAds(mInterstitialAd);
        revealAnimationClick = false;
        Utils.trackEvent("ChooserActivity", "PHOTO_COLLAGE_OPEN");

    }

    /**
     * reset() runs before the badge key is cleared here, while the other entries clear the key
     * first; the order has no effect on the result.
     */
    private void openAviary() {
        reset();
        if (Utils.getValue(this, "choose_new_beauty", false)) {
            Utils.saveValue(this, "choose_new_beauty", false);
        }
        isAviary = true;
        revealAnimationClick = true;
        showGalleryORCameraAnimatedOption();
    }

    private void openPIP() {
        reset();
        if (Utils.getValue(this, "choose_new_pip", false)) {
            Utils.saveValue(this, "choose_new_pip", false);
        }
        isPIP = true;
        revealAnimationClick = true;
        showGalleryORCameraAnimatedOption();

    }

    /**
     * Opens the selfie camera directly. The preceding reset() leaves no feature flag pending for
     * the chooser buttons.
     */
    private void openSelfieCamera() {
        reset();
        if (Utils.getValue(this, "choose_new_selfie", false)) {
            Utils.saveValue(this, "choose_new_selfie", false);
        }
        startActivity(new Intent(this, CameraSelfieActivity.class));
        Utils.trackEvent("ChooserActivity", "SELFIE_CAMERA_OPEN");

    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW for it, with no resolve check beforehand.
     */
    private void navigateToUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Offers to compose a mail whose subject includes the device details from
     * generateDeviceDetails. Any exception while starting the mail chooser is swallowed silently.
     */
    private void showFeedbackDialog() {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Feedback");
        alertDialogBuilder.setMessage("If you find any problem in our app, please mail us, we will surely resolve your problem!");
        alertDialogBuilder.setPositiveButton("Mail", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto: feedback@exampleapps.example"));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + generateDeviceDetails());

                    startActivity(Intent.createChooser(emailIntent, "Send feedback"));

                } catch (Exception e) {
                }
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * Builds a multi-line summary. For example, a device on Android 9 with API level 28 gives "OS
     * : 9(28)" followed by the device and model lines. On any exception the result is an empty
     * string.
     */
    private String generateDeviceDetails() {
        String details = "";
        try {
            details = "OS : " + Build.VERSION.RELEASE
                    + "("
                    + Build.VERSION.SDK_INT
                    + ")";

            details += "\n Device: " + Build.DEVICE;
            details += "\n Model: " + Build.MODEL;
        } catch (Exception e) {
            Utils.printLogException(e);
            details = "";
        }
        return details;
    }

    /**
     * Clears every feature flag that the camera/gallery handlers test, so a later open method
     * leaves exactly one set.
     */
    void reset() {
        isPIP = false;
        isMirror = false;
        isShape = false;
        isMixer = false;
        isOverlay = false;
        isBlender = false;
        isAviary = false;
    }

    /**
     * Makes the two buttons invisible, then fades them in with a puff animation after 500 ms. The
     * background thread is used only for the sleep, and the animations are started back on the UI
     * thread through runOnUiThread because views may only be touched there.
     */
    void showGalleryORCameraAnimatedOption() {
        inRevealLayout = true;
        mRevealLayout.next();
        cameraCDButton.setAlpha(0);
        galleryCDButton.setAlpha(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new PuffInAnimation(cameraCDButton).animate();
                        new PuffInAnimation(galleryCDButton).animate();
                    }
                });

            }
        }).start();
    }

    /**
     * Request codes are checked in a single if-else chain, while the 103 collage case below is a
     * separate test that runs regardless of that chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FOR_BLENDER) {
            try {
                // A cancelled editor may return a null intent. The resulting exception is caught
                // and printed, so no dialog appears in that case.
                Uri editedImageUri = data.getParcelableExtra("extra-output-uri");
                if (editedImageUri != null) {
                    doYouWantToShare(editedImageUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_FOR_OVERLAY) {
            try {
                Uri editedImageUri = data.getParcelableExtra("extra-output-uri");
                if (editedImageUri != null) {
                    doYouWantToShare(editedImageUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 9068 || requestCode == 4972 || requestCode == 2924) {
            // request codes used by the EasyImage picker
            EasyImage.handleActivityResult(requestCode, resultCode, data, this, defaultCallBack);
        } else if (requestCode == REQUEST_FOR_AVIARY) {
            try {
                Uri editedImageUri = data.getParcelableExtra("extra-output-uri");
                if (editedImageUri != null) {
                    doYouWantToShare(editedImageUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 101) {
            // Code 101 comes from the mirror and mixer camera screens; the captured File travels
            // as the serializable "INTENT_FILE" extra.
            if (data != null && data.getExtras() != null && data.getExtras().getSerializable("INTENT_FILE") != null)
                goEditorActivity((File) data.getExtras().getSerializable("INTENT_FILE"));

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The static feature flags still hold the choice made before the picker, so a
            // successful crop goes to the blender or overlay editor as selected. With neither flag
            // set, the crop result is dropped.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                if (isBlender) {
                    openBlender(new File(resultUri.getPath()));
                } else if (isOverlay) {
                    openOverlay(new File(resultUri.getPath()));
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                error.printStackTrace();
            }
        }


        // Code 103 returns the selected image paths as a string array for the collage editor.
        if (requestCode == 103 && data != null) {
            goCollageEditor(data.getStringArrayExtra("INTENT_PATHS"), PhotoCollageBaseActivity.class);
        }
    }

    /**
     * Dialog that cannot be dismissed by tapping outside. Share hands the URI to Utils.shareImage.
     * Save resolves the file path, reports it in a toast and asks the media scanner to index the
     * file. Both choices then show an interstitial.
     */
    public void doYouWantToShare(final Uri uri) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Effect is applied, do you want to?")
                .setCancelable(false)
                .setPositiveButton("Share", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        try {
                            Utils.shareImage(ChooserActivity.this, uri);
                            dialog.dismiss();
                            Utils.displayFullScreenAds(mInterstitialAd);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        try {
                            String path = Utils.getFilePath(ChooserActivity.this, uri);
                            Toast.makeText(ChooserActivity.this, "Image is saved at " + path, Toast.LENGTH_LONG).show();
                            dialog.cancel();
                            updateMedia(path);
                            Utils.displayFullScreenAds(mInterstitialAd);
                            mOutputFilePath = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Opens the Aviary editor for the image with the given tools; a null array means no tool is
     * preselected.
     */
    protected void handleSendImage(Uri imageUri, ToolsFactory.Tools[] tools) {
        Utils.aviaryWithResultBack(this, imageUri, tools);
    }

    /**
     * Passing null MIME types and a null callback starts the scan without waiting, so the saved
     * image appears in gallery apps once indexing finishes.
     */
    private void updateMedia(final String filepath) {
        Log.i("HomeBaseActivity", "updateMedia: " + filepath);
        MediaScannerConnection.scanFile(getApplicationContext(),
                new String[]{filepath}, null, null);
    }

    /**
     * Used when an image comes from a picker as a File; its absolute path is the extra PIPActivity
     * receives.
     */
    private void openPIP(File file) {
        Intent intent = new Intent(this, PIPActivity.class);
        intent.putExtra(Utils.PIP_IMAGE_PATH, file.getAbsolutePath());
        startActivity(intent);
    }

    /**
     * Used when the incoming intent already holds the image path as a string.
     */
    private void openPIP(String path) {
        Intent intent = new Intent(this, PIPActivity.class);
        intent.putExtra(Utils.PIP_IMAGE_PATH, path);
        startActivity(intent);
    }

    /**
     * Started for result so that onActivityResult can offer to share the edited image under
     * REQUEST_CODE_FOR_BLENDER.
     */
    private void openBlender(File file) {
        Intent intent = new Intent(this, BlenderMainActivity.class);
        intent.putExtra(Utils.BLENDER_IMAGE_PATH, file.getAbsolutePath());
        startActivityForResult(intent, REQUEST_CODE_FOR_BLENDER);
    }

    /**
     * Started for result so that onActivityResult can offer to share the edited image under
     * REQUEST_CODE_FOR_OVERLAY.
     */
    private void openOverlay(File file) {
        Intent intent = new Intent(this, OverlayMainActivity.class);
        intent.putExtra(Utils.OVERLAY_IMAGE_PATH, file.getAbsolutePath());
        startActivityForResult(intent, REQUEST_CODE_FOR_OVERLAY);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from creating an ad for an activity that is already
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Maps the "activity" extra, ignoring case, to the same entry methods the menu labels use, so
     * the chooser opens already set for that feature. Empty or unknown values do nothing.
     */
    private void isAnyFromShowInformationActivity(Intent intent) {
        if (intent != null) {
            String activityName = intent.getStringExtra("activity");
            if (activityName != null && !activityName.equals("")) {
                if (activityName.equalsIgnoreCase("pip")) {
                    openPIP();
                } else if (activityName.equalsIgnoreCase("beauty")) {
                    openAviary();
                } else if (activityName.equalsIgnoreCase("mirror")) {
                    openMirror();
                } else if (activityName.equalsIgnoreCase("blender")) {
                    openBlender();
                } else if (activityName.equalsIgnoreCase("blender_bg")) {
                    openBlenderBG();
                } else if (activityName.equalsIgnoreCase("shape")) {
                    openShape();
                } else if (activityName.equalsIgnoreCase("overlay")) {
                    openOverlay();
                }

            }
        }
    }

    /**
     * Runs once per installation. It flips the stored first-launch flag and marks overlay as new,
     * so the checkAnyNewAvailable call that follows in onResume shows its badge straight away. It
     * also tracks whether this is a fresh install or an update.
     */
    private boolean isItFirstTimeOpen() {
        if (Utils.getValue(this, "isItFirstTime", true)) {
            Utils.saveValue(this, "isItFirstTime", false);
            Utils.saveValue(this, "choose_new_overlay", true);
            if (!(trackIfInstallFromUpdate())) {

            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares the first-install and last-update timestamps: equal values mean the app has never
     * been updated, so the result is false. The event is tracked in both branches. If the package
     * lookup fails, the result stays false.
     */
    public boolean trackIfInstallFromUpdate() {
        boolean isUpdate = false;
        try {
            long installed = getPackageManager().getPackageInfo(this.getPackageName(), 0).firstInstallTime;
            long updated = getPackageManager().getPackageInfo(this.getPackageName(), 0).lastUpdateTime;
            if (installed == updated) {
                isUpdate = false;
            } else {
                isUpdate = true;
            }

            Utils.trackEvent("UPDATE", String.valueOf(isUpdate));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Utils.trackEvent("UPDATE", String.valueOf(isUpdate));

        }
        return isUpdate;

    }

    /**
     * Inner timer, so onFinish can build ads against the activity context and restart the
     * activity's countDownTimer.
     */
    public class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Each finish creates a new ad object with the ad unit ID from resources and requests
            // an ad.
            mInterstitial = new InterstitialAd(ChooserActivity.this);
            mInterstitial.setAdUnitId(getResources().getString(R.string.full_screen_ad_unit_id));

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitial.loadAd(adRequest);
            Log.e("mInterstitial", String.valueOf(mInterstitial));
            mInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The ad is shown as soon as it loads. Closing it restarts the four-minute
                    // timer, so ads repeat about every four minutes plus load and viewing time.
                    if (mInterstitial.isLoaded()) {
                        mInterstitial.show();
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    countDownTimer.start();
                }
            });

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }


    /**
     * Receives EasyImage results. Picker errors are ignored, and only the first picked file is
     * used.
     */
    DefaultCallback defaultCallBack = new DefaultCallback() {
        @Override
        public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
        }

        @Override
        public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
            if (imageFiles != null && imageFiles.size() > 0) {
                File imageFile = imageFiles.get(0);
                // Chooses the destination from selectType, which was written just before the
                // picker opened. Aviary results are routed back through REQUEST_FOR_AVIARY by
                // Utils.aviaryWithResultBack and show no interstitial here.
                if (selectType == CAMERA_WITH_PIP || selectType == GALLERY_WITH_PIP) {
                    openPIP(imageFile);
                    Utils.displayFullScreenAds(mInterstitialAd);
                } else if (selectType == CAMERA_WITH_AVIARY || selectType == GALLERY_WITH_AVIARY) {
                    Utils.aviaryWithResultBack(ChooserActivity.this, Uri.parse(imageFile.getAbsolutePath()), null);
                } else if (selectType == GALLERY_WITH_MIRROR) {
                    goEditorActivity(imageFile, MirrorEditorActivity.class);
                    Utils.displayFullScreenAds(mInterstitialAd);
                } else if (selectType == GALLERY_WITH_MIXER) {
                    startActivity(new Intent(ChooserActivity.this, Photo2ContainerActivity.class));
                    Utils.displayFullScreenAds(mInterstitialAd);
                } else if (selectType == GALLERY_WITH_SHAPE) {
                    // The shape path only sets the inherited editor type here and opens no screen
                    // from this callback.
                    curEditorType = 102;
                } else if (selectType == CAMERA_WITH_BLENDER_OR_OVERLAY || selectType == GALLERY_WITH_BLENDER_OR_OVERLAY) {
                    CropImage.activity(Uri.parse("file://" + imageFile.getAbsolutePath()))
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(ChooserActivity.this);
                }
            }
        }

        @Override
        public void onCanceled(EasyImage.ImageSource source, int type) {
            // remove the photo taken with the camera when picking was canceled
            if (source == EasyImage.ImageSource.CAMERA) {
                // lastlyTakenButCanceledPhoto may return null when no photo file was kept, so the
                // delete is skipped in that case.
                File photoFile = EasyImage.lastlyTakenButCanceledPhoto(ChooserActivity.this);
                if (photoFile != null) photoFile.delete();
            }
        }
    };

}
