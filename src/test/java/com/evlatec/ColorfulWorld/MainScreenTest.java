/*
 * Covers the main screen: its title, its moving background with the three colour threads behind
 * it, the import of a shared colour from the clipboard at start, the settings screen and its
 * stored preferences, and the help and app-share buttons. Most tests start through startMain,
 * which turns the background off; the first builds the activity directly so that the background
 * runs.
 */
package com.evlatec.ColorfulWorld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainScreenTest extends AppTest {

    @Test
    public void mainScreenShowsTitleAndMovingBackground() throws Exception {
        // Built without startMain, so the background is not switched off.
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        MyActivity main = controller.get();
        assertEquals("多彩世界", text(main, R.id.title_text));
        int first = background(main, R.id.ll_main);
        // Real time has to pass for the threads to change the colour; idling the looper then
        // applies what they posted.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(first, background(main, R.id.ll_main));

        // the colour threads end with the screen
        controller.pause().stop().destroy();
        // Each thread gets up to 2 seconds to end after destroy.
        for (Thread thread : new Thread[] {main.thread1, main.thread2, main.thread3}) {
            thread.join(2000);
            assertFalse(thread.isAlive());
        }
    }

    @Test
    public void sharedColourOnClipboardIsImportedAndSaved() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The share format: the prefix and the name, then Color.rgb's packed int, each followed by
        // #.
        clipboard.setText("【多彩世界颜色分享】晚霞#" + Color.rgb(250, 120, 30) + "#");
        MyActivity main = startMain();

        // startMain alone opens AddShare when the clipboard holds a share.
        AddShare add = follow(main, AddShare.class).get();
        // The clipboard is emptied, so the same share is not imported again at the next start.
        assertEquals("", clipboard.getText().toString());
        assertEquals("晚霞", text(add, R.id.et_name));
        assertEquals("250", text(add, R.id.InputRed));
        assertEquals("120", text(add, R.id.InputGreen));
        assertEquals("30", text(add, R.id.InputBlue));
        assertEquals(Color.BLACK, ((TextView) add.findViewById(R.id.et_name)).getCurrentTextColor());
        slideRedAndTypeBlue(add);
        click(add, R.id.btn_confirm);

        SavedColor saved = dao().FindAll().get(0);
        assertEquals("晚霞 102 120 255", saved.getName() + " " + saved.getRed() + " " + saved.getGreen() + " " + saved.getBlue());
        assertTrue(add.isFinishing());
    }

    @Test
    public void otherClipboardTextOpensNothing() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // This text lacks the share prefix, so nothing starts and the clipboard is left as it was.
        clipboard.setText("晚霞#123#");
        MyActivity main = startMain();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("晚霞#123#", clipboard.getText().toString());
    }

    @Test
    public void settingsAreSavedAndReadAtNextStart() {
        MyActivity main = startMain();
        click(main, R.id.btn_config);
        Config config = follow(main, Config.class).get();
        ((SeekBar) config.findViewById(R.id.seekBar)).setProgress(3);
        // The label follows the scale bar.
        assertEquals("3", text(config, R.id.tv_scale));
        ((RadioButton) config.findViewById(R.id.location_close)).setChecked(true);
        ((RadioButton) config.findViewById(R.id.mix_close)).setChecked(true);
        click(config, R.id.btn_confirm);

        SharedPreferences prefs = main.getSharedPreferences("config", 0);
        assertEquals(3, prefs.getInt("ColorScale", 1));
        assertFalse(prefs.getBoolean("Background", true));
        assertFalse(prefs.getBoolean("Location", true));
        assertFalse(prefs.getBoolean("Mix", true));

        // a new start of the app reads them back
        MyActivity.colorScale = 1;
        MyActivity.isLocationEnable = MyActivity.isMixShow = true;
        main = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertEquals(3, MyActivity.colorScale);
        assertFalse(MyActivity.background || MyActivity.isLocationEnable || MyActivity.isMixShow);

        click(main, R.id.btn_config);
        config = follow(main, Config.class).get();
        // Config opens with the stored choices selected.
        assertTrue(((RadioButton) config.findViewById(R.id.background_close)).isChecked());
        ((SeekBar) config.findViewById(R.id.seekBar)).setProgress(7);
        ((RadioButton) config.findViewById(R.id.mix_open)).setChecked(true);
        click(config, R.id.btn_cancel);
        assertTrue(config.isFinishing());
        // Cancel drops the scale of 7 and the mix switch: the stored values stay 3 and false.
        assertEquals(3, prefs.getInt("ColorScale", 1));
        assertFalse(prefs.getBoolean("Mix", true));
    }

    @Test
    public void helpOpensAndAppIsShared() {
        MyActivity main = startMain();
        click(main, R.id.btn_help);
        Help help = follow(main, Help.class).get();
        assertEquals("使用帮助", text(help, R.id.title_text));

        click(main, R.id.btn_share);
        // Share starts a chooser wrapping an ACTION_SEND intent with a fixed message.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("和我一起收藏美好，探索多彩世界吧！"));
    }
}
