/*
 * Shows a full-screen camera preview and decodes each frame as a QR code until one succeeds, then
 * posts the text as an EVENT_LOAD_URL EventMessage and finishes. Preview starts once both camera
 * and surface exist, from onResume or surfaceCreated, whichever comes second; hasSurface tracks
 * the surface.
 */
package com.webapp.shell.scan.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.webapp.shell.util.EventBusHelper;
import com.webapp.shell.util.EventMessage;

import java.io.IOException;

import app.browser.main.WebAdApplication;

// Scans a QR code with the camera and sends its text to the browser as a URL to load
public class CameraActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;
    private SurfaceView surfaceView;
    private boolean hasSurface = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is reopened on every resume because onPause releases it; Camera.open takes
        // the first back-facing camera.
        camera = Camera.open();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // A portrait screen turns the preview display 90 degrees, but the frame bytes given to
            // onPreviewFrame keep the sensor orientation.
            camera.setDisplayOrientation(90);
        }
        camera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // Frame callbacks are cleared before stopping and releasing, so none arrives for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // In the default NV21 format the first width*height bytes are luminance, and that is all
        // decode reads; for example, 640 by 480 gives 307200 bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            // Stops further frames so no second decode posts another event before finish
            // completes.
            camera.setPreviewCallback(null);
            EventBusHelper.post(new EventMessage<String>(WebAdApplication.EVENT_LOAD_URL, text));
            finish();
        }
    }

    // NV21 preview frame -> QR code text, or null when the frame holds none
    static String decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // ReaderException covers no code found, a bad checksum and a format error, so a failed
            // frame just waits for the next one.
            return null;
        }
    }
}
