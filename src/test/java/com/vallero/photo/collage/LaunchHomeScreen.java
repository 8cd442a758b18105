/*
 * Starts the app's home screen the way a device launcher would and reports what it shows. The
 * launch intent comes from the package manager, and the activity it names is built and set up.
 * Every visible, non-empty text is then printed, and the drawn window is saved as a PNG.
 */
package com.vallero.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, not a test (the test command leaves it out): launches the manifest's LAUNCHER
 * activity with its Application as the device's launcher would, prints what the home screen
 * shows and writes it to target/home-screen.png. README: the start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchHomeScreen {
    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // asSubclass throws ClassCastException if the launcher entry does not name an Activity.
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launch).setup().get();
        System.out.println("Started " + home.getSimpleName() + " in " + activity.getApplication().getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size, so it holds the whole window as
        // measured after setup.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The target folder must already exist, because FileOutputStream does not create missing
        // folders.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/home-screen.png");
    }

    private static void print(View view) {
        // isShown is false when the view or any of its ancestors is hidden, so returning here
        // skips that whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Text views with empty text are skipped, so only visible words are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
