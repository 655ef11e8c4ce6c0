/*
 * Checks the launch sequence. Right after start, the welcome panel and the licence dialog are both
 * showing. After 3500 ms of looper time the welcome panel is gone, the site panel is visible and
 * the WebView has loaded replaceflag_mHomeUrl followed by "?" and the id from
 * LicenseGuard.getUniqueId. The printed lines echo the state that the asserts after them check.
 */
package app.browser.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.client.main.util.LicenseGuard;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsWelcomeThenLoadsHome() {
        MainActivity activity = App.start();
        System.out.println("licence dialog showing: " + ShadowDialog.getLatestDialog().isShowing());
        System.out.println("welcome panel: " + (activity.welcomeLayout.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, activity.welcomeLayout.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        App.idle(3500);
        System.out.println("welcome panel: " + (activity.welcomeLayout.getVisibility() == View.VISIBLE));
        System.out.println("site panel: " + (activity.websiteContainer.getVisibility() == View.VISIBLE));
        System.out.println("web view loads: " + App.web(activity).getLastLoadedUrl());
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.websiteContainer.getVisibility());
        assertEquals(AppConfig.replaceflag_mHomeUrl + "?" + LicenseGuard.getUniqueId(activity), App.web(activity).getLastLoadedUrl());
    }
}
