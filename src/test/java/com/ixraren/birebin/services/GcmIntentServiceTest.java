/*
 * Drives the push path end to end. A GCM-style broadcast goes through the app's receiver, the test
 * runs the service that the receiver starts, and it reads back the posted notifications from the
 * shadow NotificationManager. A notification's content intent is then launched with the activity
 * test's helper to see which URL the WebView would load. Notifications pile up within one test, so
 * each count is a running total.
 */
package com.ixraren.birebin.services;

import static com.ixraren.birebin.imp.BirebinYeniActivityTest.shownUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.ixraren.birebin.imp.BirebinYeniActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the message as GCM does and runs the service on the intent the receiver started. */
    private List<Notification> push(String... extras) {
        // The receiver must react to this action for any service to be started at all.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // Extras come as key, value pairs; an odd count would index past the end and throw.
        for (int i = 0; i < extras.length; i += 2) {
            message.putExtra(extras[i], extras[i + 1]);
        }
        // sendOrderedBroadcast only queues delivery; idling the main looper runs the receiver
        // before the started service is looked up.
        app.sendOrderedBroadcast(message, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // Robolectric does not run an IntentService's work for it, so the test calls
        // onHandleIntent itself with the same intent, after create has set the service up.
        Robolectric.buildIntentService(GcmIntentService.class, started).create().get().onHandleIntent(started);
        // Returns every notification posted in this test so far, not just the one for this
        // message.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static Intent opened(Notification notification) {
        // The shadow keeps the intent the PendingIntent was made from, so the tests can inspect
        // and relaunch it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void messageShowsNotificationThatOpensItsUrl() {
        // Param carries the link and Action marks it as a url. Alert becomes the text, while the
        // title stays fixed.
        Notification shown = push("Alert", "Yeni haber", "Action", "url", "Param", "http://localhost:8080/haber/7").get(0);
        assertEquals("Birebin", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Yeni haber", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(BirebinYeniActivity.class.getName(), opened(shown).getComponent().getClassName());
        assertEquals("http://localhost:8080/haber/7", shownUrl(opened(shown)));
    }

    @Test
    public void onlyRegularMessagesWithAlertShowAndEachKeepsItsOwn() {
        assertEquals(0, push("message_type", "send_error", "Alert", "a").size());
        assertEquals(0, push("message_type", "deleted_messages", "Alert", "a").size());
        // A regular message without Alert posts nothing either, even when it has a link.
        assertEquals(0, push("Action", "url", "Param", "http://localhost:8080/").size());
        Notification plain = push("Alert", "a", "Action", "url").get(0);
        // Action url without Param leaves the opened intent without a url extra, so the activity
        // falls back to the server root.
        assertFalse(opened(plain).hasExtra("url"));
        // The earlier plain notification is still there, so 2 means the new one did not replace
        // it.
        assertEquals(2, push("Alert", "b").size());
    }
}
