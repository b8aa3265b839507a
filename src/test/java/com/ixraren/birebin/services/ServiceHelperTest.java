package com.ixraren.birebin.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixraren.birebin.model.NotificationRequest;
import com.ixraren.birebin.model.Notifications;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.MobileApiServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceHelperTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 8080 must match the address ServiceHelper calls. A server still bound from an
        // earlier test would make this fail, hence the stop after each test.
        server = MobileApiServer.start(8080);
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    /** Answers every request with 200, this body and Content-Encoding (none when null). */
    private static HttpHandler answer(byte[] body, String encoding) {
        return exchange -> {
            if (encoding != null) {
                exchange.getResponseHeaders().set("Content-Encoding", encoding);
            }
            // Headers must go out before the body is written. The given length fixes the body
            // size, so exactly these bytes are sent.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        };
    }

    @Test
    public void signupReachesServerAsGcmKeyWithMember() throws Exception {
        new ServiceHelper().pushNotificationSignup("abc", "42");
        assertEquals("42", MobileApiServer.SIGNUPS.get("gcm://abc"));
        new ServiceHelper().pushNotificationSignup(null, null);
        assertEquals("null", MobileApiServer.SIGNUPS.get("gcm://null"));
    }

    @Test
    public void notificationsNewerThanTheRequestAreParsed() throws Exception {
        // The stub returns only entries stamped after the request's TimeStamp, but it reports the
        // newest stamp of all entries: here 300, with two entries after 100.
        Notifications newer = new ServiceHelper().getNotifications(new NotificationRequest(100));
        assertTrue(newer.isSucceed());
        assertEquals(300, newer.getTimeStamp());
        assertEquals(2, newer.getNotificationList().length);
        assertEquals("Yeni mesaj", newer.getNotificationList()[0].getTitle());
        assertEquals(2, newer.getNotificationList()[0].getType());
        assertEquals("02.08.2026", newer.getNotificationList()[0].getDate());
        assertEquals("http://localhost:8080/mesajlar", newer.getNotificationList()[0].getLink());
        assertEquals("Bir yeni mesajınız var.", newer.getNotificationList()[0].getDetail());
        // Asking from the newest stamp, 300, leaves nothing newer and gives an empty array rather
        // than null.
        assertEquals(0, new ServiceHelper().getNotifications(new NotificationRequest(300)).getNotificationList().length);
    }

    @Test
    public void httpJsonGetsUnzipsAndMapsFailures() throws Exception {
        String root = ServiceHelper.SERVICE_URL;
        // Passes only if the entry stamped 100 is in the answer. The stub includes it when the
        // request body holds no JSON object, since the cutoff then falls to 0.
        assertTrue(new HttpJson(root + "/Notifications", null, true).connectServerAndGetJson().contains("\"Stamp\":100"));
        // No context matches /Missing, so the JDK server answers 404, and HttpJson is expected to
        // give an empty string for it.
        assertEquals("", new HttpJson(root + "/Missing", "{}", false).connectServerAndGetJson());

        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // Closing the gzip stream through try-with-resources writes its trailer, which the bytes
        // need before they can be unzipped.
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write("{\"Succeed\":true}".getBytes());
        }
        server.createContext("/gzip", answer(zipped.toByteArray(), "gzip"));
        // HttpJson must notice the gzip Content-Encoding and hand back the unzipped text.
        assertEquals("{\"Succeed\":true}", new HttpJson("http://localhost:8080/gzip", "{}", false).connectServerAndGetJson());

        // The old context is removed first because createContext refuses a path that already has
        // one; its replacement always answers with an error object.
        server.removeContext("/api/mobile/Notifications");
        server.createContext("/api/mobile/Notifications", answer("{\"error\":\"logout\"}".getBytes(), null));
        // An answer with an error field comes back from HttpJson as null. getNotifications passes
        // that null on instead of returning a Notifications object.
        assertNull(new HttpJson(root + "/Notifications", "{}", false).connectServerAndGetJson());
        assertNull(new ServiceHelper().getNotifications(new NotificationRequest(0)));
    }
}
