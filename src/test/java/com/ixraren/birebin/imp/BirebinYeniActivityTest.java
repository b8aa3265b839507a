/*
 * Checks which address the WebView activity loads. It builds the activity under Robolectric with a
 * given intent, takes the WebView out of the content frame and reads the URL its shadow last
 * loaded. shownUrl is public and static so the notification tests can pass it the intent a
 * notification would open and check the same result.
 */
package com.ixraren.birebin.imp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BirebinYeniActivityTest {

    /** Launches the activity with the intent and returns the url its WebView loaded. */
    public static String shownUrl(Intent intent) {
        // setup drives the activity through create, start and resume, so onCreate has already
        // called loadUrl by the time get returns.
        BirebinYeniActivity activity = Robolectric.buildActivity(BirebinYeniActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // onCreate hands the WebView straight to setContentView, which makes it the only child of
        // the content frame, hence index 0.
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void launchShowsServerRootOrTheUrlExtra() {
        // Pins the server_root value the test build resolves to; the service tests run their local
        // API server on port 8080 to match it.
        assertEquals("http://localhost:8080/", Birebin.getInstance().ServerRoot());
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), BirebinYeniActivity.class);
        assertEquals("http://localhost:8080/", shownUrl(launch));
        // putExtra changes launch itself and returns it, so this second call builds a fresh
        // activity from the same intent, which now carries the extra.
        assertEquals("http://localhost:8080/haber/1", shownUrl(launch.putExtra("url", "http://localhost:8080/haber/1")));
    }
}
