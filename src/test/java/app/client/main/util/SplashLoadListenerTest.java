/*
 * Checks that a failed splash ad, reported first through onError and then through onTimeout, hides
 * the welcome view and shows the website view. Each pass builds a new MainActivity with
 * AppConfig.replaceflag_IS_SHOW_AD set, runs the main looper for 100 ms, checks that the welcome
 * view is showing, then calls a new SplashLoadListener by hand.
 */
package app.client.main.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.browser.main.AppConfig;
import app.browser.main.MainActivity;
import app.browser.main.R;

@RunWith(RobolectricTestRunner.class)
public class SplashLoadListenerTest {
    @Test
    public void splashErrorOrTimeoutJumpsToSite() {
        AppConfig.replaceflag_IS_SHOW_AD = true;
        // Pass 0 calls onError and pass 1 calls onTimeout; each pass builds its own activity
        // because the first pass ends with the welcome view gone.
        for (int fail = 0; fail < 2; fail++) {
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(View.VISIBLE, a.findViewById(R.id.divWelcome).getVisibility());
            SplashLoadListener listener = new SplashLoadListener(new AdLoader(a));
            if (fail == 0) {
                listener.onError(40001, "no ad");
            } else {
                listener.onTimeout();
            }
            assertEquals(View.GONE, a.findViewById(R.id.divWelcome).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.divWebsite).getVisibility());
        }
    }
}
