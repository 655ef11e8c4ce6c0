/*
 * Robolectric tests of the main activity's ads and exit paths: splash ad, exit dialogs, popup ad,
 * timed reward video and Back. Each test sets AppConfig flags, starts with App.start or App.site,
 * lets queued work run with App.idle, and finds dialogs through ShadowDialog.
 */
package app.browser.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.client.main.util.AdManager;
import app.client.main.util.NativeAdManager;

@RunWith(RobolectricTestRunner.class)
public class AdsExitTest {
    private static void click(Dialog dialog, int text) {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case, and the
        // last match in the tree is clicked; no match makes get(-1) throw.
        dialog.getWindow().getDecorView().findViewsWithText(views, dialog.getContext().getString(text), View.FIND_VIEWS_WITH_TEXT);
        views.get(views.size() - 1).performClick();
        App.idle(100);
    }

    private static void back(MainActivity a) {
        // A full press, down then up, goes through dispatchKeyEvent as a hardware key would.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        App.idle(100);
    }

    @Test
    public void splashAdShowsOnWelcomeAndJumpsToSiteWhenItsTimeIsOver() {
        AppConfig.replaceflag_IS_SHOW_AD = true;
        MainActivity a = App.start();
        // With ads on, the splash ad container holds exactly one child right after start.
        assertEquals(1, a.adLayout.getChildCount());
        App.idle(2800);
        shadowOf(Looper.getMainLooper()).runOneTask(); // the welcome countdown ends first and shows the site
        // Made visible again so the next check sees a hide that happens after this point, not the
        // one the countdown already did.
        a.welcomeLayout.setVisibility(View.VISIBLE);
        App.idle(100);
        assertEquals(View.GONE, a.welcomeLayout.getVisibility());
        assertEquals(View.VISIBLE, a.websiteContainer.getVisibility());
    }

    @Test
    public void exitWithNativeAdShowsAdDialogWhoseButtonsCancelOrFinish() {
        AppConfig.replaceflag_IS_SHOW_AD = true;
        MainActivity a = App.site();
        a.findViewById(R.id.btnExit1).performClick();
        App.idle(100);
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The native ad view is the single child of the dialog's content area.
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.rl_content)).getChildCount());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.btnExit1).performClick();
        App.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void exitWithAdsBeforeNativeAdLoadsShowsAdConfirmDialog() throws Exception {
        AppConfig.replaceflag_IS_SHOW_AD = true;
        MainActivity a = App.site();
        Field ad = NativeAdManager.class.getDeclaredField("expressAd");
        ad.setAccessible(true);
        // Clearing the shared instance's express ad by reflection makes exit see no loaded native
        // ad, so the plain confirm dialog appears instead of AdDialog.
        ad.set(NativeAdManager.getInstance(), null);
        a.findViewById(R.id.btnExit1).performClick();
        App.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        click(dialog, R.string.dialog_ok);
        assertTrue(a.isFinishing());
    }

    @Test
    public void popupAdShowsTheInteractionAd() {
        AppConfig.replaceflag_IS_SHOW_AD = true;
        MainActivity a = App.site();
        // The latest dialog before the popup is kept so the check can tell that the ad opened a
        // new one.
        Dialog licence = ShadowDialog.getLatestDialog();
        AdManager.addPopupAd(a);
        App.idle(100);
        assertNotSame(licence, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void timedRewardVideoCountsDownThenShowsAndStartsAgain() {
        AppConfig.replaceflag_IS_SHOW_AD = true;
        AppConfig.replaceflag_POPVEDIOAD_SPAN = "1";
        MainActivity a = App.start();
        assertEquals(View.VISIBLE, a.adInfoText.getVisibility());
        App.idle(30400);
        // After 30.4 s the number is 30 within 1, as with a countdown from 60 by seconds. Thirty
        // seconds later it would be 0, so a value above 50 means it restarted.
        assertEquals(30, Integer.parseInt(a.adInfoText.getText().toString()), 1);
        App.idle(30000);
        assertTrue(Integer.parseInt(a.adInfoText.getText().toString()) > 50);
    }

    @Test
    public void backWithNoPageShowsExitDialogThatCancelsOrFinishes() {
        MainActivity a = App.site();
        back(a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        // Here the OK text keeps the app open, while exit_confirm is the button that finishes.
        click(dialog, R.string.dialog_ok);
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        back(a);
        click(ShadowDialog.getLatestDialog(), R.string.exit_confirm);
        assertTrue(a.isFinishing());
    }

    @Test
    public void backWithExitDialogOffShowsPressAgainToast() throws Exception {
        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = false;
        MainActivity a = App.site();
        Field last = MainActivity.class.getDeclaredField("lastBackPressTime"); // System.currentTimeMillis is the wall clock
        last.setAccessible(true);
        // lastBackPressTime is static, set with a null target. A value of 0 puts the previous
        // press far in the past, so this press shows the toast instead of exiting.
        last.setLong(null, 0);
        back(a);
        assertEquals(a.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Reset again because static state can outlive this test and reach later ones.
        last.setLong(null, 0);
    }
}
