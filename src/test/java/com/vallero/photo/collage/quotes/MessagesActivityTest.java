/*
 * Starts a stub server at the app's messages_url and opens the messages screen. Once the list has
 * an adapter, it must hold three messages with the expected text at index 1. The server is stopped
 * in finally, so a failed assertion does not leave it running.
 */
package com.vallero.photo.collage.quotes;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.vallero.photo.collage.R;
import com.vallero.photo.collage.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {
    @Test
    public void messagesLoadFromTheServer() throws Exception {
        HttpServer server = StubServer.start(RuntimeEnvironment.getApplication().getString(R.string.messages_url));
        try {
            ListView list = Robolectric.setupActivity(MessagesActivity.class).findViewById(R.id.listView);
            StubServer.idleUntil(() -> list.getAdapter() != null);
            assertEquals(3, list.getAdapter().getCount());
            assertEquals("Happy birthday! Wishing you all the best.", list.getAdapter().getItem(1));
        } finally {
            server.stop(0);
        }
    }
}
