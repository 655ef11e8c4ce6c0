/*
 * Covers the QR scanner path. Clicking the QR icon with camera permission starts CameraActivity,
 * and its private camera field is read so tests can feed it NV21 preview frames built here. A
 * frame that decodes finishes the scanner and loads the text in the main WebView. A blank frame
 * changes nothing, pausing releases the camera, and with no camera the icon only shows a toast.
 */
package app.browser.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.webapp.shell.scan.activity.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
    MainActivity a;
    ActivityController<CameraActivity> scanner;
    Camera camera;

    // Clicks the QR icon with the camera allowed; the started scanner feeds preview frames
    void clickQrIcon(boolean hasCamera) {
        a = App.site();
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Clearing first means only the camera added here exists, or none at all.
        ShadowCamera.clearCameraInfo();
        if (hasCamera) ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        a.findViewById(R.id.QR_code_icon).performClick();
        if (hasCamera) {
            scanner = Robolectric.buildActivity(CameraActivity.class, shadowOf(a).getNextStartedActivity()).setup();
            camera = ReflectionHelpers.getField(scanner.get(), "camera");
        }
    }

    // NV21 preview frame: the Y plane holds the code, or plain grey without text
    byte[] frame(String text) throws Exception {
        Camera.Size s = camera.getParameters().getPreviewSize();
        // NV21 holds width * height luma bytes followed by half as many chroma bytes, so a 640x480
        // preview takes 460800 bytes. Filling with 128 gives mid grey with neutral chroma.
        byte[] f = new byte[s.width * s.height * 3 / 2];
        Arrays.fill(f, (byte) 128);
        // The code is encoded at the preview size so it covers the whole Y plane, with dark
        // modules written as 0 and light ones as 255.
        BitMatrix m = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, s.width, s.height);
        for (int y = 0; m != null && y < s.height; y++)
            for (int x = 0; x < s.width; x++) f[y * s.width + x] = (byte) (m.get(x, y) ? 0 : 255);
        return f;
    }

    @Test
    public void scannedCodeLoadsInWebView() throws Exception {
        clickQrIcon(true);
        shadowOf(camera).invokePreviewCallback(frame("http://127.0.0.1:8080/scanned"));
        assertTrue(scanner.get().isFinishing());
        assertEquals("http://127.0.0.1:8080/scanned", App.web(a).getLastLoadedUrl());
    }

    @Test
    public void frameWithoutCodePostsNothingAndPauseReleasesCamera() throws Exception {
        clickQrIcon(true);
        // The URL from before the frame is kept to show that a frame with no code loads nothing.
        String before = App.web(a).getLastLoadedUrl();
        shadowOf(camera).invokePreviewCallback(frame(null));
        assertFalse(scanner.get().isFinishing());
        assertEquals(before, App.web(a).getLastLoadedUrl());
        scanner.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void unusableCameraGivesToast() {
        clickQrIcon(false);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.camera_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
