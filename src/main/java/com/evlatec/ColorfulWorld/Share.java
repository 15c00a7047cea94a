/*
 * Builds a share phrase from the Name and Color extras and copies it to the clipboard. It then
 * opens the OnekeyShare panel with the same text and finishes the activity right away.
 */
package com.evlatec.ColorfulWorld;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.tencent.beacon.event.UserAction;

//分享颜色：生成分享口令放入剪贴板，对方复制后打开应用即可由MyActivity导入
public class Share extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserAction.initUserAction(this);

        Intent data = getIntent();
        // The format is the marker, the name, '#', the color int and '#', e.g. Name "Sky" with
        // Color -16776961 gives "【多彩世界颜色分享】Sky#-16776961#". A missing Color extra gives 0.
        String text = "【多彩世界颜色分享】" + data.getStringExtra("Name") + "#" + data.getIntExtra("Color", 0) + "#";
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setText(text);
        Toast.makeText(this, "分享口令已复制", Toast.LENGTH_SHORT).show();

        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("★多彩世界★");
        oks.setText(text);
        oks.show(this);
        finish();
    }
}
