/*
 * Starts MainActivity under Robolectric and advances its main looper in simulated time, so every
 * test begins from the same state. start clears FileProvider's static root cache and then builds
 * the activity. site also waits out the welcome countdown. web returns the shadow of the
 * android.webkit.WebView that sits behind activity.webView.
 */
package app.browser.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** Launches MainActivity as the manifest joins it and drives the main looper. */
final class App {
    static MainActivity start() {
        try { // FileProvider keeps each authority's roots, which Robolectric makes anew for each test
            // sCache is a static map, so if it is not cleared, a later test resolves URIs against
            // the file directories left over from an earlier test.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 100 ms of looper time lets work posted during startup run before callers inspect the
        // activity.
        idle(100);
        return activity;
    }

    /** Starts the app and waits out the welcome countdown. */
    static MainActivity site() {
        MainActivity activity = start();
        idle(3500);
        return activity;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static ShadowWebView web(MainActivity activity) {
        // webView wraps the real view, so getView must return an android.webkit.WebView or this
        // cast throws.
        return shadowOf((android.webkit.WebView) activity.webView.getView());
    }
}
