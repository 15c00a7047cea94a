/*
 * Shows the app's home screen: a four-color title over a background whose red, green and blue
 * channels each climb to 255 and fall back to 0, each on its own thread, and are repainted through
 * a main-thread Handler. onCreate reads the "config" preferences into static fields, along with
 * screen size, font and a storage path. It then picks a random start color and starts the three
 * threads only when the background setting is on. onPause and onResume pause and resume the
 * stepping through GoOn, and onDestroy sets Alive to end the channel loops. Both onCreate and
 * onResume scan the clipboard for marked share text, parse a color and name from it, clear it and
 * open AddShare. The button handlers log a user action and then open another screen, pass the
 * current channel values on, or show the share sheet.
 */
package com.evlatec.ColorfulWorld;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mapapi.SDKInitializer;
import com.tencent.beacon.event.UserAction;

import java.io.File;

public class MyActivity extends InstrumentedActivity {
    TextView tv_title;
    LinearLayout ll_main;
    /**
     * Static, so these values are held per process rather than per screen instance and are
     * overwritten each time onCreate runs.
     */
    static int screenHeight;
    static int screenWidth;
    static String FileName;
    static Typeface typeFaceJimo;
    /**
     * Defaults here match the defaults passed to the preference reads in onCreate, so a missing
     * key gives the same value either way.
     */
    static int colorScale=1;
    static boolean background=true;
    static boolean isLocationEnable=true;
    static boolean isMixShow=true;
    SharedPreferences sharedPreferences;
    Thread thread1;
    Thread thread2;
    Thread thread3;
    ClipboardManager clipboardManager;
    /**
     * Current background channels, each kept in 0..255 by the worker loops; each thread writes one
     * of them while the Handler reads all three on the main thread.
     */
    int Ri = 0;
    int Gi = 0;
    int Bi = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so the view update below runs where views may be touched. msg.obj is not read: each
     * message just triggers a repaint from the three current fields.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ll_main.setBackgroundColor(Color.rgb(Ri, Gi, Bi));
        }
    };
    /**
     * Cleared in onPause and set in onResume when the background setting is on; while false, the
     * workers make no steps and send no messages.
     */
    volatile boolean GoOn = true;
    volatile boolean Alive = true;//界面销毁后结束变色线程
    /**
     * Holds the first item of the last plain-text clip read by onCreate or onResume.
     */
    ClipData.Item item = null ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        JPushInterface.init(this);		// 初始化 JPush
        SDKInitializer.initialize(getApplicationContext());
        UserAction.initUserAction(this);

        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        tv_title=(TextView)findViewById(R.id.title_text);
        typeFaceJimo=Typeface.createFromAsset(getAssets(), "fonts/Jimo.ttf");
        tv_title.setTypeface(typeFaceJimo);

        SpannableString ss = new SpannableString("多彩世界");
        // Each span covers one character of the four-character title, indices 0 to 4, so every
        // character gets its own color.
        ss.setSpan(new ForegroundColorSpan(Color.rgb(0xdd,0x5b,0x1d)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//single color
        ss.setSpan(new ForegroundColorSpan(Color.rgb(0xf0,0xb7,0x46)), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//single color
        ss.setSpan(new ForegroundColorSpan(Color.rgb(105,164,38)), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//single color
        ss.setSpan(new ForegroundColorSpan(Color.rgb(157,210,180)), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//single color
        tv_title.setText(ss);

        sharedPreferences=getSharedPreferences("config", MODE_PRIVATE);
        background=sharedPreferences.getBoolean("Background",true);
        colorScale=sharedPreferences.getInt("ColorScale",1);
        isLocationEnable=sharedPreferences.getBoolean("Location",true);
        isMixShow=sharedPreferences.getBoolean("Mix",true);
        // Display sizes in pixels, taken once here and kept in the static fields.
        screenHeight=getWindowManager().getDefaultDisplay().getHeight();
        screenWidth=getWindowManager().getDefaultDisplay().getWidth();

        // A folder on external storage is created if absent; mkdir's result is not checked, and
        // Colors.db is only a path string at this point, not opened here.
        String path=Environment.getExternalStorageDirectory()+"/evlatec/";
        File file=new File(path);
        if(!file.exists()){
            file.mkdir();
        }

        FileName=path+"Colors.db";

        // nextInt(256) yields 0..255, the same range the workers bounce each channel within, so
        // any start value is valid for them.
        java.util.Random random = new java.util.Random();
        Ri=random.nextInt(256);
        Gi=random.nextInt(256);
        Bi=random.nextInt(256);
        Log.e("RandomR", "" + Ri);
        Log.e("RandomG", "" + Gi);
        Log.e("RandomB", "" + Bi);
        ll_main.setBackgroundColor(Color.rgb(Ri, Gi, Bi));
        // With the background setting off, no worker is created and the background keeps the
        // random color set just above.
        if(background)
        {
        // Moves red by 1 every 70 ms, up to 255 and then down to 0, sending a repaint after each
        // step. One full rise and fall from 0 is 510 steps, about 36 seconds.
        thread1 = new Thread(){
            @Override
            public void run() {
                super.run();
                while(GoOn) {
                    // Alive ends these inner loops once the activity is destroyed, and the
                    // if(GoOn) check holds the channel without stepping while the screen is
                    // paused.
                    while (Ri < 255 && Alive) {
                        if(GoOn){
                            Ri++;
                            Log.e("Ri", "" + Ri);
                            Message message = new Message();
                            message.obj = Ri;
                            handler.sendMessage(message);
                            try {
                                Thread.sleep(70);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    while (Ri > 0 && Alive) {
                        if(GoOn){
                            Ri--;
                            Log.e("Ri", "" + Ri);
                            Message message = new Message();
                            message.obj = Ri;
                            handler.sendMessage(message);
                            try {
                                Thread.sleep(70);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The pause after each full up-and-down pass also keeps the outer loop from
                    // spinning without a sleep once Alive is false.
                    try {
                        Thread.sleep(70);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Same stepping as the red worker, applied to green, after an initial 70 ms delay so its
        // first step lands apart from red's.
        thread2 = new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(70);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                while (GoOn) {
                    while (Gi < 255 && Alive) {
                        if(GoOn){
                            Gi++;
                            Log.e("Gi",""+Gi);
                            Message message = new Message();
                            message.obj = Gi;
                            handler.sendMessage(message);
                            try {
                                Thread.sleep(70);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    while (Gi > 0 && Alive) {
                        if(GoOn){
                            Gi--;
                            Log.e("Gi", "" + Gi);
                            Message message = new Message();
                            message.obj = Gi;
                            handler.sendMessage(message);
                            try {
                                Thread.sleep(70);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    try {
                        Thread.sleep(70);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Same stepping again, applied to blue, delayed 120 ms at the start.
        thread3 = new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(120);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                while (GoOn) {
                    while (Bi < 255 && Alive) {
                        if(GoOn){
                            Bi++;
                            Log.e("Bi", "" + Bi);
                            Message message = new Message();
                            message.obj = Bi;
                            handler.sendMessage(message);
                            try {
                                Thread.sleep(70);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    while (Bi > 0 && Alive) {
                        if(GoOn){
                            Bi--;
                            Log.e("Bi", "" + Bi);
                            Message message = new Message();
                            message.obj = Bi;
                            handler.sendMessage(message);
                            try {
                                Thread.sleep(70);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    try {
                        Thread.sleep(70);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        thread1.start();
        thread2.start();
        thread3.start();
        }

        // Clipboard import: only the first item of a plain-text clip is read, and only if it
        // contains the share marker.
        clipboardManager = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        if (clipboardManager.hasPrimaryClip()) {
            try {
                if(clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)){
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    item = primaryClip.getItemAt(0);
                    if (item.getText().toString().contains("【多彩世界颜色分享】")) {
                        String tempPassword = item.getText().toString();
                        // The number between the first and last '#' is a packed RGB integer. For
                        // example, text ending in "Sky#3381759#" gives 3381759 = 0x3399FF, so Red
                        // 51, Green 153, Blue 255. If there is only one '#', the begin index
                        // passes the end index and substring throws, which the catch below
                        // absorbs.
                        int color=Integer.parseInt(tempPassword.substring(tempPassword.indexOf("#")+1,tempPassword.lastIndexOf("#")));
                        int Red=(0xff0000&color)>>16;
                        int Green=(0xff00&color)>>8;
                        int Blue=(0xff&color);
                        // The name is the text from just after the first '】' up to the first '#',
                        // "Sky" in the example above.
                        String Name=tempPassword.substring(tempPassword.indexOf("】")+1,tempPassword.indexOf("#"));
                        Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
                        // Emptying the clipboard stops the same share being imported again; since
                        // onResume runs right after onCreate, the repeated check there then finds
                        // no marker.
                        clipboardManager.setText("");
                        Intent intent = new Intent(this,AddShare.class);
                        intent.putExtra("Red",Red);
                        intent.putExtra("Green",Green);
                        intent.putExtra("Blue",Blue);
                        intent.putExtra("Name",Name);
                        startActivity(intent);}
                }

            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);	// JPush 统计
        // Only toggles GoOn when the workers exist, and it does not stop them: they idle until
        // onResume sets it back.
        if(background){
            GoOn=false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);		// JPush 统计
        if(background){
            GoOn=true;
        }
        // Repeats the clipboard import from onCreate, so text copied while the app was in the
        // background is picked up on return.
        if (clipboardManager.hasPrimaryClip()) {
            try {
                if(clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)){
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    item = primaryClip.getItemAt(0);
                    if (item.getText().toString().contains("【多彩世界颜色分享】")) {
                        String tempPassword = item.getText().toString();
                        int color=Integer.parseInt(tempPassword.substring(tempPassword.indexOf("#")+1,tempPassword.lastIndexOf("#")));
                        int Red=(0xff0000&color)>>16;
                        int Green=(0xff00&color)>>8;
                        int Blue=(0xff&color);
                        String Name=tempPassword.substring(tempPassword.indexOf("】")+1,tempPassword.indexOf("#"));
                        Toast.makeText(this,"成功",Toast.LENGTH_SHORT).show();
                        clipboardManager.setText("");
                        Intent intent=new Intent(this,AddShare.class);
                        intent.putExtra("Red",Red);
                        intent.putExtra("Green",Green);
                        intent.putExtra("Blue",Blue);
                        intent.putExtra("Name",Name);
                        startActivity(intent);
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy; the workers see it at their next inner-loop check.
        Alive=false;
    }

    public void Get(View v){
        UserAction.onUserAction("Get", true, -1, -1, null, false, false);
        Intent intent=new Intent(this,Compass.class);
        startActivity(intent);
    }

    /**
     * Passes a snapshot of the animated background as it is at the moment of the tap; the workers
     * keep changing the fields afterwards.
     */
    public void CurrentColor(View v){
        UserAction.onUserAction("CurrentColor", true, -1, -1, null, false, false);
        Intent intent=new Intent(this,Add.class);
        intent.putExtra("Red",Ri);
        intent.putExtra("Green", Gi);
        intent.putExtra("Blue", Bi);
        startActivity(intent);
    }

    public void ColorHistory(View v){
        UserAction.onUserAction("ColorHistory", true, -1, -1, null, false, false);
        Intent intent=new Intent(this,ShowResults.class);
        startActivity(intent);
    }

    public void RandomColor(View v){
        UserAction.onUserAction("RandomColor", true, -1, -1, null, false, false);
        Intent intent=new Intent(this,Random.class);
        startActivity(intent);
    }

    public void ColorTools(View v){
        UserAction.onUserAction("ColorTools", true, -1, -1, null, false, false);
        Intent intent=new Intent(this,MixTool.class);
        startActivity(intent);
    }

    public void Config(View v){
        UserAction.onUserAction("Config", true, -1, -1, null, false, false);
        Intent intent=new Intent(this,Config.class);
        startActivity(intent);
    }

    public void Help(View v){
        UserAction.onUserAction("Help", true, -1, -1, null, false, false);
        Intent intent=new Intent(this,Help.class);
        startActivity(intent);
    }

    public void Share(View v){
        UserAction.onUserAction("Share", true, -1, -1, null, false, false);
        // The sharing library is set up on each tap, before the share sheet is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("★多彩世界★");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://share.example/colorful");
        // text是分享文本
        oks.setText("和我一起收藏美好，探索多彩世界吧！下载地址:http://share.example/colorful");
        // url是分享链接
        oks.setUrl("http://share.example/colorful");
        // imageUrl是图片的网络路径
        oks.setImageUrl("http://images.example/colorful.png");
        // comment是我对这条分享的评论
        oks.setComment("和我一起探索多彩世界吧！下载地址:http://share.example/colorful");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://share.example/colorful");

        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Opens the same Add screen as CurrentColor, but with no color extras.
     */
    public void Add(View v){
        Intent intent=new Intent(this,Add.class);
        startActivity(intent);
    }

    /**
     * Looks up the version name through the application context rather than the argument, and
     * returns "Unknown" if the package lookup fails.
     */
    public String getVersionName(Context context) {
        String versionName;

        try {
            // ---get the package info---
            PackageManager pm = getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getApplicationContext().getPackageName(), 0);
            versionName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "Unknown";
        }
        return versionName;
    }
}
