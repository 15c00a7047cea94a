/*
 * Settings screen that loads the shared MyActivity statics (background, colour-block size, pick
 * location, mix mode) into widgets, then writes the user's choices back to those statics and saves
 * them in the "config" preferences file. onCreate fills the controls, the seek bar listener only
 * updates the label, and Confirm alone changes state, in the order statics first, then
 * preferences, then finish. Cancel closes the screen without touching any state.
 */
package com.evlatec.ColorfulWorld;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.beacon.event.UserAction;

public class Config extends Activity 
{
	/**
	 * View references bound once in onCreate; Confirm reads them, so it relies on onCreate having
	 * run.
	 */
	SeekBar seekBar;
	TextView tv_scale;
	RadioGroup rg_background,rg_location,rg_mix;
	RadioButton background_open,background_close,location_open,location_close,mix_open,mix_close;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除顶部标题栏
		setContentView(R.layout.config);
		// Sets up the analytics client that the UserAction.onUserAction calls in Confirm report
		// through.
		UserAction.initUserAction(this);
		
		seekBar=(SeekBar) findViewById(R.id.seekBar);
		tv_scale=(TextView) findViewById(R.id.tv_scale);
		rg_background=(RadioGroup) findViewById(R.id.rg_background);
		background_open=(RadioButton)findViewById(R.id.background_open);
		background_close=(RadioButton)findViewById(R.id.background_close);
		rg_location=(RadioGroup) findViewById(R.id.rg_location);
		location_close=(RadioButton)findViewById(R.id.location_close);
		location_open=(RadioButton)findViewById(R.id.location_open);
		rg_mix=(RadioGroup)findViewById(R.id.rg_mix_config);
		mix_close=(RadioButton) findViewById(R.id.mix_close);
		mix_open=(RadioButton) findViewById(R.id.mix_open);
		
		TextView title_text=(TextView) findViewById(R.id.title_text);
		title_text.setTypeface(MyActivity.typeFaceJimo);
		title_text.setText("应用设置");
		
		// Both buttons are set explicitly so exactly one of the pair starts checked, matching the
		// current static value.
		if(MyActivity.background)
		{
			background_open.setChecked(true);
			background_close.setChecked(false);
		}
		else
		{
			background_open.setChecked(false);
			background_close.setChecked(true);
		}
		
		//设置进度条
		tv_scale.setText(MyActivity.colorScale+"");
		// Progress starts at the stored size; e.g. colorScale 20 shows "20" and puts the thumb at
		// 20.
		seekBar.setProgress(MyActivity.colorScale);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
		{
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) 
			{
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) 
			{
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Only the label follows the thumb; MyActivity.colorScale changes only when
				// Confirm reads getProgress().
				tv_scale.setText(progress+"");
			}
		});
		
		//取色定位设置
		if(MyActivity.isLocationEnable)
		{
			location_open.setChecked(true);
			location_close.setChecked(false);
		}
		else
		{
			location_open.setChecked(false);
			location_close.setChecked(true);
		}
		
		//混合取色模式设置
		if(MyActivity.isMixShow)
		{
			mix_open.setChecked(true);
			mix_close.setChecked(false);
		}
		else
		{
			mix_open.setChecked(false);
			mix_close.setChecked(true);
		}
	}
	
	//保存色块尺寸大小
	public static void SaveColorScale(Context cx,String str,int colorScaleTemp) 
	{
		// Each Save* method opens the private "config" file and commit()s one key synchronously;
		// the str argument does not choose the key, which is fixed per method.
		SharedPreferences sp =cx.getSharedPreferences("config",MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putInt("ColorScale", colorScaleTemp);
		editor.commit();
	}
	
	//保存背景可见度
	public static void SaveBackground(Context cx,String str,boolean background) 
	{
		SharedPreferences sp =cx.getSharedPreferences("config",MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putBoolean("Background", background);
		editor.commit();
	}
	
	//保存取色定位
	public static void SaveLocation(Context cx,String str,boolean isLocationEnable) 
	{
		SharedPreferences sp =cx.getSharedPreferences("config",MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putBoolean("Location", isLocationEnable);
		editor.commit();
	}
	
	//保存混合取色模式
	public static void SaveMix(Context cx,String str,boolean isMixShow) 
	{
		SharedPreferences sp =cx.getSharedPreferences("config",MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putBoolean("Mix", isMixShow);
		editor.commit();
	}
	
	/**
	 * Click handler that applies and saves the settings.
	 */
	public void Confirm(View v)
	{
		// The statics are assigned before anything is saved, because the Save calls read their
		// values back from MyActivity rather than from the widgets.
		try 
		{
			//保存应用设置
			MyActivity.colorScale=seekBar.getProgress();
			
			// If no button in a group is checked, getCheckedRadioButtonId returns -1, the default
			// branch runs, and that setting keeps its previous value.
			switch (rg_background.getCheckedRadioButtonId()) 
			{
			case R.id.background_open:
				UserAction.onUserAction("BackgroundOpen", true, -1, -1, null, false, false);
				MyActivity.background=true;
				break;
			case R.id.background_close:
				UserAction.onUserAction("BackgroundClose", true, -1, -1, null, false, false);
				MyActivity.background=false;
				break;
			default:
				break;
			}
			
			switch(rg_location.getCheckedRadioButtonId())
			{
			case R.id.location_open:
				UserAction.onUserAction("LocationOpen", true, -1, -1, null, false, false);
				MyActivity.isLocationEnable=true;
				break;
			case R.id.location_close:
				UserAction.onUserAction("LocationClose", true, -1, -1, null, false, false);
				MyActivity.isLocationEnable=false;
				break;
			default:
				break;
			}
			
			switch (rg_mix.getCheckedRadioButtonId()) 
			{
			case R.id.mix_open:
				UserAction.onUserAction("MixOpen", true, -1, -1, null, false, false);
				MyActivity.isMixShow=true;
				break;
			case R.id.mix_close:
				UserAction.onUserAction("MixClose", true, -1, -1, null, false, false);
				MyActivity.isMixShow=false;
				break;
			default:
				break;
			}
			
			//持久化如此配置
			SaveColorScale(this, "ColorScale", MyActivity.colorScale);
			SaveBackground(this, "Background", MyActivity.background);
			SaveLocation(this, "Location", MyActivity.isLocationEnable);
			SaveMix(this, "Mix", MyActivity.isMixShow);
			
			// Success is shown and the screen closes only after all four values have been
			// committed.
			Toast.makeText(this, "设置成功！", Toast.LENGTH_SHORT).show();
			finish();
		} 
		catch (Exception e) 
		{
			// On any exception the screen stays open, and statics assigned before the failure keep
			// their new values.
			e.printStackTrace();
			Toast.makeText(this, "设置失败！", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Leaves statics and preferences as they were, discarding widget changes.
	 */
	public void Cancel(View v)
	{
		finish();
	}

}
