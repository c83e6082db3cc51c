/*
 * Replaces Robolectric's Camera shadow so that taking a photo yields real image bytes. install
 * registers one back-facing camera with id 0, and it must run before the app opens the camera.
 * After that, each takePicture call fires the shutter callback, then draws a fixed 640×480
 * light-grey scene with a dark bar, compresses it to JPEG and hands the bytes to the jpeg callback
 * along with the real Camera.
 */
package com.mo.mam.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * The phone's back camera for tests that take photos: Robolectric's camera hands an empty picture to
 * the app; this one hands a JPEG of a small scene (grey with a dark bar), as a camera does.
 */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {
    /**
     * Robolectric injects the Camera being shadowed; it is passed back to the jpeg callback as the
     * camera that took the picture.
     */
    @RealObject private Camera camera;

    /** Puts one back camera into the phone; call before the app opens it. */
    public static void install() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        // ShadowCamera answers getNumberOfCameras and getCameraInfo from the entries added here,
        // so id 0 becomes the phone's only camera.
        ShadowCamera.addCameraInfo(0, info);
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null)
            shutter.onShutter();
        Bitmap scene = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(scene);
        c.drawColor(Color.LTGRAY);
        Paint p = new Paint();
        p.setColor(Color.DKGRAY);
        c.drawRect(100, 200, 540, 280, p);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 on the 0–100 scale; the raw callback is never called, only shutter and jpeg.
        scene.compress(Bitmap.CompressFormat.JPEG, 90, out);
        if (jpeg != null)
            jpeg.onPictureTaken(out.toByteArray(), camera);
    }
}
