/*
 * Drives the camera colour picker, Compass, with synthetic preview frames: a test builds a flat
 * NV21 frame, passes it to the camera's preview callback, waits on Compass's processTask and
 * drains the main looper so the result reaches the screen. The shadow JPEG encoder converts NV21
 * back to RGB itself, so the colour read may drift from the one sent through rounding, hence a
 * tolerance of 3 per channel. Other tests cover saving with and without a known location, mix
 * mode, a camera that cannot be opened, and the preview across pause and resume.
 */
package com.evlatec.ColorfulWorld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.util.Arrays;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CompassTest.ShadowNv21Image.class)
public class CompassTest extends AppTest {

    /** Stands in for the host's native JPEG encoder, which Robolectric leaves empty: NV21 crop to JPEG. */
    @Implements(YuvImage.class)
    public static class ShadowNv21Image {
        /**
         * The YuvImage being compressed, source of the NV21 bytes and the frame size.
         */
        @RealObject
        YuvImage real;

        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
            byte[] data = real.getYuvData();
            int w = real.getWidth(), h = real.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
            for (int y = rect.top; y < rect.bottom; y++) {
                for (int x = rect.left; x < rect.right; x++) {
                    // NV21 holds a full luma plane, then one interleaved pair per 2×2 block: for x
                    // = 5, y = 3 the pair sits at w·h + 1·w + 4.
                    int luma = data[y * w + x] & 0xff, uv = w * h + (y / 2) * w + (x & ~1);
                    // V comes before U in each pair, and both are centred on 128.
                    int v = (data[uv] & 0xff) - 128, u = (data[uv + 1] & 0xff) - 128;
                    // Uses the BT.601 full-range factors that frame applies in reverse.
                    bitmap.setPixel(x - rect.left, y - rect.top, Color.rgb(clamp(luma + 1.402 * v),
                            clamp(luma - 0.344 * u - 0.714 * v), clamp(luma + 1.772 * u)));
                }
            }
            // The result is whatever Bitmap.compress reports, with native graphics mode supplying
            // the encoder.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }

        private static int clamp(double value) {
            // Rounds, then limits to 0..255, since saturated colours overshoot: luma 250 with v
            // 100 gives 390 red, stored as 255.
            return (int) Math.max(0, Math.min(255, Math.round(value)));
        }
    }

    /** A camera that another app holds: Android's Camera.open throws. */
    @Implements(Camera.class)
    public static class ShadowBusyCamera {
        @Implementation
        protected static Camera open() {
            // Compass gets the same exception Android throws when another app holds the camera.
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /** A 640x480 NV21 preview frame of one colour. */
    private static byte[] frame(int r, int g, int b) {
        int w = 640, h = 480;
        // Luma takes w·h bytes and the half-resolution chroma half as many again: 460800 bytes for
        // 640×480.
        byte[] data = new byte[w * h * 3 / 2];
        Arrays.fill(data, 0, w * h, (byte) Math.round(0.299 * r + 0.587 * g + 0.114 * b));
        // Every chroma pair gets the same V, then U, because the frame is one colour.
        for (int i = w * h; i < data.length; i += 2) {
            data[i] = (byte) Math.round(0.5 * r - 0.419 * g - 0.081 * b + 128);
            data[i + 1] = (byte) Math.round(-0.169 * r - 0.331 * g + 0.5 * b + 128);
        }
        return data;
    }

    /** Delivers a frame, lets ProcessTask average it, then a second frame so that the screen shows the result. */
    private static void show(Compass compass, int r, int g, int b) throws Exception {
        // The camera is private to Compass, so it is read by reflection.
        Camera camera = ReflectionHelpers.getField(compass, "camera");
        for (int i = 0; i < 2; i++) {
            shadowOf(camera).invokePreviewCallback(frame(r, g, b));
            // Blocks until the background task has averaged the frame.
            compass.processTask.get();
            // Runs what the task posted to the UI thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each channel may differ from the sent value by up to 3 after the YUV round trip.
        assertEquals(r, Compass.red, 3);
        assertEquals(g, Compass.green, 3);
        assertEquals(b, Compass.blue, 3);
    }

    @Test
    public void cameraColourIsShownSavedWithLocationAndMixed() throws Exception {
        MyActivity main = startMain();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // A GPS location set before Compass starts is what Add later shows.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        click(main, R.id.btn_get);
        Compass compass = follow(main, Compass.class).get();

        show(compass, 200, 40, 90);
        // Later checks use the colour actually read, not the one sent.
        int r1 = Compass.red, g1 = Compass.green, b1 = Compass.blue;
        assertEquals("R:" + r1 + " G:" + g1 + " B:" + b1, text(compass, R.id.test));
        assertEquals(Color.rgb(r1, g1, b1), background(compass, R.id.ll_color));

        click(compass, R.id.btn_get);
        Add add = follow(compass, Add.class).get();
        assertEquals(r1 + "", text(add, R.id.InputRed));
        assertEquals(b1 + "", text(add, R.id.InputBlue));
        // Latitude and longitude are joined with a comma.
        assertEquals("39.9,116.4", text(add, R.id.et_location));

        // Mix mode swaps the button rows: ll_buttons shows and ll_buttons2 hides.
        click(compass, R.id.btn_mixMode);
        assertEquals(View.VISIBLE, compass.findViewById(R.id.ll_buttons).getVisibility());
        assertEquals(View.GONE, compass.findViewById(R.id.ll_buttons2).getVisibility());
        // The first btn_mix keeps the current colour; after a new frame the second btn_mix mixes
        // it with the stored one.
        click(compass, R.id.btn_mix);
        show(compass, 20, 180, 60);
        click(compass, R.id.btn_mix);
        // The mix is the integer mean per channel: reds of 200 and 20 give 110.
        int r = (r1 + Compass.red) / 2, g = (g1 + Compass.green) / 2, b = (b1 + Compass.blue) / 2;
        assertEquals("R:" + r + " G:" + g + " B:" + b, text(compass, R.id.mixTest));

        click(compass, R.id.btn_addMix);
        add = follow(compass, Add.class).get();
        assertEquals(Color.rgb(r, g, b), background(add, R.id.ll_ci));
        // Saving the mix clears the mix text and hides the mixed swatch.
        assertEquals("", text(compass, R.id.mixTest));
        assertEquals(View.INVISIBLE, compass.findViewById(R.id.ll_mixColor).getVisibility());

        click(compass, R.id.btn_history);
        follow(compass, ShowResults.class);
    }

    @Test
    public void previewIsReplacedAtEachResume() throws Exception {
        MyActivity main = startMain();
        click(main, R.id.btn_get);
        ActivityController<Compass> controller = follow(main, Compass.class);
        controller.pause().resume().pause().resume();
        // Two pause and resume cycles still leave one preview view, so each resume replaces the
        // previous one rather than adding another; the frames that follow still arrive.
        assertEquals(1, ((FrameLayout) controller.get().findViewById(R.id.camera_preview)).getChildCount());
        show(controller.get(), 60, 200, 30);
    }

    @Test
    @Config(shadows = ShadowBusyCamera.class)
    public void busyCameraClosesTheScreenWithAMessage() {
        MyActivity main = startMain();
        click(main, R.id.btn_get);
        ActivityController<Compass> controller = follow(main, Compass.class);
        assertEquals("无法打开相机", ShadowToast.getTextOfLatestToast());
        // Compass finishes on a busy camera, and the teardown below has to complete without one.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void withLocationOffTheColourIsSavedWithoutPlace() throws Exception {
        MyActivity main = startMain();
        // Switched off after startMain, so Compass opens with location disabled.
        MyActivity.isLocationEnable = false;
        click(main, R.id.btn_get);
        Compass compass = follow(main, Compass.class).get();
        show(compass, 90, 90, 240);
        click(compass, R.id.btn_get);
        // Add then shows the same placeholder location as for a colour from btn_add.
        assertEquals("无", text(follow(compass, Add.class).get(), R.id.et_location));
    }
}
