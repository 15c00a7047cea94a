/*
 * Shows a live camera preview and samples the color at the center of the frame, keeping its RGB
 * values in static fields that drive the on-screen readout. Each preview frame starts a
 * ProcessTask unless one is still running, then repaints the text and panels from the stored red,
 * green and blue. A mix mode averages the colors captured with Mix, and Get or AddMix hands either
 * the single or the averaged color to Add along with an address string. When location is enabled,
 * each Baidu location fix triggers a reverse geocode whose result replaces the default address.
 * The camera and wake lock are taken in onResume and given back in onPause.
 */
package com.evlatec.ColorfulWorld;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.tencent.beacon.event.UserAction;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Compass extends Activity implements OnGetGeoCoderResultListener {

	private Camera camera = null;
	private MySurfaceView mySurfaceView = null;
	FrameLayout preview;//相机视图容器
	Bitmap bmp;
	YuvImage image;
	ProcessTask processTask;
	LinearLayout ll_color,ll_mixColor,ll_buttons,ll_buttons2,ll_bottom;
	ImageView iv_circle;
	TextView mixTest;
	ImageView btn_mixMode;
	/**
	 * Screen-bright lock, acquired in each onResume and released in each onPause, so acquire and
	 * release stay paired across the lifecycle.
	 */
	private PowerManager.WakeLock wakeLock;//wakelock变量
	private LocationClient locationClient;//定位SDK核心类
    GeoCoder mSearch;//地理编码

    double Lon;//经度
    double Lat;//纬度
    
    /**
     * Each is the matching sum divided by the number of colors in tempColors.
     */
    int mixRed=0,mixGreen=0,mixBlue=0;//混合颜色的RGB值
    /**
     * Running totals behind the averages; cleared together with tempColors and count in AddMix and
     * when leaving mix mode.
     */
    int sumMixRed=0,sumMixGreen=0,sumMixBlue=0;//混合颜色RGB累加值
	boolean isInMixMode=false;
	List<SavedColor> tempColors=new ArrayList<SavedColor>();
	/**
	 * Equals tempColors.size() before each add, so Mix uses it to read back the entry it has just
	 * appended.
	 */
	int count=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除顶部标题栏
		setContentView(R.layout.compass);
		UserAction.initUserAction(this);
		test = (TextView) findViewById(R.id.test);
		mixTest=(TextView) findViewById(R.id.mixTest);
		ll_color=(LinearLayout) findViewById(R.id.ll_color);
		ll_mixColor=(LinearLayout) findViewById(R.id.ll_mixColor);
		iv_circle=(ImageView) findViewById(R.id.iv_circle);
		ll_buttons=(LinearLayout) findViewById(R.id.ll_buttons);
		ll_buttons2=(LinearLayout) findViewById(R.id.ll_buttons2);
		btn_mixMode=(ImageView) findViewById(R.id.btn_mixMode);
		ll_bottom=(LinearLayout) findViewById(R.id.ll_bottom);
		ll_buttons.setVisibility(View.GONE);//进入app时不显示混合取色模式的按钮部分

		// 实例化反地理编码
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		
		// locationClient is built only here, so each later use of it is guarded by the same flag
		// or by a null check.
		if(MyActivity.isLocationEnable)//如果开启
		{
			// 启动定位功能
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);// 打开gps
			option.setCoorType("bd09ll"); // 设置坐标类型
			locationClient = new LocationClient(getApplicationContext());
			//注册监听函数
			locationClient.registerLocationListener(bdLocationListener);
			locationClient.setLocOption(option);
			//启动定位插件
			locationClient.start();
		}

		//设置圆形取色范围
		ViewGroup.LayoutParams params = iv_circle.getLayoutParams();
		// The circle is colorScale times ten pixels on each side, e.g. a scale of 5 gives a 50 by
		// 50 marker.
		params.width=MyActivity.colorScale*10;
		params.height=MyActivity.colorScale*10;
		iv_circle.setLayoutParams(params);
		
		//创建一个不休眠的WakeLock
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "");

		//获取相机的显示预览容器
		preview = (FrameLayout) findViewById(R.id.camera_preview);

	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		if (camera == null) //相机未能打开，只需释放WakeLock
		{
			wakeLock.release();
			return;
		}
		//停止预览、释放相机、隐藏预览视图
		camera.setPreviewCallback(null);
		mySurfaceView.setVisibility(View.INVISIBLE);
		preview.removeView(mySurfaceView);//移除预览视图，恢复时重新添加
		camera.stopPreview();
		camera.release();
		// Nulling the field tells onResume to open a fresh camera.
		camera = null;
		wakeLock.release();
		
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		wakeLock.acquire();//运行时不休眠
		
		if (camera == null) //如果相机不存在
		{
			// getCameraInstance returns null instead of throwing, so the next check covers every
			// open failure.
			camera = getCameraInstance();//创建实例
		}
		if (camera == null) //相机被占用、不存在或无权限
		{
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			// The wake lock acquired above is released when onPause runs its camera == null
			// branch.
			finish();
			return;
		}

		// A new preview view is built on each resume because onPause removed the previous one from
		// the container.
		mySurfaceView = new MySurfaceView(getApplicationContext(), camera);
		preview.addView(mySurfaceView);//向视图容器中添加摄像头视图
		mySurfaceView.setVisibility(View.VISIBLE);
		camera.startPreview();//开始显示
		// The callback is set after startPreview and cleared in onPause before release.
		camera.setPreviewCallback(myPreviewCallback);//设置相机的预览回调函数
		
		//设置触摸屏幕时相机进行自动对焦
		preview.setOnTouchListener(new View.OnTouchListener() 
		{			
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				// Returning false leaves the touch unconsumed; the focus outcome goes to
				// myAutoFocusCallback.
				camera.autoFocus(myAutoFocusCallback);
				return false;
			}
		});
		
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		//停止定位、销毁地理编码
		if (locationClient != null)
		{
			locationClient.stop();
		}
		mSearch.destroy();
	}

	/**
	 * Empty body, so autofocus success or failure changes nothing.
	 */
	private Camera.AutoFocusCallback myAutoFocusCallback = new Camera.AutoFocusCallback() 
	{

		@Override
		public void onAutoFocus(boolean success, Camera camera) 
		{
		}
	};

	private Camera.PreviewCallback myPreviewCallback = new Camera.PreviewCallback() 
	{
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) 
		{
			// Only one task runs at a time: a RUNNING task makes this frame be dropped, a PENDING
			// one is cancelled and replaced, and a FINISHED one falls through to a new task.
			if (processTask != null) 
			{
				switch (processTask.getStatus()) 
				{
				case RUNNING:
					return;
				case PENDING:
					processTask.cancel(false);
					break;
				}
			}
			// Measures only the thread CPU time spent creating and starting the task, not the
			// task's own work.
			long t1 = SystemClock.currentThreadTimeMillis();
			processTask = new ProcessTask(data,camera);//取色任务
			processTask.execute((Void) null);
			long t2 = SystemClock.currentThreadTimeMillis();
			Log.e("ThreadTime:", t2-t1+"" );
			
			//设置显示文本的RGB及前景色背景色
			test.setTextColor(Color.rgb(255-red, 255-green, 255-blue));
			// These are the values currently held in the static fields, not ones computed from
			// this frame's data here; the text uses the inverse color, e.g. red 51 gives text red
			// 204.
			test.setText("R:"+red+" G:"+green+" B:"+blue);
			ll_color.setBackgroundColor(Color.rgb(red,green,blue));
			ll_bottom.setBackgroundColor(Color.rgb(red,green,blue));
		}
	};

	
	static List<SavedColor> savedColors = new ArrayList<SavedColor>();	
	TextView test;
	/**
	 * Static, so the values are shared and outlive this instance; color holds the full ARGB int of
	 * the last sampled pixel.
	 */
	static int red=0,green=0,blue=0,color;
	
	public void decodeToBitMap(byte[] data,Camera mCamera) 
	{

		Camera.Size size=mCamera.getParameters().getPreviewSize();
		try
		{
			//YuvImage类中则有转换类，可将摄像头接口回调数据添加至YuvImage类，
			image = new YuvImage(data,  ImageFormat.NV21,  size.width, size.height, null);  
	        if (image!=null) 
	        {
	            ByteArrayOutputStream stream = new ByteArrayOutputStream();
	            // Compresses the whole frame at quality 100; the JPEG round trip yields a Bitmap
	            // whose pixels can be read with getPixel.
	            image.compressToJpeg( new Rect(0, 0,  size.width, size.height), 100, stream);
	            bmp= BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
		        // Samples the center pixel, e.g. (320, 240) for a 640x480 preview.
		        color=bmp.getPixel((size.width)/2, (size.height)/2);
		        // The masks drop alpha; for color 0xFF336699 this gives red 51, green 102 and blue
		        // 153.
		        red=(color & 0xff0000)>>16;
				green=(color & 0x00ff00)>>8;
				blue=color & 0x0000ff;
				test.setTextColor(Color.rgb(255-red, 255-green, 255-blue));
				test.setText("R:"+red+" G:"+green+" B:"+blue);
				ll_color.setBackgroundColor(color);
		        stream.close(); 
	        }	
		}
		catch(Exception ex)
		{
			// Failures inside the conversion are only logged, and the frame is skipped.
			Log.e("Sys","Error:"+ex.getMessage());
		}
	}
	
	/**
	 * Camera.open() opens the first back-facing camera; any exception, such as the camera being in
	 * use, is swallowed and null is returned.
	 */
	private Camera getCameraInstance() 
	{
		Camera c = null;
		try {
			c = Camera.open();
		} catch (Exception e) {
		}
		return c;
	}

	/**
	 * Sends the current single color and resultLocation, which stays "无" until a reverse geocode
	 * succeeds; stopping location first means later fixes no longer update the address.
	 */
	public void Get(View v)
	{
		UserAction.onUserAction("GetColor", true, -1, -1, null, false, false);
		if(MyActivity.isLocationEnable)
		{
			locationClient.stop();
		}
		Intent intent=new Intent(this,Add.class);
		intent.putExtra("Red", red);
		intent.putExtra("Green", green);
		intent.putExtra("Blue", blue);
		intent.putExtra("Location", resultLocation);
		startActivity(intent);
		
	}
	
	/**
	 * Works like Get but sends the averaged mix color, then resets all mix state so the next mix
	 * starts empty.
	 */
	public void AddMix(View v)
	{
		UserAction.onUserAction("AddMix", true, -1, -1, null, false, false);
		if(MyActivity.isLocationEnable)
		{
			locationClient.stop();
		}
		Intent intent=new Intent(this,Add.class);
		intent.putExtra("Red", mixRed);
		intent.putExtra("Green", mixGreen);
		intent.putExtra("Blue", mixBlue);
		intent.putExtra("Location", resultLocation);
		startActivity(intent);
		
		//点击添加混合颜色按钮后，清除原记录
		mixRed=0;mixGreen=0;mixBlue=0;sumMixRed=0;sumMixGreen=0;sumMixBlue=0;
		tempColors.clear();count=0;
		ll_mixColor.setVisibility(View.INVISIBLE);
		ll_mixColor.setBackgroundColor(Color.TRANSPARENT);
		mixTest.setText("");
		ll_mixColor.setAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_out));
		
	}
	
	public void History(View v)
	{
		UserAction.onUserAction("History", true, -1, -1, null, false, false);
		Intent intent=new Intent(this,ShowResults.class);
		startActivity(intent);
		
	}
	
	/**
	 * Toggles mix mode; leaving it clears the same state AddMix clears and swaps the button rows
	 * back.
	 */
	public void MixMode(View v)
	{
		if(isInMixMode)//如果在混合取色模式
		{
			Toast.makeText(this, "退出混合取色模式", Toast.LENGTH_SHORT).show();
			isInMixMode=false;//关闭混合取色模式
			//点击退出混色模式清空原混色记录
			mixRed=0;mixGreen=0;mixBlue=0;sumMixRed=0;sumMixGreen=0;sumMixBlue=0;
			tempColors.clear();count=0;
			ll_mixColor.setVisibility(View.INVISIBLE);
			ll_mixColor.setBackgroundColor(Color.TRANSPARENT);
			mixTest.setText("");
			ll_mixColor.setAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_out));
			btn_mixMode.setImageResource(R.drawable.mix2);
			
			ll_buttons2.setAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
			ll_buttons.setAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_out));
			ll_buttons.setVisibility(View.GONE);
			ll_buttons2.setVisibility(View.VISIBLE);
			
		}
		else //如果未在混合取色模式
		{
			UserAction.onUserAction("MixMode", true, -1, -1, null, false, false);
			Toast.makeText(this, "进入混合取色模式", Toast.LENGTH_SHORT).show();
			isInMixMode=true;//开启混合取色模式
			ll_mixColor.setVisibility(View.VISIBLE);
			ll_mixColor.setAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
			btn_mixMode.setImageResource(R.drawable.mix_on);
			
			ll_buttons2.setAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_out));
			ll_buttons.setVisibility(View.VISIBLE);
			ll_buttons.setAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
			ll_buttons2.setVisibility(View.GONE);
		}
		
	}
	
	public void Mix(View v)
	{
		UserAction.onUserAction("Mix", true, -1, -1, null, false, false);
		// The panel becomes visible again on the first add after a reset.
		if(ll_mixColor.getVisibility()==View.INVISIBLE)//如果底部布局不可见
		{
			ll_mixColor.setVisibility(View.VISIBLE);
			ll_mixColor.setAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
		}
		
		//将当前颜色添加到临时Color列表
		tempColors.add(new SavedColor(red, green, blue));
		
		//计算混合颜色的RGB值
		sumMixRed+=tempColors.get(count).getRed();
		sumMixGreen+=tempColors.get(count).getGreen();
		sumMixBlue+=tempColors.get(count).getBlue();		
		// Integer division truncates: after adding (200,100,0) and (100,50,255) the sums are 300,
		// 150 and 255, and the mix is 150, 75 and 127.
		mixRed=sumMixRed/(tempColors.size());
		mixGreen=sumMixGreen/(tempColors.size());
		mixBlue=sumMixBlue/(tempColors.size());
		
		count++;
		
		mixTest.setTextColor(Color.rgb(255-mixRed, 255-mixGreen, 255-mixBlue));
		mixTest.setText("R:"+mixRed+" G:"+mixGreen+" B:"+mixBlue);
		ll_mixColor.setBackgroundColor(Color.rgb(mixRed,mixGreen,mixBlue));
		
	}
	
	private BDLocationListener bdLocationListener = new bdLocationListener();
	String resultLocation="无";
	/**
	 * 实现定位回调监听
	 */
	public class bdLocationListener implements BDLocationListener 
	{
		
		/**
		 * Can run on every fix; each one overwrites the coordinates and starts a reverse geocode
		 * whose answer arrives in onGetReverseGeoCodeResult.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) 
		{
			//获取定位结果
			Lat = location.getLatitude();
			Lon = location.getLongitude();

	        // If the search cannot be started, the error is printed and the previous address
	        // stays.
	        try {
	        	//使用百度经纬度坐标系0
	        	LatLng ptCenter = new LatLng(Lat, Lon);
	            // 反 Geo 搜索 通过百度经纬度坐标系0
	            mSearch.reverseGeoCode(new ReverseGeoCodeOption()
	                    .location(ptCenter));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
	}

	/**
	 * 地理编码监听
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) 
	{
		// Only successful results replace resultLocation; null or failed results keep the last
		// address.
		if (result != null&& result.error == SearchResult.ERRORNO.NO_ERROR) 
		{
			resultLocation = result.getAddress();
		}
	}

	/**
	 * 地理编码监听
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) 
	{
		
	}

}
