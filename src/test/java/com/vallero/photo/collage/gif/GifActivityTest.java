/*
 * Checks the GIF set list screen in three cases. Against a stub server at the app's gif_url, the
 * list fills with two sets, and clicking the second still leaves two entries. With no server, the
 * progress dialog closes and the info_error toast appears. When a screen is destroyed during
 * loading, the next screen's dialog must belong to the new activity.
 */
package com.vallero.photo.collage.gif;

import static org.junit.Assert.*;

import android.app.ProgressDialog;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.vallero.photo.collage.R;
import com.vallero.photo.collage.StubServer;
import com.vallero.photo.collage.grid.CollegeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GifActivityTest {
    @Test
    public void setsLoadFromTheServerWithTheirImages() throws Exception {
        HttpServer server = StubServer.start(CollegeApplication.getInstance().getString(R.string.gif_url));
        try {
            ListView list = Robolectric.setupActivity(GifActivity.class).findViewById(R.id.listView);
            // The list gets its adapter only after the load completes, so the test waits on that
            // condition rather than asserting straight after setup.
            StubServer.idleUntil(() -> list.getAdapter() != null);
            assertEquals(2, list.getAdapter().getCount());
            assertEquals("Nature", list.getAdapter().getItem(1));
            list.performItemClick(null, 1, 1);
            assertEquals(2, list.getAdapter().getCount());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorMessage() throws Exception {
        Robolectric.setupActivity(GifActivity.class);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        StubServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(CollegeApplication.getInstance().getString(R.string.info_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNextScreenShowsItsOwnDialogWhenTheLastClosedWhileLoading() {
        Robolectric.buildActivity(GifActivity.class).setup().destroy();
        GifActivity next = Robolectric.setupActivity(GifActivity.class);
        assertSame(next, ShadowDialog.getLatestDialog().getOwnerActivity());
    }
}
