/*
 * Takes one camera preview frame and crops a 20-pixel square at its centre to JPEG. It then
 * decodes that square to a bitmap and averages the red, green and blue of a (2*colorScale+1)-sided
 * square around the bitmap's centre. The averages go to static fields of Compass, and the time of
 * each stage is logged. The preview format and size are read from the camera passed in, so it
 * should be the one that produced the frame.
 */
package com.evlatec.ColorfulWorld;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class ProcessTask extends AsyncTask {
	private byte[] mData;
	Camera mCamera;
	ProcessTask(byte[] data,Camera camera){
		mData=data;
		mCamera=camera;
	}

	private static final String TAG="CameraTag";
	ByteArrayOutputStream outputstream;
	Bitmap rawbitmap;
	/**
	 * Channel sums build up in these fields and are then divided in place, so they hold averages
	 * once the loop ends.
	 */
	int aveRed=0,aveGreen=0,aveBlue=0;
	int tempColor;
	@Override
	protected Object doInBackground(Object[] params) {
		Camera.Parameters parameters =mCamera.getParameters();
			int imageFormat = parameters.getPreviewFormat();
			int w = parameters.getPreviewSize().width;     
            int h = parameters.getPreviewSize().height;     
            long a1 = SystemClock.currentThreadTimeMillis();
            // For a 640x480 preview this rect spans x 310..330 and y 230..250.
            Rect rect = new Rect( w/2-10, h/2-10, w/2+10, h/2+10 );
            YuvImage yuvImg = new YuvImage(mData, imageFormat, w, h, null);
            long a2 = SystemClock.currentThreadTimeMillis();  
            try{
            	outputstream=new ByteArrayOutputStream();
                long a3 = SystemClock.currentThreadTimeMillis(); 
                // Only the rect is encoded, at quality 100, so the decoded bitmap is roughly 20x20
                // and the sampling loop indexes into that small image.
                yuvImg.compressToJpeg( rect, 100, outputstream);
                long a4 = SystemClock.currentThreadTimeMillis();
                rawbitmap=BitmapFactory.decodeByteArray(outputstream.toByteArray(), 0, outputstream.size()); 
                long a5 = SystemClock.currentThreadTimeMillis();
                // average the pixels in a square of radius colorScale around the center
                for(int i=(rawbitmap.getWidth() / 2) - MyActivity.colorScale;i<=(rawbitmap.getWidth() / 2) + MyActivity.colorScale;i++){
                    for(int j=(rawbitmap.getHeight() / 2) - MyActivity.colorScale;j<=(rawbitmap.getHeight() / 2) + MyActivity.colorScale;j++){
                        tempColor=rawbitmap.getPixel(i, j);
                        // Masking drops alpha before shifting, so 0xFF336699 adds 0x33 (51) to
                        // red.
                        aveRed+=(tempColor & 0x00FF0000 ) >> 16;
                        aveGreen+=(tempColor & 0x0000FF00 ) >> 8;
                        aveBlue+=(tempColor & 0x000000FF );
                    }
                }
                // Divides by the pixel count sampled, so colorScale 2 gives 25; integer division
                // truncates.
                aveRed/=(2*MyActivity.colorScale+1)*(2*MyActivity.colorScale+1);
    			aveGreen=aveGreen/((2*MyActivity.colorScale+1)*(2*MyActivity.colorScale+1));
    			aveBlue=aveBlue/((2*MyActivity.colorScale+1)*(2*MyActivity.colorScale+1));
                long a6 = SystemClock.currentThreadTimeMillis();
                // Results are handed over through static fields, since the task returns null.
                Compass.red=aveRed;
                Compass.green=aveGreen;
                Compass.blue=aveBlue;
                Log.e("CreateYUVtime:", ""+(a2-a1));
                Log.e("CreateStreamTime:", ""+(a3-a2));
                Log.e("CompressTime:", ""+(a4-a3));
                Log.e("DecodeTime:", ""+(a5-a4));
                Log.e("AveTime:", ""+(a6-a5));
                }
            catch(Exception e){
            }
		return null;
	}

}
