/*
 * Robolectric tests that drive the home screen, ChooserActivity, as a user would: tap a feature,
 * pick Camera or Gallery, answer the request, and check which screen opens with which extras,
 * toasts or dialogs. Every test starts from a fresh mHome. Helpers answer camera and gallery
 * requests with small red PNGs and run an editor that was started for a result, then feed its
 * result back. Started intents are read through last, which first drains the main looper so posted
 * work has run. Native graphics mode lets real Bitmap code encode and decode those photos.
 */
package com.vallero.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.adobe.creativesdk.aviary.AdobeImageEditorActivity;
import com.vallero.photo.collage.birthdays.activities.BirthdayMainActivity;
import com.vallero.photo.collage.blendereffect.BlenderMainActivity;
import com.vallero.photo.collage.blendereffect.OverlayMainActivity;
import com.vallero.photo.collage.effect.pip.PIPActivity;
import com.vallero.photo.collage.effect.utils.Utils;
import com.vallero.photo.collage.effect.views.RevealLayout;
import com.vallero.photo.collage.gif.GifActivity;
import com.vallero.photo.collage.mirrorphoto.corephoto.CameraSelfieActivity;
import com.vallero.photo.collage.mirrorphoto.mirrorphoto.MirrorCameraActivity;
import com.vallero.photo.collage.mirrorphoto.mirrorphoto.MirrorEditorActivity;
import com.vallero.photo.collage.mirrorphoto.photolib.CameraBlenderActivity;
import com.vallero.photo.collage.mirrorphoto.photolib.CameraShapeActivity;
import com.vallero.photo.collage.mirrorphoto.photolib.Photo2ContainerActivity;
import com.vallero.photo.collage.mirrorphoto.photolib.PhotoCollageBaseActivity;
import com.vallero.photo.collage.notification.ShowInformationActivity;
import com.vallero.photo.collage.quotes.MessagesActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import cn.nekocode.badge.BadgeDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Each job of the home screen, driven as a user: tap the feature, then Camera or Gallery, and feed the results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooserActivityTest {
    /**
     * mHome is the home screen under test; activityExtraOffersCameraAndGalleryForThatFeature
     * replaces it with one opened with an extra.
     */
    private ChooserActivity mHome;

    @Before
    public void openHome() {
        // startCamera raises targetSdkVersion before the screen is built, so camera requests made
        // later in a test can be answered by writing a file.
        mHome = TestPhotos.startCamera(ChooserActivity.class);
    }

    private static ChooserActivity open(Intent intent) {
        // setup runs create, start and resume, so whatever the screen starts on opening is already
        // queued. Every open shares the app's stored preferences, which the rating and badge tests
        // depend on.
        return Robolectric.buildActivity(ChooserActivity.class, intent).setup().get();
    }

    private void tap(int... ids) {
        for (int id : ids) {
            // Clicks run in the given order, so tap(feature, R.id.cameraCDButton) chooses a
            // feature and then its camera option.
            mHome.findViewById(id).performClick();
        }
    }

    /** The screen the activity opened last; the earlier ones are forgotten. */
    private static Intent last(Activity activity) {
        // Idling first lets starts that were posted to the main looper land before the queue is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent last = shadowOf(activity).getNextStartedActivity();
        // Clearing the queue makes a later call return null when nothing new was started, which
        // gifAndMessagesOpenOnlyWhenOnline and ratingIsAskedAfterSevenMoreOpens rely on.
        shadowOf(activity).clearNextStartedActivities();
        return last;
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Only the explicit component's class name is compared, so this helper suits intents that
        // name a class, not the store or web links.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private File camera(int feature) throws Exception {
        tap(feature, R.id.cameraCDButton);
        // Returns the file written at the camera request's EXTRA_OUTPUT path, so a test can
        // compare it with what the next screen receives.
        return TestPhotos.takePhoto(mHome);
    }

    private void gallery(int feature) throws Exception {
        ResolveInfo galleryApp = new ResolveInfo();
        galleryApp.activityInfo = new ActivityInfo();
        galleryApp.activityInfo.packageName = "gallery";
        galleryApp.activityInfo.name = "Gallery";
        // This registers an app for the same ACTION_PICK intent EasyImage sends; without it the
        // home screen shows the toast that galleryWithoutAGalleryAppSaysSo expects.
        shadowOf(mHome.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), galleryApp);
        tap(feature, R.id.galleryCDButton);
        // The gallery's answer is a file Uri of a new red PNG.
        TestPhotos.answer(mHome, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(TestPhotos.write(Color.RED))));
    }

    /** Runs the screen the home screen asked a result of, presses its button if it waits, and hands its result back. */
    private void runForResult(int requestCode, Class<? extends Activity> screen) {
        IntentForResult request = shadowOf(mHome).getNextStartedActivityForResult();
        // This fails if the home screen asked for a different step first, for example the editor
        // before the crop.
        assertEquals(requestCode, request.requestCode);
        Activity activity = Robolectric.buildActivity(screen, request.intent).setup().get();
        // A screen that finished during setup already holds its result; otherwise the first button
        // found in its content view is pressed so that it produces one.
        if (!activity.isFinishing()) {
            button((ViewGroup) activity.findViewById(android.R.id.content)).performClick();
        }
        // The result code and intent are delivered back to the home screen under the original
        // request, as if the screen had closed.
        shadowOf(mHome).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View button(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The search is depth-first, so a nested group is fully searched before its later
            // siblings; in a layout holding [group [text, button A], button B], button A is found.
            View found = child instanceof Button ? child : child instanceof ViewGroup ? button((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        // null means the tree holds no Button at all.
        return null;
    }

    /**
     * which is one of the DialogInterface.BUTTON_ constants; the idle afterwards runs whatever the
     * click posted.
     */
    private static void pressInDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertSavedSaid() {
        // Only the start of the toast is checked, since the rest is the saved file's name.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image is saved at " + Utils.getPicturesFolder()));
    }

    @Test
    public void selfieCollageBirthdayNotificationAndFeedbackOpenTheirScreens() {
        tap(R.id.tvSelfieCamera);
        assertOpens(CameraSelfieActivity.class, last(mHome));
        tap(R.id.tvCollage);
        assertOpens(MainActivity.class, last(mHome));
        tap(R.id.tvBirthday);
        assertOpens(BirthdayMainActivity.class, last(mHome));
        tap(R.id.tvNotification);
        // The notification tap opens the web page screen, and its url extra is checked below.
        Intent page = last(mHome);
        assertOpens(ShowInformationActivity.class, page);
        assertEquals("http://www.google.com", page.getStringExtra("url"));
        tap(R.id.tvFeedback);
        assertOpens(FeaturesRatingDialogActivity.class, last(mHome));
    }

    @Test
    public void pipOpensWithTheCameraOrGalleryPhoto() throws Exception {
        File photo = camera(R.id.tvPIP);
        Intent pip = last(mHome);
        assertOpens(PIPActivity.class, pip);
        // The camera photo's path reaches PIP unchanged.
        assertEquals(photo.getPath(), pip.getStringExtra(Utils.PIP_IMAGE_PATH));
        gallery(R.id.tvPIP);
        // For a gallery pick only the existence of the passed file is checked.
        assertTrue(new File(last(mHome).getStringExtra(Utils.PIP_IMAGE_PATH)).isFile());
    }

    @Test
    public void beautyEditsThePhotoThenSaves() throws Exception {
        camera(R.id.tvBeauty);
        runForResult(ChooserActivity.REQUEST_FOR_AVIARY, AdobeImageEditorActivity.class);
        // Here the negative dialog button leads to the saved toast, while the positive one shares,
        // as the overlay case below shows.
        pressInDialog(DialogInterface.BUTTON_NEGATIVE);
        assertSavedSaid();
    }

    @Test
    public void mirrorEditsTheCameraOrGalleryPhoto() throws Exception {
        tap(R.id.tvMirror, R.id.cameraCDButton);
        IntentForResult camera = shadowOf(mHome).getNextStartedActivityForResult();
        assertOpens(MirrorCameraActivity.class, camera.intent);
        File photo = TestPhotos.write(Color.RED);
        // The mirror camera answers with the photo as a serializable INTENT_FILE extra, and the
        // editor must receive an equal File.
        shadowOf(mHome).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("INTENT_FILE", photo));
        Intent editor = last(mHome);
        assertOpens(MirrorEditorActivity.class, editor);
        assertEquals(photo, editor.getSerializableExtra("INTENT_FILE"));
        gallery(R.id.tvMirror);
        assertOpens(MirrorEditorActivity.class, last(mHome));
    }

    @Test
    public void mixerAndShapeOpenTheirCamerasOrPickers() throws Exception {
        tap(R.id.tvBlender, R.id.cameraCDButton);
        assertOpens(CameraBlenderActivity.class, last(mHome));
        tap(R.id.tvBlender, R.id.galleryCDButton);
        assertOpens(Photo2ContainerActivity.class, last(mHome));
        tap(R.id.tvShape, R.id.cameraCDButton);
        assertOpens(CameraShapeActivity.class, last(mHome));
        tap(R.id.tvShape, R.id.galleryCDButton);
        // The shape gallery asks with request code 103 and, after one picked photo, opens the
        // collage with type 102, the type PhotoCollageBaseActivity clips to circles.
        assertEquals(103, TestPhotos.answer(mHome, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(TestPhotos.write(Color.RED)))).requestCode);
        Intent collage = last(mHome);
        assertOpens(PhotoCollageBaseActivity.class, collage);
        assertEquals(102, collage.getIntExtra("INTENT_EDITOR_TYPE", 0));
        assertEquals(1, collage.getStringArrayExtra("INTENT_PATHS").length);
    }

    @Test
    public void blenderAndOverlayCropThenEditThenShare() throws Exception {
        gallery(R.id.tvBlenderWithBG);
        // Cropping is requested first, and the editor only after the crop result comes back.
        runForResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, CropImageActivity.class);
        runForResult(ChooserActivity.REQUEST_CODE_FOR_BLENDER, BlenderMainActivity.class);
        pressInDialog(DialogInterface.BUTTON_NEGATIVE);
        assertSavedSaid();

        camera(R.id.tvOverlay);
        runForResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, CropImageActivity.class);
        runForResult(ChooserActivity.REQUEST_CODE_FOR_OVERLAY, OverlayMainActivity.class);
        pressInDialog(DialogInterface.BUTTON_POSITIVE);
        // The chooser's EXTRA_INTENT holds the actual send intent.
        Intent share = last(mHome).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }

    @Test
    public void gifAndMessagesOpenOnlyWhenOnline() {
        tap(R.id.tvGif);
        assertOpens(GifActivity.class, last(mHome));
        tap(R.id.tvMessages);
        assertOpens(MessagesActivity.class, last(mHome));
        // Removing the active network makes the device look offline.
        shadowOf((ConnectivityManager) mHome.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(R.id.tvGif, R.id.tvMessages);
        // While offline, neither tap starts any screen.
        assertNull(last(mHome));
    }

    @Test
    public void linksOpenTheirPages() {
        tap(R.id.tvFacebook);
        assertEquals("http://m.facebook.com/exampleapps", last(mHome).getDataString());
        tap(R.id.tvPrivacyPolicy);
        assertEquals("https://sites.google.com/view/exampleapps/home", last(mHome).getDataString());
    }

    @Test
    public void backPressRatesOrQuits() {
        mHome.onBackPressed();
        pressInDialog(DialogInterface.BUTTON_NEGATIVE);
        // The negative button of the back-press dialog opens the store page.
        assertEquals("market://details?id=com.vallero.photo.collage", last(mHome).getDataString());
        mHome.onBackPressed();
        pressInDialog(DialogInterface.BUTTON_POSITIVE);
        // The positive button finishes the home screen.
        assertTrue(mHome.isFinishing());
    }

    @Test
    public void aClosedHomeScreenShowsNoMoreAds() {
        // This builds a second home screen and destroys it at once, while mHome stays open.
        Robolectric.buildActivity(ChooserActivity.class).setup().destroy();
        // Five minutes of looper time pass so that any timers posted by either screen come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // Only one mInterstitial log entry may appear, from mHome, so the destroyed screen must
        // request nothing.
        assertEquals("only the open home screen asks for an ad", 1, ShadowLog.getLogsForTag("mInterstitial").size());
    }

    @Test
    public void ratingIsAskedAfterSevenMoreOpens() {
        // Opening mHome in openHome counts as one open, and the six opens after it start nothing.
        for (int i = 0; i < 6; i++) {
            assertNull(last(open(new Intent())));
        }
        // The seventh open after mHome starts the rating screen.
        assertOpens(FeaturesRatingDialogActivity.class, last(open(new Intent())));
        assertEquals("-5", Utils.getValue(mHome, "OPEN_FEEDBACK"));
    }

    @Test
    public void newBadgeShowsUntilTheFeatureIsOpened() {
        ImageView overlayBadge = mHome.findViewById(R.id.ivOverlay);
        // A new feature shows a badge drawable and an older one shows no image.
        assertTrue(overlayBadge.getDrawable() instanceof BadgeDrawable);
        assertNull(((ImageView) mHome.findViewById(R.id.ivPIP)).getDrawable());
        tap(R.id.tvOverlay);
        // The badge is gone on a new home screen, so opening the feature once clears it in stored
        // state.
        assertNull(((ImageView) open(new Intent()).findViewById(R.id.ivOverlay)).getDrawable());
    }

    @Test
    public void sharedImageWithCropOpensTheEditorWithCrop() throws Exception {
        // A shared image with the CROP extra set to "1" is sent the way another app would send it.
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(TestPhotos.write(Color.RED))).putExtra("CROP", "1");
        IntentForResult editor = shadowOf(open(send)).getNextStartedActivityForResult();
        assertOpens(AdobeImageEditorActivity.class, editor.intent);
        // The editor's tool list starts with the crop tool.
        assertEquals("CROP", editor.intent.getStringArrayExtra("tools-list")[0]);
    }

    @Test
    public void extrasOpenTheirEditors() throws Exception {
        String path = TestPhotos.write(Color.RED).getPath();
        assertOpens(MirrorEditorActivity.class, last(open(new Intent().putExtra("MIRROR", path))));
        assertOpens(PIPActivity.class, last(open(new Intent().putExtra("PIP", path))));
        // BLENDER_BG and OVERLAY start their editors for a result, under the same request codes
        // that the tapped flows use.
        assertEquals(ChooserActivity.REQUEST_CODE_FOR_BLENDER, shadowOf(open(new Intent().putExtra("BLENDER_BG", path))).getNextStartedActivityForResult().requestCode);
        assertEquals(ChooserActivity.REQUEST_CODE_FOR_OVERLAY, shadowOf(open(new Intent().putExtra("OVERLAY", path))).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void activityExtraOffersCameraAndGalleryForThatFeature() {
        // This uses the same "activity" extra that ShowInformationActivity forwards.
        mHome = open(new Intent().putExtra("activity", "mirror"));
        // Up to 500 ms of posted work runs before the layout is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Child 1 being shown means the Camera and Gallery choice for mirror is already up, so the
        // camera button can be tapped without choosing a feature first.
        assertEquals(1, ((RevealLayout) mHome.findViewById(R.id.revelLayout)).getDisplayedChild());
        tap(R.id.cameraCDButton);
        assertOpens(MirrorCameraActivity.class, last(mHome));
    }

    @Test
    public void galleryWithoutAGalleryAppSaysSo() {
        // No gallery app is registered in this test.
        tap(R.id.tvPIP, R.id.galleryCDButton);
        assertEquals("Please doownload Gallery app from playstore", ShadowToast.getTextOfLatestToast());
    }
}
