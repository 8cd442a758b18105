/*
 * Checks the information screen's two routes. With a url extra, it loads that address in its
 * WebView. With an activity extra, it starts ChooserActivity, passes the same activity value on
 * and finishes itself.
 */
package com.vallero.photo.collage.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.vallero.photo.collage.ChooserActivity;
import com.vallero.photo.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ShowInformationActivityTest {
    @Test
    public void thePageShowsItsUrl() {
        Intent intent = new Intent().putExtra("url", "http://www.google.com");
        ShowInformationActivity activity = Robolectric.buildActivity(ShowInformationActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://www.google.com", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void anActivityExtraGoesOnToTheHomeScreen() {
        // Only the activity extra is set here, and the screen must hand "pip" on unchanged under
        // the same key.
        ShowInformationActivity activity = Robolectric.buildActivity(ShowInformationActivity.class, new Intent().putExtra("activity", "pip")).setup().get();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooserActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("pip", home.getStringExtra("activity"));
        assertTrue(activity.isFinishing());
    }
}
