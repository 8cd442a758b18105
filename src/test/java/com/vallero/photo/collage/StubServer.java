/*
 * Test helpers for network code: start serves files from the stubs/server folder over HTTP on the
 * given URL's port, and idleUntil drains the main looper until a condition holds.
 */
package com.vallero.photo.collage;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.concurrent.Callable;

public class StubServer {
    public static HttpServer start(String url) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(Uri.parse(url).getPort()), 0);
        server.createContext("/", exchange -> {
            // The request path picks the file under stubs/server; a missing file makes
            // readAllBytes throw inside the handler, and then no 200 response is sent.
            byte[] body = Files.readAllBytes(Paths.get("stubs/server", exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void idleUntil(Callable<Boolean> done) throws Exception {
        // idleUntil makes at most 100 rounds of 100 ms, about ten seconds, and then returns
        // without failing even if the condition never became true.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
