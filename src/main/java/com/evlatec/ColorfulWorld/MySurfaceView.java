/*
 * Shows a live camera preview. The constructor registers the view as its holder's callback, and
 * when the surface is created the camera passed in is bound to it and the preview starts. The view
 * never opens or releases the camera itself.
 */
package com.evlatec.ColorfulWorld;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

//相机预览视图
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    Camera camera;

    public MySurfaceView(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
